/*
 * Binds each help problem to an item_problem row showing only its title; every problem list uses
 * this same adapter and differs only in the data passed in.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.HelpProblemModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Help problems: the common problems of the help home, the problems of a category and search
 * results.
 */
public class ProblemAdapter extends BaseQuickAdapter<HelpProblemModel, BaseViewHolder> {

    public ProblemAdapter(List<HelpProblemModel> data) {
        super(R.layout.item_problem, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HelpProblemModel item) {
        holder.setText(R.id.title, item.title);
    }
}
