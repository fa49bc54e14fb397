/*
 * Wraps Glide's RequestBuilder so that every chained configuration call returns GlideRequest
 * instead of the base builder type, letting callers keep chaining with this class's methods. Each
 * override passes its arguments unchanged to the same superclass method and casts the result back.
 * The cast relies on the superclass returning either this builder or a copy with the same runtime
 * class. Instances come from GlideRequests.as, or from another builder through the copy
 * constructor, which getDownloadOnlyRequest uses to switch the transcode type. No state is added
 * beyond what RequestBuilder holds.
 */
package app.core;

import androidx.annotation.CheckResult;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;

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
 * TranscodeType is the class of the final resource handed to targets and listeners, such as
 * Drawable, Bitmap or File. It also fixes the listener, thumbnail and error builder types the
 * methods below accept.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Builds a request for transcodeClass from another builder. getDownloadOnlyRequest uses it to switch the
     * transcode type to File.
     */
    public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        // A null array is allowed here; in Glide a null model ends in the fallback drawable when
        // one is set, otherwise in the error drawable.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> autoClone() {
        // Carries no @CheckResult because it is called for its effect. Once it is set, option
        // calls on a locked builder act on a copy instead of throwing, so their return value must
        // then be kept.
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> transitionOptions) {
        // Adds to any listeners already registered, whereas listener replaces them.
        return (GlideRequest<TranscodeType>) super.addListener(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Only the settings that are set in requestOptions override the current ones; every other
        // setting keeps its present value.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        // Scales the image so it fills the target size and crops what overflows; centerInside and
        // fitCenter keep the whole image instead.
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerInside() {
        // Scales the image down only when it is larger than the target, so a smaller image stays
        // at its own size and nothing is cropped.
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> circleCrop() {
        // Center-crops the image to the target size, then masks it to a circle.
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        // Unlike most methods here it has no @NonNull. Changes to the copy leave this builder
        // untouched.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Sets the class that the data is decoded into before it is transcoded to TranscodeType.
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Chooses which of the source data and the decoded resources are written to and read from
        // the disk cache.
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        // Keeps decoded bitmaps out of hardware memory, which matters when their pixels must be
        // read or drawn on a software canvas.
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        // Turns off animation for animated resources such as GIFs.
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontTransform() {
        // Clears the transformations that were set before this call.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int value) {
        // The annotation limits the value to 0 to 100. For example, 90 keeps more detail than 50
        // when a bitmap is encoded in a lossy format such as JPEG.
        return (GlideRequest<TranscodeType>) super.encodeQuality(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat value) {
        // Sets the format used when decoded bitmaps are encoded for the disk cache.
        return (GlideRequest<TranscodeType>) super.encodeFormat(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        // The int, Drawable and Object overloads each set what to show when the load fails. A
        // resource id is resolved against the request's context when it is needed.
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(Object path) {
        // Accepts any model and loads it as a separate error request that uses this builder's
        // options.
        return (GlideRequest<TranscodeType>) super.error(path);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // Has no @CheckResult. The given builder runs only if this request fails, and passing null
        // removes it.
        return (GlideRequest<TranscodeType>) super.error(thumbnailRequest);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        // Shown when the model is null, which is separate from error, the case that covers failed
        // loads.
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        // Scales the image up or down so it fits entirely within the target while keeping its
        // aspect ratio.
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        // Glide skips the disk cache for an in-memory Bitmap model, because it needs no fetching.
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        // The time is in microseconds and must be at least 0; for example, 2_000_000 picks the
        // frame two seconds into a video.
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat o) {
        // Sets the preferred bitmap config, such as RGB_565 to use less memory when no
        // transparency is needed.
        return (GlideRequest<TranscodeType>) super.format(o);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> getDownloadOnlyRequest() {
        // A new request with File as its transcode class is built from this builder, and the
        // inherited DOWNLOAD_ONLY_OPTIONS is then applied through apply. The value returned is that new
        // object, not this one.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> transitionOptions) {
        // Replaces any listeners set before with this one.
        return (GlideRequest<TranscodeType>) super.listener(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        // A Drawable model is, like a Bitmap model, not written to the disk cache.
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // Generic entry point: the model's class needs a loader registered with Glide, or the load
        // fails.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        // Both raw and drawable resource ids are accepted, as the two annotations mark.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        // The string can hold a URL, a file path or the text of a Uri, and the form decides which
        // loader handles it.
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        // Deprecated, and, unlike the other load overloads here, not marked @NonNull.
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key path) {
        // The key is mixed into the cache keys, so changing it makes an earlier cached result for
        // the same model miss.
        return (GlideRequest<TranscodeType>) super.signature(path);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // Applies only where a bitmap transformation fits the resource and skips the rest instead
        // of failing; centerCrop fails in that case instead.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> lock() {
        // Has no @CheckResult. Further option changes then throw unless autoClone was called.
        return (GlideRequest<TranscodeType>) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> transcodeClass, @NonNull Transformation<Y> transcoder) {
        // The type Y ties the class to the transformation, so a Transformation<Bitmap> can only be
        // paired with Bitmap.class.
        return (GlideRequest<TranscodeType>) super.optionalTransform(transcodeClass, transcoder);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int overrideSize) {
        // Uses one value for both sides: override(300) requests 300 by 300 pixels.
        return (GlideRequest<TranscodeType>) super.override(overrideSize);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Loads at this width and height in pixels instead of the target's measured size.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // Shown while the load is running.
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        // Orders this load among pending loads; a higher priority runs sooner.
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
        // Passing true bypasses the memory cache for both reads and writes; disk caching still
        // follows diskCacheStrategy.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The annotation limits the value to 0.0 to 1.0. For example, 0.5 on a 400 by 200 target
        // loads the image at 200 by 100.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        // Sets the theme used to resolve drawable resource ids such as the placeholder and error
        // ids.
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // Deprecated; loads the same model at a fraction of the size as a preview.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... requests) {
        // Declared final because Java allows @SafeVarargs on an instance method only when the
        // method is final or private.
        return (GlideRequest<TranscodeType>) super.thumbnail(requests);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> request) {
        return (GlideRequest<TranscodeType>) super.thumbnail(request);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int maxRetries) {
        // The argument is passed through unchanged; here it is constrained only to be 0 or more.
        return (GlideRequest<TranscodeType>) super.timeout(maxRetries);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> transcodeClass, @NonNull Transformation<Y> transformation) {
        // Makes the transformation required: a decoded resource with no matching transformation
        // makes the load fail instead of being skipped.
        return (GlideRequest<TranscodeType>) super.transform(transcodeClass, transformation);
    }

    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Replaces earlier transformations rather than adding to them; to stack several, pass them
        // together to the varargs transform.
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionFactory) {
        // Sets the animation from placeholder to result; the ? super bound lets a transition built
        // for a supertype of TranscodeType be used.
        return (GlideRequest<TranscodeType>) super.transition(transitionFactory);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean isRequired) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(isRequired);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean isRequired) {
        // Passing true makes the load fail instead of fetching when the result is not already
        // cached.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(isRequired);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        // Chooses a separate thread pool for loads of animated resources.
        return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> key, @NonNull Y value) {
        // The type Y ties the value to the key, so an Option<Integer> takes only an Integer.
        return (GlideRequest<TranscodeType>) super.set(key, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> requests) {
        // List form of the varargs thumbnail: each builder in the list is a preview loaded
        // alongside this request.
        return (GlideRequest<TranscodeType>) super.thumbnail(requests);
    }

    /**
     * Same varargs shape as transforms: passing several Transformation<Bitmap> values raises an unchecked
     * warning at the call site.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations run in the order given, with each one's output feeding the next.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy key) {
        // Decides how a large source is scaled down while it is decoded, before any transformation
        // runs.
        return (GlideRequest<TranscodeType>) super.downsample(key);
    }

    /**
     * GlideRequests.as calls this constructor, passing the request manager itself as
     * requestManager.
     */
    public GlideRequest(@NonNull Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
