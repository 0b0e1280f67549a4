/*
 * An Observable source that shares a file to WeChat through the WeChat SDK. A .jpg path is wrapped
 * as an image object and any other path as a file object. The message title and description come
 * from the given title, else the host's file name, else a default string, each followed by the
 * file's extension. The request goes to scene 0; the source emits true when sendReq accepts it and
 * signals an error otherwise.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorrador.bigbang.ocr.file.R;

import app.common.FileUtils;
import app.util2.AppUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Locale;

public final class WeChatFileShareSource implements ObservableOnSubscribe {

    public final ShareHandler host;

    public final String filePath;

    public final Context context;

    public final String title;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ShareHandler host = this.host;
        String filePath = this.filePath;
        Context context = this.context;
        String title = this.title;
        String extension = "";
        // The extension keeps its dot: "/a/b.pdf" gives ".pdf", and a path with no dot leaves it
        // empty.
        if (!TextUtils.isEmpty(filePath) && filePath.lastIndexOf(".") >= 0) {
            extension = filePath.substring(filePath.lastIndexOf("."));
        }
        // The .jpg test ignores case, so "A.JPG" is sent as an image object.
        String lowerCase = filePath.toLowerCase(Locale.ROOT);
        WXMediaMessage wXMediaMessage = null;
        if (lowerCase.endsWith(".jpg")) {
            WXImageObject wXImageObject = new WXImageObject();
            wXImageObject.imagePath = filePath;
            wXMediaMessage = new WXMediaMessage(wXImageObject);
        } else {
            WXFileObject wXFileObject = new WXFileObject();
            wXFileObject.filePath = filePath;
            wXMediaMessage = new WXMediaMessage(wXFileObject);
        }
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        // A non-empty title wins, then the host's file name, then the share_wx_app string. For
        // example, title "Report" with path "x.pdf" gives "Report.pdf" for both title and
        // description.
        if (FileUtils.isEmptyString(title)) {
            if (FileUtils.isEmptyString(host.getFileName())) {
                int i = R.string.share_wx_app;
                wXMediaMessage.title = context.getString(i) + extension;
                wXMediaMessage.description = context.getString(i) + extension;
            } else {
                wXMediaMessage.title = AppUtils.appendTwo(new StringBuilder(), host.getFileName(), extension);
                wXMediaMessage.description = AppUtils.appendTwo(new StringBuilder(), host.getFileName(), extension);
            }
        } else {
            wXMediaMessage.title = AppUtils.concatTwo(title, extension);
            wXMediaMessage.description = AppUtils.concatTwo(title, extension);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "file" followed by the current time in milliseconds, e.g.
        // "file12345", so each request carries its own tag.
        req.transaction = AppUtils.newBuilderWith("file").append(System.currentTimeMillis()).toString();
        req.message = wXMediaMessage;
        // Scene 0 is the SDK's chat session scene.
        req.scene = 0;
        req.userOpenId = "YOUR_WECHAT_APP_ID";
        if (!createWXAPI.sendReq(req)) {
            // RxJava replaces a null error with a NullPointerException, and after onError the
            // onComplete below reaches no subscriber.
            emitter.onError(null);
        } else {
            emitter.onNext(Boolean.TRUE);
        }
        emitter.onComplete();
    }

    public WeChatFileShareSource(ShareHandler host, String filePath, Context context, String title) {
        this.host = host;
        this.filePath = filePath;
        this.context = context;
        this.title = title;
    }
}
