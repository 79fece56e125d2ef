// Stand-in for the Flutter engine (host, not rebuilt): the codec token handed to platform view factories.
// The stand-in messenger passes objects as they are, so nothing is encoded.
package io.flutter.plugin.common;

public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
