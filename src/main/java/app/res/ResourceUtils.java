package app.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.drawable.DrawableLoader;

/**
 * Resource access for the one-key login page.
 */
public class ResourceUtils {

    public static Drawable getDrawable(Context context, int resId) {
        return DrawableLoader.load(context, resId);
    }
}
