/*
 * Through this callback IResourceProvider.getExtFileName delivers its result.
 */
package cn.briretix.upime;

/** Hands back the file path or URL of a class resource that the app resolved. */
public interface IResourceCallback {
    void onFilePath(String path);
}
