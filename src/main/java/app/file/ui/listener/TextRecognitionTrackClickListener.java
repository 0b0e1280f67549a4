/*
 * Passes each click on the text recognition screen to PluginAgent.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class TextRecognitionTrackClickListener implements View.OnClickListener {

    /**
     * The activity argument is accepted but neither stored nor used.
     */
    public TextRecognitionTrackClickListener(TextRecognitionResultEditActivity activity) {

    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
    }
}
