/*
 * Stores and queries chat message rows in ObjectBox by conversationId and sendTime. queryBefore
 * and queryAfter page around a known send time, and queryLast feeds ConversationDao.refresh. Read
 * flags split by isSend: markRead and setUnreadFlag act on received rows, setRead on sent rows,
 * and all three go through setReadState. saveMessage is the only instance method and is reached
 * through getInstance.
 */
package dao;

import com.belvinex.jiaoyou.db.table.IMessageTable;
import com.belvinex.jiaoyou.db.table.IMessageTable_;

import java.util.Collections;
import java.util.List;

import app.db.BoxStoreHolder;
import io.objectbox.Box;
import io.objectbox.query.Query;

/**
 * 聊天消息数据库操作. Lists come in ascending send time.
 */
public class MessageDao {

    public static MessageDao instance;

    public static MessageDao getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) instance = new MessageDao();
        return instance;
    }

    public static Box<IMessageTable> box() {
        return BoxStoreHolder.getBoxStore().boxFor(IMessageTable.class);
    }

    /**
     * 保存消息, unless a row with its msgId is stored already (that row stays as it is).
     */
    public void saveMessage(IMessageTable message) {
        // A message whose msgId is already stored is dropped, so a repeated delivery adds no
        // second row. A null msgId finds nothing, so such a message is always saved.
        if (message == null || findByMsgId(message.msgId) != null) return;
        box().put(message);
    }

    public static IMessageTable queryById(long id) {
        // An id of 0 or below returns null without a lookup.
        return id > 0 ? box().get(id) : null;
    }

    public static IMessageTable findByMsgId(String msgId) {
        if (msgId == null) return null;
        try (Query<IMessageTable> query = box().query(IMessageTable_.msgId.equal(msgId)).build()) {
            return query.findFirst();
        }
    }

    public static IMessageTable findByOssPath(String ossPath) {
        if (ossPath == null) return null;
        try (Query<IMessageTable> query = box().query(IMessageTable_.ossPath.equal(ossPath)).build()) {
            return query.findFirst();
        }
    }

    /**
     * 会话最后一条消息
     */
    public static IMessageTable queryLast(long conversationId) {
        try (Query<IMessageTable> query = box().query(IMessageTable_.conversationId.equal(conversationId))
                .orderDesc(IMessageTable_.sendTime).build()) {
            return query.findFirst();
        }
    }

    /**
     * The newest limit messages sent before sendTime.
     */
    public static List<IMessageTable> queryBefore(long conversationId, int limit, long sendTime) {
        // less is strict, so the row sent exactly at sendTime is not returned again.
        try (Query<IMessageTable> query = box().query(IMessageTable_.conversationId.equal(conversationId)
                .and(IMessageTable_.sendTime.less(sendTime)))
                .orderDesc(IMessageTable_.sendTime).build()) {
            // Takes the first limit rows of the descending order, which are the newest before
            // sendTime, then reverses them to ascending. For example, sends at 1 to 10 with
            // sendTime 8 and limit 3 give 5, 6, 7.
            List<IMessageTable> list = query.find(0, limit);
            Collections.reverse(list);
            return list;
        }
    }

    /**
     * All messages sent after sendTime.
     */
    public static List<IMessageTable> queryAfter(long conversationId, long sendTime) {
        // greater is strict and there is no limit, so every later row comes back, oldest first.
        try (Query<IMessageTable> query = box().query(IMessageTable_.conversationId.equal(conversationId)
                .and(IMessageTable_.sendTime.greater(sendTime)))
                .order(IMessageTable_.sendTime).build()) {
            return query.find();
        }
    }

    public static List<IMessageTable> listByType(long conversationId, int msgType) {
        try (Query<IMessageTable> query = box().query(IMessageTable_.conversationId.equal(conversationId)
                .and(IMessageTable_.msgType.equal(msgType)))
                .order(IMessageTable_.sendTime).build()) {
            return query.find();
        }
    }

    public static void update(IMessageTable message) {
        box().put(message);
    }

    public static void delete(long id) {
        box().remove(id);
    }

    public static void deleteByConversation(long conversationId) {
        try (Query<IMessageTable> query = box().query(IMessageTable_.conversationId.equal(conversationId)).build()) {
            // Removes every row of the conversation in one query call.
            query.remove();
        }
    }

    /**
     * 标记收到的消息为已读
     */
    public static void markRead(long conversationId) {
        setUnreadFlag(conversationId, false);
    }

    /**
     * 标记收到的消息为未读 (true) 或已读 (false)
     */
    public static void setUnreadFlag(long conversationId, boolean unread) {
        // unread true stores msgIsRead false. Received rows are the ones with isSend false.
        setReadState(conversationId, false, !unread);
    }

    /**
     * 对方已读: marks the messages sent to the peer.
     */
    public static void setRead(long conversationId, boolean read) {
        setReadState(conversationId, true, read);
    }

    /**
     * Loads only rows whose flag differs from read, flips them and writes them back in one put.
     * For example, read true finds rows with msgIsRead false. Rows already in the wanted state are
     * not rewritten.
     */
    public static void setReadState(long conversationId, boolean isSend, boolean read) {
        try (Query<IMessageTable> query = box().query(IMessageTable_.conversationId.equal(conversationId)
                .and(IMessageTable_.isSend.equal(isSend))
                .and(IMessageTable_.msgIsRead.equal(!read))).build()) {
            List<IMessageTable> list = query.find();
            for (IMessageTable message : list) {
                message.msgIsRead = read;
            }
            box().put(list);
        }
    }
}
