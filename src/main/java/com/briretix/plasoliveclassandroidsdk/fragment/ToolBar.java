/*
 * Supplies an empty, panel-coloured frame as the tool bar's fragment; it holds no state, reads no
 * arguments and adds no children, so a fresh instance from getToolBar is all a host needs.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briretix.plasoliveclassandroidsdk.R;

/**
 * The board's tool bar slot beside the board: the board draws its tools itself (Dart), so the slot is an empty
 * strip in the classroom's panel colour.
 */
public class ToolBar extends Fragment {

    public static ToolBar getToolBar() {
        return new ToolBar();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the inflater's context, which carries the host's theme, since no layout is
        // inflated.
        FrameLayout bar = new FrameLayout(inflater.getContext());
        bar.setBackgroundResource(R.color.live1609_panel);
        return bar;
    }
}
