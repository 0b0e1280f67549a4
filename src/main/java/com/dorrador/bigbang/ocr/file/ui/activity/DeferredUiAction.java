/*
 * Holds one of three deferred UI actions, chosen by caseIndex, with the flag as its only argument.
 * Case 0 applies the color choice to all pages. Case 1 copies tables from the slide recognition
 * fragment. Any other index shows or hides the photo picker's loading dialog. target must be of
 * the type its case casts it to.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Dialog;
import android.util.Log;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;
import com.dorrador.bigbang.ocr.file.viewmodel.ViewModelTask;

import java.util.ArrayList;

public final class DeferredUiAction implements Runnable {
    public final Object target;
    public final int caseIndex;
    public final boolean flag;

    public DeferredUiAction(Object target, int caseIndex, boolean flag) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                // The flag is handed straight to applyColorToAll.
                ColorAdjustActivity.applyColorToAll((ColorAdjustActivity) this.target, this.flag);
                break;
            case 1:
                boolean value = this.flag;
                TextSlideRecognitionResultFragment fragment = (TextSlideRecognitionResultFragment) this.target;
                // In case 1, a true flag copies every table, and a false flag copies only the
                // table of the file at the fragment's currentPosition.
                if (value) {
                    SlideRecognitionResultViewModel model = (SlideRecognitionResultViewModel) fragment.viewModel;
                    BaseViewModel.runOnMainThread(() -> model.copyAllTables());
                } else {
                    SlideRecognitionResultViewModel viewModel = (SlideRecognitionResultViewModel) fragment.viewModel;
                    int position = fragment.currentPosition;
                    ScanFile file = null;
                    ArrayList list = viewModel.files;
                    // The bounds check turns a null list or an out-of-range position into a null
                    // file, which is logged instead of thrown. For example, position 3 with 3
                    // files gives null.
                    if (list != null && position >= 0 && position < list.size()) {
                        file = (ScanFile) viewModel.files.get(position);
                    }

                    if (file == null) {
                        Log.e("Slide", "copyTable get null file");
                    } else {
                        final ScanFile copyFile = file;
                        // Both copy paths post their work through runOnMainThread rather than
                        // calling the view model directly.
                        BaseViewModel.runOnMainThread(() -> viewModel.copyTable(copyFile));
                    }
                }
                break;
            default:
                EasyPhotosActivity activity = (EasyPhotosActivity) this.target;
                // Nothing happens while the activity is finishing, or when it has no loading
                // dialog.
                if (!activity.isFinishing()) {
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null) {
                        // A false flag always dismisses. A true flag shows the dialog only if it
                        // is hidden, and leaves it showing if it is already showing.
                        if (!this.flag) {
                            activity.loadingDialog.dismiss();
                        } else if (!dialog.isShowing()) {
                            activity.loadingDialog.show();
                        }
                    }
                }
        }
    }
}
