/*
 * Keeps one ObjectBox row per viewed user. saveRecord looks the uid up with getRecord and creates
 * a row only when none exists. It then overwrites the location fields and puts the row back.
 */
package helper;

import com.belvinex.jiaoyou.db.table.UsersBrowseRecordTable;
import com.belvinex.jiaoyou.db.table.UsersBrowseRecordTable_;
import com.belvinex.jiaoyou.model.UsersModel;
import com.google.gson.Gson;

import app.db.BoxStoreHolder;
import io.objectbox.Box;
import io.objectbox.query.Query;

/**
 * 用户浏览记录: the hometown and country of each viewed profile, as JSON.
 */
public class BrowseRecordHelper {

    public static Box<UsersBrowseRecordTable> box() {
        return BoxStoreHolder.getBoxStore().boxFor(UsersBrowseRecordTable.class);
    }

    public static UsersBrowseRecordTable getRecord(int uid) {
        try (Query<UsersBrowseRecordTable> query = box().query(UsersBrowseRecordTable_.uid.equal(uid)).build()) {
            return query.findFirst();
        }
    }

    /**
     * 保存浏览记录; one row per uid.
     */
    public static void saveRecord(UsersModel model) {
        UsersBrowseRecordTable record = getRecord(model.uid);
        if (record == null) {
            record = new UsersBrowseRecordTable();
            record.uid = model.uid;
        }
        // Each location object is stored as its Gson JSON. A null field stores null, so a later
        // save can clear a value that an earlier one set.
        Gson gson = new Gson();
        record.province = model.hometownProvince == null ? null : gson.toJson(model.hometownProvince);
        record.city = model.hometownCity == null ? null : gson.toJson(model.hometownCity);
        record.country = model.country == null ? null : gson.toJson(model.country);
        box().put(record);
    }
}
