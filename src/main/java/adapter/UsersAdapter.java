/*
 * Shows nearby users with avatar, nickname and member tag, and registers chat_btn for child
 * clicks.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.UsersRecommendModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import util.ImageLoader;

import java.util.List;

/**
 * Nearby users; the chat button is a child click, shown only to a screen that handles it.
 */
public class UsersAdapter extends BaseQuickAdapter<UsersRecommendModel, BaseViewHolder> {

    public UsersAdapter(List<UsersRecommendModel> data) {
        super(R.layout.item_recommend_user, data);
        addChildClickViewIds(R.id.chat_btn);
    }

    @Override
    protected void convert(BaseViewHolder holder, UsersRecommendModel item) {
        ImageLoader.load(getContext(), holder.getView(R.id.avatar), item.avatarUrl);
        holder.setText(R.id.nickname, item.nickname);
        holder.setGone(R.id.vip_tag, !item.isMember);
        // The button shows only when a child click listener is already set at bind time; rows
        // bound before the listener is set keep it hidden until they are bound again.
        holder.setGone(R.id.chat_btn, getOnItemChildClickListener() == null);
    }
}
