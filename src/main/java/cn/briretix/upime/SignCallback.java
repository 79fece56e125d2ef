package cn.briretix.upime;

/** Handed to IResourceProvider.signQuery; the app's providers leave it uncalled. */
public interface SignCallback {
}
