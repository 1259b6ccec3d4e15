package com.evrovan.tts.offline.listener;

/**
 * Events of a TTSPlayer, delivered on the thread that built the player.
 */
public interface TTSPlayerListener {
    void onStart();

    void onEnd(String text);

    void onError(int errCode);

    void onPause();

    void onResume();

    void onSpeakProgress(Float speakSegProgress);

    void onSegSyn(String[] utterance, float[] sylTime, byte[] buff);

    void onSynEnd(Float totalTime);

    void onComplete();
}
