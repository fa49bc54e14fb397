/*
 * Plain holder of three values that other code sets and reads through one lazily created instance.
 * Nothing here computes or checks them, so they stay at false and 0 until set.
 */
package manager;

/**
 * Pay state of the open chat as the server last sent it: free, message price, free messages left.
 */
public class ChatPayManager {

    public static ChatPayManager instance;

    public boolean free;
    public int msgCoinPrice;
    /**
     * Nothing resets these, so they keep the last values set.
     */
    public int freeCount;

    public static synchronized ChatPayManager getInstance() {
        if (instance == null) instance = new ChatPayManager();
        return instance;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public int getMsgCoinPrice() {
        return msgCoinPrice;
    }

    public void setMsgCoinPrice(int msgCoinPrice) {
        this.msgCoinPrice = msgCoinPrice;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }
}
