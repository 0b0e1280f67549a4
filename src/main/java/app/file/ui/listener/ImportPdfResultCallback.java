/*
 * Receives the routed activity result of the PDF import flow. It passes the result on as the
 * import screen's own OK result, then finishes that screen.
 */
package app.file.ui.listener;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.file.ui.activity.ImportPdfActivity;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.RouterResult;

/**
 * Callback for handling activity result from the PDF import activity.
 * Forwards the result back to the calling activity.
 */
public class ImportPdfResultCallback extends BiCallback.BiCallbackAdapter {
    public final ImportPdfActivity activity;

    public ImportPdfResultCallback(ImportPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull RouterResult result, @NonNull Object value) {
        // The parent handler runs first. The value is cast to ActivityResult, so any other type
        // throws here.
        super.onSuccess(result, (ActivityResult) value);
        Intent intent = ((ActivityResult) value).intentCheckAndGet();
        // With no intent, the screen stays open and no result is set.
        if (intent != null) {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
