/*
 * Handles the A4 adjust save button. It builds an Observable over the activity's scan files, runs
 * it on the IO scheduler, delivers its result on the main thread, and passes it to
 * A4AdjustFinishAction.
 */
package app.file.ui.listener;

import android.view.View;

import app.util2.AppUtils;
import app.scan.sync.task.ScanFileListSaveSubscriber;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class A4AdjustSaveClickListener implements View.OnClickListener {
    private final A4AdjustActivity activity;

    public A4AdjustSaveClickListener(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        A4AdjustActivity activity = this.activity;
        // Observable.create is cold: the save subscriber does no work until subscribe is called
        // below.
        Observable<Boolean> observable = Observable.create(new ScanFileListSaveSubscriber(activity.scanFiles));
        // Each click creates and subscribes a new Observable, so every tap runs the save
        // subscriber again.
        AppUtils.observeOnMain(observable.subscribeOn(Schedulers.io()), "create<Boolean> { emitte\u2026dSchedulers.mainThread())")
                .subscribe(new A4AdjustFinishAction(activity));
    }
}
