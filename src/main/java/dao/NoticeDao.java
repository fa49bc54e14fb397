/*
 * Keeps notice rows in ObjectBox. exists checks for a msgId, insertAll stores a batch in one put,
 * and getUnreadCount counts rows whose isRead is false.
 */
package dao;

import com.belvinex.jiaoyou.db.table.NoticeMessageTable;
import com.belvinex.jiaoyou.db.table.NoticeMessageTable_;

import java.util.List;

import app.db.BoxStoreHolder;
import io.objectbox.Box;
import io.objectbox.query.Query;

/**
 * 通知消息数据库操作
 */
public class NoticeDao {

    public static Box<NoticeMessageTable> box() {
        return BoxStoreHolder.getBoxStore().boxFor(NoticeMessageTable.class);
    }

    public static boolean exists(String msgId) {
        // A null msgId is reported as absent without a query.
        if (msgId == null) return false;
        try (Query<NoticeMessageTable> query = box().query(NoticeMessageTable_.msgId.equal(msgId)).build()) {
            return query.count() > 0;
        }
    }

    public static void insertAll(List<NoticeMessageTable> notices) {
        box().put(notices);
    }

    public static long getUnreadCount() {
        try (Query<NoticeMessageTable> query = box().query(NoticeMessageTable_.isRead.equal(false)).build()) {
            return query.count();
        }
    }
}
