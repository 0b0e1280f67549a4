/*
 * Handles taps on ShareTopicDialog's share targets. It applies the same throttle, shareRecords and
 * tag checks as the picture dialog's listener. Every accepted tap first renders captureView into a
 * bitmap, saves it as a JPEG at a path from ShareManager, and recycles the bitmap. The shareType
 * then sends the result to the album, to shareImageToWx, to AppInstallChecker.shareImageToQq or to
 * a generic intent, and each started share is reported.
 */
package app.share.dialog2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.util2.AppUtils;
import app.common.AppInstallChecker;
import app.common.BitmapUtil;
import app.common.ClickThrottle;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.permission.PermissionUtils;
import app.share.ShareManager;
import app.share.model.ShareLink;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.share.dialog.ShareTopicDialog;

import java.util.List;

public final class ShareTopicClickListener implements View.OnClickListener {

    public final ShareTopicDialog.ShareTargetAdapter adapter;

    public ShareTopicClickListener(ShareTopicDialog.ShareTargetAdapter shareTargetAdapter) {
        this.adapter = shareTargetAdapter;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickThrottle.isRecentRequest(1000L, String.valueOf(v.getId()))) {
            List<ShareLink> shareRecords = adapter.dialog.shareRecords;
            if (shareRecords != null && shareRecords.size() > 0) {
                if (v.getTag() instanceof ShareTopicDialog.TopicShareTag) {
                    ShareTopicDialog.TopicShareTag shareTag = (ShareTopicDialog.TopicShareTag) v.getTag();
                    ShareTopicDialog dialog = adapter.dialog;
                    if (shareTag != null && dialog.activityRef != null) {
                        List<ShareLink> records = dialog.shareRecords;
                        if (records != null && records.size() > 0) {
                            String shareType = shareTag.shareType;
                            // topicTitle then holds the string createImageFile returns. That
                            // string is the target of saveBitmapJpg and the file passed to every
                            // non-album share.
                            String topicTitle = ShareManager.getInstance().buildShareTitle("");
                            topicTitle = ShareManager.getInstance().createImageFile(topicTitle);
                            View captureView = dialog.captureView;
                            String bitmapTag = BitmapUtil.TAG;
                            // The bitmap matches captureView's current size in ARGB_8888. The view
                            // must already be laid out, because a zero width or height makes
                            // createBitmap throw.
                            Bitmap bitmap = Bitmap.createBitmap(captureView.getWidth(), captureView.getHeight(), Bitmap.Config.ARGB_8888);
                            // View.draw paints the view and its children, as they look now, into
                            // the bitmap.
                            captureView.draw(new Canvas(bitmap));
                            if (bitmap == null) {
                                ToastUtils.showToast(FileUtils.getString(R.string.share_app_save_album_fail));
                            } else {
                                // The bitmap is recycled right after saving, so later steps work
                                // from the JPEG file only.
                                BitmapUtil.saveBitmapJpg(bitmap, topicTitle);
                                BitmapUtil.recycleBitmap(bitmap);
                                // The capture and save above run for every share type, even when
                                // the album branch then returns for missing access.
                                if (TextUtils.equals(shareTag.shareType, "share_type_album")) {
                                    // The access checks match SharePicClickListener. From API 30
                                    // the route depends on checkAllFilesAccess; older versions
                                    // request storage permission with code 110 and end the tap.
                                    if (Build.VERSION.SDK_INT >= 30) {
                                        if (!AppUtils.checkAllFilesAccess(dialog.getContext())) {
                                            return;
                                        }
                                    } else if (!PermissionUtils.isPermissionGranted(dialog.activityRef.get(),
                                            "android.permission.READ_EXTERNAL_STORAGE")) {
                                        AppUtils.showPermissionDialog(dialog.activityRef.get());
                                        dialog.activityRef.get().requestPermissions(ModuleConfig.PermissionGroups.storagePermissions, 110);
                                        return;
                                    }
                                    // This route passes dialog.imagePath, not topicTitle, to
                                    // shareViewAsync together with the success message, and leaves
                                    // the dialog open.
                                    ShareManager.getInstance().shareViewAsync(dialog.activityRef.get(), dialog.imagePath,
                                            FileUtils.getString(R.string.share_app_save_album_success), false);
                                    dialog.reportShareClick(shareType);
                                } else if (TextUtils.equals(shareType, "share_type_wechat")) {
                                    if (!AppInstallChecker.isAppInstalled(dialog.activityRef.get(), "com.tencent.mm")) {
                                        ToastUtils.showToastRes(R.string.share_app_msg_not_install_wechat);
                                    } else {
                                        // share_type_wechat and share_type_friens both send
                                        // topicTitle and differ only in the last argument to
                                        // shareImageToWx.
                                        ShareManager.getInstance().shareImageToWx(dialog.activityRef.get(), topicTitle, false);
                                        dialog.dismiss();
                                        dialog.reportShareClick(shareType);
                                    }
                                } else if (TextUtils.equals(shareType, "share_type_qq")) {
                                    if (!AppInstallChecker.isAppInstalled(dialog.activityRef.get(), "com.tencent.mobileqq")) {
                                        ToastUtils.showToastRes(R.string.share_app_msg_not_install_qq);
                                    } else {
                                        // Sending to the checked package is delegated to
                                        // AppInstallChecker.shareImageToQq with the saved file.
                                        AppInstallChecker.shareImageToQq(topicTitle, dialog.activityRef.get());
                                        dialog.reportShareClick(shareType);
                                        dialog.dismiss();
                                    }
                                } else if (TextUtils.equals(shareType, "share_type_friens")) {
                                    if (!AppInstallChecker.isAppInstalled(dialog.activityRef.get(), "com.tencent.mm")) {
                                        ToastUtils.showToastRes(R.string.share_app_msg_not_install_wechat);
                                    } else {
                                        ShareManager.getInstance().shareImageToWx(dialog.activityRef.get(), topicTitle, true);
                                        dialog.dismiss();
                                        dialog.reportShareClick(shareType);
                                    }
                                } else {
                                    AppInstallChecker.shareFileByIntent(dialog.activityRef.get(), topicTitle, "image/*");
                                    dialog.reportShareClick(shareType);
                                    dialog.dismiss();
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached when shareRecords is null or empty. Nothing is captured or saved in that
                // case.
                ToastUtils.showToast(FileUtils.getString(R.string.network_error));
            }
        }
    }
}
