/*
 * Handles taps on share targets in ShareAppPicRepairDialog. It renders the dialog's whole
 * ScrollView content into one bitmap, saves it as a JPEG at a path from ShareManager, then routes
 * by the tapped ShareItem.type. Album saving checks storage access first. share_type_wechat and
 * share_type_friens go through shareImageToWx; share_type_qq and all other types send the file
 * through an ACTION_SEND chooser. Each completed share is reported with reportShareType.
 */
package app.share.dialog2;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.share.dialog.ShareAppPicRepairDialog;

import app.common.AppInstallChecker;
import app.common.BitmapUtil;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util2.AppUtils;
import app.permission.PermissionUtils;
import app.share.ShareManager;

public final class ShareRepairClickListener implements View.OnClickListener {
    public final ShareAppPicRepairDialog.ShareTargetAdapter adapter;

    public ShareRepairClickListener(ShareAppPicRepairDialog.ShareTargetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // 防止重复点击
        if (ClickUtils.isFastClick(1000L, String.valueOf(v.getId()))) {
            return;
        }
        // An empty or missing record list is shown as a network error toast, and the tap stops
        // before any rendering.
        if (this.adapter.dialog.shareRecords == null || this.adapter.dialog.shareRecords.size() <= 0) {
            ToastUtils.showToast(FileUtils.getString(R.string.network_error));
            return;
        }
        // Only views tagged with a ShareItem are handled; any other tag ends the tap with no
        // action.
        if (v.getTag() instanceof ShareAppPicRepairDialog.ShareItem) {
            ShareAppPicRepairDialog.ShareItem item = (ShareAppPicRepairDialog.ShareItem) v.getTag();
            if (item == null) {
                return;
            }
            if (adapter.dialog.activityRef == null) {
                return;
            }
            if (this.adapter.dialog.shareRecords == null || this.adapter.dialog.shareRecords.size() <= 0) {
                return;
            }
            String type = item.type;
            // buildShareTitle with an empty argument gives the file name, and createImageFile
            // turns it into a full path; the JPEG is written there below, and every branch uses
            // that same path.
            String fileName = ShareManager.getInstance().buildShareTitle("");
            String filePath = ShareManager.getInstance().createImageFile(fileName);
            // 将 ScrollView 的全部内容绘制成一张图片
            ScrollView scrollView = this.adapter.dialog.scrollView;
            // The height is the sum of all child heights, so the capture also covers content
            // scrolled out of view, not just the viewport. For example, one child 4200 px tall in
            // a 1080 px wide ScrollView gives a 1080 x 4200 bitmap.
            int contentHeight = 0;
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                contentHeight += scrollView.getChildAt(i).getHeight();
            }
            // ARGB_8888 uses 4 bytes per pixel, so the 1080 x 4200 example needs about 18 MB. The
            // view must already be laid out: createBitmap throws IllegalArgumentException when the
            // width or summed height is 0.
            Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), contentHeight, Bitmap.Config.ARGB_8888);
            scrollView.draw(new Canvas(bitmap));
            if (bitmap == null) {
                ToastUtils.showToast(FileUtils.getString(R.string.share_app_save_album_fail));
            } else {
                // The bitmap is recycled right after the JPEG is written, so nothing below may
                // read it; the later branches use filePath instead.
                BitmapUtil.saveBitmapJpg(bitmap, filePath);
                BitmapUtil.recycleBitmap(bitmap);
                if (TextUtils.equals(item.type, "share_type_album")) {
                    // On Android 11 (R) and later, storage needs all-files access. If
                    // requestAllFilesAccess returns false the tap ends here, and the JPEG stays
                    // written.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!AppUtils.requestAllFilesAccess(adapter.dialog.getContext())) {
                            return;
                        }
                    } else if (!PermissionUtils.hasPermission(adapter.dialog.activityRef.get(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Below R, a missing READ_EXTERNAL_STORAGE permission shows the
                        // explanation dialog and requests the storage group with request code 110,
                        // which reaches the activity's permission callback. The tap then ends
                        // without saving.
                        AppUtils.showPermissionDialog(adapter.dialog.activityRef.get());
                        adapter.dialog.activityRef.get().requestPermissions(ModuleConfig.PermissionGroups.storagePermissions, 110);
                        return;
                    }
                    // Album saving passes topView to shareViewAsync rather than the JPEG at
                    // filePath, and the dialog stays open afterwards.
                    ShareManager.getInstance().shareViewAsync(this.adapter.dialog.activityRef.get(),
                            this.adapter.dialog.topView, FileUtils.getString(R.string.share_app_save_album_success), false);
                    adapter.dialog.reportShareType(type);
                } else if (TextUtils.equals(type, "share_type_wechat")) {
                    // When the checked package is not installed, only a toast is shown and the
                    // dialog stays open, so another target can be picked.
                    if (!AppInstallChecker.isInstalled(adapter.dialog.activityRef.get(), "com.tencent.mm")) {
                        ToastUtils.showToast(R.string.share_app_msg_not_install_wechat);
                    } else {
                        // share_type_wechat and share_type_friens differ only in the last
                        // shareImageToWx argument: false here, true in the next branch.
                        ShareManager.getInstance().shareImageToWx(adapter.dialog.activityRef.get(), filePath, false);
                        adapter.dialog.dismiss();
                        adapter.dialog.reportShareType(type);
                    }
                } else if (TextUtils.equals(type, "share_type_friens")) {
                    if (!AppInstallChecker.isInstalled(adapter.dialog.activityRef.get(), "com.tencent.mm")) {
                        ToastUtils.showToast(R.string.share_app_msg_not_install_wechat);
                    } else {
                        ShareManager.getInstance().shareImageToWx(adapter.dialog.activityRef.get(), filePath, true);
                        adapter.dialog.dismiss();
                        adapter.dialog.reportShareType(type);
                    }
                } else if (TextUtils.equals(type, "share_type_qq")) {
                    if (!AppInstallChecker.isInstalled(adapter.dialog.activityRef.get(), "com.tencent.mobileqq")) {
                        ToastUtils.showToast(R.string.share_app_msg_not_install_qq);
                    } else {
                        // toShareUri turns the local path into the Uri sent as EXTRA_STREAM;
                        // FLAG_GRANT_READ_URI_PERMISSION below lets the receiving app open it.
                        Uri uri = adapter.dialog.toShareUri(filePath);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("image/*");
                        LogUtils.d(ShareAppPicRepairDialog.TAG, "share file(" + filePath + ") to qq");
                        // The explicit component sends the intent straight to that package's
                        // JumpActivity, still wrapped in a chooser, and the new-task flag allows
                        // it to start outside the current task.
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                        adapter.dialog.activityRef.get().startActivity(Intent.createChooser(shareIntent, "Share"));
                        adapter.dialog.reportShareType(type);
                        adapter.dialog.dismiss();
                    }
                } else {
                    // Any other type sends the image to a system chooser titled 导出 with no install
                    // check; the context is the dialog's activity.
                    Context context = adapter.dialog.activityRef.get();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, adapter.dialog.toShareUri(filePath));
                    shareIntent.setType("image/*");
                    context.startActivity(Intent.createChooser(shareIntent, "导出"));
                    adapter.dialog.reportShareType(type);
                    adapter.dialog.dismiss();
                }
            }
        }
    }
}
