/*
 * Holds the fixed list of skins and the skin currently applied, in static state shared by the
 * whole process. setDefaultTheme writes a skin as a theme map into Dart's start parameters, and
 * the chosen id is stored in preferences. setSkin records the skin, then paints the window and
 * every view that SkinInflaterFactory recorded for that activity.
 */
package com.briretix.plasoliveclassandroidsdk.skin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.briretix.plasoliveclassandroidsdk.view.data.SkinBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The classroom's skins: which one the board starts with (handed to Dart in its start parameters), the one the app
 * chose (extra_skin_id, kept per app), and the restyling of the native views when Dart changes the theme (2000).
 */
public final class SkinHelper {
    public static final int DEFAULT_SKIN = 0;
    public static final List<SkinBean> SKINS = Arrays.asList(
            new SkinBean(0, "light", "#F2F2F2", "", false),
            new SkinBean(1, "dark", "#2B2B2B", "dark", true),
            new SkinBean(2, "green", "#1E5B3A", "blackboard", true));

    private static SkinBean current = SKINS.get(DEFAULT_SKIN);

    private SkinHelper() {
    }

    /** The skin of this id, or of this border image when no id matches; null when neither does. */
    public static SkinBean findSkin(Integer id, String borderImage) {
        for (SkinBean skin : SKINS) {
            // A match on id wins over a match on border image; a null id goes straight to the
            // second loop.
            if (id != null && skin.id == id) return skin;
        }
        for (SkinBean skin : SKINS) {
            // A null borderImage never matches, since equals with null is false.
            if (skin.borderImage.equals(borderImage)) return skin;
        }
        return null;
    }

    public static void setDefaultTheme(Map<String, Object> params) {
        setDefaultTheme(params, DEFAULT_SKIN);
    }

    public static void setDefaultTheme(Map<String, Object> params, int skinId) {
        SkinBean skin = findSkin(skinId, null);
        // An unknown id such as 7 falls back to the default skin 0.
        if (skin == null) skin = SKINS.get(DEFAULT_SKIN);
        // The keys id, color, borderImage and dark become the params' theme entry and replace any
        // earlier one.
        Map<String, Object> theme = new HashMap<>();
        theme.put("id", skin.id);
        theme.put("color", skin.color);
        theme.put("borderImage", skin.borderImage);
        theme.put("dark", skin.dark);
        params.put("theme", theme);
    }

    /** Keeps the app's chosen skin (-1: none chosen, the default). */
    public static void setSkinId(Context context, int skinId) {
        // Stored in the private upime_skin preferences; apply writes in the background.
        context.getSharedPreferences("upime_skin", Context.MODE_PRIVATE).edit().putInt("skinId", skinId).apply();
    }

    public static int getSkinId(Context context) {
        return context.getSharedPreferences("upime_skin", Context.MODE_PRIVATE).getInt("skinId", -1);
    }

    public static SkinBean getSkin() {
        return current;
    }

    /** Restyles the activity: its window and the views the skin factory marked take the skin's colour. */
    public static void setSkin(Activity activity, SkinBean skin) {
        current = skin;
        // current is set before painting, so getSkin reports the new skin. parseColor reads the
        // #RRGGBB strings of SKINS.
        int color = Color.parseColor(skin.color);
        activity.getWindow().getDecorView().setBackgroundColor(color);
        // Only views tagged skin that are still alive in that activity are repainted.
        for (View view : SkinInflaterFactory.skinViews(activity)) {
            view.setBackgroundColor(color);
        }
    }
}
