/*
 * Dialog that offers two share paths from a list of prepared share items: sending an item's share
 * URL as text through a chooser, or passing the poster layout to ImageShare.captureAndShare. Only
 * the activity reference is set in the constructor; the views, shareItems and friendBackgrounds
 * must be assigned before onClick or resizeBackground uses them. onClick routes by view id after a
 * fast-click check, and resizeBackground scales the poster image to the screen. The message,
 * background-change and poster actions report events through VCodeTracker.reportRecPopup.
 */
package app.share3;

import app.permission.PermissionUtils;
import app.share.ImageShare;
import app.share2.ShareContent;
import app.settings.MultiTargetHandler;
import app.log2.Logger;
import app.tasks.PermissionPurposeDialog;
import api.PermissionConstants;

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

import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Held weakly; onClick casts get() to Context or FragmentActivity, so the activity must still
     * exist when a click arrives.
     */
    public final WeakReference activityRef;
    /**
     * Must hold at least nine entries before onClick acts. Index 2 feeds the first message branch
     * and index 3 the other, and both are cast to ShareContent.
     */
    public List shareItems;
    /**
     * Background drawable resource ids cycled by the change button; it must be non-empty, because
     * the index is taken modulo its size.
     */
    public ArrayList<Integer> friendBackgrounds;
    public TextView msgLabel;
    public TextView friendLabel;

    public ImageView msgCloseIcon;

    public ImageView friendCloseIcon;
    public ImageView msgIcon;

    public TextView friendTitle;

    public LinearLayout friendLayout;

    public ImageView posterImage;

    // 当前显示的背景索引
    public int friendBgIndex;

    public View contentView;

    /**
     * The view handed to captureAndShare; when it is null, the poster click still reports its
     * event but shares nothing.
     */
    public RelativeLayout posterLayout;

    /**
     * Compared with TextUtils.equals in onClick, so null is allowed and selects the generic
     * chooser branch.
     */
    public String shareType;

    public ShareDialog(FragmentActivity activity) {
        super(activity);
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Sizes posterImage from a base width minus an 80dp margin and extraPaddingPx, keeping a
     * 280:460 width-to-height proportion. It does nothing until posterImage is set.
     */
    public void resizeBackground(int extraPaddingPx) {
        int targetWidth;
        ViewGroup.LayoutParams layoutParams = null;
        if (posterImage == null) {
            return;
        }

        layoutParams = posterImage.getLayoutParams();
        int screenWidth = com.dorrador.bigbang.ocr.common.utils.ScreenUtils.getScreenWidth();
        int screenHeight = com.dorrador.bigbang.ocr.common.utils.ScreenUtils.getScreenHeight();
        // Screens over 1700 wide and 2000 tall whose height exceeds their width by less than 500
        // use 1080: for example, 1800x2200 gives 1080, while 1800x2600 keeps 1800.
        if (screenWidth > 1700 && screenHeight > 2000 ) {
            if (screenHeight - screenWidth < 500) {
                targetWidth = 1080;

            } else {
                targetWidth = screenWidth;
            }
        } else {
            targetWidth = screenWidth;
        }

        // A negative padding forces the 1080 base whatever the screen, and the subtraction below
        // then adds its magnitude back: -40 yields 1080 minus the margin plus 40.
        if (extraPaddingPx < 0) {
            targetWidth = 1080;
        }

        int paddingPx = app.util2.AppUtils.dp2px(80.0F);

        int adjustedWidth = targetWidth - paddingPx - extraPaddingPx;
        new StringBuilder("bgWidth:").append(adjustedWidth);
        layoutParams.width = Math.abs(adjustedWidth);
        // If the 80dp margin came to 240px with zero extra padding, the width is 840 and the
        // height is 840 * 460 / 280 = 1380, using integer division.
        layoutParams.height = adjustedWidth * 460 / 280; // 根据宽度计算高度，保持比例
        posterImage.setLayoutParams(layoutParams);
    }

    /**
     * Routes clicks by view id. Nothing happens without an activity reference or with fewer than
     * nine share items. Repeated fast clicks on the same id are dropped by
     * ClickUtils2.isFastClick, and the two cancel icons only dismiss.
     */
    @Override
    public void onClick(View view) {
        if (this.activityRef == null) {
        } else {
            if (this.shareItems == null || shareItems.size() < 9) {
            } else {
                int viewId = view.getId();

                if (!ClickUtils2.isFastClick(String.valueOf(viewId))) {
                    if (viewId != R.id.iv_share_type_msg_cancle && viewId != R.id.iv_share_type_friend_cancle) {
                        if (viewId == R.id.share_type_msg_click_view) {
                            boolean isQqShare = TextUtils.equals(shareType, "share_type_qq");
                            if (isQqShare) {
                                // If no handler for the checked package is found, only a toast is
                                // shown and the dialog stays open.
                                if (!AppUtils2.hasShareTarget((Context) activityRef.get(), "com.tencent.mobileqq")) {
                                    ToastUtils.showToastById(R.string.share_app_msg_not_install_qq, 0);
                                } else {
                                    ShareContent qqContent = (ShareContent) shareItems.get(2);
                                    String qqText = qqContent.buildShareUrl();
                                    ImageShare imageShare = ImageShare.getInstance();
                                    Context context = (Context) activityRef.get();
                                    imageShare.getClass();
                                    if (context != null) {
                                        try {
                                            // The plain-text intent carries item 2's share URL and
                                            // names an explicit component, so a missing activity
                                            // raises ActivityNotFoundException, which is caught
                                            // below and shown as an error toast.
                                            Intent intent = new Intent(Intent.ACTION_SEND);
                                            intent.putExtra(Intent.EXTRA_TEXT, qqText);
                                            intent.setType("text/plain");
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            ComponentName componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                                            intent.setComponent(componentName);
                                            context.startActivity(Intent.createChooser(intent, "Share"));
                                        } catch (ActivityNotFoundException ex) {
                                            ToastUtils.showToast(AppUtils2.getStringRes(R.string.share_app_msg_share_error));
                                        }
                                    }

                                    // Dismissal and the tracker event happen even if the context
                                    // was gone or the start failed.
                                    dismiss();
                                    VCodeTracker.INSTANCE.reportRecPopup("paste_in_qq");

                                }
                            } else {
                                // Any other share type sends item 3's URL through the system
                                // chooser, titled with the export string.
                                ShareContent appContent = (ShareContent) shareItems.get(3);
                                String appText = appContent.buildShareUrl();
                                ImageShare imageShare2 = ImageShare.getInstance();
                                Context context = (Context) activityRef.get();
                                imageShare2.getClass();
                                if (context != null) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.putExtra(Intent.EXTRA_TEXT, appText);
                                        intent.setType("text/plain");
                                        context.startActivity(Intent.createChooser(intent, AppUtils2.getStringRes(R.string.export)));
                                    } catch (ActivityNotFoundException ex) {
                                        ToastUtils.showToast(AppUtils2.getStringRes(R.string.share_app_msg_share_error));
                                    }
                                }

                                dismiss();
                                VCodeTracker.INSTANCE.reportRecPopup("paste_in_app");
                            }
                        } else if (viewId == R.id.tv_share_friend_change) {
                            // Pre-increments and then wraps: with three backgrounds, index 2
                            // becomes 0. The new index is then stored through MultiTargetHandler
                            // under share_type_friend_bg_position.
                            this.friendBgIndex = (++friendBgIndex) % friendBackgrounds.size();

                            int bgResId = (Integer) AppUtils2.getListItemOrDefault(friendBackgrounds, friendBgIndex, Integer.valueOf(0));
                            posterImage.setImageResource(bgResId);

                            MultiTargetHandler.sInstance.putInt("share_type_friend_bg_position", friendBgIndex);
                            VCodeTracker.INSTANCE.reportRecPopup("change");
                        } else if (viewId == R.id.share_type_friend_click_view) {
                            // Saving the poster needs storage access first. On API 30 and later,
                            // the all-files request must report true; below that,
                            // READ_EXTERNAL_STORAGE must be granted. Otherwise the click ends
                            // without capturing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                boolean allFilesAccess = AppUtils2.requestAllFilesAccess(getContext()); // 请求所有文件权限（Android 11+）
                                if (allFilesAccess == false) {
                                    return;
                                }
                            } else if (!PermissionUtils.hasPermission((Context) activityRef.get(), "android.permission.READ_EXTERNAL_STORAGE")) {
                                // 显示权限用途说明
                                PermissionPurposeDialog.showPermissionPurposeDialog((Context) activityRef.get());
                                // 请求权限
                                ((FragmentActivity) activityRef.get()).requestPermissions(PermissionConstants.STORAGE, 110);
                                // The outcome arrives in the activity's permission callback under
                                // request code 110, so the user has to tap again after granting.
                                return;
                            }
                            if (posterLayout != null) {
                                ImageShare imageShare = ImageShare.getInstance();
                                // captureAndShare receives the poster layout and the save-success
                                // text; the dialog closes only when a layout was present to
                                // capture.
                                imageShare.captureAndShare((FragmentActivity) activityRef.get(), posterLayout, AppUtils2.getStringRes(R.string.share_app_save_album_success), true);
                                dismiss();
                            }
                            VCodeTracker.INSTANCE.reportRecPopup("share_pyq");

                        } else {
                            String tag = "e";
                            Logger.logWarn(tag, "not match id");
                        }
                    } else {
                        dismiss();

                    }
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
