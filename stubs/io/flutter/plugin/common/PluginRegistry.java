// Stand-in for the Flutter engine (host, not rebuilt): the v1 plugin registrar.
package io.flutter.plugin.common;

public interface PluginRegistry {
    interface Registrar {
        BinaryMessenger messenger();
    }
}
