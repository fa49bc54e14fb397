/*
 * Lists PayMethodModel entries in item_price rows and starts with one of them selected: the first
 * entry flagged defaultSelect, else the first entry. The selected row gets a check mark in its
 * price view, the selected view state and a pink background.
 */
package adapters;

import android.graphics.Color;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.PayMethodModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import adapter.SelectableAdapter;

/**
 * The pay methods of an order; starts on the default method.
 */
public class PayMethodAdapter extends SelectableAdapter<PayMethodModel> {

    public PayMethodAdapter(List<PayMethodModel> data) {
        super(R.layout.item_price, data);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).defaultSelect) {
                selectedPosition = i;
                break;
            }
        }
        // A negative selectedPosition here means no entry was flagged, so with three methods and
        // none flagged position 0 is chosen; an empty list stays unselected because there is no
        // row 0.
        if (selectedPosition < 0 && !data.isEmpty()) {
            selectedPosition = 0;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, PayMethodModel item) {
        holder.setText(R.id.title, item.name);
        // Unselected rows are reset to empty text and a transparent background because holders are
        // reused across rows.
        holder.setText(R.id.price, isSelected(holder) ? "✓" : "");
        holder.itemView.setSelected(isSelected(holder));
        holder.itemView.setBackgroundColor(isSelected(holder) ? Color.parseColor("#FFE0EC") : Color.TRANSPARENT);
    }
}
