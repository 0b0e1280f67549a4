/*
 * Share button handler that keeps the web activity and, on each click, builds a
 * WebPageClickListener for it with the argument 0 and forwards the click there. All the sharing
 * work lives in that class; the text share listener passes 2 to the same class instead.
 */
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

import app.web.WebPageClickListener;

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
     * A new delegate is made for every click, so nothing is kept between clicks, and the clicked
     * view is passed on unchanged.
     */
    @Override
    public final void onClick(View it) {
        // The activity's WeChat share: the page url, title and subtitle with the app logo as a
        // 150x150 thumbnail.
        new WebPageClickListener(activity, 0).onClick(it);
    }

}
