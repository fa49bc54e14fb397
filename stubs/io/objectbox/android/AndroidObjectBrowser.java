// Stand-in for the ObjectBox data browser (io.objectbox.android.AndroidObjectBrowser, in
// objectbox-android-objectbrowser, which is not served for the app's ObjectBox 4.0.3 and has no JVM
// build): a plain stand-in that lets the debug-mode start run.
package io.objectbox.android;

import android.content.Context;
import android.util.Log;

import io.objectbox.BoxStore;

public class AndroidObjectBrowser {
    private final BoxStore boxStore;

    public AndroidObjectBrowser(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    /** Would serve the browser; here it only logs what it would browse. Returns false (not started). */
    public boolean start(Context context) {
        Log.i("ObjectBrowser", "data browser not available; store: "
                + (boxStore == null ? "none" : boxStore.getAllEntityClasses().size() + " entity types"));
        // ObjectBox's browser serves the store on a local port and returns true once started, but
        // this stub never starts it.
        return false;
    }
}
