// Stand-in for the maker's chat toolbar library: one sticker.
package com.belvinex.library.chattoolbar.model;

public class StickersModel {
    public long id;
    public String name;
    /** Still image. */
    public String uri;
    /** Animated image, if any. */
    public String animatedUri;
}
