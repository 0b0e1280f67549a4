package app.modules.main.core.file.ui.activity;

import android.content.Intent;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.RecognizeResultActivity;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.RouterResult;

import java.util.ArrayList;

/**
 * Result of the edit screen the recognize result screen opens for cropping: the edited pages
 * come back as path_data_list and replace the shown ones.
 */
public final class DocEditResultCallback extends BiCallback.BiCallbackAdapter<ActivityResult> {
    public final RecognizeResultActivity activity;

    public DocEditResultCallback(RecognizeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RouterResult result, ActivityResult activityResult) {
        Intent data = activityResult == null ? null : activityResult.data;
        if (data == null) {
            return;
        }
        ArrayList<ScanFile> files = data.getParcelableArrayListExtra("path_data_list");
        if (files != null && !files.isEmpty()) {
            activity.scanFiles = files;
            activity.showScanFiles(files);
        }
    }
}
