/*
 * The host app implements this and StyleUpime holds it; the classroom calls it for signing, page
 * URLs and resources, and the answers come back through the callbacks passed in.
 */
package cn.briretix.upime;

import java.util.Map;

/** What the hosting app provides to the live classroom: signing, page URLs, resource files, the resource centre. */
public interface IResourceProvider {
    boolean signQuery(Map meta, SignCallback callback);

    void getWebviewUrl(int actionId, IUrlCallback callback);

    void getExtFileName(Object extFileId, IResourceCallback callback);

    void showResourceCenter();

    boolean supportResourceCenter();

    void dismissResourceCenter();
}
