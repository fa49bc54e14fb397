package event;

/**
 * 聊天页面需刷新会话信息
 */
public class UpdateChatConversationInfoEvent {
}
