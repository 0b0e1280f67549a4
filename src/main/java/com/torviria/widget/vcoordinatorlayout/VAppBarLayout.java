/*
 * A vertical app bar that sits inside a CoordinatorLayout, scrolls away or collapses as nested
 * content scrolls, and drives a VCollapsingToolbarLayout child from its offset. Scroll ranges are
 * summed from each child's scrollFlags bits, cached in fields, and reset to -1 on every measure
 * and layout. The nested Behavior moves the bar through setHeaderTopBottomOffset, which feeds
 * dispatchOffsetChanged, which in turn repositions the collapsing children and interpolates the
 * title. Expand and collapse requests are stored as pendingAction bits and only applied in
 * Behavior.onLayoutChild. A keep-state flag, set through a main-looper handler and by device
 * checks in refreshLandCollapsing, makes the nested-scroll callbacks return early.
 */
package com.torviria.widget.vcoordinatorlayout;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.FloatRange;
import androidx.annotation.RestrictTo;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.math.MathUtils;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.torviria.animation.VAnimation;
import com.torviria.animation.google.DynamicAnimationWrapper;
import com.torviria.animation.google.FloatValueHolder;
import com.torviria.core.blur.VBlurLinearLayout;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.UtilsMarker;
import com.torviria.core.utils.VersionUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.WeakHandler;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.VToolbarUtils;
import com.torviria.widget.vcoordinatorlayout.behavior.VAppBarLayoutBehavior;
import com.torviria.widget.vcoordinatorlayout.behavior.VScrollingViewBehavior;
import com.torviria.widget.vcoordinatorlayout.info.VAppbarLayoutSavedState;
import com.torviria.widget.vcoordinatorlayout.resources.ElevationUtils;
import com.torviria.widget.vcoordinatorlayout.resources.HeaderBehavior;
import com.torviria.widget.vcoordinatorlayout.resources.InterpolatorUtils;
import com.torviria.widget.vcoordinatorlayout.resources.ViewOffsetHelper;

import app.util2.AndroidUtils;
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils;
import breakpoint.BreakPointConfig;
import callback.CollapsingListener;
import collapsing.CollapsingTextHelper;
import collapsing.InsetsListener;
import app.permission.PermissionUtils;
import collapsing.CollapsingDebug;
import download.DownloadStatusCallback;
import grid.GridTrack;
import responsive.ResponsiveUtils;
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler;
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vivo.util.VLog;

/**
 * Implements AttachedBehavior so a CoordinatorLayout parent without an explicit behavior uses the
 * nested Behavior from getBehavior, and OnLayoutChangeListener so refreshLandCollapsing can wait
 * for one layout pass of the blur target scroll view before deciding to expand.
 */
public class VAppBarLayout extends VBlurLinearLayout implements CoordinatorLayout.AttachedBehavior,
		View.OnLayoutChangeListener, UtilsMarker {
	public static final int DEFAULT_STYLE = R.style.Torviria_VCoordinatorLayout_VAppBarLayout;
	/**
	 * Cached result of getVCoordinatorLayout; it is only written when a VCoordinatorLayout
	 * ancestor is found, so a miss is searched again on the next call.
	 */
	public VCoordinatorLayout vCoordinatorLayout;
	public boolean hasScrollInterpolator;
	/**
	 * Listeners notified at the start, during and at the end of an offset run. Every dispatch loop
	 * here casts each non-null entry to CollapsingToolbarCallback, so that is the only listener
	 * type it may hold; null entries are skipped.
	 */
	public ArrayList<CollapsingListener> offsetListeners;
	/**
	 * Weak handle on the view whose scroll position decides the lifted state; canLiftByScroll
	 * resolves it lazily, and it is dropped on detach or when the target id changes so the next
	 * call looks it up again.
	 */
	public WeakReference<View> liftTargetRef;
	public boolean liftableOverrideEnabled;
	public boolean liftable;
	public boolean lifted;
	/**
	 * Allocated once with four slots by onCreateDrawableState and refilled on every call.
	 */
	public int[] drawableStates;
	/**
	 * Mutated drawable painted over the status bar inset strip; onLayout sets its bounds and draw
	 * paints it only while the inset top is positive.
	 */
	public Drawable statusBarForeground;
	public VCollapsingToolbarLayout collapsingToolbarLayout;
	public DownloadStatusCallback downloadStatusCallback;
	public VAppBarLayoutBehavior vAppbarBehavior;
	/**
	 * Offset last passed to dispatchOffsetChanged: 0 when fully expanded, negative while
	 * collapsing, positive when overscrolled. Integer.MIN_VALUE means nothing has been dispatched
	 * yet, so the first dispatch always counts as a change.
	 */
	public int currentOffset = Integer.MIN_VALUE;
	/**
	 * This field and the next two are lazily computed range caches where -1 means stale; onMeasure
	 * and onLayout reset all three because they depend on measured child heights and positions.
	 */
	public int totalScrollRange = -1;
	public int downNestedPreScrollRange = -1;
	public int downScrollRange = -1;
	/**
	 * Bit set written by setExpandedState: 1 expand, 2 collapse, 4 animate, 8 force, plus 0x20,
	 * 0x10 or 0x40 for direction 0, 1 or anything else. Behavior.onLayoutChild reads it and then
	 * sets it back to 0.
	 */
	public int pendingAction = 0;
	/**
	 * Only the top edge is read, through getStatusBarInsetTop; it feeds the range sums, measuring,
	 * child shifting and the foreground strip height. The Rect is final, so it is updated in place
	 * rather than replaced.
	 */
	public final Rect statusBarInsets = new Rect();
	public int collapsingToolbarLayoutId;
	public boolean useLandCollapsingWhenOrientationLand;
	public boolean keepStateAppbarExpandedCollapsed;
	public boolean canSwitchExpandedByStopNestScroll;
	/**
	 * Tri-state result of the device checks: -1 before any call to
	 * setMustKeepAppBarStateByDeviceState, then 0 or 1. shouldForceKeepState treats only values
	 * above 0 as forcing keep.
	 */
	public int mustKeepAppBarStateByDeviceState;
	public boolean mustKeepAppbarStateByModuleApp;
	public boolean snapExpandedCollapsedEnable;
	/**
	 * Main-looper handler that holds this view only through a weak reference; postKeepStateAppbar
	 * queues message code 101 with Boolean.TRUE on it, and handleMessage turns that code into the
	 * keep flag.
	 */
	public final WeakHandler keepStateHandler;
	/**
	 * Set when refreshLandCollapsing has forced a collapse, so a later refresh that no longer
	 * forces can undo it exactly once; cleared after that undo.
	 */
	public boolean keptByDeviceState;
	/**
	 * These four hold the responsive state seen by the last refreshLandCollapsing. Because they
	 * start at Integer.MAX_VALUE, no real value matches them, and the first refresh always runs
	 * its full decision.
	 */
	public int lastOrientation;
	public int lastDeviceType;
	public int lastWindowStatus;
	public final int[] lastWindowSize;
	/**
	 * Only the value 1 is tested, in refreshLandCollapsing, where it also lets a split toolbar
	 * keep the bar collapsed on device type 8.
	 */
	public int uiKeepCollapsed;
	/**
	 * Compared against 4 in refreshLandCollapsing when window status is 256 and no usable
	 * gridTrack breakpoint applies; the default of 2 falls on the keep side.
	 */
	public int gridColumnCount;
	public GridTrack gridTrack;
	public BreakPointConfig responsiveState;
	/**
	 * Turns on the twice-expanded scroll handling in Behavior. The constructor enables it only
	 * when it is supported, the device is not restricted, and the ROM version is 5.0 or later per
	 * DeviceUtils; setScrollTwiceExpandedTitle overrides it.
	 */
	public boolean scrollTwiceExpanded;
	public boolean liftOnScroll;
	public int liftOnScrollTargetViewId;
	/**
	 * Ids of the search view and divider, -1 when the attribute is absent.
	 * setContentLayoutTranslationAlpha leaves these two children out of alpha changes, and
	 * getCollaspedDistanceForVSearchView measures from the search view.
	 */
	public final int searchViewId;
	public final int dividerId;

	public VAppBarLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Field defaults are set before any attribute is read, because setExpandedState and
	 * setStatusBarForeground, called further down, read the keep-state fields and the inset rect.
	 */
	public VAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		new ArrayList<>();
		collapsingToolbarLayoutId = -1;
		useLandCollapsingWhenOrientationLand = true;
		keepStateAppbarExpandedCollapsed = false;
		canSwitchExpandedByStopNestScroll = true;
		mustKeepAppBarStateByDeviceState = -1;
		mustKeepAppbarStateByModuleApp = false;
		snapExpandedCollapsedEnable = true;
		// The handler always runs on the main looper, whatever thread builds the view, and reaches
		// this view only through the weak reference stored in its reference field.
		WeakHandler handler = new WeakHandler(Looper.getMainLooper());
		handler.enabled = true;
		handler.reference = new WeakReference<>(this);
		keepStateHandler = handler;
		keptByDeviceState = false;
		lastOrientation = Integer.MAX_VALUE;
		lastDeviceType = Integer.MAX_VALUE;
		lastWindowStatus = Integer.MAX_VALUE;
		lastWindowSize = new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE};
		uiKeepCollapsed = 0;
		gridColumnCount = 2;
		gridTrack = null;
		TorviRiaLog.logInfoTagged("VAppBarLayout", "VAppBarLayout: vtoolbar_6.1.0.2-Mon PM 2026-01-26 19:37:45.112 CST +0800");
		Context viewContext = getContext();
		DeviceUtils.init(viewContext);
		responsiveState = ResponsiveUtils.getResponsiveState(getContext());
		Context twiceExpandedContext = getContext();
		// All three checks must pass; the conditional yields false without asking for the ROM
		// version when either of the first two fails.
		scrollTwiceExpanded = ResponsiveUtils.isTwiceExpandedSupported() && !DeviceUtils.isRestricted(twiceExpandedContext)
				? DeviceUtils.isRomVersionAtLeast(twiceExpandedContext, 5.0F) : false;
		setOrientation(LinearLayout.VERTICAL);
		// A BACKGROUND outline follows the background drawable's shape; switching to BOUNDS makes
		// the elevation shadow follow the view rectangle instead. A provider other than BACKGROUND
		// that was set earlier is left alone.
		if (getOutlineProvider() == ViewOutlineProvider.BACKGROUND) {
			setOutlineProvider(ViewOutlineProvider.BOUNDS);
		}
		Context themedContext = getContext();
		int[] animatorAttrs = ElevationUtils.STATE_LIST_ANIMATOR_ATTRS;
		int defStyleRes = DEFAULT_STYLE;
		// The state-list animator attributes are read in their own TypedArray, of which only index
		// 0 is used; the finally block recycles the array even if loading the animator throws.
		TypedArray animatorArray = themedContext.obtainStyledAttributes(attrs, animatorAttrs, defStyleAttr, defStyleRes);
		try {
			if (animatorArray.hasValue(0)) {
				setStateListAnimator(AnimatorInflater.loadStateListAnimator(themedContext, animatorArray.getResourceId(0, 0)));
			}
		} finally {
			animatorArray.recycle();
		}
		// The background is applied first, so the later attributes such as vexpanded and
		// velevation act on a view that already has it.
		TypedArray a = viewContext.obtainStyledAttributes(attrs, R.styleable.VAppBarLayout, defStyleAttr, defStyleRes);
		ViewCompat.setBackground(this, a.getDrawable(R.styleable.VAppBarLayout_android_background));
		boolean colorBackground = getBackground() instanceof ColorDrawable;
		// vexpanded only queues a pendingAction with direction -1 and no animation or force. It
		// takes effect at the Behavior's first onLayoutChild, since no offset exists yet during
		// construction.
		if (a.hasValue(R.styleable.VAppBarLayout_vexpanded)) {
			setExpandedState(-1, a.getBoolean(R.styleable.VAppBarLayout_vexpanded, false), false, false);
		}
		if (a.hasValue(R.styleable.VAppBarLayout_velevation)) {
			ElevationUtils.setElevationAnimator(this, a.getDimensionPixelSize(R.styleable.VAppBarLayout_velevation, 0));
		}
		if (a.hasValue(R.styleable.VAppBarLayout_android_keyboardNavigationCluster)) {
			setKeyboardNavigationCluster(a.getBoolean(R.styleable.VAppBarLayout_android_keyboardNavigationCluster, false));
		}
		if (a.hasValue(R.styleable.VAppBarLayout_android_touchscreenBlocksFocus)) {
			setTouchscreenBlocksFocus(a.getBoolean(R.styleable.VAppBarLayout_android_touchscreenBlocksFocus, false));
		}
		// When true, onLayout treats the bar as liftable regardless of child flags, and lifting
		// follows the scroll target's position instead of the offset.
		liftOnScroll = a.getBoolean(R.styleable.VAppBarLayout_vliftOnScroll, false);
		liftOnScrollTargetViewId = a.getResourceId(R.styleable.VAppBarLayout_vliftOnScrollTargetViewId, -1);
		collapsingToolbarLayoutId = a.getResourceId(R.styleable.VAppBarLayout_vcollapsingToolbarLayoutId, -1);
		useLandCollapsingWhenOrientationLand = a.getBoolean(R.styleable.VAppBarLayout_isUseLandCollapsingWhenOrientationLand, true);
		searchViewId = a.getResourceId(R.styleable.VAppBarLayout_vVSearchViewId, -1);
		dividerId = a.getResourceId(R.styleable.VAppBarLayout_vVDividerId, -1);
		// With the inset top still at its initial 0, setStatusBarForeground marks the view
		// willNotDraw; draw also skips the foreground for as long as the inset stays 0.
		setStatusBarForeground(a.getDrawable(R.styleable.VAppBarLayout_vstatusBarForeground));
		a.recycle();
		ViewCompat.setOnApplyWindowInsetsListener(this, new InsetsListener(this));
		VersionUtils.setVersion(this, "6.1.0.2", true);
	}

	@Override
	public final LinearLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
		// ViewGroup calls this when checkLayoutParams rejects a child's params during addView, so
		// foreign params are converted rather than refused.
		return toAppBarLayoutParams(params);
	}

	@Override
	public final LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	public final LinearLayout.LayoutParams generateDefaultLayoutParams() {
		// Children added without params get MATCH_PARENT width, WRAP_CONTENT height, scroll flag
		// bit 1 and followAppbarLayoutBg, so by default they count toward the scroll range.
		LayoutParams params = new LayoutParams(-1, -2);
		params.scrollFlags = 1;
		params.followAppbarLayoutBg = true;
		return params;
	}

	/**
	 * Each branch picks the copy constructor that matches the source's most specific type, then
	 * gives the result scrollFlags 1 and followAppbarLayoutBg true, whatever values the source
	 * carried in those fields.
	 */
	public static LayoutParams toAppBarLayoutParams(ViewGroup.LayoutParams params) {
		if (params instanceof LinearLayout.LayoutParams) {
			LayoutParams result = new LayoutParams((LinearLayout.LayoutParams) params);
			result.scrollFlags = 1;
			result.followAppbarLayoutBg = true;
			return result;
		}
		if (params instanceof ViewGroup.MarginLayoutParams) {
			LayoutParams result = new LayoutParams((ViewGroup.MarginLayoutParams) params);
			result.scrollFlags = 1;
			result.followAppbarLayoutBg = true;
			return result;
		}
		LayoutParams result = new LayoutParams(params);
		result.scrollFlags = 1;
		result.followAppbarLayoutBg = true;
		return result;
	}

	/**
	 * 状态变化时打印调用位置
	 *
	 * @param keep
	 */
	private void setKeepStateAppbarExpandedCollapsedInternal(boolean keep) {
		// Each Behavior nested-scroll callback checks this field first and returns without moving
		// the bar while it is true. The caller's stack frame is logged only on an actual change,
		// but the assignment always happens.
		if (this.keepStateAppbarExpandedCollapsed != keep) {
			TorviRiaLog.logInfoTagged("VAppBarLayout", "setKeepStateAppbarExpandedCollapsed : " + keepStateAppbarExpandedCollapsed + " , to : " + keep + " , " + new Exception().getStackTrace()[3]);
		}
		this.keepStateAppbarExpandedCollapsed = keep;
	}

	@Override
	public final VBlurLinearLayout.LayoutParams createLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	public final boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		return params instanceof LayoutParams;
	}

	@Override
	public final void draw(Canvas canvas) {
		// The foreground is drawn after the children so it covers them. currentOffset is 0 or
		// negative while collapsing, so translating by its negation moves the strip back down by
		// the distance the bar moved up: with an offset of -120 the canvas shifts by +120 and the
		// strip stays at the screen top.
		super.draw(canvas);
		if (statusBarForeground != null && getStatusBarInsetTop() > 0) {
			int save = canvas.save();
			canvas.translate(0.0F, -currentOffset);
			statusBarForeground.draw(canvas);
			canvas.restoreToCount(save);
		}
	}

	@Override
	public final void drawableStateChanged() {
		// A stateful foreground follows this view's drawable state, and it is invalidated only
		// when setState reports a visible change.
		super.drawableStateChanged();
		int[] state = getDrawableState();
		Drawable foreground = this.statusBarForeground;
		if (foreground != null && foreground.isStateful() && foreground.setState(state)) {
			invalidateDrawable(foreground);
		}
	}

	/**
	 * Expects a VCollapsingToolbarLayout child to exist, since the field is used directly after
	 * ensureCollapsingToolbarLayout; it returns null only when that layout has no toolbar.
	 */
	public List<Integer> getActiveActionViewEndItemIds() {
		ensureCollapsingToolbarLayout();
		if (collapsingToolbarLayout.getVToolbar() != null) {
			return collapsingToolbarLayout.getVToolbar().getActiveActionViewEndItemIds();
		}
		return null;
	}

	@Override
	@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
	public CoordinatorLayout.Behavior<VAppBarLayout> getBehavior() {
		// A fresh Behavior is built on each call. CoordinatorLayout asks for it when the child's
		// layout params carry no behavior, and that instance then holds the offset and animation
		// state.
		return new Behavior<>();
	}

	/**
	 * 获取折叠布局中固定的内容区域
	 */
	public View getCollapsingPinChildView() {
		VCollapsingToolbarLayout collapsingToolbarLayout = getCollapsingToolbarLayout();
		if (collapsingToolbarLayout == null) {
			return null;
		}
		return collapsingToolbarLayout.getPinChildView();
	}

	public VCollapsingToolbarLayout getCollapsingToolbarLayout() {
		ensureCollapsingToolbarLayout();
		return collapsingToolbarLayout;
	}

	/**
	 * Screen-space arithmetic: measured height, minus the inset top, minus the search view's
	 * on-screen Y, plus the current offset. Height 300, inset 40, Y 200 and offset -50 give 10.
	 * searchViewId must name a descendant.
	 */
	public int getCollaspedDistanceForVSearchView() {
		return getMeasuredHeight() - statusBarInsets.top
				- ViewUtils.getLocationOnScreen(ViewUtils.findViewById(this, searchViewId))[1] + currentOffset;
	}

	public View getCurBlurTargetScrollView() {
		// Null when getVCoordinatorLayout finds no VCoordinatorLayout within its search depth.
		VCoordinatorLayout coordinatorLayout = getVCoordinatorLayout();
		if (coordinatorLayout == null) {
			return null;
		}
		return coordinatorLayout.getCurBlurTargetScrollView();
	}

	public int getCurrentOffset() {
		return currentOffset;
	}

	/**
	 * 向下嵌套预滚动时 appbar 可消耗的范围
	 *
	 * @return
	 */
	public int getDownNestedPreScrollRange() {
		// Walks the children from the bottom up and sums only those with both bit 1 and bit 4 of
		// scrollFlags. A child with bit 8 adds its minimum height plus margins, one without bit 2
		// adds its full height plus margins, and one with bit 2 adds its height above the minimum
		// plus margins. A bottom child with flags 7, height 200 and minimum 56 gives 144.
		if (downNestedPreScrollRange != -1) {
			return downNestedPreScrollRange;
		}
		int range = 0;
		for (int i = getChildCount() - 1; i >= 0; i--) {
			final View child = getChildAt(i);
			final LayoutParams lp = (LayoutParams) child.getLayoutParams();
			final int childHeight = child.getMeasuredHeight();
			int flags = lp.scrollFlags;
			if (((flags & 5) == 5)) {
				int margins = lp.topMargin + lp.bottomMargin;
				int childRange;
				if ((flags & 8) != 0) {
					childRange = ViewCompat.getMinimumHeight(child) + margins;
				} else if ((flags & 2) == 0) {
					childRange = margins + childHeight;
				} else {
					childRange = childHeight - ViewCompat.getMinimumHeight(child) + margins;
				}
				// We need to include any top fitting inset
				if (i == 0 && child.getFitsSystemWindows()) {
					// Only index 0, the last child visited, is capped, so a fitting top child
					// never contributes the part behind the status bar: height 300 with an inset
					// of 40 allows at most 260.
					childRange = Math.min(childRange, childHeight - getStatusBarInsetTop());
				}
				range += childRange;
			} else if (range > 0) {
				// As soon as a view doesn't have the scroll flag, we end the range calculation.
				// This is because views below can not scroll under a fixed view.
				break;
			}
		}
		// The clamp keeps the cached value non-negative, which also keeps it distinct from the -1
		// stale marker.
		downNestedPreScrollRange = Math.max(0, range);
		// Diagnostics only; with CollapsingDebug.enabled the caller stack frames are appended as
		// well. Nothing in this block changes the returned range.
		if (TorviRiaLog.DEBUG) {
			StringBuffer sb = new StringBuffer();
			sb.append("currentOffset  = " + (currentOffset) + ";");
			if (CollapsingDebug.enabled) {
				Exception e = new Exception();
				sb.append("1  = " + (e.getStackTrace()[1]) + ";");
				sb.append("2  = " + (e.getStackTrace()[2]) + ";");
				sb.append("3  = " + (e.getStackTrace()[3]) + ";");
				sb.append("3  = " + (e.getStackTrace()[4]) + ";");
			}
			TorviRiaLog.logDebugTagged("VAppBarLayout", "invokeonDownPreScrollRange: sb = " + sb);
		}
		return downNestedPreScrollRange;
	}

	public int getDownScrollRange() {
		if (downScrollRange != -1) {
			return downScrollRange;
		}
		// A top-down sum over children that carry bit 1, each adding its full height plus margins;
		// the walk stops at the first child without that bit. A child with bit 2 adds only down to
		// its minimum height and ends the walk. Unlike getTotalScrollRange, no status bar inset is
		// removed. Children of 200 (flags 1) and 100 (flags 3, minimum 56) give 244. Behavior
		// negates the result for the drag limit and for the onNestedScroll lower bound.
		int range = 0;
		for (int i = 0, z = getChildCount(); i < z; i++) {
			final View child = getChildAt(i);
			final LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int childHeight = child.getMeasuredHeight();
			childHeight += lp.topMargin + lp.bottomMargin;
			int flags = lp.scrollFlags;
			if ((flags & 1) != 0) {
				range += childHeight;
				if ((flags & 2) != 0) {
					// Only enter by the amount of the collapsedHeight
					range -= ViewCompat.getMinimumHeight(child);
					break;
				}
			} else {
				// As soon as a view doesn't have the scroll flag, we end the range calculation.
				// This is because views below can not scroll under a fixed view.
				break;
			}
		}
		downScrollRange = Math.max(0, range);
		if (TorviRiaLog.DEBUG) {
			StringBuffer sb = new StringBuffer();
			sb.append("currentOffset  = " + (currentOffset) + ";");
			if (CollapsingDebug.enabled) {
				Exception e = new Exception();
				sb.append("1  = " + (e.getStackTrace()[1]) + ";");
				sb.append("2  = " + (e.getStackTrace()[2]) + ";");
				sb.append("3  = " + (e.getStackTrace()[3]) + ";");
				sb.append("3  = " + (e.getStackTrace()[4]) + ";");
			}
			TorviRiaLog.logDebugTagged("VAppBarLayout", "invokeonDownNestedScrollRange: sb = " + sb);
		}
		return downScrollRange;
	}

	/**
	 * 返回最后一次开始嵌套滑动时的滑动类型
	 * 0为TYPE_TOUCH，1为TYPE_NON_TOUCH
	 *
	 * @return
	 */
	public int getLastStartedNestedScrolltype() {
		// Reports the type recorded by the behavior's last onStartNestedScroll. Without a
		// VAppBarLayoutBehavior it falls back to TYPE_NON_TOUCH, and any type other than
		// TYPE_TOUCH maps to TYPE_NON_TOUCH.
		Behavior vAppbarBehavior = getVAppbarBehavior();
		if (vAppbarBehavior == null) {
			return ViewCompat.TYPE_NON_TOUCH;
		}
		return vAppbarBehavior.lastScrollType == ViewCompat.TYPE_TOUCH ? ViewCompat.TYPE_TOUCH : ViewCompat.TYPE_NON_TOUCH;
	}

	public int getLastTouchScrolltype() {
		Behavior vAppbarBehavior = getVAppbarBehavior();
		return ViewCompat.TYPE_NON_TOUCH;
	}

	public int getLiftOnScrollTargetViewId() {
		return liftOnScrollTargetViewId;
	}

	public final int getMinimumHeightForVisibleOverlappingContent() {
		// Prefers this view's own minimum height, then the last child's. When both are 0 it
		// returns a third of the height and adds no inset. Otherwise the minimum is doubled and
		// the inset added, so a minimum of 56 with an inset of 40 gives 152.
		int topInset = getStatusBarInsetTop();
		int minHeight = ViewCompat.getMinimumHeight(this);
		if (minHeight == 0) {
			int childCount = getChildCount();
			if (childCount >= 1) {
				minHeight = ViewCompat.getMinimumHeight(getChildAt(childCount - 1));
			} else {
				minHeight = 0;
			}
			if (minHeight == 0) {
				return getHeight() / 3;
			}
		}
		return minHeight * 2 + topInset;
	}

	public int getPendingAction() {
		return pendingAction;
	}

	public BreakPointConfig getResponsiveState() {
		return responsiveState;
	}

	public int getScrollFlagsByVCollaspingToolbarLayout() {
		ensureCollapsingToolbarLayout();
		if (collapsingToolbarLayout == null) {
			return 0;
		}
		return collapsingToolbarLayout.getScrollFlags();
	}

	public Drawable getStatusBarForeground() {
		return statusBarForeground;
	}

	public final int getStatusBarInsetTop() {
		return statusBarInsets.top;
	}

	@Deprecated
	public float getTargetElevation() {
		return 0.0F;
	}

	public final int getTotalScrollRange() {
		if (totalScrollRange != -1) {
			return totalScrollRange;
		}
		// The same top-down walk as getDownScrollRange, except that a fitting first child gives up
		// the inset top. With a fitting first child of height 300, inset 40, flags 3 and minimum
		// 100, the range is 300 - 40 - 100 = 160. This is the full collapse distance; offsets
		// elsewhere are clamped to its negation.
		int range = 0;
		for (int i = 0, z = getChildCount(); i < z; i++) {
			View child = getChildAt(i);
			LayoutParams childLp = (LayoutParams) child.getLayoutParams();
			int childHeight = child.getMeasuredHeight();
			int flags = childLp.scrollFlags;
			if ((flags & 1) != 0) {
				range += childHeight + childLp.topMargin + childLp.bottomMargin;
				// We need to include any top fitting inset
				if (i == 0 && child.getFitsSystemWindows()) {
					range -= getStatusBarInsetTop();
				}
				if ((flags & 2) != 0) {
					// Only enter by the amount of the collapsedHeight
					range -= ViewCompat.getMinimumHeight(child);
					break;
				}
			} else {
				// As soon as a view doesn't have the scroll flag, we end the range calculation.
				// This is because views below can not scroll under a fixed view.
				break;
			}
		}
		totalScrollRange = Math.max(0, range);
		if (TorviRiaLog.DEBUG) {
			StringBuffer sb = new StringBuffer();
			sb.append("currentOffset  = " + (currentOffset) + ";");
			if (CollapsingDebug.enabled) {
				Exception e = new Exception();
				sb.append("1  = " + (e.getStackTrace()[1]) + ";");
				sb.append("2  = " + (e.getStackTrace()[2]) + ";");
				sb.append("3  = " + (e.getStackTrace()[3]) + ";");
				sb.append("3  = " + (e.getStackTrace()[4]) + ";");
			}
			TorviRiaLog.logDebugTagged("VAppBarLayout", "invokeonTotalScrollRange: sb = " + sb);
		}
		return totalScrollRange;
	}

	public int getUIKeepCollapsed() {
		return uiKeepCollapsed;
	}

	/**
	 * Upward pre-scroll may consume the whole collapse range, so this reuses getTotalScrollRange
	 * and its cache.
	 */
	public int getUpNestedPreScrollRange() {
		return getTotalScrollRange();
	}

	public VAppBarLayoutBehavior getVAppbarBehavior() {
		// The first VAppBarLayoutBehavior found on CoordinatorLayout params is cached, and later
		// calls return it without re-reading the params. Outside a CoordinatorLayout, or with
		// another behavior type, the method returns null and caches nothing.
		VAppBarLayoutBehavior behaviorCache = this.vAppbarBehavior;
		if (behaviorCache != null) {
			return behaviorCache;
		}
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
			return null;
		}
		CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
		if (!(behavior instanceof VAppBarLayoutBehavior)) {
			return null;
		}
		return this.vAppbarBehavior = (VAppBarLayoutBehavior) behavior;
	}

	public VCoordinatorLayout getVCoordinatorLayout() {
		// Checks the parent, grandparent and great-grandparent; after the third miss the depth
		// counter passes 2 and the loop returns. The search also stops at the first
		// CoordinatorLayout of any kind, so a plain one nearer than a VCoordinatorLayout yields
		// the cached value, which is null on a first call.
		VCoordinatorLayout layout = vCoordinatorLayout;
		if (layout != null) {
			return layout;
		}
		ViewParent parent = getParent();
		int depth = 0;
		while (true) {
			if (parent instanceof CoordinatorLayout) {
				if (parent instanceof VCoordinatorLayout) {
					vCoordinatorLayout = (VCoordinatorLayout) parent;
				}
			} else if (parent != null) {
				parent = parent.getParent();
				if (++depth <= 2) {
					continue;
				}
			}
			return vCoordinatorLayout;
		}
	}

	/**
	 * Like the other toolbar getters here, this uses collapsingToolbarLayout directly after
	 * ensureCollapsingToolbarLayout, so a collapsing layout child must exist; a missing toolbar
	 * yields 0 instead.
	 */
	public int getVToolBarMoreIconMenuPadding() {
		ensureCollapsingToolbarLayout();
		if (collapsingToolbarLayout.getVToolbar() != null) {
			return VToolbarUtils.romMergeMenuView_PaddingPx(collapsingToolbarLayout.getVToolbar()).left;
		}
		return 0;
	}

	public int getVToolBarSearchIconSize() {
		ensureCollapsingToolbarLayout();
		if (collapsingToolbarLayout.getVToolbar() != null) {
			return collapsingToolbarLayout.getVToolbar().getVToolBarSearchIconSize();
		}
		return 0;
	}

	public int[] getVToolBarSearchIconWidthHeight() {
		ensureCollapsingToolbarLayout();
		if (collapsingToolbarLayout.getVToolbar() != null) {
			return collapsingToolbarLayout.getVToolbar().getVToolBarSearchIconWidthHeight();
		}
		return new int[]{0, 0};
	}

	/**
	 * 返回VtoolBar
	 *
	 * @return
	 */
	public VToolbar getVToolbar() {
		// The null-safe route: returns null both when no collapsing layout was found and when it
		// has no toolbar. shouldForceKeepState and refreshLandCollapsing go through this one.
		VCollapsingToolbarLayout collapsingToolbarLayout = getCollapsingToolbarLayout();
		if (collapsingToolbarLayout == null) {
			return null;
		}
		return collapsingToolbarLayout.getVToolbar();
	}

	/**
	 * 获取VToolbar的menulayout布局
	 *
	 * @return 返回VToolbar的menulayout布局
	 */
	public View getVToolbarMenuLayout() {
		ensureCollapsingToolbarLayout();
		if (collapsingToolbarLayout.getVToolbar() != null) {
			return collapsingToolbarLayout.getVToolbar().getMenuLayout();
		}
		return null;
	}

	@Deprecated
	public int getVToolbarSearchIconStartDistance() {
		return 0;
	}

	public final void ensureCollapsingToolbarLayout() {
		// Resolves once and then keeps the first result. An explicit collapsingToolbarLayoutId is
		// searched among descendants, and only when that finds nothing are the direct children
		// scanned for the first VCollapsingToolbarLayout. If the id names a view of another type,
		// no scan happens and the field stays null, to be tried again on the next call.
		if (collapsingToolbarLayout != null) {
			return;
		}
		View child = null;
		if (collapsingToolbarLayoutId != -1) {
			child = findViewById(collapsingToolbarLayoutId);
		}
		if (child == null) {
			ViewGroup found = null;
			for (int i = 0, count = getChildCount(); i < count; i++) {
				View view = getChildAt(i);
				if (view instanceof VCollapsingToolbarLayout) {
					found = (ViewGroup) view;
					break;
				}
			}
			child = found;
		}
		if (child instanceof VCollapsingToolbarLayout) {
			collapsingToolbarLayout = (VCollapsingToolbarLayout) child;
		}
	}

	/**
	 * Called with the behavior's top-bottom offset after each change and at the end of
	 * onLayoutChild. It stores the offset, redraws for the status bar strip, and for each
	 * CollapsingToolbarCallback pushes the offset into its VCollapsingToolbarLayout: offset
	 * percent, pin and parallax child offsets, scrim, title geometry, colors, shadow and fade, and
	 * finally the translation of a bottom-gravity toolbar.
	 */
	public final void dispatchOffsetChanged(int offset) {
		if (TorviRiaLog.DEBUG) {
			StringBuffer sb = new StringBuffer();
			sb.append("currentOffset  = " + (currentOffset) + ";");
			sb.append("offset  = " + (offset) + ";");
			if (CollapsingDebug.enabled) {
				Exception e = new Exception();
				sb.append("1  = " + (e.getStackTrace()[1]) + ";");
				sb.append("2  = " + (e.getStackTrace()[2]) + ";");
				sb.append("3  = " + (e.getStackTrace()[3]) + ";");
				sb.append("3  = " + (e.getStackTrace()[4]) + ";");
				sb.append("3  = " + (e.getStackTrace()[5]) + ";");
			}
			TorviRiaLog.logDebugTagged("VAppBarLayout", "invokeOnOffsetChanged: sb = " + sb);
		}
		int lastOffset = currentOffset;
		// Repeating the stored offset returns before any listener work, so a re-dispatch of the
		// same value from onLayoutChild costs only this check. MIN_VALUE is excluded, so the first
		// value is never treated as a repeat.
		if (lastOffset != Integer.MIN_VALUE && lastOffset == offset) {
			currentOffset = offset;
			int count = PermissionUtils.size(offsetListeners);
			for (int i = 0; i < count; i++) {
				CollapsingListener listener = (CollapsingListener) PermissionUtils.get(i, offsetListeners);
			}
			return;
		}
		currentOffset = offset;
		// Only the status bar foreground is painted by this view, so a redraw is needed only when
		// willNotDraw is off; setStatusBarForeground turns it on when there is nothing to paint.
		if (!willNotDraw()) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
		int count = PermissionUtils.size(offsetListeners);
		for (int i = 0; i < count; i++) {
			CollapsingListener listener = (CollapsingListener) PermissionUtils.get(i, offsetListeners);
			if (listener == null) {
				continue;
			}
			// This unchecked cast is why offsetListeners may only hold CollapsingToolbarCallback
			// entries.
			CollapsingToolbarCallback callback = (CollapsingToolbarCallback) listener;
			int scrollRange = getTotalScrollRange();
			VCollapsingToolbarLayout layout = callback.collapsingToolbarLayout;
			layout.currentOffset = offset;
			// The layout's range is read through its own appBarLayout field, which is overwritten
			// with this bar a few steps later, so that field must already be set before the first
			// dispatch.
			int layoutScrollRange = layout.appBarLayout.getTotalScrollRange();
			layout.currentOffset = offset;
			// The percent is offset over range, so it is 0 or negative while collapsing: offset
			// -80 with range 160 gives -0.5. A zero range gives 0 instead of dividing by zero.
			if (layoutScrollRange == 0) {
				layout.currentOffsetPercent = 0.0F;
			} else {
				layout.currentOffsetPercent = offset * 1.0F / layoutScrollRange;
			}
			// Phase code 1 marks a change; onStartNestedScroll dispatches 0 and
			// dispatchOffsetChangedEnd dispatches 2, each with the same percent.
			CollapsingCallbacks.dispatch(layout, layout.currentOffsetPercent, 1);
			layout.appBarLayout = this;
			int topInset = layout.getTopInset();
			int childCount = layout.getChildCount();
			for (int j = 0; j < childCount; j++) {
				View child = layout.getChildAt(j);
				VCollapsingToolbarLayout.LayoutParams lp = (VCollapsingToolbarLayout.LayoutParams) child.getLayoutParams();
				ViewOffsetHelper offsetHelper = ViewOffsetHelper.getViewOffsetHelper(child);
				int collapseMode = lp.collapseMode;
				// collapseMode 1 moves the child back by the distance scrolled, capped by
				// getMaxOffsetForPinChild, so it holds its place. Mode 2 moves it by the scroll
				// times parallaxMultiplier, so offset -100 with multiplier 0.5 gives 50. Other
				// modes are left untouched.
				if (collapseMode != 1) {
					if (collapseMode == 2) {
						offsetHelper.setTopAndBottomOffset(Math.round(-offset * lp.parallaxMultiplier));
					}
				} else {
					offsetHelper.setTopAndBottomOffset(MathUtils.clamp(-offset, 0, layout.getMaxOffsetForPinChild(child)));
				}
			}
			layout.updateScrimVisibility();
			// The status bar scrim is repainted only when there is an inset for it to cover.
			if (layout.statusBarScrim != null && topInset > 0) {
				layout.postInvalidateOnAnimation();
			}
			int height = layout.getHeight();
			// expandRange is the distance over which the title goes from expanded to collapsed:
			// height 400, minimum height 100 and inset 40 give 260. fadeStart is where the scrim
			// trigger sits within that range: a trigger of 300 gives 100/260, about 0.385, and the
			// threshold lands halfway from there to 1, about 0.692.
			int expandRange = height - layout.getMinimumHeight() - topInset;
			float scrimVisibleHeight = height - layout.getScrimVisibleHeightTrigger();
			float expandRangeF = expandRange;
			float fadeStart = Math.min(1.0F, scrimVisibleHeight / expandRangeF);
			CollapsingTextHelper helper = layout.collapsingTextHelper;
			boolean titleEnabled = helper.view.collapsingTitleEnabled;
			if (titleEnabled) {
				helper.fadeModeStartFraction = fadeStart;
				helper.fadeModeThresholdFraction = (1.0F - fadeStart) * 0.5F + fadeStart;
			}
			// layout.currentOffset equals offset here, so collapsedOffsetY is the part of
			// expandRange still showing: offset -100 with range 260 gives 160.
			int collapsedOffset = layout.currentOffset + expandRange;
			if (titleEnabled) {
				helper.collapsedOffsetY = collapsedOffset;
			}
			// The fraction is the share of expandRange scrolled, clamped to 0..1, so overscroll
			// above the expanded position still reads as 0. All title work below is skipped when
			// the clamped value equals the stored expandedFraction.
			float rawFraction = Math.abs(offset) / expandRangeF;
			VCollapsingToolbarLayout helperView = helper.view;
			if (helperView.collapsingTitleEnabled) {
				float fraction = MathUtils.clamp(rawFraction, 0.0F, 1.0F);
				if (fraction != helper.expandedFraction) {
					helper.expandedFraction = fraction;
					boolean fadeMode = helper.fadeModeEnabled;
					RectF currentBounds = helper.currentBounds;
					Rect collapsedBounds = helper.collapsedBounds;
					Rect expandedBounds = helper.expandedBounds;
					// Fade mode snaps the bounds between the expanded and collapsed rectangles at
					// fadeModeThresholdFraction; otherwise each edge is interpolated with
					// positionInterpolator. The top edge uses the draw Y values rather than the
					// tops of the rectangles.
					if (fadeMode) {
						Rect bounds = collapsedBounds;
						if (fraction < helper.fadeModeThresholdFraction) {
							bounds = expandedBounds;
						}
						currentBounds.set(bounds);
					} else {
						currentBounds.left = InterpolatorUtils.lerp(expandedBounds.left, collapsedBounds.left, fraction,
								helper.positionInterpolator);
						currentBounds.top = InterpolatorUtils.lerp(helper.expandedDrawY, helper.collapsedDrawY, fraction,
								helper.positionInterpolator);
						currentBounds.right = InterpolatorUtils.lerp(expandedBounds.right, collapsedBounds.right, fraction,
								helper.positionInterpolator);
						currentBounds.bottom = InterpolatorUtils.lerp(expandedBounds.bottom, collapsedBounds.bottom,
								fraction, helper.positionInterpolator);
					}
					// textBlendFraction drives the color blend below: in fade mode it is 0 or 1,
					// depending on which side of the threshold the fraction falls, and otherwise
					// it equals the fraction.
					float textBlendFraction;
					if (helper.fadeModeEnabled) {
						if (fraction < helper.fadeModeThresholdFraction) {
							helper.currentDrawX = helper.expandedDrawX;
							helper.currentDrawY = helper.expandedDrawY;
							helper.setInterpolatedTextSize(helper.expandedTextSize);
							helper.currentSubtitleDrawX = helper.expandedSubtitleDrawX;
							helper.currentSubtitleDrawY = helper.expandedSubtitleDrawY;
							helper.setInterpolatedSubtitleTextSize(helper.expandedSubtitleTextSize, helper.expandedTextSize);
							ViewCompat.postInvalidateOnAnimation(helperView);
							textBlendFraction = 0.0F;
						} else {
							helper.currentDrawX = helper.collapsedDrawX;
							// In fade mode the collapsed title is raised by collapsedOffsetY while
							// that is positive: with 160 still to scroll it is drawn 160 above its
							// collapsed Y, and it reaches the plain collapsed Y at full collapse.
							helper.currentDrawY = helper.collapsedDrawY - Math.max(0, helper.collapsedOffsetY);
							helper.setInterpolatedTextSize(helper.collapsedTextSize);
							helper.currentSubtitleDrawX = helper.collapsedSubtitleDrawX;
							helper.currentSubtitleDrawY = helper.collapsedSubtitleDrawY;
							helper.setInterpolatedSubtitleTextSize(helper.collapsedSubtitleTextSize, helper.collapsedTextSize);
							ViewCompat.postInvalidateOnAnimation(helperView);
							textBlendFraction = 1.0F;
						}
					} else {
						helper.currentDrawX = InterpolatorUtils.lerp(helper.expandedDrawX, helper.collapsedDrawX, fraction,
								helper.positionInterpolator);
						helper.currentDrawY = InterpolatorUtils.lerp(helper.expandedDrawY, helper.collapsedDrawY, fraction,
								helper.positionInterpolator);
						float textSize = InterpolatorUtils.lerp(helper.expandedTextSize, helper.collapsedTextSize, fraction,
								helper.textSizeInterpolator);
						helper.setInterpolatedTextSize(textSize);
						helper.currentSubtitleDrawX = InterpolatorUtils.lerp(helper.expandedSubtitleDrawX,
								helper.collapsedSubtitleDrawX, fraction, helper.positionInterpolator);
						helper.currentSubtitleDrawY = InterpolatorUtils.lerp(helper.expandedSubtitleDrawY,
								helper.collapsedSubtitleDrawY, fraction, helper.positionInterpolator);
						helper.setInterpolatedSubtitleTextSize(InterpolatorUtils.lerp(helper.expandedSubtitleTextSize,
								helper.collapsedSubtitleTextSize, fraction, helper.textSizeInterpolator), textSize);
						ViewCompat.postInvalidateOnAnimation(helperView);
						textBlendFraction = fraction;
					}
					// The collapsed and expanded blend values for title and subtitle move in
					// opposite directions over the same fraction, and each is followed by a redraw
					// request on the collapsing layout.
					float inverseFraction = 1.0F - fraction;
					LinearInterpolator linear = InterpolatorUtils.LINEAR_INTERPOLATOR;
					helper.collapsedTextBlend = 1.0F - InterpolatorUtils.lerp(0.0F, 1.0F, inverseFraction, linear);
					ViewCompat.postInvalidateOnAnimation(helperView);
					helper.expandedTextBlend = InterpolatorUtils.lerp(1.0F, 0.0F, fraction, linear);
					ViewCompat.postInvalidateOnAnimation(helperView);
					helper.collapsedSubtitleBlend = 1.0F - InterpolatorUtils.lerp(0.0F, 1.0F, inverseFraction, linear);
					ViewCompat.postInvalidateOnAnimation(helperView);
					helper.expandedSubtitleBlend = InterpolatorUtils.lerp(1.0F, 0.0F, fraction, linear);
					ViewCompat.postInvalidateOnAnimation(helperView);
					ColorStateList collapsedTextColor = helper.collapsedTextColor;
					ColorStateList expandedTextColor = helper.expandedTextColor;
					Paint textPaint = helper.textPaint;
					// ColorStateLists are compared by reference. Distinct objects are blended by
					// textBlendFraction, and only the very same object skips blending and uses its
					// current color directly. The subtitle paint below follows the same rule.
					if (collapsedTextColor != expandedTextColor) {
						textPaint.setColor(CollapsingTextHelper.blendColors(textBlendFraction,
								helper.getCurrentColor(expandedTextColor), helper.getCurrentColor(helper.collapsedTextColor)));
					} else {
						textPaint.setColor(helper.getCurrentColor(collapsedTextColor));
					}
					ColorStateList collapsedSubtitleColor = helper.collapsedSubtitleColor;
					ColorStateList expandedSubtitleColor = helper.expandedSubtitleColor;
					Paint subtitlePaint = helper.subtitlePaint;
					if (collapsedSubtitleColor != expandedSubtitleColor) {
						subtitlePaint.setColor(CollapsingTextHelper.blendColors(textBlendFraction,
								helper.getCurrentColor(expandedSubtitleColor),
								helper.getCurrentColor(helper.collapsedSubtitleColor)));
					} else {
						subtitlePaint.setColor(helper.getCurrentColor(collapsedSubtitleColor));
					}
					// The shadow radius, offsets and color are interpolated linearly by the
					// fraction itself, not by textBlendFraction: an expanded radius of 0 and a
					// collapsed radius of 4 give 2 at fraction 0.5.
					textPaint.setLetterSpacing(0.0F);
					float expandedShadowRadius = helper.expandedShadowRadius;
					float shadowRadius = (helper.collapsedShadowRadius - expandedShadowRadius) * fraction + expandedShadowRadius;
					float expandedShadowDx = helper.expandedShadowDx;
					float shadowDx = (helper.collapsedShadowDx - expandedShadowDx) * fraction + expandedShadowDx;
					float expandedShadowDy = helper.expandedShadowDy;
					textPaint.setShadowLayer(shadowRadius, shadowDx,
							(helper.collapsedShadowDy - expandedShadowDy) * fraction + expandedShadowDy,
							CollapsingTextHelper.blendColors(fraction, helper.getCurrentColor(helper.expandedShadowColor),
									helper.getCurrentColor(helper.collapsedShadowColor)));
					// setColor above has just reset the paint alpha from the color, so scaling by
					// getAlpha starts from the color's own alpha on each pass instead of
					// compounding. Up to the threshold, alpha falls from full at
					// fadeModeStartFraction to none at the threshold: start 0.4, threshold 0.7 and
					// fraction 0.55 give 0.5. Past the threshold it rises from 0 back to 1 at full
					// collapse, so 0.85 gives 0.5.
					if (helper.fadeModeEnabled) {
						int alpha = textPaint.getAlpha();
						float threshold = helper.fadeModeThresholdFraction;
						float alphaFraction;
						if (fraction <= threshold) {
							float start = helper.fadeModeStartFraction;
							alphaFraction = fraction < start ? 1.0F
									: fraction > threshold ? 0.0F : (fraction - start) / (threshold - start) * -1.0F + 1.0F;
						} else {
							alphaFraction = 1.0F;
							if (fraction < threshold) {
								alphaFraction = 0.0F;
							} else if (!(fraction > 1.0F)) {
								alphaFraction = (fraction - threshold) / (1.0F - threshold) * 1.0F + 0.0F;
							}
						}
						textPaint.setAlpha((int) (alphaFraction * alpha));
					}
					ViewCompat.postInvalidateOnAnimation(helperView);
				}
			}
			// 标题底部对齐时跟随偏移移动 VToolbar 或固定内容
			if (layout.titleGravity == 80) {
				if (layout.getVToolbar() != null) {
					float offsetYDelta = VCollapsingToolbarLayout.getOffsetYDelta(layout);
					float toolbarOffsetY;
					// While collapsing, the toolbar is translated by the range still left, so it
					// sits at the full range when expanded and at 0 when fully collapsed: range
					// 160 and offset -60 give 100. Overscroll, which makes the percent positive,
					// keeps the full range.
					if (layout.currentOffsetPercent > 0.0F) {
						toolbarOffsetY = scrollRange;
					} else {
						toolbarOffsetY = scrollRange + offset;
					}
					if (CollapsingDebug.enabled) {
						StringBuffer sb = new StringBuffer();
						sb.append("verticalOffset  = " + offset + ";");
						sb.append("totalScrollRange  = " + scrollRange + ";");
						sb.append("vtoolbarOffsetY  = " + toolbarOffsetY + ";");
						sb.append("offsetYDelt  = " + offsetYDelta + ";");
						sb.append("currentOffsetPercent  = " + layout.currentOffsetPercent + ";");
						TorviRiaLog.logDebugTagged("VCollapsingToolbarLayout", "onOffsetChanged: sb = " + sb);
					}
					layout.getVToolbar().setTranslationY(toolbarOffsetY);
					layout.getVToolbar().scrollTo(0, (int) offsetYDelta);
					// titleFadeMode 1 fades with the percent, so a percent of -0.25 gives 0.75 of
					// 255, which is 191; other modes keep 255. The helper's textAlpha is written
					// only when it changes.
					int textAlpha = (int) ((layout.titleFadeMode == 1
							? Math.min(Math.max(0.0F, 1 - layout.currentOffsetPercent * -1), 1.0F) : 1.0F) * 255.0F);
					if (helper.textAlpha != textAlpha) {
						helper.textAlpha = textAlpha;
					}
				} else if (layout.getPinChildView() != null) {
					View pinChildView = layout.getPinChildView();
					// Pinned content without a toolbar gets the same translation rule; scrollRange
					// is a local copy, so the bar's cached range is untouched.
					if (!(layout.currentOffsetPercent > 0.0F)) {
						scrollRange += offset;
					}
					pinChildView.setTranslationY(scrollRange);
				}
				layout.invalidate();
			}
		}
	}

	/**
	 * Sends the end phase to each listener whose percent is a number; a NaN percent is skipped.
	 */
	public final void dispatchOffsetChangedEnd() {
		if (TorviRiaLog.DEBUG) {
			StringBuffer sb = new StringBuffer();
			sb.append("currentOffset  = " + (currentOffset) + ";");
			if (CollapsingDebug.enabled) {
				Exception e = new Exception();
				sb.append("1  = " + (e.getStackTrace()[1]) + ";");
				sb.append("2  = " + (e.getStackTrace()[2]) + ";");
				sb.append("3  = " + (e.getStackTrace()[3]) + ";");
				sb.append("3  = " + (e.getStackTrace()[4]) + ";");
			}
			TorviRiaLog.logWarnTagged("VAppBarLayout", "invokeOnOffsetChangedEnd:sb = " + sb);
		}
		int count = PermissionUtils.size(offsetListeners);
		for (int i = 0; i < count; i++) {
			CollapsingListener listener = (CollapsingListener) PermissionUtils.get(i, offsetListeners);
			if (listener != null) {
				VCollapsingToolbarLayout layout = ((CollapsingToolbarCallback) listener).collapsingToolbarLayout;
				if (!Float.isNaN(layout.currentOffsetPercent)) {
					CollapsingCallbacks.dispatch(layout, layout.currentOffsetPercent, 2);
				}
			}
		}
	}

	//判断是否要保留keep,是系统状态和动态调用keep行为融合的结果
	public final boolean shouldForceKeepState() {
		// Keep is forced when the device checks stored a value above 0, when a toolbar is in edit
		// mode while the collapsing title is off, or when the app module asked for it. Only the
		// first comes from refreshLandCollapsing; the other two are read live.
		if (!(this.mustKeepAppBarStateByDeviceState < 0 || this.mustKeepAppBarStateByDeviceState == 0)) {
			return true;
		} else {
			if ((getVToolbar() != null && !getCollapsingToolbarLayout().collapsingTitleEnabled && getVToolbar().isEditMode())
					|| this.mustKeepAppbarStateByModuleApp) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Message code 101 carries the keep value from postKeepStateAppbar; a missing or non-Boolean
	 * object counts as false.
	 */
	public final void handleMessage(Message message) {
		if (message.what == 101) {
			setKeepStateAppbarExpandedCollapsedInternal((message.obj instanceof Boolean ? (Boolean) message.obj : false));
		}
	}

	public final void refreshLandCollapsing(boolean forceRefresh) {
		TorviRiaLog.logInfoTagged("VAppBarLayout", "refreshLandCollapsing: forceRefresh = " + forceRefresh);
		// Decides from the responsive state whether device conditions force the bar to stay put,
		// and then either collapses and locks it or undoes an earlier lock.
		// useLandCollapsingWhenOrientationLand turns the whole method off, and a missing
		// responsive state also skips it.
		if (!useLandCollapsingWhenOrientationLand) {
			return;
		}
		if (getResponsiveState() == null) {
			return;
		}
		int rotation = getResponsiveState().rotation;
		int orientation;
		// Rotation 0 or 2 maps to orientation 1 and every other rotation to 2; only this derived
		// value is stored and compared.
		if (rotation != 0 && rotation != 2) {
			orientation = 2;
		} else {
			orientation = 1;
		}
		boolean sameDeviceType = lastDeviceType == getResponsiveState().deviceType;
		boolean sameOrientation = lastOrientation == orientation;
		boolean sameWindowStatus = lastWindowStatus == getResponsiveState().windowStatus;
		int[] windowSize = lastWindowSize;
		// Without forceRefresh, nothing happens unless the device type, orientation or window
		// status changed; the window height only counts for device type 2. The stored width is
		// recorded but never compared.
		if (!forceRefresh && sameDeviceType && sameOrientation && sameWindowStatus
				&& (getResponsiveState().deviceType != 2 || windowSize[1] == getResponsiveState().windowHeight)) {
			return;
		}
		lastDeviceType = getResponsiveState().deviceType;
		lastOrientation = orientation;
		lastWindowStatus = getResponsiveState().windowStatus;
		windowSize[0] = getResponsiveState().windowWidth;
		windowSize[1] = getResponsiveState().windowHeight;
		TorviRiaLog.logDebugTagged("VAppBarLayout",
				"getResponsiveState.mDeviceType == " + getResponsiveState().deviceType + "\uff0cgetWindowStatus == "
						+ getResponsiveState().windowStatus);
		// Window status 256 decides from the grid. With a gridTrack and a non-negative breakpoint
		// from the coordinator, a track shorter than the breakpoint keeps (breakpoint 600, height
		// 500 keeps), and a breakpoint of exactly 0 leaves the stored decision unchanged.
		// Otherwise 4 or more columns release and fewer keep. This branch needs a
		// VCoordinatorLayout ancestor, as its result is used directly.
		if (getResponsiveState().windowStatus == 256) {
			int breakPointHeightKeepCollapsed = getVCoordinatorLayout().getBreakPointHeightKeepCollapsed();
			GridTrack track = gridTrack;
			if (track != null && breakPointHeightKeepCollapsed >= 0) {
				if (breakPointHeightKeepCollapsed != 0) {
					if (track.size.height >= breakPointHeightKeepCollapsed) {
						setMustKeepAppBarStateByDeviceState(false);
					} else {
						setMustKeepAppBarStateByDeviceState(true);
					}
				}
			} else if (gridColumnCount >= 4) {
				setMustKeepAppBarStateByDeviceState(false);
			} else {
				setMustKeepAppBarStateByDeviceState(true);
			}
		} else if (getResponsiveState().deviceType == 2) {
			// Device type 2 never keeps; types other than 4 and 8 keep in orientation 2 or in
			// multi-window.
			setMustKeepAppBarStateByDeviceState(false);
		} else if (getResponsiveState().deviceType != 8 && getResponsiveState().deviceType != 4) {
			setMustKeepAppBarStateByDeviceState(lastOrientation == 2 || ResponsiveUtils.isMultiWindow(getResponsiveState().windowStatus));
		} else {
			// For types 4 and 8: type 4 keeps in orientation 2 or in multi-window. Type 8 keeps
			// when the last window status is 8, 4 or 2, and with uiKeepCollapsed 1 also when the
			// toolbar reports a split UI.
			boolean landOrMultiWindow = getResponsiveState().deviceType == 4
					&& (lastOrientation == 2 || ResponsiveUtils.isMultiWindow(getResponsiveState().windowStatus));
			boolean keep;
			if (uiKeepCollapsed == 1) {
				if (getResponsiveState().deviceType == 8) {
					int windowStatus = lastWindowStatus;
					keep = windowStatus == 8 || windowStatus == 4 || windowStatus == 2;
					VToolbar vToolbar = getVToolbar();
					if (!keep && vToolbar != null) {
						keep = vToolbar.isSpliteUI();
					}
				} else {
					keep = false;
				}
			} else if (getResponsiveState().deviceType == 8) {
				int windowStatus = lastWindowStatus;
				keep = windowStatus == 8 || windowStatus == 4 || windowStatus == 2;
			} else {
				keep = false;
			}
			setMustKeepAppBarStateByDeviceState(keep || landOrMultiWindow);
		}
		// In the forced case the keep flag is cleared first, then a forced, unanimated collapse
		// with direction 1 is queued. At the next onLayoutChild that direction reaches
		// finishPendingAction as 1, which posts keep true, so the bar ends up collapsed and
		// locked.
		if (shouldForceKeepState()) {
			setKeepStateAppbarExpandedCollapsed(false);
			setExpandedState(1, false, false, true);
			keptByDeviceState = true;
		} else {
			// There is nothing to undo unless this method itself forced the keep earlier.
			if (!keptByDeviceState) {
				return;
			}
			setKeepStateAppbarExpandedCollapsed(false);
			boolean canSwitch = this.canSwitchExpandedByStopNestScroll;
			// When the scroll view was at its top at the last nested-scroll stop, a forced expand
			// with direction 0 is queued, and its finishPendingAction releases keep. Otherwise the
			// decision waits for one layout pass of the blur target through onLayoutChange;
			// removing the listener before adding it prevents a double registration.
			if (canSwitch) {
				setExpandedState(0, canSwitch, false, true);
			} else {
				View curBlurTargetScrollView = getCurBlurTargetScrollView();
				if (curBlurTargetScrollView != null) {
					curBlurTargetScrollView.removeOnLayoutChangeListener(this);
					curBlurTargetScrollView.addOnLayoutChangeListener(this);
				}
			}
			keptByDeviceState = false;
		}
	}

	/**
	 * @param direction 0:展开 1:折叠 其他:无
	 * @param expanded  是否展开
	 * @param animate   是否动画
	 * @param force     是否强制
	 */
	public final void setExpandedState(int direction, boolean expanded, boolean animate, boolean force) {
		// An expand request while keep is forced only posts keep true and queues nothing, so the
		// bar stays where it is; collapse requests always go through.
		if (expanded && shouldForceKeepState()) {
			setKeepStateAppbarExpandedCollapsed(true);
			return;
		}
		int action;
		if (expanded) {
			action = 1;
		} else {
			action = 2;
		}
		// The bits stack up: setExpanded(true) on a laid-out bar gives 1 | 4 | 8 | 0x40 = 0x4D.
		// The request waits for requestLayout to reach Behavior.onLayoutChild, which decodes it
		// and then clears it.
		pendingAction = action;
		pendingAction = action | (animate ? 4 : 0);
		int flags = pendingAction | (force ? 8 : 0);
		pendingAction = flags;
		if (direction == 0) {
			pendingAction = flags | 0x20;
		} else if (direction == 1) {
			pendingAction = flags | 0x10;
		} else {
			pendingAction = flags | 0x40;
		}
		requestLayout();
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Attaching re-runs the device check without force, so it only acts if the responsive
		// state differs from the last one seen.
		refreshLandCollapsing(false);
	}

	@Override
	public final void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		// The responsive state is re-read before the refresh because refreshLandCollapsing
		// compares the fresh values with the ones it stored last time.
		responsiveState = ResponsiveUtils.getResponsiveState(getContext());
		refreshLandCollapsing(false);
	}

	@Override
	public final int[] onCreateDrawableState(int extraSpace) {
		// Four extra states are merged: liftable and collapsible both mirror liftable, while
		// lifted and collapsed both need liftable and lifted. A negated attribute id marks a state
		// as off, so selectors can match either case.
		if (this.drawableStates == null) {
			this.drawableStates = new int[4];
		}
		int[] extraStates = this.drawableStates;
		int[] states = super.onCreateDrawableState(extraSpace + extraStates.length);
		boolean liftable = this.liftable;
		int liftableAttr = R.attr.vstate_liftable;
		extraStates[0] = !liftable ? -liftableAttr : liftableAttr;
		extraStates[1] = liftable && lifted ? R.attr.vstate_lifted : -R.attr.vstate_lifted;
		int collapsibleAttr = R.attr.vstate_collapsible;
		extraStates[2] = !liftable ? -collapsibleAttr : collapsibleAttr;
		extraStates[3] = liftable && lifted ? R.attr.vstate_collapsed : -R.attr.vstate_collapsed;
		return View.mergeDrawableStates(states, extraStates);
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing the weak target makes canLiftByScroll resolve liftOnScrollTargetViewId again
		// after reattachment.
		WeakReference<View> ref = this.liftTargetRef;
		if (ref != null) {
			ref.clear();
		}
		this.liftTargetRef = null;
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		boolean fitsSystemWindows = getFitsSystemWindows();
		// If this bar fits system windows but its first child does not, every child is pushed down
		// by the inset top so the content clears the status bar; onMeasure grew the height by the
		// same amount.
		if (fitsSystemWindows && getChildCount() > 0) {
			View firstChild = getChildAt(0);
			if (firstChild.getVisibility() != View.GONE && !firstChild.getFitsSystemWindows()) {
				int topInset = getStatusBarInsetTop();
				for (int i = getChildCount() - 1; i >= 0; i--) {
					ViewCompat.offsetTopAndBottom(getChildAt(i), topInset);
				}
			}
		}
		// Child positions just changed, so the range caches become stale. hasScrollInterpolator is
		// recomputed because setHeaderTopBottomOffset only calls interpolateOffset when some child
		// has an interpolator.
		totalScrollRange = -1;
		downNestedPreScrollRange = -1;
		downScrollRange = -1;
		hasScrollInterpolator = false;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			if (((LayoutParams) getChildAt(i).getLayoutParams()).scrollInterpolator != null) {
				hasScrollInterpolator = true;
				break;
			}
		}
		Drawable foreground = this.statusBarForeground;
		if (foreground != null) {
			// The foreground covers only the inset strip across the full width; draw shifts it by
			// the offset.
			foreground.setBounds(0, 0, getWidth(), getStatusBarInsetTop());
		}
		// Unless overridden, the bar is liftable when liftOnScroll is on or when some child has
		// bit 1 together with bit 2 or bit 8 (mask 0xa). The drawable state is refreshed only when
		// liftable changes.
		if (!liftableOverrideEnabled) {
			boolean liftableNow = false;
			if (liftOnScroll) {
				liftableNow = true;
			} else {
				for (int i = 0, count = getChildCount(); i < count; i++) {
					int flags = ((LayoutParams) getChildAt(i).getLayoutParams()).scrollFlags;
					if ((flags & 1) == 1 && (flags & 0xa) != 0) {
						liftableNow = true;
						break;
					}
				}
			}
			if (liftable != liftableNow) {
				liftable = liftableNow;
				refreshDrawableState();
			}
		}
	}

	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		// One-shot: the listener removes itself first, so each registration from
		// refreshLandCollapsing reacts to a single layout change.
		view.removeOnLayoutChangeListener(this);
		if (view != getCurBlurTargetScrollView()) {
			return;
		}
		if (shouldForceKeepState()) {
			return;
		}
		View curBlurTargetScrollView = getCurBlurTargetScrollView();
		// atTop is true when the target cannot scroll further up, and also when there is no
		// target.
		boolean atTop = !(curBlurTargetScrollView == null ? false : curBlurTargetScrollView.canScrollVertically(-1));
		// The bar counts as near-expanded when the offset is within 10 of 0. If that already
		// matches atTop, nothing changes; otherwise the bar is forced to follow the content. With
		// offset -160 and the list at its top, false does not match true, so a forced expand with
		// direction 0 is queued.
		if (Math.abs(currentOffset - 0.0F) <= Math.abs(10.0F) == atTop) {
			return;
		}
		setExpandedState(0, atTop, false, true);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int mode = View.MeasureSpec.getMode(heightMeasureSpec);
		// The extra height only applies when the spec is not EXACTLY and the bar fits system
		// windows while its visible first child does not, matching the shift in onLayout.
		// UNSPECIFIED adds the inset outright; AT_MOST clamps to the spec size, so measured height
		// 200, inset 40 and limit 220 give 220.
		if (mode != View.MeasureSpec.EXACTLY && getFitsSystemWindows() && getChildCount() > 0) {
			View firstChild = getChildAt(0);
			if (firstChild.getVisibility() != View.GONE && !firstChild.getFitsSystemWindows()) {
				int measuredHeight = getMeasuredHeight();
				if (mode != View.MeasureSpec.AT_MOST) {
					if (mode == View.MeasureSpec.UNSPECIFIED) {
						measuredHeight += getStatusBarInsetTop();
					}
				} else {
					int currentHeight = getMeasuredHeight();
					measuredHeight = MathUtils.clamp(getStatusBarInsetTop() + currentHeight, 0,
							View.MeasureSpec.getSize(heightMeasureSpec));
				}
				setMeasuredDimension(getMeasuredWidth(), measuredHeight);
			}
		}
		// Child heights may have changed, so all three range caches are marked stale.
		totalScrollRange = -1;
		downNestedPreScrollRange = -1;
		downScrollRange = -1;
	}

	/**
	 * APP设置appbar状态保留
	 *
	 * @param keep
	 * @param isForceSet 是否是强制修改
	 */
	public final void postKeepStateAppbar(boolean keep, boolean isForceSet) {
		// A non-forced release is ignored while keep is forced, so a request to unlock cannot
		// override a lock held by the device or edit state; forced calls always pass.
		if (!isForceSet && !keep && shouldForceKeepState()) {
			return;
		}
		//打印堆栈
		if (CollapsingDebug.enabled) {
			StringBuffer sb = new StringBuffer();
			sb.append("keepExpandedCollapsedState  = " + (keep) + ";");
			sb.append("needDelay  = false;");
			sb.append("isFoceSet  = " + (isForceSet) + ";");
			TorviRiaLog.logErrorWithException("VAppBarLayout", "setKeepStateAppbarExpandedCollapsed: sb = " + sb, new Exception());
		}
		Handler handler = keepStateHandler;
		// Releasing is synchronous and also drops any queued set, so a later message cannot lock
		// again. Setting is posted with zero delay, so keepStateAppbarExpandedCollapsed becomes
		// true on a later main-looper turn rather than during this call; an older queued set is
		// removed first.
		if (!keep) {
			handler.removeMessages(101);
			setKeepStateAppbarExpandedCollapsedInternal(false);
			return;
		}
		Message message = handler.obtainMessage(101, Boolean.TRUE);
		if (message != null) {
			handler.removeMessages(message.what);
			handler.sendMessageDelayed(message, 0L);
		}
	}

	public final boolean updateLiftedState(boolean lifted) {
		boolean changed;
		// Returns true only when the lifted value actually changed and no override is active;
		// refreshDrawableState then updates the lifted and collapsed states built in
		// onCreateDrawableState.
		if (!liftableOverrideEnabled && this.lifted != lifted) {
			this.lifted = lifted;
			refreshDrawableState();
			if (liftOnScroll) {
				getBackground();
			}
			changed = true;
		} else {
			changed = false;
		}
		return changed;
	}

	public final boolean canLiftByScroll(View view) {
		View target = null;
		// The target id is resolved once: first inside the passed view, then in the parent, and
		// only a view that is found is remembered, weakly. A collected or unresolved target falls
		// back to the passed view, and a null view means not lifted.
		if (this.liftTargetRef == null) {
			int targetId = this.liftOnScrollTargetViewId;
			if (targetId != -1) {
				View found;
				if (view != null) {
					found = view.findViewById(targetId);
				} else {
					found = null;
				}
				if (found == null && getParent() instanceof ViewGroup) {
					found = ((ViewGroup) getParent()).findViewById(this.liftOnScrollTargetViewId);
				}
				if (found != null) {
					this.liftTargetRef = new WeakReference<>(found);
				}
			}
		}
		WeakReference<View> ref = this.liftTargetRef;
		if (ref != null) {
			target = ref.get();
		}
		if (target != null) {
			view = target;
		}
		// The bar is lifted when the content can still scroll up or reports a positive scrollY.
		return view != null && (view.canScrollVertically(-1) || view.getScrollY() > 0);
	}

	public void setCanSwitchExpandedByStopNestScroll(boolean canSwitchExpandedByStopNestScroll) {
		if (this.canSwitchExpandedByStopNestScroll == canSwitchExpandedByStopNestScroll) {
			return;
		}
		this.canSwitchExpandedByStopNestScroll = canSwitchExpandedByStopNestScroll;
	}

	public void setContentLayoutTranslationAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
		// Every child of the collapsing layout gets the alpha except the search view, the divider,
		// and children whose contentMode is 1; the ids are only compared when
		// AndroidUtils.isValidId accepts them.
		int dividerId = this.dividerId;
		int searchViewId = this.searchViewId;
		ensureCollapsingToolbarLayout();
		for (int i = 0; i < (collapsingToolbarLayout == null ? 0 : collapsingToolbarLayout.getChildCount()); i++) {
			View view = ViewUtils.getChildAt(collapsingToolbarLayout, i);
			// 搜索框和分割线不参与透明度变化
			if ((!AndroidUtils.isValidId(searchViewId) || view.getId() != searchViewId)
					&& (!AndroidUtils.isValidId(dividerId) || view.getId() != dividerId)) {
				if (view != null) {
					ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
					if (!(layoutParams instanceof VCollapsingToolbarLayoutBase.LayoutParams)
							|| ((VCollapsingToolbarLayoutBase.LayoutParams) layoutParams).contentMode != 1) {
						ViewUtils.setAlpha(view, alpha);
					}
				} else {
					ViewUtils.setAlpha(view, alpha);
				}
			}
		}
	}

	@Override
	public void setElevation(float elevation) {
		super.setElevation(elevation);
	}

	public void setExpanded(boolean expanded) {
		// Animates only once the bar has been laid out, and always forces. Direction -1 means
		// finishPendingAction neither sets nor releases keep.
		setExpandedState(-1, expanded, ViewCompat.isLaidOut(this), true);
	}

	@Deprecated
	public void setForceNoScroll(boolean forceNoScroll) {
		// Maps to a forced keep request, which skips the shouldForceKeepState guard.
		postKeepStateAppbar(forceNoScroll, true);
	}

	public void setIsInterceptVToolbarTouchEvent(boolean isInteceptTouchEvent) {
		ensureCollapsingToolbarLayout();
		if (collapsingToolbarLayout.getVToolbar() != null) {
			collapsingToolbarLayout.getVToolbar().setIsInterceptTouchEvent(isInteceptTouchEvent);
		}
	}

	/**
	 * APP设置appbar状态保留
	 *
	 * @param keep true/false
	 */
	public void setKeepStateAppbarExpandedCollapsed(boolean keep) {
		// Always forced, so releasing works even while device state forces keep;
		// refreshLandCollapsing uses it to clear the flag before queuing its own action.
		postKeepStateAppbar(keep, true);
	}

	public void setLiftOnScroll(boolean liftOnScroll) {
		this.liftOnScroll = liftOnScroll;
	}

	public void setLiftOnScrollTargetViewId(int liftOnScrollTargetViewId) {
		// Changing the id drops the resolved target, so canLiftByScroll looks up the new one.
		this.liftOnScrollTargetViewId = liftOnScrollTargetViewId;
		WeakReference<View> ref = this.liftTargetRef;
		if (ref != null) {
			ref.clear();
		}
		this.liftTargetRef = null;
	}

	public void setLiftableOverrideEnabled(boolean liftableOverrideEnabled) {
		this.liftableOverrideEnabled = liftableOverrideEnabled;
	}

	public void setMustKeepAppBarStateByDeviceState(boolean keep) {
		// Writes 1 or 0; once called, the -1 initial value never comes back.
		if (keep) {
			mustKeepAppBarStateByDeviceState = 1;
		} else {
			mustKeepAppBarStateByDeviceState = 0;
		}
	}

	public void setMustKeepAppbarStateByMoudleApp(boolean mustKeepAppBarStateByMoudleApp) {
		// The flag is stored before posting, so the non-forced post sees it. Turning it off is
		// only honored when neither device state nor edit mode still forces keep.
		this.mustKeepAppbarStateByModuleApp = mustKeepAppBarStateByMoudleApp;
		postKeepStateAppbar(mustKeepAppBarStateByMoudleApp, false);
	}

	@Deprecated
	public void setOpenDed(boolean openDed) {
		setCanSwitchExpandedByStopNestScroll(openDed);
	}

	@Override
	public void setOrientation(int orientation) {
		// The constructor sets VERTICAL; any other value, including one from XML, throws.
		if (orientation != LinearLayout.VERTICAL) {
			throw new IllegalArgumentException("AppBarLayout is always vertical and does not support horizontal orientation");
		}
		super.setOrientation(orientation);
	}

	public void setScrollFlagsToVCollaspingToolbarLayout(int flags) {
		ensureCollapsingToolbarLayout();
		if (collapsingToolbarLayout == null) {
			return;
		}
		collapsingToolbarLayout.setScrollFlags(flags);
	}

	public void setScrollTwiceExpandedTitle(boolean enabled) {
		this.scrollTwiceExpanded = enabled;
	}

	/**
	 * 设置下拉滚动结束时候，手指离开屏幕时候的自动吸附功能开关。默认开启。
	 *
	 * @param snapExpandedCollapsedEnable
	 */
	public void setSnapExpandedCollapsedEnable(boolean snapExpandedCollapsedEnable) {
		if (this.snapExpandedCollapsedEnable == snapExpandedCollapsedEnable) {
			return;
		}
		this.snapExpandedCollapsedEnable = snapExpandedCollapsedEnable;
	}

	public void setStatusBarForeground(Drawable drawable) {
		Drawable old = this.statusBarForeground;
		// Replacing detaches the old drawable's callback, and the new drawable is mutated so state
		// changes made here do not affect other users of the same drawable. Its state, layout
		// direction and visibility are synced, and this view becomes its callback, which
		// verifyDrawable accepts. willNotDraw stays on while there is no drawable or no inset to
		// draw.
		if (old != drawable) {
			Drawable mutated = null;
			if (old != null) {
				old.setCallback(null);
			}
			if (drawable != null) {
				mutated = drawable.mutate();
			}
			this.statusBarForeground = mutated;
			if (mutated != null) {
				if (mutated.isStateful()) {
					this.statusBarForeground.setState(getDrawableState());
				}
				DrawableCompat.setLayoutDirection(this.statusBarForeground, ViewCompat.getLayoutDirection(this));
				this.statusBarForeground.setVisible(getVisibility() == View.VISIBLE, false);
				this.statusBarForeground.setCallback(this);
			}
			setWillNotDraw(!(this.statusBarForeground != null && getStatusBarInsetTop() > 0));
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	public void setStatusBarForegroundColor(int color) {
		setStatusBarForeground(new ColorDrawable(color));
	}

	/**
	 * 设置状态栏前景图
	 *
	 * @param resId
	 */
	public void setStatusBarForegroundResource(int resId) {
		setStatusBarForeground(AndroidUtils.getDrawableSafe(getContext(), resId));
	}

	@Deprecated
	public void setTargetElevation(float elevation) {
		ElevationUtils.setElevationAnimator(this, elevation);
	}

	public void setTextCollapseMode(int textCollapseMode) {
		// The collapsing layout is optional here; the redraw is posted either way.
		ensureCollapsingToolbarLayout();
		if (collapsingToolbarLayout != null) {
			collapsingToolbarLayout.setTextCollapseMode(textCollapseMode);
		}
		//toolbar有界面更新，所以容器要刷新
		postInvalidate();
	}

	public void setUIKeepCollapsed(int uiKeepCollapsed) {
		this.uiKeepCollapsed = uiKeepCollapsed;
	}

	public void setUseLandCollapsingWhenOrientationLand(boolean useLandCollapsingWhenOrientationLand) {
		this.useLandCollapsingWhenOrientationLand = useLandCollapsingWhenOrientationLand;
	}

	@Override
	public void setVisibility(int visibility) {
		// The foreground's visibility tracks the view's, without restarting any drawable
		// animation.
		super.setVisibility(visibility);
		boolean visible = visibility == View.VISIBLE;
		Drawable foreground = this.statusBarForeground;
		if (foreground != null) {
			foreground.setVisible(visible, false);
		}
	}

	@Override
	public final boolean verifyDrawable(Drawable drawable) {
		// Accepting the foreground lets its invalidations and scheduled frames reach this view.
		return super.verifyDrawable(drawable) || drawable == statusBarForeground;
	}

	/**
	 * Per-child settings: scrollFlags bits drive every range, lift and snap calculation;
	 * scrollEffect carries two reusable Rects for the clip effect; and scrollInterpolator bends
	 * the offset in interpolateOffset.
	 */
	public static class LayoutParams extends VBlurLinearLayout.LayoutParams {
		public int scrollFlags;
		public boolean followAppbarLayoutBg;
		public MultiHandler scrollEffect;
		public Interpolator scrollInterpolator;

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			// The code defaults are overwritten at once: from XML the flags default to 0, so an
			// inflated child without vlayout_scrollFlags does not scroll, unlike children whose
			// params come from generateDefaultLayoutParams.
			scrollFlags = 1;
			followAppbarLayoutBg = true;
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VAppBarLayout_Layout);
			scrollFlags = a.getInt(R.styleable.VAppBarLayout_Layout_vlayout_scrollFlags, 0);
			// scrollEffect is created only when the attribute equals 1; its primary and secondary
			// slots are reused as Rects on every offset change.
			scrollEffect = a.getInt(R.styleable.VAppBarLayout_Layout_vlayout_scrollEffect, 0) != 1 ? null
					: new MultiHandler(13);
			if (a.hasValue(R.styleable.VAppBarLayout_Layout_vlayout_scrollInterpolator)) {
				scrollInterpolator = AnimationUtils.loadInterpolator(context,
						a.getResourceId(R.styleable.VAppBarLayout_Layout_vlayout_scrollInterpolator, 0));
			}
			followAppbarLayoutBg = a.getBoolean(R.styleable.VAppBarLayout_Layout_vlayout_followAppbarLayoutBg, true);
			a.getBoolean(R.styleable.VAppBarLayout_Layout_vlayout_followAppbarLayoutBlur, true);
			a.recycle();
		}

		/**
		 * The programmatic constructors leave scrollFlags at 0 and followAppbarLayoutBg false;
		 * generateDefaultLayoutParams and toAppBarLayoutParams set both afterwards.
		 */
		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(ViewGroup.MarginLayoutParams source) {
			super(source);
		}

		public LayoutParams(LinearLayout.LayoutParams source) {
			super(source);
		}
	}

	/**
	 * Holds the bar's offset state for one CoordinatorLayout: it clamps and applies offsets, snaps
	 * after gestures, animates expand or collapse with a spring, and saves or restores the
	 * position. Most nested callbacks return early while the bar's keep flag is set, and several
	 * cast the parent to VCoordinatorLayout, so the behavior must be used under one.
	 */
	public static class Behavior<T extends VAppBarLayout> extends HeaderBehavior<T> {
		/**
		 * The difference between the requested offset and the interpolated offset actually
		 * applied, so scrolling siblings see the uninterpolated value through
		 * getTopBottomOffsetForScrollingSibling.
		 */
		public int offsetRemainder;
		/**
		 * Set by onRestoreInstanceState, then consumed and cleared in the next onLayoutChild.
		 */
		public VAppbarLayoutSavedState savedState;
		public FloatValueHolder springHolder;
		public DynamicAnimationWrapper springAnimation;
		/**
		 * Target of the last stopped nested scroll; canDragView uses it, and onStartNestedScroll
		 * clears it.
		 */
		public WeakReference<View> targetScrollRef;
		public int lastScrollType = ViewCompat.TYPE_NON_TOUCH;
		public boolean upDragByTwiceExpanded = false;
		public boolean dragExpanded = false;
		public boolean activeFlingByTwiceExpanded = false;
		public boolean twiceExpandedPending = false;
		/**
		 * Direction of the first touch scroll in a gesture, 1 for dy >= 0 and -1 otherwise, with
		 * MIN_VALUE meaning none yet. snapToChildIfNeededByNestScroll reads it to choose its
		 * threshold, and finishPendingAction resets it.
		 */
		public int pendingSnapDirection = Integer.MIN_VALUE;

		public Behavior() {
		}

		public Behavior(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * Only direct children of the coordinator are checked, and the first NestedScrollingChild,
		 * ListView or ScrollView wins.
		 */
		public static View findScrollingChild(CoordinatorLayout coordinatorLayout) {
			for (int i = 0, count = coordinatorLayout.getChildCount(); i < count; i++) {
				View child = coordinatorLayout.getChildAt(i);
				if (child instanceof NestedScrollingChild || child instanceof ListView || child instanceof ScrollView) {
					return child;
				}
			}
			return null;
		}

		/**
		 * Used for log lines only; a missing tag still becomes a string through the concatenation.
		 */
		public static String getViewTag(View view) {
			if (view == null) {
				return null;
			}
			return "" + ViewUtils.getTag(view, AndroidUtils.getIdentifier(view.getContext(), "view_cache_test_tag"), null);
		}

		public static void updateLiftedStateByOffset(CoordinatorLayout parent, VAppBarLayout abl, int offset,
				int direction, boolean forceJump) {
			// Finds the first child whose top..bottom span contains the absolute offset; only a
			// child with bit 1 can count as lifted.
			int absOffset = Math.abs(offset);
			View offsetChild = null;
			for (int i = 0, count = abl.getChildCount(); i < count; i++) {
				View child = abl.getChildAt(i);
				if (absOffset >= child.getTop() && absOffset <= child.getBottom()) {
					offsetChild = child;
					break;
				}
			}

			boolean lifted = false;
			if (offsetChild != null) {
				int flags = ((LayoutParams) offsetChild.getLayoutParams()).scrollFlags;
				if ((flags & 1) != 0) {
					int minHeight = ViewCompat.getMinimumHeight(offsetChild);
					lifted = true;
					// With direction > 0 on a child with bit 4 or bit 8, the bar is lifted once
					// the scroll reaches the child's bottom minus its minimum height minus the
					// inset; otherwise bit 2 is also needed. For bottom 300, minimum 100, inset 40
					// and flags 3, offset -200 lifts because 200 is not below 160, while offset
					// -100 does not.
					if (direction > 0 && (flags & 0xc) != 0
							? -offset < offsetChild.getBottom() - minHeight - abl.getStatusBarInsetTop()
							: (flags & 2) == 0 || -offset < offsetChild.getBottom() - minHeight - abl.getStatusBarInsetTop()) {
						lifted = false;
					}
				}
			}

			// With liftOnScroll, the scroll target decides instead of the offset.
			final boolean changed = abl.updateLiftedState(abl.liftOnScroll ? abl.canLiftByScroll(findScrollingChild(parent)) : lifted);

			// Without forceJump, drawables skip their state animation only when the lifted state
			// changed and the first VScrollingViewBehavior dependent has a non-zero overlayTop.
			// onLayoutChild passes forceJump, so a layout never animates the change.
			if (!forceJump) {
				if (changed) {
					final List<View> dependencies = parent.getDependents(abl);
					for (int i = 0, size = dependencies.size(); i < size; i++) {
						final CoordinatorLayout.Behavior behavior =
								((CoordinatorLayout.LayoutParams) dependencies.get(i).getLayoutParams()).getBehavior();
						if (behavior instanceof VScrollingViewBehavior) {
							if (((VScrollingViewBehavior) behavior).overlayTop != 0) {
								abl.jumpDrawablesToCurrentState();
							}
							return;
						}
					}
				}
				return;
			}
			abl.jumpDrawablesToCurrentState();
		}

		@Override
		public final boolean isKeepingState(T header) {
			// Lets HeaderBehavior see the bar's keep flag.
			return header.keepStateAppbarExpandedCollapsed;
		}

		public final void animateOffsetTo(CoordinatorLayout coordinatorLayout, VAppBarLayout child, int newOffset, int pendingAction) {
			// A bar within its normal range animates for 0.4 seconds; a duration of -1 makes
			// springOffsetTo use its rebound spring instead.
			final float duration = getTopAndBottomOffset() <= 0 && getTopAndBottomOffset() >= -child.getTotalScrollRange()
					? 0.4F : -1.0F;
			if (CollapsingDebug.enabled) {
				StringBuffer sb = new StringBuffer();
				sb.append("-animateOffsetTo-" + (new Exception().getStackTrace()[1].getMethodName()) + ";");
				sb.append(";child  = " + (child.getClass().getSimpleName()) + ";");
				sb.append("upDragByTwiceExpanded  = " + (upDragByTwiceExpanded) + ";");
				sb.append("dragExpanded  = " + (dragExpanded) + ";");
				sb.append("isActiveFlingByTwiceExpanded  = " + (activeFlingByTwiceExpanded) + ";");
				sb.append("durationSec  = " + (duration) + ";");
				sb.append("velocity  = 0.0;");
				sb.append(";【isExpanded = " + (getTopAndBottomOffset()) + "," + (child.getTotalScrollRange()) + ";currentOffset = " + (child.getCurrentOffset()) + ";】");
				sb.append("->animateOffsetTo: offset = " + (newOffset) + ";");
				String message = "Behavior-animateOffsetTo：sb" + sb;
				if (TorviRiaLog.DEBUG) {
					TorviRiaLog.initBuildConfigVersions();
					VLog.d("TorviRia/".concat("VAppBarLayout"), message, null);
				}
			}
			// While the bar is overscrolled past expanded, no spring starts here: any running
			// animation is cancelled, and only a move toward a negative target with pendingAction
			// 1 is retried 20 ms later through ScrollOffsetRunnable.
			if (getTopAndBottomOffset() > 0) {
				cancelOffsetAnimation();
				if (newOffset < 0 && pendingAction == 1) {
					coordinatorLayout.postDelayed(new ScrollOffsetRunnable(this, coordinatorLayout, child, newOffset, duration, pendingAction), 20L);
				}
				return;
			}
			springOffsetTo(child, newOffset, duration, pendingAction);
		}

		@Override
		public final boolean canDragView(T view) {
			if (targetScrollRef != null) {
				// If we have a scrolling view which we have seen increase in height (after
				// being laid out), we don't allow dragging of the HeaderBehavior.
				final View scrollView = targetScrollRef.get();
				// Dragging is allowed only while that view is shown and at its top; a collected
				// reference blocks dragging.
				return scrollView != null && scrollView.isShown() && !scrollView.canScrollVertically(-1);
			} else {
				return true;
			}
		}

		public final void springOffsetTo(VAppBarLayout child, int newOffset, float duration, int pendingAction) {
			cancelOffsetAnimation();
			// When the bar is already at the target, the pending action finishes right away with
			// no animation, so the keep and end callbacks still run.
			if (getTopBottomOffsetForScrollingSibling() == newOffset) {
				finishPendingAction(pendingAction, child);
				return;
			}
			// One holder is reused and reset to 0, and the spring drives it toward 1, while the
			// update listener receives the fixed start and target offsets.
			if (springHolder == null) {
				springHolder = new FloatValueHolder(0f);
			} else {
				springHolder.setValue(0f);
			}
			DynamicAnimationWrapper animation = VAnimation.springAt(springHolder);
			springAnimation = animation;
			// A positive duration gives a timed spring with zero start velocity; otherwise the
			// rebound variant runs with a finer minimum visible change.
			if (duration > 0) {
				animation.animWithDuration(null, 1f, duration, 0).setStartVelocity(null, 0f, false).setMinimumVisibleChange(null, 0.01f);
			} else {
				animation.animWithRebound(null, 1f, 176f, 26f).setMinimumVisibleChange(null, 1e-05f);
			}
			springAnimation.addUpdateListener(null, new OffsetAnimationUpdateListener(this, child, getTopBottomOffsetForScrollingSibling(), newOffset))
					.addEndListener(null, new OffsetAnimationEndListener(this, child, pendingAction)).start();
		}

		public final void cancelOffsetAnimation() {
			if (CollapsingDebug.enabled) {
				StringBuffer sb = new StringBuffer();
				sb.append("[0]mHolder.getValue  = " + (springHolder == null ? "null" : springHolder.getValue()) + ";");
				sb.append("[0]isRunning  = " + (isAnimationRunning()) + ";");
			}
			// Both the holder and any running animation are cleaned, so a new spring or a manual
			// offset does not fight the old one.
			if (springHolder != null) {
				VAnimation.clean(springHolder);
			}
			if (isAnimationRunning()) {
				springAnimation.clean();
			}
			if (CollapsingDebug.enabled) {
				StringBuffer sb = new StringBuffer();
				sb.append("[1]mHolder.getValue  = " + (springHolder != null ? springHolder.getValue() : "null") + ";");
				sb.append("[1]isRunning  = " + (isAnimationRunning()) + ";");
			}
		}

		public final void updateTwiceExpandedState(VAppBarLayout child, int dyUnconsumed, int type) {
			// Only the first touch scroll of a gesture records a snap direction: dy of 0 or more
			// gives 1, less gives -1.
			if (pendingSnapDirection == Integer.MIN_VALUE && type == ViewCompat.TYPE_TOUCH) {
				pendingSnapDirection = (dyUnconsumed >= 0) ? 1 : -1;
			}
			// onNestedPreScroll resets twiceExpandedPending before calling this, so with
			// twice-expanded on, the rest runs once per pre-scroll, and the following call from
			// onNestedScroll returns here.
			if (twiceExpandedPending) {
				return;
			}
			if (!child.scrollTwiceExpanded) {
				return;
			}
			twiceExpandedPending = true;
			// dragExpanded is cleared when the bar is fully collapsed and the scroll goes in the
			// dy >= 0 direction.
			if (dragExpanded && Math.abs(getTopAndBottomOffset()) == child.getTotalScrollRange()) {
				if (dyUnconsumed >= 0) {
					dragExpanded = false;
				}
			}
		}

		@Override
		public final int getMaxDragOffset(T view) {
			// Drags may reach down to the collapsed limit given by getDownScrollRange.
			return -view.getDownScrollRange();
		}

		@Override
		public final int getScrollRangeForDragFling(T view) {
			return view.getTotalScrollRange();
		}

		@Override
		public final int getTopBottomOffsetForScrollingSibling() {
			// Adds back the remainder so that siblings follow the uninterpolated offset.
			return getTopAndBottomOffset() + offsetRemainder;
		}

		public final void finishPendingAction(int pendingAction, VAppBarLayout abl) {
			// pendingAction 1 locks keep, 0 releases it, and any other value, such as -1 from
			// snapping, leaves it alone; the end phase is dispatched in every case.
			pendingSnapDirection = Integer.MIN_VALUE;
			if (pendingAction == 1) {
				abl.postKeepStateAppbar(true, true);
			} else if (pendingAction == 0) {
				abl.postKeepStateAppbar(false, true);
			}
			abl.dispatchOffsetChangedEnd();
		}

		public final boolean isAnimationRunning() {
			return springAnimation != null && springAnimation.isRunning();
		}

		@Override
		public boolean onNestedFling(CoordinatorLayout coordinatorLayout, T child, View target, float velocityX, float velocityY, boolean consumed) {
			// While keep is set, flings are refused so the bar stays put. In twice-expanded mode
			// the behavior records that a fling is active, so onStopNestedScroll can skip its
			// snap.
			if (child.keepStateAppbarExpandedCollapsed) {
				return false;
			}
			if (CollapsingDebug.enabled) {
				StringBuffer sb = new StringBuffer();
				sb.append("child  = " + (child.getClass().getSimpleName()) + ";");
				sb.append("target  = " + (target.getClass().getSimpleName()) + "-" + (getViewTag(target)) + ";");
				sb.append("consumed  = " + (consumed) + ";");
				sb.append("dragExpanded  = " + (dragExpanded) + ";");
				sb.append("velocityY  = " + (velocityY) + ";");
				sb.append(";【isExpanded = " + getTopAndBottomOffset() + "," + (child.getTotalScrollRange()) + ";】");
				TorviRiaLog.logDebugTagged("VAppBarLayout", "Behavior-onNestedFling: sb-5- = " + sb);
			}
			if (child.scrollTwiceExpanded) {
				activeFlingByTwiceExpanded = true;
			}
			return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
		}

		@Override
		public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, T child, View target, float velocityX, float velocityY) {
			// The same guard and flag as onNestedFling, applied at the pre-fling stage.
			if (child.keepStateAppbarExpandedCollapsed) {
				return false;
			}
			if (CollapsingDebug.enabled) {
				StringBuffer sb = new StringBuffer();
				sb.append("child  = " + (child.getClass().getSimpleName()) + ";");
				sb.append("target  = " + (target.getClass().getSimpleName()) + "-" + (getViewTag(target)) + ";");
				sb.append("dragExpanded  = " + (dragExpanded) + ";");
				sb.append("velocityY  = " + (velocityY) + ";");
				sb.append(";【isExpanded = " + getTopAndBottomOffset() + "," + (child.getTotalScrollRange()) + ";】");
				TorviRiaLog.logDebugTagged("VAppBarLayout", "Behavior-onNestedPreFling: sb-4- = " + sb);
			}
			if (child.scrollTwiceExpanded) {
				activeFlingByTwiceExpanded = true;
			}
			return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
		}

		@Override
		public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, T child, View target, int dx, int dy, int[] consumed, int type) {
			if (child.keepStateAppbarExpandedCollapsed) {
				return;
			}
			// The parent must be a VCoordinatorLayout; its target scroll view decides whether
			// downward scroll may overscroll.
			VCoordinatorLayout coordinatorLayout2 = (VCoordinatorLayout) coordinatorLayout;
			View scrollView = coordinatorLayout2.getTargetScrollView();
			StringBuffer sb = new StringBuffer();
			if (CollapsingDebug.enabled) {
				sb.append("type " + (type) + ";");
				sb.append("child  = " + (child.getClass().getSimpleName()) + ";");
				sb.append("target  = " + (target.getClass().getSimpleName()) + "-" + (getViewTag(target)) + ";");
				sb.append("dragExpanded  = " + (dragExpanded) + ";");
				sb.append(";【isExpanded-pre = " + (getTopAndBottomOffset()) + "," + (child.getTotalScrollRange()) + ";】");
				sb.append(";【consumed-pre：dy = " + (dy) + ",consumed = " + (Arrays.toString(consumed)) + "）;】");
			}
			// First let the scrollingBehavior consume if needed
			int min = 0;
			int max = 0;
			twiceExpandedPending = false;
			updateTwiceExpandedState(child, dy, type);
			// For dy < 0 the lower bound is full collapse. If the target is at its top, the upper
			// bound is 0 with overscroll allowed; otherwise the bar only gets the part given by
			// getDownNestedPreScrollRange, so range 160 and pre-range 100 give -160..-60. For dy >
			// 0 the bounds are -range..0, with overscroll only while the offset is currently above
			// 0. Equal bounds skip scrolling.
			if (dy != 0) {
				int overScrollOffset = 0;
				if (dy < 0) {
					min = -child.getTotalScrollRange();
					if (scrollView != null && !scrollView.canScrollVertically(-1)) {
						overScrollOffset = coordinatorLayout2.getAppbarLayoutOvserScrollOffsetDown();
						max = 0;
					} else {
						overScrollOffset = 0;
						max = min + child.getDownNestedPreScrollRange();
					}
				} else {
					min = -child.getUpNestedPreScrollRange();
					if (getTopAndBottomOffset() > 0) {
						overScrollOffset = coordinatorLayout2.getAppbarLayoutOvserScrollOffsetDown();
						max = 0;
					} else {
						overScrollOffset = 0;
						max = 0;
					}
				}
				if (min != max) {
					consumed[1] = scroll(coordinatorLayout, child, dy, min, max, overScrollOffset);
				}
			}
			// With liftOnScroll, the lifted state follows the scroll target after each pre-scroll.
			if (child.liftOnScroll) {
				child.updateLiftedState(child.canLiftByScroll(target));
			}
			if (CollapsingDebug.enabled) {
				sb.append(";【isExpanded-aft = (" + (getTopAndBottomOffset()) + "," + (child.getTotalScrollRange()) + ")】;");
				sb.append(";【consumed-aft：dy = " + (dy) + ",consumed = " + (Arrays.toString(consumed)) + ")】;");
				sb.append("minOffset-maxOffset  = (" + (min) + " , " + (max) + ");");
				if (consumed[1] != 0) {
					TorviRiaLog.logWarnTagged("VAppBarLayout", "Behavior-consumed-onNestedPreScroll: sb-2- = " + sb);
				} else {
					TorviRiaLog.logDebugTagged("VAppBarLayout", "Behavior-unconsumed-onNestedPreScroll: sb-2- = " + sb);
				}
			}
		}

		/**
		 * @param coordinatorLayout The CoordinatorLayout parent of the scrolling child view.
		 * @param abl               The AppBarLayout which header scrolls with the sibling.
		 * @param target            The descendant view of the CoordinatorLayout performing the nested scroll.
		 * @param dxConsumed        Horizontal pixels consumed by the target's own scrolling operation
		 * @param dyConsumed        Vertical pixels consumed by the target's own scrolling operation
		 * @param dxUnconsumed      Horizontal pixels not consumed by the target's own scrolling operation
		 * @param dyUnconsumed      Vertical pixels not consumed by the target's own scrolling operation
		 * @param type              入参
		 * @param consumed          返回值消费
		 */
		@Override
		public void onNestedScroll(CoordinatorLayout coordinatorLayout, T abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
			// upDragByTwiceExpanded is updated before the keep check, so it reflects the latest
			// direction even while the bar is locked.
			if (abl.scrollTwiceExpanded) {
				if (dyUnconsumed < 0) {
					upDragByTwiceExpanded = true;
				} else {
					upDragByTwiceExpanded = false;
				}
			}
			if (abl.keepStateAppbarExpandedCollapsed) {
				return;
			}
			updateTwiceExpandedState(abl, dyUnconsumed, type);
			VCoordinatorLayout coordinatorLayout2 = (VCoordinatorLayout) coordinatorLayout;
			View scrollView = coordinatorLayout2.getTargetScrollView();
			StringBuffer sb = new StringBuffer();
			if (CollapsingDebug.enabled) {
				sb.append("type = " + (type) + ";");
				sb.append("child  = " + (abl.getClass().getSimpleName()) + ";");
				sb.append("target  = " + (target.getClass().getSimpleName()) + "-" + (getViewTag(target)) + ";");
				sb.append("dragExpanded  = " + (dragExpanded) + ";");
				sb.append("upDragByTwiceExpanded  = " + (upDragByTwiceExpanded) + ";");
				sb.append("【consumed-pre = （dyConsumed，dyUnconsumed，consumed）  = (" + (dyConsumed) + ", " + (dyUnconsumed) + ", " + (Arrays.toString(consumed)) + ");");
				sb.append(";【isExpanded-pre = " + (getTopAndBottomOffset()) + "," + (abl.getTotalScrollRange()) + ";】");
			}
			// Let the parent scroll itself
			int min = -abl.getDownScrollRange();
			int max = 0;
			int returnYValue = 0;
			// Leftover scroll moves the bar between -getDownScrollRange and 0. A negative leftover
			// is applied unless twice-expanded mode is on without dragExpanded, with overscroll
			// when the target is at its top; a non-negative leftover is applied only when the
			// coordinator enables overscroll.
			if (dyUnconsumed < 0) {
				if (!abl.scrollTwiceExpanded || dragExpanded) {
					if (scrollView != null && !scrollView.canScrollVertically(-1)) {
						returnYValue = coordinatorLayout2.getAppbarLayoutOvserScrollOffsetDown();
					}
					consumed[1] = scroll(coordinatorLayout, abl, dyUnconsumed, min, max, returnYValue);
				}
			} else if (coordinatorLayout2.appbarLayoutOvserScrollEnable) {
				returnYValue = coordinatorLayout2.getAppbarLayoutOvserScrollOffsetDown();
				consumed[1] = scroll(coordinatorLayout, abl, dyUnconsumed, min, max, returnYValue);
			}
			if (dyUnconsumed == 0) {
				// If we haven't consumed the vertical scroll, sync the accessibility options
				updateAccessibilityActions(coordinatorLayout, abl);
			}
			if (CollapsingDebug.enabled) {
				sb.append(";【consumed-aft = consumed  = " + (Arrays.toString(consumed)) + ";】");
				sb.append(";【isExpanded-aft = " + (getTopAndBottomOffset()) + "," + (abl.getTotalScrollRange()) + ";】");
				sb.append("minOffset-maxOffset  = (" + (min) + " , " + (max) + ";");
				if (consumed[1] != 0) {
					TorviRiaLog.logDebugTagged("VAppBarLayout", "Behavior-consumed-onNestedScroll: sb-3- = " + sb);
				} else {
					TorviRiaLog.logDebugTagged("VAppBarLayout", "Behavior-unconsumed-onNestedScroll: sb-3- = " + sb);
				}
			}
		}

		@Override
		public boolean onStartNestedScroll(CoordinatorLayout parent, T child, View directTargetChild, View target, int nestedScrollAxes, int type) {
			boolean started;
			// Only vertical scrolls start. Without liftOnScroll, the bar also needs a non-zero
			// range and enough height that bar and target together fill the parent: a parent of
			// 1000 and a target of 700 with no margins require at least 300. A running toolbar
			// mode-switch animation blocks the start.
			if (((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) == ViewCompat.SCROLL_AXIS_VERTICAL)) {
				boolean canScroll = true;
				if (!child.liftOnScroll) {
					boolean hasScrollRange = child.getTotalScrollRange() != 0;
					int[] margins = new int[2];
					Rect rect = ViewUtils.getMargins(directTargetChild);
					margins[0] = rect.top;
					margins[1] = rect.bottom;
					boolean fitsParent = child.getHeight() >= parent.getHeight() - (directTargetChild.getHeight() + margins[0] + margins[1]);
					canScroll = hasScrollRange && fitsParent;
				}
				started = canScroll && (child.getVToolbar() == null || !child.getVToolbar().isSwitchModeAnimationRunning());
			} else {
				started = false;
			}

			if (CollapsingDebug.enabled) {
				StringBuffer sb = new StringBuffer();
				sb.append("nestedScrollAxes " + (nestedScrollAxes) + ";");
				sb.append("type " + (type) + ";");
				sb.append("child  = " + (child.getClass().getSimpleName()) + "-" + (AndroidUtils.getViewIdName(child)) + ";");
				sb.append(TextResultUtils.appendViewEntry(directTargetChild, new StringBuilder("directTargetChild  = "), ";", sb, "target  = ")
						.append(target.getClass().getSimpleName()).append("-").append(AndroidUtils.getViewIdName(target))
						.append("-").append(getViewTag(target)).append(";").toString());
				sb.append("started  = " + (started) + ";");
				sb.append("dragExpandedByTwiceExpanded  = " + (dragExpanded) + ";");
				sb.append(";【isExpanded = " + (getTopAndBottomOffset()) + "," + (child.getTotalScrollRange()) + ";currentOffset = " + (child.getCurrentOffset()) + ";】");
				TorviRiaLog.logVerbose("Behavior-onStartNestedScroll: sb-0- = " + sb);
			}
			// A started scroll cancels any spring, so the finger and the animation do not both
			// move the bar.
			if (started && this.springHolder != null) {
				cancelOffsetAnimation();
			}
			// Each start clears the drag target and records its type; onStopNestedScroll uses the
			// type to decide whether to snap.
			targetScrollRef = null;
			this.lastScrollType = type;
			if (child.scrollTwiceExpanded) {
				twiceExpandedPending = false;
			}
			if (TorviRiaLog.DEBUG) {
				StringBuffer sb = new StringBuffer();
				sb.append("currentOffset  = " + (child.currentOffset) + ";");
				if (CollapsingDebug.enabled) {
					Exception e = new Exception();
					sb.append("1  = " + (e.getStackTrace()[1]) + ";");
					sb.append("2  = " + (e.getStackTrace()[2]) + ";");
					sb.append("3  = " + (e.getStackTrace()[3]) + ";");
					sb.append("3  = " + (e.getStackTrace()[4]) + ";");
				}
				TorviRiaLog.logVerbose("invokeOnOffsetChangedStart:sb = " + sb);
			}
			// The start phase 0 goes to every listener with a numeric percent, even when the
			// scroll was not started.
			for (int i = 0, z = PermissionUtils.size(child.offsetListeners); i < z; i++) {
				final CollapsingListener listener = (CollapsingListener) PermissionUtils.get(i, child.offsetListeners);
				if (listener == null) {
					continue;
				}
				VCollapsingToolbarLayout layout = ((CollapsingToolbarCallback) listener).collapsingToolbarLayout;
				if (!Float.isNaN(layout.currentOffsetPercent)) {
					VCollapsingToolbarLayout.onOffsetChangedStart(layout);
					CollapsingCallbacks.dispatch(layout, layout.currentOffsetPercent, 0);
				}
			}
			return started;
		}

		@Override
		public final void onFlingFinished(CoordinatorLayout parent, T child) {
			if (CollapsingDebug.enabled) {
				StringBuffer sb = new StringBuffer();
				sb.append("child  = " + (child.getClass().getSimpleName()) + ";");
				sb.append("dragExpanded  = " + (dragExpanded) + ";");
				sb.append("isActiveFlingByTwiceExpanded  = " + (activeFlingByTwiceExpanded) + ";");
				sb.append(";【isExpanded = " + getTopAndBottomOffset() + "," + (child.getTotalScrollRange()) + ";currentOffset = " + (child.getCurrentOffset()) + ";】");
				TorviRiaLog.logDebugTagged("VAppBarLayout", "Behavior-onFlingFinished: sb-6- = " + sb);
			}
			// After a fling the bar snaps unless it is locked, and the lifted state is refreshed
			// from the scrolling child.
			if (!child.keepStateAppbarExpandedCollapsed) {
				snapToChildIfNeededByNestScroll(parent, child);
				if (child.liftOnScroll) {
					child.updateLiftedState(child.canLiftByScroll(findScrollingChild(parent)));
				}
			}
		}

		@Override
		public final boolean onLayoutChild(CoordinatorLayout parent, T abl, int layoutDirection) {
			// Let the parent lay it out by default
			super.onLayoutChild(parent, abl, layoutDirection);
			// Offset the child, pending action now that it's been laid out
			final int pendingAction = abl.getPendingAction();
			// Restored state wins unless the pending action carries force bit 8. A fully scrolled
			// state restores -range. Otherwise the offset is rebuilt from the first visible child:
			// at minimum height it is -bottom + inset + minimum, else -bottom + round(height ×
			// percent shown), so bottom 300, height 300 and 0.4 give -180. keepState is then
			// reapplied through finishPendingAction.
			if (savedState != null && !((pendingAction & 8) == 8)) {
				// If we have some pending state, and the force flag isn't set, we can
				// use absolute offset and finish
				if (savedState.fullyScrolled) {
					setHeaderTopBottomOffset(parent, abl, -abl.getTotalScrollRange(), Integer.MIN_VALUE, Integer.MAX_VALUE);
				} else {
					final View child = abl.getChildAt(savedState.firstVisibleChildIndex);
					final int offset = -child.getBottom();
					int addForChildTop = 0;
					if (savedState.firstVisibleChildAtMinimumHeight) {
						final int minHeight = ViewCompat.getMinimumHeight(child);
						addForChildTop = abl.getStatusBarInsetTop() + minHeight;
						addForChildTop += offset;
					} else {
						addForChildTop = Math.round(child.getHeight() * savedState.firstVisibleChildPercentageShown);
						addForChildTop += offset;
					}
					setHeaderTopBottomOffset(parent, abl, addForChildTop, Integer.MIN_VALUE, Integer.MAX_VALUE);
				}
				finishPendingAction(savedState.keepState ? 1 : 0, abl);
			} else if (pendingAction != 0) {
				// Otherwise the pending bits apply: bit 16 gives direction 1, bit 32 direction 0,
				// and neither gives -1. Bit 2 collapses to -getUpNestedPreScrollRange and bit 1
				// expands to 0, animated when bit 4 is set, or else applied at once and finished.
				final boolean animate = ((pendingAction & 4) == 4);
				final int direction;
				if (((pendingAction & 16) == 16)) {
					direction = 1;
				} else if (((pendingAction & 32) == 32)) {
					direction = 0;
				} else {
					direction = -1;
				}
				if (((pendingAction & 2) == 2)) {
					final int offset = -abl.getUpNestedPreScrollRange();
					if (animate) {
						animateOffsetTo(parent, abl, offset, direction);
					} else {
						setHeaderTopBottomOffset(parent, abl, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
						finishPendingAction(direction, abl);
					}
				} else if (((pendingAction & 1) == 1)) {
					if (animate) {
						animateOffsetTo(parent, abl, 0, direction);
					} else {
						setHeaderTopBottomOffset(parent, abl, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
						finishPendingAction(direction, abl);
					}
				}
			}
			// 重置
			abl.pendingAction = 0;
			// savedState is consumed, then the offset is clamped between -range and the
			// coordinator's overscroll limit, because a relayout may have shrunk the range.
			savedState = null;
			final VCoordinatorLayout coordinatorLayout = (VCoordinatorLayout) parent;
			setTopAndBottomOffset(MathUtils.clamp(getTopAndBottomOffset(), -abl.getTotalScrollRange(), coordinatorLayout.getAppbarLayoutOvserScrollOffsetDown()));
			// Make sure we dispatch the offset update
			updateLiftedStateByOffset(parent, abl, getTopAndBottomOffset(), 0, true);
			// The dispatch happens on every layout, after the forced drawable jump above, so
			// listeners and lift state match the offset after size changes.
			abl.dispatchOffsetChanged(getTopAndBottomOffset());
			updateAccessibilityActions(parent, abl);
			return true;
		}

		@Override
		public final boolean onMeasureChild(CoordinatorLayout parent, T child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
			final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
			if (lp.height == CoordinatorLayout.LayoutParams.WRAP_CONTENT) {
				// If the view is set to wrap on it's height, CoordinatorLayout by default will
				// cap the view at the CoL's height. Since the AppBarLayout can scroll, this isn't
				// what we actually want, so we measure it ourselves with an unspecified spec to
				// allow the child to be larger than its parent
				parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightUsed);
				return true;
			}
			// Let the parent handle it as normal
			return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
		}

		@Override
		public final void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, T child, View directTargetChild, View target, int nestedScrollAxes, int type) {
			super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
			if (CollapsingDebug.enabled) {
				StringBuffer sb = new StringBuffer();
				sb.append("type " + (type) + ";");
				sb.append("child  = " + (child.getClass().getSimpleName()) + "-" + (AndroidUtils.getViewIdName(child)) + ";");
				sb.append(TextResultUtils.appendViewEntry(directTargetChild, new StringBuilder("directTargetChild  = "), ";", sb, "target  = ")
						.append(target.getClass().getSimpleName()).append("-").append(AndroidUtils.getViewIdName(target))
						.append("-").append(getViewTag(target)).append(";").toString());
				sb.append("dragExpandedByTwiceExpanded  = " + (dragExpanded) + ";");
				sb.append(";【isExpanded = " + (getTopAndBottomOffset()) + "," + (child.getTotalScrollRange()) + ";currentOffset = " + (child.getCurrentOffset()) + ";】");
				TorviRiaLog.logVerbose("Behavior-onNestedScrollAccepted: sb-1- = " + sb);
			}
		}

		@Override
		public final void onRestoreInstanceState(CoordinatorLayout parent, T appBarLayout, Parcelable state) {
			// The saved state is only held here; it is applied at the next onLayoutChild, once the
			// children have sizes.
			if (state instanceof VAppbarLayoutSavedState) {
				final VAppbarLayoutSavedState ss = (VAppbarLayoutSavedState) state;
				this.savedState = ss;
				super.onRestoreInstanceState(parent, appBarLayout, ss.getSuperState());
			} else {
				super.onRestoreInstanceState(parent, appBarLayout, state);
				this.savedState = null;
			}
		}

		@Override
		public final Parcelable onSaveInstanceState(CoordinatorLayout parent, T abl) {
			final Parcelable superState = super.onSaveInstanceState(parent, abl);
			final int offset = getTopAndBottomOffset();
			// Picks the first child spanning the top edge at the current offset. Offset -180 with
			// a child from 0 to 300 gives a visible bottom of 120 and a percent shown of 0.4,
			// which onLayoutChild turns back into -180. The keep flag is stored as well.
			for (int i = 0, count = abl.getChildCount(); i < count; i++) {
				final View child = abl.getChildAt(i);
				final int visBottom = child.getBottom() + offset;
				if (child.getTop() + offset <= 0 && visBottom >= 0) {
					final VAppbarLayoutSavedState ss = new VAppbarLayoutSavedState(superState);
					ss.keepState = false;
					ss.fullyScrolled = -getTopAndBottomOffset() >= abl.getTotalScrollRange();
					ss.firstVisibleChildIndex = i;
					ss.firstVisibleChildAtMinimumHeight = visBottom == abl.getStatusBarInsetTop() + ViewCompat.getMinimumHeight(child);
					ss.firstVisibleChildPercentageShown = (float) visBottom / child.getHeight();
					ss.keepState = abl.keepStateAppbarExpandedCollapsed;
					return ss;
				}
			}
			// Else we'll just return the original superState
			return superState;
		}

		@Override
		public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, T child, View target, int type) {
			VCoordinatorLayout coordinatorLayout2 = (VCoordinatorLayout) coordinatorLayout;
			if (CollapsingDebug.enabled) {
				StringBuffer sb = new StringBuffer();
				sb.append("child  = " + (child.getClass().getSimpleName()) + ";");
				sb.append("target  = " + (target.getClass().getSimpleName()) + "-" + (getViewTag(target)) + ";");
				sb.append("type " + (type) + ";");
				sb.append("dragExpanded  = " + (dragExpanded) + ";");
				sb.append("isActiveFlingByTwiceExpanded  = " + (activeFlingByTwiceExpanded) + ";");
				sb.append(";【isExpanded = " + getTopAndBottomOffset() + "," + (child.getTotalScrollRange()) + ";currentOffset = " + (child.getCurrentOffset()) + ";】");
				TorviRiaLog.logDebugTagged("VAppBarLayout", "Behavior-onStopNestedScroll: sb-7- = " + sb);
			}
			// In twice-expanded mode, a drag with a negative leftover posts GridCallbacks after 60
			// ms; if a fling was active, its flag is consumed and the snap below is skipped for
			// this stop.
			if (child.scrollTwiceExpanded && upDragByTwiceExpanded) {
				long expectDelay = 60L;
				child.postDelayed(new GridCallbacks(this), expectDelay);
				if (activeFlingByTwiceExpanded) {
					activeFlingByTwiceExpanded = false;
					return;
				}
			}
			//判断是否scrollView可以上划
			View scrollView = coordinatorLayout2.getTargetScrollView();
			// canSwitchExpandedByStopNestScroll records whether the target is at its top;
			// refreshLandCollapsing uses it to expand immediately or to wait.
			if (scrollView != null) {
				child.setCanSwitchExpandedByStopNestScroll(!scrollView.canScrollVertically(-1));
			}

			// While the bar is locked, the stop ends here: no snap, no target record and no end
			// dispatch.
			if (child.keepStateAppbarExpandedCollapsed) {
				return;
			}
			boolean mustKeepAppbarStateByRecyclerviewItemCount = false;
			if (coordinatorLayout2.getAppBarLayout() != null) {
				mustKeepAppbarStateByRecyclerviewItemCount = coordinatorLayout2.keepAppbarExpandedByItemCountLess;
			}
			// Snapping is skipped when the coordinator keeps the bar expanded because of a low
			// item count, or when snapping is disabled; otherwise it runs if the gesture began as
			// touch or this stop is for non-touch.
			if (!mustKeepAppbarStateByRecyclerviewItemCount
					&& (lastScrollType == ViewCompat.TYPE_TOUCH || type == ViewCompat.TYPE_NON_TOUCH)
					&& child.snapExpandedCollapsedEnable) {
				snapToChildIfNeededByNestScroll(coordinatorLayout, child);
				if (child.liftOnScroll) {
					child.updateLiftedState(child.canLiftByScroll(target));
				}
			}
			// The target is remembered so canDragView can refuse header drags until it is back at
			// its top.
			targetScrollRef = new WeakReference<>(target);
			child.dispatchOffsetChangedEnd();
		}

		@Override
		public final int setHeaderTopBottomOffset(
				CoordinatorLayout parent, T header, int newOffset, int minOffset, int maxOffset) {
			final int curOffset = getTopBottomOffsetForScrollingSibling();
			int consumed = 0;
			// Offsets change only when minOffset is non-zero and the current offset lies inside
			// the bounds, so a bar with zero range, which passes minOffset 0, never moves here.
			// consumed is the old offset minus the clamped new one.
			if (minOffset != 0 && curOffset >= minOffset && curOffset <= maxOffset) {
				// If we have some scrolling range, and we're currently within the min and max
				// offsets, calculate a new offset
				newOffset = MathUtils.clamp(newOffset, minOffset, maxOffset);
				if (curOffset != newOffset) {
					// With an interpolator on the child under the offset, the applied offset bends
					// while offsetRemainder keeps the difference for siblings.
					final int interpolatedOffset =
							header.hasScrollInterpolator
									? interpolateOffset(header, newOffset)
									: newOffset;

					final boolean offsetChanged = setTopAndBottomOffset(interpolatedOffset);
					// Update how much dy we have consumed
					consumed = curOffset - newOffset;
					// Update the stored sibling offset
					offsetRemainder = newOffset - interpolatedOffset;

					if (offsetChanged) {
						for (int i = 0; i < header.getChildCount(); i++) {
							final View child = header.getChildAt(i);
							final LayoutParams childLp = (LayoutParams) child.getLayoutParams();
							MultiHandler scrollEffect = childLp.scrollEffect;
							// Scroll effect for children with bit 1: once the child's top, less
							// the inset, has scrolled past, the child is pushed back down and
							// clipped. With height 200 and an overshoot of 100 the ratio is 0.5
							// and the translation is 100 - 200 × 0.3 × 0.75 = 55; the clip rect
							// shifts by -55 so the visible part stays aligned. Otherwise the clip
							// and translation are reset.
							if (scrollEffect != null && (childLp.scrollFlags & 1) != 0) {
								float topAndBottomOffset = getTopAndBottomOffset();
								Rect drawingRect = (Rect) scrollEffect.primary;
								child.getDrawingRect(drawingRect);
								header.offsetDescendantRectToMyCoords(child, drawingRect);
								drawingRect.offset(0, -header.getStatusBarInsetTop());
								float offset = drawingRect.top - Math.abs(topAndBottomOffset);
								if (offset <= 0) {
									float scrollRatio =
											1f - MathUtils.clamp(Math.abs(offset / drawingRect.height()), 0f, 1f);
									float translationY =
											-offset - (drawingRect.height() * 0.3f * (1f - (scrollRatio * scrollRatio)));
									child.setTranslationY(translationY);
									final Rect clipBounds = (Rect) scrollEffect.secondary;
									child.getDrawingRect(clipBounds);
									clipBounds.offset(0, (int) -translationY);
									ViewCompat.setClipBounds(child, clipBounds);
								} else {
									ViewCompat.setClipBounds(child, null);
									child.setTranslationY(0);
								}
							}
						}
					}
					if (!offsetChanged && header.hasScrollInterpolator) {
						// If the offset hasn't changed and we're using an interpolated scroll
						// then we need to keep any dependent views updated.
						parent.dispatchDependentViewsChanged(header);
					}

					// Finally dispatch the updated offset
					header.dispatchOffsetChanged(getTopAndBottomOffset());

					// Update the AppBarLayout's drawable state (for any elevation change)
					updateLiftedStateByOffset(parent, header, newOffset,
							newOffset < curOffset ? -1 : 1, false);
				}
			} else {
				// Reset the offset remainder
				offsetRemainder = 0;
			}

			updateAccessibilityActions(parent, header);
			return consumed;
		}

		private static int interpolateOffset(VAppBarLayout layout, final int offset) {
			// Finds the child whose top..bottom contains the absolute offset and maps the offset
			// within its scrollable height through the child's interpolator. For a child at top 0
			// with height 200, an interpolator x squared and offset -100, 0.5 becomes 0.25, which
			// is 50, so the result is -50. With no interpolator, no scrollable height or no
			// matching child, the offset is returned unchanged.
			final int absOffset = Math.abs(offset);
			for (int i = 0, z = layout.getChildCount(); i < z; i++) {
				final View child = layout.getChildAt(i);
				final LayoutParams childLp = (LayoutParams) child.getLayoutParams();
				final Interpolator interpolator = childLp.scrollInterpolator;
				if (absOffset >= child.getTop() && absOffset <= child.getBottom()) {
					if (interpolator != null) {
						int childScrollableHeight = 0;
						final int flags = childLp.scrollFlags;
						if ((flags & 1) != 0) {
							childScrollableHeight +=
									child.getHeight() + childLp.topMargin + childLp.bottomMargin;
							if ((flags & 2) != 0) {
								childScrollableHeight -= ViewCompat.getMinimumHeight(child);
							}
						}
						if (child.getFitsSystemWindows()) {
							childScrollableHeight -= layout.getStatusBarInsetTop();
						}
						if (childScrollableHeight > 0) {
							final int offsetForView = absOffset - child.getTop();
							final int interpolatedDiff =
									Math.round(
											childScrollableHeight
													* interpolator.getInterpolation(
													offsetForView / (float) childScrollableHeight));
							return Integer.signum(offset) * (child.getTop() + interpolatedDiff);
						}
					}
					// If we get to here then the view on the offset isn't suitable for interpolated
					// offsets. We break out of the loop here so that the caller can use the normal
					// offset
					break;
				}
			}
			return offset;
		}

		public final void snapToChildIfNeededByNestScroll(CoordinatorLayout coordinatorLayout, VAppBarLayout child) {
			VCoordinatorLayout coordinatorLayout2 = (VCoordinatorLayout) coordinatorLayout;
			// Finds the child whose inset-adjusted span, extended upward by the overscroll
			// allowance and, with bit 32, by its margins, contains the negated offset; if none
			// does, the pending action finishes with -1 and the method stops.
			int offset = getTopBottomOffsetForScrollingSibling();
			int offsetChildIndex = -1;
			for (int i = 0, count = child.getChildCount(); i < count; i++) {
				View c = child.getChildAt(i);
				int top = c.getTop() - child.getStatusBarInsetTop();
				int bottom = c.getBottom() - child.getStatusBarInsetTop();
				LayoutParams lp = (LayoutParams) c.getLayoutParams();
				if (((lp.scrollFlags & 32) == 32)) {
					top -= lp.topMargin;
					bottom += lp.bottomMargin;
				}
				if (CollapsingDebug.enabled) {
					StringBuffer sb = new StringBuffer();
					sb.append(TextResultUtils.appendViewEntry(c, new StringBuilder("child  = "), ";", sb, "offset  = ")
							.append(offset).append(";").toString());
					sb.append("top  = " + top + ";");
					sb.append("bottom  = " + bottom + ";");
					TorviRiaLog.logDebugTagged("VAppBarLayout", "Behavior-getChildIndexOnOffset: sb = " + sb);
				}
				int negativeOffset = -offset;
				int overScrollTop = top - coordinatorLayout2.getAppbarLayoutOvserScrollOffsetDown();
				if (overScrollTop <= bottom && negativeOffset >= overScrollTop && negativeOffset <= bottom) {
					offsetChildIndex = i;
					break;
				}
			}
			if (offsetChildIndex < 0) {
				// If there isn't a child at the offset then just return
				finishPendingAction(-1, child);
				return;
			}
			View c = child.getChildAt(offsetChildIndex);
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			int flags = lp.scrollFlags;
			if (!((flags & 17) == 17)) {
				// We only snap a child if it has the scroll and snap flags
				return;
			}
			// snapTop and snapBottom are the offsets that show the child fully or scroll it away,
			// and the last child also gets the padding top. Bit 2 stops at the minimum height;
			// bits 1 and 4 split at the minimum-height seam and take the side the offset is on.
			int snapTop = -(c.getTop() - child.getStatusBarInsetTop());
			int snapBottom = -(c.getBottom() - child.getStatusBarInsetTop());
			if (offsetChildIndex == child.getChildCount() - 1) {
				snapBottom += child.getPaddingTop();
			}
			if (((flags & 2) == 2)) {
				snapBottom += ViewCompat.getMinimumHeight(c);
			} else if (((flags & 5) == 5)) {
				int seam = ViewCompat.getMinimumHeight(c) + snapBottom;
				if (offset < seam) {
					snapTop = seam;
				} else {
					snapBottom = seam;
				}
			}
			if (((flags & 32) == 32)) {
				snapTop += lp.topMargin;
				snapBottom -= lp.bottomMargin;
			}
			int newOffset;
			// Within range the threshold is a third of the range, so 150 gives -50. If the gesture
			// had direction 1, an offset below -50 snaps to snapBottom; otherwise the offset must
			// reach -100, two thirds. Overscrolled offsets go to snapTop. The direction is reset
			// afterwards.
			if (offset <= 0) {
				int negativeRange = child.getTotalScrollRange() * -1;
				int threshold = (int) (negativeRange * 0.33333334F);
				int direction = this.pendingSnapDirection;
				if (direction != Integer.MIN_VALUE && direction >= 0 ? offset < threshold
						: offset <= negativeRange - threshold) {
					newOffset = snapBottom;
				} else {
					newOffset = snapTop;
				}
			} else {
				newOffset = snapTop;
			}
			this.pendingSnapDirection = Integer.MIN_VALUE;
			// finalOffset defaults to snapBottom and stays there while keep is forced, or when the
			// target can scroll up but not down. A target that cannot scroll either way goes to
			// snapTop if the coordinator keeps it expanded and to newOffset otherwise; the
			// remaining cases use newOffset.
			int finalOffset = snapBottom;
			View targetScrollView = coordinatorLayout2.getTargetScrollView();
			if (targetScrollView != null) {
				if (CollapsingDebug.enabled) {
					StringBuffer sb = new StringBuffer();
					sb.append("child  = " + (targetScrollView.getClass().getSimpleName()) + "-" + (getViewTag(targetScrollView)) + ";");
					sb.append("offset  = " + (offset) + ";");
					sb.append("snapBottom  = " + (snapBottom) + ";");
					sb.append("snapTop  = " + (snapTop) + ";");
					sb.append("newOffset  = " + (newOffset) + ";");
					sb.append("isMustKeepAppbarStateByVToolbar  = " + (child.getVToolbar() == null || child.getCollapsingToolbarLayout().collapsingTitleEnabled ? false : child.getVToolbar().isEditMode()) + ";");
					int deviceState = child.mustKeepAppBarStateByDeviceState;
					sb.append("isMustKeepAppBarStateByDeviceState  = " + (deviceState >= 0 && deviceState != 0) + ";");
					sb.append("fingerDown-1 手指向下滑动 = " + (targetScrollView.canScrollVertically(-1)) + ";");
					sb.append("fingerUp+1 手指向上滑动 = " + (targetScrollView.canScrollVertically(1)) + ";");
					TorviRiaLog.logDebugTagged("VAppBarLayout", "Behavior-snapToChildIfNeededByNestScroll: sb = " + sb);
				}
				if (!child.shouldForceKeepState()) {
					boolean fingerDown = targetScrollView.canScrollVertically(-1);
					boolean fingerUp = targetScrollView.canScrollVertically(1);
					if (!fingerDown && !fingerUp) {
						if (coordinatorLayout2.keepExpandedWhenCannotScroll) {
							finalOffset = snapTop;
						} else {
							finalOffset = newOffset;
						}
					} else if (!fingerDown || fingerUp) {
						finalOffset = newOffset;
					}
				}
			} else {
				finalOffset = newOffset;
			}
			// The result is clamped to the normal range, and the snap is dropped when the target
			// is at its top while a spring is already running, which leaves that animation to
			// finish.
			finalOffset = MathUtils.clamp(finalOffset, -child.getTotalScrollRange(), 0);
			if (targetScrollView != null && !targetScrollView.canScrollVertically(-1) && isAnimationRunning()) {
				TorviRiaLog.logDebugTagged("VAppBarLayout", "Behavior-snapToChildIfNeededByNestScroll: scrollTopBack isRunning return");
				return;
			}
			animateOffsetTo(coordinatorLayout, child, finalOffset, -1);
		}

		public final void updateAccessibilityActions(CoordinatorLayout coordinatorLayout, VAppBarLayout child) {
			AccessibilityNodeInfoCompat.AccessibilityActionCompat scrollForward = AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_FORWARD;
			// Both scroll actions are removed first so stale commands never remain, and they are
			// re-added only when a scrolling child with VScrollingViewBehavior exists and the
			// range is non-zero.
			ViewCompat.removeAccessibilityAction(coordinatorLayout, scrollForward.getId());
			AccessibilityNodeInfoCompat.AccessibilityActionCompat scrollBackward = AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_BACKWARD;
			ViewCompat.removeAccessibilityAction(coordinatorLayout, scrollBackward.getId());
			// Add the scrolling actions, if needed (only have this exposed via AppBarLayout)
			View scrollingChild = findScrollingChild(coordinatorLayout);

			if (scrollingChild == null || child.getTotalScrollRange() == 0) {
				return;
			}
			if (!(((CoordinatorLayout.LayoutParams) scrollingChild.getLayoutParams()).getBehavior() instanceof VScrollingViewBehavior)) {
				return;
			}
			// Forward collapses; it is offered only when the bar is not fully collapsed and the
			// content can still scroll down.
			if (getTopBottomOffsetForScrollingSibling() != -child.getTotalScrollRange()
					&& scrollingChild.canScrollVertically(1)) {
				ViewCompat.replaceAccessibilityAction(coordinatorLayout, scrollForward, null, new ExpandCommand(child, false));
			}
			// Backward is offered unless the bar is fully expanded. When the content can scroll
			// up, it pre-scrolls by -getDownNestedPreScrollRange, and it is skipped when that is
			// 0; otherwise it expands the bar.
			if (getTopBottomOffsetForScrollingSibling() != 0) {
				if (scrollingChild.canScrollVertically(-1)) {
					final int dy = -child.getDownNestedPreScrollRange();
					if (dy != 0) {
						ViewCompat.replaceAccessibilityAction(coordinatorLayout, scrollBackward, null,
								new NestedPreScrollCommand(this, coordinatorLayout, child, scrollingChild, dy));
					}
				} else {
					ViewCompat.replaceAccessibilityAction(coordinatorLayout, scrollBackward, null, new ExpandCommand(child, true));
				}
			}
		}
	}
}
