package com.evrovan.tts.offline.task;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;

import com.evrovan.tts.offline.TTSPlayer;

/**
 * Plays the audio the SynthTask puts in the player's WavQueue (16 kHz 16-bit mono PCM) on the given
 * stream. It is run by the player's executor, and run again to resume after a pause. Messages to
 * the handler: 1 when the first audio plays, 4 on resuming, 8 with the seconds played (Float), 2
 * when paused, 9 when all audio has played after synthesis ended, 3 when stopped before that, and
 * 0 (arg1 = 2) when the audio output can't be opened.
 */
public class AudioPlayTask extends Thread {
    private static final int SAMPLE_RATE = 16000;
    private final TTSPlayer player;
    private final Handler handler;
    private final int streamType;
    private volatile boolean stop = false, pause = false, parked = false;
    private boolean started = false;
    private long playedBytes = 0;
    private AudioTrack track;
    private final Object parkLock = new Object();

    public AudioPlayTask(TTSPlayer player, Handler handler, int streamType) {
        this.player = player;
        this.handler = handler;
        this.streamType = streamType;
    }

    @Override
    public void run() {
        parked = false;
        if (started && !stop) handler.obtainMessage(4).sendToTarget();
        pause = false;
        while (!stop) {
            if (pause) {
                synchronized (this) {
                    if (track != null) track.pause();
                }
                synchronized (parkLock) {
                    if (stop) break;
                    parked = true;
                    handler.obtainMessage(2).sendToTarget();
                }
                return;
            }
            boolean end = player.mSynthEnd;
            byte[] wav = player.WavQueue.poll();
            if (wav != null) {
                if (!play(wav)) return;
            } else if (end && drained()) {
                handler.obtainMessage(9).sendToTarget();
                return;
            } else {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        handler.obtainMessage(3).sendToTarget();
    }

    private synchronized boolean play(byte[] wav) {
        if (track == null) {
            int min = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            track = new AudioTrack(streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, SAMPLE_RATE), AudioTrack.MODE_STREAM);
            if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                track.release();
                track = null;
                handler.obtainMessage(0, 2, 0).sendToTarget();
                return false;
            }
        }
        if (!started) {
            started = true;
            handler.obtainMessage(1).sendToTarget();
        }
        track.play();
        track.write(wav, 0, wav.length);
        playedBytes += wav.length;
        handler.obtainMessage(8, playedBytes / (2f * SAMPLE_RATE)).sendToTarget();
        return true;
    }

    private synchronized boolean drained() {
        if (track == null) return true;
        if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) track.play();
        return track.getPlaybackHeadPosition() >= playedBytes / 2;
    }

    public void requestPause() {
        pause = true;
    }

    /** A task parked by a pause reports its stop itself, as it is no longer running. */
    public void requestStop() {
        stop = true;
        synchronized (parkLock) {
            if (parked) {
                parked = false;
                handler.obtainMessage(3).sendToTarget();
            }
        }
    }

    public synchronized void release() {
        stop = true;
        if (track != null) {
            track.release();
            track = null;
        }
    }
}
