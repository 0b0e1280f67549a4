/*
 * Helpers for sharing rendered images to WeChat and saving them to the gallery. Static helpers
 * encode bitmaps to WebP, build timestamped file names and cache paths, and send an image to a
 * chat or the timeline through the WeChat SDK. Instance methods, reached through the lazily
 * created singleton, post capture-and-share and gallery work as runnables, so both return before
 * that work runs.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.ui.presenter.PresenterTaskRunnable2;
import com.dorrador.bigbang.ocr.resource.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.log2.Logger;
import app.thread.HeavyworkThreadHolder;

import app.util3.CommonUtils2;

import handler.MainHandler;

public final class ImageShare {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile ImageShare instance;

    public static byte[] toWebpBytes(Bitmap bitmap) {
        // An empty array is the result for a null bitmap or a compression failure, so callers
        // should check length rather than null.
        byte[] result = new byte[0];
        if (bitmap == null) {
            return result;
        }
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, output);
            result = output.toByteArray();
            // The bitmap is recycled after encoding, so callers must not draw or reuse it
            // afterwards.
            BitmapUtils.recycleBitmap(bitmap);
        } catch (Exception e) {
            Logger.logErrorArgs("Exception:" + e.getMessage());
        }
        return result;
    }

    public static String buildImageFileName() {
        // Timestamp resolves only to the second, so two names built within the same second are
        // identical.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA);
        String datetime = dateFormat.format(new Date());
        return AppUtils2.getStringRes(R.string.share_wx_app) + datetime + ".jpg";
    }

    public static String buildCachePath(String imageName) {
        String dirDocument = CommonUtils2.getFileContentsManager().getExternalImageDir();
        // The directory is created first so a file can be written at the returned path.
        AppUtils2.createDirectory(dirDocument);
        // No separator is added: the path is the directory string, then the millisecond time, then
        // imageName, e.g. dir, then 12345, then name.jpg.
        return new StringBuilder().append(dirDocument).append(System.currentTimeMillis()).append(imageName).toString();
    }

    public static ImageShare getInstance() {
        if (instance == null) {
            synchronized (ImageShare.class) {
                if (instance == null) {
                    instance = new ImageShare();
                }
            }
        }
        return instance;
    }

    public static boolean shareImageToWx(Context context, String imagePath, boolean shareToMoment) {
        // Returns false without sending for a null context or a null or empty path.
        if (TextUtils.isEmpty(imagePath) || context == null) {
            return false;
        }

        int version = Build.VERSION.SDK_INT;
        if (version > 29) {
            // Newer Android versions need a content URI that WeChat is allowed to read
            File imageFile = new File(imagePath);
            // The authority must match a FileProvider declared in the app manifest, or
            // getUriForFile throws.
            final String authority = AppUtils2.appContext.getPackageName() + ".fileProvider";
            Uri uri = FileProvider.getUriForFile(context, authority, imageFile);
            // Read permission is granted to the WeChat package so it can open the URI from outside
            // this app.
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imagePath = uri.toString();
        }
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = imagePath;
        final String appId = "YOUR_WECHAT_APP_ID";
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appId, false);
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        msg.title = AppUtils2.getStringRes(R.string.share_app_name);
        msg.description = AppUtils2.getStringRes(R.string.share_app_name);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // The moment flag picks the timeline scene; otherwise the image goes to a single chat
        // session.
        if (shareToMoment) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        if (iwxapi.sendReq(req)) {
            return true;
        }
        return false;
    }

    public final void captureAndShare(FragmentActivity activity, View normalShareLayout,
                                      final String suffix, boolean shareToMoment) {
        if (activity == null || normalShareLayout == null) {
            return;
        }
        // Capture runs later on the main thread in the posted runnable, which receives this
        // instance, the layout, activity, suffix and moment flag.
        MainHandler.getHandler().post(new PresenterTaskRunnable2(this,
                normalShareLayout, activity, suffix, shareToMoment, 3));
    }

    /**
     * Registers the image already written at imagePath with the gallery off the main thread, then
     * shows message. Does nothing for a null activity or an empty path.
     */
    public final void saveImageToGallery(FragmentActivity activity, String imagePath, String message) {
        if (activity == null || TextUtils.isEmpty(imagePath)) {
            return;
        }
        // Insertion runs on the heavy-work handler and uses the ShareManager singleton rather than
        // this instance.
        HeavyworkThreadHolder.getHandler().post(
                new InsertImageRunnable(ShareManager.getInstance(), imagePath, activity, message, false));
    }
}
