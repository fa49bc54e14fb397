// Stand-in for RxAndroidAudio's RxAudioPlayer (com.github.piasy.rxandroidaudio.RxAudioPlayer, not
// served): playback hands on to android.media.MediaPlayer.
package com.github.piasy.rxandroidaudio;

import android.media.MediaPlayer;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Plays one sound at a time. play emits true once playback starts and completes when it ends; a
 * failure is an error. Starting a new sound or stopping releases the current one.
 */
public class RxAudioPlayer {
    private static RxAudioPlayer instance;
    private MediaPlayer player;

    public static synchronized RxAudioPlayer getInstance() {
        if (instance == null) instance = new RxAudioPlayer();
        return instance;
    }

    public Observable<Boolean> play(PlayConfig config) {
        return Observable.<Boolean>create(emitter -> {
            stopPlay();
            MediaPlayer mp = new MediaPlayer();
            synchronized (this) {
                player = mp;
            }
            try {
                if (config.file != null) {
                    mp.setDataSource(config.file.getAbsolutePath());
                } else {
                    mp.setDataSource(config.url);
                }
                mp.setLooping(config.looping);
                mp.setOnCompletionListener(m -> {
                    release(m);
                    emitter.onComplete();
                });
                mp.setOnErrorListener((m, what, extra) -> {
                    release(m);
                    emitter.tryOnError(new IOException("play error " + what + "/" + extra));
                    return true;
                });
                mp.prepare();
                mp.start();
                emitter.onNext(true);
            } catch (IOException | RuntimeException e) {
                release(mp);
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Stops and releases the current sound, if any. */
    public synchronized boolean stopPlay() {
        if (player == null) return false;
        MediaPlayer mp = player;
        player = null;
        try {
            mp.stop();
        } catch (IllegalStateException ignored) {
        }
        mp.release();
        return true;
    }

    private synchronized void release(MediaPlayer mp) {
        if (player == mp) player = null;
        mp.release();
    }
}
