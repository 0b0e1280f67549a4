/*
 * Previews each ScanFile's table result in its own WebView by loading an HTML template from the
 * app's assets. The result string is attached to the WebView as its tag, and the holder is exposed
 * to the page's JavaScript as jsBridge. loadedFlags records which positions have already loaded
 * the template, so later binds reload instead of loading the asset again. scanFiles and
 * loadedFlags must be set before any non-empty result is bound.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

/**
 * 分享excel预览
 */
public class ShareExcelPreviewAdapter extends RecyclerView.Adapter {

    /**
     * Pages to preview; null counts as empty in getItemCount.
     */
    public List<ScanFile> scanFiles;
    /**
     * Position to "template already loaded" flag; positions never put read as false.
     */
    public SparseBooleanArray loadedFlags;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_page_share_excel_preview, parent, false);
        WebViewHolder webViewHolder = new WebViewHolder(itemView);
        WebView webView = itemView.findViewById(R.id.web_view);
        webViewHolder.webView = webView;
        // Wide viewport plus overview mode fit the page to the WebView width, and pinch zoom works
        // without on-screen zoom buttons.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Starts at 100% scale, not the WebView's default scale.
        webView.setInitialScale(100);
        webView.setWebViewClient(new FormatWebViewClient(0));
        // Makes the holder's @JavascriptInterface methods reachable from page scripts as
        // window.jsBridge; this needs JavaScript, which is enabled above.
        webView.addJavascriptInterface(webViewHolder, "jsBridge");
        return webViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WebViewHolder webViewHolder = (WebViewHolder) holder;
        ScanFile scanFile = scanFiles.get(position);
        String excelResult = scanFile.getExcelResult();
        if (TextUtils.isEmpty(excelResult)) {
            // An empty or null result hides the WebView and loads nothing.
            webViewHolder.webView.setVisibility(View.GONE);
        } else {
            webViewHolder.webView.setVisibility(View.VISIBLE);
            WebView webView = webViewHolder.webView;
            // The result reaches the WebView only through this tag, set before loading or
            // reloading the page.
            webView.setTag(excelResult);
            // The first bind of a position, or a bind into a WebView that has not loaded anything
            // yet, loads the template asset; other binds only reload.
            if (!loadedFlags.get(position) || webView.getUrl() == null) {
                webView.loadUrl("file:///android_asset/share_preview_table_recognition_template.html");
                loadedFlags.put(position, true);
            } else {
                // Reload re-runs the template page that is already loaded rather than requesting
                // the asset URL again.
                webView.reload();
            }
        }
    }

    @Override
    public final int getItemCount() {
        return scanFiles == null ? 0 : scanFiles.size();
    }
}
