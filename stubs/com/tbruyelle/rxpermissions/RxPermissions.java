// Stand-in for RxPermissions 0.9 (RxJava 1; not served): asks Android for permissions that are not granted yet and
// emits whether all of them are granted now. The system's answer to the request is not awaited.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import rx.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        // A grant given in this dialog never reaches the subscriber; the library waits for the
        // answer.
        if (!granted) {
            ActivityCompat.requestPermissions(activity, permissions, 42);
        }
        return Observable.just(granted);
    }
}
