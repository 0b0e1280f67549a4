package com.dorrador.bigbang.ocr.file.ui.fragment;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import java.util.ArrayList;

/**
 * caseIndex chooses between sizing from the top layout, opening the share dialog for all files or
 * for the current file, and passing the file list to the callback.
 */
public final class ResultFragmentTask implements Runnable {
    public final int caseIndex;
    public final TextSlideRecognitionResultFragment fragment;

    public ResultFragmentTask(TextSlideRecognitionResultFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0: {
                TextSlideRecognitionResultFragment f0 = fragment;
                int measuredHeight = f0.mTopLayout.getMeasuredHeight();
                // The measured height is 0 before layout, so 80dp is used as the fallback slide
                // height.
                f0.setSlideHeight(measuredHeight <= 0 ? AppUtils.dpToPx(80f) : measuredHeight);
                break;
            }
            case 1: {
                // Multi-edit
                TextSlideRecognitionResultFragment f1 = fragment;
                // A new share handler is created on every run, and its Excel, PDF and image
                // sources are set before the dialog is shown.
                f1.exportTask = f1.createShareHandler();
                f1.exportTask.setExcelShare(f1.files, new TextSlideResultCallback(f1, 0));
                f1.exportTask.setPdfShare(new TextSlideResultCallback(f1, 1));
                f1.exportTask.setImageShare(f1.files);
                ShareHandler handler1 = f1.exportTask;
                handler1.setPreviewDataType(2);
                handler1.setExcelType("2");
                handler1.setSourceType("4");
                handler1.showShareDialog();
                f1.exportTask.setSlideStats(new FragmentPosition(f1, 0));
                break;
            }
            case 2: {
                // Single edit
                TextSlideRecognitionResultFragment f2 = fragment;
                ArrayList<ScanFile> scanList2 = new ArrayList<>();
                // Only the file at currentPosition is shared, so that position must be a valid
                // index into files.
                scanList2.add((ScanFile) f2.files.get(f2.currentPosition));
                f2.exportTask = f2.createShareHandler();
                f2.exportTask.setExcelShare(scanList2, new ResultEditCallback(f2, scanList2, 0));
                f2.exportTask.setPdfShare(new ResultEditCallback(f2, scanList2, 1));
                f2.exportTask.setImageShare(scanList2);
                ShareHandler handler2 = f2.exportTask;
                handler2.setPreviewDataType(2);
                handler2.setExcelType("1");
                handler2.setSourceType("4");
                handler2.showShareDialog();
                f2.exportTask.setSlideStats(new FragmentPosition(f2, 1));
                break;
            }
            default: {
                TextSlideRecognitionResultFragment f3 = fragment;
                TextResultActions c = f3.callback;
                // When no callback is attached, the list is not sent anywhere.
                if (c != null) {
                    c.setResults(f3.files);
                }
                break;
            }
        }
    }
}
