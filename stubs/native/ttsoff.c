/*
 * Stand-in for the native offline TTS engine (libttsoff) behind com.evrovan.tts.offline.SynthesizerJNI.
 * The engine and its dictionaries can't be had here: init succeeds without loading anything, the
 * voice parameters are kept and read back, and synthesize produces no audio (returns null, which
 * the player's SynthTask takes as a piece with nothing to play).
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libttsoff.so ttsoff.c
 */
#include <jni.h>

static float speed = 0.8f, volume = 0.5f, reverb_volume = 0.0f, mul_pitch = 1.0f, add_pitch = 0.0f;

#define PARAM(Name, var) \
    JNIEXPORT jfloat JNICALL Java_com_evrovan_tts_offline_SynthesizerJNI_set##Name(JNIEnv *env, jclass cls, jfloat v) \
    { var = v; return var; } \
    JNIEXPORT jfloat JNICALL Java_com_evrovan_tts_offline_SynthesizerJNI_get##Name(JNIEnv *env, jclass cls) \
    { return var; }

PARAM(Speed, speed)
PARAM(Volume, volume)
PARAM(ReverbVolume, reverb_volume)
PARAM(MulPitch, mul_pitch)
PARAM(AddPitch, add_pitch)

JNIEXPORT jobject JNICALL Java_com_evrovan_tts_offline_SynthesizerJNI_synthesize(JNIEnv *env, jobject self, jstring content)
{
    return NULL;
}

JNIEXPORT jboolean JNICALL Java_com_evrovan_tts_offline_SynthesizerJNI_init(JNIEnv *env, jobject self, jstring dictFile, jstring wavFile)
{
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_evrovan_tts_offline_SynthesizerJNI_release(JNIEnv *env, jobject self)
{
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_evrovan_tts_offline_SynthesizerJNI_initFromAsset(JNIEnv *env, jclass cls, jobject assetManager, jstring dictFile, jstring wavFile)
{
    return JNI_TRUE;
}
