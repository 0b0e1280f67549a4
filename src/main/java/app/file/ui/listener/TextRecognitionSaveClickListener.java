package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import app.scan.sync.task.ScanFileListSaveSubscriber;
import app.util2.AppUtils;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves the scan file list on the io scheduler and passes the result
 * to TextEditCompleteAction on the main thread.
 */
public final class TextRecognitionSaveClickListener implements View.OnClickListener {
    public final TextRecognitionResultEditActivity activity;

    public TextRecognitionSaveClickListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Subscribing on io keeps the save off the UI thread, so the click returns before saving
        // finishes.
        AppUtils.observeOnMain(Observable.create(new ScanFileListSaveSubscriber(activity.scanFiles)).subscribeOn(Schedulers.io()),
                "create<Boolean> { emitte\u2026dSchedulers.mainThread())").subscribe(new TextEditCompleteAction(activity));
    }
}
