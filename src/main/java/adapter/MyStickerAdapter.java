/*
 * Shows each downloaded sticker pack with its icon and name, and registers remove_sticker so taps
 * on it reach the screen's item child click listener.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.db.table.StickerPacksTable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import util.ImageLoader;

import java.util.List;

/**
 * The downloaded sticker packs; remove_sticker is a child click.
 */
public class MyStickerAdapter extends BaseQuickAdapter<StickerPacksTable, BaseViewHolder> {

    public MyStickerAdapter(List<StickerPacksTable> data) {
        super(R.layout.item_my_sticker, data);
        addChildClickViewIds(R.id.remove_sticker);
    }

    @Override
    protected void convert(BaseViewHolder holder, StickerPacksTable item) {
        ImageLoader.load(getContext(), holder.getView(R.id.icon), item.iconUrl);
        holder.setText(R.id.name, item.name);
    }
}
