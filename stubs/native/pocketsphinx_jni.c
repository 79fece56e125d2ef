/*
 * Stand-in for the native speech library libpocketsphinx_jni.so that the work screens load at class init
 * (System.loadLibrary("pocketsphinx_jni") in WorkActivity, WorkErrorActivity and the basics work screens).
 * The app never calls into it, so the stand-in exports nothing but the JNI version it was built for.
 * Built with: gcc -shared -fPIC -o libpocketsphinx_jni.so pocketsphinx_jni.c
 */
#define JNI_VERSION_1_6 0x00010006

int JNI_OnLoad(void *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
