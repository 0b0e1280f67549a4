package webview.compat.settings;

import android.webkit.JsPromptResult;

import com.vivo.v5.interfaces.IJsPromptResult;

/**
 * Hands a JS prompt answer on to the platform's JsPromptResult.
 */
public final class JsPromptResultAdapter extends JsResultAdapter implements IJsPromptResult {
    private final JsPromptResult result;

    public JsPromptResultAdapter(JsPromptResult result) {
        super(result);
        this.result = result;
    }

    @Override
    public void confirm(String value) {
        result.confirm(value);
    }
}
