/*
 * Central helper for sharing: it builds share file paths, queues view snapshots for background
 * saving and sends saved images to WeChat. shareViewAsync starts the chain by posting a
 * SaveBitmapRunnable to the heavy-work handler. That runnable calls createImageFile, writes the
 * JPEG and posts a runnable that calls shareImageToWx on the UI thread. The only shared state is
 * the lazily created singleton.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.share.R;

import app.common.BitmapUtil;
import app.common.FileUtils;
import support.text.builder.outline.StringBuilderHelper;
import app.thread.HeavyworkThreadHolder;
import app.util2.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShareManager {
    public static final String TAG = "e";

    /** 微信相关配置 */
    private static final String WECHAT_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile ShareManager instance = null;

    /**
     * Only the first caller that finds instance null inside the lock creates it; later calls
     * return the same object without locking.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns WebP bytes at quality 100, or an empty array when inBitmap is null or compression
     * throws; the input bitmap is recycled only on success, so callers must not reuse it
     * afterwards.
     */
    public final byte[] compressToWebp(Bitmap inBitmap) {
        byte[] imageArray = new byte[0];
        if (inBitmap != null) {
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                inBitmap.compress(Bitmap.CompressFormat.WEBP, 100, outputStream);
                imageArray = outputStream.toByteArray();
                BitmapUtil.recycleBitmap(inBitmap);
            } catch (Exception ex) {
                LogUtils.e(StringBuilderHelper.appendException(ex, StringBuilderHelper.begin("Exception:")));
            }
        }
        return imageArray;
    }

    /**
     * Appends the current time in milliseconds to baseName, e.g. "img" becomes "img1234567890123".
     */
    public final String makeUniqueName(String baseName) {
        return StringBuilderHelper.begin(baseName).append(System.currentTimeMillis()).toString();
    }

    /**
     * The result is the share_wx_app string, then the local time as year, month, day, hour, minute
     * and second with Chinese unit characters, then fileName and ".jpg".
     */
    public String buildShareTitle(String fileName) {
        String currentFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA).format(new Date());
        String imagePrefix = FileUtils.getString(R.string.share_wx_app);
        return imagePrefix + currentFormat + fileName + ".jpg";
    }

    /**
     * Makes sure the share directory exists and returns that directory path with fileName
     * appended; only the directory is created, never the file.
     */
    public String createImageFile(String fileName) {
        String directory = AppUtils.getServiceProvider().getShareDir();
        FileUtils.createDirectory(directory);
        return StringBuilderHelper.appendAndBuild(StringBuilderHelper.begin(directory), fileName);
    }

    public void shareViewAsync(FragmentActivity activity, View view, String message, boolean shareWX) {
        // A null activity or view makes this a silent no-op; the bitmap work runs later on the
        // heavy-work handler, not on the caller's thread.
        if (activity != null && view != null) {
            Handler handler = HeavyworkThreadHolder.getHandler();
            handler.post(new SaveBitmapRunnable(this, view, activity, message, shareWX));
        }
    }

    public boolean shareImageToWx(Context context, String imagePath, boolean shareWX) {
        boolean shareResult = false;
        // Returns false without contacting WeChat when the path is empty or the context is null;
        // otherwise the result is whatever sendReq reports.
        if (!TextUtils.isEmpty(imagePath) && context != null) {
            // 适配Android 11及以上，通过FileProvider授权给微信
            String realPath = imagePath;
            // Above API 29, WeChat gets a FileProvider content URI instead of the raw path, using
            // the authority packageName + ".fileProvider" and a read grant for its package;
            // getUriForFile throws if the file is not under a path that provider exposes.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                File imageFile = new File(imagePath);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(AppUtils.application.getPackageName());
                stringBuilder.append(".fileProvider");
                Uri imageUri = FileProvider.getUriForFile(context, stringBuilder.toString(), imageFile);
                context.grantUriPermission("com.tencent.mm", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                realPath = imageUri.toString();
            }
            // 使用微信内置api.
            WXImageObject wxImageObject = new WXImageObject();
            // 设置图片的路径.
            wxImageObject.imagePath = realPath;
            IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_ID, false);
            WXMediaMessage message = new WXMediaMessage(wxImageObject);
            message.title = FileUtils.getString(R.string.share_app_name);
            // 描述
            message.description = FileUtils.getString(R.string.share_app_name);
            SendMessageToWX.Req socializedObject = new SendMessageToWX.Req();
            // Each request gets a timestamped transaction id, e.g. img1234567890123.
            socializedObject.transaction = makeUniqueName("img");
            socializedObject.message = message;
            // 选择分享渠道：true 分享到朋友圈，false 分享给微信好友
            socializedObject.scene = (shareWX ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
            if (api.sendReq(socializedObject)){
                shareResult = true;
            }
        }
        return shareResult;
    }
}
