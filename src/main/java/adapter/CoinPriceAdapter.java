package adapter;

import android.graphics.Color;
import android.view.View;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.CoinPriceModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The coin top-up prices; the selected one is highlighted.
 */
public class CoinPriceAdapter extends BaseQuickAdapter<CoinPriceModel, BaseViewHolder> {

    /** The view that holds the price list. */
    public View priceContainer;

    public CoinPriceAdapter(List<CoinPriceModel> data, View priceContainer) {
        super(R.layout.item_price, data);
        this.priceContainer = priceContainer;
    }

    @Override
    protected void convert(BaseViewHolder holder, CoinPriceModel item) {
        holder.setText(R.id.title, item.coinNum + "金币");
        holder.setText(R.id.price, item.payInfo != null ? "¥" + item.payInfo.price : "");
        holder.itemView.setSelected(holder.getLayoutPosition() == selectedPosition);
        holder.itemView.setBackgroundColor(holder.getLayoutPosition() == selectedPosition ? Color.parseColor("#FFE0EC") : Color.TRANSPARENT);
    }

    public int selectedPosition = -1;

    /** Marks the row at position as the selected one. */
    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void select(int position) {
        setSelectedPosition(position);
    }
}
