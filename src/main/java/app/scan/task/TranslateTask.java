/*
 * Starts a translation request for an OfficeExportPresenter, or shows a no-network tip when
 * offline. When connected, it installs a TranslateCallback as the shared RecognitionClient's
 * listener and sets the presenter's current path to "translation_calling". It then records the
 * start time and sends the text with both language arguments under that same tag.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.protocol.TranslationRequest;

import app.common.FileUtils;
import app.util2.AppUtils;
import app.scan.file.business.ScanFileUtils;
import app.network.task.RecognitionClient;

import java.util.Objects;

public final class TranslateTask implements Runnable {
    /**
     * The local names in run differ from these fields. text goes to sendTranslation as the second
     * argument, targetLanguage as the third and forcedLanguages as the fourth. actionType only
     * reaches the callback.
     */
    public TranslateTask(OfficeExportPresenter appService2, String text, int actionType, String targetLanguage,
            String forcedLanguages) {
        this.presenter = appService2;
        this.text = text;
        this.actionType = actionType;
        this.targetLanguage = targetLanguage;
        this.forcedLanguages = forcedLanguages;
    }

    @Override
    public final void run() {
        OfficeExportPresenter callback = this.presenter;
        String serviceId = this.text;
        int actionType = this.actionType;
        String tag = this.targetLanguage;
        String invokerTag = this.forcedLanguages;
        Objects.requireNonNull(callback);
        if (!ScanFileUtils.isNetworkConnected(AppUtils.application.getApplicationContext())) {
            // Offline, no listener, path or start time is changed.
            callback.view.showTip(null, FileUtils.getStringRes(R.string.sync_no_net_tip), false);
        } else {
            // Replaces whatever listener the singleton held, and it is set before the request is
            // sent.
            RecognitionClient.getInstance().listener = new TranslateCallback(callback, serviceId, actionType);
            callback.currentPath = "translation_calling";
            // currentPath takes the tag while the same tag is removed from activeTags. The string
            // matches the request tag passed below.
            callback.activeTags.remove("translation_calling");
            // Taken just before sending, so the stored time marks the start of this request.
            callback.startTime = System.currentTimeMillis();
            TranslationRequest request = new TranslationRequest();
            RecognitionClient.getInstance().sendTranslation(request.getUrl(), serviceId, tag, invokerTag, "translation_calling");
        }
    }

    public final int actionType;
    public final OfficeExportPresenter presenter;
    public final String text;
    public final String targetLanguage;
    public final String forcedLanguages;
}
