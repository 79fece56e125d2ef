// Stand-in for the Flutter engine (host, not rebuilt): the messenger between the platform side and the Dart side.
// Messages pass as objects, not encoded bytes; DartExecutor is the only implementation.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Platform side: the handler for calls that Dart makes on a channel (null removes it). */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Platform → Dart: delivers a call to the Dart side's handler of the channel, if one listens. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
