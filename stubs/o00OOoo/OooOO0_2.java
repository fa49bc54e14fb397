// Stand-in for RxAndroidAudio's AudioRecorder (not served), under the scrambled name the app uses
// (OooO00o = getInstance, OooO0o0 = prepareRecord, OooO = startRecord, OooOO0O = stopRecord,
// OooO0oo = setOnErrorListener, OooO0O0 = getMaxAmplitude, OooO0o = progress in seconds,
// OooO0OO = is recording); recording hands on to android.media.MediaRecorder.
package o00OOoo;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class OooOO0_2 {
    /** Recorder failures, with one of the ERROR_ codes. */
    public interface OnErrorListener {
        void onError(int error);
    }

    public static final int ERROR_PREPARE = 1;
    public static final int ERROR_START = 2;
    public static final int ERROR_STOP = 3;

    private static OooOO0_2 instance;
    private MediaRecorder recorder;
    private OnErrorListener errorListener;
    private boolean recording;
    private long startedAt;

    public static synchronized OooOO0_2 OooO00o() {
        if (instance == null) instance = new OooOO0_2();
        return instance;
    }

    public synchronized void OooO0oo(OnErrorListener listener) {
        errorListener = listener;
    }

    /** Sets up a recording into file; false (and an error) when that fails. */
    public synchronized boolean OooO0o0(int audioSource, int outputFormat, int audioEncoder, File file) {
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

    public synchronized boolean OooO() {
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
    public synchronized int OooOO0O() {
        if (recorder == null || !recording) {
            release();
            return -1;
        }
        int seconds = OooO0o();
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            seconds = -1;
            error(ERROR_STOP);
        }
        release();
        return seconds;
    }

    public synchronized boolean OooO0OO() {
        return recording;
    }

    /** Peak level since the last call, 0..32767; 0 when not recording. */
    public synchronized int OooO0O0() {
        if (!recording) return 0;
        try {
            return recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Whole seconds since recording started. */
    public synchronized int OooO0o() {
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
