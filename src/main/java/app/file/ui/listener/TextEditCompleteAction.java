/*
 * Completion handler for the text recognition edit screen. Its finish override reports the edit
 * event with code "2", releases the document image processor when that service is available, and
 * closes the activity.
 */
package app.file.ui.listener;


import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.raltevel.api.DocumentImageProcessor;
import app.scan.sync.task.BooleanObserver;

public class TextEditCompleteAction extends BooleanObserver {
    public final TextRecognitionResultEditActivity activity;

    public TextEditCompleteAction(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    /**
     * reportEditEvent runs before the processor is released and the activity finishes; a missing
     * processor still lets the activity finish.
     */
    @Override
    public void finish() {
        TextRecognitionResultEditActivity activity = this.activity;

        activity.reportEditEvent("2");
        DocumentImageProcessor scanImageProcessorManager = ServiceManager.get(DocumentImageProcessor.class);
        if (scanImageProcessorManager != null) {
            scanImageProcessorManager.release();
        }

        activity.finish();
    }
}
