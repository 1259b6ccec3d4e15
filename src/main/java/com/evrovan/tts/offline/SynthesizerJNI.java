/*
 * Lazily created singleton around the native speech synthesizer. getInstance uses double-checked
 * locking on a volatile field, so all callers share one instance. init or initFromAsset loads
 * dictionary and sound data, and synthesize turns text into SynthesizerData. The voice-parameter
 * setters and getters are static, so they act apart from the instance.
 */
package com.evrovan.tts.offline;

public class SynthesizerJNI {
    private static volatile SynthesizerJNI synthJNI = null;

    private SynthesizerJNI()
    {
    }

    public static SynthesizerJNI getInstance() {
        if (synthJNI == null) {
            synchronized (SynthesizerJNI.class) {
                if (synthJNI == null) {
                    synthJNI = new SynthesizerJNI();
                }
            }
        }

        return synthJNI;
    }


    /**
     * Synchronized on the shared instance, so concurrent synthesize calls run one at a time.
     */
    public  synchronized native SynthesizerData synthesize(String content);
    public  native boolean init(String dictFile, String wavFile);
    public  native boolean release();
    public  static native float setSpeed(float speed);
    public  static native float getSpeed();
    public  static native float setVolume(float volume);
    public  static native float getVolume();
    public  static native float setReverbVolume(float reverbVolume);
    public  static native float getReverbVolume();
    public  static native float setMulPitch(float mulPitch);
    public  static native float getMulPitch();
    public  static native float setAddPitch(float addPitch);
    public  static native float getAddPitch();
    public  static native boolean initFromAsset(Object assetManager_t, String dictFile, String wavFile);
}
