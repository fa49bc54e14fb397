// Stand-in for RxAndroidAudio's AudioRecorder (com.github.piasy.rxandroidaudio.AudioRecorder, not
// served): recording hands on to android.media.MediaRecorder.
package com.github.piasy.rxandroidaudio;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    /** Recorder failures, with one of the ERROR_ codes. */
    public interface OnErrorListener {
        void onError(int error);
    }

    public static final int ERROR_PREPARE = 1;
    public static final int ERROR_START = 2;
    public static final int ERROR_STOP = 3;

    private static AudioRecorder instance;
    private MediaRecorder recorder;
    private OnErrorListener errorListener;
    private boolean recording;
    private long startedAt;

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) instance = new AudioRecorder();
        return instance;
    }

    public synchronized void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    /** Sets up a recording into file; false (and an error) when that fails. */
    public synchronized boolean prepareRecord(int audioSource, int outputFormat, int audioEncoder, File file) {
        release();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(audioSource);
            recorder.setOutputFormat(outputFormat);
            recorder.setAudioEncoder(audioEncoder);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            return true;
        } catch (IOException | RuntimeException e) {
            release();
            error(ERROR_PREPARE);
            return false;
        }
    }

    public synchronized boolean startRecord() {
        if (recorder == null) return false;
        try {
            recorder.start();
            recording = true;
            startedAt = SystemClock.elapsedRealtime();
            return true;
        } catch (RuntimeException e) {
            release();
            error(ERROR_START);
            return false;
        }
    }

    /** Stops and returns the seconds recorded, or -1 when there was no good recording. */
    public synchronized int stopRecord() {
        if (recorder == null || !recording) {
            release();
            return -1;
        }
        int seconds = progress();
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            seconds = -1;
            error(ERROR_STOP);
        }
        release();
        return seconds;
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    /** Peak level since the last call, 0..32767; 0 when not recording. */
    public synchronized int getMaxAmplitude() {
        if (!recording) return 0;
        try {
            return recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Whole seconds since recording started. */
    public synchronized int progress() {
        return recording ? (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000) : 0;
    }

    private void release() {
        recording = false;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void error(int code) {
        if (errorListener != null) errorListener.onError(code);
    }
}
