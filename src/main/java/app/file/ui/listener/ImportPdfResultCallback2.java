/*
 * When the routed page returns, passes its result intent on as this activity's OK result and
 * closes the activity; with no intent the activity stays open.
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
 * BiCallback 结果回调
 */
public class ImportPdfResultCallback2 extends BiCallback.BiCallbackAdapter {
    public final ImportPdfActivity activity;

    public ImportPdfResultCallback2(ImportPdfActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull RouterResult result, @NonNull Object resultData) {
        // The cast requires resultData to be an ActivityResult; any other type throws
        // ClassCastException.
        ActivityResult activityResult = ((ActivityResult) resultData);
        super.onSuccess(result, activityResult);
        // Only a present intent is forwarded, so a result without data leaves the activity as it
        // was.
        Intent resultIntent = activityResult.intentCheckAndGet();
        if (resultIntent != null) {
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        }
    }
}
