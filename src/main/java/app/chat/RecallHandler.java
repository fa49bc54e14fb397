/*
 * Applies a recall notice. The stored message with the recalled id is flagged isRecall and saved.
 * Its conversation's unread count is adjusted and the conversation refreshed, then events tell the
 * message and conversation screens to update. A recall for a message not stored locally is
 * ignored.
 */
package app.chat;

import com.belvinex.jiaoyou.db.table.ConversationTable;
import com.belvinex.jiaoyou.db.table.IMessageTable;
import com.belvinex.jiaoyou.im.bean.MsgData;

import dao.ConversationDao;
import dao.MessageDao;

import event.ConversationChangeEvent;
import event.UpdateIMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class RecallHandler {
    public static RecallHandler instance;

    public static RecallHandler getInstance() {
        if (instance == null) instance = new RecallHandler();
        return instance;
    }

    /**
     * 处理撤回消息
     */
    public void handleRecall(MsgData data) {
        if (data == null) return;
        try {
            if (data.recallData == null) return;
            // The lookup uses the recalled message id; if no row is found, nothing changes and no
            // events are posted.
            IMessageTable message = MessageDao.findByMsgId(data.recallData.msgId);
            if (message != null) {
                //标记被撤回
                message.isRecall = true;
                MessageDao.update(message);
                //更新会话
                ConversationTable conversationTable = message.conversation.getTarget();
                // Only a recalled message still unread lowers unread_count, never below zero.
                if (!message.msgIsRead && conversationTable.unread_count > 0) {
                    conversationTable.unread_count--;
                    ConversationDao.update(conversationTable);
                }
                // The refresh runs whether or not the count changed; for example, recalling a read
                // message leaves unread_count at 3, but the conversation is still refreshed.
                ConversationDao.refresh(conversationTable.id);
                //刷新消息界面的消息
                EventBus.getDefault().post(new UpdateIMessageEvent(message));
                EventBus.getDefault().post(new ConversationChangeEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
