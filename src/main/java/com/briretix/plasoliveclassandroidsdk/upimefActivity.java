package com.briretix.plasoliveclassandroidsdk;

import com.briretix.plasoliveclassandroidsdk.newupime.FlutterUpimeActivity;

/**
 * The Flutter classroom for a board that is not 16:9 (upimeActivity picks it by Globals.flutterDimensionRatio()). It
 * is the same classroom: the board's ratio reaches the Flutter side with the meeting's dimension.
 */
public class upimefActivity extends FlutterUpimeActivity {
}
