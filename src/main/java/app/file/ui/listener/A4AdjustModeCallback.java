/*
 * Answers the recognize-edit panel's buttons on the A4 adjust screen by changing state on the host
 * activity. Confirm and close both leave recognize mode and refresh the toolbar. Text and table
 * recognition share a sequence: show the fragment container, install a new empty result fragment,
 * leave recognize mode, bump the recognize counter, clear the shown flag, report a button event,
 * then hand files to the view model. The batch checkbox chooses between all files and only the
 * current card type's files. Only text recognition rebuilds selectedPositions.
 */
package app.file.ui.listener;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.util2.AppUtils;
import app.report.EventReporter;
import app.scan.crop.RecognizeEditPanel;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.ArrayList;
import java.util.Iterator;

public class A4AdjustModeCallback implements RecognizeEditPanel.RecognizeEditListener {
    public final A4AdjustActivity host;

    public A4AdjustModeCallback(A4AdjustActivity a4AdjustActivity) {
        this.host = a4AdjustActivity;
    }

    @Override
    public void onSure() {
        A4AdjustActivity activity = this.host;
        activity.exitRecognizeMode();
        this.host.updateToolbar();
    }

    @Override
    public void onTextRecognize() {
        // Read once up front: it picks the file set and becomes the "1"/"0" flag in the reported
        // event.
        boolean batchRecognize = AppUtils.isCheckBoxChecked(this.host.mBatchRecog);
        A4AdjustActivity activity = this.host;
        activity.recognizeType = "recognize";
        // The container may be null, so it is shown only when present.
        if (activity.mFragmentContainer != null) {
            activity.mFragmentContainer.setVisibility(View.VISIBLE);
        }
        A4AdjustActivity activity2 = this.host;
        FragmentManager fragmentManager = activity2.getSupportFragmentManager();
        ArrayList arrayList = new ArrayList();
        // The fragment starts from an empty list. The 5 here, against 6 in onExcelRecognize, is
        // the only argument that differs between the two paths.
        activity2.recognitionFragment = TableSlideRecognitionResultFragment.newInstance(fragmentManager, R.id.fragment_container, (ArrayList<ScanFile>) arrayList, null, 0, 5, true);
        this.host.updateToolbar();
        A4AdjustActivity activity3 = this.host;
        activity3.exitRecognizeMode();
        activity3.recognizeCount++;
        activity3.resultShown = false;
        // Cleared before refilling so positions from an earlier run do not build up.
        activity3.selectedPositions.clear();
        if (batchRecognize) {
            EventReporter.Companion.reportRepairBtn("textrec", String.valueOf(this.host.scanFiles.size()), "1");
            A4AdjustActivity activity4 = this.host;
            ((A4AdjustViewModel) activity4.viewModel).startRecognize(activity4.fileSelector.getAllFiles(), "recognize");
            // Batch mode marks every index, so three scan files give positions 0, 1 and 2.
            for (int i = 0; i < this.host.scanFiles.size(); i++) {
                this.host.selectedPositions.add(i);
            }
        } else {
            EventReporter.Companion.reportRepairBtn("textrec", String.valueOf(this.host.scanFiles.size()), "0");
            A4AdjustActivity activity4 = this.host;
            ArrayList files = activity4.fileSelector.getFilesByType(activity4.recognizeCardType);
            if (files != null) {
                Iterator iterator = files.iterator();
                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    A4AdjustActivity activity5 = this.host;
                    // Each file is mapped back to its index in scanFiles through indexOf, which
                    // gives the first matching position.
                    activity5.selectedPositions.add(activity5.scanFiles.indexOf((ScanFile) obj));
                }
            }
            // The file list is fetched again here instead of reusing files from above.
            A4AdjustActivity activity6 = this.host;
            ((A4AdjustViewModel) activity6.viewModel).startRecognize(activity6.fileSelector.getFilesByType(activity6.recognizeCardType), "recognize");
        }
    }

    @Override
    public void onExcelRecognize() {
        boolean batchRecognize = AppUtils.isCheckBoxChecked(this.host.mBatchRecog);
        A4AdjustActivity activity = this.host;
        activity.recognizeType = "table";
        if (activity.mFragmentContainer != null) {
            activity.mFragmentContainer.setVisibility(View.VISIBLE);
        }
        A4AdjustActivity activity2 = this.host;
        FragmentManager fragmentManager = activity2.getSupportFragmentManager();
        ArrayList arrayList = new ArrayList();
        activity2.recognitionFragment = TableSlideRecognitionResultFragment.newInstance(fragmentManager, R.id.fragment_container, (ArrayList<ScanFile>) arrayList, null, 0, 6, true);
        this.host.updateToolbar();
        A4AdjustActivity activity3 = this.host;
        activity3.exitRecognizeMode();
        // Unlike the text path, selectedPositions is neither cleared nor filled, so any earlier
        // selection remains.
        activity3.recognizeCount++;
        activity3.resultShown = false;
        if (batchRecognize) {
            EventReporter.Companion.reportRepairBtn("tablerec", String.valueOf(this.host.scanFiles.size()), "1");
            A4AdjustActivity activity4 = this.host;
            ((A4AdjustViewModel) activity4.viewModel).startRecognize(activity4.fileSelector.getAllFiles(), "table");
        } else {
            EventReporter.Companion.reportRepairBtn("tablerec", String.valueOf(this.host.scanFiles.size()), "0");
            A4AdjustActivity activity4 = this.host;
            ((A4AdjustViewModel) activity4.viewModel).startRecognize(activity4.fileSelector.getFilesByType(activity4.recognizeCardType), "table");
        }
    }

    /**
     * Behaves exactly like onSure: leave recognize mode, then refresh the toolbar.
     */
    @Override   // app.scan.crop.RecognizeEditPanel.RecognizeEditListener
    public void onRecognizeClose() {
        A4AdjustActivity activity = this.host;
        activity.exitRecognizeMode();
        this.host.updateToolbar();
    }
}
