/*
 * Shows each sticker pack in the store with its icon, name and description from the stored pack
 * row; unlike MyStickerAdapter it registers no remove button, so screens get only whole-row taps.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.db.table.StickerPacksTable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import util.ImageLoader;

import java.util.List;

/**
 * The sticker packs of the store.
 */
public class StickerPacksAdapter extends BaseQuickAdapter<StickerPacksTable, BaseViewHolder> {

    public StickerPacksAdapter(List<StickerPacksTable> data) {
        super(R.layout.item_sticker_pack, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StickerPacksTable item) {
        ImageLoader.load(getContext(), holder.getView(R.id.icon), item.iconUrl);
        holder.setText(R.id.name, item.name);
        holder.setText(R.id.description, item.description);
    }
}
