/*
 * Stand-in for the native library cloudsave_sdk, which can't be had here: the JNI side of
 * TapCloudSaveRemote's native methods, each handed to the same method of the Java class
 * cloudsave.CloudSaveSdk (stubs/cloudsave), which does the work. build/prepare.sh compiles it with
 * the machine's gcc into target/native/libcloudsave_sdk.so.
 */
#include <jni.h>

#define REMOTE(name) JNICALL Java_com_taptap_sdk_cloudsave_internal_TapCloudSaveRemote_##name
#define CALL(type, name, signature, ...)                                                  \
    jclass sdk = (*env)->FindClass(env, "cloudsave/CloudSaveSdk");                        \
    if (sdk == NULL) return 0;                                                            \
    return (*env)->CallStatic##type##Method(env, sdk,                                     \
        (*env)->GetStaticMethodID(env, sdk, name, signature), ##__VA_ARGS__)

JNIEXPORT jint REMOTE(initialize)(JNIEnv *env, jclass remote, jstring config) {
    CALL(Int, "initialize", "(Ljava/lang/String;)I", config);
}

JNIEXPORT jint REMOTE(updateSdkToken)(JNIEnv *env, jclass remote, jstring token) {
    CALL(Int, "updateSdkToken", "(Ljava/lang/String;)I", token);
}

JNIEXPORT jstring REMOTE(createSave)(JNIEnv *env, jclass remote, jstring metadata, jbyteArray data, jbyteArray cover) {
    CALL(Object, "createSave", "(Ljava/lang/String;[B[B)Ljava/lang/String;", metadata, data, cover);
}

JNIEXPORT jstring REMOTE(updateSave)(JNIEnv *env, jclass remote, jstring uuid, jstring metadata, jbyteArray data,
                                     jbyteArray cover) {
    CALL(Object, "updateSave", "(Ljava/lang/String;Ljava/lang/String;[B[B)Ljava/lang/String;", uuid, metadata, data, cover);
}

JNIEXPORT jstring REMOTE(deleteSave)(JNIEnv *env, jclass remote, jstring uuid) {
    CALL(Object, "deleteSave", "(Ljava/lang/String;)Ljava/lang/String;", uuid);
}

JNIEXPORT jstring REMOTE(listSaves)(JNIEnv *env, jclass remote) {
    CALL(Object, "listSaves", "()Ljava/lang/String;");
}

JNIEXPORT jbyteArray REMOTE(readSave)(JNIEnv *env, jclass remote, jstring uuid, jstring fileId) {
    CALL(Object, "readSave", "(Ljava/lang/String;Ljava/lang/String;)[B", uuid, fileId);
}

JNIEXPORT jbyteArray REMOTE(readCover)(JNIEnv *env, jclass remote, jstring uuid, jstring fileId) {
    CALL(Object, "readCover", "(Ljava/lang/String;Ljava/lang/String;)[B", uuid, fileId);
}
