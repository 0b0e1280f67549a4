// Stand-in for the vivo V5 web kernel SDK (no registry serves it): mirrors android.webkit.JsPromptResult, with com.vivo.v5.webkit.WebView for the view.
package com.vivo.v5.webkit;

import com.vivo.v5.interfaces.IJsPromptResult;

public class JsPromptResult extends JsResult {
    private final IJsPromptResult mPromptResult;

    public JsPromptResult(IJsPromptResult result) {
        super(result);
        mPromptResult = result;
    }

    public void confirm(String result) {
        if (mPromptResult != null) {
            mPromptResult.confirm(result);
        }
    }
}
