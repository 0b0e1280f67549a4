/*
 * Hosts a toolbar's edit-mode row: a title (or a custom title view), an optional subtitle, and a
 * left and a right button group. It starts GONE and fills its parent. onMeasure sizes the two
 * buttons first, both capped at a shared width, and then gives the center views what is left after
 * twice the wider button, so the title stays centered between them. onLayout places the buttons,
 * then the center views (stacked when a subtitle is shown), and then may shorten the title to its
 * number part using mLastTitleContent. Colors come from resource ids loaded in
 * loadThemeColorFromAttrs and are re-applied through the ISystemColorRom14 callbacks, which all
 * route the title color through setCenterTitleTextColorFinal.
 */
package com.torviria.widget.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.view.VEditButtonViewGroup;
import androidx.appcompat.widget.view.VFontLimitedTextView;

import app.card.DeviceUtils2;
import app.permission.PermissionUtils;
import app.scan2.CollapsingDebug;
import app.util2.AndroidUtils;
import app.util2.AppUtils2;
import com.afollestad.materialdialogs.utils.a_2;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.toolbar.annotation.MenuViewUIMode;
import com.torviria.widget.toolbar.annotation.VCheckboxSelectType;
import threading.FoldUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑模式专用父布局，主要存放编辑模式专用的标题、副标题及左右按钮
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VEditLayout extends ViewGroup implements ThemeIconUtils.ISystemColorRom14 {
    /**
     * Tag for the debug trace written in drawChild.
     */
    private static final String TAG = "VEditLayout";
    private final Context mContext;
    /**
     * Color resource id, not a resolved color; the color callbacks resolve it again on each call,
     * so a theme change picks up the new value.
     */
    private int mTitleTextColorResId;
    /**
     * Applied to the subtitle through ViewUtils.setTextColorRes in the default and system color
     * callbacks.
     */
    private int mSubTitleTextColorResId;
    private boolean isTitleCenter;//中间title是否居中布局，不居中时布局显示在左侧按钮旁
    /**
     * Holds only the night-mode bits of uiMode; onConfigurationChanged compares it with the new
     * bits to detect a day/night switch.
     */
    private int mCurrentUiMode;

    private boolean drawInEdit;//编辑下是否绘制第二标题下横线
    /**
     * 下方一条横线的抗锯齿paint画笔
     */
    private Paint mPaint;
    /**
     * 下横线颜色
     */
    private int mSecondTitleHorLineColor;
    /**
     * 下横线的alpha值控制
     */
    private int mCurAlphaSecondTitleHorLine;//当前横线透明颜色
    /**
     * Base alpha taken from the color passed to updateSecondTitleHorLineColor;
     * setSecondTitleHorLineAlpha scales from this value rather than from the current one, so
     * repeated calls do not compound.
     */
    private int mOriginAlphaSecondTitleHorLine;//原始横线颜色
    //是否显示下分割线，固定为false不显示
    private final boolean showHighlightLine = false;
    /**
     * 二级标题的线的高度
     */
    private int mSecondTitleHorLineHeight;

    /**
     * Created once in ensureChildViews_initStep0 and never reassigned; setEditCustomTitleView only
     * detaches it from this layout.
     */
    VFontLimitedTextView mTitleTextView;
    /**
     * Recomputed on every layoutChildTitle_Sub call, because its value depends on whether a
     * subtitle is laid out.
     */
    private int mTitleAndSubtitleVerOffset;
    /**
     * Recomputed with the offset above; it is added below the title when the stacked title and
     * subtitle are positioned.
     */
    private int mTitleAndSubtitleVerMargin;
    /**
     * 第二个标题，即副标题view的标识
     */
    private VFontLimitedTextView mSubtitleTextView;
    /**
     * 中间自定义的标题视图
     */
    View mCustomTitleView;

    /**
     * 添加左侧的Button标识
     */
    VEditButtonViewGroup mLeftButton;
    /**
     * 添加右侧的Button标识
     */
    VEditButtonViewGroup mRightButton;

    /**
     * When non-null, it overrides the automatic digit-based choice: refreshCenterTitleEllpsized
     * returns early and the title keeps this mode.
     */
    private TextUtils.TruncateAt centerTitleEllpsizedCustom;

    /**
     * Added to the vertically centered top of each button; the dimension chosen depends on whether
     * the device is a tablet.
     */
    private int mDeltaTopBtn;
    /**
     * Copied from the toolbar once at construction and not refreshed afterwards.
     */
    private boolean isApplyGlobalTheme;//是否适用全局主题配色
    /**
     * Owning toolbar; it supplies theme flags, title callbacks, the click gate and the width used
     * when sizing the buttons.
     */
    private final VToolbar mVToolbar;

    /**
     * Forwards to the left button group unchanged, including the needSubSpannable flag.
     */
    public void setLeftButtonTextColor(ColorStateList stateList, boolean needSubSpannable) {
        mLeftButton.setButtonTextColor(stateList, needSubSpannable);
    }

    public void setRightButtonTextColor(ColorStateList stateList, boolean needSubSpannable) {
        mRightButton.setButtonTextColor(stateList, needSubSpannable);
    }

    /**
     * Wraps the single value in a ColorStateList through ViewUtils and forwards it with
     * needSubSpannable set to false; the right-button overload below does the same.
     */
    public void setLeftButtonTextColor(int colorResId) {
        ColorStateList stateList = ViewUtils.createColorStateListFromColor(colorResId);
        setLeftButtonTextColor(stateList, false);
    }

    public void setRightButtonTextColor(int colorResId) {
        ColorStateList stateList = ViewUtils.createColorStateListFromColor(colorResId);
        setRightButtonTextColor(stateList, false);
    }

    /**
     * Order matters: initDefStyle loads mTitleTextColorResId, which ensureChildViews_initStep0
     * reads when it colors the new title, so the children must be built last. vToolbar must be
     * non-null, because its theme flag is read before anything else.
     */
    public VEditLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes, VToolbar vToolbar) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        isApplyGlobalTheme = vToolbar.isApplyGlobalTheme();
        this.mVToolbar = vToolbar;
        mCurrentUiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Initial centering rule; setEditTitleCenter can change it later.
        isTitleCenter = VToolbarUtils.romMergeTitleCenter_Edit(context);
        //相关数据初始化及view的声明
        initEditlayoutParams();
        initDefStyle(attrs);
        ensureChildViews_initStep0();
    }

    /**
     * When true, onLayout may replace a title that is too wide with only its number part; the full
     * text stays in mLastTitleContent.
     */
    private boolean mOnlysShowNumber = false;

    /**
     * Runs after every layout with the last full title text. It extracts the first "digits/digits"
     * match and falls back to the first plain run of digits, so the first match wins. For example,
     * "Move 12 of 30/40" gives "30/40" and "12 files" gives "12". Text with no digits, or text
     * that is only the number, leaves the title alone.
     */
    private void checkIfOnlyShowNumbers(CharSequence text) {
        if (!mOnlysShowNumber) {
            return;
        }
        String numbers = null;
        if (text != null) {
            // The fraction form is tried first, so a "3/10" counter is kept whole instead of being
            // cut to "3".
            Pattern pattern = Pattern.compile("\\d+/\\d+");
            Matcher matcher = pattern.matcher(text);
            if (matcher != null && matcher.find()) {
                numbers = matcher.group();
            }
        }
        // Reached only when no fraction matched; the plain run of digits is then used.
        if (numbers == null) {
            if (text != null) {
                Pattern pattern = Pattern.compile("\\d+");
                Matcher matcher = pattern.matcher(text);
                if (matcher != null && matcher.find()) {
                    numbers = matcher.group();
                }
            }
        }
        // The title is replaced only when the extracted part differs from the full text.
        // mLastTitleContent keeps the full text, so later layout passes can show it again once it
        // fits. Example: "Selected 3/10 items" becomes "3/10" only if it is too
        // wide.
        if (numbers != null && !numbers.contentEquals(text)) {
            showTitleWithNumber(text, numbers);
        }
        TorviRiaLog.logDebugTagged("TAG", "checkIfOnlyShowNumbers");
    }

    //标题文字宽度超出可显示宽度时，只显示其中的数字部分
    private void showTitleWithNumber(CharSequence text, String numbers) {
        if (mTitleTextView.getPaint().measureText(text.toString())
                > mTitleTextView.getMaxWidth() - mTitleTextView.getPaddingLeft() - mTitleTextView.getPaddingRight()) {
            if (!TextUtils.equals(numbers, mTitleTextView.getText())) {
                mTitleTextView.setText(numbers);
            }
        } else if (!TextUtils.equals(text, mTitleTextView.getText())) {
            mTitleTextView.setText(text);
        }
    }

    //第二标题下横线绘制，当前为空实现
    private void drawTitleTextLine(Canvas canvas) {
    }

    //viewGroup和其子view生成总入口
    private void ensureChildViews_initStep0() {
        int defDeltaPad = AndroidUtils.getDimensionPixelSizeSafe(R.dimen.torviria_vtoolbar_edit_center_margin_topbottom_rom13_5, mContext);
        if (AppUtils2.isRomAtLeast16(getContext()) && AndroidUtils.isDefaultLanguage(getContext())) {
            defDeltaPad = 0;
        }
        mTitleTextView = new VFontLimitedTextView(mContext, null, R.attr.vToolBarEditCenterTitleStyle);
        mTitleTextView.setId(R.id.torviria_vtoolbar_edit_center_title_rom14_0);
        // Gravity follows isTitleCenter, so a title placed at the start aligns its own text to the
        // start as well.
        ViewUtils.setViewGravity(isTitleCenter ? Gravity.CENTER : Gravity.START, mTitleTextView);
        VToolbarUtils.romMergeFontScaleLevel_edit(mVToolbar, this);
        // Passing true is required; with false, refreshTitleViewDefaultTextSize does nothing.
        refreshTitleViewDefaultTextSize(true);
        int titleColor = AndroidUtils.getColorSafe(mContext, mTitleTextColorResId);
        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(titleColor);
        }
        mTitleTextView.setPadding(mTitleTextView.getPaddingLeft(), defDeltaPad, mTitleTextView.getPaddingRight(), defDeltaPad);
        mTitleTextView.setMaxLines(AndroidUtils.getIntegerSafe(R.integer.torviria_vtoolbar_title_maxlines_rom13_5, mContext));
        // Runs while the title is still empty, so the first call sets END; setCenterTitleText
        // re-evaluates the choice once text arrives.
        refreshCenterTitleEllpsized();
        // -2 is WRAP_CONTENT; measureChild caps the width later.
        addView(mTitleTextView, new ViewGroup.LayoutParams(-2, -2));

        mLeftButton = new VEditButtonViewGroup(mContext, mVToolbar);
        mLeftButton.setId(R.id.torviria_vtoolbar_edit_left_button_rom14_0);
        addView(mLeftButton, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRightButton = new VEditButtonViewGroup(mContext, mVToolbar);
        mRightButton.setId(R.id.torviria_vtoolbar_edit_right_button_rom14_0);
        addView(mRightButton, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 获去按钮的布局宽度，传入宽度值
     */
    private int getButtonWidth_setMaxWidth() {
        int[] screenWidthReal = {0, 0};
        int realScreenWidth = 0;
        Rect marginRect = ViewUtils.getMarginRect(this);
        screenWidthReal[0] = marginRect.left;
        screenWidthReal[1] = marginRect.right;
        realScreenWidth = mVToolbar.getWidth();
        if (realScreenWidth <= 0) {
            realScreenWidth = mVToolbar.getMeasuredWidth();
        }
        if (realScreenWidth <= 0) {
            realScreenWidth = getMeasuredWidth() + screenWidthReal[0] + screenWidthReal[1];
        }
        int defMaxWidth = 0;
        int leftMaxWidth = 0;
        int rightMaxWidth = 0;
        if (shouldLayout(mLeftButton)) {
            int leftExtraWidthTotal = mLeftButton.getCurChildPaddingStartEndCount();
            //左侧按钮最大宽度为可用宽度的30%
            leftMaxWidth = Math.round((realScreenWidth - leftExtraWidthTotal - (screenWidthReal[0] + screenWidthReal[1])) * 0.3f);
            //加上按钮自身的左右内边距
            leftMaxWidth = leftMaxWidth + mLeftButton.getCurChildPaddingStartEndCount();
        }
        if (shouldLayout(mRightButton)) {
            int rightExtraWidthTotal = mRightButton.getCurChildPaddingStartEndCount();
            //右侧按钮最大宽度为可用宽度的30%
            rightMaxWidth = Math.round((realScreenWidth - rightExtraWidthTotal - (screenWidthReal[0] + screenWidthReal[1])) * 0.3f);
            //加上按钮自身的左右内边距
            rightMaxWidth = rightMaxWidth + mRightButton.getCurChildPaddingStartEndCount();
        }
        defMaxWidth = Math.max(leftMaxWidth, rightMaxWidth);
        return defMaxWidth;
    }

    /**
     * true selects the left group, false the right; every boolean-based button setter below goes
     * through this.
     */
    private VEditButtonViewGroup getVEditButtonViewGroup(boolean isLeft) {
        return isLeft ? mLeftButton : mRightButton;
    }

    /**
     * drawInEdit falls back to false when the boolean resource is invalid or reading it throws.
     * The styled attributes are read with the edit title style as the default, and the title color
     * ids are loaded without a refresh, because the child views are built only after this in the
     * constructor.
     */
    private void initDefStyle(AttributeSet attrs) {
        drawInEdit = false;
        try {
            if (AndroidUtils.isResIdValid(R.bool.torviria_vtoolbar_drawInEdit_rom13_5)) {
                drawInEdit = mContext.getResources().getBoolean(R.bool.torviria_vtoolbar_drawInEdit_rom13_5);
            }
        } catch (Exception e) {
        }
        mSecondTitleHorLineHeight = AndroidUtils.getDimensionPixelSizeSafe(R.dimen.torviria_vtoolbar_horizontal_line_height_rom13_5, mContext);

        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);

        TypedArray attrsArray = mContext.obtainStyledAttributes(attrs, R.styleable.VToolbarTitleView, R.attr.vToolBarEditCenterTitleStyle, 0);
        loadThemeColorFromAttrs(attrsArray, false);
        // loadThemeColorFromAttrs does not recycle an array it is given, so this caller has to.
        attrsArray.recycle();
    }

    /**
     * Sets the button vertical offset, hides the layout until edit mode is shown, makes it fill
     * the toolbar, assigns its id and clears any background.
     */
    private void initEditlayoutParams() {
        int defDeltaTop = AndroidUtils.getDimensionPixelSizeSafe(DeviceUtils2.isDeviceType("tablet") ? R.dimen.torviria_vtoolbar_padtablet_editbtn_delta_veroffset_rom13_5 : R.dimen.torviria_vtoolbar_editbtn_delta_veroffset_rom13_5, mContext);
        mDeltaTopBtn = defDeltaTop;

        //设置编辑布局是否显示，默认是不显示的，根据情况可选择是否显示
        setVisibility(GONE);
        //默认编辑的父布局是占据toolbar的最大布局
        LayoutParams parentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(parentParams);
        setWillNotDraw(false);//该布局需要执行自身的绘制
        //初始化id
        setId(R.id.torviria_vtoolbar_veditlayout_container_rom14_0);
        //清空自身背景
        setBackground(null);
    }

    /**
     * 对editbtn1和2布局参数进行layout，布局实时转换left和right了，而不是begin和end，rtl和ltr布局自动调节
     */
    private void layoutChildBtn(View v) {
        if (!shouldLayout(v)) {
            return;
        }
        int vWidth = getMeasuredWidth();
        int vHeight = getMeasuredHeight();
        int leftVLimit = getPaddingLeft();
        int rightVLimit = vWidth - getPaddingRight();
        // 按钮参数准备
        int btnHeight = v.getMeasuredHeight();
        int btnWidth = v.getMeasuredWidth();
        Rect pos = new Rect();
        pos.top = (vHeight - btnHeight) / 2 + mDeltaTopBtn;
        pos.bottom = pos.top + btnHeight;
        boolean isLtr = (getLayoutDirection() == View.LAYOUT_DIRECTION_LTR);
        if (v == mLeftButton) {//左边的按钮，LTR时靠左布局
            pos.left = isLtr ? leftVLimit : (rightVLimit - btnWidth);
            pos.right = isLtr ? (leftVLimit + btnWidth) : rightVLimit;
        } else if (v == mRightButton) {
            pos.left = isLtr ? (rightVLimit - btnWidth) : leftVLimit;
            pos.right = isLtr ? rightVLimit : (leftVLimit + btnWidth);
        }
        //布局实现
        v.layout(pos.left, pos.top, pos.right, pos.bottom);
    }

    //中间标题布局
    private void layoutChildTitle_Sub(View v) {
        if (!shouldLayout(v)) {
            return;
        }

        boolean mShouldLayoutTitle = shouldLayout(mTitleTextView);
        boolean mShouldLayoutSubTitle = shouldLayout(mSubtitleTextView);
        boolean mShouldLayoutCustomTitle = shouldLayout(mCustomTitleView);

        mTitleAndSubtitleVerMargin = VToolbarUtils.romMergeTitleAndSubtitle_verMargin_edit(mVToolbar, mShouldLayoutSubTitle);
        mTitleAndSubtitleVerOffset = VToolbarUtils.romMergeTitleAndSubtitle_verOffset_edit(mVToolbar, mShouldLayoutSubTitle);

        int vWidth = getMeasuredWidth();
        int vHeight = getMeasuredHeight();
        //注意中间的view不需要去区分宽度，其宽度是通过外部参数指定的
        int leftVLimit = 0;
        int rightVLimit = vWidth;
        // 视图参数准备
        int btnHeight = v.getMeasuredHeight();
        // Uses the minimum width when it exceeds the measured width, so a view with minWidth is
        // not placed narrower than it will draw.
        int btnWidth = Math.max(v.getMeasuredWidth(), v.getMinimumWidth());//需要考虑到系统存在minWidth参数


        int topLimit = 0;
        int bottomLimit = vHeight;
        Rect pos = new Rect();
        // Stacked case. The block height is the title height plus the margin plus the subtitle
        // height, and it is worked out the same way for both views so that they line up.
        if (mShouldLayoutSubTitle && (mShouldLayoutTitle || mShouldLayoutCustomTitle)) {
            // The custom view takes the title's place whenever it is set.
            View title = mCustomTitleView != null ? mCustomTitleView : mTitleTextView;
            int titleHeight = ViewUtils.getMeasuredSize(title)[1] + mTitleAndSubtitleVerMargin;
            int subTitleHeight = ViewUtils.getMeasuredSize(mSubtitleTextView)[1];
            int centerAllHeight = titleHeight + subTitleHeight;
            float centerFontHeight = VToolbarUtils.getFontMetricsHeight(mVToolbar, title);
            int topScreen = 0;
            int bottomScreen = vHeight;
            // When the block is taller than this layout and the font height is known, the top is
            // pulled above 0. For example, height 100, block 120 and font height 50 give top -6.
            // onAttachedToWindow turns off child clipping, so such views still draw.
            if (centerFontHeight != 0 && (bottomScreen - topScreen) < centerAllHeight) {
                pos.top = topLimit - (int) (0.13f * centerFontHeight);
            } else {
                // Centers the block. For example, height 168, title 60 plus margin 4, and subtitle
                // 40 give a block of 104 and a top of 32.
                pos.top = Math.round((bottomLimit - topLimit - centerAllHeight) / 2.0f);
            }
            if (v == mTitleTextView || v == mCustomTitleView) {
                pos.bottom = pos.top + btnHeight;
            } else if (v == mSubtitleTextView) {
                if (centerFontHeight != 0) {
                    if ((bottomScreen - topScreen) < centerAllHeight) {
                        // Overflow case: the subtitle moves down by the larger of the space left
                        // below it and 1.25 font heights. With the numbers above and a subtitle of
                        // 40, this is max(60, 62) = 62, so the top goes from -6 to 56.
                        pos.top = pos.top + Math.max(bottomLimit - subTitleHeight, (int) (1.25f * centerFontHeight));
                    } else {
                        // Puts the subtitle right under the measured title; the margin is left out
                        // here but added in the branch without a font height.
                        pos.top += ViewUtils.getMeasuredSize(title)[1];
                    }
                } else {
                    pos.top += ViewUtils.getMeasuredSize(title)[1] + mTitleAndSubtitleVerMargin;
                }
                pos.bottom = pos.top + btnHeight;
            }
            // Shifts both stacked views by the same amount, so their spacing is kept.
            pos.offset(0, mTitleAndSubtitleVerOffset);
        } else {
            pos.top = Math.round((bottomLimit - topLimit - btnHeight) / 2.0f);
            pos.bottom = pos.top + btnHeight;
            pos.offset(0, 0);
        }
        // Centers across the whole width, padding ignored. For example, width 1080 and view 400
        // give left 340 and right 740.
        if (isTitleCenter) {
            pos.left = Math.round((rightVLimit - leftVLimit - btnWidth) / 2.0f);
            pos.right = Math.round((rightVLimit - leftVLimit + btnWidth) / 2.0f);
        } else {
            // Relies on the left button having been laid out already in this pass, which onLayout
            // ensures by placing the buttons first. In RTL the view ends at the left button's left
            // edge.
            boolean isLtr = (getLayoutDirection() == View.LAYOUT_DIRECTION_LTR);
            //非居中时，标题紧挨左侧按钮布局
            pos.left = mLeftButton.getRight() + 0;
            pos.right = pos.left + btnWidth;
            if (!isLtr) {
                pos.right = mLeftButton.getLeft() - 0;
                pos.left = pos.right - btnWidth;
            }
        }
        //布局实现
        v.layout(pos.left, pos.top, pos.right, pos.bottom);
    }

    /**
     * Leaves a custom mode alone. Otherwise any digit in the title selects a middle ellipsis, so
     * "3 items" gets MIDDLE and "Edit" gets END. The digit pattern is compiled once and kept in a
     * shared static field.
     */
    private void refreshCenterTitleEllpsized() {
        if (mTitleTextView == null || centerTitleEllpsizedCustom != null) {
            return;
        }
        CharSequence title = mTitleTextView.getText();
        if (a_2.a == null) {
            a_2.a = Pattern.compile("\\d");
        }
        Matcher matcher = a_2.a.matcher(title);
        if (matcher.find()) {
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else {
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Makes this layout the focusable node with the two button groups, and takes focus away from
     * the title and subtitle. It then builds this layout's content description from their
     * accessible texts, joined with commas: only the custom view when one is laid out, otherwise
     * the title and the subtitle. For example, "Photos" and "3 selected" become "Photos,3
     * selected". Empty texts are skipped.
     */
    final void refreshTalkback() {
        View titleView = mCustomTitleView != null ? mCustomTitleView : mTitleTextView;
        ViewUtils.setViewFocusable(this, true);

        ViewUtils.setViewFocusable(titleView, false);
        ViewUtils.setViewFocusable(mSubtitleTextView, false);
        ViewUtils.setViewFocusable(mLeftButton, true);
        ViewUtils.setViewFocusable(mRightButton, true);

        ViewUtils.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES, mLeftButton);
        ViewUtils.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES, mRightButton);
        ViewUtils.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO, titleView);
        List<View> ignoreViews = new ArrayList<>();
        if (shouldLayout(mCustomTitleView)) {
            ignoreViews.add(titleView);
        } else if (shouldLayout(mTitleTextView)) {
            ignoreViews.add(mTitleTextView);
            ignoreViews.add(mSubtitleTextView);
        }
        CharSequence description = "";
        for (int i = 0; i < ignoreViews.size(); i++) {
            View ignoreView = (View) PermissionUtils.getListItem(i, ignoreViews);
            if (shouldLayout(ignoreView)) {
                CharSequence ignoreText = ViewUtils.getAccessibleText(ignoreView);
                if (!android.text.TextUtils.isEmpty(ignoreText + "")) {
                    if (android.text.TextUtils.isEmpty(description + "")) {
                        description = ignoreText;
                    } else {
                        description = description + ",";
                        description = description.toString() + ignoreText;
                    }
                }
            }
        }
        setContentDescription(description);
    }

    /**
     * Does nothing while this layout is hidden. Otherwise it posts a DeferredViewAction on the
     * next animation frame instead of acting during the current measure pass.
     */
    private void requestLayoutNextFrame() {
        if (!ViewUtils.isVisible(this)) {
            return;
        }
        postOnAnimation(new DeferredViewAction(this, 0));
    }

//////////////////////////////////////////////常用公共方法////////////////////////////////////////////////

    /**
     * 改变编辑时的中间布局是否居中
     *
     * @param isCenter true为居中，反则居左
     */
    public void setEditTitleCenter(boolean isCenter) {
        if (isTitleCenter == isCenter) {
            return;
        }
        isTitleCenter = isCenter;
        ViewUtils.setViewGravity(isTitleCenter ? Gravity.CENTER : Gravity.START, mTitleTextView);
        ViewUtils.setViewPaddingRelative(mTitleTextView, 0, 0, 0, 0);
        ViewUtils.setViewGravity(isTitleCenter ? Gravity.CENTER : Gravity.START, mSubtitleTextView);
        ViewUtils.setViewPaddingRelative(mSubtitleTextView, 0, 0, 0, 0);
        requestLayout();
    }

    /**
     * 判定view是否需要放置到VEditLayout内进行布局
     */
    public boolean shouldLayout(View child) {
        return VToolbarUtils.shouldLayout(this, child);
    }

    //关闭子视图裁切
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        VToolbarUtils.romMergeFontScaleLevel_edit(mVToolbar, this);
        setClipChildren(false);
    }

    //主要响应横竖屏切换，以及字体变化
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshCenterTitleEllpsized();
        int currentUiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        //必须判定此颜色改变是否响应系统配色，此值会进行指定改变
        if (mVToolbar.isNightModeFollowwConfigurationChange() && mCurrentUiMode != currentUiMode) {
            mCurrentUiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            VToolbarUtils.refreshSystemColor(mContext, mVToolbar, this);
        }
        VToolbarUtils.romMergeFontScaleLevel_edit(mVToolbar, this);
    }

    //视图可见性变化时，刷新系统配色
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mVToolbar != null) {
            VToolbarUtils.refreshSystemColor(mContext, mVToolbar, this);
        }
    }

    //用于下横线绘制
    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        drawTitleTextLine(canvas);
    }

    /**
     * Ignores the bounds it is given and places children from their measured sizes. The buttons
     * must come first, because a title that is not centered reads the left button's edges. The
     * number-only check comes last, once the title's width limits are set.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        //左侧按钮的布局
        layoutChildBtn(mLeftButton);
        //右侧按钮的布局
        layoutChildBtn(mRightButton);
        //中间标题的布局,mSubtitleTextView作为第二行的额外内容
        layoutChildTitle_Sub(mTitleTextView);
        layoutChildTitle_Sub(mSubtitleTextView);
        layoutChildTitle_Sub(mCustomTitleView);
        checkIfOnlyShowNumbers(mLastTitleContent);
    }

    /**
     * While the toolbar says its content cannot be clicked, touches that land on either button
     * group are intercepted, so neither button receives them. Touches anywhere else take the
     * normal path.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mVToolbar.isVToolbarContentCanClick()) {
            if (VToolbarUtils.isClickSubView(ev, mLeftButton) || VToolbarUtils.isClickSubView(ev, mRightButton)) {
                TorviRiaLog.logError("Intercept MotionEvent, vtoolbar subview is not clickable.");
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    //绘制子视图，并按需让子视图重绘
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean changed = super.drawChild(canvas, child, drawingTime);
        if (CollapsingDebug.debugEnabled) {
            TorviRiaLog.logDebugTagged(TAG, "drawChild: sb = " + (new StringBuffer()).append(" drawChild = " + changed + ";")
                    .append(" canvas = " + canvas.getClass().getSimpleName() + "@" + canvas.hashCode() + ";")
                    .append(" child = " + AndroidUtils.getViewIdName(child) + ";")
                    .append(" drawingTime = " + drawingTime + ";"));
        }
        if (mVToolbar.isDrawableChildInvalidate()) {
            child.invalidate();
        }
        return changed;
    }

    /**
     * Replaces the default child measurement for this layout's own children; children that are not
     * laid out are not measured. Despite its name, childWidthMeasureSpec holds the height spec:
     * the height minus vertical padding as EXACTLY, combined with the child's layout height.
     */
    @Override
    public void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        if (!shouldLayout(child)) {
            return;
        }
        int[] paddingHorizontal = {getPaddingStart(), getPaddingEnd()};
        int[] paddingVertical = {getPaddingTop(), getPaddingBottom()};
        final int parentWidthSize = MeasureSpec.getSize(parentWidthMeasureSpec);
        final int parentHeightSize = MeasureSpec.getSize(parentHeightMeasureSpec);
        int widthUsed = parentWidthSize - paddingHorizontal[0] - paddingHorizontal[1];
        int heightUsed = parentHeightSize - paddingVertical[0] - paddingVertical[1];
        int[] screenWidthReal = {0, 0};
        Rect marginRect = ViewUtils.getMarginRect(child);
        screenWidthReal[0] = marginRect.left;
        screenWidthReal[1] = marginRect.right;
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.EXACTLY), 0, lp.height);
        if (child == mLeftButton || child == mRightButton) {
            // Both button groups get the shared cap, both as their children's max width and as the
            // measure limit. For a WRAP_CONTENT group, getChildMeasureSpec turns the EXACTLY cap,
            // less the child's margins, into AT_MOST; for example, a 358 cap with no margins
            // becomes AT_MOST 358.
            int defMaxWidth = getButtonWidth_setMaxWidth();
            ((VEditButtonViewGroup) child).setChildViewMaxWidth(defMaxWidth);
            int childWidthMeasureSpecReal = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(defMaxWidth, MeasureSpec.EXACTLY), screenWidthReal[0] + screenWidthReal[1], lp.width);
            child.measure(childWidthMeasureSpecReal, childWidthMeasureSpec);
            // Two caps wider than the usable width mean the buttons could overlap, so another
            // layout is queued for the next frame.
            if ((defMaxWidth * 2) > widthUsed) {
                //左右按钮占比超过屏幕宽度两侧，需重新计算
                requestLayoutNextFrame();
            }
        } else if (child == mTitleTextView || child == mSubtitleTextView || child == mCustomTitleView) {
            //为了实现间距，需要遵循mLeftButton和mRightButton来计算
            int childWidthMeasureSpecReal = widthUsed - Math.max(mLeftButton.getMeasuredWidth(), mRightButton.getMeasuredWidth()) * 2;
            ViewUtils.setViewMaxWidth(childWidthMeasureSpecReal, child);
            // A negative result means the buttons took all the width, so another layout is queued.
            if (childWidthMeasureSpecReal < 0) {
                //防止计算中间的间距也出现异常了
                requestLayoutNextFrame();
            }
            int childWidthMeasureSpecReal2 = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(childWidthMeasureSpecReal, MeasureSpec.EXACTLY), 0, lp.width);
            //中间视图在最大宽度范围内测量，具体位置在onLayout中确定
            child.measure(childWidthMeasureSpecReal2, childWidthMeasureSpec);
        }
    }

    //用于super测量以及子view布局参数的传递
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(mLeftButton, widthMeasureSpec, heightMeasureSpec);
        measureChild(mRightButton, widthMeasureSpec, heightMeasureSpec);
        //中间标题在左右按钮测量之后测量，宽度依赖按钮宽度
        measureChild(mTitleTextView, widthMeasureSpec, heightMeasureSpec);
        measureChild(mSubtitleTextView, widthMeasureSpec, heightMeasureSpec);
        measureChild(mCustomTitleView, widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Last full title given to setCenterTitleText. The number-only check always starts from it, so
     * a title cut to its number shows in full again once it fits, and setEditOnlyShowNumber
     * reapplies it.
     */
    private CharSequence mLastTitleContent;

    /**
     * 设置toolbar中央的标题
     *
     * @param text
     */
    public void setCenterTitleText(CharSequence text) {
        mLastTitleContent = text;
        ViewUtils.setViewVisibility(android.text.TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE, mTitleTextView);
        ensureCenterTitle_initStep1(mTitleTextView);
        mTitleTextView.setText(text);
        if (!mOnlysShowNumber) {
            refreshCenterTitleEllpsized();
        }
        refreshTalkback();
        mVToolbar.getTitleCallBack().callbackUpdateCenterTitle(text);
    }

    /**
     * Applies the title text weight once per view, the first time the title is visible. A Boolean
     * view tag records that it was done, so later titles do not apply it again.
     */
    private void ensureCenterTitle_initStep1(TextView titleTextView) {
        if (!ViewUtils.isVisible(titleTextView)) {
            return;
        }
        boolean mITitle = (ViewUtils.getTag(titleTextView, R.id.torviria_vtoolbar_tagkey_optimize_viewcomsume_isinit_rom14_0) instanceof Boolean ? (Boolean) ViewUtils.getTag(titleTextView, R.id.torviria_vtoolbar_tagkey_optimize_viewcomsume_isinit_rom14_0) : false);
        if (!mITitle) {
            ViewUtils.setViewTag(titleTextView, R.id.torviria_vtoolbar_tagkey_optimize_viewcomsume_isinit_rom14_0, Boolean.TRUE);
            VToolbarUtils.romMergeTextWeight_title_Edit(titleTextView, mVToolbar);
        }
    }

    /**
     * 获取toolbar中央标题的TextView
     */
    public TextView getCenterTitle() {
        return mTitleTextView;
    }

    /**
     * 获取toolbar中央标题的文本
     */
    public CharSequence getCenterTitleViewText() {
        return mTitleTextView.getText();
    }

    /**
     * 设置toolbar中央标题的alpha
     *
     * @param alpha 标题透明度
     */
    public void setCenterTitleViewAplha(float alpha) {
        ViewUtils.setAlphaFallback(mTitleTextView, alpha);
        mVToolbar.getTitleCallBack().callbackUpdateCenterTitleViewAplha(alpha);
    }

    /**
     * 设置toolbar中央标题的内容描述信息
     *
     * @param des
     */
    public void setCenterTitleContentDescription(String des) {
        mTitleTextView.setContentDescription(des);
        refreshTalkback();
    }

    /**
     * 设置toolbar中央标题的TextAppearance
     *
     * @param textSize TextAppearance样式资源id
     */
    public void setCenterTitleTextAppearance(@StyleRes int textSize) {
        mTitleTextView.setTextAppearance(mContext, textSize);
    }

    /**
     * 设置toolbar是否显示为number，number显示部分
     */
    public void setEditOnlyShowNumber(boolean isShow) {
        mOnlysShowNumber = isShow;
        setCenterTitleText(mLastTitleContent);
    }

    /**
     * 设置toolbar中央标题最大显示行数
     */
    public void setMaxLines(int maxLines) {
        if (maxLines > 0) {
            mTitleTextView.setMaxLines(maxLines);
        }
    }

    /**
     * 设置toolbar中央标题最大显示字数
     */
    public void setMaxEms(int maxems) {
        mTitleTextView.setMaxEms(maxems);
    }

    /**
     * Every title color path ends here, so the toolbar callback always receives the color list the
     * view actually holds.
     */
    private void setCenterTitleTextColorFinal(ColorStateList color) {
        mTitleTextView.setTextColor(color);
        mVToolbar.getTitleCallBack().callbackUpdateTitleColor(mTitleTextView.getTextColors());
    }

    /**
     * 设置toolbar中央标题的字体颜色
     *
     * @param color 标题字体颜色，ColorInt值非资源id
     */
    public void setCenterTitleTextColor(@ColorInt int color) {
        setCenterTitleTextColorFinal(ColorStateList.valueOf(color));
    }

    /**
     * 设置toolbar中央标题的setShadowLayer
     *
     * @param radius 阴影半径，dx 水平偏移，dy 垂直偏移，shadowColor 阴影颜色
     */
    public void setCenterTitleShadowLayer(float radius, float dx, float dy, int shadowColor) {
        mTitleTextView.setShadowLayer(radius, dx, dy, shadowColor);
    }

    /**
     * 设置toolbar中央的副标题
     */
    public void setCenterSubTitleText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            // 副标题视图不存在时先创建
            if (mSubtitleTextView == null) {
                mSubtitleTextView = new VFontLimitedTextView(mContext);
                mSubtitleTextView.setId(R.id.torviria_vtoolbar_normal_sub_title_rom14_0);
                mSubtitleTextView.setSingleLine();
                mSubtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
                mSubtitleTextView.setIncludeFontPadding(false);
                mSubtitleTextView.setFontLimitedLevel(FoldUtils.isFoldable() ? 3 : 4);
                VToolbarUtils.romMergeTextSizeResId_subTitle_edit(mVToolbar, mSubtitleTextView);
            }

            ViewUtils.setViewGravity(isTitleCenter ? Gravity.CENTER : Gravity.START, mSubtitleTextView);
            ViewUtils.setViewPaddingRelative(mSubtitleTextView, 0, 0, 0, 0);
            VToolbarUtils.romMergeTextWeight_subtitle_Edit(mSubtitleTextView, mVToolbar);

            ViewUtils.addViewSafely(this, mSubtitleTextView, -1, null);
        } else {
            ViewUtils.removeFromParent(this, mSubtitleTextView);
        }

        // Text is set even when the subtitle was just removed, so the getter returns the latest
        // value.
        if (mSubtitleTextView != null) {
            mSubtitleTextView.setText(text);
        }

        ViewUtils.setViewGravity(isTitleCenter ? Gravity.CENTER : Gravity.START, mSubtitleTextView);
        refreshTalkback();
        if (mTitleTextView != null) {
            mTitleTextView.setIncludeFontPadding(TextUtils.isEmpty(text));
        }
        if (mVToolbar != null) {
            VToolbarUtils.refreshSystemColor(mContext, mVToolbar, this);
        }
    }

    /**
     * 获取toolbar中央的副标题TextView
     */
    public TextView getCenterSubTitleView() {
        return mSubtitleTextView;
    }

    /**
     * 获取toolbar中央的副标题文字
     */
    public CharSequence getCenterSubTitleViewText() {
        // Returns null until a subtitle has been created.
        return mSubtitleTextView == null ? null : mSubtitleTextView.getText();
    }

    /**
     * 设置toolbar中央副标题控件的内容描述信息
     */
    public void setCenterSubTitleContentDescription(String des) {
        ViewUtils.setContentDesc(mSubtitleTextView, des);
    }

    /**
     * 设置toolbar中央标题省略号显示的位置
     */
    public void setCenterTitleEllpsizedCustom(TextUtils.TruncateAt ellipsize) {
        centerTitleEllpsizedCustom = ellipsize;
        if (mTitleTextView == null) {
            return;
        }
        if (ellipsize == null) {
            refreshCenterTitleEllpsized();
        } else {
            mTitleTextView.setEllipsize(ellipsize);
        }
    }

    /**
     * 设置toolbar中央标题部分文字大小
     *
     * @param level 文字最大适配的级别
     */
    public void setFontScaleLevel_CenterTitle(int level) {
        if (mTitleTextView == null) {
            return;
        }
        mTitleTextView.setFontLimitedLevel(level);
    }

    /**
     * 设置toolbar中央副标题的自适应范围
     *
     * @param level 文字最大适配的级别
     */
    public void setFontScaleLevel_CenterSubTitle(int level) {
        if (mSubtitleTextView == null) {
            return;
        }
        mSubtitleTextView.setFontLimitedLevel(level);
    }

    /**
     * 设置编辑模式左侧按钮的文字最大适配级别
     */
    public void setFontScaleLevel_LeftButton(int level) {
        if (mLeftButton == null) {
            return;
        }
        mLeftButton.setFontLimitedLevel(level);
    }

    /**
     * 设置编辑模式右侧按钮的文字最大适配级别
     */
    public void setFontScaleLevel_RightButton(int level) {
        if (mRightButton == null) {
            return;
        }
        mRightButton.setFontLimitedLevel(level);
    }

    /**
     * 设置编辑模式左侧按钮的可见性
     *
     * @param visibility View的可见性值
     */
    public void setLeftButtonVisibility(int visibility) {
        setEditButtonVisibility(true, visibility);
    }

    public void setRightButtonVisibility(int visibility) {
        setEditButtonVisibility(false, visibility);
    }

    /**
     * Both side-specific visibility setters go through this.
     */
    public void setEditButtonVisibility(boolean isLeft, int visibility) {
        ViewUtils.setViewVisibility(visibility, getVEditButtonViewGroup(isLeft));
    }

    /**
     * Returns 0 when the chosen group is null.
     */
    public int getEditButtonGroupUIMode(boolean isLeft) {
        VEditButtonViewGroup vEditButtonViewGroup = getVEditButtonViewGroup(isLeft);
        if (vEditButtonViewGroup == null) {
            return 0;
        }
        return vEditButtonViewGroup.getViewGroupUIMode();
    }

    /**
     * The group is made visible before its mode is changed, so switching mode also shows a hidden
     * button.
     */
    public void setEditButtonGroupUIMode(boolean isLeft, int uiMode) {
        VEditButtonViewGroup vEditButtonViewGroup = getVEditButtonViewGroup(isLeft);
        if (vEditButtonViewGroup == null) {
            return;
        }
        ViewUtils.setViewVisibility(VISIBLE, vEditButtonViewGroup);
        vEditButtonViewGroup.setViewGroupUIMode(uiMode);
    }

    public void setLeftButtonViewUIMode(@MenuViewUIMode int mode) {
        setEditBtnViewUIMode(true, mode);
    }

    /**
     * 设置编辑模式右侧按钮viewui模式
     */
    public void setRightButtonViewUIMode(@MenuViewUIMode int mode) {
        setEditBtnViewUIMode(false, mode);
    }

    public void setEditBtnViewUIMode(boolean isLeft, @MenuViewUIMode int mode) {
        if (isLeft) {
            mLeftButton.setCurMenuViewUIMode(mode);
        } else {
            mRightButton.setCurMenuViewUIMode(mode);
        }
    }

    @MenuViewUIMode
    public int getLeftButtonViewUIMode() {
        return getEditBtnViewUIMode(true);
    }

    /**
     * 获取编辑模式右侧按钮viewui模式
     */
    @MenuViewUIMode
    public int getRightButtonViewUIMode() {
        return getEditBtnViewUIMode(false);
    }

    @MenuViewUIMode
    public int getEditBtnViewUIMode(boolean isLeft) {
        if (isLeft) {
            return mLeftButton.getEditBtnViewUIMode();
        } else {
            return mRightButton.getEditBtnViewUIMode();
        }
    }

    public void setLeftButtonClickListener(View.OnClickListener l) {
        setEditButtonClickListener(true, l);
    }

    public void setRightButtonClickListener(View.OnClickListener l) {
        setEditButtonClickListener(false, l);
    }

    public void setEditButtonClickListener(boolean isLeft, View.OnClickListener l) {
        VEditButtonViewGroup vEditButtonViewGroup = getVEditButtonViewGroup(isLeft);
        if (vEditButtonViewGroup == null) {
            return;
        }
        vEditButtonViewGroup.setOnClickListener(l);
    }

    /**
     * 设置编辑模式左侧按钮文案
     */
    public void setLeftButtonText(CharSequence text) {
        setEditBtnText(true, text);
    }

    public void setRightButtonText(CharSequence text) {
        setEditBtnText(false, text);
    }

    /**
     * In button mode the group's visibility follows the text: empty hides it and non-empty shows
     * it. Other modes keep their visibility.
     */
    public void setEditBtnText(boolean isLeft, CharSequence text) {
        VEditButtonViewGroup vEditButtonViewGroup = getVEditButtonViewGroup(isLeft);
        if (vEditButtonViewGroup == null) {
            return;
        }
        if (VToolbarUtils.isViewGropUIModeBtn(vEditButtonViewGroup.getViewGroupUIMode())) {
            ViewUtils.setViewVisibility(android.text.TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE, vEditButtonViewGroup);
        }
        vEditButtonViewGroup.setButtonText(text, true);
    }

    public CharSequence getLeftButtonText() {
        return mLeftButton.getButtonText();
    }

    /**
     * 获取编辑模式右侧按钮的文案
     */
    public CharSequence getRightButtonText() {
        return mRightButton.getButtonText();
    }

    public void setLeftButtonContentDescription(String des) {
        setEditBtnContentDes(true, des);
    }

    public void setRightButtonContentDescription(String des) {
        setEditBtnContentDes(false, des);
    }

    public void setEditBtnContentDes(boolean isLeft, CharSequence des) {
        if (isLeft) {
            ViewUtils.setContentDesc(mLeftButton, des);
        } else {
            ViewUtils.setContentDesc(mRightButton, des);
        }
    }

    /**
     * 设置左边按钮的外观样式
     */
    public void setLeftButtonStyle(int minWidth, int minHeight, int paddingLeft, int paddingRight) {
        mLeftButton.setButtonStyle(minWidth, minHeight, paddingLeft, paddingRight, -1);
    }

    /**
     * 设置右边按钮的外观样式
     */
    public void setRightButtonStyle(int minWidth, int minHeight, int paddingLeft, int paddingRight) {
        mRightButton.setButtonStyle(minWidth, minHeight, paddingLeft, -1, paddingRight);
    }

    /**
     * 设置编辑左边的按钮外观样式
     *
     * @param appearance TextAppearance的样式
     */
    public void setLeftButtonTextAppearance(@StyleRes int appearance) {
        mLeftButton.setButtonAppearance(appearance);
    }

    /**
     * 设置编辑右边的按钮外观样式
     *
     * @param appearance TextAppearance的样式
     */
    public void setRightButtonTextAppearance(@StyleRes int appearance) {
        mRightButton.setButtonAppearance(appearance);
    }

    /**
     * 获取toolbar左侧按钮的TextView实例
     */
    public TextView getLeftButton() {
        return mLeftButton.getChildView();
    }

    /**
     * 获取toolbar右侧按钮的TextView实例
     */
    public TextView getRightButton() {
        return mRightButton.getChildView();
    }

    /**
     * 设置toolbar左侧按钮可点击性
     *
     * @param enable 按钮是否可以点中
     */
    public void setLeftButtonEnable(boolean enable) {
        mLeftButton.setEnabled(enable);
    }

    /**
     * 设置toolbar右侧按钮可点击性
     *
     * @param enable 按钮是否可以点中
     */
    public void setRightButtonEnable(boolean enable) {
        mRightButton.setEnabled(enable);
    }

    /**
     * 设置编辑左边按钮视透明度
     *
     * @param alpha 透明度0.0-1.0
     */
    public void setLeftButtonAlpha(float alpha) {
        mLeftButton.setAlpha(alpha);
    }

    /**
     * 设置编辑右边按钮视透明度
     *
     * @param alpha 透明度0.0-1.0
     */
    public void setRightButtonAlpha(float alpha) {
        mRightButton.setAlpha(alpha);
    }

    /**
     * 设置toolbar左侧按钮背景
     */
    public void setLeftButtonBackground(int background) {
        mLeftButton.setButtonBackground(background);
    }

    /**
     * 设置toolbar右侧按钮背景
     */
    public void setRightButtonBackground(int background) {
        mRightButton.setButtonBackground(background);
    }

    /**
     * 左侧按钮及标题的水平平移，标题平移一半距离
     *
     * @param middle
     */
    public void translateXForLeftSide(float middle) {
        mLeftButton.setTranslationX(middle);
        mTitleTextView.setTranslationX(middle / 2);
    }

    /**
     * Resets both the current and the original alpha to the new color's alpha, so a later
     * setSecondTitleHorLineAlpha scales from it.
     */
    public void updateSecondTitleHorLineColor(int newColor) {
        mSecondTitleHorLineColor = newColor;
        mCurAlphaSecondTitleHorLine = mOriginAlphaSecondTitleHorLine = Color.alpha(mSecondTitleHorLineColor);
    }

    /**
     * 设置编辑模式按钮的UI模式是VCheckBox模式
     *
     * @param selectType       VCheckbox模式下有效，设定VCheckbox的样式
     * @param typeChangedLister VCheckbox类型更改监听器
     * @see VCheckboxSelectType
     */
    public void setEditButtonVCheckBoxSelectType(boolean isLeft, @VCheckboxSelectType int selectType, VToolbarCheckBox.OnCheckTypeChangedListener typeChangedLister) {
        VEditButtonViewGroup vEditButtonViewGroup = getVEditButtonViewGroup(isLeft);
        if (vEditButtonViewGroup == null) {
            return;
        }
        vEditButtonViewGroup.setVCheckBoxSelectType(selectType, typeChangedLister);
    }

    public int getEditButtonVCheckBoxSelectType(boolean isLeft) {
        VEditButtonViewGroup vEditButtonViewGroup = getVEditButtonViewGroup(isLeft);
        if (vEditButtonViewGroup == null) {
            return 30;
        }
        return vEditButtonViewGroup.getVCheckBoxSelectType();
    }

    /**
     * 设置编辑模式按钮的UI模式是VCheckBox模式时的自定义框线颜色
     *
     * @param customCheckFrameColor 自定义的框线颜色
     */
    public void setEditButtonVCheckBoxCustomCheckFrameColor(boolean isLeft, @ColorInt int customCheckFrameColor) {
        VEditButtonViewGroup vEditButtonViewGroup = getVEditButtonViewGroup(isLeft);
        if (vEditButtonViewGroup == null) {
            return;
        }
        vEditButtonViewGroup.setCustomCheckFrameColor(customCheckFrameColor);
    }

    /**
     * 设置编辑模式按钮的UI模式是VCheckBox模式时的自定义打勾颜色
     *
     * @param customCheckBackgroundColor 自定义的打钩颜色
     */
    public void setEditButtonCheckBoxCustomCheckBackgroundColor(boolean isLeft, @ColorInt int customCheckBackgroundColor) {
        VEditButtonViewGroup vEditButtonViewGroup = getVEditButtonViewGroup(isLeft);
        if (vEditButtonViewGroup == null) {
            return;
        }
        vEditButtonViewGroup.setCustomCheckBackgroundColor(customCheckBackgroundColor);
    }

    /**
     * 设置编辑模式按钮VCheckBox检测改变类型监听
     *
     * @param typeChangedLister VCheckbox类型更改监听器
     */
    public void setEditButtonCheckTypeChangedListener(boolean isLeft, VToolbarCheckBox.OnCheckTypeChangedListener typeChangedLister) {
        VEditButtonViewGroup vEditButtonViewGroup = getVEditButtonViewGroup(isLeft);
        if (vEditButtonViewGroup == null) {
            return;
        }
        vEditButtonViewGroup.setVCheckTypeChangedListener(typeChangedLister);
    }

    public View getVCheckBox(boolean isLeft) {
        VEditButtonViewGroup vEditButtonViewGroup = getVEditButtonViewGroup(isLeft);
        if (vEditButtonViewGroup == null) {
            return null;
        }
        return vEditButtonViewGroup.getVCheckBox();
    }

    /**
     * 获取编辑模式按钮当前的图片drawable
     */
    public Drawable getImageButtonIcon(boolean isLeft) {
        VEditButtonViewGroup vEditButtonViewGroup = getVEditButtonViewGroup(isLeft);
        if (vEditButtonViewGroup == null) {
            return null;
        }
        return vEditButtonViewGroup.getImageDrawable();
    }

    /**
     * 设置编辑模式按钮的icon
     *
     * @param resId 传入drawable资源id
     */
    public void setEditBtnIcon(boolean isLeft, int resId) {
        VEditButtonViewGroup vEditButtonViewGroup = getVEditButtonViewGroup(isLeft);
        if (vEditButtonViewGroup == null) {
            return;
        }
        vEditButtonViewGroup.setBtnIcon(resId);
    }

    /**
     * 编辑模式设置按钮icon颜色
     *
     * @param iconColor 颜色StateList
     */
    public void setEditButtonIconColor(boolean isLeft, ColorStateList iconColor) {
        VEditButtonViewGroup vEditButtonViewGroup = getVEditButtonViewGroup(isLeft);
        if (vEditButtonViewGroup == null) {
            return;
        }
        vEditButtonViewGroup.setButtonIconColor(iconColor);
    }

    /**
     * 设置编辑模式两边按钮文字marquee滚动
     *
     * @param marqueeCount 滚动次数
     */
    public void setEditButtonMarqueeCount(int marqueeCount) {
        if (mRightButton != null) {
            mRightButton.setEditButtonMarqueeCount(marqueeCount);
        }
        if (mLeftButton != null) {
            mLeftButton.setEditButtonMarqueeCount(marqueeCount);
        }
    }

    /**
     * Loading is supported only on the right group; these methods forward to it directly.
     */
    public void startRightButtonLoading(@Nullable Drawable loadingDrawable) {
        mRightButton.startRightButtonLoading(loadingDrawable);
    }

    public void restartRightButtonLoading() {
        mRightButton.restartButtonLoading();
    }

    public void stopRightButtonLoading() {
        mRightButton.stopButtonLoading();
    }

    public void finishRightButtonLoading(@Nullable CharSequence text) {
        mRightButton.finishButtonLoading(text);
    }

    public boolean isRightButtonLoading() {
        return mRightButton.isButtonLoading();
    }

    /**
     * 设置编辑模式右侧按钮的UI模式是Loading模式时的w轴宽度
     *
     * @param width w轴宽度
     */
    public void setRightButtonLoadingDrawableWidth(int width) {
        mRightButton.setButtonLoadingDrawableWidth(width);
    }

    /**
     * 设置编辑模式右侧按钮的UI模式是Loading模式时的h轴高度
     *
     * @param height h轴高度
     */
    public void setRightButtonLoadingDrawableHeight(int height) {
        mRightButton.setRightButtonLoadingDrawableHeight(height);
    }


    /**
     * 设置编辑模式自定义的中间标题视图，替换默认标题
     *
     * @param view 自定义标题视图
     */
    public void setEditCustomTitleView(View view) {
        if (view == null || view == mCustomTitleView) {
            return;
        }
        //添加中间布局进行处理
        ViewUtils.removeFromParent(this, mTitleTextView);
        ViewUtils.addViewSafely(this, view, -1, null);
        if (mCustomTitleView != null) {
            ViewUtils.removeFromParent(mCustomTitleView.getParent(), mCustomTitleView);
        }
        mCustomTitleView = view;
        refreshTalkback();
        invalidate();
    }

    public boolean isEditTitleCenter() {
        return isTitleCenter;
    }

    /**
     * 改变编辑模式下的标题默认文本大小
     */
    public void refreshTitleViewDefaultTextSize(boolean force) {
        if (!force) {
            return;
        }
        VToolbarUtils.romMergeTextSizeResId_titleView_edit(mVToolbar, mTitleTextView);
    }


    /**
     * 设置编辑模式下是否显示副标题下方的分割线
     *
     * @param visible 不显示的话false
     */
    public void setSecondTitleHorLineVisibility(boolean visible) {
        if (drawInEdit == visible) {
            return;
        }
        drawInEdit = visible;
        invalidate();
    }

    /**
     * 设置编辑模式下副标题下方的分割线的颜色
     *
     * @param color 颜色值
     */
    public void setSecondTitleHorLineColor(int color) {
        if (mSecondTitleHorLineColor == color) {
            return;
        }
        mSecondTitleHorLineColor = color;
        invalidate();
    }

    /**
     * 设置编辑模式下副标题下方的分割线的alpha
     *
     * @param alpha 透明比例0-1.0
     */
    public void setSecondTitleHorLineAlpha(float alpha) {
        if ((alpha < 0) || (alpha > 1)) {
            return;
        }
        int alphaInt = Math.round(mOriginAlphaSecondTitleHorLine * alpha);
        if (mCurAlphaSecondTitleHorLine == alphaInt) {
            return;
        }
        mCurAlphaSecondTitleHorLine = alphaInt;
        invalidate();
    }

    //配色相关通知
    @Override
    public void setMyDynamicColor() {
        if (!mVToolbar.isTitleColorUseDefault()) {
            return;
        }
        setCenterTitleTextColorFinal(ColorStateList.valueOf(0));
        if (mSubtitleTextView != null) {
            mSubtitleTextView.setTextColor(0);
        }
    }

    @Override
    public void setMyDynamicColorNightMode() {
        if (!mVToolbar.isTitleColorUseDefault()) {
            return;
        }
        setCenterTitleTextColorFinal(ColorStateList.valueOf(AndroidUtils.getColorSafe(mContext, mTitleTextColorResId)));
        if (mSubtitleTextView != null) {
            mSubtitleTextView.setTextColor(0);
        }
    }

    @Override
    public void setViewDefaultColor() {
        if (mVToolbar.isTitleColorUseDefault()) {
            setCenterTitleTextColorFinal(ColorStateList.valueOf(AndroidUtils.getColorSafe(mContext, mTitleTextColorResId)));
        }
        ViewUtils.setTextColorRes(mSubtitleTextView, mSubTitleTextColorResId);
    }

    @Override
    public void setSystemColorRom13AndLess(float radius) {
        if (mVToolbar.isTitleColorUseDefault()) {
            setCenterTitleTextColorFinal(ColorStateList.valueOf(AndroidUtils.getColorSafe(mContext, mTitleTextColorResId)));
        }
        ViewUtils.setTextColorRes(mSubtitleTextView, mSubTitleTextColorResId);
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] colorArray) {
        if (mVToolbar.isTitleColorUseDefault()) {
            setCenterTitleTextColorFinal(ColorStateList.valueOf(AndroidUtils.getColorSafe(mContext, mTitleTextColorResId)));
        }
        ViewUtils.setTextColorRes(mSubtitleTextView, mSubTitleTextColorResId);
    }

    @Override
    public void setSystemColorNightModeRom14(int[] colorArray) {
        if (mVToolbar.isTitleColorUseDefault()) {
            setCenterTitleTextColorFinal(ColorStateList.valueOf(AndroidUtils.getColorSafe(mContext, mTitleTextColorResId)));
        }
        ViewUtils.setTextColorRes(mSubtitleTextView, mSubTitleTextColorResId);
    }

    // 重新加载自定义属性，并刷新配色
    public void loadThemeColorFromAttrs(TypedArray typedArray, boolean doInvalidate) {
        TypedArray viewTypedArray = typedArray == null ? mContext.obtainStyledAttributes(null, R.styleable.VToolbarTitleView, R.attr.vToolBarEditCenterTitleStyle, 0) : typedArray;
        mTitleTextColorResId = VToolbarUtils.romMergeTitle_textcolorResId_Edit(mVToolbar, viewTypedArray.getResourceId(R.styleable.VToolbarTitleView_android_textColor, R.color.torviria_vtoolbar_title_text_color_rom13_5));
        mSubTitleTextColorResId = VToolbarUtils.romMergeSubTitle_textcolorResId(mVToolbar, R.color.torviria_vtoolbar_subtitle_text_color_rom15_0);

        if (viewTypedArray != typedArray) {
            viewTypedArray.recycle();
        }

        if (doInvalidate) {
            VToolbarUtils.refreshSystemColor(mContext, mVToolbar, this);
        }
    }

    /**
     * Posts a DeferredViewAction for this layout after a 200 ms delay.
     */
    public void setTalkbackAutoFoucusDefaultView() {
        postDelayed(new DeferredViewAction(this, 1), 200);
    }

}
