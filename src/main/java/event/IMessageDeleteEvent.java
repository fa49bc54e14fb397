/*
 * Event naming one message by its msgId string. Nothing is validated.
 */
package event;

/**
 * 消息已删除
 */
public class IMessageDeleteEvent {
    public String msgId;

    public IMessageDeleteEvent(String msgId) {
        this.msgId = msgId;
    }
}
