/*
 * Image helpers. One reads a file's size and type without decoding its pixels. The other turns a
 * drawable resource into a tinted bitmap drawable of a fixed square size in dp.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Image helpers: size and type of an image file, and tinted icons of a given size.
 */
public class ImageUtils {

    /**
     * 只解码图片尺寸和类型（outWidth、outHeight、outMimeType）
     */
    public static BitmapFactory.Options getImageOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no bitmap is allocated and only the out fields are filled.
        // On a decode error outWidth and outHeight are -1.
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * 将图片资源着色并缩放为 sizeDp 的正方形
     */
    public static Drawable tintDrawable(Context context, int resId, int color, int sizeDp) {
        // dp is converted to px, with the cast dropping fractions. For example, 24 dp at density
        // 2.75 gives 66 px.
        int size = (int) (sizeDp * context.getResources().getDisplayMetrics().density);
        // mutate keeps the tint off the drawable state that other users of the same resource
        // share.
        Drawable drawable = context.getDrawable(resId).mutate();
        drawable.setTint(color);
        drawable.setBounds(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The drawable is drawn once into the bitmap, so the returned drawable has a fixed pixel
        // size.
        drawable.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
