/*
 * Fills the item_answer layout once per answer, putting the linked question text in problem and
 * the answer text in answer.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.MyAnswerModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The answers of a profile: the question and its answer.
 */
public class AnswerAdapter extends BaseQuickAdapter<MyAnswerModel, BaseViewHolder> {

    public AnswerAdapter(List<MyAnswerModel> data) {
        super(R.layout.item_answer, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyAnswerModel item) {
        // An answer with no linked question gets an empty question label instead of a null
        // dereference.
        holder.setText(R.id.problem, item.myProblem != null ? item.myProblem.content : "");
        holder.setText(R.id.answer, item.content);
    }
}
