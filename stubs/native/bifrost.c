/*
 * Stand-in for the realtime channel's native library (bifrost), which can't be had here: the JNI
 * side of TapBifrostRemote's native methods that the code calls, each handed, with the
 * TapBifrostRemote object whose callbacks get the channel's news, to the same method of the Java
 * class bifrost.BifrostSdk (stubs/bifrost), which does the work. build/prepare.sh compiles it with
 * the machine's gcc into target/native/libbifrost.so.
 */
#include <jni.h>

#define REMOTE(name) JNICALL Java_com_taptap_sdk_bifrost_internal_TapBifrostRemote_##name

static void call(JNIEnv *env, const char *name, const char *signature, jobject remote, jstring config) {
    jclass sdk = (*env)->FindClass(env, "bifrost/BifrostSdk");
    if (sdk == NULL) return;
    (*env)->CallStaticVoidMethod(env, sdk, (*env)->GetStaticMethodID(env, sdk, name, signature), remote, config);
}

JNIEXPORT void REMOTE(subscribeService)(JNIEnv *env, jobject remote, jstring config) {
    call(env, "subscribeService", "(Ljava/lang/Object;Ljava/lang/String;)V", remote, config);
}

JNIEXPORT void REMOTE(finalize)(JNIEnv *env, jobject remote) {
    call(env, "unsubscribe", "(Ljava/lang/Object;Ljava/lang/String;)V", remote, NULL);
}
