package com.tt.education.pad.activity.home;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 扫一扫: the QR scanner screen that MainActivity.initCapture names; the result goes back to
 * MainActivity.onActivityResult.
 */
public class CustomCaptureActivity extends CaptureActivity {
}
