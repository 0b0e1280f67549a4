/*
 * A CoordinatorLayout that reads from its attributes the resource ids of the views it works with,
 * such as top and bottom bars, a scroll view, a nested scroll child, a blank view, a view pager,
 * anchor views and a second set for search results, along with app bar flags. Each id is resolved
 * to a view on first request and stored in a matching field, so later calls return the cached view
 * without searching again. The scroll-related lookups go through findTargetView, which checks a
 * configured pager's adapter before looking the id up. App bar overscroll can only be enabled on
 * wide layouts.
 */
package com.torviria.widget.vcoordinatorlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.util2.AndroidUtils;
import app.util2.AppUtils2;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.VToolbarUtils;
import com.torviria.widget.vcoordinatorlayout.resources.AppBarOverscroll;
import download.DownloadStatusCallback;

public class VCoordinatorLayout extends CoordinatorLayout {

    /**
     * Id fields read from attributes default to -1 when unset; each matching View field caches the
     * view resolved from that id.
     */
    public final int targetTopBarViewId;
    public final int targetVBlankViewId;
    public View targetTopBarView;
    public View targetBottomBarView;
    public View targetVBlankView;
    public final int targetBottomBarViewId;
    public final int targetScrollViewId;
    public View targetScrollView;
    public final boolean targetScrollViewBelowBarLayout;
    /**
     * Merged ROM version, read once at construction.
     */
    public final float romVersion;
    public final int targetNestScrollId;
    public View targetNestScroll;
    public final int titleAddmoreSearchViewResultViewPagerId;
    public ViewGroup titleAddmoreSearchViewResultViewPager;
    public final int titleAddmoreSearchViewResultScrollViewId;
    public View titleAddMoreSearchViewResultScrollView;
    /**
     * Starts as the attribute's resource id, 0 when unset, and is replaced by a fallback the first
     * time its getter finds it invalid.
     */
    public int titleAddMoreSearchViewResultScrollViewWindowBgColorResId;
    public final int titleAddmoreSearchViewResultNestScrollId;
    public View titleAddmoreSearchViewResultNestScroll;
    public final int titleAddMoreViewLayoutResId;
    public final int titleVTabLayoutResId;
    public VToolbar vToolbar;
    public ViewGroup curBlurViewPager;
    public final int targetTopBarAnchorBottomViewId;
    public View targetTopBarAnchorBottomView;
    public final int targetTopBarSearchViewResultAnchorBottomViewId;
    public View targetTopBarSearchViewResultAnchorBottomView;
    /**
     * Both anchor flags default to 65535 when the attribute is absent.
     */
    public final int targetTopBarAnchorBottomViewFlag;
    public final int targetBottomBarAnchorTopViewId;
    public View targetBottomBarAnchorTopView;
    public final int targetBottomBarAnchorTopViewFlag;
    public VAppBarLayout appBarLayout;
    public ViewGroup targetViewPager;
    public final int targetViewPagerId;
    public int titleAddMoreViewType = 0;
    public final boolean appbarLayoutExpandedCollapsedDragEnable;
    /**
     * Not final, unlike the offset below: the setter can change it later, but
     * appbarLayoutOvserScrollOffsetDown keeps the value computed in the constructor.
     */
    public boolean appbarLayoutOvserScrollEnable;
    public final int appbarLayoutOvserScrollOffsetDown;
    public boolean loadFooterShown = false;
    public boolean targetScrollViewItemDecorationDrawable = false;
    public boolean keepAppbarExpandedByItemCountLess = true;
    public boolean scrollViewClipChildren = false;

    public boolean appbarLayoutBehaviorInterceptTouchEvent = true;
    /**
     * -1 when the attribute is absent.
     */
    public int breakPointHeightKeepCollapsed = -1;

    public VCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes coordinatorLayoutStyle as the default style attribute, so the fallback style
        // resource chosen in the three-argument constructor is not used on this path.
        this(context, attrs, R.attr.coordinatorLayoutStyle);
    }

    public VCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        romVersion = AppUtils2.getMergedRomVersion(mContext);
        TypedArray typedArray;
        // Only when no default style attribute is given does the library style
        // Torviria_VCoordinatorLayout_CoordinatorLayout supply defaults; otherwise the attribute
        // passed in does.
        if(defStyleAttr == 0){
            typedArray = context.obtainStyledAttributes(attrs,  R.styleable.VCoordinatorLayout, defStyleAttr,
                    R.style.Torviria_VCoordinatorLayout_CoordinatorLayout);
        } else {
            typedArray = context.obtainStyledAttributes(attrs,  R.styleable.VCoordinatorLayout, defStyleAttr, 0);
        }
        scrollViewClipChildren = typedArray.getBoolean(R.styleable.VCoordinatorLayout_vIsScrollViewClipChildren, false);
        appbarLayoutBehaviorInterceptTouchEvent = typedArray.getBoolean(R.styleable.VCoordinatorLayout_vappbarLayoutBehaviorInterceptTouchEvent, true);
        targetScrollViewBelowBarLayout = typedArray.getBoolean(R.styleable.VCoordinatorLayout_visTargetScrollViewBelowBarLayout, false);
        typedArray.getBoolean(R.styleable.VCoordinatorLayout_vIsTargetScrollViewCheckItemDecoration, false);
        targetScrollViewItemDecorationDrawable = typedArray.getBoolean(R.styleable.VCoordinatorLayout_vIsTargetScrollViewItemDecorationDrawableString, false);
        targetTopBarViewId = typedArray.getResourceId(R.styleable.VCoordinatorLayout_vtargetTopBarViewId, -1);
        targetViewPagerId = typedArray.getResourceId(R.styleable.VCoordinatorLayout_vtargetViewPagerId, -1);
        targetNestScrollId = typedArray.getResourceId(R.styleable.VCoordinatorLayout_vtargetNestScrollId, -1);
        targetScrollViewId = typedArray.getResourceId(R.styleable.VCoordinatorLayout_vtargetScrollViewId, -1);
        targetVBlankViewId = typedArray.getResourceId(R.styleable.VCoordinatorLayout_vtargetVBlankViewId, -1);
        targetBottomBarViewId = typedArray.getResourceId(R.styleable.VCoordinatorLayout_vtargetBottomBarViewId, -1);
        titleAddMoreViewType = typedArray.getInt(R.styleable.VCoordinatorLayout_vtitleAddMoreViewType, 0);
        titleAddmoreSearchViewResultViewPagerId = typedArray.getResourceId(R.styleable.VCoordinatorLayout_vtitleAddMoreSearchViewResultViewPagerId, -1);
        titleAddmoreSearchViewResultScrollViewId = typedArray.getResourceId(R.styleable.VCoordinatorLayout_vtitleAddMoreSearchViewResultScrollViewId, -1);
        titleAddMoreSearchViewResultScrollViewWindowBgColorResId = typedArray.getResourceId(R.styleable.VCoordinatorLayout_vtitleAddMoreSearchViewResultScrollViewWindowBgColorResId, 0);
        titleAddmoreSearchViewResultNestScrollId = typedArray.getResourceId(R.styleable.VCoordinatorLayout_vtitleAddMoreSearchViewResultNestScrollId, -1);
        titleAddMoreViewLayoutResId = typedArray.getResourceId(R.styleable.VCoordinatorLayout_vtitleAddMoreViewLayoutResId, -1);
        typedArray.getBoolean(R.styleable.VCoordinatorLayout_vtitleShowSearchMenu,false);
        titleVTabLayoutResId = typedArray.getResourceId(R.styleable.VCoordinatorLayout_vtitleVTabLayoutResId, -1);
        // Overscroll defaults to on for wide layouts, and the second step forces it off on any
        // other layout whatever the attribute says.
        appbarLayoutOvserScrollEnable = typedArray.getBoolean(R.styleable.VCoordinatorLayout_vappbarLayoutOvserScrollEnable, CollapsingLayoutUtils.isWideLayout(mContext));
        appbarLayoutOvserScrollEnable = appbarLayoutOvserScrollEnable && CollapsingLayoutUtils.isWideLayout(mContext);
        int overScrollOffsetDown = typedArray.getDimensionPixelSize(R.styleable.VCoordinatorLayout_vappbarLayoutOvserScrollOffsetDown, CollapsingLayoutUtils.getOverscrollDownOffset(mContext));
        // The offset counts only while overscroll is on and is clamped at 0: an attribute of -12
        // px gives 0, and so does any value when overscroll is off.
        appbarLayoutOvserScrollOffsetDown = appbarLayoutOvserScrollEnable ? Math.max(overScrollOffsetDown, 0) : 0;
        appbarLayoutExpandedCollapsedDragEnable = typedArray.getBoolean(R.styleable.VCoordinatorLayout_vappbarLayoutExpandedCollapsedDragEnable, false);
        targetTopBarAnchorBottomViewId = typedArray.getResourceId(R.styleable.VCoordinatorLayout_vtargetTopBarAnchorBottomViewId, -1);
        targetTopBarSearchViewResultAnchorBottomViewId = typedArray.getResourceId(R.styleable.VCoordinatorLayout_vtargetTopBarSearchViewResultAnchorBottomViewId, -1);
        targetTopBarAnchorBottomViewFlag = typedArray.getInt(R.styleable.VCoordinatorLayout_vtargetTopBarAnchorBottomViewFlag, 65535);
        targetBottomBarAnchorTopViewId = typedArray.getResourceId(R.styleable.VCoordinatorLayout_vtargetBottomBarAnchorTopViewId, -1);
        targetBottomBarAnchorTopViewFlag = typedArray.getInt(R.styleable.VCoordinatorLayout_vtargetBottomBarAnchorTopViewFlag, 65535);
        breakPointHeightKeepCollapsed = typedArray.getDimensionPixelSize(R.styleable.VCoordinatorLayout_vbreakPointHeightKeepCollapsed, -1);
        // recycle hands the TypedArray back to the framework, so it must come after the last read.
        typedArray.recycle();
    }

    /**
     * Returns the cached view when there is one. Otherwise it picks the search-result pager when
     * findAddmoreView is true, else the target pager; with no pager it looks the id up via
     * ViewUtils.findChildViewById. A ViewPager or ViewPager2 that has an adapter makes it throw a
     * RuntimeException naming the pager's resource and asking for
     * IVCommonLayoutViewpagerSwitchBlurCallback in that adapter; any other pager falls back to the
     * id lookup. Callers store the result in their field, so a null result means the next call
     * searches again.
     */
    public final View findTargetView(int viewId, View targetView, boolean findAddmoreView) {
        if (targetView != null) {
            return targetView;
        }
        ViewGroup viewPager = findAddmoreView ? getTitleAddmoreSearchViewResultViewPager() : getTargetViewPager();
        if (viewPager == null) {
            return ViewUtils.findChildViewById(this, viewId);
        }
        Object pagerAdapter = null;
        if (viewPager instanceof ViewPager) {
            ViewPager pager = (ViewPager) viewPager;
            pager.getCurrentItem();
            pagerAdapter = pager.getAdapter();
        } else if (viewPager instanceof ViewPager2) {
            ViewPager2 pager2 = (ViewPager2) viewPager;
            pager2.getCurrentItem();
            pagerAdapter = pager2.getAdapter();
        }
        if (pagerAdapter != null) {
            throw new RuntimeException("请在ViewPager的Adapter中实现 IVCommonLayoutViewpagerSwitchBlurCallback 接口;" + "viewpager=" + AndroidUtils.getViewResourceName(viewPager));
        }
        return ViewUtils.findChildViewById(this, viewId);
    }

    /**
     * 获取当前要去滚动变色的view
     */
    public View getCurBlurTargetNestScroll() {
        return getTargetNestScroll();
    }

    public <T extends View> T getTitleAddMoreView() {
        return null;
    }

    /**
     * 获取当前滚动变色的view
     */
    public View getCurBlurTargetScrollView() {
        return getTargetScrollView();
    }

    public void setViewPagerScolledCheckExpanded(boolean expanded) {
    }

    public ViewGroup getCurBlurViewPager() {
        return curBlurViewPager;
    }

    public void setCurBlurViewPager(ViewGroup viewPager) {
        this.curBlurViewPager = viewPager;
    }

    public ViewGroup getTargetViewPager() {
        // Caches the pager once found; while the id matches no view, each call searches again.
        return targetViewPager = (ViewGroup) (targetViewPager == null ? ViewUtils.findChildViewById(this, targetViewPagerId) : targetViewPager);
    }

    public int getTargetViewPagerId() {
        return targetViewPagerId;
    }

    public void setIsVSearchViewInSearchByStart(boolean isVSearchViewInSearchByStart) {
    }

    public void setIsVSearchViewInSearchByEnd(boolean isVSearchViewInSearchByEnd) {
    }

    @Nullable
    public VAppBarLayout getAppBarLayout() {
        // Only direct children are checked; the first VAppBarLayout wins and is cached, and the
        // result is null when there is none.
        if (appBarLayout != null) {
            return appBarLayout;
        }
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            View child = getChildAt(i);
            if (child instanceof VAppBarLayout) {
                appBarLayout = (VAppBarLayout) child;
                break;
            }
        }
        return this.appBarLayout;
    }

    public AppBarOverscroll getAppBarOverscroll() {
        VAppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout == null) {
            return null;
        }
        // Creates the app bar's DownloadStatusCallback with argument 0 on first request and stores
        // it on the app bar, so later calls return the same object.
        if (appBarLayout.downloadStatusCallback == null) {
            appBarLayout.downloadStatusCallback = new DownloadStatusCallback(0);
        }
        return appBarLayout.downloadStatusCallback;
    }

    public void setSnapExpandedCollapsedEnable(boolean enable) {
        VAppBarLayout appBarLayout = getAppBarLayout();
        // Does nothing when the layout has no VAppBarLayout child.
        if (appBarLayout == null) {
            return;
        }
        appBarLayout.setSnapExpandedCollapsedEnable(enable);
    }

    public View getTitleAddmoreSearchViewResultNestScroll() {
        return titleAddmoreSearchViewResultNestScroll = findTargetView(titleAddmoreSearchViewResultNestScrollId, titleAddmoreSearchViewResultNestScroll, true);
    }

    public int getTitleAddmoreSearchViewResultNestScrollId() {
        return titleAddmoreSearchViewResultNestScrollId;
    }

    public <T extends View> T getTitleAddMoreSearchViewResultScrollView() {
        return (T) (titleAddMoreSearchViewResultScrollView = findTargetView(titleAddmoreSearchViewResultScrollViewId, titleAddMoreSearchViewResultScrollView, true));
    }

    public int getTitleAddmoreSearchViewResultScrollViewId() {
        return titleAddmoreSearchViewResultScrollViewId;
    }

    public ViewGroup getTitleAddmoreSearchViewResultViewPager() {
        return titleAddmoreSearchViewResultViewPager = (ViewGroup) (titleAddmoreSearchViewResultViewPager == null ? ViewUtils.findChildViewById(this, titleAddmoreSearchViewResultViewPagerId) : titleAddmoreSearchViewResultViewPager);
    }

    public int getTitleAddmoreSearchViewResultViewPagerId() {
        return titleAddmoreSearchViewResultViewPagerId;
    }

    public int getTitleAddMoreSearchViewResultScrollViewWindowBgColorResId() {
        // Keeps the configured id while it is valid; otherwise falls back to
        // VToolbarUtils.romMergeBgDrawableResId for the current toolbar and stores that, so later
        // calls reuse it.
        titleAddMoreSearchViewResultScrollViewWindowBgColorResId = AndroidUtils.isValidResourceId(titleAddMoreSearchViewResultScrollViewWindowBgColorResId) ? titleAddMoreSearchViewResultScrollViewWindowBgColorResId : VToolbarUtils.romMergeBgDrawableResId(getVToolbar());
        return titleAddMoreSearchViewResultScrollViewWindowBgColorResId;
    }

    public int getTitleAddMoreViewLayoutResId() {
        return titleAddMoreViewLayoutResId;
    }

    public int getTitleVTabLayoutResId() {
        return titleVTabLayoutResId;
    }

    public VToolbar getVToolbar() {
        // The fixed toolbar id is tried first with findViewById over the whole subtree, then the
        // configured top bar view.
        vToolbar = vToolbar != null ? vToolbar : findViewById(R.id.orginui_vcommonlayout_toptargetview_vtoobar);
        if (vToolbar != null) {
            return vToolbar;
        }
        View targetView = getTargetTopBarView();
        if (targetView == null) {
            return null;
        }
        // A top bar that is itself a VToolbar is kept, but its children are still scanned below
        // and a VToolbar child there replaces it; with several such children the last one wins. A
        // top bar that is neither a VToolbar nor a ViewGroup gives null.
        if (targetView instanceof VToolbar) {
            vToolbar = (VToolbar) targetView;
        } else if (!(targetView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parentView = (ViewGroup) targetView;
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View child = parentView.getChildAt(i);
            if (child instanceof VToolbar) {
                vToolbar = (VToolbar) child;
            }
        }
        return vToolbar;
    }

    public void setCheckTargetViewLayoutChangeClose(boolean isCheckTargetViewLayoutChangeClose) {
    }

    public void setshowLoadFooter(boolean showLoadFoot) {
        loadFooterShown = showLoadFoot;
    }

    public void setVisKeepAppbarlayoutExpandedByItemCountLess(boolean keepAppbarlayoutExpandedByItemCountLess) {
        this.keepAppbarExpandedByItemCountLess = keepAppbarlayoutExpandedByItemCountLess;
    }

    public View getTargetTopBarView() {
        // Same cache-or-look-up pattern as the other target getters: a view is searched for only
        // while the field is still null.
        targetTopBarView = targetTopBarView != null ? targetTopBarView : ViewUtils.findChildViewById(this, targetTopBarViewId);
        return targetTopBarView;
    }

    public int getTargetTopBarViewId() {
        return targetTopBarViewId;
    }

    public View getTargetTopBarAnchorBottomView() {
        targetTopBarAnchorBottomView = targetTopBarAnchorBottomView != null ? targetTopBarAnchorBottomView : ViewUtils.findChildViewById(this, targetTopBarAnchorBottomViewId);
        return targetTopBarAnchorBottomView;
    }

    public View getTargetTopBarSearchViewResultAnchorBottomView() {
        targetTopBarSearchViewResultAnchorBottomView = targetTopBarSearchViewResultAnchorBottomView != null ? targetTopBarSearchViewResultAnchorBottomView : ViewUtils.findChildViewById(this, targetTopBarSearchViewResultAnchorBottomViewId);
        return targetTopBarSearchViewResultAnchorBottomView;
    }

    public View getTargetBottomBarAnchorTopView() {
        targetBottomBarAnchorTopView = targetBottomBarAnchorTopView != null ? targetBottomBarAnchorTopView : ViewUtils.findChildViewById(this, targetBottomBarAnchorTopViewId);
        return targetBottomBarAnchorTopView;
    }

    public int getTargetTopBarAnchorBottomViewId() {
        return targetTopBarAnchorBottomViewId;
    }

    public int getTargetTopBarSearchViewResultAnchorBottomViewId() {
        return targetTopBarSearchViewResultAnchorBottomViewId;
    }

    public int getTargetBottomBarAnchorTopViewId() {
        return targetBottomBarAnchorTopViewId;
    }

    public <T> T getTargetVBlankView() {
        return (T) (targetVBlankView = findTargetView(targetVBlankViewId, targetVBlankView, false));
    }

    public int getTargetVBlankViewId() {
        return targetVBlankViewId;
    }

    public View getTargetBottomBarView() {
        targetBottomBarView = targetBottomBarView != null ? targetBottomBarView : ViewUtils.findChildViewById(this, targetBottomBarViewId);
        //支持不在CoordinatorLayout中的TargetBottomBar:从Activity中查找该ViewId对应的View
        if (targetBottomBarView == null) {
            targetBottomBarView = ViewUtils.findActivityView(ViewUtils.getActivityFromContext(mContext), targetBottomBarViewId);
        }
        // Cached once found; when neither the layout nor the activity holds the id, each call
        // repeats both lookups.
        return targetBottomBarView;
    }

    public int getTargetBottomBarViewId() {
        return targetBottomBarViewId;
    }

    public View getTargetNestScroll() {
        return targetNestScroll = findTargetView(targetNestScrollId, targetNestScroll, false);
    }

    public int getTargetNestScrollId() {
        return targetNestScrollId;
    }

    public View getTargetScrollView() {
        targetScrollView = findTargetView(targetScrollViewId, targetScrollView, false);
        // Tags the scroll view on every call with the item-decoration flag, so code reading that
        // tag sees the current value.
        ViewUtils.setViewTag(targetScrollView, com.torviria.core.R.id.torviria_vcore_targetscrollview_itemdecoration_drawacontent_rom16_0, targetScrollViewItemDecorationDrawable);
        return targetScrollView;
    }

    public void setScrollViewClipChildren(boolean clipChildren) {
        scrollViewClipChildren = clipChildren;
    }

    public int getTargetScrollViewId() {
        return targetScrollViewId;
    }

    public int getAppbarLayoutOvserScrollOffsetDown() {
        return appbarLayoutOvserScrollOffsetDown;
    }

    public float getRomVersion() {
        return romVersion;
    }

    public void setAppbarLayoutOvserScrollEnable(boolean appbarLayoutOvserScrollEnable) {
        this.appbarLayoutOvserScrollEnable = appbarLayoutOvserScrollEnable;
    }

    public void setAppbarLayoutBehaviorInterceptTouchEvent(boolean enable) {
        this.appbarLayoutBehaviorInterceptTouchEvent = enable;
    }

    public float getNestScrollTransContentY() {
        return 0;
    }

    public int getTitleAddMoreViewType() {
        return titleAddMoreViewType;
    }

    public int getTargetTopBarAnchorBottomViewFlag() {
        return targetTopBarAnchorBottomViewFlag;
    }

    public int getTargetTopBarSearchViewResultAnchorBottomViewFlag() {
        return targetTopBarAnchorBottomViewFlag;
    }

    public int getTargetBottomBarAnchorTopViewFlag() {
        return targetBottomBarAnchorTopViewFlag;
    }

    public int getBreakPointHeightKeepCollapsed() {
        return breakPointHeightKeepCollapsed;
    }

    @Override
    public final WindowInsets dispatchApplyWindowInsets(@NonNull WindowInsets insets) {
        // super still dispatches the insets to the children, but the original insets are returned
        // whatever the children consumed, so the parent sees them unconsumed by this layout.
        super.dispatchApplyWindowInsets(insets);
        return insets;
    }
}
