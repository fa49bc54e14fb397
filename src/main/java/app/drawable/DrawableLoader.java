package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads a drawable resource (vector or bitmap) for the theme of the context.
 */
public class DrawableLoader {

    public static Drawable load(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
