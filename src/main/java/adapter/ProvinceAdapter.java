package adapter;

import android.graphics.Color;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.ProvinceModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The provinces; the selected one is highlighted.
 */
public class ProvinceAdapter extends BaseQuickAdapter<ProvinceModel, BaseViewHolder> {

    public ProvinceAdapter(List<ProvinceModel> data) {
        super(R.layout.item_name, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProvinceModel item) {
        holder.setText(R.id.name, item.name);
        holder.itemView.setSelected(holder.getLayoutPosition() == selectedPosition);
        holder.setTextColor(R.id.name, holder.getLayoutPosition() == selectedPosition ? Color.parseColor("#FF4081") : Color.DKGRAY);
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
}
