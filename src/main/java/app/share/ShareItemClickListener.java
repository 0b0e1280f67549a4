package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.webviewsdk.ui.activity.BaseShareFragmentActivity;

import java.io.ByteArrayOutputStream;

import app.share.dialog.ShareTarget;
import app.util2.AppUtils;

/**
 * The web pages' share sheet: a tap on one of its targets shares the page. Target ids: 1 WeChat
 * chat, 2 WeChat moments (a web page card with the saved page image as thumbnail), 7 copy the
 * link, 6 the system share chooser. The sheet closes after any target.
 */
public final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    public final AppIconCache cache;
    public final BaseShareFragmentActivity activity;
    public final String shareUrl;
    public final String imagePath;
    public final String shareTitle;
    public final String shareDescription;

    public ShareItemClickListener(AppIconCache cache, BaseShareFragmentActivity activity, String shareUrl,
                                  String imagePath, String shareTitle, String shareDescription) {
        this.cache = cache;
        this.activity = activity;
        this.shareUrl = shareUrl;
        this.imagePath = imagePath;
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShareTarget target = (ShareTarget) parent.getItemAtPosition(position);
        if (target != null) {
            switch (target.id) {
                case 1:
                case 2:
                    shareToWechat(activity, target.id == 1 ? SendMessageToWX.Req.WXSceneSession
                            : SendMessageToWX.Req.WXSceneTimeline);
                    break;
                case 7:
                    AppUtils.copyToClipboard(activity, shareUrl, "");
                    break;
                default:
                    AppIconCache.fallbackShare(activity, shareUrl);
                    break;
            }
        }
        if (AppIconCache.shareDialog != null) {
            AppIconCache.shareDialog.dismiss();
            AppIconCache.shareDialog = null;
        }
    }

    private void shareToWechat(Context context, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = shareTitle;
        message.description = shareDescription;
        // The page image saved for sharing becomes a 100x100 thumbnail when it can be read.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.PNG, 100, output);
            message.thumbData = output.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
