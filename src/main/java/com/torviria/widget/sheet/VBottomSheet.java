/*
 * A FrameLayout that hosts a draggable bottom sheet. When first needed, it inflates a container
 * layout into itself, finds the coordinator and the sheet view, and attaches a
 * VBottomSheetBehavior that reports to stateListener. Settings made before that point, such as
 * cancelable, pendingMaxHeight and responsiveObserver, are kept in fields and copied into the
 * behavior during inflateContainer, while getBehavior and several setters inflate on demand. Blur
 * settings are only stored, and onConfigurationChanged pushes them, along with any custom
 * background color, to the sheet when the ui mode changes. Title, content, footer, image and
 * toolbar views are handed to sheetViews rather than attached here.
 */
package com.torviria.widget.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.annotation.RestrictTo;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.holder.DialogPair;

import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.components.divider.VDivider;

import app.common.DisplayUtils;

import app.scroll.ToolbarController;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.ArrayList;

import kotlin.collections.a0_2;

import breakpoint.BreakPointConfig;
import responsive.ResponsiveDialog;
import responsive.ResponsiveHelper;

import sheetsupport.DividerVisibilityListener;
import app.bridge.HoverEffectHolder;
import app.bridge.SheetCallbackAdapter;

public class VBottomSheet extends FrameLayout implements ResponsiveDialog {
    public static final int DEFAULT_FLAGS = 0;
    public final Context context;
    public final boolean compatMode = false;
    /**
     * Receives the content, title, subtitle, footer, image and toolbar passed to the setters
     * below; no method of this class attaches those views to the sheet.
     */
    public final DialogPair sheetViews;
    /**
     * Starts true and is mirrored into behavior.setHideable, either at once by setCancelable or
     * later by inflateContainer.
     */
    public boolean cancelable = true;
    public VBottomSheetBehavior behavior;
    public VCustomRoundRectLayout bottomSheet;
    public FrameLayout container;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Set by setCustomBackgroundColor. While it is true, each ui mode change paints the sheet with
     * customBackgroundColor after updateBackground has run.
     */
    public boolean hasCustomBackground = false;
    public int customBackgroundColor;
    /**
     * An opaque black scrim that inflateContainer sets as the coordinator background with alpha 0,
     * so it starts fully transparent.
     */
    public final ColorDrawable scrimDrawable = new ColorDrawable(0xFF000000);
    public boolean dismissWithAnimation;
    public boolean followSystemDarkMode = true;
    /**
     * Max height in px, stored by setMaxHeight while no behavior exists. inflateContainer copies
     * it into behavior.maxHeight, and it stays -1 when setMaxHeight was not called first.
     */
    public int pendingMaxHeight = -1;
    /**
     * The latest breakpoint config from onBindResponsive or onResponsiveLayout, kept so that a
     * behavior created later by inflateContainer still receives it.
     */
    public BreakPointConfig responsiveObserver;
    public final ResponsiveHelper responsiveHelper;
    public final HoverEffectHolder hoverManager = new HoverEffectHolder();
    /**
     * The uiMode seen last; onConfigurationChanged refreshes the sheet only when a new
     * configuration brings a different value.
     */
    public int lastUiMode;

    public boolean hasChange = false;
    public int dragModeCache = 0;
    public int stateCache = 0;
    public int lastChangeState = 0;
    /**
     * Blur settings are stored by their setters and reach the sheet only in
     * onConfigurationChanged. The two Set flags let the night mode and content type values go out
     * only after their setters ran, while type and radius go out even at their -1 defaults.
     */
    public boolean blurEnable = true;
    public boolean nightModeBlurSet = false;
    public boolean nightModeBlur = false;
    public int blurType = -1;
    public boolean blurContentTypeSet = false;
    public int blurContentType = 0;
    public int blurRadius = -1;
    public boolean blurWindow = false;

    /**
     * Handler() binds to the Looper of the constructing thread, so the view must be created on a
     * thread that has one, such as the main thread, or construction throws.
     */
    public final Handler handler = new Handler();

    public VBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        // Uses the four-argument View constructor with defStyleRes 0, which needs API 21 or later.
        super(context, attrs, defStyleAttr, 0);
        // Created first so that inflateContainer can register it with the behavior's callbacks.
        stateListener = new SheetCallbackAdapter(this, 0);
        TorviRiaLog.logDebugTagged("vsheet_6.1.0.2", "new instance");
        // Under a global theme, the given context is kept and the isolate resource map XML is
        // loaded through ResMapManager for it. Otherwise the context field becomes the
        // ResMapManager wrapper, so colors, strings and the inflater obtained through that field
        // resolve through it.
        if (GlobalThemeUtils.isApplyGlobalTheme(context)) {
            this.context = context;
            ResMapManager.byRomVer(this.context).loadIsolateResourceXml(R.xml.resmap_isolate_sheet);
        } else {
            this.context = ResMapManager.byRomVer(context);
        }
        sheetViews = new DialogPair(5, false);
        // Starts hidden; no method of this class sets it visible again.
        setVisibility(View.GONE);
        responsiveHelper = new ResponsiveHelper();
        // Binds the helper to this view as the ResponsiveDialog; onConfigurationChanged forwards
        // each new configuration to it.
        responsiveHelper.bind(this);
        // Reads uiMode from the constructor argument, not from the context field chosen above.
        lastUiMode = context.getResources().getConfiguration().uiMode;
    }

    /**
     * An id of 0 is ignored and leaves any earlier content view in place. The layout is inflated
     * with coordinatorLayout as parent only to build its layout params, and it is not attached.
     * Before inflateContainer has run, that parent is null, and LayoutInflater then drops the
     * layout's root params.
     */
    public void setContentView(@LayoutRes int contentViewRes) {
        if (contentViewRes != 0) {
            final View view = getLayoutInflater().inflate(contentViewRes, coordinatorLayout, false);
            sheetViews.contentView = view;
        }
    }

    /**
     * Stores the view, null included, without attaching it.
     */
    public void setContentView(View contentView) {
        sheetViews.contentView = contentView;
    }

    /**
     * Assigned in the constructor and added to behavior.callbacks by inflateContainer.
     */
    public final SheetCallbackAdapter stateListener;

    /**
     * Uses the context field, which may be the ResMapManager wrapper.
     */
    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    private void setColors(Resources resource) {
    }

    /**
     * Inflation and behavior setup run once, guarded by container being null. The scrim reset and
     * the new ToolbarController listener run on every call. The view found as design_bottom_sheet
     * must be a VCustomRoundRectLayout, or the assignment throws ClassCastException.
     */
    public final void inflateContainer() {
        if (container == null) {
            // View.inflate with a non-null root attaches the layout to this view and returns the
            // root, so container refers to this VBottomSheet itself, and the two lookups search
            // its new children.
            container = (FrameLayout) inflate(getContext(), R.layout.torviria_sheet_container_rom14_0, this);
            coordinatorLayout = container.findViewById(R.id.coordinator);
            bottomSheet = container.findViewById(R.id.design_bottom_sheet);
            // Clips children to the outline the sheet provides.
            bottomSheet.setClipToOutline(true);
            // setOutlineSpotShadowColor exists only from API 28, so older devices keep the default
            // shadow color.
            if (Build.VERSION.SDK_INT >= 28) {
                bottomSheet.setOutlineSpotShadowColor(context.getResources().getColor(R.color.torviria_sheet_shadow_color_rom14_0));
            }
            behavior = VBottomSheetBehavior.from(bottomSheet);
            // The contains check keeps stateListener from being registered twice.
            ArrayList callbacks = behavior.callbacks;
            if (!callbacks.contains(stateListener)) {
                callbacks.add(stateListener);
            }
            // Applies the values saved while no behavior existed.
            behavior.setHideable(cancelable);
            behavior.maxHeight = pendingMaxHeight;
            // -1 is the same peek height that setDragMode applies for modes other than 1 and 2.
            behavior.setPeekHeight(-1);
            if (responsiveObserver != null) {
                behavior.breakPointConfig = responsiveObserver;
            }
        }
        // Runs on every call, so calling this again resets the scrim to fully transparent.
        scrimDrawable.setAlpha(0);
        coordinatorLayout.setBackground(scrimDrawable);
        // A new ToolbarController wrapping this view is created on each call.
        bottomSheet.setGridRuleListener(new ToolbarController(this));
    }

    /**
     * Looks up a method named setNightMode(int) declared on View through reflection and calls it
     * with 0 on the given view. Any exception, including a missing method or a null view, is
     * swallowed, so the call does nothing where the method is not available.
     */
    public static void setViewNightMode(View view) {
        try {
            Class<View> clazz = View.class;
            Method setNightModeMethod = clazz.getDeclaredMethod("setNightMode", int.class);
            setNightModeMethod.setAccessible(true);
            setNightModeMethod.invoke(view, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the drawable to the inner sheet, inflating it first, instead of to this frame.
     * View.setBackground routes here too, so setting this view's background changes the sheet's
     * background.
     */
    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        if (bottomSheet == null) {
            inflateContainer();
        }
        setViewNightMode(bottomSheet);
        bottomSheet.setBackground(drawable);
    }

    /**
     * Colors the inner sheet, not this frame, after the same inflate and night mode call as
     * setBackgroundDrawable.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (bottomSheet == null) {
            inflateContainer();
        }
        setViewNightMode(bottomSheet);
        bottomSheet.setBackgroundColor(color);
    }

    /**
     * The overload chosen for arguments typed as BitmapDrawable; it behaves like the Drawable
     * version.
     */
    public void setBackgroundDrawable(BitmapDrawable bitmapDrawable) {
        if (bottomSheet == null) {
            inflateContainer();
        }
        setViewNightMode(bottomSheet);
        bottomSheet.setBackground(bitmapDrawable);
    }

    /**
     * Steps run in this order: the responsive helper sees every configuration; screenWidthDp is
     * copied into the behavior only when a0_2.n() is true; and the sheet is refreshed only when
     * followSystemDarkMode is on and uiMode differs from lastUiMode.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        responsiveHelper.onConfigurationChanged(newConfig);
        if (a0_2.n()) {
            // getBehavior can inflate the container here if it does not exist yet.
            getBehavior().screenWidthDp = newConfig.screenWidthDp;
        }
        int uiMode = newConfig.uiMode;
        // For example, a switch from light to dark gives a new uiMode, so the sheet is refreshed,
        // while a later configuration with the same uiMode is skipped. While followSystemDarkMode
        // is false, lastUiMode is not updated either, so turning it back on compares against the
        // older value.
        if (followSystemDarkMode && lastUiMode != uiMode) {
            lastUiMode = uiMode;
            Resources resources = context.getResources();
            if (bottomSheet != null) {
                // updateBackground runs before the custom color below, so a custom background wins
                // over it.
                bottomSheet.updateBackground();
                // Blur values go out only while blurEnable is true, and the last call here then
                // turns blur on.
                if (blurEnable) {
                    if (nightModeBlurSet) {
                        bottomSheet.setBlurNightMode(nightModeBlur);
                    }
                    if (blurContentTypeSet) {
                        bottomSheet.setBlurContentType(blurContentType);
                    }
                    bottomSheet.setBlurWindow(blurWindow);
                    bottomSheet.setBlurType(blurType);
                    bottomSheet.setBlurRadius(blurRadius);
                    bottomSheet.setBlurEnable(blurEnable);
                }
                // The stored custom color replaces the transparent drawable that
                // setCustomBackgroundColor put on the sheet.
                if (hasCustomBackground) {
                    bottomSheet.setBackground(new ColorDrawable(customBackgroundColor));
                }
            }
            setColors(resources);
        }
    }

    /**
     * Inflates the container on first use, so setters that go through here work before the sheet
     * is shown.
     */
    @NonNull
    public VBottomSheetBehavior<LinearLayout> getBehavior() {
        if (behavior == null) {
            inflateContainer();
        }
        return behavior;
    }

    /**
     * Returns null until inflateContainer has run; unlike getBehavior, it does not inflate.
     */
    public FrameLayout getContainer() {
        return container;
    }

    /**
     * Like getContainer, returns null before inflation.
     */
    public VCustomRoundRectLayout getBottomSheet() {
        return bottomSheet;
    }

    /**
     * Acts only when the value changes. Before inflation, the new value waits in the field for
     * inflateContainer.
     */
    public void setCancelable(boolean cancelable) {
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            final VBottomSheetBehavior behavior = this.behavior;
            if (behavior != null) {
                behavior.setHideable(cancelable);
            }
        }
    }

    /**
     * Only ever turns cancelable on. Passing false changes nothing, and no separate touch outside
     * flag is stored.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        // 点击外部取消时需要可取消
        if (cancel && !cancelable) {
            setCancelable(true);
        }
    }

    /**
     * Only stored and returned; no method of this class reads it.
     */
    public boolean getDismissWithAnimation() {
        return dismissWithAnimation;
    }

    public void setDismissWithAnimation(boolean dismissWithAnimation) {
        this.dismissWithAnimation = dismissWithAnimation;
    }

    public void setActivity(Activity activity) {
    }

    public void setRequestTalkbackFirstFocuse(boolean show) {
    }

    /**
     * Inflates the container if needed, then sets the flag on the behavior.
     */
    public void setFullStyle(boolean fullStyle) {
        getBehavior().fullStyle = fullStyle;
    }

    /**
     * When false, onConfigurationChanged skips both the refresh and the lastUiMode update.
     */
    public void setFollowSystemDarkMode(boolean followSystemDarkMode) {
        this.followSystemDarkMode = followSystemDarkMode;
    }

    /**
     * This and the getters that follow return null or 0, so callers must handle a missing view.
     */
    public View getTitleLayout() {
        return null;
    }

    public VSheetHandleBar getDragHandleBar() {
        return null;
    }

    public int getHandleBarHeightDp() {
        return 0;
    }

    public VHotspotButton getCloseBtn() {
        return null;
    }

    public VHotspotButton getMainBtn() {
        return null;
    }

    public VHotspotButton getSecondaryBtn() {
        return null;
    }

    public VDivider getTitleDividerView() {
        return null;
    }

    public View getTouchOutSide() {
        return null;
    }

    /**
     * The value is in px. Unlike most setters, this never inflates: it writes to the behavior if
     * one exists, and to pendingMaxHeight otherwise.
     */
    public void setMaxHeight(@Px int maxPx) {
        if (behavior != null) {
            behavior.maxHeight = maxPx;
        } else {
            pendingMaxHeight = maxPx;
        }
    }

    /**
     * Inflates if needed; the flag lives only on the behavior.
     */
    public void setDraggable(boolean draggable) {
        getBehavior().draggable = draggable;
    }

    /**
     * Branch trace: dragMode 1 sets only the 150 dp peek. dragMode 2 sets the same peek and turns
     * fitToContents off. Any other value, 0 for example, goes back to the -1 peek that
     * inflateContainer uses. fitToContents is not turned back on when leaving mode 2.
     */
    public void setDragMode(int dragMode) {
        getBehavior().dragMode = dragMode;
        // 拖动模式 1、2 时收起高度为 150dp，模式 2 不再贴合内容
        if (dragMode != 1) {
            if (dragMode != 2) {
                getBehavior().setPeekHeight(-1);
            } else {
                // dp2px converts the 150 dp literal for this context's display.
                getBehavior().setPeekHeight(DisplayUtils.dp2px(context, 150.0F));
                getBehavior().setFitToContents(false);
            }
        } else {
            getBehavior().setPeekHeight(DisplayUtils.dp2px(context, 150.0F));
        }
    }

    /**
     * The flag and color are saved even before inflation. If the sheet exists, it gets a
     * transparent background now, and the saved color itself is applied only by
     * onConfigurationChanged on a later ui mode change.
     */
    public void setCustomBackgroundColor(int backgroundColor) {
        hasCustomBackground = true;
        customBackgroundColor = backgroundColor;
        if (bottomSheet != null) {
            /* 当设置自定义背景颜色时，就关闭模糊 */
            bottomSheet.setBlurEnable(false);
            Drawable bgDrawable = new ColorDrawable(Color.TRANSPARENT);
            bottomSheet.setBackground(bgDrawable);
        }
    }

    /**
     * Sets the flag on both the behavior and the sheet; getBehavior inflates first if needed,
     * which also creates the sheet.
     */
    public void setFollowSystemRadius(boolean followSystemRadius) {
        getBehavior().followSystemRadius = followSystemRadius;
        if (bottomSheet == null) {
            inflateContainer();
        }
        bottomSheet.setFollowSystemRadius(followSystemRadius);
    }

    /***
     * 状态
     * @param state 状态值
     */
    public void setState(int state) {
        // Inflates if needed and forwards the value unchanged to the behavior.
        getBehavior().setState(state);
    }

    public void setBackgroundCardStyle(boolean showBackgroundCard) {
    }

    /**
     * Writes the same field as setFooterView, so whichever is called last wins.
     */
    @Deprecated
    public void setFixedFooterView(View footerView) {
        sheetViews.footerView = footerView;
    }

    public void setTitleView(View titleView) {
        sheetViews.titleView = titleView;
    }

    public void setSubTitleView(View subTitleView) {
        sheetViews.subTitleView = subTitleView;
    }

    public void setFooterView(View footerView) {
        sheetViews.footerView = footerView;
    }

    public void setImage(int headerDrawable) {
    }

    public void setImage(Drawable image) {
        sheetViews.image = image;
    }

    /**
     * getString throws Resources.NotFoundException for an id missing from the context field's
     * resources; the returned text is not kept.
     */
    public void setTitle(int textRes) {
        context.getString(textRes);
    }

    public void setTitle(String title) {
    }

    /**
     * Same lookup as setTitle(int): a missing id throws, and the text is not kept.
     */
    public void setDescription(int subTextRes) {
        context.getString(subTextRes);
    }

    public void setDescription(String description) {
    }

    public TextView getTitleTextView() {
        return null;
    }

    public TextView getDescriptionTextView() {
        return null;
    }

    public ImageView getTitleImageView() {
        return null;
    }

    public void setCloseButtonClickListener(View.OnClickListener closeButtonClickListener) {
    }

    public void setCloseButtonColor(int closeButtonColor) {
    }

    public boolean getHasChange() {
        return hasChange;
    }

    public void setHasChange(boolean hasChange) {
        this.hasChange = hasChange;
    }

    public int getLastChangeState() {
        return lastChangeState;
    }

    public void setDividerVisibilityListener(DividerVisibilityListener listener) {
    }

    public HoverEffectHolder getHoverManager() {
        return hoverManager;
    }

    /**
     * Inflates if needed, then passes the flag straight to the sheet.
     */
    public void setShadowEffect(boolean shadowEffect) {
        if (bottomSheet == null) {
            inflateContainer();
        }
        bottomSheet.setShadowEffect(shadowEffect);
    }

    /**
     * Only stored. An existing sheet sees it at the next ui mode change, where false skips all
     * blur updates.
     */
    public void setBlurEnable(boolean enable) {
        blurEnable = enable;
    }

    /**
     * Marks the value as set so that onConfigurationChanged passes it on.
     */
    public void setNightModeBlur(boolean nightModeBlur) {
        nightModeBlurSet = true;
        this.nightModeBlur = nightModeBlur;
    }

    /**
     * Stored; -1 stays the value pushed when this is never called.
     */
    public void setBlurType(int type) {
        blurType = type;
    }

    public void setBlurContentType(int blurContentType) {
        blurContentTypeSet = true;
        this.blurContentType = blurContentType;
    }

    /**
     * Same as setBlurType: stored, with -1 as the default.
     */
    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    /**
     * Stored and pushed with the other blur values on a ui mode change.
     */
    public void setBlurWindow(boolean blurWindow) {
        this.blurWindow = blurWindow;
    }

    /**
     * Stored in sheetViews as the toolbar view.
     */
    public void setVToolBar(View toolBar) {
        sheetViews.toolbarView = toolBar;
    }

    @Override
    public Context getResponsiveContext() {
        return null;
    }

    /**
     * Kept in the field and copied to the behavior now if it exists, or by inflateContainer later.
     */
    @Override
    public final void onBindResponsive(BreakPointConfig responsiveObserver) {
        this.responsiveObserver = responsiveObserver;
        if (behavior != null) {
            behavior.breakPointConfig = responsiveObserver;
        }
    }

    /**
     * Handled like onBindResponsive; of the arguments, only config is read.
     */
    @Override
    public final void onResponsiveLayout(Configuration configuration, BreakPointConfig config, boolean isRestore) {
        this.responsiveObserver = config;
        if (behavior != null) {
            behavior.breakPointConfig = config;
        }
    }

    /**
     * Resolves the activity from the context field, which may be the ResMapManager wrapper rather
     * than the constructor argument.
     */
    @Override
    public Activity getResponsiveSubject() {
        return ViewUtils.getActivityFromContext(context);
    }

    /**
     * Returning true consumes every touch that reaches this view's own handler, so it does not
     * fall through to views behind the sheet.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void setTitleType(int type) {
    }

    public void setHideTitleLayout(boolean hide) {
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        // Scroll events, such as those from a mouse wheel, are consumed; other generic motion goes
        // to the default handling.
        if (event.getAction() == MotionEvent.ACTION_SCROLL) {
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    /**
     * Source-only marker annotations with no members and no value list, so they document
     * parameters without limiting their values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface State {
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface DragMode {
    }
}
