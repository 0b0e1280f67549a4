/*
 * Handles a banner tap by reporting the banner name to two event sinks. It then opens the banner's
 * web link in the in-app web activity, started from the fragment's context.
 */
package app.topic.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.report.EventReporter;
import app.report.VcodePrefs;

import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment;
import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannerBean;
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity;
import com.youth.banner.listener.OnBannerListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * 轮播图点击事件
 */

public final class BannerClickListener implements OnBannerListener {

    public final TopicListFragment fragment;

    public BannerClickListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void OnBannerClick(Object data, int position) {
        Fragment fragment = this.fragment;
        BannerBean bean = (BannerBean) data;
        // Fails fast if the fragment or banner is missing; the banner's link must also be
        // non-null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bean, "data");
        // Both reports run before the page opens, so the click is recorded even if starting the
        // activity fails.
        EventReporter.instance.reportBannerClick(bean.name, "");
        VcodePrefs.reportBanner(bean.name);
        String h5link = bean.h5link;
        Intrinsics.checkNotNullExpressionValue(h5link, "bean.h5link");
        // requireContext throws when the fragment is not attached, so a tap after detach fails
        // here.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(h5link, "resUrl");
        Intrinsics.checkNotNullParameter("", "title");
        Intent intent = new Intent(context, BBKWebActivity.class);
        // The title is the empty string, so this check is false and no title_name extra is set.
        if (!TextUtils.isEmpty("")) {
            intent.putExtra("title_name", "");
        }
        intent.putExtra("resUrl", h5link);
        intent.putExtra("enable_swipe_refresh", 0);
        context.startActivity(intent);
    }
}
