/*
 * Shows each JobCategoryModel's name in an item_name row and marks the row that SelectableAdapter
 * reports as selected, through the view's selected state and a pink text color.
 */
package adapters;

import android.graphics.Color;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.JobCategoryModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import adapter.SelectableAdapter;

/**
 * The job categories; the selected one is highlighted.
 */
public class JobCategoryAdapter extends SelectableAdapter<JobCategoryModel> {

    public JobCategoryAdapter(List<JobCategoryModel> data) {
        super(R.layout.item_name, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, JobCategoryModel item) {
        holder.setText(R.id.name, item.name);
        holder.itemView.setSelected(isSelected(holder));
        // Dark gray is set on every unselected row because a recycled holder would otherwise keep
        // the pink of the row it showed before.
        holder.setTextColor(R.id.name, isSelected(holder) ? Color.parseColor("#FF4081") : Color.DKGRAY);
    }
}
