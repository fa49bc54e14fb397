// Stand-in for the maker's chat toolbar library: the image loader the app hands in
// (util.ChatImageEngine implements it) to draw sticker images.
package com.belvinex.library.chattoolbar;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String uri, ImageView imageView);
}
