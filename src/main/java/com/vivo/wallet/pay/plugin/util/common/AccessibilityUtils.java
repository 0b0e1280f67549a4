/*
 * Static screen-reader helpers that shape what is announced for views. They post delayed
 * announcements and accessibility events on a view, and they install accessibility delegates that
 * rewrite node info (class name, clickability, actions, text, state description). The rewrites
 * make widgets read as plain views, buttons, switches or radio buttons with fixed Chinese
 * phrasing. Each delegate-setting method calls ViewCompat.setAccessibilityDelegate, which replaces
 * any delegate already on the view, so using two of them on one view keeps only the last.
 * Detection takes two routes: isAccessibilityEnabled matches installed spoken-feedback services
 * against the enabled-services setting, while getTalkBackState checks the global flag plus the
 * TalkBack component.
 */
package com.vivo.wallet.pay.plugin.util.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 无障碍及 Talkback 相关工具类
 */
public class AccessibilityUtils {
    private static final String TAG = "AccessibilityUtils";

    /**
     * 通过系统api延迟播报无障碍文案
     *
     * @param view
     * @param message 无障碍文案
     */
    public static void announceAccessibilityDelayed(View view, String message) {
        announceAccessibilityDelayed(view, message, 100L);
    }

    /**
     * 通过系统api延迟播报无障碍文案
     *
     * @param view
     * @param message 无障碍文案
     * @param delay   延迟时间
     */
    public static void announceAccessibilityDelayed(final View view, final String message, Long delay) {
        if (view == null) {
            return;
        }
        // The announcement runs on the view's UI thread after the delay; delay must not be null
        // because it is unboxed to a long.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.announceForAccessibility(message);
            }
        }, delay);
    }

    /**
     * 清除View自带的点击事件，并且类型修改为View;主要解决自定义实现非点击区域读出这个区域自带点击触发的方法名，比如 "Activate"
     *
     * @param view
     */
    public static void clearViewAccessibilityActionClick(View view) {
        clearViewAccessibilityActionClick(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
    }

    /**
     * 清除View自带的点击事件，并且类型修改为View;主要解决自定义实现非点击区域读出这个区域自带点击触发的方法名，比如 "Activate"
     *
     * @param view
     * @param action
     */
    public static void clearViewAccessibilityActionClick(View view, final AccessibilityNodeInfoCompat.AccessibilityActionCompat action) {
        if (view == null) {
            return;
        }
        // Each time node info is built, the given action is removed and the node is reported as a
        // non-clickable plain View, so the screen reader stops naming that action.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (info != null) {
                    info.removeAction(action);
                    info.setClickable(false);
                    info.setClassName(View.class.getName());

                }
            }
        });
    }

    /**
     * 清除View的无障碍焦点
     *
     * @param view
     */
    public static void clearAccessibilityFocus(View view) {
        if (view != null) {
            view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        }
    }

    /**
     * View 获取无障碍焦点，会播报文案
     *
     * @param view
     */
    public static void getAccessibilityViewFocus(View view) {
        if (view != null) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Talkback 等无障碍服务开启状态下，ViewHover，获取无障碍焦点
     *
     * @param view
     */
    public static void getAccessibilityViewHoverFocus(View view) {
        if (view == null) {
            return;
        }
        // The fixed 100 ms post lets a hover-enter event move accessibility focus to the view, as
        // the javadoc describes.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        }, 100);

    }

    private static final String SWITCH_DESC = "开关";
    private static final String SWITCH_HAS_OPENED = "已开启";
    public static final String COMMA = ",";
    private static final String SWITCH_HAS_CLOSED = "已关闭";
    private static final String SWITCH_OPEN = "开启";
    private static final String SWITCH_CLOSE = "关闭";
    /**
     * Followed by 开启 or 关闭 to form the double-tap hint.
     */
    private static final String CAN_SWITCH = "点按两次即可";

    /**
     * Example: true gives "开启,开关,点按两次即可关闭" and false gives "关闭,开关,点按两次即可开启"; the hint always names
     * the opposite state.
     */
    public static String getSwitchBtnContentDesc(boolean isOpen) {
        StringBuilder builder = new StringBuilder();
        //打开 开关状态以及 按两次即可开启或者关闭
        builder.append(isOpen ? SWITCH_OPEN : SWITCH_CLOSE).append(COMMA).append(SWITCH_DESC).append(COMMA).append(CAN_SWITCH).append(isOpen ? SWITCH_CLOSE : SWITCH_OPEN);
        return builder.toString();
    }

    /**
     * 开关状态 开启或者关闭的时候，调用进行播报
     *
     * @param triggerView 触发播报的View
     * @param open        true 播报已打开  false 播报已关闭
     */
    public static void announceSwitchResult(View triggerView, boolean open) {
        // Goes through the two-argument overload, so the announcement uses its 100 ms delay.
        announceAccessibilityDelayed(triggerView, open ? SWITCH_HAS_OPENED : SWITCH_HAS_CLOSED);
    }

    /**
     * @return 是否判断Talkback 开启
     */
    /**
     * Stops what talkback is saying, so the announcement of a new selection is not queued behind it.
     */
    public static void interruptAccessibility(Context context) {
        if (context == null) {
            return;
        }
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // AccessibilityManager.interrupt throws IllegalStateException when accessibility is
        // disabled, hence the isEnabled check first.
        if (manager != null && manager.isEnabled()) {
            manager.interrupt();
        }
    }

    public static boolean isTalkbackTurnOn(Context context) {
        if (context == null) {
            return false;
        }
        // True if either route reports on: an enabled spoken-feedback service, or the global flag
        // together with the TalkBack component.
        return (isAccessibilityEnabled(context) || getTalkBackState(context));
    }

    /**
     * Talkback 列表广播屏蔽  进行屏蔽
     *
     * @param view view
     */
    public static void removeTalkbackListBroadcast(View view) {
        // Reports the node's class as android.view.View, so the screen reader does not describe it
        // by its real widget type.
        setViewTalkbackType(view, View.class.getName());
    }

    public static void setViewTalkbackType(View view, final CharSequence className) {

        // A null className returns without installing a delegate, leaving any existing one in
        // place.
        if (view == null || className == null) {
            return;
        }
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (info != null) {
                    info.setClassName(className);
                }
            }
        });
    }

    // 是否支持无障碍辅助功能
    public static boolean isAccessibilityEnabled(Context context) {
        try {
            AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            // Any exception, such as a null manager, is logged and returns false.
            return manager.isEnabled() && isScreenReaderActive(context);
        } catch (Exception e) {
            PLog.e(TAG, "isAccessibilityEnable error,", e);
        }
        return false;
    }

    /**
     * ENABLED_ACCESSIBILITY_SERVICES is a colon-separated list of component names. Each entry is
     * compared as text, ignoring case, against serviceName, or as a parsed ComponentName, so full
     * and short class forms both match.
     */
    private static boolean isAccessibilitySettingsOn(Context context, String serviceName) {
        TextUtils.SimpleStringSplitter simpleStringSplitter = new TextUtils.SimpleStringSplitter(':');

        String string = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A missing setting returns false without comparing anything.
        if (string != null) {
            simpleStringSplitter.setString(string);
            while (simpleStringSplitter.hasNext()) {
                String next = simpleStringSplitter.next();
                ComponentName enabledService = ComponentName.unflattenFromString(next);
                if (next.equalsIgnoreCase(serviceName)
                        || (enabledService != null && enabledService.equals(ComponentName.unflattenFromString(serviceName)))) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Action and category used to list installed services that give spoken feedback.
     */
    private static final String SCREEN_READER_INTENT_ACTION = "android.accessibilityservice.AccessibilityService";
    private static final String SCREEN_READER_INTENT_CATEGORY = "android.accessibilityservice.category.FEEDBACK_SPOKEN";

    /**
     * Installed readers that are not in the enabled list do not count; the result is true if at
     * least one listed reader is enabled.
     */
    private static boolean isScreenReaderActive(Context context) {
        Intent screenReaderIntent = new Intent(SCREEN_READER_INTENT_ACTION);

        screenReaderIntent.addCategory(SCREEN_READER_INTENT_CATEGORY);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> screenReaders = packageManager.queryIntentServices(screenReaderIntent, 0);
        boolean isReaderOn = false;
        if (screenReaders != null && screenReaders.size() > 0) {
            for (ResolveInfo resolveInfo : screenReaders) {
                // Builds "package/class", the flattened form that
                // ComponentName.unflattenFromString parses in isAccessibilitySettingsOn.
                StringBuilder sb = new StringBuilder();
                sb.append(resolveInfo.serviceInfo.packageName);
                sb.append("/");
                sb.append(resolveInfo.serviceInfo.name);
                // |= keeps the result true once any reader matches, but the loop still checks
                // every reader.
                isReaderOn |= isAccessibilitySettingsOn(context, sb.toString());
            }
        }
        return isReaderOn;

    }

    public static boolean getTalkBackState(Context context) {

        try {
            // ACCESSIBILITY_ENABLED defaults to 0 when unset, so an absent setting counts as off.
            int accessibilityEnable = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
            boolean accessibilityEnabled = accessibilityEnable == 1;

            Set<ComponentName> serviceNames = getEnabledServicesFromSettings(context);
            // Only this one component counts on this route; other spoken-feedback readers are
            // found through isAccessibilityEnabled.
            boolean isTalkBackOpen = accessibilityEnabled && serviceNames.contains(new ComponentName("com.google.android.marvin.talkback", "com.google.android.marvin.talkback.TalkBackService"));
            return isTalkBackOpen;
        } catch (Exception e) {
            PLog.e(TAG, "getTalkBackState error,", e);
            return false;
        }


    }

    public static Set<ComponentName> getEnabledServicesFromSettings(Context context) {
        String enabledServicesSetting = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // Returns an immutable empty set here, so callers must not add to the result.
        if (enabledServicesSetting == null) {
            return Collections.emptySet();
        }
        Set<ComponentName> enabledServices = new HashSet<>();
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
        colonSplitter.setString(enabledServicesSetting);

        while (colonSplitter.hasNext()) {
            String componentNameString = colonSplitter.next();
            // Entries that do not parse as package/class are skipped, and duplicates collapse in
            // the set.
            ComponentName enabledService = ComponentName.unflattenFromString(componentNameString);
            if (enabledService != null) {
                enabledServices.add(enabledService);
            }
        }
        return enabledServices;
    }

    /**
     * 处理editText输入错误 ，播报一次错误
     *
     * @param context
     * @param editText
     * @param errorTextView 以这个为判断输入框错误标识
     */
    public static void handleEditTextError(final Context context, final View editText, TextView errorTextView) {
        if (editText == null || errorTextView == null) {
            return;
        }
        if (!ContextUtils.isContextValid(context)) {
            return;
        }
        // The error text is copied into the field's content description so it is read with the
        // field; an empty error text leaves the description as it was.
        String hintText = "";
        if (errorTextView.getText() != null) {
            hintText = errorTextView.getText().toString();
        }

        if (!TextUtils.isEmpty(hintText)) {
            editText.setContentDescription(hintText);
        }
        // The runnable checks the context again before touching the view. It then strips click and
        // long-click, reports a plain View, and asks for hover focus, which adds another 100 ms
        // post before the error is read.
        ThreadPool.executeOnMain(new Runnable() {
            @Override
            public void run() {
                if (!ContextUtils.isContextValid(context)) {
                    return;
                }
                ViewCompat.setAccessibilityDelegate(editText, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        if (info != null) {
                            info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                            info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK);
                            info.setClickable(false);
                            info.setClassName(View.class.getName());
                        }
                    }
                });
                getAccessibilityViewHoverFocus(editText);
            }
        }, 400);
    }

    /**
     * 复杂状态可以利用 talkback 播报stateDescription 播报更清晰，处理switch 开关状态的播报方式
     *
     * @param statusView            状态View卡片，比如购买成功
     * @param stateDescriptionValue 开关文案
     * @param clickIntoView         点击改变开关状态的主体View，例如FakeSwitch+STextView
     * @param switchView            开关状态的真实的view
     */
    public static void setSwitchStatusTalkback(final View statusView, final String stateDescriptionValue, final View clickIntoView, final View switchView) {
        // clickIntoView may be null; then only the description and the delegate are set.
        if (statusView == null || switchView == null) {
            return;
        }
        // Null or empty text sets an empty description.
        statusView.setContentDescription(TextUtils.isEmpty(stateDescriptionValue) ? "" : stateDescriptionValue);

        // The node is reported as a Switch whose enabled state mirrors switchView. If switchView
        // is Checkable, its checked state is read at each node build and gives 已开启 or 已关闭.
        ViewCompat.setAccessibilityDelegate(statusView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (info != null) {
                    info.setSelected(false);
                    info.setClassName(Switch.class.getName());
                    info.setEnabled(switchView.isEnabled());
                    if (switchView instanceof Checkable) {
                        info.setStateDescription(((Checkable) switchView).isChecked() ? SWITCH_HAS_OPENED : SWITCH_HAS_CLOSED);
                    }
                }
            }
        });
        if (clickIntoView != null) {
            statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is forwarded only when TalkbackUtils.isTalkbackOpen() is true, the
                    // target is enabled and ClickUtils does not flag a fast repeat.
                    if (TalkbackUtils.isTalkbackOpen() && clickIntoView.isEnabled() && !ClickUtils.isFastDoubleClick()) {
                        clickIntoView.performClick();
                    }
                }
            });
        }
    }

    /**
     * 复杂状态可以利用 talkback 播报stateDescription 播报更清晰，处理switch 开关状态的播报方式
     *
     * @param view                  状态View卡片，比如购买成功
     * @param stateDescriptionValue 开关文案
     * @param clickIntoView         点击改变开关状态的主体View，例如FakeSwitch+STextView
     */

    public static void setSwitchStatusTalkback(View view, String stateDescriptionValue, View clickIntoView) {
        // clickIntoView also serves as the switch whose state is read, so a null clickIntoView
        // makes the call return early.
        setSwitchStatusTalkback(view, stateDescriptionValue, clickIntoView, clickIntoView);
    }

    private static final String RADIO_BUTTON = "单选按钮";
    private static final String HAS_SELECT = "已选中";
    private static final String NOT_SELECT = "未选中";

    private static final String CAN_SELECT = "点按两次即可选中";

    /**
     * 设置CheckBox contentDesc播报内容，当View View为radioButton 时使用
     * 使用--布局中的内容改为都为 view 关闭焦点，其contentDesc保留;优化播报效果；
     *
     * @param selectView        需要修改的View
     * @param content           文本内容 靠radiobutton的content
     * @param isNeedClickAction 是否保留点击动作
     */
    public static void setViewSelectStatusContentDesc(View selectView, String content, RadioButton radioButton, boolean isNeedClickAction) {

        if (selectView == null || radioButton == null) {
            return;
        }
        ViewCompat.setAccessibilityDelegate(selectView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (info != null) {
                    if (!isNeedClickAction) {
                        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    }
                    info.setClickable(false);
                    info.setClassName(View.class.getName());


                    // The checked state is read at every node build, so the text follows the radio
                    // button without calling this method again.
                    boolean isRadioButtonSelect = radioButton.isChecked();

                    String finalStr = isRadioButtonSelect ? "" : CAN_SELECT;
                    String contentText = content != null ? content : "";
                    // Example: unchecked with content "A" gives "未选中,A,单选按钮,点按两次即可选中"; checked
                    // gives "已选中,A,单选按钮," with a trailing comma.
                    info.setText((isRadioButtonSelect ? HAS_SELECT : NOT_SELECT) + COMMA + contentText + COMMA + RADIO_BUTTON + COMMA + finalStr);
                }
            }
        });

    }

    /**
     * 设置CheckBox contentDesc播报内容，当View View为radioButton 时使用
     * 使用--布局中的内容改为都为 view 关闭焦点，其contentDesc保留;优化播报效果；处理成Button-TextView-RadioButton
     * 使用--布局中的内容改为都为 view 关闭焦点，其contentDesc保留
     *
     * @param selectView 需要修改的View
     * @param content    文本内容 靠radiobutton的content
     */
    public static void setViewSelectStatusContentDesc(View selectView, String content, RadioButton radioButton) {
        if (selectView == null || radioButton == null) {
            return;
        }
        // Passes false, so the click action is removed from the node.
        setViewSelectStatusContentDesc(selectView, content, radioButton, false);
    }

    /**
     * button 图标类按钮，播报其文字，ContentDescription
     *
     * @param buttonItem     按钮
     * @param clickIntoView  可点击的view，例如FakeSwitch+STextView
     * @param abandonKeyByte 是否可点击，false 时丢弃对应的点击事件
     */
    public static void setButtonItemContentDesc(View buttonItem, final View clickIntoView, final boolean abandonKeyByte) {
        if (buttonItem == null || clickIntoView == null) {
            return;
        }
        //移除其自身talkback 广播
        removeTalkbackListBroadcast(clickIntoView);
        // When abandonKeyByte is true a click action is added to the node; when false the node is
        // reported disabled, so no click is offered.
        ViewCompat.setAccessibilityDelegate(buttonItem, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (info != null) {
                    if (abandonKeyByte) {
                        info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    } else {
                        //需要丢弃
                        info.setEnabled(false);
                    }
                }
            }
        });

        //不丢弃的时候处理点击事件
        buttonItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is forwarded only when abandonKeyByte is true, TalkbackUtils reports it
                // open and the target is enabled; otherwise nothing happens.
                if (TalkbackUtils.isTalkbackOpen() && clickIntoView.isEnabled()) {
                    if (abandonKeyByte) {
                        clickIntoView.performClick();
                    }
                }
            }
        });
    }

    /**
     * 清除开关的无障碍焦点后重新获取焦点
     *
     * @param umbrellaSwitch
     */
    public static void resetSwitchTalkback(View umbrellaSwitch) {
        if (umbrellaSwitch == null) {
            return;
        }
        // Clearing focus first lets the delayed hover-enter take focus again, so the switch is
        // read once more.
        umbrellaSwitch.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        getAccessibilityViewHoverFocus(umbrellaSwitch);
    }


    /**
     * 播报checkbox ，其原理是回调改变状态，延迟发送其焦点，触发其播报，从而达到选中播报其播报
     *
     * @param viewBox
     * @param delay
     * @param eventType
     */
    public static void sendAccessibilityEvent(final View viewBox, final int eventType, Long delay) {
        if (viewBox == null) {
            return;
        }
        // eventType can be any AccessibilityEvent type constant; delay must not be null because it
        // is unboxed.
        viewBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewBox.sendAccessibilityEvent(eventType);
            }
        }, delay);
    }


    /**
     * 设置为标题类型
     *
     * @param text
     */
    public static void setTalkbackTitleType(View text) {
        // setAccessibilityHeading exists only from API 28 (P); on earlier versions the view is
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && text != null) {
            text.setAccessibilityHeading(true);
        }
    }

    /**
     * 设置checkbox的contentDesc按钮,其属性类型为 单选按钮,checkbox改为view
     *
     * @param checkBox
     */
    public static void setCheckBoxContentDesc(final CheckBox checkBox, final boolean select) {
        if (checkBox == null) {
            return;
        }
        // View.setStateDescription needs API 30 (R); below that, only the delegate text applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            checkBox.setStateDescription(select ? HAS_SELECT : NOT_SELECT);
        }
        ViewCompat.setAccessibilityDelegate(checkBox, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (info != null) {
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    info.setClickable(false);
                    info.setClassName(View.class.getName());
                    // select is captured when this method is called, so the text is "单选按钮," or
                    // "单选按钮,点按两次即可选中" until the method is called again with a new value.
                    info.setText(RADIO_BUTTON + ",".concat(select ? "" : CAN_SELECT));
                }
            }
        });
    }

    /**
     * 设置其输入框的删除 按钮contentDesc，其属性类型为 button
     *
     * @param clearBtn
     */
    public static void setEditInputClearBtnDes(View clearBtn) {
        if (clearBtn == null) {
            return;
        }
        // setClickable(false) changes only the reported node; the view's own click handling is
        // untouched.
        clearBtn.setContentDescription("清除");
        ViewCompat.setAccessibilityDelegate(clearBtn, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (info != null) {
                    info.setClickable(false);
                    info.setClassName(Button.class.getName());
                }
            }
        });
    }

    /**
     * 设置checkbox的规范contentDesc按钮,其属性类型为 单选按钮,checkbox改为view
     *
     * @param radioButton
     */
    public static void setRadioButtonContentDesc(final RadioButton radioButton) {
        if (radioButton == null) {
            return;
        }
        ViewCompat.setAccessibilityDelegate(radioButton, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (info != null) {
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    // Unlike setCheckBoxContentDesc, the state and text are read from the button
                    // at every node build, so nothing needs re-calling after it changes.
                    info.setStateDescription(radioButton.isChecked() ? HAS_SELECT : NOT_SELECT);
                    info.setClickable(false);
                    info.setClassName(View.class.getName());
                    info.setText(RADIO_BUTTON + ",".concat(radioButton.isChecked() ? "" : CAN_SELECT));
                }
            }
        });
    }

}
