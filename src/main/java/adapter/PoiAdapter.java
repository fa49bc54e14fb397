package adapter;

import android.graphics.Color;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.PoiModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Places near the user; the selected one is highlighted.
 */
public class PoiAdapter extends BaseQuickAdapter<PoiModel, BaseViewHolder> {

    public PoiAdapter(List<PoiModel> data) {
        super(R.layout.item_poi, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiModel item) {
        holder.setText(R.id.title, item.title);
        holder.setText(R.id.snippet, item.snippet);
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
}
