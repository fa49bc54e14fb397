/*
 * Launches PictureSelector as a fragment inside the activity's content view for picking one
 * picture, picking several, or taking a camera shot. Gallery thumbnails are drawn by the nested
 * Glide engine. Single picking wraps the caller's listener: each picture is first cropped to a
 * centred square JPEG in the cache directory and marked as cut on its LocalMedia, and then the
 * caller receives the same list. Multi picking and the camera pass the caller's listener straight
 * to the selector, so their results are not cropped.
 */
package picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Picture picking through PictureSelector, shown over the screen's content: a single picture
 * cropped to a centred square (its file in getCutPath), several pictures, or a camera shot.
 */
public class PictureSelectorHelper {

    /**
     * 单选图片并裁剪为正方形
     */
    public static void openGallery(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        // The camera tile is hidden here, so single picking only offers gallery pictures.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.INSTANCE)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .buildLaunch(android.R.id.content, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Cropping finishes before the caller's onResult, so the caller already
                        // sees getCutPath set. A picture that cannot be decoded is handed on
                        // without a cut path.
                        for (LocalMedia media : result) cropSquare(activity, media);
                        listener.onResult(result);
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }
                });
    }

    public static void selectPicture(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        // Does the same as the single-pick openGallery, cropping included.
        openGallery(activity, listener);
    }

    /**
     * 多选图片，selected 为已选的图片
     */
    public static void openGallery(Activity activity, List<LocalMedia> selected, int maxCount, OnResultCallbackListener<LocalMedia> listener) {
        // A null selection is replaced by an empty list. maxCount is handed to the selector as its
        // selection limit.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.INSTANCE)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(maxCount)
                .setSelectedData(selected != null ? selected : new ArrayList<>())
                .buildLaunch(android.R.id.content, listener);
    }

    public static void openCamera(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        // No image engine is set for the camera, and the shot goes to the listener uncropped.
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .buildLaunch(android.R.id.content, listener);
    }

    /**
     * 居中裁剪为正方形，写入缓存目录并记为裁剪结果
     */
    public static void cropSquare(Context context, LocalMedia media) {
        // The real path is preferred. When it is empty, the available path is used instead.
        String path = !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getAvailablePath();
        Bitmap source = BitmapFactory.decodeFile(path);
        // If the file cannot be decoded, the media is left unchanged.
        if (source == null) return;
        int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square on the longer side. For example, 1080x1920 gives a side of
        // 1080, an x offset of 0 and a y offset of (1920-1080)/2 = 420.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // A random name gives every crop its own file, so earlier crops are never overwritten.
        File file = new File(context.getCacheDir(), "crop_" + UUID.randomUUID() + ".jpg");
        // If the file cannot be opened, the exception is only printed and the media stays
        // unmarked.
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            media.setCutPath(file.getAbsolutePath());
            media.setCut(true);
            // Width and height both record the square's side.
            media.setCropImageWidth(size);
            media.setCropImageHeight(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择器里的图片用 Glide 加载
     */
    public static class GlideImageEngine implements ImageEngine {

        /**
         * One shared instance is used, since the engine keeps no state.
         */
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // Glide decodes the picture to the maxWidth by maxHeight size the selector asks for.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // Album covers and grid cells are center-cropped to fill their views.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // The selector calls these two methods to hold and release Glide's pending loads for
            // this context.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }
}
