/*
 * Reacts to the language and text actions of the photo translate language panel. Picking a
 * language pair shows a loading dialog, posts a translation of the result content, and stores the
 * new source language. The target action copies the text to the clipboard.
 */
package app.file.ui.listener;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;
import com.dorrador.bigbang.ocr.file.ui.view.LanguageSelectListener;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util2.AppUtils;
import app.report.EventReporter;

public class TranslationCallback implements LanguageSelectListener {
    public final PhotoTranslateActivity activity;
    public final SingleTranslationResult result;
    /**
     * One-slot holder shared with onSourceChanged; index 0 holds the current source language.
     */
    public final String[] sourceTexts;
    public final String[] targetTexts;

    public TranslationCallback(PhotoTranslateActivity activity, SingleTranslationResult result,
                               String[] sourceTexts, String[] targetTexts) {
        this.activity = activity;
        this.result = result;
        this.sourceTexts = sourceTexts;
        this.targetTexts = targetTexts;
    }

    @Override
    public void onSourceChanged(String text) {
        EventReporter.INSTANCE.reportBtnWithMapShare("export_trans", activity.buildPicIdParams());
        // Needs at least one entry in sourceTexts and two in targetTexts. The flag is whether
        // sourceTexts[0] and targetTexts[1] are equal.
        activity.startTranslateTask(text, TextUtils.equals(sourceTexts[0], targetTexts[1]));
    }

    @Override
    public void onLanguagePairSelected(String dst, String src) {
        activity.showLoadingDialog(FileUtils.getString(R.string.translating));
        // The destination is passed before the source, followed by a fixed mode argument of 1.
        activity.presenter.postTask(result.getContent(), dst, src, 1);
        // Stored after the request starts, so a later onSourceChanged compares against the newly chosen
        // src.
        sourceTexts[0] = src;
    }

    @Override
    public void onTargetChanged(String text) {
        EventReporter.INSTANCE.reportBtnWithMapShare("copy_trans", activity.buildPicIdParams());
        // Empty or null text only shows an error toast, and nothing is copied.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(activity.getString(R.string.recognize_copy_error_tip));
            return;
        }
        AppUtils.copyToClipboard(activity, text, FileUtils.getString(R.string.clip_success));
    }
}
