/*
 * Opens the file at a fixed path in another app when the view is clicked. UploadHelper builds the
 * intent, and the intent is started only if the package manager of the handler's context finds an
 * activity for it; otherwise a toast says no app was found. A null or empty path shows the no-file
 * toast, and no intent is built.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper;

import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;

import java.io.File;

public final class OpenFileClickListener implements View.OnClickListener {
    public final ShareHandler handler;
    public final String path;

    public OpenFileClickListener(ShareHandler shareHandler, String path) {
        this.handler = shareHandler;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        ShareHandler handler = this.handler;
        String path = this.path;
        if (!TextUtils.isEmpty(path)) {
            Intent intent = UploadHelper.createOpenFileIntent(ModuleApplication.getApplication(), new File(path));
            // The action is set to VIEW after the intent is built, which overrides any action
            // UploadHelper set.
            intent.setAction("android.intent.action.VIEW");
            if (intent.resolveActivity(handler.getContext().getPackageManager()) == null) {
                ToastUtils.showToast(handler.getContext().getString(R.string.no_intent_select));
            } else {
                handler.getContext().startActivity(intent);
            }
        } else {
            ToastUtils.showToast(handler.getContext().getString(R.string.no_file));
        }
    }
}
