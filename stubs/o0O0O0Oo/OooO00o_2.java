// Stand-in for the ObjectBox data browser (io.objectbox.android.AndroidObjectBrowser / Admin, in
// objectbox-android-objectbrowser, which has no JVM build), under the scrambled name the app
// uses: a plain stand-in that lets the debug-mode start run. OooO0OO(Context) = start.
package o0O0O0Oo;

import android.content.Context;
import android.util.Log;

import io.objectbox.BoxStore;

public class OooO00o_2 {
    private final BoxStore boxStore;

    public OooO00o_2(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    /** Would serve the browser; here it only logs what it would browse. Returns false (not started). */
    public boolean OooO0OO(Context context) {
        Log.i("ObjectBrowser", "data browser not available; store: "
                + (boxStore == null ? "none" : boxStore.getAllEntityClasses().size() + " entity types"));
        return false;
    }
}
