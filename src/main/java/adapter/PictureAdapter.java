/*
 * Binds an Object list whose items are sorted out at bind time: null is the add tile, LocalMedia a
 * freshly picked file, and anything else a sent picture.
 */
package adapter;

import android.widget.ImageView;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.FeedbackPictureModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import util.ImageLoader;

/**
 * The pictures of a feedback: picked media (LocalMedia) or sent pictures (FeedbackPictureModel).
 * A null item is the tile that adds a picture.
 */
public class PictureAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    @SuppressWarnings("unchecked")
    public PictureAdapter(List<?> data) {
        // The cast lets either model list back the adapter; any item that is not null, LocalMedia
        // or FeedbackPictureModel fails with ClassCastException in convert.
        super(R.layout.item_picture, (List<Object>) data);
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<?> items) {
        setList((List<Object>) items);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        ImageView image = holder.getView(R.id.image);
        if (item == null) {
            image.setImageResource(android.R.drawable.ic_input_add);
        } else if (item instanceof LocalMedia) {
            LocalMedia media = (LocalMedia) item;
            // A compressed pick shows its compressed file; otherwise its original path is used.
            ImageLoader.loadFile(getContext(), image, media.isCompressed() ? media.getCompressPath() : media.getPath());
        } else {
            FeedbackPictureModel picture = (FeedbackPictureModel) item;
            // The local copy is preferred over the remote path when one exists.
            ImageLoader.load(getContext(), image, picture.localPath != null ? picture.localPath : picture.path);
        }
    }
}
