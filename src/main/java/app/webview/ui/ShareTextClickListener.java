package app.webview.ui;

import android.content.Intent;
import android.view.View;

import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity;

/*
* 系统分享: 分享内容为标题+当前页面地址
* */

public final class ShareTextClickListener implements View.OnClickListener {

    public final BBKWebActivity activity;

    public ShareTextClickListener(BBKWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        BBKWebActivity awl2 = activity;
        // systemWebView must be set here. getOriginalUrl gives the url first requested, before any
        // redirect.
        String productUrl2 = awl2.systemWebView.getOriginalUrl();

        Intent sendInt = new Intent();
        sendInt.setAction(Intent.ACTION_SEND);
        sendInt.setType("text/plain");
        // Without a title view, the shared text begins with the literal word null.
        sendInt.putExtra(Intent.EXTRA_TEXT, (awl2.titleText == null ? null : awl2.titleText.getText()) + " " + productUrl2);
        awl2.startActivity(Intent.createChooser(sendInt, "分享"));
    }

}
