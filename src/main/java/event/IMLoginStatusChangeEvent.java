/*
 * Event carrying one TIMConnectStatus value, so receivers can react to the new connection state.
 */
package event;

import com.belvinex.tim.model.enums.TIMConnectStatus;

/**
 * IM连接状态变化
 */
public class IMLoginStatusChangeEvent {
    public TIMConnectStatus status;

    public IMLoginStatusChangeEvent(TIMConnectStatus status) {
        this.status = status;
    }
}
