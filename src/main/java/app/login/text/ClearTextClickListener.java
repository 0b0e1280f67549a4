/*
 * Click handler for the input's delete icon: it reports the click to PluginAgent, empties the edit
 * text, then hides the icon.
 */
package app.login.text;

import android.view.View;

import com.dorrador.bigbang.ocr.login.views.LoginInputLayout;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/**
 * 清除文字监听
 */
public class ClearTextClickListener implements View.OnClickListener {
    public final LoginInputLayout layout;

    public ClearTextClickListener(LoginInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        layout.editText.setText("");
        // Hidden at once because the field has just been emptied.
        layout.deleteImg.setVisibility(View.GONE);
    }
}
