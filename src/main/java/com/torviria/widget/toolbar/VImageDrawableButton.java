/*
 * A TextView that shows either its text or a single image drawable. The image is placed by an
 * ImageView-like ScaleType and drawn on top of the text in onDraw. Setting non-empty text drops
 * the image, and setting a non-null image clears the text. setImageDrawableByAnim and
 * setTextByAnim keep both present during a cross-fade, run by one lazily built FadeAnimator whose
 * listeners scale text-color alpha and drawable alpha. setFrame computes the drawable bounds and
 * matrix, while attach, visibility and focus callbacks feed updateAnimationState, which starts,
 * stops or hides an Animatable image.
 */
package com.torviria.widget.toolbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.RemotableViewMethod;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import uikit.core.common.utils.MotionUtils;
import app.util.ReflectionUtils;
import uikit.core.anim.fade.FadeAnimator;

public class VImageDrawableButton extends TextView {

    /**
     * Cubic-bezier easing that ensureAnimator assigns to every text and drawable phase of the fade
     * animator.
     */
    public static final Interpolator EASE_INTERPOLATOR = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);

    @Nullable
    public Drawable imageDrawable = null;
    /**
     * A positive value overrides the drawable's intrinsic width in getDrawableSize, and 0 or less
     * falls back to the intrinsic value; customHeight works the same way.
     */
    public int customWidth = 0;
    public int customHeight = 0;
    /**
     * When true, drawable visibility follows only this view's own visibility, and
     * updateAnimationState leaves drawable visibility alone.
     */
    public boolean compatVisibility = false;

    /**
     * Stays false until the first setFrame; before that updateDrawableBounds returns early,
     * because the view has no size yet.
     */
    public boolean laidOut = false;
    /**
     * Null means the image is drawn with no transform; otherwise it points at workMatrix.
     */
    public Matrix imageMatrix = null;
    public Matrix workMatrix = new Matrix();

    /**
     * Scratch rectangles refilled by the FIT_* branch of updateDrawableBounds and passed to
     * setRectToRect.
     */
    public final RectF sourceRect = new RectF();
    public final RectF targetRect = new RectF();

    public int defaultAlpha = 255;
    public boolean hasTintList = false;
    public boolean hasTintMode = false;
    /**
     * The drawable's own alpha, captured by setImageDrawableByAnim. Fade fractions are multiplied
     * by it, and it is written back when the image is removed at the end of a fade.
     */
    public int savedAlpha = 255;

    public boolean attachedToWindow = false;
    /**
     * Starts as GONE, so the image counts as inactive until a callback reports VISIBLE;
     * setVisibility and onVisibilityChanged also write this field.
     */
    public int windowVisibility = View.GONE;
    public boolean windowFocused = false;
    /**
     * The active state last applied by updateAnimationState, so start, stop and visibility calls
     * happen only when it flips.
     */
    public boolean drawableActive = false;
    /**
     * Set when a fade starts an Animatable image and cleared by stopDrawableAnimation; only then
     * does updateAnimationState restart or stop it.
     */
    public boolean animationStarted = false;

    public FadeAnimator imageAnimator;

    /**
     * Listeners are created once and reused; each animated call installs its pair into the shared
     * animator config.
     */
    public FadeAnimator.Listener imageFadeTextListener;
    public FadeAnimator.Listener imageFadeDrawableListener;

    public FadeAnimator.Listener textSwapTextListener;
    public FadeAnimator.Listener textSwapDrawableListener;
    /**
     * Text waiting to be shown by setTextByAnim; it is read when the text phase starts, so a
     * second call before then replaces it.
     */
    private CharSequence textSwapText;

    /**
     * Full-opacity text colors cached by the setTextColor overrides and restored when a text fade
     * finishes.
     */
    public ColorStateList textColors;

    /**
     * Size used for layout and bounds: custom or intrinsic, and -1 for both when there is no
     * image.
     */
    public int drawableWidth;
    public int drawableHeight;

    /**
     * Controls how the image should be resized or moved to match the size
     * of this view.
     */
    public ScaleType scaleType;

    public VImageDrawableButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VImageDrawableButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // Apps targeting below Android N get the older visibility handling described at the
        // compatVisibility field.
        compatVisibility = getContext().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.N;
        scaleType = ScaleType.FIT_CENTER;
    }

    /**
     * Maps a fade fraction to text color. A negative value removes the text and restores the
     * cached colors, and 1 or more restores the colors. Values in between keep the default color's
     * RGB and scale only its alpha, so state-specific colors are not shown mid-fade.
     */
    public static void applyTextAlpha(final VImageDrawableButton object, final float value) {
        final int color = object.textColors.getDefaultColor();

        if (value < 0) {
            // Goes through the setText override with empty text, so the image is not cleared.
            object.setText(null);
            object.superSetTextColor(object.textColors);
        } else if (value >= 1.0f) {
            object.superSetTextColor(object.textColors);
        } else {
            final Interpolator interpolator = MotionUtils.INTERPOLATOR;
            // Example: default alpha 255 and value 0.4 give (int) 102.0 = 102.
            object.superSetTextColor(Color.argb((int) (value * Color.alpha(color)),
                    Color.red(color), Color.green(color), Color.blue(color)));
        }
    }

    public static void applyDrawableAlpha(final VImageDrawableButton object, final float value) {
        object.setDrawableAlpha(value);
    }

    public static void applyText(final VImageDrawableButton object, final CharSequence value, final BufferType bufferType) {
        object.superSetText(value, bufferType);
    }

    /**
     * The drawable counterpart of applyTextAlpha: a negative value removes the image, and any
     * other value sets its alpha to savedAlpha times the value.
     */
    private void setDrawableAlpha(final float value) {
        if (imageDrawable == null) {
            return;
        }

        if (value < 0) {
            stopDrawableAnimation();

            final Drawable dra = imageDrawable;
            // The drawable is detached first, then its alpha is reset to savedAlpha so the removed
            // object keeps its pre-fade alpha.
            setImageDrawable(null);
            dra.setAlpha(savedAlpha);
        } else {
            // A value of exactly 0 is what the image fade's start callback passes; it starts an
            // Animatable image that is not already running.
            if (value == 0) {
                if (!(imageDrawable instanceof Animatable) || !((Animatable) imageDrawable).isRunning()) {
                    if (imageDrawable instanceof Animatable) {
                        animationStarted = true;
                        ((Animatable) imageDrawable).start();
                    }
                }
            }

            // Example: savedAlpha 255 and value 0.5 give (int) 127.5 = 127.
            imageDrawable.setAlpha((int) (savedAlpha * value));
        }
    }

    /**
     * Swaps the image without touching the text, which is why the animated paths call it directly.
     * The old drawable is stopped, unhooked and hidden, and the new one gets the callback, layout
     * direction, state, visibility, size and bounds. A size change requests layout.
     */
    private void setImageDrawableOnly(@Nullable final Drawable drawable) {
        if (imageDrawable == drawable) {
            return;
        }

        stopDrawableAnimation();

        boolean sameDrawable = false;
        final int oldWidth = drawableWidth;
        final int oldHeight = drawableHeight;
        if (imageDrawable != null) {
            sameDrawable = imageDrawable == drawable;
            // Clearing the callback and unscheduling stop the old drawable from invalidating or
            // animating this view.
            imageDrawable.setCallback(null);
            unscheduleDrawable(imageDrawable);

            // Clean up the previous image
            if (!compatVisibility && !sameDrawable && isAttachedToWindow()) {
                imageDrawable.setVisible(false, false);
            }
        }

        imageDrawable = drawable;
        if (imageDrawable != null) {
            imageDrawable.setCallback(this);
            // Layout direction is applied through ReflectionUtils rather than a direct call.
            ReflectionUtils.invoke(imageDrawable, "setLayoutDirection", new Class[]{int.class}, new Object[]{getLayoutDirection()});
            if (imageDrawable.isStateful()) {
                imageDrawable.setState(getDrawableState());
            }
            if (!sameDrawable || compatVisibility) {
                // Without compat, the image is visible only when the view is attached, its window
                // is VISIBLE and it is shown; the second argument to setVisible restarts
                // animations.
                final boolean visible = compatVisibility ? getVisibility() == View.VISIBLE :
                        isAttachedToWindow() && getWindowVisibility() == View.VISIBLE && isShown();
                imageDrawable.setVisible(visible, true);
            }

            // Custom width and height take precedence over the drawable's intrinsic size.
            final int[] size = getDrawableSize(imageDrawable);
            drawableWidth = size[0];
            drawableHeight = size[1];

            if (imageDrawable != null && (hasTintList || hasTintMode)) {
                final Drawable mutated = imageDrawable.mutate();
                imageDrawable = mutated;
                hasTintList = true;
                hasTintMode = true;
                final Interpolator interpolator = MotionUtils.INTERPOLATOR;
                if (mutated != null) {
                    final Drawable untinted = mutated.mutate();
                    untinted.setTintList(null);
                    untinted.setTintMode(null);
                }
                if (imageDrawable.isStateful()) {
                    imageDrawable.setState(getDrawableState());
                }
            }

            // Does nothing until the first setFrame; after that, bounds follow the new size.
            updateDrawableBounds();
        } else {
            // -1 marks the absence of an image in the size comparison below and in
            // invalidateDrawable.
            drawableHeight = -1;
            drawableWidth = -1;
        }

        // Layout is requested only when the measured image size changed; otherwise a redraw is
        // enough.
        if ((oldWidth != drawableWidth) || (oldHeight != drawableHeight)) {
            requestLayout();
        }

        invalidate();
    }

    /**
     * The image is active only while attached, VISIBLE and window-focused. The state is compared
     * and changed under a lock on this view.
     */
    public void updateAnimationState() {
        final boolean active = this.attachedToWindow && this.windowVisibility == View.VISIBLE && this.windowFocused;
        synchronized (this) {
            if (drawableActive == active) {
                return;
            }
            this.drawableActive = active;

            // Only an animation begun by a fade is resumed or paused here; an idle Animatable is
            // not started.
            if (animationStarted && (imageDrawable instanceof Animatable)) {
                if (active) {
                    ((Animatable) imageDrawable).start();
                } else {
                    ((Animatable) imageDrawable).stop();
                }
            }

            if ((imageDrawable != null) && !compatVisibility) {
                imageDrawable.setVisible(active, false);
            }
        }
    }

    @Override
    public void drawableHotspotChanged(final float x, final float y) {
        // The touch hotspot is forwarded so hotspot-aware image drawables follow the touch point
        // like the background.
        super.drawableHotspotChanged(x, y);

        if (imageDrawable != null) {
            imageDrawable.setHotspot(x, y);
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        final Drawable dra = imageDrawable;
        if ((dra != null) && dra.isStateful()) {
            // The view redraws only when setState reports that the image's appearance changed.
            if (dra.setState(getDrawableState())) {
                invalidateDrawable(dra);
            }
        }
    }

    /**
     * Sets the image bounds and imageMatrix from the content box (size minus padding) and the
     * scale type, much like ImageView.
     */
    public final void updateDrawableBounds() {
        if (imageDrawable == null || !laidOut) {
            return;
        }

        final int dw = drawableWidth;
        final int dh = drawableHeight;
        final int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        final int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // True when each known dimension already equals the content size, so no transform is
        // needed.
        final boolean fitDrawable = (dw < 0 || vw == dw) && (dh < 0 || vh == dh);
        // With an unknown or zero size (an intrinsic -1, for example) or FIT_XY, the drawable is
        // stretched over the whole content box.
        if ((dw <= 0) || (dh <= 0) || (ScaleType.FIT_XY == this.scaleType)) {
            imageDrawable.setBounds(0, 0, vw, vh);
            imageMatrix = null;
            return;
        }

        // We need to do the scaling ourself, so have the drawable use its native
        // size.
        imageDrawable.setBounds(0, 0, dw, dh);

        // MATRIX uses whatever workMatrix currently holds, and an identity matrix is treated as
        // none.
        if (ScaleType.MATRIX == this.scaleType) {
            if (workMatrix.isIdentity()) {
                imageMatrix = null;
            } else {
                imageMatrix = workMatrix;
            }
            return;
        }
        if (fitDrawable) {
            imageMatrix = null;
            return;
        }

        if (ScaleType.CENTER_NOSCALE == this.scaleType) {
            // Example: a 100 by 60 content box with a 40 by 20 image gives a translate of (30,
            // 20).
            workMatrix.setTranslate(Math.round((vw - dw) * 0.5f),
                    Math.round((vh - dh) * 0.5f));
            imageMatrix = workMatrix;
        } else if (ScaleType.CENTER_CROP == this.scaleType) {
            float scale;
            float dx = 0, dy = 0;

            // Example: image 200 by 100 in a 100 by 100 box: 20000 > 10000, so scale = 1 and dx =
            // -50, cropping 50 px on each side.
            if (dw * vh > vw * dh) {
                scale = (float) vh / dh;
                dx = (vw - dw * scale) * 0.5f;
            } else {
                scale = (float) vw / dw;
                dy = (vh - dh * scale) * 0.5f;
            }

            workMatrix.setScale(scale, scale);
            workMatrix.postTranslate(Math.round(dx), Math.round(dy));
            imageMatrix = workMatrix;
        } else if (ScaleType.CENTER_INSIDE == this.scaleType) {
            float scale;
            float dx;
            float dy;

            if (dw <= vw && dh <= vh) {
                scale = 1.0f;
            } else {
                // Example: image 200 by 100 in a 100 by 100 box: scale = min(0.5, 1.0) = 0.5, dx =
                // 0, dy = round(25) = 25.
                scale = Math.min((float) vw / (float) dw, (float) vh / (float) dh);
            }

            dx = Math.round((vw - dw * scale) * 0.5f);
            dy = Math.round((vh - dh * scale) * 0.5f);

            workMatrix.setScale(scale, scale);
            workMatrix.postTranslate(dx, dy);
            imageMatrix = workMatrix;
        } else {
            // Generate the required transform.
            Matrix.ScaleToFit scaleToFit = Matrix.ScaleToFit.FILL;

            if (ScaleType.FIT_XY == this.scaleType) {
                scaleToFit = Matrix.ScaleToFit.FILL;
            } else if ((ScaleType.FIT_START == this.scaleType) || (ScaleType.FIT_START_CENTER_NOSCALE == this.scaleType)) {
                scaleToFit = Matrix.ScaleToFit.START;
            } else if (ScaleType.FIT_CENTER == this.scaleType) {
                scaleToFit = Matrix.ScaleToFit.CENTER;
            } else if ((ScaleType.FIT_END == this.scaleType) || (ScaleType.FIT_END_CENTER_NOSCALE == this.scaleType)) {
                scaleToFit = Matrix.ScaleToFit.END;
            }

            sourceRect.set(0, 0, dw, dh);
            targetRect.set(0, 0, vw, vh);
            if (ScaleType.FIT_START_CENTER_NOSCALE == this.scaleType) {
                // The NOSCALE variants target a rectangle the image's own size, centered
                // vertically, so the mapping is a pure translation. Example: vh 100 and dh 40 give
                // top 30 and bottom 70.
                targetRect.set(0, (int) ((vh - dh) * 0.5f), dw, (int) ((vh + dh) * 0.5f));
            } else if (ScaleType.FIT_END_CENTER_NOSCALE == this.scaleType) {
                targetRect.set(vw - dw, (int) ((vh - dh) * 0.5f), vw, (int) ((vh + dh) * 0.5f));
            }
            workMatrix.setRectToRect(sourceRect, targetRect, scaleToFit);
            imageMatrix = workMatrix;
        }
    }

    /**
     * Builds the single shared animator on first use, with 250 ms, no delay and ease interpolation
     * for every phase; listeners are filled in later by each animated call.
     */
    public final void ensureAnimator() {
        if (imageAnimator != null) {
            return;
        }

        final FadeAnimator.Config params = new FadeAnimator.Config();
        params.imageTextDelay = 0;
        params.imageDrawableDelay = 0;
        params.imageTextDuration = 250;
        params.imageDrawableDuration = 250;
        params.imageTextInterpolator = EASE_INTERPOLATOR;
        params.imageDrawableInterpolator = EASE_INTERPOLATOR;
        params.textTextDelay = 0;
        params.textDrawableDelay = 0;
        params.textTextDuration = 250;
        params.textDrawableDuration = 250;
        params.textTextInterpolator = EASE_INTERPOLATOR;
        params.textDrawableInterpolator = EASE_INTERPOLATOR;

        imageAnimator = new FadeAnimator(params);
    }

    /**
     * Returns {width, height}. Each dimension is taken separately, so one can be custom and the
     * other intrinsic.
     */
    public final int[] getDrawableSize(final Drawable drawable) {
        final int desiredWidth;
        if (customWidth > 0) {
            desiredWidth = (int) customWidth;
        } else {
            desiredWidth = drawable.getIntrinsicWidth();
        }

        final int desiredHeight;
        if (customHeight > 0) {
            desiredHeight = (int) customHeight;
        } else {
            desiredHeight = drawable.getIntrinsicHeight();
        }

        return new int[]{desiredWidth, desiredHeight};
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports Button as the class name, so accessibility services treat the view as a button.
        return Button.class.getName();
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    /**
     * Clearing animationStarted keeps updateAnimationState from restarting the drawable later.
     */
    public void stopDrawableAnimation() {
        if ((imageDrawable instanceof Animatable) && ((Animatable) imageDrawable).isRunning() && (imageDrawable instanceof Animatable)) {
            animationStarted = false;
            ((Animatable) imageDrawable).stop();
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Overlapping rendering is reported only when the background has a current drawable.
        return getBackground() != null && getBackground().getCurrent() != null;
    }

    @Override
    public void invalidateDrawable(final Drawable drawable) {
        // Other drawables, such as the background, are handled by TextView.
        if (drawable != imageDrawable) {
            super.invalidateDrawable(drawable);
            return;
        }

        // If the image's size changed, for example after a custom width was set, the bounds are
        // recomputed; passing null with no image just redraws.
        if (drawable != null) {
            final int[] size = getDrawableSize(drawable);
            final int w = size[0];
            final int h = size[1];

            if ((w != drawableWidth) || (h != drawableHeight)) {
                drawableWidth = w;
                drawableHeight = h;
                updateDrawableBounds();
            }
        }

        invalidate();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();

        if (imageDrawable != null) {
            imageDrawable.jumpToCurrentState();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach only update the flag; updateAnimationState decides whether to start or
        // stop the image.
        attachedToWindow = true;
        updateAnimationState();
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        updateAnimationState();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // The text is drawn first, so the image paints over it.
        super.onDraw(canvas);
        if (imageDrawable == null) {
            return;
        }
        if (drawableWidth == 0 || drawableHeight == 0) {
            return;
        }

        // Fast path: with no matrix and no top or left padding, the drawable's bounds already sit
        // at the origin.
        if ((imageMatrix == null) && (getPaddingTop() == 0) && (getPaddingLeft() == 0)) {
            imageDrawable.draw(canvas);
        } else {
            // Saving and restoring to the recorded count undoes the padding translation and the
            // matrix before TextView's later drawing.
            final int saveCount = canvas.getSaveCount();
            canvas.save();

            canvas.translate(getPaddingLeft(), getPaddingTop());
            if (imageMatrix != null) {
                canvas.concat(imageMatrix);
            }
            imageDrawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void onRtlPropertiesChanged(final int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);

        if (imageDrawable != null) {
            ReflectionUtils.invoke(imageDrawable, "setLayoutDirection", new Class[]{int.class}, new Object[]{layoutDirection});
        }
    }

    @Override
    public void onVisibilityAggregated(final boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        updateAnimationState();
    }

    @Override
    public void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility of this view or an ancestor is stored in the same field as window
        // visibility.
        windowVisibility = visibility;
        updateAnimationState();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus deactivates the image too.
        windowFocused = hasWindowFocus;
        updateAnimationState();
    }

    @Override
    public void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // A VISIBLE window whose view is not shown is recorded as GONE, so the image stays
        // inactive.
        windowVisibility = (visibility == View.VISIBLE && !isShown()) ? View.GONE : visibility;
        updateAnimationState();
    }

    @Override
    public boolean setFrame(final int l, final int t, final int r, final int b) {
        final boolean changed = super.setFrame(l, t, r, b);
        // The first layout pass enables bounds computation; every frame change recomputes it for
        // the new size.
        laidOut = true;
        updateDrawableBounds();
        return changed;
    }

    public void setImageDrawable(@Nullable final Drawable drawable) {
        // Text is cleared before the image is set; setText with null does not clear the image, so
        // the two never recurse.
        if (drawable != null) {
            setText(null);
        }
        setImageDrawableOnly(drawable);
    }

    /**
     * Cross-fades from text to the image. The drawable is installed at alpha 0 next to the current
     * text. Then the text listener fades the text and removes it at the end, and the drawable
     * listener fades the image up to savedAlpha.
     */
    public void setImageDrawableByAnim(final Drawable drawable) {
        if (drawable == null) {
            setImageDrawable(null);
            return;
        }

        // The caller's alpha is saved before being zeroed, so it can be the fade's target and be
        // restored later.
        savedAlpha = drawable.getAlpha();
        drawable.setAlpha(0);
        setImageDrawableOnly(drawable);

        if (imageFadeTextListener == null) {
            imageFadeTextListener = new FadeAnimator.Listener() {

                @Override
                public void onAnimationEnd(final Animator animation) {
                    // At the end of the image fade the text is removed and its full colors
                    // restored.
                    applyTextAlpha(VImageDrawableButton.this, -1);
                }

                @Override
                public void onAnimationStart(final Animator animation) {
                    applyTextAlpha(VImageDrawableButton.this, 1);
                }

                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    final float tempAlpha = (float) animation.getAnimatedValue("alpha");
                    applyTextAlpha(VImageDrawableButton.this, tempAlpha);
                }
            };
        }

        if (imageFadeDrawableListener == null) {
            imageFadeDrawableListener = new FadeAnimator.Listener() {

                @Override
                public void onAnimationEnd(final Animator animation) {
                    applyDrawableAlpha(VImageDrawableButton.this, 1);
                }

                @Override
                public void onAnimationStart(final Animator animation) {
                    // Alpha 0 at start also starts an Animatable image, through setDrawableAlpha.
                    applyDrawableAlpha(VImageDrawableButton.this, 0);
                }

                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    final float tempAlpha = (float) animation.getAnimatedValue("alpha");
                    applyDrawableAlpha(VImageDrawableButton.this, tempAlpha);
                }
            };
        }

        ensureAnimator();
        // The shared config is given this pair of listeners before each run, replacing any earlier
        // image listeners.
        final FadeAnimator animator = imageAnimator;
        final FadeAnimator.Listener textListener = imageFadeTextListener;
        final FadeAnimator.Listener drawableListener = imageFadeDrawableListener;
        {
            final FadeAnimator.Config params = animator.config;
            params.imageTextListener = textListener;
            params.imageDrawableListener = drawableListener;
        }

        // 显现动画
        animator.showImage(true, true, true);
    }

    /**
     * Changing the custom size requests layout and re-measures the current image through
     * invalidateDrawable; a null image just redraws.
     */
    public void setImageDrawableHeight(final int height) {
        if (this.customHeight != height) {
            this.customHeight = height;
            requestLayout();
            invalidateDrawable(imageDrawable);
        }
    }

    public void setImageDrawableWidth(final int width) {
        if (this.customWidth != width) {
            this.customWidth = width;
            requestLayout();
            invalidateDrawable(imageDrawable);
        }
    }

    public void setScaleType(final ScaleType scaleType) {
        if (scaleType == null) {
            // Null is rejected, because updateDrawableBounds compares against the current scale
            // type.
            throw new NullPointerException();
        }

        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;

            // The new scale type takes effect when the relayout calls setFrame, which recomputes
            // the bounds.
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // Only non-empty text removes the image, so clearing the text leaves the image in place.
        if (!TextUtils.isEmpty(text)) {
            setImageDrawable(null);
        }
        super.setText(text, type);
    }

    /**
     * Cross-fades from the image to new text. At the text phase's start the text color goes to
     * alpha 0 and the pending text is set without clearing the image. The drawable listener fades
     * the image from savedAlpha and removes it at the end.
     */
    public void setTextByAnim(final CharSequence text) {
        textSwapText = text;
        if (textSwapTextListener == null) {
            textSwapTextListener = new FadeAnimator.Listener() {

                @Override
                public void onAnimationEnd(final Animator animation) {
                    applyTextAlpha(VImageDrawableButton.this, 1);
                }

                @Override
                public void onAnimationStart(final Animator animation) {
                    applyTextAlpha(VImageDrawableButton.this, 0);
                    // applyText bypasses the override, so the image survives until its own fade
                    // ends.
                    applyText(VImageDrawableButton.this, textSwapText, BufferType.NORMAL);
                }

                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    final float tempAlpha = (float) animation.getAnimatedValue("alpha");
                    applyTextAlpha(VImageDrawableButton.this, tempAlpha);
                }
            };
        }

        if (textSwapDrawableListener == null) {
            textSwapDrawableListener = new FadeAnimator.Listener() {

                @Override
                public void onAnimationEnd(final Animator animation) {
                    // At the end the image is detached and its saved alpha written back.
                    applyDrawableAlpha(VImageDrawableButton.this, -1);
                }

                @Override
                public void onAnimationStart(final Animator animation) {
                    // Starts the image at full savedAlpha; savedAlpha is still 255 unless
                    // setImageDrawableByAnim changed it.
                    applyDrawableAlpha(VImageDrawableButton.this, 1);
                }

                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    final float tempAlpha = (float) animation.getAnimatedValue("alpha");
                    applyDrawableAlpha(VImageDrawableButton.this, tempAlpha);
                }
            };
        }

        ensureAnimator();
        final FadeAnimator animator = imageAnimator;
        final FadeAnimator.Listener textListener = textSwapTextListener;
        final FadeAnimator.Listener drawableListener = textSwapDrawableListener;
        {
            final FadeAnimator.Config params = animator.config;
            params.textTextListener = textListener;
            params.textDrawableListener = drawableListener;
        }

        animator.showText();
    }

    @Override
    public void setTextColor(@ColorInt final int color) {
        // The color the TextView now holds is cached for restoring after fades; both overloads do
        // this.
        super.setTextColor(color);
        textColors = getTextColors();
    }

    @Override
    public void setTextColor(final ColorStateList colors) {
        super.setTextColor(colors);
        textColors = getTextColors();
    }

    @Override
    @RemotableViewMethod
    public void setVisibility(final int v) {
        super.setVisibility(v);
        // The view's own visibility shares the windowVisibility field with the other visibility
        // callbacks.
        windowVisibility = v;
        updateAnimationState();
    }

    /**
     * Returns whether the specified drawable was registered with the host view.
     *
     * @param drawable The drawable to check.
     * @return Whether the specified drawable was registered with the host view.
     */
    @Override
    public boolean verifyDrawable(final Drawable drawable) {
        // Accepting the image lets its invalidate and schedule callbacks reach this view.
        return imageDrawable == drawable || super.verifyDrawable(drawable);
    }

    /**
     * Image placement modes used by updateDrawableBounds; nativeInt numbers them in order, from
     * MATRIX = 0 to CENTER_INSIDE = 9.
     */
    public enum ScaleType {
        MATRIX(0),
        /**
         * Each value is one more than the previous constant's nativeInt.
         */
        FIT_XY(MATRIX.nativeInt + 1),
        FIT_START(FIT_XY.nativeInt + 1),
        FIT_START_CENTER_NOSCALE(FIT_START.nativeInt + 1),
        FIT_CENTER(FIT_START_CENTER_NOSCALE.nativeInt + 1),
        FIT_END(FIT_CENTER.nativeInt + 1),
        FIT_END_CENTER_NOSCALE(FIT_END.nativeInt + 1),
        CENTER_NOSCALE(FIT_END_CENTER_NOSCALE.nativeInt + 1),
        CENTER_CROP(CENTER_NOSCALE.nativeInt + 1),
        CENTER_INSIDE(CENTER_CROP.nativeInt + 1);

        public final int nativeInt;

        ScaleType(final int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }

    // Bypass the overrides above so the cached text colors stay untouched during fades.
    private void superSetTextColor(final ColorStateList colors) {
        super.setTextColor(colors);
    }

    /**
     * The int overload applies the partly transparent colors computed mid-fade.
     */
    private void superSetTextColor(final int color) {
        super.setTextColor(color);
    }

    // Bypass the override above so setting text does not clear the image.
    private void superSetText(final CharSequence text, final BufferType type) {
        super.setText(text, type);
    }
}
