// Stand-in for the vivo V5 web kernel SDK (no registry serves it): mirrors android.webkit.JsResult, with com.vivo.v5.webkit.WebView for the view.
package com.vivo.v5.webkit;

import com.vivo.v5.interfaces.IJsResult;

public class JsResult {
    private final IJsResult mResult;

    public JsResult(IJsResult result) {
        mResult = result;
    }

    public final void cancel() {
        if (mResult != null) {
            mResult.cancel();
        }
    }

    public final void confirm() {
        if (mResult != null) {
            mResult.confirm();
        }
    }
}
