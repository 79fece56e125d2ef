/*
 * Abstract base for the Flutter classroom activities. The module is fixed when the field is
 * initialised, and the fragment stays null until a subclass sets it.
 */
package com.briretix.plasoliveclassandroidsdk;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.briretix.bridge.FlutterModule;

/**
 * The base of the Flutter classroom: it holds the Flutter module that drives the board (the variant that is
 * FlutterModule.MODULE) and the board's fragment once the module has built it.
 */
public abstract class BriretixFFActivity extends AppCompatActivity {
    protected FlutterModule flutterModule = FlutterModule.MODULE;
    protected Fragment upimeFragment;
}
