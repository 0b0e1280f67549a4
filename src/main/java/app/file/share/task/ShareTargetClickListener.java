/*
 * Routes the user's pick in the custom share dialog to the matching way of sending the file. Each
 * pick is first saved as the recent share target and logged by its label. Local entries save
 * images or open the path, and WeChat or QQ image shares go through ShareZipTask. Most other apps
 * get a direct send intent, and the remaining WeChat cases use the host's shareFile. In every
 * branch, the host is then told through ThreadUtils that a target was selected.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.content.pm.ResolveInfo;
import android.os.Build;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.bean.ShareType;
import com.dorrador.bigbang.ocr.file.views.CustomShareToDialog;

import app.scan.file.business.ScanFileUtils;

public final class ShareTargetClickListener implements CustomShareToDialog.CustomItemOnClickListener {

    public final ShareHandler host;

    public final ShareType type;

    public final String title;

    public ShareTargetClickListener(ShareHandler shareHandler, ShareType shareType, String title) {
        this.host = shareHandler;
        this.type = shareType;
        this.title = title;
    }

    @Override
    public final void onItemClick(ResolveInfo resolveInfo, String mimeType, String filePath) {
        ShareHandler shareHandler = this.host;
        ShareType shareType = this.type;
        String title = this.title;
        ScanFileUtils.saveRecentShareTarget(shareHandler.getContext(), resolveInfo, "last_share");
        // Entries whose activity name is "local_info" take their label from nonLocalizedLabel
        // instead of loading it through the package manager.
        if (resolveInfo.activityInfo.name.equals("local_info")) {
            shareHandler.logShareAppEvent(resolveInfo.nonLocalizedLabel.toString());
            // The MIME check ignores case, so "image/JPG" also saves images; any other type opens
            // the path.
            if (mimeType.equalsIgnoreCase("image/jpg")) {
                ThreadUtils.execute(new SaveImagesTask(shareHandler, filePath));
            } else {
                ThreadUtils.execute(new OpenPathRunnable(shareHandler, filePath));
            }
        } else if ((ScanFileUtils.isWeChatShareActivity(resolveInfo) || ScanFileUtils.isQqShareActivity(resolveInfo)) && shareType.equals(ShareType.IMG)) {
            shareHandler.logShareAppEvent(resolveInfo.loadLabel(shareHandler.getContext().getPackageManager()).toString());
            ThreadUtils.execute(new ShareZipTask(shareHandler, resolveInfo, filePath));
        } else if (!ScanFileUtils.isWeChatShareActivity(resolveInfo) || ScanFileUtils.isOtherAppDataDir(shareHandler.getContext(), resolveInfo.activityInfo.packageName)) {
            shareHandler.logShareAppEvent(resolveInfo.loadLabel(shareHandler.getContext().getPackageManager()).toString());
            // Older WeChat versions get the file through the WeChat SDK instead of a send intent.
            if (resolveInfo.activityInfo.packageName.equals("com.tencent.mm") && Build.VERSION.SDK_INT <= 29) {
                shareHandler.shareFile(shareHandler.getContext(), title, "");
            } else {
                // Starting the intent is queued through ThreadUtils rather than done inline in the
                // click handler.
                ThreadUtils.execute(new ShareIntentStarter(shareHandler, filePath, resolveInfo, mimeType));
            }
        } else {
            shareHandler.logShareAppEvent(resolveInfo.loadLabel(shareHandler.getContext().getPackageManager()).toString());
            shareHandler.shareFile(shareHandler.getContext(), title, "");
        }
        // Queued after the share work in every branch, including the ones that call shareFile
        // directly.
        ThreadUtils.execute(() -> shareHandler.onShareTargetSelected());
    }
}
