/*
 * Base fragment for the classroom's status bar: subclasses supply the layout, and this class
 * inflates it, binds its views and clicks, and releases the binding. onAttach stores the context
 * and whether the device is a pad before any view exists, so subclasses can read both in
 * onCreateView and onClick. The Unbinder from bind is held until onDestroyView.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.briretix.Globals;

import com.briretix.plasoliveclassandroidsdk.view.MessageAndFeedbackPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.NetworkStatusPopupWindow;

/**
 * The classroom's status bar: its layout (getLayoutId) with the network, message and member buttons, which
 * StatusBar_ViewBinding wires to onClick; the variants say what each opens.
 */
public abstract class StatusBar extends Fragment implements View.OnClickListener {
    protected Context context;
    protected boolean isPad;
    /**
     * Left for subclasses to create and show; this class itself never touches either popup.
     */
    protected NetworkStatusPopupWindow networkStatusPopupWindow;
    protected MessageAndFeedbackPopupWindow messageAndFeedbackPopupWindow;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        isPad = Globals.INSTANCE.isPad(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The binding searches the inflated view, so each id it needs must be in getLayoutId's
        // layout or bind fails.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding the same binding twice throws, so the field is nulled after the first unbind
        // and checked here.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
