package com.tt.education.pad.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.tt.education.pad.constans.App;

import org.json.JSONArray;

import java.util.Collection;

/** The app's shared static helpers. */
public class Tools {

    /** A short toast on the app's context. */
    public static void toast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void startAction(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /** True when the value has content: a non-empty string, JSON array or collection. */
    public static boolean isEmpeyNull(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof JSONArray) {
            return ((JSONArray) value).length() > 0;
        }
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        return value.toString().length() > 0;
    }
}
