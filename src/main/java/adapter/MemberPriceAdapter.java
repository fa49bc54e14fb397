/*
 * Shows each membership package with its title and a price label, and highlights the row
 * SelectableAdapter marks as chosen.
 */
package adapter;

import android.graphics.Color;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.MemberPriceModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The membership prices; starts on the first price, and the selected one is highlighted.
 */
public class MemberPriceAdapter extends SelectableAdapter<MemberPriceModel> {

    public MemberPriceAdapter(List<MemberPriceModel> data) {
        super(R.layout.item_price, data);
        // The first package starts chosen; the field is set directly because nothing is bound yet
        // that would need refreshing.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberPriceModel item) {
        holder.setText(R.id.title, item.title);
        holder.setText(R.id.price, item.payInfo != null ? "¥" + item.payInfo.price : "");
        holder.itemView.setSelected(isSelected(holder));
        holder.itemView.setBackgroundColor(isSelected(holder) ? Color.parseColor("#FFE0EC") : Color.TRANSPARENT);
    }

    /**
     * Same as setSelectedPosition: both the old and the new rows are bound again.
     */
    public void selectItem(int position) {
        setSelectedPosition(position);
    }
}
