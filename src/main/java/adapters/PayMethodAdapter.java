package adapters;

import android.graphics.Color;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.PayMethodModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The pay methods of an order; starts on the default method.
 */
public class PayMethodAdapter extends BaseQuickAdapter<PayMethodModel, BaseViewHolder> {

    public PayMethodAdapter(List<PayMethodModel> data) {
        super(R.layout.item_price, data);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).defaultSelect) {
                selectedPosition = i;
                break;
            }
        }
        if (selectedPosition < 0 && !data.isEmpty()) {
            selectedPosition = 0;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, PayMethodModel item) {
        holder.setText(R.id.title, item.name);
        holder.setText(R.id.price, holder.getLayoutPosition() == selectedPosition ? "✓" : "");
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
