/*
 * Shows each visitor as an avatar and nickname row in the item_user layout also used for the
 * blacklist, with no child click views.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.UsersModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import util.ImageLoader;

import java.util.List;

/**
 * The users who visited the current user.
 */
public class VisitorsAdapter extends BaseQuickAdapter<UsersModel, BaseViewHolder> {

    public VisitorsAdapter(List<UsersModel> data) {
        super(R.layout.item_user, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UsersModel item) {
        ImageLoader.load(getContext(), holder.getView(R.id.avatar), item.avatarUrl);
        holder.setText(R.id.nickname, item.nickname);
    }
}
