/*
 * Event whose type tells receivers which of three kinds of data to reload.
 */
package event;

/**
 * 刷新用户信息、标签或回答
 */
public class RefreshEvent {
    public EventType type;

    public RefreshEvent(EventType type) {
        this.type = type;
    }

    public enum EventType {
        USERS, TAGS, ANSWER
    }
}
