/*
 * Lists provinces by name and marks the chosen one through both the selected state and the text
 * colour rather than the background.
 */
package adapter;

import android.graphics.Color;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.ProvinceModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The provinces; the selected one is highlighted.
 */
public class ProvinceAdapter extends SelectableAdapter<ProvinceModel> {

    public ProvinceAdapter(List<ProvinceModel> data) {
        super(R.layout.item_name, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProvinceModel item) {
        holder.setText(R.id.name, item.name);
        holder.itemView.setSelected(isSelected(holder));
        // Unchosen rows get dark grey text back, which a recycled row needs after it was the
        // chosen one.
        holder.setTextColor(R.id.name, isSelected(holder) ? Color.parseColor("#FF4081") : Color.DKGRAY);
    }
}
