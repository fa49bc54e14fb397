/*
 * Shows the profile photos in a grid and implements DraggableModule, which is what makes the
 * library's drag module available on this adapter.
 */
package adapter;

import android.widget.ImageView;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.PictureModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import util.ImageLoader;

/**
 * The photo grid of the profile editor; rows can be dragged. A null item is the tile that adds a
 * photo.
 */
public class MyPictureAdapter extends BaseQuickAdapter<PictureModel, BaseViewHolder> implements DraggableModule {

    public MyPictureAdapter(List<PictureModel> data) {
        super(R.layout.item_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PictureModel item) {
        ImageView image = holder.getView(R.id.image);
        if (item == null) {
            // The platform add icon marks the add tile; every real photo is loaded from its path.
            image.setImageResource(android.R.drawable.ic_input_add);
        } else {
            ImageLoader.load(getContext(), image, item.path);
        }
    }
}
