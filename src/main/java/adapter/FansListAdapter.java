/*
 * Shows each fan with avatar and nickname, plus a follow button registered for child clicks.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.FansModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import util.ImageLoader;

import java.util.List;

/**
 * The fans list; the follow button is a child click.
 */
public class FansListAdapter extends BaseQuickAdapter<FansModel, BaseViewHolder> {

    public FansListAdapter(List<FansModel> data) {
        super(R.layout.item_follow_user, data);
        addChildClickViewIds(R.id.follow_btn);
    }

    @Override
    protected void convert(BaseViewHolder holder, FansModel item) {
        ImageLoader.load(getContext(), holder.getView(R.id.avatar), item.avatarUrl);
        holder.setText(R.id.nickname, item.nickname);
        // The label reflects isFollow only at bind time, so after a follow toggle the row must be
        // bound again for the label to change.
        holder.setText(R.id.follow_btn, item.isFollow ? "已关注" : "关注");
    }
}
