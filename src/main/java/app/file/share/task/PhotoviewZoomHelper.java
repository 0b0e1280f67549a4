/*
 * Moves a zoomed PhotoView's image into a separate overlay AdjustPhotoView inside a larger
 * container, and puts it back when the user zooms out. init wires two triggers to the photo view:
 * pinching past scale 1.02, or double-tapping at scale 1 or less. Either one calls placeZoomView,
 * which sizes the overlay and adds it with the photo's image. Listeners on the overlay call
 * restoreZoomView once it shrinks below its starting size; that removes the overlay, resets the
 * photo to scale 1 and pauses both triggers for 300 ms. zoomView and savedWidth are the shared
 * state, and zoomView is non-null exactly while an overlay is shown.
 */
package app.file.share.task;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.common.BitmapUtil;

import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoviewZoomFrameLayout;
import com.dorrador.bigbang.ocr.file.views.AdjustPhotoView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 对PhotoView进行放大缩放预览
 */
public class PhotoviewZoomHelper {

    public PhotoView photoView;
    public AdjustPhotoView zoomView;    //放大缩放预览模式下的View
    public ViewGroup container;         //容器
    public AtomicBoolean zoomEnabled = new AtomicBoolean(); //是否对photoView开启放大缩放预览
    public OnMatrixChangedListener matrixListener; //监听photoView的放大缩放，并初始化预览
    public OnMatrixChangedListener resetMatrixListener; //监听预览的放大缩放，返回初始化的View
    public GestureDetector.OnDoubleTapListener initialDoubleTapListener;//双击photoView时的监听
    public GestureDetector.OnDoubleTapListener zoomDoubleTapListener;//双击预览时的监听

    public int backgroundColor;//预览时的背景颜色

    public PhotoviewZoomFrameLayout zoomContainer;//预览时插入移动PhotoView的容器
    public int zoomHeight;
    public int zoomWidth;
    public int paddingTop;
    public int paddingRight;
    public int paddingLeft;

    //初始化时savedWidth=0，图片放大时，savedWidth是一个全局的不同于0的数，图像移动时，只有zoomview在显示，没有初始化view
    //图片缩小恢复时，savedWidth=0
    public float savedWidth = 0;

    private static final String TAG = "PhotoviewZoomHelper";


    /**
     * 初始化，需要在每次不同的photoview对象传入时都调用一次
     *
     * @param photoView          需要预览的view
     * @param zoomContainer      容器view
     * @param backgroundDarkener 背景色
     */
    public void init(PhotoView photoView, PhotoviewZoomFrameLayout zoomContainer, int backgroundDarkener) {
        LogUtils.b(TAG,"PhotoviewZoomHelper init: " + photoView );
        // Unhooks the previous photo view so it no longer drives this helper's overlay.
        if (this.photoView != null && this.photoView != photoView) {
            this.photoView.setOnMatrixChangeListener(null);
            this.photoView.setOnDoubleTapListener(null);
        }
        this.photoView = photoView;

        container = (ViewGroup) photoView.getParent();
        container.indexOfChild(photoView);
        photoView.getPaddingLeft();
        photoView.getPaddingTop();
        photoView.getPaddingRight();
        photoView.getPaddingBottom();
        photoView.getBackground();
        photoView.getLayoutParams();

        this.zoomContainer = zoomContainer;
        this.backgroundColor = backgroundDarkener;

        // init always re-enables the triggers, even after resetZoom(false).
        zoomEnabled.set(true);

        matrixListener = new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                if (zoomEnabled.get()) {
                    // Only the first pinch past 1.02 places an overlay; while one exists, or while
                    // savedWidth is non-zero, further matrix changes are ignored.
                    if (zoomView == null && savedWidth == 0) {
                        if (PhotoviewZoomHelper.this.photoView.getScale() > 1.02f) {
                            savedWidth = rect.width();  //第一次放大时的宽度
                            placeZoomView(rect);
                        }
                    }
                }
            }
        };

        resetMatrixListener = new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                // Pinch entry: the photo is restored once the overlay's displayed width drops 2%
                // or more below the width recorded at entry. For example, a savedWidth of 1020
                // restores at a width of 1000 or less.
                if (savedWidth > 0) {
                    if (rect.width() <= savedWidth / 1.02f) {
                        savedWidth = 0;
                        restoreZoomView();
                    }
                } else if (savedWidth == 0 && zoomView.getScale() < 1.0f) {
                    restoreZoomView();
                }
            }
        };

        //photoview的双击监听
        initialDoubleTapListener = new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoomEnabled.get()) {
                    if (PhotoviewZoomHelper.this.photoView.getScale() <= 1.0f) {
                        // The overlay starts from the photo's current display rect and is zoomed
                        // to its maximum scale around the tap. The y coordinate is shifted by
                        // paddingTop, which placeZoomView has just set.
                        placeZoomView(PhotoviewZoomHelper.this.photoView.getDisplayRect());
                        zoomView.setScale(zoomView.getMaximumScale(), e.getX(), e.getY() - paddingTop, true);
                    }
                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        };

        zoomDoubleTapListener = new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double-tapping a zoomed overlay shrinks it far enough that resetMatrixListener
                // restores the photo view.
                if (zoomView.getScale() > 1.0f) {
                    if (savedWidth > 0) {
                        // Aims 5 px under the restore threshold. With a savedWidth of 1020 and a
                        // padded width of 1000, the scale is (1000 - 5) / 1000 = 0.995.
                        float targetScale = (savedWidth / 1.02f - 5) / (zoomView.getWidth() - paddingLeft - paddingRight);
                        // The minimum is lowered first so that the target scale lies within
                        // PhotoView's allowed range.
                        zoomView.setMinimumScale(targetScale);
                        zoomView.setScale(targetScale, e.getX(), e.getY(), true);
                    } else {
                        // 0.9 is below 1, which meets the restore test for double-tap entry.
                        zoomView.setMinimumScale(0.9f);
                        zoomView.setScale(0.9f, e.getX(), e.getY(), true);
                    }
                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        };

        this.photoView.setOnMatrixChangeListener(matrixListener);
        this.photoView.setOnDoubleTapListener(initialDoubleTapListener);
    }

    /**
     * 重置预览状态
     */
    public void resetZoom(boolean isEnable) {
        LogUtils.b(TAG,"PhotoviewZoomHelper resetZoom: " + isEnable);

        // Disabling also resets the photo view to scale 1 when it is attached. Enabling keeps the
        // matrix listener off for 300 ms, so matrix changes in that window cannot open an overlay.
        zoomEnabled.set(isEnable);
        if (!isEnable) {
            if (photoView != null && photoView.isAttachedToWindow()) {
                photoView.setScale(1f);
            }
        } else {
            if (photoView != null) {
                photoView.setOnMatrixChangeListener(null);
                photoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        photoView.setOnMatrixChangeListener(matrixListener);
                    }
                }, 300);

            }
        }

        // Any open overlay is torn down here without the photo reset or the 300 ms pause that
        // restoreZoomView applies.
        if (zoomView != null) {
            zoomView.setOnMatrixChangeListener(null);
            zoomView.setImageDrawable(null);
            zoomContainer.removeView(zoomView);
            zoomView = null;
            savedWidth = 0;
        }

    }

    private void placeZoomView(RectF rect) {
        LogUtils.b(TAG,"PhotoviewZoomHelper placePhotoViewToZoomContainer");
        int[] selfLocation = new int[2];
        int[] targetLocation = new int[2];
        photoView.getLocationInWindow(selfLocation);
        zoomContainer.getLocationInWindow(targetLocation);

        // A negative left edge means the displayed image extends past the photo view's left side.
        // The overlay then keeps the container's height and centres the displayed width
        // horizontally.
        if (rect.left < 0) {
            paddingLeft = (int) ((zoomContainer.getWidth() - rect.width()) / 2f);
            paddingRight = paddingLeft;
            paddingTop = zoomContainer.getHeight() - photoView.getHeight();
            zoomWidth = zoomContainer.getWidth();
            zoomHeight = zoomContainer.getHeight() - 0;
        } else {
            zoomWidth = zoomContainer.getWidth();
            // Otherwise the overlay is taller than the container by the container's excess over
            // the photo view. A container of 2000 and a photo of 1600 give 2400, and a rect 1200
            // high then gives a paddingTop of 1200.
            zoomHeight = zoomContainer.getHeight() - photoView.getHeight() + zoomContainer.getHeight();

            paddingLeft = 0;
            paddingRight = 0;
            paddingTop = (int) (zoomHeight - rect.height());
        }

        zoomView = new AdjustPhotoView(photoView.getContext());

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(zoomWidth, zoomHeight);
        params.topMargin = 0;
        params.bottomMargin = 0;
        zoomView.setTag("zoom");
        zoomContainer.addView(zoomView, params);

        // paddingTop is applied as the overlay's bottom padding.
        zoomView.setPadding(paddingLeft, 0, paddingRight, paddingTop);
        zoomView.setBackgroundColor(backgroundColor);

        // Starts invisible; the layout-change listener added next receives this helper.
        zoomView.setVisibility(View.INVISIBLE);
        zoomView.addOnLayoutChangeListener(new ImageLayoutListener(this));

        // A bitmap image reaches the overlay through copyToArgb8888; any other drawable is shared
        // with the photo view.
        if (photoView.getDrawable() instanceof BitmapDrawable){
            Bitmap bitmap = ((BitmapDrawable)photoView.getDrawable()).getBitmap();
            Bitmap newBitmap = BitmapUtil.copyToArgb8888(bitmap);
            Drawable drawable = new BitmapDrawable(photoView.getResources(),newBitmap);
            zoomView.setImageDrawable(drawable);
        }else{
            zoomView.setImageDrawable(photoView.getDrawable());
        }

        zoomView.setOnMatrixChangeListener(resetMatrixListener);
        zoomView.setOnDoubleTapListener(zoomDoubleTapListener);
        // Matching the maximum scale makes the double-tap zoom reach the same level the photo view
        // allows.
        zoomView.setMaximumScale(photoView.getMaximumScale());

        zoomContainer.forceLayout();
    }

    private void restoreZoomView() {
        LogUtils.b(TAG,"PhotoviewZoomHelper placePhotoViewBack");
        // Cleared first so that the drawable change below cannot call resetMatrixListener, and
        // through it restoreZoomView, again.
        zoomView.setOnMatrixChangeListener(null);

        zoomView.setImageDrawable(null);
        zoomContainer.removeView(zoomView);
        zoomView = null;

        // Both triggers pause for 300 ms while the photo view animates back to scale 1.
        zoomEnabled.set(false);

        zoomContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                zoomEnabled.set(true);
            }
        }, 300);
        photoView.setScale(1.f, true);
    }
}
