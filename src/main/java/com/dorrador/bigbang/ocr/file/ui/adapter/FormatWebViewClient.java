/*
 * Loads recognition result pages into a WebView and fills them once loading ends. Navigation
 * always stays inside the same view. When a page finishes, the JSON string kept in the view's tag
 * is turned into a JavaScript call to formatData. Type 1 also supports a table template page,
 * which gets initData instead, and it adds bottom padding to the body.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

public final class FormatWebViewClient extends WebViewClient {
    public final int type;

    public FormatWebViewClient(int type) {
        this.type = type;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every type reloads the URL in the same WebView and returns true, so the host app never
        // handles the navigation itself.
        switch (type) {
            case 0: {
                if (view != null) {
                    view.loadUrl(url);
                }
                break;
            }
            case 1: {
                if (view != null) {
                    view.loadUrl(url);
                }
                break;
            }
            default: {
                if (view != null) {
                    view.loadUrl(url);
                }
                break;
            }
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (type) {
            case 0: {
                super.onPageFinished(view, url);
                // Only a String tag is read, and an empty one is skipped.
                if (view.getTag() instanceof String) {
                    String json = (String) view.getTag();
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            // Replaces the two-character sequence backslash plus n with a break
                            // tag. For example, the text a\nb becomes a<br>b.
                            json = json.replace("\\n", "<br>");
                            // The JSONObject prints as a JSON literal inside the call. Malformed
                            // JSON throws, the exception is swallowed, and the page is left
                            // unformatted.
                            view.evaluateJavascript("javascript:formatData(" + new JSONObject(json) + ")", null);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 1: {
                super.onPageFinished(view, url);
                if (view.getTag() instanceof String) {
                    String json = (String) view.getTag();
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            // For the table_recognition_template2 page, initData is called without
                            // the JSON.
                            if (url.contains("table_recognition_template2")) {
                                view.evaluateJavascript("javascript:initData()", null);
                            } else {
                                json = json.replace("\\n", "<br>");
                                view.evaluateJavascript("javascript:formatData(" + new JSONObject(json) + ")", null);
                            }
                            // Runs after either call. The trailing void 0 makes the javascript:
                            // URL return undefined, so the page content is not replaced.
                            view.loadUrl("javascript:document.body.style.paddingBottom=\"16px\"; void 0");
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            }
            // Any type other than 1 behaves the same as type 0.
            default: {
                super.onPageFinished(view, url);
                if (view.getTag() instanceof String) {
                    String json = (String) view.getTag();
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            json = json.replace("\\n", "<br>");
                            view.evaluateJavascript("javascript:formatData(" + new JSONObject(json) + ")", null);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            }
        }
    }
}
