/*
 * Binds the user's own answers, with a placeholder row whose id is 0 used as an add-answer entry.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.MyAnswerModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The own answers on the profile editor; a blank row (id 0) invites a new answer.
 */
public class MyAnswerAdapter extends BaseQuickAdapter<MyAnswerModel, BaseViewHolder> {

    public MyAnswerAdapter(List<MyAnswerModel> data) {
        super(R.layout.item_answer, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyAnswerModel item) {
        // id 0 is the blank row that invites a new answer.
        holder.setText(R.id.problem, item.id == 0 || item.myProblem == null ? "添加回答" : item.myProblem.content);
        // For id 0 the answer is blank; a real answer keeps its text even when a missing question
        // made the label above show the add text.
        holder.setText(R.id.answer, item.id == 0 ? "" : item.content);
    }
}
