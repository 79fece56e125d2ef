/*
 * Replaces Robolectric's ContextImpl shadow so that a receiver registered through an activity's
 * base context receives that activity as onReceive's context. own() makes the activity the base
 * context's outer context, as a real launch does, and must be called before receivers are
 * registered. registerReceiver reads that outer context back and, when it is an activity,
 * registers a wrapper that calls the original receiver with the activity. WRAPPED maps each
 * original receiver to its wrapper, so unregisterReceiver can remove the wrapper that was actually
 * registered.
 */
package com.xy.basics.racing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The host's part: Android hands a receiver that a screen registered the screen itself as onReceive's context
 * (the race pages cast it to themselves); Robolectric hands the sender's context. A screen made by
 * {@link #launch} gets its receivers called with itself, as on Android.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowOuterContextImpl extends ShadowContextImpl {
    /**
     * Weak keys, so the map does not keep a receiver alive after its screen is gone.
     */
    private static final Map<BroadcastReceiver, BroadcastReceiver> WRAPPED = new WeakHashMap<>();

    @RealObject
    private Context realContext;

    /** Marks the screen as its base context's outer context, as Android's activity launch does. */
    public static void own(Activity activity) {
        try {
            Context base = activity.getBaseContext();
            // setOuterContext is not public on ContextImpl, so it is called by reflection; any
            // reflection failure becomes an IllegalStateException.
            Method m = base.getClass().getDeclaredMethod("setOuterContext", Context.class);
            m.setAccessible(true);
            m.invoke(base, activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        final Context outer;
        try {
            // getOuterContext is likewise read by reflection on each registration, so own() must
            // already have run for the screen to be passed along.
            Method m = realContext.getClass().getDeclaredMethod("getOuterContext");
            m.setAccessible(true);
            outer = (Context) m.invoke(realContext);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // When the outer context is not an activity, the receiver is registered unchanged and no
        // mapping is stored.
        BroadcastReceiver target = receiver;
        if (outer instanceof Activity) {
            target = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The sender's context is dropped and the activity is handed over in its
                    // place.
                    receiver.onReceive(outer, intent);
                }
            };
            WRAPPED.put(receiver, target);
        }
        return super.registerReceiver(target, filter, flags);
    }

    @Implementation
    @Override
    protected void unregisterReceiver(BroadcastReceiver receiver) {
        BroadcastReceiver w = WRAPPED.remove(receiver);
        // Falls back to the receiver itself when it was never wrapped.
        super.unregisterReceiver(w != null ? w : receiver);
    }
}
