/*
 * Bundles a target object with an action index so that several unrelated UI actions can be posted
 * as one Runnable type. run() switches on the index, casts the target to the type that case needs
 * and performs the action once. The actions cover sharing a topic, closing or loading fragment
 * dialogs, placing a notice popup, forcing a logout back to the main screen, showing a tip bubble
 * in a sort dialog, and filling share dialogs with nine ShareContent entries. Both fields are
 * final and set only in the constructor, so each instance runs a single fixed action.
 */
package app.topic.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;

import androidx.core.widget.PopupWindowCompat;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.common.base.bean.LogoutWithInfoEvent;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import com.dorrador.bigbang.ocr.common.fragment.ImmersiveFragment;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.SortLongClickListener;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.ui.fragment.PopupDismissListener;
import com.dorrador.bigbang.ocr.person.ui.fragment.MineFragment;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;

import app.bubble.BubbleTipWindow;
import app.dialog3.SortDialog;
import app.log2.Logger;
import app.resource.ThemeManager;
import app.runnable.AppendRunnable;
import app.scan.NoticePopupWindow;
import app.settings.MultiTargetHandler;
import app.share2.ShareContent;
import com.dorrador.bigbang.ocr.share.dialog.ShareTopicDialog;
import com.dorrador.bigbang.ocr.share.dialog.ShareAppPicRepairDialog;
import com.dorrador.bigbang.ocr.share.dialog.SharePicDialog;
import cloud.welterex.SyncFileCleaner;
import ffpm.report.FfpmReportFactory;

/**
 * Runs one of several unrelated actions chosen by index. The target must be the type that case
 * casts to, or run() throws ClassCastException. Any index above 7 falls to the default case, which
 * expects a ShareTopicDialog.
 */
public final class DispatchTask implements Runnable {

    // Selects which action run() performs on target.
    public final int index;
    /**
     * Object the chosen case casts and acts on; its required type depends entirely on index.
     */
    public final Object target;

    /**
     * The argument order is target first, then index, which is the reverse of the field order.
     */
    public DispatchTask(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.index) {
            case 0: {
                TopicListFragment.postShareEvent((Topic) target);
                return;
            }
            case 1: {
                MineFragment.showOneKeyLoadingDialog((MineFragment) target);
                return;
            }
            case 2: {
                ImmersiveFragment immersiveFragment = (ImmersiveFragment) target;
                // The dismiss is issued first, and then the animatingOut flag is reset on the same
                // fragment.
                immersiveFragment.dismissAllowingStateLoss();
                immersiveFragment.animatingOut = false;
                return;
            }
            case 3: {
                NoticePopupWindow noticePopupWindow = (NoticePopupWindow) target;
                WindowManager windowManager;
                int n;
                int measureSpec;
                int[] array = new int[2];
                noticePopupWindow.anchor.getLocationOnScreen(array);
                // The window manager is used only to read the real display width, which acts as a
                // check that the screen can be measured.
                windowManager = (WindowManager) noticePopupWindow.context.getSystemService(Context.WINDOW_SERVICE);
                n = 0;
                if (windowManager != null) {
                    final Point point = new Point();
                    windowManager.getDefaultDisplay().getRealSize(point);
                    n = point.x;
                }
                // Stays 0 when the window manager is null or the display reports zero width; the
                // popup is then not shown, and only an error is logged.
                if (n == 0) {
                    Logger.logErrorArgs("screen size = 0");
                    return;
                }
                final View contentView = noticePopupWindow.getContentView();
                final int width = noticePopupWindow.getWidth();
                // -2 is wrap-content, so that side is measured with mode 0 (UNSPECIFIED). A fixed
                // size uses EXACTLY (1 << 30) with that size.
                if (width == -2) {
                    n = 0;
                } else {
                    n = 1073741824;
                }
                measureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(width), n);
                int height = noticePopupWindow.getHeight();
                if (height == -2) {
                    n = 0;
                } else {
                    n = 1073741824;
                }
                // Measuring before showing gives a valid measured height, which the y offset below
                // depends on.
                contentView.measure(measureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(height), n));
                // Place the popup above its anchor view.
                int dpToPx = -AppUtils2.dpToPx(18.0F);
                // For example, a content height of 100 px and an anchor height of 40 px, with 8 dp
                // at 24 px, give a y offset of -(24 + 140) = -164. The popup's bottom then sits 8
                // dp above the anchor's top, and its left edge is shifted 18 dp to the left.
                int measuredHeight = noticePopupWindow.getContentView().getMeasuredHeight() + noticePopupWindow.anchor.getHeight();
                PopupWindowCompat.showAsDropDown(noticePopupWindow, noticePopupWindow.anchor, dpToPx, -(AppUtils2.dpToPx(8.0F) + measuredHeight), 0);
                return;
            }
            case 4: {
                // The logout event carrying the account-error message is posted before navigating,
                // so subscribers receive it even though the activity stack is about to change.
                org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutWithInfoEvent(AppUtils2.getStringRes(R.string.person_account_error)));
                // CLEAR_TOP removes any activities above the main activity in the task, and
                // SyncFileCleaner is attached as the router's after-action for this navigation.
                Router.with((Activity) target).host("Router").path("main_activity").addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).afterAction(new SyncFileCleaner()).forward();
                return;
            }
            case 5: {
                SortDialog sortDialog = (SortDialog) target;
                // The bubble is built only while the dialog is visible and its options container
                // is still valid; otherwise nothing happens.
                if (sortDialog.isShowing() && SortLongClickListener.isViewValid(sortDialog.sortOptionsContainer)) {
                    BubbleTipWindow bubbleTipWindow = new BubbleTipWindow(sortDialog.getContext(), R.string.import_pdf_feature_description);
                    // A new bubble is created on every run and stored in sortAdapter, replacing
                    // any earlier bubble held there.
                    sortDialog.sortAdapter = bubbleTipWindow;
                    bubbleTipWindow.setOutsideTouchable(true);
                    sortDialog.sortAdapter.setOnDismissListener(new PopupDismissListener(2));
                    // With focusable and outside-touchable set, a touch outside the bubble can
                    // dismiss it, which then triggers the PopupDismissListener.
                    sortDialog.sortAdapter.setFocusable(true);
                    if (sortDialog.sortAdapter.isShowing()) {
                        return;
                    }
                    BubbleTipWindow tipWindow = sortDialog.sortAdapter;
                    final View child = sortDialog.sortOptionsContainer.getChildAt(0);
                    if (tipWindow.isShowing()) {
                        return;
                    }
                    // The theme drawable and text colour are applied just before showing, so the
                    // bubble follows the current theme.
                    final Drawable drawable = ThemeManager.getInstance().getDrawable(R.drawable.pop_primary_down_left);
                    tipWindow.bubbleView.setBackground(drawable);
                    final int textColor = ThemeManager.getInstance().getColor(R.color.text_main_color);
                    tipWindow.textView.setTextColor(textColor);
                    // A y offset of -(child height + bubble height) lifts the bubble from below
                    // the first option to just above it.
                    tipWindow.showAsDropDown(child, 0, -(child.getHeight() + tipWindow.height));
                }
                return;
            }
            case 6: {
                ShareAppPicRepairDialog shareAppPicRepairDialog = (ShareAppPicRepairDialog) target;
                final String phoneId2 = DeviceIdManager.getPhoneId();
                ((MMKV) MultiTargetHandler.sInstance.target).decodeString("invitation_code", "");
                int j = 0;
                ArrayList shareItems;
                while (true) {
                    shareItems = shareAppPicRepairDialog.shareItems;
                    if (j >= 9) {
                        break;
                    }
                    // The pre-increment gives keys "1" to "9", each paired with the same phone id.
                    shareItems.add(new ShareContent(phoneId2, String.valueOf(++j)));
                }
                if (shareItems.size() <= 0) {
                    Logger.logErrorArgs("d", "response error");
                    FfpmReportFactory.newReportWithReason("10094_14", "10094_14_1").send();
                    return;
                }
                // Items are appended, not replaced, so the size is exactly 9 only when the list
                // started empty. If it already held 9 entries, it reaches 18 and takes the else
                // branch, which reports and shows the network-error toast.
                if (shareItems.size() == 9) {
                    Logger.logInfoArgs("d", "request share data success");
                    // The QR code is created at 800 × 800 pixels.
                    final Bitmap shareBitmap = app.util2.AppUtils.createQrCode("https://a.app.qq.com/o/simple.jsp?pkgname=com.dorrador.bigbang.ocr&fromcase=40003", 800, 800);
                    if (shareBitmap == null) {
                        Logger.logErrorArgs("d", "share bitmap is null");
                        FfpmReportFactory.newReportWithReason("10094_14", "10094_14_3").send();
                    }
                    else {
                        // The dialog and the bitmap go to AppendRunnable with action index 4, and
                        // ThreadUtils.execute runs it.
                        ThreadUtils.execute(new AppendRunnable(shareAppPicRepairDialog, shareBitmap, 4));
                    }
                }
                else {
                    FfpmReportFactory.newReportWithReason("10094_14", "10094_14_2").send();
                    ToastUtils.showToast(AppUtils2.getStringRes(R.string.network_error));
                }
                return;
            }
            case 7: {
                SharePicDialog sharePicDialog = (SharePicDialog) target;
                final String phoneId = DeviceIdManager.getPhoneId();
                ((MMKV) MultiTargetHandler.sInstance.target).decodeString("invitation_code", "");
                int i = 0;
                ArrayList arrayList;
                while (true) {
                    // Unlike case 6, this case only fills shareItems and reports the empty case;
                    // it builds no QR code and shows no toast.
                    arrayList = sharePicDialog.shareItems;
                    if (i >= 9) {
                        break;
                    }
                    arrayList.add(new ShareContent(phoneId, String.valueOf(++i)));
                }
                if (arrayList.size() <= 0) {
                    Logger.logErrorArgs("g", "response error");
                    FfpmReportFactory.newReportWithReason("10094_14", "10094_14_1").send();
                }
                return;
            }
            default: {
                // Every index not matched above ends up here, so an unexpected index casts the
                // target to ShareTopicDialog.
                ShareTopicDialog shareTopicDialog = (ShareTopicDialog) target;
                final String phoneId3 = DeviceIdManager.getPhoneId();
                ((MMKV) MultiTargetHandler.sInstance.target).decodeString("invitation_code", "");
                int k = 0;
                ArrayList pendingItems;
                while (true) {
                    pendingItems = shareTopicDialog.pendingItems;
                    if (k >= 9) {
                        break;
                    }
                    pendingItems.add(new ShareContent(phoneId3, String.valueOf(++k)));
                }
                if (pendingItems.size() <= 0) {
                    Logger.logErrorArgs("o", "response error");
                    FfpmReportFactory.newReportWithReason("10094_14", "10094_14_1").send();
                    return;
                }
                // This follows case 6 but works on pendingItems, uses the "o" log tag and passes
                // index 6 to AppendRunnable.
                if (pendingItems.size() == 9) {
                    Logger.logInfoArgs("o", "request share data success");
                    final Bitmap shareBitmap3 = app.util2.AppUtils.createQrCode("https://a.app.qq.com/o/simple.jsp?pkgname=com.dorrador.bigbang.ocr&fromcase=40003", 800, 800);
                    if (shareBitmap3 == null) {
                        Logger.logErrorArgs("o", "share bitmap is null");
                        FfpmReportFactory.newReportWithReason("10094_14", "10094_14_3").send();
                    }
                    else {
                        ThreadUtils.execute(new AppendRunnable(shareTopicDialog, shareBitmap3, 6));
                    }
                }
                else {
                    FfpmReportFactory.newReportWithReason("10094_14", "10094_14_2").send();
                    ToastUtils.showToast(AppUtils2.getStringRes(R.string.network_error));
                }
                return;
            }
        }
    }
}
