/*
 * Shows a scan's table recognition result in a WebView page. bindData picks one of two bundled
 * HTML templates from FoldUtils.isTableV2Template on the file's Excel result, then shows the web
 * view, an empty or error view, or a loading animation. A request code of 99 means recognition is
 * still pending, so it registers a TableRecognizeCallback with RecognitionNetUtils;
 * onRecognitionDone later stops the loading view and binds again. The page reaches this fragment
 * as jsBridge, and getHtml and blurEditor call JavaScript in it. Editor focus and a keyboard
 * listener, added in onResume and removed in onPause, drive the host's bottom area and the editor
 * blur.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.OpenSlideViewEvent;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.FormatWebViewClient;
import com.dorrador.bigbang.ocr.file.ui.adapter.SlideRecognitionResultPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import app.download.PolygonPathIterator;
import com.dorrador.bigbang.ocr.common.utils.KeyboardListener;
import app.log2.Logger;
import threading.FoldUtils;

public class SlideTableResultItem extends ScanFileItemFragment {
    public WebView webView;
    public boolean templateLoaded = false;
    public boolean hasFocus = false;
    public boolean pendingBlur = false; // 记录是否需要让编辑框失去焦点
    /**
     * Static, so the URL chosen by the most recent bindData is shared by every instance.
     */
    public static String templateUrl = "file:///android_asset/table_recognition_template2.html";
    public String tableData;
    public TextSlideRecognitionResultFragment textResultFragment;
    public TextRecognitionResultEditActivity editActivity;

    /**
     * Fragment re-creation uses this form, which starts on the V2 template; the three-argument
     * form leaves useV2Template false until bindData decides.
     */
    public SlideTableResultItem() {
        super();
        useV2Template = true;
        lastTableData = "";
    }

    public SlideTableResultItem(ScanFile file, int pos, SlideRecognitionResultPagerAdapter pagerAdapter) {
        super(file, pos, pagerAdapter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_slide_table_result;
    }

    @Override
    public final void bindData(ScanFile file, boolean isNetWork) {
        tableData = scanFile.getExcelResult();
        try {
            // If detection throws, the exception is swallowed and the earlier template choice
            // stays in place.
            boolean tableV2Template = FoldUtils.isTableV2Template(file.getExcelResult());
            if (!tableV2Template) {
                templateUrl = "file:///android_asset/table_recognition_template.html";
                useV2Template = false;
            } else {
                templateUrl = "file:///android_asset/table_recognition_template2.html";
                useV2Template = true;
            }
        } catch (Exception e) {
        }
        scanFile.getTblErrorCode();
        scanFile.getRequest();
        String tag = Logger.TAG;
        // The update button registers the same callback with mode 0; this path passes 1.
        if (scanFile.getRequest() == 99) {
            showLoading();
            RecognitionNetUtils.getInstance().addOnRequestCallback(new TableRecognizeCallback(this, 1));
        } else if (TextUtils.isEmpty(tableData) || "\"\"".equals(tableData)) {
            if (useV2Template) {
                errorView.setVisibility(View.VISIBLE);
                // Error code 3 shows the sync_server_tip text together with the update button,
                // 20028 hides the button and shows the file's own message, and any other code
                // leaves both as they were.
                if (scanFile.getTblErrorCode() == 3) {
                    updateDataText.setVisibility(View.VISIBLE);
                    errorHintText.setText(getString(R.string.sync_server_tip));
                } else if (scanFile.getTblErrorCode() == 20028) {
                    updateDataText.setVisibility(View.GONE);
                    errorHintText.setText(scanFile.getErrorMsg());
                }
            } else {
                emptyText.setText(getString(R.string.no_table_notice));
                emptyView.setVisibility(View.VISIBLE);
            }
            webView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.setTag(tableData);
            // 后面再插入新数据
            if (!templateLoaded) {
                // The template is loaded only once per fragment; later binds reload it, and
                // getTableData then returns the tableData assigned above.
                webView.loadUrl(templateUrl);
                templateLoaded = true;
            } else {
                webView.reload();
            }
        }
    }

    public boolean useV2Template;

    @Override
    public final void initViews(ViewGroup container) {
        webView = container.findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 设置是否出现缩放工具
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setInitialScale(100);
        webView.setWebViewClient(new FormatWebViewClient(1));
        // Exposes this fragment to page scripts as jsBridge; only methods marked
        // @JavascriptInterface can be called from them.
        webView.addJavascriptInterface(this, "jsBridge");
        webView.requestFocus();
        emptyView = container.findViewById(R.id.empty_view);
        errorView = container.findViewById(R.id.error_view);
        errorHintText = container.findViewById(R.id.tv_error_hint);
        emptyText = container.findViewById(R.id.tv_empty);
        loadingView = container.findViewById(R.id.loading_view);
        animationView = container.findViewById(R.id.animation_view);
        updateDataText = container.findViewById(R.id.tv_update_data);
        TextView init_updateData = container.findViewById(R.id.tv_update_data);
        init_updateData.setOnClickListener(view -> {
            if (scanFile == null) {
                return;
            }
            // Setting request 99 means any bindData that runs while it is still 99 shows loading
            // again instead of the empty or error view.
            scanFile.setRequest(99);
            updateDataText.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            showLoading();
            RecognitionNetUtils.getInstance().addOnRequestCallback(new TableRecognizeCallback(SlideTableResultItem.this, 0));
        });
        if (getActivity() instanceof TextRecognitionResultEditActivity)
            editActivity = (TextRecognitionResultEditActivity) getActivity();
    }

    public static void onRecognitionDone(SlideTableResultItem fragment) {
        // The loading state is hidden here because bindData itself never hides loadingView.
        fragment.animationView.cancelAnimation();
        fragment.loadingView.setVisibility(View.GONE);
        fragment.bindData(fragment.scanFile, true);
    }

    public TextView emptyText;
    public View emptyView;
    public View errorView;
    public TextView errorHintText;
    public View loadingView;
    public LottieAnimationView animationView;
    public TextView updateDataText;

    public final void showLoading() {
        // emptyView is not hidden here; the update button hides it itself before calling this.
        animationView.setAnimation("loading.json");
        animationView.playAnimation();
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public final void blurEditor() {
        // pendingBlur is set only by notifyOnfocus, so a keyboard that hides without editor focus
        // sends no script; clearing the flag first makes one focus give at most one blur call.
        if (!pendingBlur) return;
        String tag = Logger.TAG;
        pendingBlur = false;
        webView.evaluateJavascript("javascript:blurActive()", null);
    }

    public String lastTableData;

    @JavascriptInterface
    public String getTableData() {
        return tableData;
    }

    /**
     * Called by the page when its editor gains focus; this runs on the WebView's JavaScript
     * thread, which is why postFocusChange posts to the view before touching the hosts.
     */
    @JavascriptInterface
    public void notifyOnfocus() {
        OpenSlideViewEvent event = new OpenSlideViewEvent();
        EventBus.getDefault().post(event);
        hasFocus = true;
        pendingBlur = true;
        postFocusChange(false);
    }

    public final void getHtml(ValueCallback callback) {
        String tag = Logger.TAG;
        hasFocus = false;
        // The script's return value reaches the callback as a JSON-encoded value, so a string
        // result arrives quoted.
        webView.evaluateJavascript("javascript:getHTML()", callback);
    }

    public final void postFocusChange(boolean b) {
        // The flag goes to the edit activity's postFocusChange and to setBottomVisible on the text
        // fragment; each is skipped while its reference is null.
        webView.post(() -> {
            if (editActivity != null)
                editActivity.postFocusChange(b);
            if (textResultFragment != null) {
                textResultFragment.setBottomVisible(b);
            }
        });
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        webView.removeAllViews();
        webView.destroy();
        containerView.removeAllViews();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the listener added in onResume, so keyboard events reach blurEditor only
        // while this page is resumed.
        PolygonPathIterator.Companion.removeLayoutListener(getActivity());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume restores the bottom area by passing true.
        postFocusChange(true);
        PolygonPathIterator.Companion.addLayoutListener(getActivity(), new KeyboardListener() {
            @Override
            public void onKeyboardHidden(int height) {
                blurEditor();
            }

            @Override
            public void onKeyboardShown(int height) {
            }
        });
    }
}
