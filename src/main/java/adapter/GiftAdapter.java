/*
 * Lists received gift records with the gift icon and a label combining name and count.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.GiftRecordModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import util.ImageLoader;

import java.util.List;

/**
 * The gifts a user has received.
 */
public class GiftAdapter extends BaseQuickAdapter<GiftRecordModel, BaseViewHolder> {

    public GiftAdapter(List<GiftRecordModel> data) {
        super(R.layout.item_gift_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftRecordModel item) {
        ImageLoader.load(getContext(), holder.getView(R.id.icon), item.iconUrl);
        // The count is appended after an x, so a record named Rose with count 3 reads Rose x3.
        holder.setText(R.id.name, item.name + " x" + item.count);
    }
}
