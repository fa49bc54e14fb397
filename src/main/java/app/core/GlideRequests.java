/*
 * Extends Glide's RequestManager so that the requests it builds are GlideRequest instances and its
 * default options are held as GlideOptions. The as override builds each GlideRequest directly. In
 * Glide's RequestManager the asDrawable, asBitmap, asFile, asGif, load and download methods reach
 * that override, which is why the casts in this class hold. setRequestOptions wraps any foreign
 * options in GlideOptions; the other overrides only narrow their return types.
 */
package app.core;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.annotation.DrawableRes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Declares no fields of its own; the glide and context used in as are inherited from
 * RequestManager.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull com.bumptech.glide.Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
        // The lifecycle pauses and resumes this manager's requests, and the tree node links it to
        // the managers of child fragments.
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions options) {
        // A GlideOptions instance is passed on as is. Any other RequestOptions is applied to a new
        // GlideOptions through apply first, so the superclass is never given a foreign options
        // class directly.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            // For example, a plain RequestOptions with centerCrop set ends up as a new
            // GlideOptions that has centerCrop set.
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The Object type lets one listener serve requests of every transcode type.
        return (GlideRequests)super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions options) {
        // Merges the options into the current defaults, whereas setDefaultRequestOptions replaces
        // them.
        return (GlideRequests)super.applyDefaultRequestOptions(options);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds the request directly instead of delegating, so the result is always a
        // GlideRequest. The arguments follow the GlideRequest constructor order: inherited glide
        // as the Glide, this as the request manager, resourceClass, then inherited context as the
        // Context.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // Forces a bitmap result, so an animated GIF yields only its first frame.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        // Fails the load when the data is not a GIF.
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload here starts from asDrawable, which is why the result type is
        // Drawable.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(@Nullable Object object) {
        // Starts from a download-only File request, so the File returned holds the cached source
        // data, not a decoded image.
        return (GlideRequest<File>) super.download(object);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return (GlideRequest<Drawable>) super.load(bytes);
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions options) {
        // Replaces the defaults entirely; in Glide this goes through setRequestOptions, so the
        // stored defaults end up as GlideOptions.
        return (GlideRequests)super.setDefaultRequestOptions(options);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object object) {
        return (GlideRequest<Drawable>)super.load(object);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        // Builds a File request with download-only options and no model; the model is set later
        // through load.
        return (GlideRequest<File>)super.downloadOnly();
    }
}
