/*
 * Sets up a dialog window at construction, then keeps the dialog's view references and button
 * state. Setup covers the no-title feature, styled attributes, dim level, gravity and window
 * animation. Buttons are stored as text plus a Message whose obj is a ButtonClickForwarder, built
 * by setButton through messageHandler; releaseMessageTarget later clears that forwarder's
 * delegate. updateScrollViewState splits height between the content and button scroll views
 * according to the overflow flags. resetButtonScrollViewHeight applies each target, clamped
 * between minButtonHeight and originButtonHeight, and then re-lays out rootLayout.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.torviria.core.utils.TorviRiaLog;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.button.VButton;
import com.torviria.widget.dialog.R;
import com.torviria.widget.dialog.VBoundsCoverView;
import com.torviria.widget.sheet.VCustomRoundRectLayout;
import com.torviria.widget.dialog.VCustomScrollView;
import com.torviria.widget.dialog.VDialogButtonPanel;
import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;

import app.card.DeviceUtils2;
import app.util2.AppUtils2;
import app.net.FolderBusiness;
import app.tasks.ActionClickListener;
import app.tasks.TaskMessageHandler;
import threading.FoldUtils;
import app.util.ListUtils;

public final class VDialogController {
    public final ActionClickListener updateRunnable = new ActionClickListener(this, 11);
    public boolean hasCutout;
    public boolean hasNotch;
    public boolean hasStatusBarInset;
    public boolean hasNavigationBarInset;
    /**
     * Pixel size from the dialogButtonPanelTopStub styled attribute, 0 when the theme does not set
     * it.
     */
    public final int dialogButtonPanelTop;
    public boolean hasCustomTitle = false;
    public boolean hadOverflow = false;
    /**
     * -1 marks the button scroll view as not yet measured. updateScrollViewState captures its
     * measured height on the first run in which the value is not positive.
     */
    public int originButtonHeight = -1;
    /**
     * Lower bound of 60 dp for the button scroll view. Every resize is clamped to at least this,
     * and updateScrollViewState does nothing while originButtonHeight is below it.
     */
    public final int minButtonHeight = FolderBusiness.dpToPx(60.0F);
    /**
     * The two overflow flags select the branch in updateScrollViewState; when both are false that
     * method changes nothing.
     */
    public boolean hasTopOverflow = false;
    public boolean hasBottomOverflow = false;
    public String dialogTag;
    public View header;
    public View titleContainer;
    public View summaryContainer;
    public VCustomRoundRectLayout rootLayout;
    public View customPanel;
    public View buttonContainer;
    public VDialogButtonPanel buttonPanel;
    public VButton positiveButton;
    public CharSequence positiveText;
    /**
     * Null when the button has no listener; otherwise a message from messageHandler whose what is
     * the button id and whose obj is a ButtonClickForwarder.
     */
    public Message positiveMessage;
    public VButton negativeButton;
    public CharSequence negativeText;
    public Message negativeMessage;
    public VButton neutralButton;
    public CharSequence neutralText;
    public Message neutralMessage;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public TextView subtitleView;
    public CharSequence title;
    public CharSequence message;
    public final ContextBridge contextBridge;
    public VCustomScrollView contentScrollView;
    public VCustomScrollView buttonScrollView;
    public VBoundsCoverView boundsCoverView;
    /**
     * Built around this dialog and used by setButton to obtain button messages.
     */
    public final TaskMessageHandler messageHandler;
    public final ResourceIds dialog;
    public final Window window;
    public final int titleSpacing;
    public final boolean showTitle;
    public final int layoutResId;
    public boolean windowFlagSet = false;

    public VDialogController(Context context, Window window, ResourceIds dialog) {
        this.contextBridge = ResMapManager.byRomVer(context);
        this.dialog = dialog;
        this.window = window;
        this.messageHandler = new TaskMessageHandler(dialog);
        // Feature 1 is Window.FEATURE_NO_TITLE; requestFeature must run before the window's
        // content is set, which is why it comes first here.
        window.requestFeature(1);
        // Uses the alertDialogStyle attribute, falling back to the Vigour_VDialog_Alert style when
        // the theme does not define it.
        TypedArray typedArray = ResMapManager.obtainTypedArray(this.contextBridge, null, R.styleable.VDialog, R.attr.alertDialogStyle, R.style.Vigour_VDialog_Alert);
        // 0 means the style gives no layout.
        this.layoutResId = typedArray.getResourceId(R.styleable.VDialog_android_layout, 0);
        typedArray.getResourceId(R.styleable.VDialog_listLayout, 0);
        typedArray.getResourceId(R.styleable.VDialog_multiChoiceItemLayout, 0);
        typedArray.getResourceId(R.styleable.VDialog_singleChoiceItemLayout, 0);
        typedArray.getResourceId(R.styleable.VDialog_listItemLayout, 0);
        boolean enabled = ActivityAction.enabled;
        AppUtils2.getMergedRomVersion(this.contextBridge);
        this.showTitle = typedArray.getBoolean(R.styleable.VDialog_showTitle, true);
        typedArray.getDimensionPixelSize(R.styleable.VDialog_buttonIconDimen, 0);
        this.titleSpacing = FolderBusiness.dpToPx(4);
        this.dialogButtonPanelTop = typedArray.getDimensionPixelSize(R.styleable.VDialog_dialogButtonPanelTopStub, 0);
        // The array is recycled after the last read; reading it afterwards would fail.
        typedArray.recycle();
        boolean debug = TorviRiaLog.DEBUG;
        // Night mode dims the background more, 0.6 against 0.3.
        window.setDimAmount(ListUtils.isNightMode(this.contextBridge) ? 0.6F : 0.3F);
        // setDimEnterDuration is called reflectively by name, with a single long parameter type
        // and the value 300.
        FoldUtils.invokeMethod(window, "setDimEnterDuration", new Class[]{Long.TYPE}, new Object[]{300}, null);
        // Tablets and center styles are centered with the center animation, and everything else
        // sits at the bottom.
        if (DeviceUtils2.isDeviceType("tablet") || ActivityAction.isCenterStyle(this.contextBridge) || ActivityAction.isCenterScreen(this.contextBridge)) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.VAnimation_Dialog_Center);
            // Centered windows return here, so neither the fold check nor the Rom14 animation
            // applies to them.
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        // The product version check is done once and cached.
        boolean isFold;
        if (ActivityAction.specialVersionChecked) {
            isFold = ActivityAction.isSpecialVersion;
        } else {
            try {
                // Keeps only the text before the first underscore of the system property and
                // checks it for the given code.
                isFold = DrawUtils.getSystemPropertyString("ro.vivo.product.version", "").split("_")[0].contains("2236");
                ActivityAction.isSpecialVersion = isFold;
                ActivityAction.specialVersionChecked = true;
            } catch (Exception e) {
                // A failure leaves specialVersionChecked false, so the property is read again by
                // the next controller.
                isFold = false;
            }
        }
        if (isFold) {
            this.window.setWindowAnimations(R.style.VAnimation_Dialog_Menu_Special);
            return;
        }

        // When isVivoDevice() is false, the Rom14 animation is always applied; otherwise it is
        // applied only when the merged ROM version is at least 14.
        boolean is14 = DeviceUtils2.isVivoDevice() ? AppUtils2.getMergedRomVersion(this.contextBridge) >= 14.0f : true;
        if (is14) {
            // Otherwise the window keeps the animation its theme supplies.
            this.window.setWindowAnimations(R.style.VAnimation_Dialog_Menu_Rom14);
        }
    }

    /**
     * Runs only when both scroll views exist, the first measured button height is at least
     * minButtonHeight, and some overflow exists. Targets are half the total (halfHeight) or max(halfHeight,
     * buttonHeight minus hidden content) (fittedHeight). Example: button 500, content 100 with range 120
     * gives total 600, halfHeight 300, fittedHeight max(300, 480) = 480.
     */
    public static void updateScrollViewState(VDialogController controller) {
        if (controller.contentScrollView != null && controller.buttonScrollView != null) {
            // The first usable measurement becomes the cap on the button area; later runs replace
            // it only when the button content range changes.
            if (controller.originButtonHeight <= 0) {
                controller.originButtonHeight = controller.buttonScrollView.getMeasuredHeight();
                StringBuilder sb = new StringBuilder();
                sb.append("originButtonHeight = ");
                TorviRiaLog.logDebugTagged("VDialog/VController", sb.append(controller.originButtonHeight).toString());
            }
            if (controller.originButtonHeight >= controller.minButtonHeight && (controller.hasTopOverflow || controller.hasBottomOverflow)) {
                // The scroll ranges are full content heights, and the heights are the visible
                // sizes; range minus height is the hidden content.
                int currentBottomHeight = controller.buttonScrollView.getVerticalScrollRange();
                int titleContentRange = controller.contentScrollView.getVerticalScrollRange();
                int titleContentHeight = controller.contentScrollView.getHeight();
                int buttonHeight = controller.buttonScrollView.getHeight();
                int totalHeight = titleContentHeight + buttonHeight;
                boolean debug = TorviRiaLog.DEBUG;
                if (debug) {
                    StringBuilder sb = new StringBuilder("updateScrollViewState titleContentRange = ").append(titleContentRange).append(", titleContentHeight = ").append(titleContentHeight).append(", buttonHeight = ");
                    sb.append(buttonHeight).append(", totalHeight = ").append(totalHeight).append(", originButtonHeight = ");
                    sb.append(controller.originButtonHeight);
                    sb.append(", currentBottomHeight = ");
                    sb.append(currentBottomHeight);
                    TorviRiaLog.logDebugTagged("VDialog/VController", sb.toString());
                }
                // halfHeight gives each area an equal share. fittedHeight lets the buttons keep
                // whatever the content does not need, but never less than half.
                int halfHeight = totalHeight / 2;
                int fittedHeight = Math.max(halfHeight, buttonHeight - (titleContentRange - titleContentHeight));
                // If the button content range changed, for example after button text changed, that
                // range becomes the new cap and the button area is first reset to it.
                if (controller.originButtonHeight != currentBottomHeight) {
                    controller.originButtonHeight = currentBottomHeight;
                    controller.resetButtonScrollViewHeight(currentBottomHeight);
                }
                // Top overflow only. If the content area is already taller than the cap, with 1 px
                // of slack, nothing changes. Otherwise the button height is set to halfHeight when the
                // content needs more than half, else to fittedHeight.
                if (controller.hasTopOverflow && !controller.hasBottomOverflow) {
                    if (titleContentHeight > controller.originButtonHeight + 1) {
                        return;
                    }
                    if (titleContentRange > halfHeight + 1) {
                        controller.resetButtonScrollViewHeight(halfHeight);
                    } else {
                        controller.resetButtonScrollViewHeight(fittedHeight);
                    }
                }
                // Bottom overflow only: content taller than the cap hands the buttons exactly the
                // cap.
                if (!controller.hasTopOverflow && controller.hasBottomOverflow) {
                    int originHeight = controller.originButtonHeight;
                    if (titleContentHeight > originHeight + 1) {
                        controller.resetButtonScrollViewHeight(originHeight);
                    } else {
                        // Here the visible content is no taller than the buttons. The button area
                        // may then grow toward the cap, but only while the dialog fits under
                        // rootLayout's max height.
                        if (titleContentHeight <= buttonHeight + 1) {
                            int maxHeight = controller.rootLayout.getMaxHeight();
                            if (debug) {
                                TorviRiaLog.logDebugTagged("VDialog/VController", "updateScrollViewState maxHeight = " + maxHeight);
                            }
                            if (totalHeight < maxHeight) {
                                int capHeight = controller.originButtonHeight;
                                // Example: with maxHeight 800 and content 300, a cap of 400 gives
                                // 700, which is under 800, so the buttons get 400. A cap of 600
                                // gives 900, so the buttons get 800 − 300 = 500.
                                if (titleContentHeight + capHeight < maxHeight) {
                                    controller.resetButtonScrollViewHeight(capHeight);
                                    return;
                                }
                                controller.resetButtonScrollViewHeight(maxHeight - titleContentHeight);
                            }
                            return;
                        }
                        if (titleContentRange > halfHeight + 1) {
                            controller.resetButtonScrollViewHeight(halfHeight);
                        } else {
                            controller.resetButtonScrollViewHeight(fittedHeight);
                        }
                    }
                }
                // With overflow at both ends, resizing happens only while the root layout is
                // measured within its max height.
                if (controller.hasTopOverflow && controller.hasBottomOverflow && controller.rootLayout.getMeasuredHeight() <= controller.rootLayout.getMaxHeight()) {
                    if (titleContentRange > halfHeight + 1) {
                        controller.resetButtonScrollViewHeight(halfHeight);
                    } else {
                        controller.resetButtonScrollViewHeight(fittedHeight);
                    }
                }
            }
        }
    }

    /**
     * Returns view, inflated if it is a stub, after detaching oldView from its parent. When view is
     * null, oldView is used instead, inflated if it is a stub. The cast throws if the result is not
     * a ViewGroup.
     */
    public static ViewGroup replaceView(View view, View oldView) {
        if (view != null) {
            if (oldView != null) {
                ViewParent parent = oldView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(oldView);
                }
            }
            if (view instanceof ViewStub) {
                view = ((ViewStub) view).inflate();
            }
            return (ViewGroup) view;
        }
        if (oldView instanceof ViewStub) {
            oldView = ((ViewStub) oldView).inflate();
        }
        return (ViewGroup) oldView;
    }

    /**
     * Clamps the target into [minButtonHeight, originButtonHeight]; if the cap is below the
     * minimum, the minimum wins. Example: cap 500, min 180: target 600 becomes 500 and target 100
     * becomes 180. An unmeasured cap of -1 always yields minButtonHeight.
     */
    public final void resetButtonScrollViewHeight(int targetHeight) {
        if (this.buttonScrollView == null) {
            return;
        }
        if (targetHeight > this.originButtonHeight) {
            targetHeight = this.originButtonHeight;
        }
        if (targetHeight < this.minButtonHeight) {
            targetHeight = this.minButtonHeight;
        }
        ViewGroup.LayoutParams buttonScrollLayoutParams = this.buttonScrollView.getLayoutParams();
        // Layout params are written only when the height changes, so repeating a target triggers
        // no new layout request.
        if (buttonScrollLayoutParams.height != targetHeight) {
            if (TorviRiaLog.DEBUG) {
                TorviRiaLog.logDebugTagged("VDialog/VController", "resetButtonScrollViewHeight height = " + targetHeight);
            }
            buttonScrollLayoutParams.height = targetHeight;
            this.buttonScrollView.setLayoutParams(buttonScrollLayoutParams);
            if (this.rootLayout != null) {
                // The root is re-laid out so the content area takes up the height the buttons
                // freed or claimed.
                this.rootLayout.requestLayout();
            }
        }
    }

    /**
     * Detaches the listener behind a button message. A null message, or an obj that is not a
     * ButtonClickForwarder, is ignored. The Message is kept, so a later click reaches a forwarder
     * that does nothing.
     */
    public static void releaseMessageTarget(Message message) {
        Object target = message != null ? message.obj : null;
        if (target instanceof ButtonClickForwarder) {
            ButtonClickForwarder clickListener = (ButtonClickForwarder) target;
            if (clickListener.delegate != null) {
                TorviRiaLog.logInfoTagged("VDialog/VController", "release(), [DialogLifecycle], base:" + clickListener.delegate);
            }
            clickListener.delegate = null;
        }
    }

    /**
     * whichButton follows DialogInterface ids: -1 positive, -2 negative, -3 neutral; any other
     * value throws. A null listener still stores the text, with a null message. Calling again for
     * the same button replaces the stored text and message.
     */
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        Message msg = null;
        if (listener != null) {
            Handler handler = this.messageHandler;
            ButtonClickForwarder forwarder = new ButtonClickForwarder();
            forwarder.delegate = listener;
            // The forwarder, not the listener, is placed in the message, so release can cut the
            // listener off without recreating the message.
            msg = handler.obtainMessage(whichButton, forwarder);
        }
        if (whichButton == -3) {
            this.neutralText = text;
            this.neutralMessage = msg;
        } else if (whichButton == -2) {
            this.negativeText = text;
            this.negativeMessage = msg;
        } else {
            if (whichButton != -1) {
                throw new IllegalArgumentException("Button does not exist");
            }
            this.positiveText = text;
            this.positiveMessage = msg;
        }
    }
}
