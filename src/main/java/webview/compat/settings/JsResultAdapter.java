package webview.compat.settings;

import android.webkit.JsResult;

import com.vivo.v5.interfaces.IJsResult;

/**
 * Hands a JS dialog answer on to the platform's JsResult.
 */
public class JsResultAdapter implements IJsResult {
    private final JsResult result;

    public JsResultAdapter(JsResult result) {
        this.result = result;
    }

    @Override
    public void cancel() {
        result.cancel();
    }

    @Override
    public void confirm() {
        result.confirm();
    }
}
