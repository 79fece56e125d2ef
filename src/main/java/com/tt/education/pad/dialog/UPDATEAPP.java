/*
 * Offers a new app version on dialog_common. onCreate reads isForcedUpdate to decide whether the
 * dialog can be put away. The update button hands url to whatever app handles ACTION_VIEW.
 */
package com.tt.education.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tt.education.pad.R;

/**
 * A new version: "1" as isForcedUpdate can't be put off. Updating opens the download address.
 */
public class UPDATEAPP extends Dialog {

    private final String isForcedUpdate;
    private final String url;

    public UPDATEAPP(Context context, String isForcedUpdate, String url) {
        super(context, R.style.no_border_dialog);
        this.isForcedUpdate = isForcedUpdate;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Only the exact string "1" forces the update; null, "0" or any other value leave the
        // later button and the back key available.
        boolean forced = "1".equals(isForcedUpdate);
        setCancelable(!forced);
        ((TextView) findViewById(R.id.txt_title)).setText("发现新版本");
        ((TextView) findViewById(R.id.txt_info)).setText("有新的版本可以更新");
        ((TextView) findViewById(R.id.btn_ok)).setText("立即更新");
        ((TextView) findViewById(R.id.btn_no)).setText("以后再说");
        findViewById(R.id.btn_no).setVisibility(forced ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_no).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed because the dialog's context need not be an Activity, and starting an
            // activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A forced dialog stays shown after the viewer opens, so on return the update button
            // is still the only way on.
            if (!forced) {
                dismiss();
            }
        });
    }
}
