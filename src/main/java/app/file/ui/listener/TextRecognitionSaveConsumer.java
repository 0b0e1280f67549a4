/*
 * Completes the save of text recognition results: on each emission it refreshes the shown image
 * and the image list, then hides the loading dialog.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import io.reactivex.functions.Consumer;

public final class TextRecognitionSaveConsumer implements Consumer {
    public final /* synthetic */ TextRecognitionResultEditActivity activity;

    public /* synthetic */ TextRecognitionSaveConsumer(TextRecognitionResultEditActivity textRecognitionResultEditActivity) {
        this.activity = textRecognitionResultEditActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        TextRecognitionResultEditActivity textRecognitionResultEditActivity = this.activity;
        // The emitted Boolean is not inspected, so a false result refreshes and hides loading the
        // same way as true.
        Boolean bool = (Boolean) obj;
        textRecognitionResultEditActivity.onImageChanged();
        textRecognitionResultEditActivity.imageAdapter.notifyDataSetChanged();
        textRecognitionResultEditActivity.hideLoading();
    }
}
