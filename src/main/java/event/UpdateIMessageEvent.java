/*
 * Event carrying one IMessageTable row after a change, stored as passed without copying.
 */
package event;

import com.belvinex.jiaoyou.db.table.IMessageTable;

/**
 * 消息已更新 (e.g. recalled)
 */
public class UpdateIMessageEvent {
    public IMessageTable message;

    public UpdateIMessageEvent(IMessageTable message) {
        this.message = message;
    }
}
