/*
 * Saves the adjusted scan files when the save button is tapped. The save runs as an RxJava
 * Observable built from ScanFileListSaveSubscriber and subscribed on the IO scheduler. Its
 * completion is delivered on the main thread, where the observer reports events, clears the shared
 * timestamp, posts ClearDataEvent and closes the activity.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.util2.AppUtils;
import app.report.EventReporter;
import app.scan.sync.task.BooleanObserver;
import app.scan.sync.task.ScanFileListSaveSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class A4AdjustSaveClick implements View.OnClickListener {

    public final A4AdjustActivity activity;

    public A4AdjustSaveClick(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        ScanFileListSaveSubscriber scanFileListSaveSubscriber =
                new ScanFileListSaveSubscriber(activity.scanFiles);
        Observable.create(scanFileListSaveSubscriber).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BooleanObserver() {
            @Override
            public void finish() {
                // The rephoto_back event is reported only for the retake adjust type.
                if ("type_retake".equals(activity.adjustType)) {
                    EventReporter.instance.reportEvent("rephoto_back");
                }
                String scan_type = activity.getScanType();
                // The number of scan files, not a time, goes in as the first report argument;
                // three pages give "3".
                String scan_time = String.valueOf(activity.scanFiles.size());
                EventReporter.instance.reportScanResult(scan_time, scan_type, "3");
                // The timestamp is cleared only after the save completes, before the clear event
                // is posted and the screen closes.
                AppUtils.timestamp = 0;
                org.greenrobot.eventbus.EventBus.getDefault().post(new ClearDataEvent());
                A4AdjustSaveClick.this.activity.finish();
            }
        });
    }
}
