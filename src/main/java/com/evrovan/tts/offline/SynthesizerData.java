package com.evrovan.tts.offline;

/**
 * One synthesized piece, as SynthesizerJNI.synthesize returns it: the characters spoken, the
 * duration of each syllable (seconds) and the audio (16 kHz 16-bit mono PCM).
 */
public class SynthesizerData {
    public String[] curChars;
    public float[] sylLenf;
    public byte[] wavData;
}
