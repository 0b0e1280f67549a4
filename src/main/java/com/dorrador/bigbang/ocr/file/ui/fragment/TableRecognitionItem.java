/*
 * Shows one page's table recognition result in a WebView that loads a bundled HTML template, above
 * a picture pane that a draggable divider resizes. bindData decides between the empty notice and
 * the table, stores the result string as the WebView's tag, and loads the template the first time
 * and reloads it afterwards. The page script calls notifyOnfocus through the "jsBridge" interface,
 * which shows the keyboard only when this item's position is the one the host reports as focused.
 * onAttach requires the host context to implement FocusCallback, and initViews must run before
 * bindData.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.FormatWebViewClient;
import app.log2.Logger;
import com.dorrador.bigbang.ocr.file.views.DividerLineView;

public class TableRecognitionItem extends ScanFileItemFragment implements DividerLineView.OnDividerViewMOveListener {

    /**
     * 30 dp in pixels; changeLayout rejects any picture height below it.
     */
    public static final int MIN_TABLE_HEIGHT = AppUtils2.dpToPx(30.0F);
    public static final int MAX_TABLE_HEIGHT = AppUtils2.dpToPx(92.0F);
    /**
     * Zero means the pane has not been measured yet; changeLayout then takes the laid-out height
     * first.
     */
    public int currentPicHeight = 0;
    public boolean isTemplateLoaded = false;
    public FocusCallback resultHost;

    public View emptyView;
    public WebView tableWebView;
    public TextView emptyText;
    public ViewGroup picScrollView;
    public ViewGroup checkAreaView;
    /**
     * Upper bound for the picture pane; while it is 0 every resize is rejected, because any
     * candidate height is at least MIN_TABLE_HEIGHT, which is positive.
     */
    public int maxPicHeight;

    @Override
    public final int getLayoutId() {
        return R.layout.item_table_recognition;
    }

    @Override
    public final void bindData(ScanFile scanFile, boolean isCurrentPage) {
        ScanFile groupScanFile = this.scanFile;
        String excelResult = groupScanFile.getExcelResult();
        int code = groupScanFile.getTblErrorCode();
        // Both an empty result and the two-character JSON empty string `""` count as no table.
        // Error code 1 gives the no-table notice, any other nonzero code gives the no-algorithm
        // notice, and 0 leaves the text unchanged.
        if (TextUtils.isEmpty(excelResult) || "\"\"".equals(excelResult)) {
            if (code == 1) {
                emptyText.setText(getString(R.string.no_table_notice));
            } else if (code != 0) {
                emptyText.setText(getString(R.string.no_table_algorithm));
            }
            emptyView.setVisibility(View.VISIBLE);
            tableWebView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            tableWebView.setVisibility(View.VISIBLE);
            // The result is put on the tag before the load or reload that is meant to show it.
            tableWebView.setTag(excelResult);
            if (!isTemplateLoaded) {
                tableWebView.loadUrl("file:///android_asset/table_recognition_template.html");
                isTemplateLoaded = true;
            } else {
                tableWebView.reload();
            }
        }
    }

    @Override
    public final void initViews(ViewGroup rootView) {
        tableWebView = rootView.findViewById(R.id.web_view);
        // JavaScript must be on both for the template and for the jsBridge callback.
        tableWebView.getSettings().setJavaScriptEnabled(true); // 启用 JavaScript
        tableWebView.getSettings().setUseWideViewPort(true);
        tableWebView.getSettings().setLoadWithOverviewMode(true); // 内容自适应屏幕
        tableWebView.getSettings().setSupportZoom(true); // 支持缩放
        tableWebView.getSettings().setBuiltInZoomControls(true); // 显示缩放控件
        tableWebView.getSettings().setDisplayZoomControls(false); // 隐藏缩放按钮
        tableWebView.setInitialScale(100);
        tableWebView.setWebViewClient(new FormatWebViewClient(2));
        // 绑定 JSBridge 的 notifyOnfocus 方法到 JavaScript
        tableWebView.addJavascriptInterface(this, "jsBridge");

        emptyView = rootView.findViewById(R.id.empty_view);
        emptyText = rootView.findViewById(R.id.tv_empty);

        DividerLineView dividerLineView = rootView.findViewById(R.id.divider_line);
        dividerLineView.setOnDividerViewMOveListener(this);
        picScrollView = rootView.findViewById(R.id.nested_scrollView_pic);
        checkAreaView = rootView.findViewById(R.id.check_area);
        // 监听父布局变化
        checkAreaView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new TableLayoutListener(this));
        ImageView originalPicView = rootView.findViewById(R.id.original_pic);
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement FocusCallback, otherwise this cast throws
        // ClassCastException.
        resultHost = (FocusCallback) this.context;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Child views are removed before destroy so the WebView is released, and then the
        // container is emptied.
        tableWebView.removeAllViews();
        tableWebView.destroy();
        containerView.removeAllViews();
    }

    /**
     * A drag offset becomes a new picture height, with the fraction cut off toward zero. For
     * example, a height of 300 and an offset of -12.7 give 288. A result below MIN_TABLE_HEIGHT or
     * above maxPicHeight is ignored rather than clamped, which leaves the height unchanged.
     */
    @Override
    public final void changeLayout(float offsetY) {
        final int change = (int) offsetY;
        // Until the first resize, the picture keeps the height its layout gave it.
        if (currentPicHeight == 0) {
            currentPicHeight = picScrollView.getHeight();
        }
        int newHeight = currentPicHeight + change;
        if ((newHeight < MIN_TABLE_HEIGHT)) {
            return;
        }
        if ((newHeight > maxPicHeight)) {
            return;
        }
        currentPicHeight = newHeight;
        ViewGroup.LayoutParams scrollLayoutParams = picScrollView.getLayoutParams();
        scrollLayoutParams.height = currentPicHeight;
        picScrollView.setLayoutParams(scrollLayoutParams);
    }

    // JavaScript 调用的桥接方法
    @JavascriptInterface
    public void notifyOnfocus() {
        TextRecognitionResultEditActivity context = (TextRecognitionResultEditActivity) this.resultHost;
        int snappedPosition = context.getFocusedPosition();
        if (position == snappedPosition) {
            String tag = Logger.lineSeparator;
            InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(tableWebView, 0);
            }
        } else {
            String tag = Logger.lineSeparator;
            // When this page is not the focused one, the work is posted to the WebView's queue
            // instead of showing the keyboard.
            tableWebView.post(new FolderDispatchRunnable(this, 4));

        }
    }

    /**
     * The host that knows which table cell has the input focus.
     */
    public interface FocusCallback {
        /**
         * Returns the page position that notifyOnfocus compares with this item's position.
         */
        int getFocusedPosition();
    }
}

