/*
 * Native library "keys" behind com.norvira.torrentdownloader.GL2JNILib. Each method returns the
 * service address held in the setting (environment variable) named after the method, or "" when
 * it is unset.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

#define KEY(name) \
    JNIEXPORT jstring JNICALL Java_com_norvira_torrentdownloader_GL2JNILib_##name(JNIEnv *env, jclass cls) { \
        return setting(env, #name); \
    }

KEY(getConfigURL)
KEY(getMoreAppURL)
KEY(getOMDBURL)
KEY(getSuggestSearch)
KEY(getTMDBImageUrl)
KEY(getURL)
