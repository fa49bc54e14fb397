package app.db;

import android.content.Context;

import com.belvinex.jiaoyou.db.table.MyObjectBox;

import io.objectbox.BoxStore;

/**
 * 数据库: the app's one ObjectBox store.
 */
public class BoxStoreHolder {

    public static BoxStore boxStore;

    public static synchronized void initBoxStore(Context context) {
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
        }
    }

    public static BoxStore getBoxStore() {
        return boxStore;
    }
}
