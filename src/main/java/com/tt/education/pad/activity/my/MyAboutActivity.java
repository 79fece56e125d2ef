/*
 * Shows an about screen: it sets the title bar, then fills one text view with this app's version
 * name, read from the package manager and wrapped in a fixed label.
 */
package com.tt.education.pad.activity.my;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.Tools;

public class MyAboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myabout);
        Tools.title_init(this, "关于我们");

        TextView txt_code = findViewById(R.id.txt_code);

        txt_code.setText("版本号(" + getPackageInfo(this).versionName + ")");

    }


    /**
     * Looks up this app's own package info. Any exception is printed and null is returned, so
     * callers get null when the lookup fails.
     */
    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }
}
