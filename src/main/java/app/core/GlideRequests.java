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

import o00O0o0O.o0ooOOo_2;

import o00O0oOO.o00OO000_2;
import o00O0oOO.o00OO00O_2;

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
    public void OoooOo0(@o000OO_2 o00OO00O_2 options) {
        // A GlideOptions instance is passed on as is. Any other o00OO00O_2 is applied to a new
        // GlideOptions through OooO00o first, so the superclass is never given a foreign options
        // class directly.
        if (options instanceof GlideOptions) {
            super.OoooOo0(options);
        } else {
            super.OoooOo0(new GlideOptions().OooO00o(options));
        }
    }

    @o000OO_2
    @Override
    public GlideRequests OooOOoo(o00OO000_2<Object> requestListener) {
        return (GlideRequests)super.OooOOoo(requestListener);
    }

    @o000OO_2
    @Override
    public synchronized GlideRequests OooOo00(@o000OO_2 o00OO00O_2 options) {
        return (GlideRequests)super.OooOo00(options);
    }

    @OooOo_2
    @o000OO_2
    @Override
    public <ResourceType> GlideRequest<ResourceType> OooOo0(@o000OO_2 Class<ResourceType> resourceClass) {
        // Builds the request directly instead of delegating, so the result is always a
        // GlideRequest. The arguments follow the GlideRequest constructor order: inherited OooOo0o
        // as the Glide, this as the request manager, resourceClass, then inherited OooOo as the
        // Context.
        return new GlideRequest<>(OooOo0o, this, resourceClass, OooOo);
    }

    @OooOo_2
    @o000OO_2
    @Override
    public GlideRequest<Drawable> OooOo0o() {
        return (GlideRequest<Drawable>) super.OooOo0o();
    }

    @OooOo_2
    @o000OO_2
    @Override
    public GlideRequest<Bitmap> OooOo0O() {
        return (GlideRequest<Bitmap>) super.OooOo0O();
    }

    @OooOo_2
    @o000OO_2
    @Override
    public GlideRequest<File> OooOo() {
        return (GlideRequest<File>) super.OooOo();
    }

    @OooOo_2
    @o000OO_2
    @Override
    public GlideRequest<o0ooOOo_2> OooOoO0() {
        return (GlideRequest<o0ooOOo_2>) super.OooOoO0();
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> OooOO0o(@o0000OO0_2 Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.OooOO0o(bitmap);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> OooO0o(@o0000OO0_2 Drawable drawable) {
        return (GlideRequest<Drawable>) super.OooO0o(drawable);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> OooO0OO(@o0000OO0_2 Uri uri) {
        return (GlideRequest<Drawable>) super.OooO0OO(uri);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> OooO0o0(@o0000OO0_2 File file) {
        return (GlideRequest<Drawable>) super.OooO0o0(file);
    }

    @Deprecated
    @OooOo_2
    @Override
    public GlideRequest<Drawable> OooO0O0(@o0000OO0_2 URL url) {
        return (GlideRequest<Drawable>) super.OooO0O0(url);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> OooOOo(@o0000OO0_2 String string) {
        return (GlideRequest<Drawable>) super.OooOOo(string);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> OooOOo0(@o0000OO0_2 @o000Oo0_2 @o0OOO0o_2 Integer resourceId) {
        return (GlideRequest<Drawable>) super.OooOOo0(resourceId);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<File> OooOoo0(@o0000OO0_2 Object object) {
        return (GlideRequest<File>) super.OooOoo0(object);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> OooO0Oo(@o0000OO0_2 byte[] bytes) {
        return (GlideRequest<Drawable>) super.OooO0Oo(bytes);
    }

    @o000OO_2
    @Override
    public synchronized GlideRequests OoooOOO(@o000OO_2 o00OO00O_2 options) {
        return (GlideRequests)super.OoooOOO(options);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<Drawable> OooOOOO(@o0000OO0_2 Object object) {
        return (GlideRequest<Drawable>)super.OooOOOO(object);
    }

    @o000OO_2
    @OooOo_2
    @Override
    public GlideRequest<File> OooOoo() {
        return (GlideRequest<File>)super.OooOoo();
    }
}
