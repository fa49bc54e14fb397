/*
 * Lists nearby places with title and snippet, tinting the background of the one SelectableAdapter
 * marks as chosen.
 */
package adapter;

import android.graphics.Color;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.PoiModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Places near the user; the selected one is highlighted.
 */
public class PoiAdapter extends SelectableAdapter<PoiModel> {

    public PoiAdapter(List<PoiModel> data) {
        // No place starts chosen, since selectedPosition stays at -1 until the screen picks one.
        super(R.layout.item_poi, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiModel item) {
        holder.setText(R.id.title, item.title);
        holder.setText(R.id.snippet, item.snippet);
        holder.itemView.setBackgroundColor(isSelected(holder) ? Color.parseColor("#FFE0EC") : Color.TRANSPARENT);
    }
}
