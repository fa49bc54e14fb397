/*
 * Shows each membership privilege as an icon loaded from its URL, a title and a description in the
 * item_privilege layout, one row per privilege with no clickable child views.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.MemberPrivilegeModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import util.ImageLoader;

import java.util.List;

/**
 * The privileges of the membership.
 */
public class MemberPrivilegeAdapter extends BaseQuickAdapter<MemberPrivilegeModel, BaseViewHolder> {

    public MemberPrivilegeAdapter(List<MemberPrivilegeModel> data) {
        super(R.layout.item_privilege, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberPrivilegeModel item) {
        ImageLoader.load(getContext(), holder.getView(R.id.icon), item.iconUrl);
        holder.setText(R.id.title, item.title);
        holder.setText(R.id.descr, item.descr);
    }
}
