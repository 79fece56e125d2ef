/*
 * Creates every view inflated in an activity and records those whose android:tag is skin, keyed by
 * activity, so SkinHelper.setSkin can repaint them. setFactory must run before the activity
 * inflates anything, because a LayoutInflater accepts a factory only once; it does nothing if a
 * factory is already set. Activities are held weakly, and views through weak references, so the
 * registry never keeps a finished screen alive.
 */
package com.briretix.plasoliveclassandroidsdk.skin;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The activity's view factory: views are made as AppCompat makes them, and those tagged "skin" in their layout are
 * remembered so that SkinHelper.setSkin can restyle them. Installed before the activity's onCreate.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory2 {
    public static final String SKIN_TAG = "skin";
    /**
     * WeakHashMap drops an activity's entry once the activity is collected.
     */
    private static final Map<Activity, List<WeakReference<View>>> VIEWS = new WeakHashMap<>();

    private final Activity activity;

    private SkinInflaterFactory(Activity activity) {
        this.activity = activity;
    }

    public static void setFactory(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Skipped when a factory is already installed; in that case no views are recorded for this
        // activity.
        if (inflater.getFactory() == null) {
            LayoutInflaterCompat.setFactory2(inflater, new SkinInflaterFactory(activity));
        }
    }

    /**
     * Returns a fresh list of the views still alive; cleared references are skipped but stay in
     * the registry.
     */
    static List<View> skinViews(Activity activity) {
        List<View> views = new ArrayList<>();
        List<WeakReference<View>> refs = VIEWS.get(activity);
        if (refs != null) {
            for (WeakReference<View> ref : refs) {
                if (ref.get() != null) views.add(ref.get());
            }
        }
        return views;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = null;
        // AppCompat's delegate is tried first, so widgets get their AppCompat versions and
        // attributes.
        if (activity instanceof AppCompatActivity) {
            view = ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
        }
        if (view == null) {
            try {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Bare names such as TextView resolve in android.widget, View and ViewStub in
                // android.view, and dotted names are full class names. A failed creation returns
                // null, which lets the inflater try its own way.
                view = name.indexOf('.') < 0
                        ? inflater.createView(name, name.equals("View") || name.equals("ViewStub") ? "android.view." : "android.widget.", attrs)
                        : inflater.createView(name, null, attrs);
            } catch (Exception e) {
                return null;
            }
        }
        // Compares the literal tag attribute, so a tag given as a resource reference does not
        // equal skin.
        if (view != null && SKIN_TAG.equals(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "tag"))) {
            List<WeakReference<View>> refs = VIEWS.get(activity);
            if (refs == null) {
                refs = new ArrayList<>();
                VIEWS.put(activity, refs);
            }
            refs.add(new WeakReference<>(view));
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The form without a parent uses the same logic.
        return onCreateView(null, name, context, attrs);
    }
}
