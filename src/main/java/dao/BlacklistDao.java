/*
 * Finds and stores blacklist rows in the ObjectBox store by uid. save reuses an existing row's id,
 * so each uid keeps a single row.
 */
package dao;

import com.belvinex.jiaoyou.db.table.BeBlacklistTable;
import com.belvinex.jiaoyou.db.table.BeBlacklistTable_;

import app.db.BoxStoreHolder;
import io.objectbox.Box;
import io.objectbox.query.Query;

/**
 * 被拉黑记录数据库操作
 */
public class BlacklistDao {

    public static Box<BeBlacklistTable> box() {
        return BoxStoreHolder.getBoxStore().boxFor(BeBlacklistTable.class);
    }

    public static BeBlacklistTable find(int uid) {
        try (Query<BeBlacklistTable> query = box().query(BeBlacklistTable_.uid.equal(uid)).build()) {
            // Returns null when no row has this uid; contains relies on that.
            return query.findFirst();
        }
    }

    /**
     * 保存; one row per uid.
     */
    public static void save(BeBlacklistTable table) {
        BeBlacklistTable old = find(table.uid);
        // An id of 0 makes put insert a new row, while the old row's id makes it overwrite. So
        // save never adds a second row for a uid that is already stored.
        table.id = old != null ? old.id : 0;
        box().put(table);
    }

    public static boolean contains(int account) {
        return find(account) != null;
    }
}
