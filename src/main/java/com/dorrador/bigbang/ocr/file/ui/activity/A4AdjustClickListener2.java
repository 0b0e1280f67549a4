/*
 * Handles three kinds of events for the A4 adjust screen in one object: page swipes in the pager,
 * cancel requests, and taps on the colour list. All three read and write fields of the shared
 * A4AdjustActivity and its A4AdjustViewModel rather than keeping their own state. A page swipe
 * updates the page-position LiveData, re-derives the current file group, keeps the table result
 * fragment aligned with that group, and applies a pending colour to the newly shown group. A
 * cancel sets cancel flags and drops tagged network requests, or re-runs the view model on the
 * current files, depending on the type given at construction. A colour tap is debounced and then
 * either selected directly or routed through ScanFileUtils first.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.ui2.CancelListener;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.OnItemClickListener;
import com.dorrador.bigbang.ocr.file.ui.callback.PageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class A4AdjustClickListener2 implements CancelListener, OnItemClickListener, PageChangeListener {
    /**
     * Only onCancel reads this: 0 takes the cancel-flag path, and any other value re-runs the view
     * model on the current files. onPageSelected and onItemClick ignore it.
     */
    public final int type;
    public final A4AdjustActivity activity;

    public A4AdjustClickListener2(A4AdjustActivity a4AdjustActivity, int type) {
        this.type = type;
        this.activity = a4AdjustActivity;
    }

    @Override // com.dorrador.bigbang.ocr.file.ui.callback.PageChangeListener
    public void onPageSelected(int i, View view) {
        A4AdjustActivity a4AdjustActivity = this.activity;
        // The position type is posted only when moving to a higher index. Swiping back, for
        // example from selectedPosition 2 to i = 1, leaves the previous value in place.
        if (i > a4AdjustActivity.selectedPosition) {
            A4AdjustViewModel a4AdjustViewModel = (A4AdjustViewModel)a4AdjustActivity.viewModel;
            ArrayList scanFiles = a4AdjustActivity.scanFiles;
            if (scanFiles != null) {
                int size = scanFiles.size();
                MutableLiveData pagePositionType = a4AdjustViewModel.pagePositionType;
                // "0": first page, "1": middle page, "2": last or only page
                if (size > 1) {
                    // Worked example with 3 files: i = 0 posts "0", i = 1 posts "1", and i = 2
                    // posts "2". With a single file the else branch below always posts "2".
                    if (i == 0) {
                        pagePositionType.postValue("0");
                    } else if (i == scanFiles.size() - 1) {
                        pagePositionType.postValue("2");
                    } else {
                        pagePositionType.postValue("1");
                    }
                } else {
                    pagePositionType.postValue("2");
                }
            }
        }
        // This is stored only after the comparison above, so that comparison sees the page that
        // was selected before this swipe.
        a4AdjustActivity.selectedPosition = i;
        // For view type 2 the pager index is used directly as the group index. For other view
        // types the activity's getCurrentPosition decides, so the two indexes can differ.
        if (a4AdjustActivity.pagerAdapter.getItemViewType(i) == 2) {
            a4AdjustActivity.currentIndex = i;
        } else {
            a4AdjustActivity.currentIndex = a4AdjustActivity.getCurrentPosition();
        }
        // This runs after currentIndex is set, so the refresh reads the new group.
        a4AdjustActivity.refreshCurrentFile();
        // Syncing the table fragment needs both the fragment and appendedFiles; if either is null
        // the whole step is skipped.
        if (!(a4AdjustActivity.tableFragment == null || a4AdjustActivity.appendedFiles == null)) {
            ArrayList<ScanFile> files = a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex);
            ArrayList arrayList = new ArrayList();
            Iterator<ScanFile> it = files.iterator();
            while (it.hasNext()) {
                // Each file of the current group is looked up in appendedFiles. Files not present
                // give -1 and are dropped, so arrayList holds only valid positions, in group
                // order.
                int indexOf = a4AdjustActivity.appendedFiles.indexOf(it.next());
                if (indexOf >= 0 && indexOf < a4AdjustActivity.appendedFiles.size()) {
                    arrayList.add(Integer.valueOf(indexOf));
                }
            }
            if (!arrayList.isEmpty()) {
                TableSlideRecognitionResultFragment recognitionResultFragment = a4AdjustActivity.tableFragment;
                recognitionResultFragment.getClass();
                // Move to the first index only when none of the indexes is already the shown one
                boolean alreadyShown = false;
                Iterator indexIterator = arrayList.iterator();
                while (indexIterator.hasNext()) {
                    int index = (Integer) indexIterator.next();
                    // The fragment is left where it is if any of the group's positions is already
                    // its current position and lies within its scanFiles.
                    if (index >= 0 && index < recognitionResultFragment.scanFiles.size() && index == recognitionResultFragment.currentPosition) {
                        alreadyShown = true;
                        break;
                    }
                }
                if (!alreadyShown) {
                    int firstIndex = (Integer) arrayList.get(0);
                    if (firstIndex != recognitionResultFragment.currentPosition && firstIndex >= 0 && firstIndex < recognitionResultFragment.scanFiles.size()) {
                        // displayMode takes the one-based index, while movePage takes a relative
                        // offset. Example: currentPosition 1 and firstIndex 4 give displayMode 5
                        // and movePage(3, false).
                        recognitionResultFragment.displayMode = firstIndex + 1;
                        recognitionResultFragment.movePage(firstIndex - recognitionResultFragment.currentPosition, false);
                    }
                }
            } else {
                // None of the current group's files are in appendedFiles, so the panel is shown
                // instead of moving the fragment.
                a4AdjustActivity.tableFragment.showPanel();
            }
        }
        // Colour is applied lazily, using the pager index i rather than currentIndex. It happens
        // only when group i exists, holds at least one file, and its first file's applyColorStatus
        // is 0; that first file's colour is then applied to the whole group.
        if (a4AdjustActivity.fileList.size2() > i && a4AdjustActivity.fileList.getFiles(i) != null && a4AdjustActivity.fileList.getFiles(i).size() > 0 && ((ScanFile) a4AdjustActivity.fileList.getFiles(i).get(0)).getApplyColorStatus() == 0) {
            ((A4AdjustViewModel)a4AdjustActivity.viewModel).applyColorToFiles(((ScanFile) a4AdjustActivity.fileList.getFiles(i).get(0)).getColor(), a4AdjustActivity.fileList.getFiles(i), null, i, a4AdjustActivity.batchApply);
        }
    }

    @Override // app.ui2.CancelListener
    public void onCancel() {
        A4AdjustActivity a4AdjustActivity = this.activity;
        // Case 1 and the default branch are identical.
        switch (this.type) {
            case 0: {
                // Flags are set on both the activity and the view model, and requests tagged
                // "a4_color_filter_activity_tag" are cancelled through RecognitionNetUtils.
                a4AdjustActivity.recognitionCancelled = true;
                A4AdjustViewModel a4AdjustViewModel = (A4AdjustViewModel)a4AdjustActivity.viewModel;
                a4AdjustViewModel.getClass();
                a4AdjustViewModel.cancelled = true;
                RecognitionNetUtils recognitionNetUtils = RecognitionNetUtils.getInstance();
                recognitionNetUtils.cancelTag("a4_color_filter_activity_tag");
                return;
            }
            case 1: {
                ((A4AdjustViewModel)a4AdjustActivity.viewModel).runForFiles(a4AdjustActivity.fileList.getFiles(a4AdjustActivity.getCurrentPosition()));
                return;
            }
            default: {
                ((A4AdjustViewModel)a4AdjustActivity.viewModel).runForFiles(a4AdjustActivity.fileList.getFiles(a4AdjustActivity.getCurrentPosition()));
                return;
            }
        }
    }

    @Override // com.dorrador.bigbang.ocr.file.ui.adapter.OnItemClickListener
    public void onItemClick(int i) {
        A4AdjustActivity a4AdjustActivity = this.activity;
        // A tap that isFastClick(500L) reports as too fast is ignored completely.
        if (!ClickUtils2.isFastClick(500L)) {
            // Colour value 6 does not select at once: it calls
            // ScanFileUtils.runWithServiceCallback with code 9 and an ActivityRunnable carrying i.
            // Every other colour calls selectColor(i) directly.
            if (((ColorItemBean) a4AdjustActivity.colorItems.get(i)).getColor() == 6) {
                app.scan.file.business.ScanFileUtils.runWithServiceCallback(a4AdjustActivity, 9, new ActivityRunnable(i, 0, a4AdjustActivity));
            } else {
                a4AdjustActivity.selectColor(i);
            }
        }
    }
}
