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

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Typed wrapper over Glide's RequestBuilder. Every override calls the superclass method and casts
 * the result, so chained calls keep the GlideRequest static type. The casts are unchecked. If a
 * superclass method returned some other RequestBuilder subclass, the failure would be a
 * ClassCastException at the call, not a compile error. New overrides must follow the same pattern.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Builds a request for transcodeClass from another builder. getDownloadOnlyRequest uses it to switch the
     * transcode type to File.
     */
    public GlideRequest(@o000OO_2 Class<TranscodeType> transcodeClass, @o000OO_2 RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> load(@o0000OO0_2 byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    @o000OO_2
    public GlideRequest<TranscodeType> autoClone() {
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> addListener(@o0000OO0_2 RequestListener<TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.addListener(transitionOptions);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> apply(@o000OO_2 BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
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
    public GlideRequest<TranscodeType> decode(@o000OO_2 Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> diskCacheStrategy(@o000OO_2 DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * The declared range is 0 to 100 inclusive. This override only passes the value on and does
     * not check it.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> encodeQuality(@o00000O_2(from = 0, to = 100) int value) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(value);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> encodeFormat(@o000OO_2 Bitmap.CompressFormat value) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(value);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> error(@o0OOO0o_2 int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> error(@o0000OO0_2 Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> error(Object path) {
        return (GlideRequest<TranscodeType>) super.error(path);
    }

    @Override
    @o000OO_2
    public GlideRequest<TranscodeType> error(@o0000OO0_2 RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.error(thumbnailRequest);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> fallback(@o0OOO0o_2 int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> fallback(@o0000OO0_2 Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> load(@o0000OO0_2 Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    /**
     * The declared lower bound is 0, so a negative frame time falls outside the stated contract.
     * It is forwarded unchanged.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> frame(@o00000O_2(from = 0) long frameTimeMicros) {
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> format(@o000OO_2 DecodeFormat o) {
        return (GlideRequest<TranscodeType>) super.format(o);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<File> getDownloadOnlyRequest() {
        // A new request with File as its transcode class is built from this builder, and the
        // inherited DOWNLOAD_ONLY_OPTIONS is then applied through apply. The value returned is that new
        // object, not this one.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> listener(@o0000OO0_2 RequestListener<TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.listener(transitionOptions);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> load(@o0000OO0_2 Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> load(@o0000OO0_2 Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> load(@o0000OO0_2 File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> load(@o0000OO0_2 Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> load(@o0000OO0_2 @o000Oo0_2 @o0OOO0o_2 Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> load(@o0000OO0_2 String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    @Deprecated
    @OooOo_2
    public GlideRequest<TranscodeType> load(@o0000OO0_2 URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> signature(@o000OO_2 com.bumptech.glide.load.Key path) {
        return (GlideRequest<TranscodeType>) super.signature(path);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @o000OO_2
    public GlideRequest<TranscodeType> lock() {
        return (GlideRequest<TranscodeType>) super.lock();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * Y binds the class to the transcoder's type, so a mismatched pair fails to compile.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public <Y> GlideRequest<TranscodeType> optionalTransform(@o000OO_2 Class<Y> transcodeClass, @o000OO_2 Transformation<Y> transcoder) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transcodeClass, transcoder);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> override(int overrideSize) {
        return (GlideRequest<TranscodeType>) super.override(overrideSize);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> placeholder(@o0000OO0_2 Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> placeholder(@o0OOO0o_2 int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> priority(@o000OO_2 com.bumptech.glide.Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(flag);
    }

    /**
     * The declared range is 0.0 to 1.0. For example, 0.5 lies inside it and 1.5 does not. The
     * value is forwarded without a check.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> sizeMultiplier(@o0Oo0oo_2(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> theme(@o0000OO0_2 Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @Override
    @Deprecated
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    @SafeVarargs
    @OooOo_2
    @o000OO_2
    public final GlideRequest<TranscodeType> thumbnail(@o0000OO0_2 RequestBuilder<TranscodeType>... requests) {
        return (GlideRequest<TranscodeType>) super.thumbnail(requests);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> thumbnail(@o0000OO0_2 RequestBuilder<TranscodeType> request) {
        return (GlideRequest<TranscodeType>) super.thumbnail(request);
    }

    /**
     * maxRetries is declared non-negative, and 0 is within range.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> timeout(@o00000O_2(from = 0) int maxRetries) {
        return (GlideRequest<TranscodeType>) super.timeout(maxRetries);
    }

    /**
     * Y binds the class to the transformation's type, so a mismatched pair fails to compile.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public <Y> GlideRequest<TranscodeType> transform(@o000OO_2 Class<Y> transcodeClass, @o000OO_2 Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transcodeClass, transformation);
    }

    @Override
    @Deprecated
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> transforms(@o000OO_2 Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> transform(@o000OO_2 Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> transition(@o000OO_2 TransitionOptions<?, ? super TranscodeType> transitionFactory) {
        return (GlideRequest<TranscodeType>) super.transition(transitionFactory);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean isRequired) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(isRequired);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean isRequired) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(isRequired);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> optionalTransform(@o000OO_2 Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * Y binds the key's type parameter to the value, so the value must match what the key
     * declares.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public <Y> GlideRequest<TranscodeType> set(@o000OO_2 Option<Y> key, @o000OO_2 Y value) {
        return (GlideRequest<TranscodeType>) super.set(key, value);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> thumbnail(@o0000OO0_2 List<RequestBuilder<TranscodeType>> requests) {
        return (GlideRequest<TranscodeType>) super.thumbnail(requests);
    }

    /**
     * Same varargs shape as transforms: passing several Transformation<Bitmap> values raises an unchecked
     * warning at the call site.
     */
    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> transform(@o000OO_2 Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @Override
    @OooOo_2
    @o000OO_2
    public GlideRequest<TranscodeType> downsample(@o000OO_2 DownsampleStrategy key) {
        return (GlideRequest<TranscodeType>) super.downsample(key);
    }

    /**
     * GlideRequests.as calls this constructor, passing the request manager itself as
     * requestManager.
     */
    public GlideRequest(@o000OO_2 Glide glide, @o000OO_2 com.bumptech.glide.RequestManager requestManager, @o000OO_2 Class<TranscodeType> transcodeClass, @o000OO_2 Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
