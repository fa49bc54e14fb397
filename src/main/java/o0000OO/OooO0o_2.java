package o0000OO;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * androidx.viewbinding.ViewBindings under the name the recovered view bindings write.
 */
public final class OooO0o_2 {

    private OooO0o_2() {
    }

    /**
     * ViewBindings.findChildViewById: the view with the id among rootView's children, or null.
     */
    public static <T extends View> T OooO00o(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
