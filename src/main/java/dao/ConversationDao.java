/*
 * Reads and changes conversation rows in the ObjectBox store. Every list, count and bulk delete is
 * narrowed through mine(). Each delete path calls MessageDao.deleteByConversation before removing
 * rows, so a conversation's messages go with it. refresh rebuilds the preview from
 * MessageDao.queryLast. Each query is closed by try-with-resources before its result is used.
 */
package dao;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.db.table.ConversationTable;
import com.belvinex.jiaoyou.db.table.ConversationTable_;
import com.belvinex.jiaoyou.db.table.IMessageTable;

import java.util.ArrayList;
import java.util.List;

import app.db.BoxStoreHolder;
import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryCondition;
import manager.AppHolder;
import manager.UserCache;

/**
 * 会话数据库操作; a conversation is found by its key, MessageKeys.buildKey(account). The store
 * holds every account's conversations on this phone; the lists, counts and clear commands take
 * only the logged-in user's.
 */
public class ConversationDao {

    public static Box<ConversationTable> box() {
        return BoxStoreHolder.getBoxStore().boxFor(ConversationTable.class);
    }

    /** The logged-in user's conversations: their keys begin with the uid and "_". */
    public static QueryCondition<ConversationTable> mine() {
        // With no logged-in user the uid is 0, so the filter matches only keys beginning "0_".
        int uid = UserCache.getInstance().getUser() == null ? 0 : UserCache.getInstance().getUser().uid;
        // The "_" after the uid keeps uid 1 from matching uid 12's rows, because "12_..." does not
        // start with "1_".
        return ConversationTable_.session_id.startsWith(uid + "_");
    }

    public static ConversationTable findByKey(String sessionId) {
        if (sessionId == null) return null;
        try (Query<ConversationTable> query = box().query(ConversationTable_.session_id.equal(sessionId)).build()) {
            return query.findFirst();
        }
    }

    public static boolean exists(String sessionId) {
        return findByKey(sessionId) != null;
    }

    /**
     * 会话列表: sticky ones first (latest sticky first), then by last change, newest first.
     */
    public static List<ConversationTable> getAll() {
        List<ConversationTable> list;
        try (Query<ConversationTable> query = box().query(mine()).build()) {
            list = query.find();
        }
        // Sorted in memory after the query. For example, sticky rows with sticky_time 5 and 9 and
        // a plain row with mtime 100 come out as 9, then 5, then the plain row.
        list.sort((a, b) -> {
            if (a.is_sticky != b.is_sticky) return a.is_sticky ? -1 : 1;
            // sticky_time only decides between two sticky rows. Equal sticky times, and any two
            // plain rows, fall through to mtime.
            if (a.is_sticky && a.sticky_time != b.sticky_time) return Long.compare(b.sticky_time, a.sticky_time);
            return Long.compare(b.mtime, a.mtime);
        });
        return list;
    }

    public static long getCount() {
        try (Query<ConversationTable> query = box().query(mine()).build()) {
            return query.count();
        }
    }

    /**
     * 未读消息总数
     */
    public static long getUnreadTotal() {
        try (Query<ConversationTable> query = box().query(mine()).build()) {
            // Sums unread_count over the logged-in user's conversations only.
            return query.property(ConversationTable_.unread_count).sum();
        }
    }

    public static void update(ConversationTable conversation) {
        box().put(conversation);
    }

    /**
     * 刷新会话: the preview follows the last message left (消息已撤回 when it was recalled).
     */
    public static void refresh(long id) {
        ConversationTable conversation = box().get(id);
        if (conversation == null) return;
        // Takes the message with the highest sendTime. With no messages left, only the preview
        // text is emptied; sender, time and type keep their old values.
        IMessageTable last = MessageDao.queryLast(id);
        if (last != null) {
            conversation.content = last.isRecall ? AppHolder.getInstance().getContext().getString(R.string.message_recalled) : last.content;
            conversation.send_uid = last.sender_uid;
            conversation.send_time = last.sendTime;
            conversation.msg_type = last.msgType;
        } else {
            conversation.content = "";
        }
        box().put(conversation);
    }

    /**
     * 删除会话及其消息
     */
    public static void delete(long id) {
        // Messages go first, so no stored message is left pointing at a removed conversation id.
        MessageDao.deleteByConversation(id);
        box().remove(id);
    }

    public static void deleteAll() {
        // Goes through getAll, so only the logged-in user's conversations and their messages are
        // removed.
        deleteList(getAll());
    }

    /**
     * 只保留最近的 count 个会话
     */
    public static void clearByCount(int count) {
        List<ConversationTable> list;
        try (Query<ConversationTable> query = box().query(mine()).orderDesc(ConversationTable_.mtime).build()) {
            // Skips the newest count rows by mtime and takes the rest. For example, count 20 with
            // 25 conversations deletes the 5 oldest. A negative count acts as 0 and deletes them
            // all.
            list = query.find(Math.max(count, 0), Long.MAX_VALUE);
        }
        deleteList(list);
    }

    /**
     * 删除 time 之前的会话
     */
    public static void clearByTime(long time) {
        List<ConversationTable> list;
        // less is strict, so a conversation whose mtime equals time is kept.
        try (Query<ConversationTable> query = box().query(mine().and(ConversationTable_.mtime.less(time))).build()) {
            list = query.find();
        }
        deleteList(list);
    }

    public static void deleteList(List<ConversationTable> list) {
        List<Long> ids = new ArrayList<>();
        for (ConversationTable conversation : list) {
            MessageDao.deleteByConversation(conversation.id);
            ids.add(conversation.id);
        }
        // All rows are removed in one call, after each conversation's messages are gone. An empty
        // list removes nothing.
        box().removeByIds(ids);
    }
}
