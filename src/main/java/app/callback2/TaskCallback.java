package app.callback2;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.activity.importTo.GetTextActivity;
import com.dorrador.bigbang.ocr.activity.importTo.SaveToAppActivity;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback;
import com.dorrador.bigbang.ocr.common.net.uploader.TranslationCallback;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.person.ui.activity.FeedBackActivity;
import com.dorrador.bigbang.ocr.resource.R;
import com.xiaojinzi.component.support.Action;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.ui.view.LanguageSelectListener;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import java.util.ArrayList;

import app.settings.MultiTargetHandler;
import app.task.ImportLoadTask;
import app.task.TaskRunnable;

/**
 * One object for several callers; kind says what target and payload hold.
 * Kinds 1 and 2: the action run after the scanner route of an import (payload the imported
 * photo list, target the TaskRunnable that forwarded it): reports the count and closes the import
 * screen (1 GetTextActivity, 2 SaveToAppActivity).
 * Kind 9: holds the sticker-text controller (target) whose picture BackgroundTask type 4 loads.
 * Kind 10: the feedback upload's result (target FeedBackActivity, payload the picture list).
 * Kind 11: the translate dialog's callbacks (target TextSlideRecognitionResultFragment, payload the
 * text): a new language pair translates the same text again; Copy and Export take the translation.
 */
public final class TaskCallback implements Action, TranslationCallback, LanguageSelectListener {
    public final int kind;
    public Object target;
    public Object payload;
    public boolean flag;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    public TaskCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public TaskCallback(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public TaskCallback(int kind, Object payload, Object target, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        VCodeTracker.INSTANCE.reportSchemeExport(((ArrayList) this.payload).size(), "pic");
        TaskRunnable task = (TaskRunnable) this.target;
        switch (this.kind) {
            case 1:
                ImportLoadTask getTextTask = (ImportLoadTask) ((MultiTargetHandler) task.getPayload()).target;
                ((GetTextActivity) getTextTask.activity).finish();
                return;
            default:
                ImportLoadTask saveTask = (ImportLoadTask) ((ActivityDismissCallback) task.getPayload()).target;
                ((SaveToAppActivity) saveTask.activity).finish();
        }
    }

    @Override
    public void onFailure() {
        FeedBackActivity activity = (FeedBackActivity) this.target;
        activity.runOnUiThread(() -> {
            if (activity.getLoadingDialog() != null) {
                activity.getLoadingDialog().dismiss();
            }
            ToastUtils.showToast(activity.getString(R.string.person_feedback_fail));
        });
    }

    /** The feedback is in: the loading dialog closes, the user is thanked and the page closes. */
    @Override
    public void onSuccess(String result) {
        FeedBackActivity activity = (FeedBackActivity) this.target;
        activity.runOnUiThread(() -> {
            if (activity.getLoadingDialog() != null) {
                activity.getLoadingDialog().dismiss();
            }
            ToastUtils.showToast(activity.getString(R.string.person_feedback_success));
            activity.finish();
        });
    }

    @Override
    public void onProgress(long bytesWritten, long contentLength) {
    }

    @Override
    public void onLanguagePairSelected(String sourceCode, String targetCode) {
        TextSlideRecognitionResultFragment fragment = (TextSlideRecognitionResultFragment) this.target;
        ((SlideRecognitionResultViewModel) fragment.viewModel).translate((String) this.payload, sourceCode, targetCode, fragment.files);
    }

    /** Kind 11: the translate dialog's Export hands the translation to the export dialog, as the current page's. */
    @Override
    public void onSourceChanged(String code) {
        ((TextSlideRecognitionResultFragment) this.target).exportTextOrFile(4, 1, false);
    }

    /** Kind 11: the translate dialog's Copy puts the translation on the clipboard. */
    @Override
    public void onTargetChanged(String code) {
        TextSlideRecognitionResultFragment fragment = (TextSlideRecognitionResultFragment) this.target;
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(fragment.getString(R.string.recognize_copy_error_tip));
            return;
        }
        AppUtils2.copyToClipboard(fragment.context, code, AppUtils2.getStringRes(R.string.clip_success));
    }
}
