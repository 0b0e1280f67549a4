package app.webview.ui;

import android.content.Intent;
import android.view.View;

import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity;

import app.web.WebPageClickListener;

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
        // The activity's share button: sends the page title and original url as plain text
        // through the system chooser.
        new WebPageClickListener(activity, 2).onClick(it);
    }

}
