/*
 * One eagerly created instance holds the web view callback, and removeWebviewCallback sets it to
 * null.
 */
package cn.briretix.sdknative;

/** The SDK's native-side hooks; the classroom drops the web view's callback when it closes. */
public final class SdkNative {
    private static final SdkNative INSTANCE = new SdkNative();

    private Object webviewCallback;

    private SdkNative() {
    }

    public static SdkNative getInstance() {
        return INSTANCE;
    }

    public void removeWebviewCallback() {
        webviewCallback = null;
    }
}
