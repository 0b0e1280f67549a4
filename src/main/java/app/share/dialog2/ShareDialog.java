/*
 * A share dialog that sends each click on its own views to one action: closing, sending a prebuilt
 * link as plain text through a system chooser, cycling a background image whose index is saved in
 * KeyValueStore, or saving a rendered share view through ShareManager once storage access is
 * confirmed. Callers fill the views and data into public fields before clicks arrive. onClick
 * ignores every click until shareItems holds at least nine entries, and it reaches the activity
 * only through a weak reference. Most handled actions report a button id through trackEvent.
 */
package app.share.dialog2;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.common.AppInstallChecker;
import app.common.ClickThrottle;
import app.common.DisplayUtils;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.EventReporter;
import app.permission.PermissionUtils;
import app.share.ShareManager;
import app.share.model.ShareLink;
import app.storage.KeyValueStore;
import app.util2.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 分享item对话框
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = ShareDialog.class.getSimpleName();

    /**
     * Weak, so the dialog does not keep the activity alive; get() returns null once the activity
     * has been collected, and the text-share branches check for that before startActivity.
     */
    public final WeakReference<FragmentActivity> activityRef;
    public TextView cancelText;
    public LinearLayout msgContainer;
    public TextView msgTitle;
    public ImageView msgIcon;
    public TextView friendTitle;
    public ImageView bgImage;
    public ImageView iconView;
    public ImageView friendIcon;
    /**
     * Background image resources that the change button cycles through; it must be non-empty when
     * that button is clicked, because the index is taken modulo its size.
     */
    public ArrayList<Integer> bgResIds;
    /**
     * Index into bgResIds, stored under share_type_friend_bg_position on each change.
     */
    public int bgPosition;
    /**
     * Share links; onClick needs at least nine, and reads index 2 for the share_type_qq text and
     * index 3 for the other text share.
     */
    public List<ShareLink> shareItems;
    /**
     * Compared with share_type_qq to pick the target of the message share button.
     */
    public String shareType;
    public RelativeLayout shareView;
    public View divider;

    /**
     * Reports a button click on the page_rec popup through EventReporter, keyed by buttonId.
     */
    public final void trackEvent(String buttonId) {
        EventReporter.instance.reportPopupExpBtn("page_rec", buttonId);
    }

    public ShareDialog(@NonNull FragmentActivity activity) {
        super(activity);
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Sizes bgImage from a base width minus 40 dp on each side and minus width, with a 280:460
     * width-to-height ratio.
     */
    public final void adjustBgSize(int width) {
        if (bgImage == null) {
            return;
        }
        ViewGroup.LayoutParams params = bgImage.getLayoutParams();
        int realWidth = DisplayUtils.getRealScreenWidth();
        int realHeight = DisplayUtils.getRealScreenHeight();
        int bgWidth;
        // && binds tighter than ||, so the fixed 1080 base is used either for a large screen
        // (wider than 1700, taller than 2000, and less than 500 taller than wide) or whenever
        // width is negative. Example: a 1080-wide screen, width 0 and dpToPx(80) giving 240 yield
        // bgWidth 840.
        if (realWidth > 1700 && realHeight > 2000 && realHeight - realWidth < 500 || width < 0) {
            bgWidth = 1080 - AppUtils.dpToPx(40f * 2f) - width;
        } else {
            bgWidth = realWidth - AppUtils.dpToPx(40f * 2f) - width;
        }
        LogUtils.b("bgWidth:" + bgWidth);
        params.width = Math.abs(bgWidth);
        // Height comes from the signed bgWidth with integer division: 840 * 460 / 280 = 1380
        // pixels.
        params.height = bgWidth * 460 / 280;
        bgImage.setLayoutParams(params);
    }

    /**
     * Dispatches on the clicked view id after three early returns: no activity reference, fewer
     * than nine share items, and a click that ClickThrottle flags for the same id within 1000 ms.
     * API 23 is required because Activity.requestPermissions was added there.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View view) {
        PluginAgent.onClick(view);
        if (activityRef == null) {
            return;
        }

        if (shareItems == null || shareItems.size() < 9) {
            return;
        }
        final int viewId = view.getId();
        if (ClickThrottle.isRecentRequest(1000L, String.valueOf(viewId))) {
            return;
        }
        // Both cancel buttons only dismiss, with no event reported.
        if (viewId == R.id.iv_share_type_msg_cancle
                || viewId == R.id.iv_share_type_friend_cancle) {
            dismiss();
        } else if (viewId == R.id.share_type_msg_click_view) {
            if (TextUtils.equals(shareType, "share_type_qq")) {
                // If the package is not installed, a toast is shown and the method returns with
                // the dialog still open and no event reported.
                if (!AppInstallChecker.isInstalled(activityRef.get(), "com.tencent.mobileqq")) {
                    ToastUtils.showShort(R.string.share_app_msg_not_install_qq);
                    return;
                }
                String text = shareItems.get(2).buildUrl();
                Context context = activityRef.get();
                if (context != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        intent.setType("text/plain");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Pins the intent to one activity in that package, wrapped in a chooser;
                        // if it cannot be started, ActivityNotFoundException leads to an error
                        // toast.
                        intent.setComponent(new ComponentName("com.tencent.mobileqq",
                                "com.tencent.mobileqq.activity.JumpActivity"));
                        context.startActivity(Intent.createChooser(intent, "Share"));
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showShortText(FileUtils.getString(com.dorrador.bigbang.ocr.share.R.string.share_app_msg_share_error));
                    }
                }
                // Runs even when the context is gone or the start failed, so this branch closes
                // the dialog and reports the event once the install check passes.
                dismiss();
                trackEvent("paste_in_qq");
            } else {
                // Any other shareType sends index 3 as plain text to whatever app the user picks
                // in the chooser.
                String text = shareItems.get(3).buildUrl();
                Context context = activityRef.get();
                if (context != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        intent.setType("text/plain");
                        context.startActivity(Intent.createChooser(intent, "\u5bfc\u51fa"));
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showShortText(FileUtils.getString(com.dorrador.bigbang.ocr.share.R.string.share_app_msg_share_error));
                    }
                }
                dismiss();
                trackEvent("paste_in_app");
            }

        } else if (viewId == R.id.tv_share_friend_change) {
            //变换背景
            bgPosition = (++bgPosition) % bgResIds.size();
            // bgPosition has just been advanced and wrapped modulo bgResIds.size(): with three
            // backgrounds, 2 becomes 0.
            bgImage.setImageResource(AppUtils.getItemOrDefault(bgPosition, bgResIds, 0));
            // 保存变换图片
            KeyValueStore.instance.prefs.putInt("share_type_friend_bg_position", bgPosition);
            trackEvent("change");

        } else if (viewId == R.id.share_type_friend_click_view) {
            //分享至朋友圈
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //android 11 申请所有文件的访问权限
                if (!AppUtils.requestAllFilesAccess(getContext())) {
                    // On Android 11 and later, the click is dropped unless requestAllFilesAccess
                    // reports access, so the user taps again after granting it.
                    return;
                }
            } else {
                boolean hasStoragePermission = PermissionUtils.hasPermission(activityRef.get(), Manifest.permission.READ_EXTERNAL_STORAGE);
                if (!hasStoragePermission) {
                    AppUtils.showPermissionDialog(activityRef.get());
                    // Requests the storage permission group with request code 110; the answer goes
                    // to the activity's onRequestPermissionsResult, and this click ends without
                    // sharing.
                    activityRef.get().requestPermissions(ModuleConfig.PermissionGroups.storagePermissions, 110);
                    return;
                }
            }
            if (shareView != null) {
                ShareManager.getInstance().shareViewAsync(activityRef.get(), shareView, FileUtils.getString(R.string.share_app_save_album_success), true);
                // The dialog closes only when there is a view to share, but the event is reported
                // either way.
                dismiss();
            }
            trackEvent("share_pyq");
        } else {
            LogUtils.l(TAG, "not match id");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
