/*
 * A toolbar frame layout that holds one VEditLayoutButton child, created in createChildView and
 * centered vertically. It forwards text, icon, colour, style and loading-animation calls to that
 * child. Loading starts in startRightButtonLoading, which shows a loading drawable, and ends
 * through finishButtonLoading or stopButtonLoading. The child's start and end margins come from
 * the edit padding rect, which is read once from VToolbarUtils and cached. Most setters
 * dereference mChildView directly, so createChildView must have run before they are called.
 */
package androidx.appcompat.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VEditLayoutButton;
import com.torviria.widget.toolbar.VToolBarDefaultIcon;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.VToolbarUtils;
import com.torviria.widget.toolbar.annotation.MenuViewUIMode;

import dimen.DimenUtils;
import app.util2.AndroidUtils;

public class VEditButtonViewGroup extends VToolbarFrameLayoutMergVCheckBox<VEditLayoutButton> {
    /**
     * Filled on the first getCurChildPaddingRelative call and never refreshed, so later changes to
     * the toolbar's edit padding are not picked up.
     */
    private Rect originPaddingRect = null;

    @Override
    public VEditLayoutButton createChildView() {
        mChildView = new VEditLayoutButton(mContext, null, R.attr.vToolBarEditButtonStyle, 0, mVToolbar);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(mChildView, layoutParams);
        return mChildView;
    }

    public VEditButtonViewGroup(Context context, VToolbar vToolbar) {
        super(context, vToolbar, R.attr.vToolBarEditButtonStyle, 0);
    }

    /**
     * 结束加载状态的动画
     */
    public void finishButtonLoading(CharSequence buttonText) {
        mChildView.setTextByAnim(buttonText);
    }

    public CharSequence getButtonText() {
        return mChildView.getText();
    }

    @Override
    public FrameLayout.LayoutParams getChildViewLayoutPrams(View targetView) {
        // Copies this group's own width and height and centers the child. In UI modes 1 and 2, the
        // cached padding's left and right become the start and end margins; other modes get no
        // margins.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
        lp2.gravity = Gravity.CENTER;
        if (mViewGroupUIMode == 1) {
            Rect toolbarButtonPadding = getCurChildPaddingRelative();
            lp2.setMarginStart(toolbarButtonPadding.left);
            lp2.setMarginEnd(toolbarButtonPadding.right);
        } else if (mViewGroupUIMode == 2) {
            Rect toolbarButtonPadding = getCurChildPaddingRelative();
            lp2.setMarginStart(toolbarButtonPadding.left);
            lp2.setMarginEnd(toolbarButtonPadding.right);
        }
        return lp2;
    }

    /**
     * 获取 编辑 时候的 按钮之间的padding
     */
    public Rect getCurChildPaddingRelative() {
        if (originPaddingRect != null) {
            return originPaddingRect;
        }
        originPaddingRect = new Rect(VToolbarUtils.romMergeMenuView_PaddingPx_edit(mVToolbar));
        return originPaddingRect;
    }

    /**
     * 获取 编辑 时候的 按钮之间的padding总和
     */
    public int getCurChildPaddingStartEndCount() {
        // For example, a left padding of 12 and a right padding of 16 give 28.
        Rect childPadding = getCurChildPaddingRelative();
        return childPadding.left + childPadding.right;
    }


    /**
     * 获取 编辑 按钮的UIMode
     */
    @MenuViewUIMode
    public int getEditBtnViewUIMode() {
        return mChildView.getCurMenuViewUIMode();
    }

    public Drawable getImageDrawable() {
        return mChildView == null ? null : mChildView.getImageDrawable();
    }

    @Override
    public int getPaddingLeft() {
        return super.getPaddingLeft();
    }

    public boolean isButtonLoading() {
        return mChildView.isDrawableAnimationRunning();
    }

    public void restartButtonLoading() {
        mChildView.restartDrawableAnimationRunning();
    }

    public void setBtnIcon(int image) {
        // The resolved id only decides visibility: if it is invalid, both this group and the child
        // are hidden. The child is still given the raw image id.
        int iconImage = VToolBarDefaultIcon.getInternalResource(image, mContext, mVToolbar.getRomVersion(), image);
        ViewUtils.setViewVisibility(AndroidUtils.isValidResourceId(iconImage) ? VISIBLE : GONE, this);
        ViewUtils.setViewVisibility(AndroidUtils.isValidResourceId(iconImage) ? VISIBLE : GONE, mChildView);
        mChildView.setImageDrawable(image);
    }

    public void setButtonAppearance(int appearance) {
        mChildView.setButtonAppearance(appearance);
    }

    public void setButtonBackground(int backgroundRes) {
        mChildView.setButtonBackground(backgroundRes);
    }

    public void setButtonIconColor(ColorStateList imageTintList) {
        mChildView.setButtonIconColor(imageTintList);
    }

    public void setButtonLoadingDrawableWidth(int loadingDrawableWidth) {
        mChildView.setImageDrawableWidth(loadingDrawableWidth);
    }

    /**
     * A value of -1 or less leaves that setting unchanged; minWidth, height and the margins are in
     * dp and converted with DimenUtils.
     */
    public void setButtonStyle(int backgroundRes, int minWidth, int height, int marginStart, int marginEnd) {
        mChildView.setButtonBackground(backgroundRes);
        mChildView.setGravity(Gravity.CENTER);
        mChildView.setPaddingRelative(0, 0, 0, 0);
        if (minWidth > -1) {
            // The minimum width can only be lowered here. For example, with a current minimum of
            // 80px and minWidth 48dp at density 2 (96px), the minimum stays 80 while the width is
            // set to 96.
            int width = Math.min(mChildView.getMinimumWidth(), DimenUtils.dpToPx(mContext, minWidth));
            if(null != mChildView && mChildView.getMinimumWidth() != width) {
                mChildView.setMinimumWidth(width);
            }
            mChildView.setWidth(DimenUtils.dpToPx(mContext, minWidth));
        }
        if (height > -1) {
            int minHeight = Math.min(mChildView.getMinimumHeight(), DimenUtils.dpToPx(mContext, height));
            if(null != mChildView && mChildView.getMinimumHeight() != minHeight) {
                mChildView.setMinimumHeight(minHeight);
            }
            mChildView.setHeight(DimenUtils.dpToPx(mContext, height));
        }
        // Margins are applied as translationX after zeroing this group's padding on that side.
        // When both margins are given, marginEnd's translation replaces marginStart's, because
        // both set the same property.
        if (marginStart > -1) {
            setPaddingRelative(0, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
            mChildView.setTranslationX(DimenUtils.dpToPx(mContext, marginStart));
        }

        if (marginEnd > -1) {
            setPaddingRelative(getPaddingStart(), getPaddingTop(), 0, getPaddingBottom());
            mChildView.setTranslationX(-DimenUtils.dpToPx(mContext, marginEnd));
        }
    }

    public void setButtonText(CharSequence buttonText, boolean needChangeTextSize) {
        // A null or empty text hides the child.
        ViewUtils.setViewVisibility(android.text.TextUtils.isEmpty(buttonText) ? GONE : VISIBLE, mChildView);
        mChildView.setButtonText(buttonText, needChangeTextSize);

    }

    public void setButtonTextColor(ColorStateList buttonTextColor, boolean needChangeTextColor) {
        mChildView.setButtonTextColor(buttonTextColor, needChangeTextColor);
    }

    public void setChildViewMaxWidth(int constraint) {
        // The instanceof check is also false when mChildView is null, so this call does nothing
        // before the child exists.
        if(!(mChildView instanceof VEditLayoutButton)){
            return ;
        }
        ViewUtils.setMaxWidth(constraint,(VEditLayoutButton) mChildView);

    }

    public void setCurMenuViewUIMode(@MenuViewUIMode int mViewUIMode) {
        mChildView.setCurMenuViewUIMode(mViewUIMode);
    }

    public void setEditButtonMarqueeCount(int count) {
        mChildView.setEditButtonMarqueeCount(count);
    }

    public void setFontLimitedLevel(int levelForCustomFont) {
        if (mChildView == null) {
            return;
        }
        mChildView.setFontLimitedLevel(levelForCustomFont);
    }

    public void setRightButtonLoadingDrawableHeight(int loadingDrawableHeight) {
        mChildView.setImageDrawableHeight(loadingDrawableHeight);
    }

    /**
     * 开始加载状态的动画
     */
    public void startRightButtonLoading(Drawable loadingDrawable) {
        // The loading flag is set even on the early return. If the same drawable is already shown,
        // a null drawable returns early; otherwise the text is cleared and the running animation
        // restarts. A different drawable is animated in instead.
        mChildView.setIsStartLoading(true);
        if (mChildView.getImageDrawable() == loadingDrawable) {
            if (loadingDrawable == null) {
                return;
            }
            mChildView.setButtonText("", true);
            restartButtonLoading();
        } else {

            mChildView.setImageDrawableByAnim(loadingDrawable);
        }
    }

    public void stopButtonLoading() {
        mChildView.stopDrawableLoading();
    }

}
