/*
 * Shows three check boxes for storage, microphone and camera that always mirror the real grant
 * state. onResume re-reads the state, so changes made in the system settings appear on return. A
 * tap never leaves a box in the state the tap produced. Instead, the listener resets the box to
 * the true state and then either asks for the permission or opens the app's settings page.
 */
package com.tt.education.pad.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.databinding.ActivityMypermissonBinding;
import com.tt.education.pad.utils.Tools;

/**
 * The app's permissions: storage, microphone and camera, each ticked when granted. Ticking one that
 * is not granted asks for it; unticking one that is granted opens the app's system settings, where
 * it can be taken back.
 */
public class MyPerMissonActivity extends BaseActivity {

    private ActivityMypermissonBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMypermissonBinding) getDataBinding(R.layout.activity_mypermisson);
        setContentView(binding);
        Tools.title_init(this, "权限管理");
        bind(binding.checkboxCunchu, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bind(binding.checkboxLuyin, Manifest.permission.RECORD_AUDIO);
        bind(binding.checkboxXiangji, Manifest.permission.CAMERA);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading here, not only in onCreate, picks up permissions removed in system settings
        // while this screen was in the background.
        binding.checkboxCunchu.setChecked(granted(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        binding.checkboxLuyin.setChecked(granted(Manifest.permission.RECORD_AUDIO));
        binding.checkboxXiangji.setChecked(granted(Manifest.permission.CAMERA));
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so each branch first puts the box
     * back to the true state.
     */
    private void bind(CheckBox box, String permission) {
        box.setOnClickListener(v -> {
            // Example: camera is granted and the user unticks. The box is set back to ticked and
            // the app details screen opens, because a permission cannot be revoked from inside the
            // app.
            if (granted(permission)) {
                box.setChecked(true);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            } else {
                // The box stays unticked until a grant is confirmed; onRequestPermissionsResult
                // then re-reads the real state. A request the system refuses without a dialog
                // leaves the box unticked.
                box.setChecked(false);
                ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and results are ignored; all three boxes are simply re-read from the
        // current grant state.
        onResume();
    }
}
