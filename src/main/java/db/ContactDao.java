/*
 * Keeps contact rows in the ObjectBox store, looked up by uid. save uses get to keep one row per
 * uid.
 */
package db;

import com.belvinex.jiaoyou.db.table.IMContactTable;
import com.belvinex.jiaoyou.db.table.IMContactTable_;

import app.db.BoxStoreHolder;
import io.objectbox.Box;
import io.objectbox.query.Query;

/**
 * 联系人数据库操作
 */
public class ContactDao {

    public static Box<IMContactTable> box() {
        return BoxStoreHolder.getBoxStore().boxFor(IMContactTable.class);
    }

    public static IMContactTable get(int uid) {
        try (Query<IMContactTable> query = box().query(IMContactTable_.uid.equal(uid)).build()) {
            return query.findFirst();
        }
    }

    /**
     * 保存; one row per uid.
     */
    public static void save(IMContactTable contact) {
        IMContactTable old = get(contact.uid);
        // An id of 0 makes put insert a new row. Reusing the stored id makes put overwrite that
        // row instead.
        contact.id = old != null ? old.id : 0;
        box().put(contact);
    }
}
