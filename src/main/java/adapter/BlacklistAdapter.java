/*
 * Shows each blocked user as an avatar and nickname row in the shared item_user layout; no child
 * views are registered for clicks, so a screen can react only to taps on the whole row.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.BlacklistModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import util.ImageLoader;

import java.util.List;

/**
 * The blacklisted users.
 */
public class BlacklistAdapter extends BaseQuickAdapter<BlacklistModel, BaseViewHolder> {

    public BlacklistAdapter(List<BlacklistModel> data) {
        super(R.layout.item_user, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BlacklistModel item) {
        ImageLoader.load(getContext(), holder.getView(R.id.avatar), item.avatarUrl);
        holder.setText(R.id.nickname, item.nickname);
    }
}
