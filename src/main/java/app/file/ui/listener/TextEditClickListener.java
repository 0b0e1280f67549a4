/*
 * Click listener whose only effect is telling the plugin agent about the click; the activity
 * passed to the constructor is not kept.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class TextEditClickListener implements View.OnClickListener {
    public TextEditClickListener(TextRecognitionResultEditActivity textRecognitionResultEditActivity) {
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
    }
}
