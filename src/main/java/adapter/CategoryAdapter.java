/*
 * Turns each help category into one row of the plain item_name layout that shows only its name;
 * choosing a category is left to the item click listener of the screen.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.HelpCategoryModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The help categories.
 */
public class CategoryAdapter extends BaseQuickAdapter<HelpCategoryModel, BaseViewHolder> {

    public CategoryAdapter(List<HelpCategoryModel> data) {
        super(R.layout.item_name, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HelpCategoryModel item) {
        holder.setText(R.id.name, item.name);
    }
}
