/*
 * Binds each JobModel of the list given to the constructor into an item_name row, setting only its
 * name on the name view.
 */
package adapters;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.JobModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The jobs of the selected category.
 */
public class JobAdapter extends BaseQuickAdapter<JobModel, BaseViewHolder> {

    public JobAdapter(List<JobModel> data) {
        super(R.layout.item_name, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, JobModel item) {
        holder.setText(R.id.name, item.name);
    }
}
