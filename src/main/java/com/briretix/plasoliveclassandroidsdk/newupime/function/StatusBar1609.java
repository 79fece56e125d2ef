package com.briretix.plasoliveclassandroidsdk.newupime.function;

import com.briretix.plasoliveclassandroidsdk.fragment.StatusBar;

/** The Flutter classroom's status bar; StatusBar1609T gives its layout and what each of its buttons opens. */
public abstract class StatusBar1609 extends StatusBar {
}
