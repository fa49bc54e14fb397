/*
 * Keeps the difference between server time and device time. sync measures it from a server
 * timestamp and saves it, init reloads it at start, and getTime adds it to the device clock.
 */
package manager;

import util.SpUtil;

/**
 * Server-corrected clock: the local time plus the offset last measured against the server.
 */
public class ServerTime {

    public static final String SP_KEY = "server_time_offset";

    public static ServerTime instance;

    public long offset;

    public static synchronized ServerTime getInstance() {
        if (instance == null) instance = new ServerTime();
        return instance;
    }

    /**
     * 读取上次保存的时间差
     */
    public void init() {
        // Before any sync the stored value reads as 0, so getTime equals device time.
        offset = SpUtil.getLong(AppHolder.getInstance().getContext(), SP_KEY);
    }

    /**
     * 用服务器时间校准
     */
    public void sync(long serverTime) {
        // For example, a server time of 1,000,500 ms while the device reads 1,000,000 gives an
        // offset of 500.
        offset = serverTime - System.currentTimeMillis();
        SpUtil.putLong(AppHolder.getInstance().getContext(), SP_KEY, offset);
    }

    public long getTime() {
        return System.currentTimeMillis() + offset;
    }
}
