/*
 * Splits the gift list into pages, each a RecyclerView grid over a slice of the list with its own
 * BaseQuickAdapter. The page count and the slice bounds both come from pageSize, and the grid view
 * itself is the page key that isViewFromObject and destroyItem compare.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.GiftStoreModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import util.ImageLoader;

/**
 * The gift store in pages of columns x rows gifts; a tapped gift goes to the listener.
 */
public class GiftStoreAdapter extends PagerAdapter {

    /** Receives the tapped gift. */
    public interface OnGiftClickListener {
        void onGiftClick(GiftStoreModel gift);
    }

    public final List<GiftStoreModel> gifts;
    public final int columns;
    public final int pageSize;
    public final OnGiftClickListener listener;

    public GiftStoreAdapter(List<GiftStoreModel> gifts, int columns, int rows, OnGiftClickListener listener) {
        this.gifts = gifts;
        this.columns = columns;
        // One page holds columns times rows gifts; for example, 4 columns and 2 rows give 8.
        this.pageSize = columns * rows;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Rounds up so that a partial last page still counts: 10 gifts at 8 per page give (10 + 7)
        // / 8 = 2 pages, and an empty list gives 0.
        return (gifts.size() + pageSize - 1) / pageSize;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(container.getContext());
        page.setLayoutManager(new GridLayoutManager(container.getContext(), columns));
        // The slice is a subList view of gifts, clipped at the end of the list; in the example,
        // page 1 covers indexes 8 to 9.
        List<GiftStoreModel> pageGifts = gifts.subList(position * pageSize, Math.min(gifts.size(), (position + 1) * pageSize));
        BaseQuickAdapter<GiftStoreModel, BaseViewHolder> adapter = new BaseQuickAdapter<GiftStoreModel, BaseViewHolder>(R.layout.item_gift_store, pageGifts) {
            @Override
            protected void convert(BaseViewHolder holder, GiftStoreModel item) {
                ImageLoader.load(getContext(), holder.getView(R.id.icon), item.iconUrl);
                holder.setText(R.id.name, item.name);
                holder.setText(R.id.price, String.valueOf(item.price));
            }
        };
        // i is the index within this page, so it is mapped through pageGifts; the first gift on
        // page 1 is gifts[8].
        adapter.setOnItemClickListener((a, view, i) -> listener.onGiftClick(pageGifts.get(i)));
        page.setAdapter(adapter);
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
