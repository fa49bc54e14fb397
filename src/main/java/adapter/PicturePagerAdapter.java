/*
 * Builds one full-size, centre-cropped ImageView per photo on demand and uses that view itself as
 * the page key, which isViewFromObject and destroyItem rely on. A tap starts the preview screen
 * with a copy of the whole photo list and the tapped index.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.belvinex.jiaoyou.activity.PictureViewPagerPreviewActivity;
import com.belvinex.jiaoyou.model.PictureModel;

import java.util.ArrayList;
import java.util.List;

import util.ImageLoader;

/**
 * The photos of a profile, one page each; a tap opens the preview on that photo.
 */
public class PicturePagerAdapter extends PagerAdapter {

    public final Context context;
    public final List<PictureModel> pictures;

    public PicturePagerAdapter(Context context, List<PictureModel> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the very view it added, so an identity comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(context, image, pictures.get(position).path);
        image.setOnClickListener(v -> context.startActivity(new Intent(context, PictureViewPagerPreviewActivity.class)
                .putParcelableArrayListExtra("picture_urls", new ArrayList<>(pictures)).putExtra("position", position)));
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
