package com.briretix.plasoliveclassandroidsdk.newupime.function;

import android.view.View;
import android.widget.PopupWindow;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.fragment.StatusBar;
import com.briretix.plasoliveclassandroidsdk.view.MessageAndFeedbackPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.NetworkStatusPopupWindow;

/** The Flutter classroom's status bar: network state and the message / feedback menu (members: StatusBar1609T). */
public class StatusBar1609 extends StatusBar {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_function;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.llNetwork == id) {
            networkStatusPopupWindow = new NetworkStatusPopupWindow();
            networkStatusPopupWindow.show(getChildFragmentManager(), (View) v.getParent());
        }
        if (R.id.rlMessage == id) {
            messageAndFeedbackPopupWindow = new MessageAndFeedbackPopupWindow(context, isPad);
            messageAndFeedbackPopupWindow.show(v);
            messageAndFeedbackPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    messageAndFeedbackPopupWindow = null;
                }
            });
        }
    }
}
