/*
 * Back button of the paper erasure dialog. It reports an exit action with code "3", saves all scan
 * files on the io scheduler, then runs the activity's saved callback on the main thread.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity$showBackDialog$2$1;

import app.scan.sync.task.ScanFileListSaveSubscriber;
import app.util2.AppUtils;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class PaperErasureBackClickListener implements View.OnClickListener {
    public final PaperErasureActivity activity;

    public PaperErasureBackClickListener(PaperErasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.reportExitAction("3");
        ArrayList<ScanFile> scanFiles = activity.scanFiles;
        // The callback is built before the save starts and receives the Boolean save result
        // through ResultActionConsumer.
        PaperErasureActivity$showBackDialog$2$1 onSaved = new PaperErasureActivity$showBackDialog$2$1(activity);
        // Save the files on the io scheduler, then deliver the result on the main thread
        AppUtils.observeOnMain(Observable.create(new ScanFileListSaveSubscriber(scanFiles)).subscribeOn(Schedulers.io()),
                "create<Boolean> { emitte\u2026dSchedulers.mainThread())").subscribe(new ResultActionConsumer(onSaved));
    }
}
