/*
 * Shows each tag category with its name and a ChipGroup holding one checkable Chip per
 * UsersTagModel. Each chip starts checked from the tag's isSel and writes changes straight back
 * into that same tag object, so the model list itself carries the user's choices.
 */
package adapters;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.UsersTagCategoryModel;
import com.belvinex.jiaoyou.model.UsersTagModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

/**
 * The tag categories, each with its tags as chips; checking a chip sets the tag's isSel.
 */
public class UsersTagCategoryAdapter extends BaseQuickAdapter<UsersTagCategoryModel, BaseViewHolder> {

    public UsersTagCategoryAdapter(List<UsersTagCategoryModel> data) {
        super(R.layout.item_tag_category, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UsersTagCategoryModel item) {
        holder.setText(R.id.name, item.name);
        ChipGroup group = holder.getView(R.id.tag_group);
        // The group is emptied on every bind because a recycled holder still holds the chips of
        // the category it showed before.
        group.removeAllViews();
        if (item.usersTags == null) {
            return;
        }
        for (UsersTagModel tag : item.usersTags) {
            Chip chip = new Chip(getContext());
            chip.setText(tag.name);
            chip.setCheckable(true);
            // The saved state is applied before the listener is attached, so restoring it does not
            // trigger a write back.
            chip.setChecked(tag.isSel);
            chip.setOnCheckedChangeListener((button, checked) -> tag.isSel = checked);
            group.addView(chip);
        }
    }
}
