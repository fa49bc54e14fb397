/*
 * Shows every sticker of one pack as a single image loaded from its uri in the item_sticker
 * layout, with no text; taps go to the screen's item click listener.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.db.table.StickersTable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import util.ImageLoader;

import java.util.List;

/**
 * The stickers of a pack.
 */
public class StickerAdapter extends BaseQuickAdapter<StickersTable, BaseViewHolder> {

    public StickerAdapter(List<StickersTable> data) {
        super(R.layout.item_sticker, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StickersTable item) {
        ImageLoader.load(getContext(), holder.getView(R.id.image), item.uri);
    }
}
