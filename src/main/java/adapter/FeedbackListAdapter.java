/*
 * Reuses the item_problem layout to list the user's feedbacks, showing only each feedback's
 * content in the title view; opening one is left to the item click listener.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.FeedbackModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The own feedbacks.
 */
public class FeedbackListAdapter extends BaseQuickAdapter<FeedbackModel, BaseViewHolder> {

    public FeedbackListAdapter(List<FeedbackModel> data) {
        super(R.layout.item_problem, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackModel item) {
        holder.setText(R.id.title, item.content);
    }
}
