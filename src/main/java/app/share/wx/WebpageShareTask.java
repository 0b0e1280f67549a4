/*
 * Builds a WX SDK webpage share request from the fields of WXEntryActivity, with a thumbnail
 * decoded from its thumbPath, and sends it through the activity's api.
 */
package app.share.wx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.vivo.hiboard.share.ui.activity.WXEntryActivity;

import java.io.ByteArrayOutputStream;

public class WebpageShareTask implements Runnable {

    public final WXEntryActivity activity;

    public WebpageShareTask(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WXWebpageObject webpage = new WXWebpageObject();
        // An empty or null URL leaves webpageUrl unset instead of assigning an empty string.
        if (!TextUtils.isEmpty(activity.webpageUrl)) {
            webpage.webpageUrl = activity.webpageUrl;
        }

        WXMediaMessage msg = new WXMediaMessage(webpage);
        Bitmap bitmap = BitmapFactory.decodeFile(activity.thumbPath);
        byte[] iconArray;
        // decodeFile gives null for a missing or undecodable file, and in that case the message is
        // sent with no thumbnail.
        if (bitmap != null) {
            // 缩放为100x100的PNG缩略图
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            // createScaledBitmap may return the source itself when it is already 100 by 100, so
            // the source is recycled only when a new bitmap was made.
            if (thumb != bitmap) {
                bitmap.recycle();
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.PNG, 100, output);
            thumb.recycle();
            iconArray = output.toByteArray();
            try {
                output.close();
            } catch (Exception e) {
            }
        } else {
            iconArray = null;
        }
        msg.thumbData = iconArray;
        msg.title = activity.title;
        msg.description = activity.description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds gives each request its own transaction
        // string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;

        // Scene 1 targets a chat session and 2 the timeline, and any other value leaves req.scene
        // as Req sets it.
        if (1 == activity.scene) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (2 == activity.scene) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        activity.api.sendReq(req);
    }
}
