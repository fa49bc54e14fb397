/*
 * Event naming a session by its id string. Null is not rejected.
 */
package event;

/**
 * 会话消息需重新加载 (its messages were cleared)
 */
public class ChatMessageInitChangeEvent {
    public String sessionId;

    public ChatMessageInitChangeEvent(String sessionId) {
        this.sessionId = sessionId;
    }
}
