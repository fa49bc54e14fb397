package adapter;

import android.graphics.Color;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.MemberPriceModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The membership prices; the selected one is highlighted.
 */
public class MemberPriceAdapter extends BaseQuickAdapter<MemberPriceModel, BaseViewHolder> {

    public MemberPriceAdapter(List<MemberPriceModel> data) {
        super(R.layout.item_price, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberPriceModel item) {
        holder.setText(R.id.title, item.title);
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

    public void selectItem(int position) {
        setSelectedPosition(position);
    }
}
