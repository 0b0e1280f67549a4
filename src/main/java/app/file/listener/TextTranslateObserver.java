/*
 * LiveData observer that loads each translation result into the fragment's translate dialog and
 * shows the dialog when it is not yet added. The dialog's source text and result fields are set on
 * every emission; its translation layout, when already present, is also bound at once.
 */
package app.file.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.file.ui.dialog.TranslateDialog;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.ui.view.TextTranslationLayout;

public final class TextTranslateObserver implements Observer {

    public final TextSlideRecognitionResultFragment fragment;

    public TextTranslateObserver(TextSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        TextSlideRecognitionResultFragment fragment = this.fragment;
        SingleTranslationResult result = (SingleTranslationResult) value;
        // translateDialog is used without a null check, so it must be set before any value
        // arrives.
        TranslateDialog dialog = fragment.translateDialog;
        String text = result.getContent();
        dialog.sourceText = text;
        dialog.translationResult = result;
        TextTranslationLayout layout = dialog.textTranslationLayout;
        // With no layout yet, only the dialog fields hold the new result.
        if (layout != null) {
            layout.bindResult(text, result);
        }
        // Checking isAdded keeps an already added dialog from being shown again, which
        // FragmentManager rejects with an exception.
        if (!fragment.translateDialog.isAdded()) {
            fragment.translateDialog.show(fragment.getChildFragmentManager(), "TranslateDialog");
        }
    }
}
