// Stand-in for the maker's chat toolbar library: a sticker pack shown as one page of the sticker bar.
package com.belvinex.library.chattoolbar.model;

import java.util.ArrayList;
import java.util.List;

public class StickerPacksModel {
    public long id;
    public String name;
    public String coverUri;
    public List<StickersModel> stickers = new ArrayList<>();
}
