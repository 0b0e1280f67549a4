package app.modules.main.core.file.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.ui.activity.RecognizeResultActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/** "Look at the word file" button of the dialog shown after a word save: opens the saved file. */
public final class SaveTipsClickListener implements View.OnClickListener {
    public final RecognizeResultActivity activity;
    public final String phoneFilePath;

    public SaveTipsClickListener(RecognizeResultActivity activity, String phoneFilePath) {
        this.activity = activity;
        this.phoneFilePath = phoneFilePath;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(AppUtils2.getFileUri(activity, phoneFilePath), "application/msword");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
