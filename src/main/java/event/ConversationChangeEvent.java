package event;

/**
 * 会话列表有变动
 */
public class ConversationChangeEvent {
}
