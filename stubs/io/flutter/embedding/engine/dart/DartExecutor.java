// Stand-in for the Flutter engine (host, not rebuilt): the Dart side of the messenger. The Dart app is not in the
// project, so the host plays it: callPlatform calls a channel as Dart would, setDartHandler receives what the
// platform side sends to Dart. A call on a channel that has no handler is answered notImplemented, and a message to
// Dart that no Dart handler listens for is dropped, as Flutter does.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> platformHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler dart = dartHandlers.get(channel);
        if (dart != null) {
            dart.onMethodCall(call, reply != null ? reply : IGNORE);
        }
    }

    /** Where the Dart app starts; the Dart app is absent, so the host plays it from here on. */
    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }

    private DartEntrypoint entrypoint;

    /** Runs the Dart app once: here it only records the entry point (no Dart code is in the project). */
    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (entrypoint == null) {
            entrypoint = dartEntrypoint;
        }
    }

    /** Dart → platform. A handler that throws is answered with error "error", as Flutter does. */
    public void callPlatform(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = platformHandlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            // The handler runs at once on the caller's thread, where Flutter runs it on the
            // platform's main thread.
            handler.onMethodCall(new MethodCall(method, arguments), result);
        } catch (RuntimeException e) {
            // The message is e.toString() here, where Flutter's MethodChannel sends e.getMessage()
            // and also attaches the stack trace.
            result.error("error", e.toString(), null);
        }
    }

    /** The Dart side's listener of a channel (null removes it). */
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    private static final MethodChannel.Result IGNORE = new MethodChannel.Result() {
        @Override public void success(Object result) { }
        @Override public void error(String errorCode, String errorMessage, Object errorDetails) { }
        @Override public void notImplemented() { }
    };
}
