/*
 * Builds a web-page share request from fields of a WXEntryActivity and sends it through the
 * activity's api object. url, title and description are copied straight from the activity. The
 * image at imagePath, if it decodes, becomes a 100×100 PNG thumbnail. Scene value 1 maps to
 * request scene 0 and value 2 to scene 1; any other value leaves the request's default.
 */
package wxshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.vivo.hiboard.share.ui.activity.WXEntryActivity;

import app.common.BitmapUtil;

import java.io.ByteArrayOutputStream;

public final class ShareWebpageTask implements Runnable {
    public final WXEntryActivity activity;

    public ShareWebpageTask(WXEntryActivity wXEntryActivity) {
        this.activity = wXEntryActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WXWebpageObject wXWebpageObject = new WXWebpageObject();
        WXEntryActivity wXEntryActivity = this.activity;
        // An empty or null url leaves webpageUrl at the object's default.
        if (!TextUtils.isEmpty(wXEntryActivity.url)) {
            wXWebpageObject.webpageUrl = wXEntryActivity.url;
        }
        WXMediaMessage wXMediaMessage = new WXMediaMessage(wXWebpageObject);
        Bitmap decodeFile = BitmapFactory.decodeFile(wXEntryActivity.imagePath);
        wXEntryActivity.getClass();
        byte[] thumbData = null;
        if (decodeFile != null) {
            // Scaled to exactly 100×100 whatever the aspect ratio, with filtering.
            // createScaledBitmap can return the source itself when it is already that size, so the
            // source is recycled only when a new bitmap was made.
            Bitmap bitmap = Bitmap.createScaledBitmap(decodeFile, 100, 100, true);
            if (bitmap != decodeFile) {
                decodeFile.recycle();
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            bitmap.recycle();
            thumbData = byteArrayOutputStream.toByteArray();
            try {
                BitmapUtil.closeQuietly(byteArrayOutputStream);
            } catch (Exception e) {
            }
        }
        wXMediaMessage.thumbData = thumbData;
        wXMediaMessage.title = wXEntryActivity.title;
        wXMediaMessage.description = wXEntryActivity.description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        wXEntryActivity.getClass();
        StringBuilder sb = new StringBuilder("webpage");
        sb.append(System.currentTimeMillis());
        // The millisecond count makes the transaction tag, "webpage" followed by that number,
        // differ between requests sent at different times.
        req.transaction = sb.toString();
        req.message = wXMediaMessage;
        int scene = wXEntryActivity.scene;
        if (1 == scene) {
            req.scene = 0;
        } else if (2 == scene) {
            req.scene = 1;
        }
        wXEntryActivity.api.sendReq(req);
    }
}
