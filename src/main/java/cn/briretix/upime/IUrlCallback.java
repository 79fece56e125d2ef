package cn.briretix.upime;

/** Handed to IResourceProvider.getWebviewUrl; the app's providers leave it uncalled. */
public interface IUrlCallback {
}
