/*
 * Router result callback for the PDF import screen. When the returned result yields an intent, it
 * passes that intent back as RESULT_OK and finishes the activity; otherwise it does nothing beyond
 * the adapter's own onSuccess. Both type branches behave the same.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.RouterResult;

import java.io.IOException;

public final class ImportPdfResultCallback extends BiCallback.BiCallbackAdapter {
    public final int type;
    public final ImportPdfActivity activity;

    public ImportPdfResultCallback(ImportPdfActivity importPdfActivity, int type) {
        this.type = type;
        this.activity = importPdfActivity;
    }

    @Override
    public final void onSuccess(RouterResult routerResult, Object activityResult) {
        Activity activity;
        switch (this.type) {
            case 0: {
                // The adapter's onSuccess runs before the result is read. The cast assumes the
                // router always delivers an ActivityResult here.
                super.onSuccess(routerResult, (ActivityResult)activityResult);
                ActivityResult result = (ActivityResult)activityResult;
                Intent intent = result.intentCheckAndGet();
                // Without an intent the activity stays open and no result is set.
                if (intent != null) {
                    activity = this.activity;
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                }
                return;
            }

            default: {
                super.onSuccess(routerResult, (ActivityResult)activityResult);
                ActivityResult result = (ActivityResult)activityResult;
                Intent intent = result.intentCheckAndGet();
                if (intent != null) {
                    activity = this.activity;
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                return;
            }
        }
    }
}
