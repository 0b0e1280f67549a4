/*
 * Subclasses Glide's RequestOptions so that chained option calls keep the AppRequestOptions type
 * instead of falling back to the base class. Each override calls the matching super method and
 * casts its result. The cast holds because Glide's builders return either the same object or, once
 * autoClone() is in effect, a clone, and a clone keeps the runtime class. No fields are added, so
 * values, merging and locking behave exactly as in RequestOptions.
 */
package app.glide.options;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {


    /**
     * Performs the same merge as apply(), under another name and with a wildcard-typed parameter.
     */
    @NonNull
    @CheckResult
    public AppRequestOptions applyOptions(@NonNull BaseRequestOptions<?> other) {
        return (AppRequestOptions) super.apply(other);
    }

    /**
     * Copies every option that other has explicitly set onto this object, replacing any values
     * already held for those options.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions apply(@NonNull BaseRequestOptions other) {
        return (AppRequestOptions) super.apply(other);
    }

    /**
     * Locks this instance and makes later changes apply to a clone instead of throwing, so a
     * shared base object stays unchanged.
     */
    @NonNull
    @Override
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    /**
     * centerCrop scales the image to fill the target and crops the overflow; centerInside only
     * scales down so the whole image fits; circleCrop center-crops into a circle.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    /**
     * Returns an unlocked copy, which can be changed even when this instance is locked.
     */
    @Override
    @CheckResult
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions decode(@NonNull Class other) {
        return (AppRequestOptions) super.decode(other);
    }

    /**
     * Keeps bitmaps out of Bitmap.Config.HARDWARE, which matters when their pixels must be read or
     * drawn on a software canvas.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions disallowHardwareConfig() {
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    /**
     * Decides whether source data, transformed results, both or neither are written to the disk
     * cache, e.g. DiskCacheStrategy.NONE for none.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    /**
     * Drops every transformation set so far, including the default scaling ones.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    /**
     * Sets how the decoded image is sampled down toward the target size before any transformation
     * runs.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.encodeFormat(format);
    }

    /**
     * Quality from 0 to 100 used when transformed bitmaps are encoded for the disk cache.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int value) {
        return (AppRequestOptions) super.encodeQuality(value);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions error(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.error(drawable);
    }

    /**
     * The fallback is shown when the model passed to load is null, whereas error covers loads that
     * fail.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions fallback(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.fallback(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    /**
     * DecodeFormat.PREFER_RGB_565, for example, halves the memory per pixel compared with
     * ARGB_8888 when the image has no alpha.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions format(@NonNull DecodeFormat format) {
        return (AppRequestOptions) super.format(format);
    }

    /**
     * Selects the video frame at this time in microseconds, e.g. 2000000 for the frame at two
     * seconds.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions frame(@IntRange(from = 0L) long value) {
        return (AppRequestOptions) super.frame(value);
    }

    /**
     * Once locked, further changes throw unless autoClone() has been called.
     */
    @NonNull
    @Override
    public AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    /**
     * When true, the load fails instead of fetching from the source if the resource is not already
     * cached.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * The optional variants apply their transformation only to resource types that have one and
     * skip the rest, while the plain versions mark a transformation as required.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions optionalTransform(@NonNull Transformation transformation) {
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    /**
     * Loads at exactly width by height pixels instead of the target view's size; override(int)
     * below uses one value for both.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return (AppRequestOptions) super.set(option, value);
    }

    /**
     * The key is mixed into the cache key, so changing it, e.g. to a file's modification time,
     * forces a fresh load instead of a cache hit.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions signature(@NonNull Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    /**
     * Scales the target size, e.g. 0.5 on a 400x200 target loads at 200x100.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float value) {
        return (AppRequestOptions) super.sizeMultiplier(value);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions theme(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions timeout(@IntRange(from = 0L) int value) {
        return (AppRequestOptions) super.timeout(value);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions transform(@NonNull Transformation transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @SuppressWarnings({"unchecked", "varargs"})
    @SafeVarargs
    @Override
    @Deprecated
    @NonNull
    @CheckResult
    public final AppRequestOptions transforms(@NonNull Transformation... transformations) {
        return (AppRequestOptions) super.transforms(transformations);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions useAnimationPool(boolean toggle) {
        return (AppRequestOptions) super.useAnimationPool(toggle);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions error(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions fallback(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.fallback(resourceId);
    }

    /**
     * Applies the transformation only to resources of resourceClass and leaves loads that decode
     * to other types untouched.
     */
    @Override
    @NonNull
    @CheckResult
    public <T> AppRequestOptions optionalTransform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return (AppRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions override(int size) {
        return (AppRequestOptions) super.override(size);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions placeholder(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    /**
     * Chains several transformations into one that runs them in order, e.g. a crop followed by
     * rounded corners.
     */
    @SafeVarargs
    @SuppressWarnings({"unchecked", "varargs"})
    @Override
    @NonNull
    @CheckResult
    public final AppRequestOptions transform(@NonNull Transformation... transformations) {
        return (AppRequestOptions) super.transform(transformations);
    }

    /**
     * Registers the transformation for resourceClass only and marks a transformation as required
     * for this load.
     */
    @NonNull
    @Override
    @CheckResult
    public <T> AppRequestOptions transform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return (AppRequestOptions) super.transform(resourceClass, transformation);
    }
}
