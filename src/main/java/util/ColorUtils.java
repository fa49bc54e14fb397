/*
 * Resolves a theme attribute to a colour, whether the theme points at a colour resource or holds a
 * literal colour value.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Colours from the theme.
 */
public class ColorUtils {

    /**
     * 读取主题属性的颜色
     */
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // A resource reference is read with getColor, and a literal colour is found in value.data.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
