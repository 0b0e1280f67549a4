/*
 * Dispatches taps on ShareAppDialog targets by ShareItem.type. Album saving goes through storage
 * permission checks and ShareManager.shareViewAsync. Link, email, SMS and share_type_wechat each
 * build a URL from a fixed index into shareRecords (5, 6, 7 and 0), so that list must be ordered
 * to match. share_type_friens checks network and install state, then either requests a poster over
 * EventBus or shows the loading dialog. Remaining types go to the listener, which must be a
 * HomeFragment; for share_type_qq and share_type_more it fills and shows the fragment's reusable
 * ShareDialog.
 */
package app.share.dialog2;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.common.base.bean.GetPosterEventBus;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment;
import com.dorrador.bigbang.ocr.share.dialog.ShareAppDialog;

import app.common.AppInstallChecker;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import app.common.DisplayUtils;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util2.AppUtils;
import app.home.listener.DismissShareDialogTask;
import app.permission.PermissionUtils;
import app.share.ShareManager;
import app.share.model.ShareLink;
import app.settings.PreferenceStore;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class ShareTargetClickListener implements View.OnClickListener {
    public final ShareAppDialog.ShareTargetAdapter adapter;

    public ShareTargetClickListener(ShareAppDialog.ShareTargetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // 防止重复点击
        if (ClickUtils.isFastClick(1000L, String.valueOf(v.getId()))) {
            return;
        }
        // Nothing happens, not even a toast, unless shareRecords has entries and the tapped view's
        // tag is a ShareItem.
        if (adapter.dialog.shareRecords != null && adapter.dialog.shareRecords.size() > 0
                && v.getTag() instanceof ShareAppDialog.ShareItem) {
            ShareAppDialog.ShareItem shareItem = (ShareAppDialog.ShareItem) v.getTag();
            if (shareItem != null) {
                // Every branch needs the hosting activity, for permissions, the clipboard or
                // launching other apps, so a detached dialog ignores the tap.
                if (adapter.dialog.getActivity() == null) {
                    return;
                }
                if (adapter.dialog.shareRecords == null || adapter.dialog.shareRecords.size() <= 0) {
                    return;
                }
                if (TextUtils.equals(shareItem.type, "share_type_album")) {
                    // On Android 11 (R) and later, requestAllFilesAccess must return true before
                    // saving; otherwise the tap ends and the dialog stays open.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!AppUtils.requestAllFilesAccess(adapter.dialog.getContext())) {
                            return;
                        }
                    } else if (!PermissionUtils.hasPermission(adapter.dialog.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Below R, a missing READ_EXTERNAL_STORAGE permission shows the
                        // explanation dialog and requests the storage group with request code 110
                        // for the activity's permission callback. The tap then ends without
                        // saving.
                        AppUtils.showPermissionDialog(adapter.dialog.getActivity());
                        adapter.dialog.getActivity().requestPermissions(ModuleConfig.PermissionGroups.storagePermissions, 110);
                        return;
                    }
                    // Saves topView through shareViewAsync with the album success message; the
                    // dialog is not dismissed.
                    ShareManager.getInstance().shareViewAsync(adapter.dialog.getActivity(), adapter.dialog.topView,
                            FileUtils.getString(R.string.share_app_save_album_success), false);
                    adapter.dialog.reportShareType(shareItem.type);
                } else if (TextUtils.equals(shareItem.type, "share_type_link")) {
                    // The copy-link URL comes from record 5, so shareRecords needs at least 6
                    // entries or get throws IndexOutOfBoundsException. The dialog stays open after
                    // copying.
                    String shareUrl = this.adapter.dialog.shareRecords.get(5).buildUrl();
                    AppUtils.copyToClipboard(this.adapter.dialog.getActivity(), shareUrl,
                            FileUtils.getString(R.string.share_app_copy_success));
                    this.adapter.dialog.reportShareType(shareItem.type);
                } else if (TextUtils.equals(shareItem.type, "share_type_email")) {
                    // Email uses record 6, which needs at least 7 entries. The URL is placed into
                    // the share_app_share_content format string, and the SMS branch builds its
                    // text the same way.
                    String shareUrl = this.adapter.dialog.shareRecords.get(6).buildUrl();
                    String shareContent = String.format(FileUtils.getString(R.string.share_app_share_content), shareUrl);
                    ShareManager.getInstance().shareEmail(this.adapter.dialog.getActivity(), FileUtils.getString(R.string.share_app_email_title), shareContent);
                    this.adapter.dialog.dismiss();
                    this.adapter.dialog.reportShareType(shareItem.type);
                } else if (TextUtils.equals(shareItem.type, "share_type_sms")) {
                    // SMS uses record 7, which needs at least 8 entries. Like email, it dismisses
                    // the dialog before reporting.
                    String shareUrl = this.adapter.dialog.shareRecords.get(7).buildUrl();
                    String shareContent = String.format(FileUtils.getString(R.string.share_app_share_content), shareUrl);
                    ShareManager.getInstance().shareSms(this.adapter.dialog.getActivity(), shareContent);
                    this.adapter.dialog.dismiss();
                    this.adapter.dialog.reportShareType(shareItem.type);
                } else if (TextUtils.equals(shareItem.type, "share_type_wechat")) {
                    // When the checked package is missing, only a toast appears and nothing is
                    // reported; otherwise record 0's URL is sent as text.
                    if (!AppInstallChecker.isInstalled(this.adapter.dialog.getActivity(), "com.tencent.mm")) {
                        ToastUtils.showToast(R.string.share_app_msg_not_install_wechat);
                    } else {
                        String shareUrl = this.adapter.dialog.shareRecords.get(0).buildUrl();
                        ShareManager.getInstance().shareTextToWx(shareUrl);
                        this.adapter.dialog.dismiss();
                        this.adapter.dialog.reportShareType(shareItem.type);
                    }
                } else if (TextUtils.equals(shareItem.type, "share_type_friens")) {
                    // The network is checked before install state, so an offline user sees the
                    // no-network tip even when the app is also missing; either failed check ends
                    // the tap.
                    if (!FileUtils.isNetworkAvailable()) {
                        ToastUtils.showToast(FileUtils.getString(R.string.sync_no_net_tip));
                        return;
                    }
                    if (!AppInstallChecker.isInstalled(this.adapter.dialog.getActivity(), "com.tencent.mm")) {
                        ToastUtils.showToast(R.string.share_app_msg_not_install_wechat);
                        return;
                    }
                    // The share is reported here, before the poster step, not after a share
                    // completes.
                    this.adapter.dialog.reportShareType(shareItem.type);
                    // When poster_ready is false (the default), the loadingDialog field is shown
                    // and GetPosterEventBus(true) is posted to the default EventBus. When it is
                    // true, showLoadingDialog() is called instead and no event is posted.
                    if (!PreferenceStore.getBoolean("poster_ready", false)) {
                        this.adapter.dialog.loadingDialog.show();
                        EventBus.getDefault().post(new GetPosterEventBus(true));
                    } else {
                        adapter.dialog.showLoadingDialog();
                    }
                } else {
                    // Every other type goes through the dialog's listener; with no listener
                    // nothing happens and the share is not reported.
                    ShareAppDialog.ShareListener listener = this.adapter.dialog.listener;
                    if (listener != null) {
                        List<ShareLink> shareRecords = this.adapter.dialog.shareRecords;
                        // The cast is unchecked: the listener must be a HomeFragment, or a
                        // ClassCastException is thrown here before any type test.
                        final HomeFragment homeFragment = (HomeFragment) listener;
                        if (shareRecords != null) {
                            String shareType = shareItem.type;
                            if (TextUtils.equals(shareType, "share_type_friens")
                                    || TextUtils.equals(shareType, "share_type_qq")
                                    || TextUtils.equals(shareType, "share_type_more")) {

                                // The fragment lazily creates one ShareDialog and reuses it.
                                // shareType and shareItems are overwritten on each tap, and
                                // setContentView below replaces the previous layout.
                                if (homeFragment.shareTypeDialog == null) {
                                    homeFragment.shareTypeDialog = new ShareDialog(homeFragment.getActivity());
                                }
                                ShareDialog shareDialog = homeFragment.shareTypeDialog;
                                shareDialog.shareType = shareType;
                                shareDialog.shareItems = shareRecords;

                                View root;
                                // share_type_friens selects the friend layout; every other type
                                // here gets the message layout.
                                if (TextUtils.equals(shareType, "share_type_friens")) {
                                    root = LayoutInflater.from(shareDialog.activityRef.get())
                                            .inflate(R.layout.dialog_share_app_type_friend, null);
                                    shareDialog.setContentView(root);
                                    View adjustView = root.findViewById(R.id.ll_share_friend);
                                    shareDialog.shareView = root.findViewById(R.id.rl_share_view);
                                    shareDialog.bgImage = root.findViewById(R.id.iv_share_friend_bg);
                                    shareDialog.adjustBgSize(0);
                                    shareDialog.friendIcon = root.findViewById(R.id.iv_share_friend_qr_code);
                                    shareDialog.cancelText = root.findViewById(R.id.tv_share_friend_change);
                                    shareDialog.msgIcon = root.findViewById(R.id.iv_share_type_friend_cancle);
                                    shareDialog.divider = root.findViewById(R.id.share_type_friend_click_view);
                                    // The cancel icon, the change text and the click area all use
                                    // the dialog itself as their click listener, so ShareDialog's
                                    // onClick receives all three.
                                    shareDialog.msgIcon.setOnClickListener(shareDialog);
                                    shareDialog.cancelText.setOnClickListener(shareDialog);
                                    shareDialog.divider.setOnClickListener(shareDialog);
                                    // Backgrounds and the QR code are set only when at least 9
                                    // records exist; with fewer, these views keep their inflated
                                    // defaults.
                                    if (shareDialog.shareItems != null
                                            && shareDialog.shareItems.size() >= 9) {
                                        shareDialog.bgResIds = new ArrayList<>();
                                        // The saved background index defaults to 0 when the
                                        // preference is unset.
                                        shareDialog.bgPosition = PreferenceStore.getInt("share_type_friend_bg_position", 0);
                                        // The QR bitmap from record 0 is built here on the calling
                                        // thread, then handed to ShareImageBindTask to run on the
                                        // UI thread.
                                        Bitmap bitmap = shareDialog.shareItems.get(0).createQrCode();
                                        ThreadUtils.runOnUiThread(new ShareImageBindTask(shareDialog, bitmap));
                                        shareDialog.bgImage.setImageResource(AppUtils
                                                .getItemOrDefault(shareDialog.bgPosition, shareDialog.bgResIds, 0));
                                    }
                                    // The available height is the screen height minus the status
                                    // bar, for example 2340 - 80 = 2260 px. Posting to adjustView
                                    // runs ShareWidthCalcTask later on the UI thread, once
                                    // adjustView is attached.
                                    int height = DisplayUtils.getScreenSize(AppUtils.application)[1] - DisplayUtils.getStatusBarHeight();
                                    adjustView.post(new ShareWidthCalcTask(shareDialog, adjustView, height));
                                } else {
                                    root = LayoutInflater.from(shareDialog.activityRef.get())
                                            .inflate(R.layout.dialog_share_app_type_msg, null);
                                    shareDialog.setContentView(root);
                                    shareDialog.iconView = root.findViewById(R.id.iv_share_type_msg_cancle);
                                    shareDialog.msgContainer = root.findViewById(R.id.share_type_msg_click_view);
                                    shareDialog.msgTitle = root.findViewById(R.id.tv_share_type_msg_link);
                                    shareDialog.friendTitle = root.findViewById(R.id.tv_share_type_msg_copy);
                                    shareDialog.iconView.setOnClickListener(shareDialog);
                                    shareDialog.msgContainer.setOnClickListener(shareDialog);
                                    // Message content is filled in only when at least 9 records
                                    // exist.
                                    if (shareDialog.shareItems != null
                                            && shareDialog.shareItems.size() >= 9) {
                                        // Each branch sets a button background and a title, copies
                                        // a URL to the clipboard with an empty message, and shows
                                        // that URL: wechat uses record 0, qq record 2, more record
                                        // 3.
                                        if (TextUtils.equals(shareDialog.shareType, "share_type_wechat")) {
                                            shareDialog.msgContainer.setBackground(AppUtils.application
                                                    .getDrawable(R.mipmap.share_type_msg_btn_wechat));
                                            TextView friendTitle = shareDialog.friendTitle;
                                            String title = FileUtils.getString(R.string.share_app_type_msg_to_wechat);
                                            if (friendTitle != null) {
                                                friendTitle.setText(title);
                                            }
                                            String str = shareDialog.shareItems.get(0).buildUrl();
                                            AppUtils.copyToClipboard(shareDialog.activityRef.get(), str, "");
                                            TextView msgTitle = shareDialog.msgTitle;
                                            if (msgTitle != null) {
                                                msgTitle.setText(str);
                                            }
                                        } else if (TextUtils.equals(shareDialog.shareType, "share_type_qq")) {
                                            shareDialog.msgContainer.setBackground(AppUtils.application
                                                    .getDrawable(R.mipmap.share_type_msg_btn_qq));
                                            TextView friendTitle = shareDialog.friendTitle;
                                            String title = FileUtils.getString(R.string.share_app_type_msg_to_qq);
                                            if (friendTitle != null) {
                                                friendTitle.setText(title);
                                            }
                                            String str = shareDialog.shareItems.get(2).buildUrl();
                                            AppUtils.copyToClipboard(shareDialog.activityRef.get(), str, "");
                                            TextView msgTitle = shareDialog.msgTitle;
                                            if (msgTitle != null) {
                                                msgTitle.setText(str);
                                            }
                                        } else if (TextUtils.equals(shareDialog.shareType, "share_type_more")) {
                                            shareDialog.msgContainer.setBackground(AppUtils.application
                                                    .getDrawable(R.mipmap.share_type_msg_btn_more));
                                            TextView friendTitle = shareDialog.friendTitle;
                                            String title = FileUtils.getString(R.string.share_app_type_msg_to_more);
                                            if (friendTitle != null) {
                                                friendTitle.setText(title);
                                            }
                                            String str = shareDialog.shareItems.get(3).buildUrl();
                                            AppUtils.copyToClipboard(shareDialog.activityRef.get(), str, "");
                                            TextView msgTitle = shareDialog.msgTitle;
                                            if (msgTitle != null) {
                                                msgTitle.setText(str);
                                            }
                                        } else {
                                            // An unmatched type only logs, and the message views
                                            // keep their inflated content.
                                            LogUtils.i(ShareDialog.TAG, "initMsgData: not match");
                                        }
                                    }
                                }
                                // The window is made transparent and sized to the full display
                                // metrics. If the WindowManager is null, dm stays zero, so the
                                // width and height become 0.
                                Window window = shareDialog.getWindow();
                                if (window != null) {
                                    window.setBackgroundDrawableResource(android.R.color.transparent);
                                    WindowManager manager = (WindowManager) shareDialog.activityRef.get().getSystemService(Context.WINDOW_SERVICE);
                                    DisplayMetrics dm = new DisplayMetrics();
                                    if (manager != null) {
                                        manager.getDefaultDisplay().getMetrics(dm);
                                    }
                                    WindowManager.LayoutParams attr = window.getAttributes();
                                    attr.width = dm.widthPixels;
                                    attr.height = dm.heightPixels;
                                    window.setAttributes(attr);
                                    // Bottom gravity anchors the dialog window to the bottom of
                                    // the screen.
                                    window.setGravity(Gravity.BOTTOM);
                                }

                                // The dialog is shown first; DismissShareDialogTask is then posted
                                // on the main handler with a 100 ms delay, so it runs after the
                                // new dialog appears.
                                homeFragment.shareTypeDialog.show();
                                DismissShareDialogTask task = new DismissShareDialogTask(homeFragment);
                                ThreadUtils.mainHandler.postDelayed(task, 100L);
                            }
                        }
                        // Once a listener exists, the share is reported for any remaining type,
                        // including types that open no dialog.
                        this.adapter.dialog.reportShareType(shareItem.type);
                    }
                }
            }
        }
    }
}
