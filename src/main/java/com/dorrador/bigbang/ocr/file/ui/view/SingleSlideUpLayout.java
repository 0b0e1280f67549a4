/*
 * Holds a panel that is positioned through its top margin. showLayout moves its top to the cached
 * minimum offset and hideLayout moves it to maxHeight; both swap the shrink label and arrow, and
 * hiding also clears the text selection through the listener. The heights behind these positions
 * are computed once, when inflation forces a measure pass, and are kept after that. Callers read
 * them through getters such as getMinTop, getMaxTop and getLayoutAreaHeight.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextResultActions;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

public class SingleSlideUpLayout extends RelativeLayout {
    public final Context context;
    public Drawable shrinkDrawable;
    public PanelStateListener slideUpListener;
    /**
     * A value of 0 in putAwayHeight, layoutAreaHeight or expandedHeight means the value is not
     * computed yet. onMeasure fills each one once and keeps it through later passes.
     */
    public int putAwayHeight;
    public int layoutAreaHeight = 0;
    public int screenHeight;
    public int viewHeight;
    public int maxHeight;
    public TextView shrinkText;
    public View topLayout;
    public int topMargin = 0;
    public boolean layoutIsShow = false;
    public int finallyMinHeight = -1;
    public int expandedHeight = 0;
    public int titleBarHeight = 0;

    public SingleSlideUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private int getScreenHeigh() {
        // "window" is the WINDOW_SERVICE key. The result is the default display's heightPixels,
        // which also becomes viewHeight.
        WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.topLayout = findViewById(R.id.text_result_top_layout);
        ImageView shrinkIcon = (ImageView) this.topLayout.findViewById(R.id.iv_shrink);
        this.shrinkText = (TextView) this.topLayout.findViewById(R.id.tv_shrink);
        this.screenHeight = getScreenHeigh();
        this.viewHeight = this.screenHeight;
        this.titleBarHeight = getResources().getDimensionPixelSize(R.dimen.recognize_result_single_title_bar_height);
        // Both specs are size 0 in UNSPECIFIED mode. The pass makes onMeasure run right after
        // inflation, so the cached heights exist before showLayout or the getters read them.
        measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.putAwayHeight == 0) {
            // This is half the real screen height, so 2000 px gives 1000.
            this.putAwayHeight = (int) (AppUtils2.getScreenRealHeight() * 0.5f);
        }
        if (this.layoutAreaHeight == 0) {
            // putAwayHeight must already be set at this point, because getFinallyMinHeigh caches
            // its first result. With putAwayHeight at 1000, this gives calcFooterOffset(1000) +
            // 1000.
            this.layoutAreaHeight = getFinallyMinHeigh() + this.putAwayHeight;
        }
        if (this.expandedHeight == 0) {
            // Uses 80% of the real height, so 2000 px gives calcFooterOffset(1600) minus the title
            // bar height.
            this.expandedHeight = AppUtils2.calcFooterOffset((int) (AppUtils2.getScreenRealHeight() * 0.8f), this.context) - this.titleBarHeight;
        }
    }

    public void setIvShrinkDrawable(Drawable ivShrinkDrawable) {
        this.shrinkDrawable = ivShrinkDrawable;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setNoSliding(boolean noSliding) {
    }

    public void setSlideUpListener(PanelStateListener slideUpListener) {
        this.slideUpListener = slideUpListener;
    }

    public void setTopLocation(int topLocation) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // The margin is applied only for RelativeLayout params, but topMargin is recorded either
        // way. setLayoutParams requests a new layout and throws on null params, so the view must
        // already have params.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).setMargins(0, topLocation, 0, 0);
        }
        this.topMargin = topLocation;
        setLayoutParams(layoutParams);
    }

    public final void showLayout() {
        this.layoutIsShow = true;
        setTopLocation(getFinallyMinHeigh());
        this.shrinkText.setText(getResources().getString(R.string.recognize_hide_image));
        Drawable drawable = getResources().getDrawable(R.drawable.svg_arrow_up);
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are first set to
        // its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.shrinkText.setCompoundDrawables(null, null, drawable, null);
    }

    public final void hideLayout() {
        this.layoutIsShow = false;
        setTopLocation(this.maxHeight);
        this.shrinkText.setText(getResources().getString(R.string.recognize_check_image));
        Drawable drawable = getResources().getDrawable(R.drawable.svg_arrow_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.shrinkText.setCompoundDrawables(null, null, drawable, null);
        // The listener must be a TextSlideRecognitionResultFragment. If its callback is null, no
        // selection is cleared.
        if (this.slideUpListener != null) {
            TextResultActions textResultActions = ((TextSlideRecognitionResultFragment) this.slideUpListener).callback;
            if (textResultActions != null) {
                textResultActions.clearSelection();
            }
        }
    }

    public int getFinallyMinHeigh() {
        // The first call fixes this value for the life of the view, so a call made before
        // putAwayHeight is set would cache calcFooterOffset(0).
        if (this.finallyMinHeight < 0) {
            this.finallyMinHeight = AppUtils2.calcFooterOffset(this.putAwayHeight, this.context);
        }
        return this.finallyMinHeight;
    }

    public int getLayoutAreaHeight() {
        return this.layoutAreaHeight;
    }

    public boolean getLayoutIsShow() {
        return this.layoutIsShow;
    }

    public int getMaxTop() {
        // A screen height of 2000 with maxHeight 600 gives 1400.
        return this.screenHeight - this.maxHeight;
    }

    public int getMinTop() {
        return getFinallyMinHeigh();
    }

    public int getPutAwayHeigh() {
        return this.putAwayHeight;
    }

    public int getTopMargin() {
        return this.topMargin;
    }

    public int getViewHeigh() {
        return this.viewHeight;
    }
}
