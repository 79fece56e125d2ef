package com.briretix.plasoliveclassandroidsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.briretix.prtcw.Engines;

import com.briretix.plasoliveclassandroidsdk.R;

/** The status bar's network panel: whether the device is online and whether the class's media is connected. */
public class NetworkStatusPopupWindow extends DialogFragment {
    public static final String TAG = "NetworkStatusPopupWindow";
    private int anchorY;

    /** Shows the panel under the anchor. */
    public void show(FragmentManager manager, View anchor) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        anchorY = loc[1] + anchor.getHeight();
        show(manager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.dialogNoBg);
        TextView text = new TextView(requireContext());
        text.setId(R.id.tv_network_state_1609);
        text.setBackgroundResource(R.color.live1609_panel);
        text.setTextColor(getResources().getColor(R.color.live1609_text));
        ConnectivityManager cm = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        String network = getString(info != null && info.isConnected() ? R.string.network_connected : R.string.network_disconnected);
        String media = getString(Engines.engine != null ? R.string.media_connected : R.string.media_disconnected);
        text.setText(network + "\n" + media);
        dialog.setContentView(text);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP | Gravity.END;
            lp.y = anchorY;
            window.setAttributes(lp);
        }
        return dialog;
    }
}
