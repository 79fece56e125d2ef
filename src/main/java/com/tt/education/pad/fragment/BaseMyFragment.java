/*
 * Base for fragments. onCreateView asks the subclass for a data binding and falls back to
 * inflating getLayoutId. onViewCreated then calls initData once the view exists.
 */
package com.tt.education.pad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Base of the pages that bind their layout: the page gives its binding (or a layout id when it
 * gives none), then fills it in initData.
 */
public abstract class BaseMyFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract ViewDataBinding onCreateContentDataBinding(LayoutInflater inflater, ViewGroup container,
                                                                  Bundle savedInstanceState);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A subclass chooses plain inflation by returning null here; getLayoutId is consulted only
        // in that case.
        ViewDataBinding binding = onCreateContentDataBinding(inflater, container, savedInstanceState);
        if (binding != null) {
            return binding.getRoot();
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so initData can look up views or use the binding.
        initData();
    }
}
