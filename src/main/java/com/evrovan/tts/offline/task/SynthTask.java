package com.evrovan.tts.offline.task;

import android.os.Handler;

import com.evrovan.tts.offline.SynthesizerData;
import com.evrovan.tts.offline.SynthesizerJNI;
import com.evrovan.tts.offline.TTSPlayer;

import java.util.List;

/**
 * Synthesizes the player's input sentences one by one. Each piece's audio goes to the player's
 * WavQueue and the piece itself to the handler (18), followed by 10; the run starts with 16 and,
 * unless stopped, ends with 17 carrying the total duration (Float, seconds).
 */
public class SynthTask extends Thread {
    private final Handler handler;
    private final SynthesizerJNI synthesizer;
    private final TTSPlayer player;
    private final String[] texts;
    private volatile boolean stop = false;

    public SynthTask(TTSPlayer player, Handler handler, SynthesizerJNI synthesizer) {
        this.player = player;
        this.handler = handler;
        this.synthesizer = synthesizer;
        List<String> input = player.getInputTexts();
        texts = input == null ? new String[0] : input.toArray(new String[0]);
    }

    @Override
    public void run() {
        handler.obtainMessage(16).sendToTarget();
        float total = 0;
        for (String text : texts) {
            if (stop) return;
            SynthesizerData data = synthesizer.synthesize(text);
            if (stop) return;
            if (data == null) continue;
            if (data.wavData != null && data.wavData.length > 0) player.WavQueue.add(data.wavData);
            if (data.sylLenf != null) for (float f : data.sylLenf) total += f;
            if (data.curChars != null && data.curChars.length > 0) handler.obtainMessage(18, data).sendToTarget();
            handler.obtainMessage(10).sendToTarget();
        }
        handler.obtainMessage(17, total).sendToTarget();
    }

    public void requestStop() {
        stop = true;
    }

    public void release() {
        requestStop();
    }
}
