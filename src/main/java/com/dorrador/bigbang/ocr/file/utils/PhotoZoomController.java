/*
 * Lets a PhotoView zoom beyond its frame by putting a larger overlay view over it once the user
 * zooms in. attach hooks matrix and double-tap listeners onto the photo. When the photo's scale
 * passes 1.02, showAdjustView builds an AdjustPhotoView sized from the frame, carrying the photo's
 * image. The overlay is added invisible and revealed after layout by a kind-0
 * MultiLayoutChangeListener. The overlay's own matrix listener removes it through
 * dismissAdjustView once it is zoomed back out. attach must run before the other methods, because
 * they read photoView, frameLayout and the listeners it creates.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;


import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoviewZoomFrameLayout;
import com.dorrador.bigbang.ocr.file.views.AdjustPhotoView;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PhotoZoomController {
    /**
     * native Photoview
     */
    public PhotoView photoView;
    /**
     * adjust PhotoView
     */
    public AdjustPhotoView adjustView;
    /**
     * backGround
     */
    public Drawable background;
    /**
     * height
     */
    public int height;
    /**
     * The backgroundColor
     */
    public int backgroundColor;

    /**
     * Width of the photo's displayed rect at the moment the overlay opened, set in matrixListener;
     * 0 means none is saved. adjustMatrixListener compares the overlay's width against it, and
     * setActive resets it.
     */
    public float scale;




    /**
     * Container that the overlay is added to and removed from; its width and height set the
     * overlay's size.
     */
    public PhotoviewZoomFrameLayout frameLayout;
    /**
     * Padding and size that showAdjustView computes for each new overlay; they keep their values
     * until the next overlay is built.
     */
    public int paddingLeft;
    public int paddingRight;
    public int paddingBottom;
    public int width;

    /**
     * Created in attach. The first two pairs serve the photo; the adjust pair is installed on each
     * overlay that showAdjustView creates.
     */
    public OnMatrixChangedListener matrixListener;
    public OnMatrixChangedListener adjustMatrixListener;
    public PhotoDoubleTapListener doubleTapListener;
    public PhotoDoubleTapListener adjustDoubleTapListener;

    /**
     * While false, matrixListener ignores every change. dismissAdjustView clears it for 300 ms, so
     * matrix changes in that window, such as those caused by its setScale(1f, true) call, cannot
     * reopen an overlay. setActive sets it directly.
     */
    public final AtomicBoolean busy = new AtomicBoolean();


    /**
     * attach photo
     *
     * @param photoView        photoView
     * @param frameLayout      frameLayout
     * @param backgroundColor  backgroundColor
     */
    public void attach(PhotoView photoView, PhotoviewZoomFrameLayout frameLayout, int backgroundColor) {
        Objects.toString(photoView);
        // A previous, different PhotoView loses its listeners, so it no longer drives this
        // controller.
        if (this.photoView != null && this.photoView != photoView) {
            this.photoView.setOnMatrixChangeListener(null);
            this.photoView.setOnDoubleTapListener(null);
        }

        this.photoView = photoView;
        ViewGroup viewGroup = (ViewGroup) photoView.getParent();
        int oriIndex = viewGroup.indexOfChild(photoView);
        int left = photoView.getPaddingLeft();
        int top = photoView.getPaddingTop();
        int right = photoView.getPaddingRight();
        int bottom = photoView.getPaddingBottom();
        background = photoView.getBackground();
        ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();

        this.frameLayout = frameLayout;
        this.backgroundColor = backgroundColor;
        // busy starts true, so the first zoom after attach can open an overlay.
        busy.set(true);

        matrixListener = new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                // The overlay is shown once per zoom, when none exists and no width is saved; the
                // 1.02 threshold ignores tiny matrix changes.
                if (busy.get() && adjustView == null && scale == 0) {
                    if (PhotoZoomController.this.photoView.getScale() > 1.02f) {
                        // Storing a nonzero width, together with the adjustView set by
                        // showAdjustView, keeps later changes during this zoom from building a
                        // second overlay.
                        scale = rect.width();
                        showAdjustView(PhotoZoomController.this, rect);
                    }
                }
            }
        };
        adjustMatrixListener = new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                // The overlay goes away once it shrinks back to the saved width (e.g. 1020 saved:
                // at 1000 or less), or below scale 1 when no width is saved.
                if (scale > 0) {
                    if (rect.width() <= scale / 1.02f) {
                        scale = 0;
                        dismissAdjustView(PhotoZoomController.this);
                    }
                } else if (scale == 0 && adjustView.getScale() < 1.0f) {
                    dismissAdjustView(PhotoZoomController.this);
                }
            }
        };
        // The photo gets the kind-0 listener; showAdjustView installs the kind-1 listener on each
        // overlay.
        doubleTapListener = new PhotoDoubleTapListener(this, 0);
        adjustDoubleTapListener = new PhotoDoubleTapListener(this, 1);
        this.photoView.setOnMatrixChangeListener(matrixListener);
        this.photoView.setOnDoubleTapListener(doubleTapListener);
    }

    /**
     * showAdjustView
     *
     * @param rectF rectF
     */
    public static void showAdjustView(PhotoZoomController photoZoomController, RectF rectF) {
        int[] pImageLocation = new int[2];
        int[] frameLocation = new int[2];
        photoZoomController.photoView.getLocationInWindow(pImageLocation);
        photoZoomController.frameLayout.getLocationInWindow(frameLocation);

        // A negative left means the zoomed image already spills past the frame. The overlay then
        // fills the frame and is padded on each side by half the gap between the frame's width and
        // the rect's width, truncated to an int: a frame of 1080 and a rect of 1200 give -60 each
        // side. Its bottom padding is the frame's height above the photo's.
        if (rectF.left < 0) {
            int hPadding = (int) ((photoZoomController.frameLayout.getWidth() - rectF.width()) / 2);
            photoZoomController.paddingLeft = hPadding;
            photoZoomController.paddingRight = hPadding;
            photoZoomController.paddingBottom = photoZoomController.frameLayout.getHeight() - photoZoomController.photoView.getHeight();
            photoZoomController.width = photoZoomController.frameLayout.getWidth();
            photoZoomController.height = photoZoomController.frameLayout.getHeight();
        } else {
            photoZoomController.width = photoZoomController.frameLayout.getWidth();
            photoZoomController.height = photoZoomController.frameLayout.getHeight() + (photoZoomController.frameLayout.getHeight() - photoZoomController.photoView.getHeight());
            photoZoomController.paddingLeft = 0;
            photoZoomController.paddingRight = 0;
            photoZoomController.paddingBottom = (int) (photoZoomController.height - rectF.height());
        }

        photoZoomController.adjustView = new AdjustPhotoView(photoZoomController.photoView.getContext());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(photoZoomController.width, photoZoomController.height);
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;

        photoZoomController.adjustView.setTag("zoom");
        photoZoomController.frameLayout.addView(photoZoomController.adjustView, layoutParams);
        photoZoomController.adjustView.setPadding(photoZoomController.paddingLeft, 0, photoZoomController.paddingRight, photoZoomController.paddingBottom);
        // 设置背景颜色
        photoZoomController.adjustView.setBackgroundColor(photoZoomController.backgroundColor);
        // The overlay stays INVISIBLE until the kind-0 MultiLayoutChangeListener, attached next,
        // sees its first layout.
        photoZoomController.adjustView.setVisibility(View.INVISIBLE);

        photoZoomController.adjustView.addOnLayoutChangeListener(new MultiLayoutChangeListener(photoZoomController, 0));

        // A bitmap drawable is passed through BitmapUtils.copyBitmap and wrapped in a new drawable
        // with the photo's resources; any other drawable is set as it is.
        if (photoZoomController.photoView.getDrawable() instanceof BitmapDrawable) {
            Bitmap copyBitmap = BitmapUtils.copyBitmap(((BitmapDrawable) photoZoomController.photoView.getDrawable()).getBitmap());
            Drawable bitmapDrawable = new BitmapDrawable(photoZoomController.photoView.getResources(), copyBitmap);
            photoZoomController.adjustView.setImageDrawable(bitmapDrawable);
        } else {
            photoZoomController.adjustView.setImageDrawable(photoZoomController.photoView.getDrawable());
        }

        photoZoomController.adjustView.setOnMatrixChangeListener(photoZoomController.adjustMatrixListener);
        photoZoomController.adjustView.setOnDoubleTapListener(photoZoomController.adjustDoubleTapListener);
        // The overlay can zoom as far as the photo could.
        photoZoomController.adjustView.setMaximumScale(photoZoomController.photoView.getMaximumScale());
        photoZoomController.frameLayout.forceLayout();
    }

    /**
     * dismiss adjustView
     */
    public static void dismissAdjustView(PhotoZoomController photoZoomController) {

        // Precondition: adjustView is non-null. The listener is unhooked before the image is
        // cleared and adjustView nulled, so later matrix changes on the removed overlay do not
        // reach adjustMatrixListener, which reads adjustView. scale is left unchanged here;
        // adjustMatrixListener has already set it to 0 before calling.
        photoZoomController.adjustView.setOnMatrixChangeListener(null);
        photoZoomController.adjustView.setImageDrawable(null);
        photoZoomController.frameLayout.removeView(photoZoomController.adjustView);
        photoZoomController.adjustView = null;
        photoZoomController.busy.set(false);

        // busy turns true again after 300 ms, re-arming the photo's matrix listener.
        photoZoomController.frameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                photoZoomController.busy.set(true);
            }
        }, 300);
        photoZoomController.photoView.setScale(1f, true);
    }

    /**
     * true clears the matrix listener of photoView and puts it back after 300 ms. false
     * resets the scale only while the view is in a window. Either way an existing overlay is
     * removed and scale reset to 0.
     */
    public void setActive(boolean active) {
        busy.set(active);
        if (!active) {
            if (photoView != null && photoView.isAttachedToWindow()) {
                photoView.setScale(1f);
            }
        } else {
            if (photoView != null) {
                photoView.setOnMatrixChangeListener(null);
                // During these 300 ms matrixListener sees no changes on the photo; the same
                // listener object is then put back.
                photoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        photoView.setOnMatrixChangeListener(matrixListener);
                    }
                }, 300);
            }
        }

        if (adjustView != null) {
            adjustView.setOnMatrixChangeListener(null);
            adjustView.setImageDrawable(null);
            // frameLayout is non-null whenever adjustView is, because only showAdjustView sets
            // adjustView, and it adds the overlay to frameLayout.
            frameLayout.removeView(adjustView);
            adjustView = null;
            scale = 0f;
        }
    }
}
