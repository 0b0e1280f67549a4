package app.webview.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorrador.bigbang.ocr.common.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity;

import app.util2.AppUtils;
import app.common.BitmapUtil;

import java.io.ByteArrayOutputStream;

/*
* 以微信网页消息分享当前页面: 分享链接+标题+副标题, 缩略图为 ic_web_share_logo
* */

public final class ShareWebpageClickListener implements View.OnClickListener {

    public final BBKWebActivity activity;

    public ShareWebpageClickListener(BBKWebActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the page to a WeChat chat session as a webpage message, using the activity's share
     * url, title and subtitle.
     */
    @Override
    public final void onClick(View it) {
        BBKWebActivity awl2 = activity;

        final IWXAPI api = WXAPIFactory.createWXAPI(awl2.getBaseContext(), "YOUR_WECHAT_APP_ID", true);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = awl2.shareUrl2;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = awl2.shareTitle2;
        msg.description = awl2.shareSubTitle;

        // The logo must decode to a bitmap; it is scaled to a fixed 150x150 thumbnail.
        Bitmap src = BitmapFactory.decodeResource(AppUtils.application.getResources(), R.drawable.ic_web_share_logo);
        Bitmap bmp = Bitmap.createScaledBitmap(src, 150, 150, true);
        // This stays an empty array if compression throws, so the message is still sent without a
        // thumbnail.
        byte[] bytDst = new byte[0];
        if (bmp != null) {
            try {
                ByteArrayOutputStream baos;
                baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.WEBP, 100, baos);
                bytDst = baos.toByteArray();
                BitmapUtil.recycleBitmap(bmp);
            } catch (Exception e) {
                LogUtils.e("Exception:" + e.getMessage());
            }
        }

        msg.thumbData = bytDst;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp keeps transaction ids distinct between taps.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        if (api != null) {
            api.sendReq(req);
        }
    }

}
