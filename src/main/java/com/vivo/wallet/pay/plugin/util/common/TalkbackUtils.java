/*
 * Helpers for working with a screen reader: they send hover-enter events, move focus, interrupt
 * speech, replace '*' characters in text meant to be spoken, and install
 * AccessibilityDelegateCompat instances that change what a view reports. isTalkbackOpen needs both
 * accessibility and touch exploration to be enabled, and it gates interruption. A view holds one
 * delegate, so whichever installer runs last on a view wins. setTalkBackTitle chains into
 * setTalkbackNoExtraBroadcast.
 */
package com.vivo.wallet.pay.plugin.util.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public class TalkbackUtils {
    private static final char STAR = '*';
    private static final String TAG = "TalkbackUtils";

    /**
     * Sends a hover-enter event after 100 ms; a null view is ignored. The posted runnable keeps a reference
     * to the view until it runs.
     */
    public static void getHoverEnter(final View view) {
        if (view == null) {
            return;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        }, 100L);
    }

    /**
     * Speech is interrupted first, and only when the reader is on. The hover-enter is then queued,
     * so the view is announced after the interruption.
     */
    public static void getHoverEnterInterrupt(View view) {
        if (view == null) {
            return;
        }
        talkbackInterrupt(view);
        getHoverEnter(view);
    }

    /**
     * Replaces every '*' with replacement and copies all other characters. Example: "12**" with "x" gives
     * "12xx". A null replacement appends the text "null". Null or empty content gives "".
     */
    public static String getPrivacyAccessibilityContent(String content, String replacement) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            if (content.charAt(i) == '*') {
                sb.append(replacement);
            } else {
                sb.append(content.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * The service is read from BaseLib's context, so BaseLib must be set up before the first call.
     */
    public static boolean isTalkbackOpen() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) BaseLib.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        return accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }

    /**
     * The view reports its class as plain View, so the reader speaks it as a generic view instead
     * of its real widget type. The rest of the default node info is kept.
     */
    public static void removeTalkbackListBroadcast(View view) {
        if (view == null) {
            return;
        }
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfoCompat);
                if (accessibilityNodeInfoCompat != null) {
                    accessibilityNodeInfoCompat.setClassName(View.class.getName());
                }
            }
        });
    }

    /**
     * After 100 ms, sends a hover-enter event before moving focus to the view.
     */
    public static void requestFocus(final View view) {
        if (view == null) {
            return;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // setScreenReaderFocusable exists only from API 28 (P), so older releases skip
                // straight to the event and focus request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    view.setScreenReaderFocusable(true);
                }
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                view.requestFocus();
            }
        }, 100L);
    }

    /**
     * Replaces the label of the click action with the given label. The replacement command does nothing and returns
     * false.
     */
    public static void resetClickTalkbackHint(View view, String label) {
        // Only the action's id is taken from this first argument, so its empty label has no effect
        // on what is replaced.
        ViewCompat.replaceAccessibilityAction(view, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, ""), label, new AccessibilityViewCommand() {
            @Override
            public boolean perform(@NonNull View host, @Nullable AccessibilityViewCommand.CommandArguments commandArguments) {
                return false;
            }
        });
    }

    /**
     * The text is copied into the content description once, so later text changes are not spoken
     * until this is called again. Null or empty text leaves the view as it is.
     */
    public static void setTalkBackTitle(TextView textView) {
        if (textView != null && !TextUtils.isEmpty(textView.getText())) {
            textView.setContentDescription(textView.getText());
            setTalkbackNoExtraBroadcast(textView);
        }
    }

    /**
     * The text is announced at once through the view. A null view or empty text does nothing, and
     * a thrown exception is logged together with the text.
     */
    public static void setTalkbackDoubleClickBroadcast(View view, String text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            try {
                view.announceForAccessibility(text);
            } catch (Exception e) {
                PLog.e(TAG, "setDoubleClickBroadcast failed " + text);
            }
        }
    }

    /**
     * Strips the click action and clickable flag from what the view reports and names it plain
     * View, so the reader is not told it can be clicked. The view's own click handling is
     * untouched.
     */
    public static void setTalkbackNoExtraBroadcast(View view) {
        if (view == null) {
            return;
        }
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfoCompat);
                if (accessibilityNodeInfoCompat != null) {
                    accessibilityNodeInfoCompat.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    accessibilityNodeInfoCompat.setClickable(false);
                    accessibilityNodeInfoCompat.setClassName(View.class.getName());
                }
            }
        });
    }

    /**
     * The reader sees the given text as the class name. This replaces any delegate installed by
     * the other methods here.
     */
    public static void setViewTypeName(View view, CharSequence charSequence) {
        if (view == null) {
            return;
        }
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfoCompat);
                if (accessibilityNodeInfoCompat != null) {
                    accessibilityNodeInfoCompat.setClassName(charSequence);
                }
            }
        });
    }

    /**
     * Speech is stopped through the view's own context, but only while isTalkbackOpen returns
     * true.
     */
    public static void talkbackInterrupt(View view) {
        if (view == null) {
            return;
        }
        if (isTalkbackOpen()) {
            ((AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE)).interrupt();
        }
    }
}
