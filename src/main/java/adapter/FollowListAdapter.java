/*
 * Binds followed users into the same item_follow_user layout as the fans list, with follow_btn
 * registered for child clicks.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.FollowModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import util.ImageLoader;

import java.util.List;

/**
 * The followed users; the follow button is a child click.
 */
public class FollowListAdapter extends BaseQuickAdapter<FollowModel, BaseViewHolder> {

    public FollowListAdapter(List<FollowModel> data) {
        super(R.layout.item_follow_user, data);
        addChildClickViewIds(R.id.follow_btn);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowModel item) {
        ImageLoader.load(getContext(), holder.getView(R.id.avatar), item.avatarUrl);
        holder.setText(R.id.nickname, item.nickname);
        // The label is picked from isFollow at bind time; it changes on screen only when the row
        // is bound again.
        holder.setText(R.id.follow_btn, item.isFollow ? "已关注" : "关注");
    }
}
