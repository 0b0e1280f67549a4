/*
 * Presents caller content as a bottom sheet inside a full-window dialog, drawing its own dim layer
 * and header bar. setTitle and the setContentView overloads only store values in viewHolder;
 * initViews later builds the container through ensureContainer, adds the header and the stored
 * content to sheetLayout, and hands the container to the platform. The window dim is zero and its
 * background is scrimDrawable, so scrimAlpha sets how dark the backdrop is. cancel, dismiss and
 * onBackPressed go through the VBottomSheetBehavior state before calling the platform methods.
 * Configuration and breakpoint callbacks, registered from onStart to onStop, recolor the views and
 * pass the breakpoint config to the behavior.
 */
package app.bridge;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.SizeF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import app.card.DeviceUtils2;
import app.drawable.ComponentAccessibilityDelegate;
import app.net.FolderBusiness;
import app.scroll.ScrollViewWrapper;
import app.share.dialog.ShareGridTouchListener;
import app.util.ListUtils;
import app.util2.AppUtils2;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.RefreshRateHelper;
import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.vbaseres.token.ColorType;
import com.torviria.vbaseres.token.SymbolType;
import com.torviria.widget.components.divider.VDivider;
import com.torviria.widget.sheet.R;
import com.torviria.widget.sheet.VBottomSheetBehavior;
import com.torviria.widget.sheet.VCustomRoundRectLayout;
import com.torviria.widget.sheet.VHotspotButton;
import com.torviria.widget.sheet.VSheetHandleBar;
import com.dorrador.bigbang.ocr.common.utils.LayoutChangeListener;

import dialog.TimedRunnable;

import symbol.SymbolFontUtils;
import symbol.SymbolRequest;
import androidx.dynamicanimation.animation.SpringAnimation;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import breakpoint.BreakPointConfig;
import responsive.ResponsiveDialog;
import responsive.ResponsiveHelper;

import threading.FoldUtils;

import app.holder.DialogPair;
import container.GridContainerImpl;

public final class BottomSheetDialog2 extends Dialog implements ResponsiveDialog, ComponentCallbacks {
    private static final String TAG = "VBottomSheetDialog";
    public final Context hostContext;
    public final boolean draggable = true;
    public final boolean followConfigChanges = true;
    public boolean cancelable = true;
    public boolean cancelOnTouchOutside = true;
    public boolean canceledOnTouchOutsideSet;
    public final boolean shadowEnabled = true;
    public final boolean fullScreenEnabled = true;
    public final boolean componentCallbacksEnabled = true;
    public final int peekHeightDefault = -1;
    public boolean exitIconNoColor = false;
    /**
     * Set as the window background in onCreate; only its alpha changes afterwards, and that alpha
     * gives the dim behind the sheet.
     */
    public final ColorDrawable scrimDrawable = new ColorDrawable(Color.BLACK);
    /**
     * Last alpha given to scrimDrawable, from 0 to 255: 0.3 gives 76 and 0.6 gives 153 once scaled
     * by 256 and truncated.
     */
    public int scrimAlpha = 0;
    public final float dimAmount = 0.30f;
    public boolean fullWindowMode = false;
    /**
     * When true, the next back press moves the behavior to targetState instead of closing;
     * onBackPressed and cancel clear it.
     */
    public boolean backPressCollapse = false;
    public int collapseState = 0;
    /** The collapse state before the last change (SheetCallbackAdapter.setState saves it). */
    public int lastCollapseState = 0;
    public int sheetState = 0;
    public int targetState = 0;
    public final int windowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public final int windowHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    public final int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    public final int gravity = -1;
    /**
     * When true, cancel does not hide the sheet or call the platform cancel, even if the behavior
     * is already at state 5.
     */
    public boolean exiting = false;
    /**
     * Set and cleared by the attach and detach callbacks; cancel and dismiss do nothing while it
     * is false.
     */
    public boolean attached = false;
    /**
     * Set in onCreate from the device type; when false the two dispatch methods skip all hover
     * forwarding.
     */
    public boolean hoverEnabled;
    /**
     * Holds the hover-effect object that onCreate creates by reflection; a null hoverEffect turns
     * forwarding off in the dispatch methods.
     */
    public final HoverEffectHolder hoverHolder = new HoverEffectHolder();
    public final boolean blurEnabled = true;
    public final int blurType = -1;
    public final Handler handler = new Handler();
    /**
     * Added once to the behavior's E list in ensureContainer; the contains check there stops it
     * from being added twice.
     */
    public final SheetCallbackAdapter dismissCallback = new SheetCallbackAdapter(this, 1);
    public final Context themeContext;
    /**
     * Holds the title, the content view and its params until initViews reads them.
     */
    public final DialogPair viewHolder;
    public boolean dialogCreated;
    public final ResponsiveHelper responsiveHelper;
    /**
     * uiMode at construction or at the last handled change; onConfigurationChanged recolors only
     * when the new value differs.
     */
    public int uiMode;
    /**
     * Kept so that ensureContainer can hand the config to a behavior created after the bind
     * callback arrived.
     */
    public BreakPointConfig responsiveCallback;
    public VBottomSheetBehavior behavior;
    public CoordinatorLayout coordinatorLayout;
    public FrameLayout containerLayout;
    public VCustomRoundRectLayout sheetLayout;
    public SpringAnimation stateListener;
    public View contentView;
    public VSheetHandleBar dragHandle;
    public ViewGroup titleContainer;
    public TextView titleView;
    public VDivider divider;
    public VHotspotButton closeButton;
    public VHotspotButton secondaryButton;
    public VHotspotButton mainButton;
    public View headerView;
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;

    public BottomSheetDialog2(Context context) {
        super(context, R.style.BottomSheetDialog);
        hostContext = context;
        // When the global theme applies (isApplyGlobalTheme), the host context is used as is; otherwise ResMapManager
        // supplies it. The same test later picks the plain close icon in updateColors.
        themeContext = GlobalThemeUtils.isApplyGlobalTheme(context)
                ? context
                : ResMapManager.byRomVer(context);
        final boolean overrideRes = GlobalThemeUtils.isApplyGlobalTheme(context);
        // The three stored values are the title, the content view and its layout params, all read
        // back in initViews.
        viewHolder = new DialogPair(3);
        // Window features must be requested before the dialog gets its content, which initViews
        // sets later.
        requestWindowFeature(1);
        dialogCreated = false;
        responsiveHelper = new ResponsiveHelper();
        responsiveHelper.bind(this);
        // Captured here so the first onConfigurationChanged can tell whether the UI mode really
        // changed.
        uiMode = context.getResources().getConfiguration().uiMode;
    }

    @Override
    public final void onBindResponsive(BreakPointConfig config) {
        responsiveCallback = config;
        if (behavior != null) {
            behavior.J = config;
        }
    }

    @Override
    public final void onLowMemory() {
        // intentionally empty
    }

    @Override
    public final void onResponsiveLayout(
            Configuration newConfig,
            BreakPointConfig breakpoint,
            boolean animate) {
        responsiveCallback = breakpoint;
        TorviRiaLog.logDebugTagged(TAG, "onResponsiveLayout");
        if (behavior != null) {
            behavior.J = breakpoint;
        }
        if (headerView == null) {
            return;
        }
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final Activity getResponsiveSubject() {
        return ViewUtils.getActivityFromContext(themeContext);
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (behavior != null) {
                behavior.setHideable(cancelable);
            }
        }
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !this.cancelable) {
            setCancelable(true);
        }
        this.cancelOnTouchOutside = cancel;
        this.canceledOnTouchOutsideSet = true;
    }

    @Override
    public final void setTitle(int titleResId) {
        final String title = themeContext.getString(titleResId);
        viewHolder.title = title;
    }

    @Override
    public final void setContentView(int layoutResId) {
        if (layoutResId != 0) {
            final LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(layoutResId, coordinatorLayout, false);
            viewHolder.content = view;
        }
    }

    @Override
    public final void setContentView(View view) {
        viewHolder.content = view;
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        // The params are kept and passed to addView in initViews; the one-argument overloads leave
        // any earlier params in place.
        viewHolder.content = view;
        viewHolder.contentParams = params;
    }

    @Override
    public final void onStart() {
        super.onStart();
        TorviRiaLog.logInfoTagged(TAG, "bottomsheetdialog onStart");
        // The same checks guard unregistering in onStop, so registration and removal stay paired.
        if (componentCallbacksEnabled) {
            Context context = themeContext;
            if (context != null) {
                Context appCtx = context.getApplicationContext();
                if (appCtx != null) {
                    themeContext.registerComponentCallbacks(this);
                }
            }
        }
        // cancel moves the behavior to state 5, so a dialog shown again after a cancel starts from
        // state 4 instead.
        if (behavior != null && behavior.u == 5) {
            behavior.u = 4;
            behavior.v = 4;
        }
        // sheetLayout and behavior are set together in ensureContainer, so behavior.f() is safe to
        // call when sheetLayout is non-null.
        if (sheetLayout != null) {
            if (blurEnabled) {
                sheetLayout.setBlurWindow(true);
                sheetLayout.setBlurType(blurType);
                sheetLayout.setBlurAutoClipToOutline(behavior.f());
                sheetLayout.setBlurEnable(blurEnabled);
            }
            // The setting can be missing, and Float.parseFloat then throws on null; the catch
            // treats that, like any bad value, as animations on.
            final String scale = Settings.Global.getString(
                    themeContext.getContentResolver(),
                    "animator_duration_scale");
            boolean disableAnimation;
            try {
                disableAnimation = (Float.parseFloat(scale) == 0.0f);
            } catch (Exception e) {
                disableAnimation = false;
            }
            // For a scale such as "1" or "0.5" a global layout listener is added and a layout
            // requested, and the return skips the instant show below.
            if (!disableAnimation) {
                sheetLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                        new LayoutChangeListener(this, 5));
                sheetLayout.requestLayout();
                return;
            }
            // Animations are turned off: show the sheet and scrim at once.
            getBehavior().a();
            sheetLayout.setVisibility(View.VISIBLE);
            getBehavior().d(0);
            // With followConfigChanges true, night mode gives 0.6 and day mode 0.3; 0.3 times 256
            // gives 76.8, stored as 76.
            float ta;
            if (!followConfigChanges) {
                ta = dimAmount;
            } else {
                ta = ListUtils.isNightMode(themeContext) ? 0.6f : 0.3f;
            }
            int target = (int) (ta * 256.0f);
            scrimAlpha = target;
            scrimDrawable.setAlpha(scrimAlpha);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        Window window = getWindow();
        if (window != null && Build.VERSION.SDK_INT >= 30) {
            boolean cancelOnNonCovered = dialogCreated;
            if (containerLayout != null) {
                // Both layouts follow the same flag so insets are handled by neither or by both.
                containerLayout.setFitsSystemWindows(!cancelOnNonCovered);
            }
            if (coordinatorLayout != null) {
                coordinatorLayout.setFitsSystemWindows(!cancelOnNonCovered);
            }
            if (cancelOnNonCovered) {
                int sysUiFlags =
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                if (shadowEnabled) {
                    sysUiFlags |= (0x00000010);
                }
                View decorView = getWindow().getDecorView();
                // ORs the new flags into the existing visibility so flags set elsewhere are kept.
                int current = decorView.getSystemUiVisibility();
                window.getDecorView().setSystemUiVisibility(current | sysUiFlags);
                window.setNavigationBarColor(Color.TRANSPARENT);
                window.setNavigationBarContrastEnforced(false);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.addFlags(Integer.MIN_VALUE);
            Context context = themeContext;
            AccessibilityManager am = (AccessibilityManager) context.getSystemService("accessibility");
            // The accessibility title is set only while touch exploration is on; getIdentifier
            // returns 0 when the platform has no such string, and then the title is left alone.
            if (am != null && am.isEnabled() && am.isTouchExplorationEnabled()) {
                final int resId = getContext()
                        .getResources()
                        .getIdentifier(
                                "popup_window_default_title",
                                "string",
                                "android");
                if (resId != 0) {
                    final String title = getContext().getString(resId);
                    window.setTitle(title);
                }
            }
            if (fullWindowMode) {
                sheetLayout.getClass();
                VBottomSheetBehavior b = getBehavior();
                b.f0 = true;
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
            // getBehavior builds the container if it is still missing, so sheetLayout is set by
            // the time it is used below.
            getBehavior().g0 = dialogCreated;
            getBehavior().h0 = fullScreenEnabled;
            window.setLayout(windowWidth, windowHeight);
            window.setSoftInputMode(softInputMode);
            if (gravity != -1) {
                window.setGravity(gravity);
            }
            sheetLayout.setGridRuleListener(new ScrollViewWrapper(this));
            // Platform dimming and window animations are both off; scrimDrawable with alpha 0
            // supplies the backdrop and is raised later in onStart or by the configuration
            // handler.
            window.setDimAmount(0.0f);
            window.setWindowAnimations(0);
            viewHolder.getClass();
            // The last setGravity and setLayout win, so the window is always centered horizontally
            // and spans the full width.
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    windowHeight);
            scrimDrawable.setAlpha(0);
            window.setBackgroundDrawable(scrimDrawable);
            // Only tablets get hover handling, and the same device test appears again before each
            // forwarded event.
            hoverEnabled = DeviceUtils2.isDeviceType("tablet");
            if (hoverEnabled) {
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                HoverEffectHolder holder = hoverHolder;
                // The effect is created once per holder; createInstance runs inside the condition
                // only while hoverEffect is still null.
                if (holder.hoverEffect == null
                        && DeviceUtils2.isDeviceType("tablet")
                        && (holder.hoverEffect = FoldUtils.createInstance(
                        "com.vivo.widget.hover.HoverEffect",
                        new Class[]{ViewGroup.class},
                        new Object[]{decorView})) != null) {
                    Object helper = FoldUtils.createInstance(
                            "com.vivo.widget.hover.core.MultiShadowHelper",
                            new Class[]{Context.class},
                            new Object[]{context});
                    if (helper != null) {
                        Class<?> helperType = null;
                        // Class.forName failures are swallowed, leaving helperType null and
                        // skipping setHoverEventHelper, so a missing class only drops the helper.
                        try {
                            helperType = Class.forName("com.vivo.widget.hover.base.HoverEventHelper");
                        } catch (Exception ignored) {
                        }
                        if (helperType != null) {
                            FoldUtils.invokeMethod(
                                    holder.hoverEffect,
                                    "setHoverEventHelper",
                                    new Class[]{helperType},
                                    new Object[]{helper},
                                    null);
                        }
                    }
                }

                // The three lists are built in the same order, so the drag handle gets 60 and 20
                // and each of the three buttons gets 36 and 36.
                ArrayList<View> targets = new ArrayList<>();
                ArrayList<Integer> forbidden = new ArrayList<>();
                ArrayList<Integer> halfForbidden = new ArrayList<>();
                targets.add(dragHandle);
                targets.add(closeButton);
                targets.add(mainButton);
                targets.add(secondaryButton);
                forbidden.add(60);
                forbidden.add(36);
                forbidden.add(36);
                forbidden.add(36);
                halfForbidden.add(20);
                halfForbidden.add(36);
                halfForbidden.add(36);
                halfForbidden.add(36);

                ViewGroup titleContainerView = titleContainer;
                Object scene = FoldUtils.createInstance(
                        "com.vivo.widget.hover.scene.SegmentScene",
                        new Class[0],
                        new Object[0]);
                Class<?> sceneType = null;
                try {
                    sceneType = Class.forName("com.vivo.widget.hover.base.Scene");
                } catch (Exception ignored) {
                }
                // addHoverTargets is called only when the Scene class is found, because its
                // parameter types need that class.
                if (sceneType != null) {
                    FoldUtils.invokeMethod(
                            holder.hoverEffect,
                            "addHoverTargets",
                            new Class[]{
                                    List.class,
                                    View.class,
                                    sceneType,
                                    List.class,
                                    List.class,
                                    int.class
                            },
                            new Object[]{
                                    targets,
                                    titleContainerView,
                                    scene,
                                    forbidden,
                                    halfForbidden,
                                    8
                            },
                            null);
                }
            }
        }
    }

    @Override
    public final void show() {
        super.show();
        TorviRiaLog.logInfoTagged(TAG, "bottomsheetdialog show");
    }

    @Override
    public final void cancel() {
        boolean debug = TorviRiaLog.DEBUG;
        if (debug) {
            TorviRiaLog.logDebugTagged(TAG, "cancel" + attached);
        }
        if (!attached) {
            return;
        }
        // On ROM 15 or later with API 35 or later, a refresh-rate request is made, and when its
        // result is not -1 a TimedRunnable carrying that result runs after 650 ms.
        if (AppUtils2.getRomVersion() >= 15.0f && Build.VERSION.SDK_INT >= 35) {
            long requestResult = RefreshRateHelper.acquireRefreshRate(
                    android.os.Process.myPid(),
                    "VSheetDialogExit for SystemAnimation");
            if (debug) {
                TorviRiaLog.logDebugTagged(TAG, "RefreshRateRequester result =" + requestResult);
            }
            if (requestResult != -1L) {
                TimedRunnable releaseTask = new TimedRunnable(requestResult, 5);
                handler.postDelayed(releaseTask, 650L);
            }
        }
        VBottomSheetBehavior b = getBehavior();
        TorviRiaLog.logInfoTagged(TAG, "cancel state =" + b.u);
        if (b.u != 5) {
            b.setState(5);
        } else if (!exiting) {
            // Hiding the sheet and calling d(4) before super.cancel keeps the sheet from showing
            // while the window closes.
            sheetLayout.setVisibility(View.INVISIBLE);
            getBehavior().d(4);
            super.cancel();
        }
        // Cleared after every cancel that passes the attach check, so a later back press follows
        // the default path.
        backPressCollapse = false;
    }

    @Override
    public final void dismiss() {
        if (!attached) {
            return;
        }
        sheetLayout.setVisibility(View.INVISIBLE);
        getBehavior().d(4);
        scrimAlpha = 0;
        scrimDrawable.setAlpha(0);
        super.dismiss();
    }

    @Override
    public final void onBackPressed() {
        if (TorviRiaLog.DEBUG) {
            StringBuilder sb = new StringBuilder("onBackPressed").append(backPressCollapse);
            TorviRiaLog.logDebugTagged(TAG, sb.append(collapseState).toString());
        }
        if (closeButton != null
                && closeButton.getVisibility() == View.GONE
                && !cancelable) {
            if (getBehavior().u != 4) {
                getBehavior().setState(4);
            } else {
                super.onBackPressed();
            }
        } else if (!backPressCollapse || collapseState == 4) {
            super.onBackPressed();
        } else {
            getBehavior().setState(targetState);
            backPressCollapse = false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean fromActivity = hostContext instanceof Activity;
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (!hoverEnabled) {
            return super.dispatchGenericMotionEvent(event);
        }
        VBottomSheetBehavior b = getBehavior();
        // When the behavior's e0 flag is set, hover forwarding is skipped entirely.
        if (b.e0) {
            return super.dispatchGenericMotionEvent(event);
        }
        if ((event.getSource() & 0x2) != 0
                && (event.getAction() == 9
                || event.getAction() == 7
                || event.getAction() == 10)
                && hoverHolder.hoverEffect != null
                && DeviceUtils2.isDeviceType("tablet")) {
            FoldUtils.invokeMethod(
                    hoverHolder.hoverEffect,
                    "dispatchHoverEvent",
                    new Class[]{MotionEvent.class},
                    new Object[]{event},
                    null);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (!hoverEnabled) {
            return super.dispatchTouchEvent(event);
        }
        VBottomSheetBehavior b = getBehavior();
        if (b.e0) {
            return super.dispatchTouchEvent(event);
        }
        if ((event.getSource() & 0x2) != 0
                && (event.getAction() == 0
                || event.getAction() == 2
                || event.getAction() == 1
                || event.getAction() == 3)
                && hoverHolder.hoverEffect != null
                && DeviceUtils2.isDeviceType("tablet")) {
            FoldUtils.invokeMethod(
                    hoverHolder.hoverEffect,
                    "dispatchTouchEvent",
                    new Class[]{MotionEvent.class},
                    new Object[]{event},
                    null);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (componentCallbacksEnabled) {
            Context context = themeContext;
            if (context != null) {
                Context appCtx = context.getApplicationContext();
                if (appCtx != null) {
                    themeContext.unregisterComponentCallbacks(this);
                }
            }
        }
    }

    /**
     * Lazily builds the container, so the result is non-null after the first call and every caller
     * may use it directly.
     */
    public final VBottomSheetBehavior getBehavior() {
        if (behavior == null) {
            ensureContainer();
        }
        return behavior;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        responsiveHelper.onConfigurationChanged(newConfig);
        if (GridContainerImpl.isGridSupported()) {
            int width = newConfig.screenWidthDp;
            getBehavior().a0 = width;
        }
        final int newUiMode = newConfig.uiMode;
        if (followConfigChanges && uiMode != newUiMode) {
            uiMode = newUiMode;
            Context context = themeContext;
            final Resources res = context.getResources();
            if (sheetLayout != null) {
                sheetLayout.updateBackground();
                if (blurEnabled) {
                    sheetLayout.setBlurWindow(true);
                    sheetLayout.setBlurType(blurType);
                    sheetLayout.setBlurAutoClipToOutline(behavior.f());
                    sheetLayout.setBlurEnable(blurEnabled);
                }
            }
            updateColors(res);
            if (scrimDrawable != null) {
                final boolean night = ListUtils.isNightMode(context);
                // Uses the same 0.3 and 0.6 factors as onStart, so the backdrop matches whichever
                // path set it last.
                float ta = night ? 0.6f : 0.3f;
                scrimAlpha = (int) (ta * 256.0f);
                scrimDrawable.setAlpha(scrimAlpha);
            }
        }
        // Runs on every configuration change, not only on a uiMode change, because the outline
        // clip depends on behavior.f().
        if (sheetLayout != null) {
            sheetLayout.updateBlurClipToOutline(behavior.f());
        }
    }

    /**
     * Applies title color, handle drawable and close icon from the given resources; initViews and
     * onConfigurationChanged both call it, so it must tolerate views that are still null.
     */
    public final void updateColors(Resources res) {
        if (titleView != null) {
            titleView.setTextColor(res.getColor(R.color.torviria_sheet_text_title_color_rom14_0));
        }
        if (dragHandle != null) {
            dragHandle.setBackground(res.getDrawable(R.drawable.torviria_sheet_handle_bar_rom14_0));
        }
        DialogPair holder = viewHolder;
        if (closeButton != null) {
            // With exitIconNoColor the close icon is a vector tinted fully transparent; otherwise
            // the icon comes from the ROM version and theme checks below.
            if (exitIconNoColor) {
                VectorDrawable icon = (VectorDrawable) themeContext
                        .getResources()
                        .getDrawable(R.drawable.torviria_sheet_exit_no_color_rom14_0);
                if (icon != null) {
                    icon.setTint(Color.TRANSPARENT);
                    closeButton.setBackground(icon);
                    exitIconNoColor = true;
                }
            } else {
                Context context = themeContext;
                // A merged ROM version of 14 or lower picks the rom14 drawable, and anything newer
                // the rom15 drawable; this choice is also the fallback for the symbol path.
                boolean rom14AndBelow = AppUtils2.getMergedRomVersion(context) <= 14.0f;
                int fallbackIcon = rom14AndBelow
                        ? R.drawable.torviria_sheet_exit_rom14_0
                        : R.drawable.torviria_sheet_exit_rom15_0;
                if (GlobalThemeUtils.isApplyGlobalTheme(context)) {
                    closeButton.setBackground(res.getDrawable(fallbackIcon));
                } else if (AppUtils2.isRomAtLeast16(context)) {
                    holder.getClass();
                    VHotspotButton target = closeButton;
                    SymbolType symbolType = SymbolType.VTOOLBAR_ICON_SLIDE;
                    ColorType colorType = ColorType.ICON_G2;
                    boolean symbolExists = false;
                    // Use the system symbol icon when it exists, else the drawable.
                    try {
                        if (SymbolFontUtils.isSupported()) {
                            try {
                                // The reflected isSymbolExist method is cached in a static field
                                // so the lookup runs once; any reflection failure leaves
                                // symbolExists false.
                                if (SymbolFontUtils.isSymbolExistMethod == null) {
                                    SymbolFontUtils.isSymbolExistMethod = SymbolFontUtils.getSymbolClass()
                                            .getDeclaredMethod("isSymbolExist", int.class);
                                }
                                symbolExists = (Boolean) SymbolFontUtils.isSymbolExistMethod.invoke(null, 1060978);
                            } catch (Exception e) {
                            }
                            // Needs the symbol to exist and a symbol version above 1; the icon is
                            // sized first, then drawn at size level 3 on fold screens and 4
                            // elsewhere, with fallbackIcon as the request's fallback.
                            if (symbolExists && SymbolFontUtils.getSymbolVersion() > 1) {
                                setButtonIconSize(target, symbolType);
                                SymbolFontUtils symbolUtils = SymbolFontUtils.getInstance();
                                SymbolRequest request = new SymbolRequest();
                                request.symbolId = 1060978;
                                request.symbolType = symbolType;
                                request.colorType = colorType;
                                request.enabled = true;
                                request.sizeLevel = FoldUtils.isFoldScreen() ? 3 : 4;
                                request.fallbackResId = fallbackIcon;
                                symbolUtils.applySymbol(target, request);
                            } else {
                                target.setBackground(res.getDrawable(fallbackIcon));
                            }
                        } else {
                            target.setBackground(res.getDrawable(fallbackIcon));
                        }
                    } catch (NoClassDefFoundError e) {
                        target.setBackground(res.getDrawable(fallbackIcon));
                    }
                } else {
                    closeButton.setBackground(res.getDrawable(fallbackIcon));
                }
            }
        }
        if (mainButton != null) {
            holder.getClass();
        }
        if (secondaryButton != null) {
            holder.getClass();
        }
    }

    /**
     * Builds the sheet from the stored title and content and is the only place that hands a view
     * to the platform's setContentView; calls to setTitle or setContentView after it do not change
     * the shown sheet.
     */
    public final void initViews() {
        DialogPair holder = viewHolder;
        View userContent = (View) holder.content;
        ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) holder.contentParams;
        ensureContainer();
        View container = (CoordinatorLayout) containerLayout.findViewById(R.id.coordinator);
        // The header is inflated once and reused, and removeAllViews below clears sheetLayout
        // first, so calling initViews again does not duplicate views.
        if (headerView == null) {
            headerView = getLayoutInflater()
                    .inflate(R.layout.torviria_sheet_title_center_rom14_0, null, false);
        }
        titleContainer = (ViewGroup) headerView.findViewById(R.id.sheet_dialog_title_container);
        ViewGroup buttonContainer = (ViewGroup) headerView.findViewById(R.id.sheet_btn);
        dragHandle = headerView.findViewById(R.id.drag_hot);
        // Each click listener gets its own code: 0 close button, 1 main button, 2 secondary
        // button, 3 the outside touch area, 4 the drag handle.
        dragHandle.setOnClickListener(new DialogCancelListener(this, 4));
        dragHandle.setBehavior(getBehavior());
        divider = headerView.findViewById(R.id.divider);
        divider.setFollowColor(false);
        Context context = themeContext;
        AppUtils2.getMergedRomVersion(context);
        mainButton = headerView.findViewById(R.id.sheet_dialog_main_button);
        secondaryButton = headerView.findViewById(R.id.sheet_dialog_secondary_button);
        closeButton = headerView.findViewById(R.id.sheet_dialog_close_button);
        titleView = headerView.findViewById(R.id.sheet_dialog_title);
        // Fold screens get text weight 500 and others 75; tablets get 18 sp and others 16 sp.
        if (FoldUtils.isFoldScreen()) {
            TextWeightUtils.setTextWeight(titleView, 500);
        } else {
            TextWeightUtils.setTextWeight(titleView, 75);
        }
        if (DeviceUtils2.isDeviceType("tablet")) {
            titleView.setTextSize(18.0f);
        } else {
            titleView.setTextSize(16.0f);
        }
        FoldUtils.applyTextStyle(0, titleView);
        VHotspotButton nightModeTarget = closeButton;
        // Turn off the system night-mode handling for the close button through the hidden View API.
        try {
            Method setNightMode = Class.forName("android.view.View").getDeclaredMethod("setNightMode", int.class);
            setNightMode.setAccessible(true);
            setNightMode.invoke(nightModeTarget, 0);
        } catch (Exception e) {
        }
        closeButton.setOnClickListener(new DialogCancelListener(this, 0));
        int descId =
                GlobalThemeUtils.getResourceId(
                        context,
                        "dismiss_action",
                        "string",
                        "android");
        // getResourceId yields a non-positive id when the platform string is missing; the close
        // button then keeps no content description.
        if (descId > 0) {
            String desc = getContext().getString(descId);
            closeButton.setContentDescription(desc);
        }
        if (dragHandle != null && holder.title != null) {
            String desc = (String) holder.title;
            dragHandle.setContentDescription(desc);
        }
        if (holder.title != null) {
            if (titleView != null) {
                String t = (String) holder.title;
                titleView.setText(t);
            }
        }
        if (mainButton != null) {
            mainButton.setOnClickListener(new DialogCancelListener(this, 1));
        }
        if (secondaryButton != null) {
            secondaryButton.setOnClickListener(new DialogCancelListener(this, 2));
        }
        updateColors(context.getResources());
        sheetLayout.setBackgroundCardStyle(false);
        sheetLayout.updateBackground();
        sheetLayout.removeAllViews();
        if (headerView != null) {
            sheetLayout.addView(headerView);
        }
        // Without stored params the content is added with its own params or sheetLayout's
        // defaults.
        if (params == null) {
            sheetLayout.addView(userContent);
        } else {
            sheetLayout.addView(userContent, params);
        }
        contentView = container.findViewById(R.id.touch_outside);
        contentView.setOnClickListener(new DialogCancelListener(this, 3));
        ViewCompat.setAccessibilityDelegate(
                sheetLayout,
                new ComponentAccessibilityDelegate(this, 2));
        sheetLayout.setOnTouchListener(new ShareGridTouchListener(2));
        FrameLayout frameLayout = containerLayout;
        super.setContentView(frameLayout);
    }

    /**
     * Sizes the icon view square to the larger side of the symbol plus 6 dp. Example: a symbol of
     * 20 by 18 dp gives 26 dp, converted to pixels for both width and height. A null size leaves
     * the layout unchanged.
     */
    public final void setButtonIconSize(VHotspotButton button, SymbolType targetType) {
        SizeF sz = SymbolFontUtils.getSymbolSize(
                1060978,
                targetType.getSize(),
                targetType.getWght());
        if (sz != null) {
            ViewGroup.LayoutParams lp = button.getButtonIcon().getLayoutParams();
            float dim = Math.max(sz.getWidth(), sz.getHeight()) + 6.0f;
            lp.width = FolderBusiness.dpToPx(themeContext, dim);
            lp.height = FolderBusiness.dpToPx(themeContext, dim);
            button.getButtonIcon().setLayoutParams(lp);
        }
    }

    /**
     * Idempotent: returns early once containerLayout exists, so getBehavior and initViews can both
     * call it. It inflates the container, finds the coordinator and sheet, and creates the
     * behavior bound to the sheet.
     */
    public final void ensureContainer() {
        if (containerLayout != null) {
            return;
        }
        containerLayout = (FrameLayout) View.inflate(
                getContext(),
                R.layout.torviria_sheet_dialog_container_rom14_0,
                null);
        coordinatorLayout = containerLayout.findViewById(R.id.coordinator);
        sheetLayout = containerLayout.findViewById(R.id.design_bottom_sheet);
        // Spot shadow color needs API 28; below that the sheet keeps the default shadow color.
        if (Build.VERSION.SDK_INT >= 28) {
            int shadowColor = themeContext
                    .getResources()
                    .getColor(R.color.torviria_sheet_shadow_color_rom14_0);
            sheetLayout.setOutlineSpotShadowColor(shadowColor);
        }
        behavior = VBottomSheetBehavior.e(sheetLayout);
        SheetCallbackAdapter callback = dismissCallback;
        ArrayList list = behavior.E;
        // The contains check keeps dismissCallback from being registered twice with the behavior.
        if (!list.contains(callback)) {
            list.add(callback);
        }
        // Hideable follows cancelable, and setCancelable keeps the two in step afterwards.
        behavior.setHideable(cancelable);
        behavior.dialogPeekHeight = peekHeightDefault;
        behavior.setPeekHeight(-1);
        // Applies a breakpoint config that arrived through onBindResponsive or onResponsiveLayout
        // before this container existed.
        if (responsiveCallback != null) {
            behavior.J = responsiveCallback;
        }
        behavior.getClass();
    }
}
