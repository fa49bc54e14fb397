/*
 * Thin Glide wrappers. Every load is tied to the given context's lifecycle and targets the
 * ImageView. loadUrl, loadAnimated and loadWithPlaceholder simply forward to the two load methods,
 * so they behave exactly like them.
 */
package util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Image loading through Glide (URLs, local paths, animated GIFs).
 */
public class ImageLoader {

    public static void load(Context context, ImageView imageView, String url, int placeholderRes, int errorRes) {
        // placeholderRes is shown while the load runs, and errorRes is shown if it fails.
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadUrl(Context context, ImageView imageView, String url) {
        load(context, imageView, url);
    }

    public static void loadFile(Context context, ImageView imageView, String path) {
        // Wrapping the path in a File makes Glide read it as a local file instead of a URL string.
        Glide.with(context).load(new File(path)).into(imageView);
    }

    /**
     * 动图（GIF）按帧播放，Glide 会识别动图
     */
    public static void loadAnimated(Context context, ImageView imageView, String url, int placeholderRes, int errorRes) {
        // Makes the same call as loadWithPlaceholder.
        load(context, imageView, url, placeholderRes, errorRes);
    }

    public static void loadWithPlaceholder(Context context, ImageView imageView, String url, int placeholderRes, int errorRes) {
        load(context, imageView, url, placeholderRes, errorRes);
    }
}
