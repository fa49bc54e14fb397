/*
 * Adapts the chat toolbar's ImageEngine interface to ImageLoader, so stickers load through Glide
 * with no placeholder or error image.
 */
package util;

import android.content.Context;
import android.widget.ImageView;

import com.belvinex.library.chattoolbar.ImageEngine;

/**
 * Loads the chat toolbar's sticker images.
 */
public class ChatImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String uri, ImageView imageView) {
        ImageLoader.load(context, imageView, uri);
    }
}
