/*
 * Handles taps on SharePicDialog's share targets. A tap must pass a click throttle and find a
 * non-empty shareRecords list, otherwise it gets a network-error toast. It must also carry a
 * SharePicDialog.ShareTag. The tag's shareType then picks the route: saving the dialog's image to
 * the album on the heavy-work thread, sending it through ShareManager.shareImageToWx, launching a
 * named activity in the package checked for share_type_qq, or opening the system chooser. Every
 * route that starts a share reports the click through reportShareClick.
 */
package app.share.dialog2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util2.AppUtils;
import app.thread.HeavyworkThreadHolder;
import app.common.AppInstallChecker;
import app.common.ClickThrottle;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.permission.PermissionUtils;
import app.share.InsertImageRunnable;
import app.share.ShareManager;
import app.share.model.ShareLink;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.share.dialog.SharePicDialog;

import strings.StringHelper;

import java.util.List;

public final class SharePicClickListener implements View.OnClickListener {

    public final SharePicDialog.ShareTargetAdapter adapter;

    public SharePicClickListener(SharePicDialog.ShareTargetAdapter shareTargetAdapter) {
        this.adapter = shareTargetAdapter;
    }

    @Override
    public final void onClick(View v) {
        // Taps on a view id that ClickThrottle counts as recent, with the window argument 1000L,
        // are dropped without feedback.
        if (!ClickThrottle.isRecentRequest(1000L, String.valueOf(v.getId()))) {
            List<ShareLink> shareRecords = adapter.dialog.shareRecords;
            // A null or empty shareRecords list sends the tap to the network-error toast at the
            // end, and no share route runs.
            if (shareRecords != null && shareRecords.size() > 0) {
                // A tag of any other type, or no tag, makes the tap a no-op.
                if (v.getTag() instanceof SharePicDialog.ShareTag) {
                    SharePicDialog.ShareTag shareTag = (SharePicDialog.ShareTag) v.getTag();
                    SharePicDialog dialog = adapter.dialog;
                    if (shareTag != null && dialog.activityRef != null) {
                        List<ShareLink> records = dialog.shareRecords;
                        if (records != null && records.size() > 0) {
                            String shareType = shareTag.shareType;
                            if (TextUtils.equals(shareType, "share_type_album")) {
                                // From API 30 the album route depends only on
                                // AppUtils.checkAllFilesAccess. When it returns false, the tap
                                // ends here with no report.
                                if (Build.VERSION.SDK_INT >= 30) {
                                    if (!AppUtils.checkAllFilesAccess(dialog.getContext())) {
                                        return;
                                    }
                                } else if (!PermissionUtils.isPermissionGranted(dialog.activityRef.get(),
                                        "android.permission.READ_EXTERNAL_STORAGE")) {
                                    // Below API 30, without read-storage permission the dialog is
                                    // shown and the permission is requested with code 110. The tap
                                    // then returns, so the image is saved only on a later tap once
                                    // permission is granted.
                                    AppUtils.showPermissionDialog(dialog.activityRef.get());
                                    dialog.activityRef.get().requestPermissions(ModuleConfig.PermissionGroups.storagePermissions, 110);
                                    return;
                                }
                                ShareManager shareManager = ShareManager.getInstance();
                                FragmentActivity activity = dialog.activityRef.get();
                                String imagePath = dialog.imagePath;
                                String message = FileUtils.getString(R.string.share_app_save_album_success);
                                // The save is posted to the heavy-work handler only when both an
                                // activity and an image path exist. The click is reported either
                                // way, and the dialog stays open.
                                if (activity != null && imagePath != null) {
                                    HeavyworkThreadHolder.getHandler().post(new InsertImageRunnable(shareManager, imagePath, activity, message, false));
                                }
                                dialog.reportShareClick(shareType);
                            } else if (TextUtils.equals(shareType, "share_type_wechat")) {
                                if (!AppInstallChecker.isAppInstalled(dialog.activityRef.get(), "com.tencent.mm")) {
                                    ToastUtils.showToastRes(R.string.share_app_msg_not_install_wechat);
                                } else {
                                    // The share_type_wechat and share_type_friens routes differ
                                    // only in the last argument to shareImageToWx. Both dismiss
                                    // the dialog before reporting.
                                    ShareManager.getInstance().shareImageToWx(dialog.activityRef.get(), dialog.imagePath, false);
                                    dialog.dismiss();
                                    dialog.reportShareClick(shareType);
                                }
                            } else if (TextUtils.equals(shareType, "share_type_qq")) {
                                if (!AppInstallChecker.isAppInstalled(dialog.activityRef.get(), "com.tencent.mobileqq")) {
                                    ToastUtils.showToastRes(R.string.share_app_msg_not_install_qq);
                                } else {
                                    String imagePath = dialog.imagePath;
                                    Uri uri = dialog.getShareUri(imagePath);
                                    // Builds a SEND intent carrying the image URI from
                                    // getShareUri. The intent is pinned to a named activity in the
                                    // checked package and wrapped in a chooser.
                                    Intent intent = new Intent("android.intent.action.SEND");
                                    intent.putExtra("android.intent.extra.STREAM", uri);
                                    intent.setType("image/*");
                                    LogUtils.debug(SharePicDialog.TAG, StringHelper.concatStrings("share file(", imagePath, ") to qq"));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addCategory("android.intent.category.DEFAULT");
                                    // Gives the receiving activity read access to the URI placed
                                    // in EXTRA_STREAM.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.setComponent(new ComponentName("com.tencent.mobileqq",
                                            "com.tencent.mobileqq.activity.JumpActivity"));
                                    dialog.activityRef.get().startActivity(Intent.createChooser(intent, "Share"));
                                    dialog.reportShareClick(shareType);
                                    dialog.dismiss();
                                }
                            } else if (TextUtils.equals(shareType, "share_type_friens")) {
                                if (!AppInstallChecker.isAppInstalled(dialog.activityRef.get(), "com.tencent.mm")) {
                                    ToastUtils.showToastRes(R.string.share_app_msg_not_install_wechat);
                                } else {
                                    ShareManager.getInstance().shareImageToWx(dialog.activityRef.get(), dialog.imagePath, true);
                                    dialog.dismiss();
                                    dialog.reportShareClick(shareType);
                                }
                            } else {
                                // Any other share type opens a generic chooser for the image.
                                // Unlike the share_type_qq route, it sets no component and no
                                // flags.
                                Context context = dialog.activityRef.get();
                                String imagePath = dialog.imagePath;
                                Intent intent = new Intent("android.intent.action.SEND");
                                intent.putExtra("android.intent.extra.STREAM", dialog.getShareUri(imagePath));
                                intent.setType("image/*");
                                context.startActivity(Intent.createChooser(intent, "\u5bfc\u51fa"));
                                dialog.reportShareClick(shareType);
                                dialog.dismiss();
                            }
                        }
                    }
                }
            } else {
                // Reached when shareRecords is null or empty, even if the tapped view has a valid
                // tag.
                ToastUtils.showToast(FileUtils.getString(R.string.network_error));
            }
        }
    }
}
