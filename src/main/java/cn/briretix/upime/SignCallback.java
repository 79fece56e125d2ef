/*
 * A single callback that carries the signed query string back from the host app.
 */
package cn.briretix.upime;

/** Handed to IResourceProvider.signQuery: the app calls it back with the signed query (the classroom's Office-to-PDF conversion waits for it). */
public interface SignCallback {
    void onSign(String signedQuery);
}
