/*
 * Starts a translation of a source text from one language to another. It sets the view model's
 * status to the translation_calling tag, removes that tag from cancelledTags and records the start
 * time. It then sends the text through RecognitionClient under the same tag.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.protocol.TranslationRequest;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import app.network.task.RecognitionClient;

public final class TranslationTask implements Runnable {
    // Parameters
    public final SlideRecognitionResultViewModel viewModel;
    public final String sourceText;
    public final String sourceLang;
    public final String targetLang;

    // Constructor to initialize parameters
    public TranslationTask(SlideRecognitionResultViewModel viewModel, String sourceText, String sourceLang, String targetLang) {
        this.viewModel = viewModel;
        this.sourceText = sourceText;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
    }

    @Override
    public final void run() {
        String t = "translation_calling";
        viewModel.translationStatus = t;
        // Removing the tag before sending clears any earlier cancel of that tag ahead of the new
        // request.
        viewModel.cancelledTags.remove(t);
        viewModel.startTime = System.currentTimeMillis();
        TranslationRequest tr = new TranslationRequest();
        // The TranslationRequest is built only to supply the endpoint URL.
        RecognitionClient.getInstance().sendTranslation(tr.getUrl(), sourceText, sourceLang, targetLang, "translation_calling");
    }
}
