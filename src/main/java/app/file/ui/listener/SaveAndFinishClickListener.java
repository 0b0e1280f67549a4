/*
 * On click, saves the recognized pages through ScanFileListSaveSubscriber on an IO thread. Back on
 * the main thread it reports edit event "3", posts ClearDataEvent on the default EventBus and
 * finishes the activity.
 */
package app.file.ui.listener;

import android.view.View;

import app.scan.sync.task.BooleanObserver;
import app.scan.sync.task.ScanFileListSaveSubscriber;

import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class SaveAndFinishClickListener implements View.OnClickListener {
    private final TextRecognitionResultEditActivity activity;

    public SaveAndFinishClickListener(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        ArrayList<ScanFile> mRecognizedPages = activity.scanFiles;
        // observeOn puts BooleanObserver's finish callback on the main thread, which finish() and
        // the EventBus post need. The anonymous observer holds the activity until that callback
        // runs.
        Observable.create(new ScanFileListSaveSubscriber(mRecognizedPages)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BooleanObserver() {
            @Override
            public void finish() {
                activity.reportEditEvent("3");
                EventBus.getDefault().post(new ClearDataEvent());
                activity.finish();
            }
        });
    }
}
