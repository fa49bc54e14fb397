package app.core;

import OooO0Oo.OooOo_2;
import OooO0Oo.o0000OO0_2;
import OooO0Oo.o000OO_2;
import OooO0Oo.o000Oo0_2;
import OooO0Oo.o0OOO0o_2;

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
 * Glide RequestManager whose request-creating methods return GlideRequest. Each cast relies on the
 * superclass handing back a GlideRequest instance; any other type fails at runtime with
 * ClassCastException.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@o000OO_2 com.bumptech.glide.Glide glide, @o000OO_2 Lifecycle lifecycle,
                         @o000OO_2 RequestManagerTreeNode requestManagerTreeNode, @o000OO_2 Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public void setRequestOptions(@o000OO_2 RequestOptions options) {
        // A GlideOptions instance is passed on as is. Any other RequestOptions is applied to a new
        // GlideOptions through apply first, so the superclass is never given a foreign options
        // class directly.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }

    @o000OO_2
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (GlideRequests)super.addDefaultRequestListener(requestListener);
    }

    @o000OO_2
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@o000OO_2 RequestOptions options) {
        return (GlideRequests)super.applyDefaultRequestOptions(options);
    }

    @OooOo_2
    @o000OO_2
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@o000OO_2 Class<ResourceType> resourceClass) {
        // Builds the request directly instead of delegating, so the result is always a
        // GlideRequest. The arguments follow the GlideRequest constructor order: inherited glide
        // as the Glide, this as the request manager, resourceClass, then inherited context as the
        // Context.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @OooOo_2
    @o000OO_2
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @OooOo_2
    @o000OO_2
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @OooOo_2
    @o000OO_2
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @OooOo_2
    @o000OO_2
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> load(@o0000OO0_2 Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> load(@o0000OO0_2 Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> load(@o0000OO0_2 Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> load(@o0000OO0_2 File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @Deprecated
    @OooOo_2
    @Override
    public GlideRequest<Drawable> load(@o0000OO0_2 URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> load(@o0000OO0_2 String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> load(@o0000OO0_2 @o000Oo0_2 @o0OOO0o_2 Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<File> download(@o0000OO0_2 Object object) {
        return (GlideRequest<File>) super.download(object);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> load(@o0000OO0_2 byte[] bytes) {
        return (GlideRequest<Drawable>) super.load(bytes);
    }

    @o000OO_2
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@o000OO_2 RequestOptions options) {
        return (GlideRequests)super.setDefaultRequestOptions(options);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> load(@o0000OO0_2 Object object) {
        return (GlideRequest<Drawable>)super.load(object);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>)super.downloadOnly();
    }
}
