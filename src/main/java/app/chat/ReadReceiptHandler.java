/*
 * Applies a read receipt. It finds the local conversation keyed by the receipt's fromUid, marks
 * that conversation's messages read through MessageDao.setRead, and posts
 * ConversationReadStatusEvent with the conversation. A receipt without read data, or for a
 * conversation not stored locally, changes nothing.
 */
package app.chat;

import com.belvinex.jiaoyou.db.table.ConversationTable;
import com.belvinex.jiaoyou.im.bean.MsgData;

import dao.ConversationDao;
import dao.MessageDao;

import event.ConversationReadStatusEvent;

import org.greenrobot.eventbus.EventBus;

public class ReadReceiptHandler {

    public static ReadReceiptHandler instance;

    public static ReadReceiptHandler getInstance() {
        if (instance == null) instance = new ReadReceiptHandler();
        return instance;
    }


    public void handleRead(MsgData data) {
        if (data == null) return;
        try {
            if (data.readData == null) return;
            //获取会话信息
            ConversationTable conversationTable = ConversationDao.findByKey(MessageKeys.buildKey(data.readData.fromUid));
            if (conversationTable != null) {
                //标记消息为已读
                MessageDao.setRead(conversationTable.id, true);
                //刷新消息界面的消息
                EventBus.getDefault().post(new ConversationReadStatusEvent(conversationTable));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
