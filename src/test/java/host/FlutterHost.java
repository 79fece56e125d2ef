/*
 * Hosts plugins in a FlutterEngine bound to an activity and plays the Dart side of their channels.
 * The constructor installs, for each named channel, a Dart handler that records every call from
 * the platform into events. register adds the plugins and then attaches them to the activity, so
 * it must run before call or platformView. call sends a method to the platform side and returns a
 * Reply that fills in once the plugin answers; sent and last filter the recorded events by method
 * name.
 */
package host;

import android.app.Activity;
import android.view.View;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part for the live-class plugins: a Flutter engine (the stand-in in stubs/io/flutter) showing in an
 * activity, with the plugins registered as Flutter registers them, and the Dart side that the absent Dart app
 * would be: it calls the plugins' channels and keeps what they send to Dart.
 */
public final class FlutterHost {
    /** An answer to one call; answered stays false while an asynchronous reply is pending. */
    public static final class Reply implements MethodChannel.Result {
        /**
         * answered turns true on any of the three outcomes, and which field is set tells which
         * outcome it was.
         */
        public boolean answered, notImplemented;
        public Object value;
        public String errorCode, errorMessage;

        @Override public void success(Object result) { answered = true; value = result; }
        /**
         * details is dropped; only the code and the message are kept.
         */
        @Override public void error(String code, String message, Object details) { answered = true; errorCode = code; errorMessage = message; }
        @Override public void notImplemented() { answered = true; notImplemented = true; }

        @Override
        public String toString() {
            // Checked in order: no answer first, then notImplemented, then an error, else the
            // value, so a success with null prints "null".
            return !answered ? "(no answer)" : notImplemented ? "notImplemented" : errorCode != null ? "error " + errorCode + ": " + errorMessage : String.valueOf(value);
        }
    }

    /** A call the platform side made on a channel. */
    public static final class Event {
        public final String channel;
        public final MethodCall call;

        Event(String channel, MethodCall call) {
            this.channel = channel;
            this.call = call;
        }

        @Override
        public String toString() {
            return channel + " → Dart: " + call.method + " " + call.arguments;
        }
    }

    public final FlutterEngine engine;
    public final Activity activity;
    public final List<Event> events = new ArrayList<>();
    /**
     * Platform views get ids from 0 upward, one more for each view this host creates.
     */
    private int nextViewId;

    public FlutterHost(Activity activity, String... channels) {
        this.activity = activity;
        engine = new FlutterEngine(activity);
        for (String channel : channels) {
            // Calls on these channels are only recorded; the handler never uses its result, so the
            // platform side gets no reply.
            engine.getDartExecutor().setDartHandler(channel, (call, result) -> events.add(new Event(channel, call)));
        }
    }

    /** Registers the plugins with the engine, then attaches them to the activity, as Flutter does. */
    public FlutterHost register(FlutterPlugin... plugins) {
        for (FlutterPlugin plugin : plugins) {
            // Every plugin is added before attachToActivity, so all of them are present when the
            // activity is attached.
            engine.getPlugins().add(plugin);
        }
        engine.getPlugins().attachToActivity(activity);
        return this;
    }

    /** Dart calls a method; the reply is there once the main looper has run (Host.waitIdle). */
    public Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        // The Reply is passed as the result; on return it may still read "(no answer)" until the
        // looper runs.
        engine.getDartExecutor().callPlatform(channel, method, arguments, reply);
        return reply;
    }

    /** Dart embeds a platform view of the given type. */
    public View platformView(String viewType, Object creationArgs) {
        // The factory registered by a plugin for viewType builds the view with the next free id.
        PlatformView view = engine.getPlatformViewRegistry().getFactory(viewType).create(activity, nextViewId++, creationArgs);
        return view.getView();
    }

    /** The arguments of each call with this method name that reached Dart, oldest first. */
    public List<Object> sent(String method) {
        List<Object> args = new ArrayList<>();
        for (Event e : events) {
            if (e.call.method.equals(method)) args.add(e.call.arguments);
        }
        return args;
    }

    /**
     * The newest argument sent with method, or null when none was sent; a call whose argument was
     * null also gives null.
     */
    public Object last(String method) {
        List<Object> args = sent(method);
        return args.isEmpty() ? null : args.get(args.size() - 1);
    }
}
