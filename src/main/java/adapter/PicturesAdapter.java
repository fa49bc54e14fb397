/*
 * Shows each recommended picture, loaded from its path, with its user's nickname in the
 * item_picture_user layout; the rows have no child click views.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.RecommendPictureModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import util.ImageLoader;

import java.util.List;

/**
 * Recommended pictures, each with its user.
 */
public class PicturesAdapter extends BaseQuickAdapter<RecommendPictureModel, BaseViewHolder> {

    public PicturesAdapter(List<RecommendPictureModel> data) {
        super(R.layout.item_picture_user, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendPictureModel item) {
        ImageLoader.load(getContext(), holder.getView(R.id.image), item.path);
        holder.setText(R.id.nickname, item.nickname);
    }
}
