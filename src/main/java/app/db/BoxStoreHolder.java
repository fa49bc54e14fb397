/*
 * Opens the ObjectBox store once, from the application context, and hands it out. getBoxStore
 * returns null before initBoxStore has run or when opening failed.
 */
package app.db;

import android.content.Context;

import com.belvinex.jiaoyou.db.table.MyObjectBox;

import io.objectbox.BoxStore;

/**
 * 数据库: the app's one ObjectBox store.
 */
public class BoxStoreHolder {

    public static BoxStore boxStore;

    /**
     * Synchronized and null-checked so the store is opened only once; after a failure it is still
     * null, so the next call tries again.
     */
    public static synchronized void initBoxStore(Context context) {
        if (boxStore == null) {
            try {
                boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
            } catch (LinkageError e) {
                // ObjectBox's native library is missing for this machine (its JVM build is x86_64
                // only): the app goes on without its database, as it does when the store fails.
                e.printStackTrace();
            }
        }
    }

    public static BoxStore getBoxStore() {
        return boxStore;
    }
}
