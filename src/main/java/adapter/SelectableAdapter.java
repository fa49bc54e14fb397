/*
 * Keeps one selected row index that subclasses read through isSelected while binding; -1 means
 * nothing is selected, and setSelectedPosition rebinds the affected rows.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A list in which one row is the selected one.
 */
public abstract class SelectableAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public int selectedPosition = -1;

    public SelectableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** Whether the row of holder is the selected one. */
    protected boolean isSelected(BaseViewHolder holder) {
        return holder.getLayoutPosition() == selectedPosition;
    }

    /** Marks the row at position as the selected one. */
    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0) {
            // The old row is bound again so it loses its highlight; moving from 2 to 5 rebinds
            // rows 2 and 5, while moving from -1 rebinds only the new row.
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
