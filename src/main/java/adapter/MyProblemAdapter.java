/*
 * Lists the questions available to answer, one item_problem row each showing only the question
 * content; picking a question is handled by the screen's item click listener.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.MyProblemModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The questions a user can answer on the profile.
 */
public class MyProblemAdapter extends BaseQuickAdapter<MyProblemModel, BaseViewHolder> {

    public MyProblemAdapter(List<MyProblemModel> data) {
        super(R.layout.item_problem, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyProblemModel item) {
        holder.setText(R.id.title, item.content);
    }
}
