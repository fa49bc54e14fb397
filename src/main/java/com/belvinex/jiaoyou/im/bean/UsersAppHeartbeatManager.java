/*
 * Lazily created singleton that posts a repeating Runnable on the main-thread Handler. Each run
 * sends a heartbeat request if a user is logged in and then schedules itself again INTERVAL later.
 */
package com.belvinex.jiaoyou.im.bean;

import android.os.Handler;
import android.os.Looper;

import com.belvinex.jiaoyou.net.UsersAppHeartbeatRequest;

import manager.UserCache;

/**
 * Tells the server once a minute that the logged-in user has the app open.
 */
public class UsersAppHeartbeatManager {

    /**
     * 60 * 1000 milliseconds, which is one minute.
     */
    public static final long INTERVAL = 60 * 1000;

    public static UsersAppHeartbeatManager instance;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable beat = new Runnable() {
        @Override
        public void run() {
            if (UserCache.getInstance().isLoggedIn()) new UsersAppHeartbeatRequest().request();
            // Reschedules even when no one is logged in, so heartbeats resume by themselves after
            // the next login.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public static synchronized UsersAppHeartbeatManager getInstance() {
        if (instance == null) instance = new UsersAppHeartbeatManager();
        return instance;
    }

    /**
     * 开始心跳，重复调用不会叠加
     */
    public void init() {
        handler.removeCallbacks(beat);
        handler.post(beat);
    }
}
