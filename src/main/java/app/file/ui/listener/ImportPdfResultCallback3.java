/*
 * Takes the result of a launched activity and, when that result carries an Intent, passes it on as
 * this PDF import screen's own OK result and closes the screen.
 */
package app.file.ui.listener;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ImportPdfActivity;

import java.util.Objects;

public final class ImportPdfResultCallback3 implements ActivityResultCallback {
    public final /* synthetic */ ImportPdfActivity activity;

    public /* synthetic */ ImportPdfResultCallback3(ImportPdfActivity importPdfActivity) {
        this.activity = importPdfActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ImportPdfActivity importPdfActivity = this.activity;
        Intent intent = (Intent) obj;
        Objects.requireNonNull(importPdfActivity);
        LogUtils.print("\u6253\u5370 \u8fd4\u56de ");
        // The incoming result code is never checked: any non-null Intent is forwarded as
        // RESULT_OK, while a null one leaves the screen open.
        if (intent != null) {
            importPdfActivity.setResult(Activity.RESULT_OK, intent);
            importPdfActivity.finish();
        }
    }
}
