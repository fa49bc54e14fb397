/*
 * Event pairing two int codes, supportStatus and status, passed through unchanged.
 */
package event;

/**
 * OPPO推送状态
 */
public class PushStatus {
    public int supportStatus;
    public int status;

    public PushStatus(int supportStatus, int status) {
        this.supportStatus = supportStatus;
        this.status = status;
    }
}
