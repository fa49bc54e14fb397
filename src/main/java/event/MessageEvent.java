/*
 * Event carrying one IMessageTable row, shared by reference with the sender.
 */
package event;

import com.belvinex.jiaoyou.db.table.IMessageTable;

/**
 * 消息发送状态变化
 */
public class MessageEvent {
    public IMessageTable message;

    public MessageEvent(IMessageTable message) {
        this.message = message;
    }
}
