/*
 * Click handler that opens the file at a fixed path in an external viewer, or shows a "no file"
 * toast when the path is empty.
 */
package app.file.ui.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import app.util3.CommonUtils2;

import java.io.File;

public final class OpenFileClickListener implements View.OnClickListener {

    public final ScanCompleteActivity activity;
    public final String filePath;

    public OpenFileClickListener(ScanCompleteActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one leads to the toast
        // branch.
        if (!TextUtils.isEmpty(filePath)) {
            Intent intent = CommonUtils2.openFileIntent(ModuleApplication.getApplication(), new File(filePath));
            // The action is set to ACTION_VIEW here, replacing any action the helper put on the
            // intent.
            intent.setAction(Intent.ACTION_VIEW);
            activity.startActivity(intent);
        } else {
            ToastUtils.show(activity.getString(R.string.no_file));
        }
    }
}
