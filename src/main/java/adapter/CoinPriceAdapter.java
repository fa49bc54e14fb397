/*
 * Shows each coin package as a title built from its coin count and a price label, and relies on
 * SelectableAdapter to track which package is chosen.
 */
package adapter;

import android.graphics.Color;
import android.view.View;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.CoinPriceModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The coin top-up prices; starts on the first price, and the selected one is highlighted.
 */
public class CoinPriceAdapter extends SelectableAdapter<CoinPriceModel> {

    /** priceContainer, the view that holds the price list, is not needed here. */
    public CoinPriceAdapter(List<CoinPriceModel> data, View priceContainer) {
        super(R.layout.item_price, data);
        // Assigned directly rather than through setSelectedPosition because no row is bound yet
        // and nothing needs notifying; with an empty list no row matches.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, CoinPriceModel item) {
        holder.setText(R.id.title, item.coinNum + "金币");
        holder.setText(R.id.price, item.payInfo != null ? "¥" + item.payInfo.price : "");
        holder.itemView.setSelected(isSelected(holder));
        holder.itemView.setBackgroundColor(isSelected(holder) ? Color.parseColor("#FFE0EC") : Color.TRANSPARENT);
    }
}
