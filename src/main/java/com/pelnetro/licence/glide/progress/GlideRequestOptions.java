/*
 * Gives Glide request options a builder in which every chained call is typed as this class, so a
 * caller can keep chaining without losing the subtype. Each superclass builder method is
 * overridden to call a with- or apply-prefixed twin. That twin calls the superclass implementation
 * directly and casts the result back, so both names behave the same and neither recurses into the
 * other. Static factories start from a fresh instance and apply one setting. Six preset accessors
 * instead cache one shared instance each in static fields, built once with auto-clone enabled so
 * that later chained changes land on a copy.
 */
package com.pelnetro.licence.glide.progress;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Typed {@link RequestOptions}: every builder call returns this class, and the
 * shared preset instances are created lazily with auto-clone enabled.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Cached presets, one per preset accessor below. Each stays null until its accessor first
     * runs, and in the shown code it is only ever assigned while null, so it is never replaced
     * afterwards.
     */
    private static GlideRequestOptions fitCenterInstance;

    private static GlideRequestOptions centerInsideInstance;

    private static GlideRequestOptions centerCropInstance;

    private static GlideRequestOptions circleCropInstance;

    private static GlideRequestOptions noTransformInstance;

    private static GlideRequestOptions noAnimateInstance;

    @NonNull
    @CheckResult
    public static <T> GlideRequestOptions setOf(@NonNull Option<T> option, @NonNull T value) {
        // Builds a fresh instance on every call, so unlike the presets the result belongs to the
        // caller alone and can be changed further in place.
        return new GlideRequestOptions().withSet(option, value);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions centerCropOptions() {
        // Lazy initialisation: the first call builds and stores the preset, and every later call
        // returns that same object.
        if (centerCropInstance == null) {
            // Auto-clone is enabled last so that the crop lands on the stored object itself.
            // Enabling it first would make the crop call work on a copy, leaving the cached
            // instance without the crop.
            centerCropInstance = new GlideRequestOptions().withCenterCrop().withAutoClone();
        }
        // Callers share this object; because auto-clone is on, chaining more settings onto it
        // yields a copy rather than altering the preset for everyone else.
        return centerCropInstance;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions fitCenterOptions() {
        if (fitCenterInstance == null) {
            // Same build-once pattern as the center-crop preset, with fit-center applied before
            // auto-clone is turned on.
            fitCenterInstance = new GlideRequestOptions().withFitCenter().withAutoClone();
        }
        return fitCenterInstance;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions centerInsideOptions() {
        if (centerInsideInstance == null) {
            // Center-inside is set before auto-clone for the same ordering reason as the other
            // presets.
            centerInsideInstance = new GlideRequestOptions().withCenterInside().withAutoClone();
        }
        return centerInsideInstance;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions circleCropOptions() {
        if (circleCropInstance == null) {
            // Circle crop is applied to the instance first, and only then is auto-clone enabled on
            // it.
            circleCropInstance = new GlideRequestOptions().withCircleCrop().withAutoClone();
        }
        return circleCropInstance;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions noAnimateOptions() {
        if (noAnimateInstance == null) {
            // Animation is disabled before auto-clone so the stored preset keeps that setting.
            noAnimateInstance = new GlideRequestOptions().withNoAnimate().withAutoClone();
        }
        return noAnimateInstance;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions noTransformOptions() {
        if (noTransformInstance == null) {
            // The no-transform setting is recorded on the stored instance before auto-clone makes
            // further changes go to copies.
            noTransformInstance = new GlideRequestOptions().withNoTransform().withAutoClone();
        }
        return noTransformInstance;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions signatureOf(@NonNull Key key) {
        // The key becomes part of the request's signature; each call wraps it in a new, unshared
        // options object.
        return new GlideRequestOptions().withSignature(key);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions formatOf(@NonNull DecodeFormat format) {
        return new GlideRequestOptions().withFormat(format);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions decodeOf(@NonNull Class<?> resourceClass) {
        // Restricts decoding to the given resource class on a new instance.
        return new GlideRequestOptions().withDecode(resourceClass);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        return new GlideRequestOptions().withDownsample(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions transformOf(@NonNull Transformation<Bitmap> transformation) {
        // Applies a single bitmap transformation; for several at once, use the varargs transform
        // on an instance.
        return new GlideRequestOptions().withTransform(transformation);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions priorityOf(@NonNull Priority priority) {
        return new GlideRequestOptions().withPriority(priority);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions placeholderOf(@Nullable Drawable drawable) {
        return new GlideRequestOptions().withPlaceholder(drawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new GlideRequestOptions().withEncodeFormat(format);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions frameOf(@IntRange(from = 0) long frame) {
        // The frame is a long and annotated as non-negative; the value is handed on to the
        // superclass unchanged.
        return new GlideRequestOptions().withFrame(frame);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions overrideOf(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        // Two-argument form: width and height are passed separately, both annotated as
        // non-negative.
        return new GlideRequestOptions().withOverride(width, height);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions placeholderResOf(@DrawableRes int resourceId) {
        // Takes a drawable resource id rather than a Drawable; the Drawable form is placeholderOf.
        return new GlideRequestOptions().withPlaceholderRes(resourceId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions skipMemoryCacheOf(boolean skip) {
        return new GlideRequestOptions().withSkipMemoryCache(skip);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
        return new GlideRequestOptions().withDiskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions encodeQualityOf(@IntRange(from = 0, to = 100) int quality) {
        // Quality is annotated to lie between 0 and 100 inclusive and is passed through without
        // any check here.
        return new GlideRequestOptions().withEncodeQuality(quality);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions overrideOf(@IntRange(from = 0) int size) {
        // Overload of overrideOf with one size, which Glide applies as both width and height, so
        // overrideOf(200) targets a 200 by 200 size.
        return new GlideRequestOptions().withOverrideSize(size);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions sizeMultiplierOf(@FloatRange(from = 0.0d, to = 1.0d) float multiplier) {
        // The multiplier is annotated to lie between 0.0 and 1.0; for example, 0.5 asks for half
        // the target dimensions.
        return new GlideRequestOptions().withSizeMultiplier(multiplier);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions timeoutOf(@IntRange(from = 0) int timeout) {
        // The timeout is annotated as non-negative and is forwarded without validation in this
        // class.
        return new GlideRequestOptions().withTimeout(timeout);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions errorResOf(@DrawableRes int resourceId) {
        return new GlideRequestOptions().withErrorRes(resourceId);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions errorOf(@Nullable Drawable drawable) {
        // A null drawable is allowed by the annotation and is passed through to the superclass as
        // is.
        return new GlideRequestOptions().withError(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions applyTheme(@Nullable Resources.Theme theme) {
        // Calls the superclass directly instead of this.theme, which would loop back here. The
        // cast relies on the superclass returning this object or a copy of it, either of which
        // keeps this runtime class.
        return (GlideRequestOptions) super.theme(theme);
    }

    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions applyOptionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Class-specific optional transform. The type parameter ties the transformation to the
        // resource class, so a Transformation<Bitmap> must be paired with Bitmap.class.
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @SafeVarargs
    public final GlideRequestOptions applyTransforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transform(transformations);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions applyOptions(@NonNull BaseRequestOptions<?> options) {
        // Merges the settings of another options object into this one through the superclass's
        // apply. This is the path the apply override below delegates to.
        return (GlideRequestOptions) super.apply(options);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions withSet(@NonNull Option<Y> option, @NonNull Y value) {
        // The shared type parameter Y makes the compiler check that the value matches the option's
        // declared type.
        return (GlideRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withSignature(@NonNull Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withFormat(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withPriority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withFrame(@IntRange(from = 0) long frame) {
        return (GlideRequestOptions) super.frame(frame);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withOverride(int width, int height) {
        // Unlike overrideOf, this twin carries no range annotations on width or height, so any int
        // reaches the superclass.
        return (GlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withSizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float multiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(multiplier);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withPlaceholderRes(@DrawableRes int resourceId) {
        // Resource-id overload; withPlaceholder takes a Drawable instead, and the two differ only
        // in which superclass overload they reach.
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withPlaceholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withSkipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withDecode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withEncodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withOverrideSize(int size) {
        // Single-size counterpart of withOverride, reaching the one-argument superclass override.
        return (GlideRequestOptions) super.override(size);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withFallbackRes(@DrawableRes int resourceId) {
        // Resource-id fallback; withFallback below is the Drawable variant that accepts null.
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withFallback(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withErrorRes(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withError(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withCircleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withFitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withCenterInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withCenterCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withOptionalCircleCrop() {
        // The optional crop variants reach the superclass's optional forms, distinct from the
        // plain crop methods above them.
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withOptionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withOptionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withOptionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withNoTransform() {
        // This twin is the one the no-transform preset uses when it is first built.
        return (GlideRequestOptions) super.dontTransform();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withOptionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions withClassTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Named withClassTransform because withTransform is already taken by the single-bitmap
        // form; this one pairs a resource class with its transformation.
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withNoAnimate() {
        // Used by the no-animate preset and by the dontAnimate override below.
        return (GlideRequestOptions) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withTimeout(@IntRange(from = 0) int timeout) {
        return (GlideRequestOptions) super.timeout(timeout);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withOnlyRetrieveFromCache(boolean onlyFromCache) {
        // Forwards the flag unchanged; a value of false leaves ordinary loading allowed.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyFromCache);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withoutHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    @Deprecated
    @SafeVarargs
    public final GlideRequestOptions withTransforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withUnlimitedSourceGeneratorsPool(boolean enabled) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(enabled);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions withAnimationPool(boolean enabled) {
        return (GlideRequestOptions) super.useAnimationPool(enabled);
    }

    @CheckResult
    public GlideRequestOptions copy() {
        // Calls the superclass clone directly, bypassing the clone override below, so the two
        // never call each other in a loop.
        return (GlideRequestOptions) super.clone();
    }

    @NonNull
    public GlideRequestOptions locked() {
        // Returns the locked options through the superclass lock; the lock override further down
        // routes here.
        return (GlideRequestOptions) super.lock();
    }

    @NonNull
    public GlideRequestOptions withAutoClone() {
        // The presets call this after applying their single setting. Its position at the end of
        // each build chain is what keeps the shared instances unchanged by callers.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Each override from here to the end forwards to its prefixed twin, so the superclass's
        // builder methods also return this class when a caller chains through them.
        return applyOptions(options);
    }

    @Override
    @NonNull
    public GlideRequestOptions autoClone() {
        // Routes back to withAutoClone, which reaches the superclass directly, so there is no
        // recursion.
        return withAutoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions centerCrop() {
        return withCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions centerInside() {
        return withCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions circleCrop() {
        return withCircleCrop();
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        // Narrows the return type to this class through a covariant override, which saves callers
        // a cast after cloning.
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        // Decoding preference forwards to withDecode, keeping the with-name and the plain name in
        // step.
        return withDecode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions disallowHardwareConfig() {
        return withoutHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return withDiskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions dontAnimate() {
        // A call to dontAnimate on this class ends in the same superclass method the no-animate
        // preset uses.
        return withNoAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions dontTransform() {
        return withNoTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return withDownsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return withEncodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return withEncodeQuality(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions error(@DrawableRes int resourceId) {
        return withErrorRes(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions error(@Nullable Drawable drawable) {
        // Both error overloads stay distinct through their parameter types: the int one reaches
        // withErrorRes and the Drawable one reaches withError.
        return withError(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fallback(@DrawableRes int resourceId) {
        return withFallbackRes(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fallback(@Nullable Drawable drawable) {
        return withFallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fitCenter() {
        return withFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions format(@NonNull DecodeFormat format) {
        return withFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions frame(@IntRange(from = 0) long frame) {
        return withFrame(frame);
    }

    @Override
    @NonNull
    public GlideRequestOptions lock() {
        // Overrides lock only to narrow the return type; locked performs the superclass call.
        return locked();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions onlyRetrieveFromCache(boolean onlyFromCache) {
        return withOnlyRetrieveFromCache(onlyFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterCrop() {
        return withOptionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterInside() {
        return withOptionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCircleCrop() {
        return withOptionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalFitCenter() {
        return withOptionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return withOptionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // This two-argument overload forwards to applyOptionalTransform, while the single-argument
        // one above forwards to withOptionalTransform.
        return applyOptionalTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(int size) {
        // One-size override, kept apart from the width-and-height form below by its arity.
        return withOverrideSize(size);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(int width, int height) {
        return withOverride(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder(@DrawableRes int resourceId) {
        // The resource-id overload reaches withPlaceholderRes; the Drawable overload below reaches
        // withPlaceholder.
        return withPlaceholderRes(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
        return withPlaceholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return withPriority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Preserves the generic pairing of option and value while returning this class.
        return withSet(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions signature(@NonNull Key key) {
        return withSignature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float multiplier) {
        return withSizeMultiplier(multiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return withSkipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
        // Forwards to applyTheme, which alone calls the superclass theme.
        return applyTheme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions timeout(@IntRange(from = 0) int timeout) {
        return withTimeout(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Single-transformation overload; the class-paired and varargs overloads follow.
        return withTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Forwards to withClassTransform, whose different name avoids clashing with
        // withTransform's parameter list.
        return withClassTransform(resourceClass, transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return applyTransforms(transformations);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Kept deprecated to mirror the superclass. The call forwards to withTransforms, which is
        // also deprecated and final.
        return withTransforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions useAnimationPool(boolean enabled) {
        // Forwards the animation-pool flag unchanged through withAnimationPool.
        return withAnimationPool(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean enabled) {
        // Last override in the chain; it forwards the source-generator pool flag to its twin like
        // the rest.
        return withUnlimitedSourceGeneratorsPool(enabled);
    }
}
