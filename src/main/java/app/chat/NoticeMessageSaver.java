/*
 * Stores incoming notice messages in the notice table, then saves the senders' user data and posts
 * a ConversationChangeEvent. A notice is skipped when its msgId is already stored or repeats
 * within the same batch. The single-message form wraps its argument in a one-element list and
 * takes the same batch path.
 */
package app.chat;

import com.belvinex.jiaoyou.db.table.NoticeMessageTable;
import com.belvinex.jiaoyou.im.bean.IMUserData;
import com.belvinex.jiaoyou.im.bean.MsgData;
import com.belvinex.jiaoyou.im.bean.NoticeMsgModel;

import java.util.ArrayList;
import java.util.List;

import dao.NoticeDao;

import event.ConversationChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知消息保存
 */
public class NoticeMessageSaver {

    public static NoticeMessageSaver instance;

    public static NoticeMessageSaver getInstance() {
        if (instance == null) {
            instance = new NoticeMessageSaver();
        }
        return instance;
    }


    /**
     * 保存通知消息到数据库
     */
    public void saveNotice(MsgData msgData) {
        try {
            if (msgData == null) {
                return;
            }
            List<MsgData> msgList = new ArrayList<>();
            msgList.add(msgData);
            saveNotices(msgList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存通知消息到数据库
     */
    public void saveNotices(List<MsgData> msgList) {
        try {
            // A null or empty list returns before any write or event.
            if (msgList == null || msgList.size() <= 0) {
                return;
            }
            List<NoticeMessageTable> noticeList = new ArrayList<>();
            List<IMUserData> userList = new ArrayList<>();
            // Tracks the ids accepted in this batch, so repeated msgIds produce one row; e.g. ids
            // A, A, B with nothing stored give rows A and B.
            List<Object> msgIdList = new ArrayList<>();
            for (MsgData msgData : msgList) {
                // Sender data is collected for every entry, including duplicates that get no new
                // row.
                userList.add(msgData.userData);
                NoticeMsgModel item = msgData.noticeMessage;
                if (!NoticeDao.exists(item.msgId) && !msgIdList.contains(item.msgId)) {
                    msgIdList.add(item.msgId);
                    NoticeMessageTable notice = new NoticeMessageTable();
                    notice.msgId = item.msgId;
                    notice.fromUid = item.fromUid;
                    notice.toUid = item.toUid;
                    notice.msgType = item.msgType;
                    // createTime is the local time of saving, while sendTime comes from the notice
                    // itself; each new row starts unread.
                    notice.createTime = System.currentTimeMillis();
                    notice.sendTime = item.sendTime;
                    notice.content = item.content;
                    notice.dynamicId = item.dynamicId;
                    notice.dynamicCommentId = item.dynamicCommentId;
                    notice.image = item.image;
                    notice.isRead = false;
                    noticeList.add(notice);
                }
            }
            // Users are saved and the event is posted even when every notice was a duplicate and
            // the insert list is empty.
            NoticeDao.insertAll(noticeList);
            // 保存用户信息
            LocalMessageDispatcher.getInstance().saveUsers(userList);
            EventBus.getDefault().post(new ConversationChangeEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
