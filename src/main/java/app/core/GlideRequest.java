package app.core;

import OooO0Oo.OooOo_2;
import OooO0Oo.o00000O_2;
import OooO0Oo.o0000OO0_2;
import OooO0Oo.o000OO_2;
import OooO0Oo.o000Oo0_2;
import OooO0Oo.o0OOO0o_2;
import OooO0Oo.o0Oo0oo_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;

import java.io.File;
import java.net.URL;
import java.util.List;

import o00O0O0o.OooOOO0_2;
import o00O0O0o.Oooo0_2;
import o00O0O0o.o00Ooo_2;

import o00O0Ooo.o000_2;

import o00O0oOO.o00O0O0O_2;
import o00O0oOO.o00OO000_2;

import oo0o0O0.OooOOOO_2;

/**
 * Typed wrapper over Glide's RequestBuilder. Every override calls the superclass method and casts
 * the result, so chained calls keep the GlideRequest static type. The casts are unchecked. If a
 * superclass method returned some other RequestBuilder subclass, the failure would be a
 * ClassCastException at the call, not a compile error. New overrides must follow the same pattern.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Builds a request for transcodeClass from another builder. o0000o0O uses it to switch the
     * transcode type to File.
     */
    public GlideRequest(@o000OO_2 Class<TranscodeType> transcodeClass, @o000OO_2 RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooO0Oo(@o0000OO0_2 byte[] model) {
        return (GlideRequest<TranscodeType>) super.OooO0Oo(model);
    }

    @Override
    @o000OO_2
    public GlideRequest<TranscodeType> OooO0oO() {
        return (GlideRequest<TranscodeType>) super.OooO0oO();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o0000O0(@o0000OO0_2 o00OO000_2<TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.o0000O0(transitionOptions);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooO00o(@o000OO_2 o00O0O0O_2<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.OooO00o(requestOptions);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooO0oo() {
        return (GlideRequest<TranscodeType>) super.OooO0oo();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooO() {
        return (GlideRequest<TranscodeType>) super.OooO();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOO0() {
        return (GlideRequest<TranscodeType>) super.OooOO0();
    }

    /**
     * clone is narrowed like the builder methods. Cloneable is declared so that Object.clone does
     * not throw CloneNotSupportedException.
     */
    @Override
    @OooOo_2
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOOO0(@o000OO_2 Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.OooOOO0(resourceClass);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOOOo(@o000OO_2 OooOOOO_2 strategy) {
        return (GlideRequest<TranscodeType>) super.OooOOOo(strategy);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOOO() {
        return (GlideRequest<TranscodeType>) super.OooOOO();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOOoo() {
        return (GlideRequest<TranscodeType>) super.OooOOoo();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOo00() {
        return (GlideRequest<TranscodeType>) super.OooOo00();
    }

    /**
     * The declared range is 0 to 100 inclusive. This override only passes the value on and does
     * not check it.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOo0o(@o00000O_2(from = 0, to = 100) int value) {
        return (GlideRequest<TranscodeType>) super.OooOo0o(value);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOo0O(@o000OO_2 Bitmap.CompressFormat value) {
        return (GlideRequest<TranscodeType>) super.OooOo0O(value);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOo(@o0OOO0o_2 int resourceId) {
        return (GlideRequest<TranscodeType>) super.OooOo(resourceId);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOoO0(@o0000OO0_2 Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.OooOoO0(drawable);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o0000o0(Object path) {
        return (GlideRequest<TranscodeType>) super.o0000o0(path);
    }

    @Override
    @o000OO_2
    public GlideRequest<TranscodeType> o0000OoO(@o0000OO0_2 RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.o0000OoO(thumbnailRequest);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOoO(@o0OOO0o_2 int resourceId) {
        return (GlideRequest<TranscodeType>) super.OooOoO(resourceId);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOoOO(@o0000OO0_2 Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.OooOoOO(drawable);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOoo0() {
        return (GlideRequest<TranscodeType>) super.OooOoo0();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOO0o(@o0000OO0_2 Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.OooOO0o(bitmap);
    }

    /**
     * The declared lower bound is 0, so a negative frame time falls outside the stated contract.
     * It is forwarded unchanged.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOooO(@o00000O_2(from = 0) long frameTimeMicros) {
        return (GlideRequest<TranscodeType>) super.OooOooO(frameTimeMicros);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOoo(@o000OO_2 OooOOO0_2 o) {
        return (GlideRequest<TranscodeType>) super.OooOoo(o);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<File> o0000o0O() {
        // A new request with File as its transcode class is built from this builder, and the
        // inherited o000000o is then applied through OooO00o. The value returned is that new
        // object, not this one.
        return new GlideRequest<>(File.class, this).OooO00o(o000000o);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o000OoO(@o0000OO0_2 o00OO000_2<TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.o000OoO(transitionOptions);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooO0OO(@o0000OO0_2 Uri uri) {
        return (GlideRequest<TranscodeType>) super.OooO0OO(uri);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooO0o(@o0000OO0_2 Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.OooO0o(drawable);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooO0o0(@o0000OO0_2 File file) {
        return (GlideRequest<TranscodeType>) super.OooO0o0(file);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOOOO(@o0000OO0_2 Object model) {
        return (GlideRequest<TranscodeType>) super.OooOOOO(model);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOOo0(@o0000OO0_2 @o000Oo0_2 @o0OOO0o_2 Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.OooOOo0(resourceId);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOOo(@o0000OO0_2 String string) {
        return (GlideRequest<TranscodeType>) super.OooOOo(string);
    }

    @Override
    @Deprecated
    @OooOo_2
    public GlideRequest<TranscodeType> OooO0O0(@o0000OO0_2 URL url) {
        return (GlideRequest<TranscodeType>) super.OooO0O0(url);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o000000o(@o000OO_2 o00O0O0o.OooOo_2 path) {
        return (GlideRequest<TranscodeType>) super.o000000o(path);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o00o0O() {
        return (GlideRequest<TranscodeType>) super.o00o0O();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o00Oo0() {
        return (GlideRequest<TranscodeType>) super.o00Oo0();
    }

    @Override
    @o000OO_2
    public GlideRequest<TranscodeType> o0OoOo0() {
        return (GlideRequest<TranscodeType>) super.o0OoOo0();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o00Ooo() {
        return (GlideRequest<TranscodeType>) super.o00Ooo();
    }

    /**
     * Y binds the class to the transcoder's type, so a mismatched pair fails to compile.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public <Y> GlideRequest<TranscodeType> oo000o(@o000OO_2 Class<Y> transcodeClass, @o000OO_2 o00Ooo_2<Y> transcoder) {
        return (GlideRequest<TranscodeType>) super.oo000o(transcodeClass, transcoder);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o0ooOO0(int overrideSize) {
        return (GlideRequest<TranscodeType>) super.o0ooOO0(overrideSize);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o0ooOOo(int width, int height) {
        return (GlideRequest<TranscodeType>) super.o0ooOOo(width, height);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o0OOO0o(@o0000OO0_2 Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.o0OOO0o(drawable);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o0ooOoO(@o0OOO0o_2 int resourceId) {
        return (GlideRequest<TranscodeType>) super.o0ooOoO(resourceId);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o0Oo0oo(@o000OO_2 com.bumptech.glide.Priority priority) {
        return (GlideRequest<TranscodeType>) super.o0Oo0oo(priority);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o00000O0(boolean flag) {
        return (GlideRequest<TranscodeType>) super.o00000O0(flag);
    }

    /**
     * The declared range is 0.0 to 1.0. For example, 0.5 lies inside it and 1.5 does not. The
     * value is forwarded without a check.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o00000(@o0Oo0oo_2(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.o00000(sizeMultiplier);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o00000O(@o0000OO0_2 Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.o00000O(theme);
    }

    @Override
    @Deprecated
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o000OO0o(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.o000OO0o(sizeMultiplier);
    }

    @Override
    @SafeVarargs
    @OooOo_2
    @o000OO_2
    public final GlideRequest<TranscodeType> o000OOoO(@o0000OO0_2 RequestBuilder<TranscodeType>... requests) {
        return (GlideRequest<TranscodeType>) super.o000OOoO(requests);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o000OOO(@o0000OO0_2 RequestBuilder<TranscodeType> request) {
        return (GlideRequest<TranscodeType>) super.o000OOO(request);
    }

    /**
     * maxRetries is declared non-negative, and 0 is within range.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o00000OO(@o00000O_2(from = 0) int maxRetries) {
        return (GlideRequest<TranscodeType>) super.o00000OO(maxRetries);
    }

    /**
     * Y binds the class to the transformation's type, so a mismatched pair fails to compile.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public <Y> GlideRequest<TranscodeType> o00000Oo(@o000OO_2 Class<Y> transcodeClass, @o000OO_2 o00Ooo_2<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.o00000Oo(transcodeClass, transformation);
    }

    @Override
    @Deprecated
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o0000O00(@o000OO_2 o00Ooo_2<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.o0000O00(transformations);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o0000Ooo(@o000OO_2 o00Ooo_2<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.o0000Ooo(transformation);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o000Oo00(@o000OO_2 TransitionOptions<?, ? super TranscodeType> transitionFactory) {
        return (GlideRequest<TranscodeType>) super.o000Oo00(transitionFactory);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o0000oo(boolean isRequired) {
        return (GlideRequest<TranscodeType>) super.o0000oo(isRequired);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o0000oO(boolean isRequired) {
        return (GlideRequest<TranscodeType>) super.o0000oO(isRequired);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o00O0O() {
        return (GlideRequest<TranscodeType>) super.o00O0O();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> ooOO(boolean useAnimationPool) {
        return (GlideRequest<TranscodeType>) super.ooOO(useAnimationPool);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o00oO0o(@o000OO_2 o00Ooo_2<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.o00oO0o(transformation);
    }

    /**
     * Y binds the key's type parameter to the value, so the value must match what the key
     * declares.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public <Y> GlideRequest<TranscodeType> o000000O(@o000OO_2 Oooo0_2<Y> key, @o000OO_2 Y value) {
        return (GlideRequest<TranscodeType>) super.o000000O(key, value);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o000OOo0(@o0000OO0_2 List<RequestBuilder<TranscodeType>> requests) {
        return (GlideRequest<TranscodeType>) super.o000OOo0(requests);
    }

    /**
     * Same varargs shape as o0000O00: passing several o00Ooo_2<Bitmap> values raises an unchecked
     * warning at the call site.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> o0000(@o000OO_2 o00Ooo_2<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.o0000(transformations);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> OooOo0(@o000OO_2 o000_2 key) {
        return (GlideRequest<TranscodeType>) super.OooOo0(key);
    }

    /**
     * GlideRequests.OooOo0 calls this constructor, passing the request manager itself as
     * requestManager.
     */
    public GlideRequest(@o000OO_2 Glide glide, @o000OO_2 com.bumptech.glide.RequestManager requestManager, @o000OO_2 Class<TranscodeType> transcodeClass, @o000OO_2 Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
