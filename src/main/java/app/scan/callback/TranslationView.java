/*
 * View contract for translation screens. A presenter passes it whole-page translation data or a
 * single result, and toggles loading, progress, errors, tips and the edit state.
 */
package app.scan.callback;

import com.dorrador.bigbang.ocr.common.base.bean.PhotoTranslateTextBean;
import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import mvp.view.DialogView;

/**
 * 描述:翻译相关回调
 */
public interface TranslationView extends DialogView {
    void showTranslation(PhotoTranslateTextBean data, boolean translate, String folder, boolean translation, boolean flag, String name);

    void showSingleResult(SingleTranslationResult singleTranslationResult,String scanFile,boolean display);

    void hideTranslation();

    void setEditable(boolean editable);

    void setTitle(String string);

    /**
     * This is the only method here that returns a value; the caller reads the current ScanFile
     * from the view through it.
     */
    ScanFile getScanFile();

    void setLoading(boolean loading);

    void showTranslationResult(SingleTranslationResult result, String message, boolean success);

    void refresh();

    void showProgress();

    void hideProgress();

    void showError(String message);

    void showTip(String title, String message, boolean cancelable);
}
