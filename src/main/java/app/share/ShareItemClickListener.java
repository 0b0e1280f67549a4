package app.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.webviewsdk.ui.activity.BaseShareFragmentActivity;

import java.io.ByteArrayOutputStream;

import app.share.dialog.ShareDialog;
import app.share.dialog.ShareTarget;
import app.util2.AppUtils;

/**
 * The web pages' share sheet (AppIconCache.shareDialog): target 1 sends the page to a WeChat chat
 * and 2 to the WeChat moments as a webpage message (the saved news image as its thumbnail), 7
 * copies the link and 6 hands it to the system chooser. The sheet is dismissed after any choice.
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
        ShareDialog dialog = AppIconCache.shareDialog;
        if (dialog == null || position < 0 || position >= dialog.items.size()) {
            return;
        }
        ShareTarget target = (ShareTarget) dialog.items.get(position);
        switch (target.id) {
            case 1:
                shareWebpage(SendMessageToWX.Req.WXSceneSession);
                break;
            case 2:
                shareWebpage(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case 7:
                AppUtils.copyToClipboard(activity, shareUrl, activity.getString(com.dorrador.bigbang.ocr.R.string.copy_success));
                break;
            case 6:
                AppIconCache.fallbackShare(activity, shareUrl);
                break;
            default:
                break;
        }
        dialog.dismiss();
        AppIconCache.shareDialog = null;
    }

    /** The WeChat app id stays a placeholder, as everywhere else the app registers with WeChat. */
    private void shareWebpage(int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        WXWebpageObject webpage = new WXWebpageObject();
        if (!TextUtils.isEmpty(shareUrl)) {
            webpage.webpageUrl = shareUrl;
        }
        WXMediaMessage msg = new WXMediaMessage(webpage);
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            // A 100x100 PNG thumbnail, as the app's other webpage shares send.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            if (thumb != bitmap) {
                bitmap.recycle();
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.PNG, 100, output);
            thumb.recycle();
            msg.thumbData = output.toByteArray();
        }
        msg.title = shareTitle;
        msg.description = shareDescription;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
