/*
 * Handles the routed file picker's result. It reads the "filePath" extra from the returned intent
 * and uploads that file into the activity's sectionId. When the path is missing or empty, it shows
 * the unsupported-file warning instead.
 */
package app.file.ui.listener;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.RouterResult;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.common.FileUtils;

public class FileChooseRouteCallback extends BiCallback.BiCallbackAdapter {
    public final FileChooseActivity activity;

    public FileChooseRouteCallback(FileChooseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull RouterResult routerResult, @NonNull Object o) {
        // The success payload is assumed to be an ActivityResult; any other type throws
        // ClassCastException.
        ActivityResult result = (ActivityResult) o;
        super.onSuccess(routerResult, result);
        Intent intent = result.intentCheckAndGet();
        // A null intent ends handling silently, with neither an upload nor a toast.
        if (intent != null) {
            String filePath = intent.getStringExtra("filePath");
            if (!TextUtils.isEmpty(filePath)) {
                activity.uploadFile(filePath, activity.sectionId);
            } else {
                ToastUtils.showToast(FileUtils.getString(R.string.support_file_warning1));
            }

        }
    }
}
