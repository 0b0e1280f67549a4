/*
 * Lets the user drag a result panel up and down by rewriting its top margin. On release the panel
 * settles either fully expanded at the top or collapsed so that only its top strip shows.
 * onFinishInflate finds the top strip and arrow, then forces a measure so onMeasure can cache the
 * strip height and collapsed position before any touch. onTouchEvent follows the finger within
 * those limits, and on release calls slideUp or slideDown. Those move the panel, swap the arrow
 * icon and drive the registered listener, which is cast to TableSlideRecognitionResultFragment.
 * layoutShown is true after slideDown and false after slideUp, and the release logic branches on
 * it.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;

import app.log2.Logger;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.FileListCallback;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

public class SlideUpLayout extends RelativeLayout {

    /**
     * Also used for screen metrics in getFinallyMinHeigh and getScreenHeigh.
     */
    public final Context context;
    public View topLayout;
    public int screenHeight;
    public float touchStartY;
    public int touchStartTop;
    public ImageView arrowIcon;
    public SlideUpListener slideListener;
    public boolean layoutShown = false;
    /**
     * Height of the top strip; it is cached once and is also the drag distance that decides where
     * the panel settles.
     */
    public int putAwayHeight;
    public int viewHeight;
    /**
     * Sliding is allowed while this is true; setNoSliding(false) makes onTouchEvent reject every
     * touch.
     */
    public boolean noSliding = true;
    public int layoutAreaHeight = 0;
    public Drawable shrinkDrawable;
    public final String tag = "SlideUpLayout";

    public SlideUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 获取最低height
     * <p>设置layout纵向位置时的最低值，需扣除收起高度、状态栏及虚拟导航栏高度
     *
     * @return 最低值
     */
    private int getFinallyMinHeigh() {
        // Chooses a rule by comparing raw and usable screen height. Example with real height 2400,
        // strip 200 and status bar 80: equal heights give 2400-200-80 = 2120. If the raw height is
        // larger by exactly the navigation bar (120), it gives 2400-200-120-80 = 2000. Any other
        // gap of, say, 100 gives 2400-200-100 = 2100.
        int finallyMinHeight;
        int rawH = AppUtils2.getRawScreenSize(context)[1];
        int h = AppUtils2.getScreenSize(context)[1];
        if (rawH == h) {
            finallyMinHeight = AppUtils2.getScreenRealHeight() - putAwayHeight - AppUtils2.getStatusBarHeight();
        } else if (rawH == h + AppUtils2.getNavigationBarHeight()) {
            finallyMinHeight = AppUtils2.getScreenRealHeight() - putAwayHeight - AppUtils2.getNavigationBarHeight() - AppUtils2.getStatusBarHeight();
        } else {
            finallyMinHeight = AppUtils2.getScreenRealHeight() - putAwayHeight - (rawH - h);
        }
        return finallyMinHeight;
    }

    public void setIvShrinkDrawable(Drawable shrinkDrawable) {
        this.shrinkDrawable = shrinkDrawable;
    }

    /**
     * 获取屏幕高度
     *
     * @return 数值
     */
    private int getScreenHeigh() {
        // Reads heightPixels of the default display; onFinishInflate stores the result as both
        // screenHeight and viewHeight.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取vivo手机型号
     */
    private String getVivoPhoneName() {
        // Reads a system property by reflection through SystemProperties.get with "" as the
        // default; returns null if the reflective call fails, after logging the reason.
        String phoneName = null;
        try {
            @SuppressLint("PrivateApi") Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            phoneName = (String) (get.invoke(c, "ro.vivo.product.model", ""));
        } catch (Exception e) {
            String message = "Failed to obtain phone model:" + e;
            Logger.logInfo(tag, message);
        }
        return phoneName;
    }


    /**
     * Requires a child with id text_result_top_layout that contains iv_shrink. The UNSPECIFIED
     * measure fills putAwayHeight and layoutAreaHeight right after inflation, before any layout
     * pass.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        topLayout = findViewById(R.id.text_result_top_layout);
        arrowIcon = topLayout.findViewById(R.id.iv_shrink);
        screenHeight = getScreenHeigh();
        viewHeight = screenHeight;
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * Caches each value only while it is still 0, so later measures never change a value already
     * set.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (putAwayHeight == 0) {
            putAwayHeight = topLayout.getMeasuredHeight();
        }
        if (layoutAreaHeight == 0) {
            layoutAreaHeight = getFinallyMinHeigh() + putAwayHeight;
        }
    }

    /**
     * Returning true keeps the move and up events coming after a down. When sliding is off or the
     * view is disabled, false is returned and the gesture is not consumed.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!noSliding) {
            Logger.logInfo(tag, "Swipe is prohibited in current mode");
            return false;
        }
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the starting top so that, on release, the total drag distance can be
                // measured from it.
                touchStartTop = getTop();
                // 获取当前手指位置
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                // 获取手指移动的距离
                float dis = event.getY() - touchStartY;
                int y = getTop();
                // Drags only toward a limit the panel has not yet reached: upward while below the
                // expanded top, downward while above the collapsed position.
                boolean chargeSelect = (dis < 0 && y > screenHeight - viewHeight) || (dis >= 0 && y < (getFinallyMinHeigh()));
                if (chargeSelect) {
                    // 计算手指移动后的高度
                    y = (int) (y + dis);
                    // 限制在可滑动范围内
                    if (y <= screenHeight - viewHeight) {
                        // Clamps to the range from screenHeight - viewHeight up to the collapsed
                        // top. Example: screen 2400, viewHeight 2400 and collapsed top 2000 give
                        // the range 0 to 2000, so top 1900 dragged down by 150 stops at 2000.
                        y = screenHeight - viewHeight;
                    } else if (y >= getFinallyMinHeigh()) {
                        y = getFinallyMinHeigh();
                    }

                    setTopLocation(y);
                }
                break;
            case MotionEvent.ACTION_UP:
                // From the collapsed state, a drag upward of more than putAwayHeight expands the
                // panel. Example: collapsed top 2000 and strip 200 mean a release at 1750 is below
                // 1800, so slideUp runs.
                if (layoutShown) {
                    if (getTop() < getFinallyMinHeigh() - putAwayHeight) {
                        slideUp();
                        VCodeTracker.INSTANCE.reportPageBtn("slide_up");

                    } else {
                        slideDown();
                        VCodeTracker.INSTANCE.reportPageBtn("slide_down");
                    }
                } else {
                    // From the expanded state, a drag downward of more than putAwayHeight from the
                    // start collapses the panel; anything shorter snaps it back up.
                    if (getTop() > touchStartTop + putAwayHeight) {
                        slideDown();
                        VCodeTracker.INSTANCE.reportPageBtn("slide_down");
                    } else {
                        slideUp();
                        VCodeTracker.INSTANCE.reportPageBtn("slide_up");

                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Expands the panel to screenHeight - viewHeight, which is 0 when viewHeight equals the screen
     * height. If viewHeight is 0, it uses 40% of the screen with integer division: 2400/10*4 =
     * 960, so the top is 1440.
     */
    public final void slideUp() {
        layoutShown = false;
        setTopLocation(screenHeight - (viewHeight == 0 ? screenHeight / 10 * 4 : viewHeight));
        // A drawable given through setIvShrinkDrawable replaces the default down arrow.
        arrowIcon.setImageDrawable(shrinkDrawable == null ? getResources().getDrawable(R.drawable.svg_ic_arrow_down) : shrinkDrawable);
        if (slideListener != null) {
            TableSlideRecognitionResultFragment tableSlideRecognitionResultFragment = (TableSlideRecognitionResultFragment) slideListener;
            // Any registered listener must be a TableSlideRecognitionResultFragment, or this cast
            // throws.
            tableSlideRecognitionResultFragment.switchTextMode(tableSlideRecognitionResultFragment.selectedMode);
        }
    }

    /**
     * Collapses the panel to the top strip and, when a listener is set, updates the fragment's
     * counters and removes the activity's table fragment. Then it calls saveEditedContent and
     * updateLayoutByStatus.
     */
    public final void slideDown() {
        layoutShown = true;
        setTopLocation(getFinallyMinHeigh());
        arrowIcon.setImageDrawable(getResources().getDrawable(R.drawable.svg_ic_arrow_up));
        if (slideListener != null) {
            TableSlideRecognitionResultFragment tableSlideRecognitionResultFragment = (TableSlideRecognitionResultFragment) slideListener;
            // An edit increments sliderOffset when resultStatus is 1 and sliderHeight when it is
            // 2; other statuses change neither value. textEdited is then cleared, so each edit is
            // counted once.
            switch (tableSlideRecognitionResultFragment.resultStatus) {
                case 1:
                    if (tableSlideRecognitionResultFragment.textEdited) {
                        tableSlideRecognitionResultFragment.sliderOffset++;
                    }
                    break;
                case 2:
                    if (tableSlideRecognitionResultFragment.textEdited) {
                        tableSlideRecognitionResultFragment.sliderHeight++;
                    }
                    break;
            }
            tableSlideRecognitionResultFragment.textEdited = false;
            FileListCallback resultHost = tableSlideRecognitionResultFragment.hostCallback;
            if (resultHost != null) {
                // Any host callback must be an A4AdjustActivity. commitAllowingStateLoss lets the
                // removal run even after the activity has saved its state.
                A4AdjustActivity activity = (A4AdjustActivity) resultHost;
                TableSlideRecognitionResultFragment resultFragment = activity.tableFragment;
                if (resultFragment != null) {
                    activity.getSupportFragmentManager().beginTransaction().remove(resultFragment).commitAllowingStateLoss();
                    activity.tableFragment = null;
                }
            }
            tableSlideRecognitionResultFragment.saveEditedContent();
            tableSlideRecognitionResultFragment.updateLayoutByStatus();
        }
    }

    public int getViewHeigh() {
        return viewHeight;
    }

    public int getPutAwayHeigh() {
        return putAwayHeight;
    }


    public boolean getLayoutIsShow() {
        return layoutShown;
    }


    public void setSlideUpListener(SlideUpListener listener) {
        slideListener = listener;
    }

    public void setNoSliding(boolean b) {
        noSliding = b;
    }


    /**
     * Position is expressed as a top margin, which only works inside a RelativeLayout parent;
     * setLayoutParams always runs so that a new layout is requested.
     */
    public void setTopLocation(int top) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).setMargins(0, top, 0, 0);
        }
        setLayoutParams(params);
    }

    public int getLayoutAreaHeight() {
        return layoutAreaHeight;
    }


}
