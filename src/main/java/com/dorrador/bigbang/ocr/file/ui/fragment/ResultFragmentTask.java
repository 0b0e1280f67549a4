/*
 * Carries out one of four actions on a TextSlideRecognitionResultFragment, chosen by caseIndex:
 * sizing the slide area from the top layout, opening the share dialog for all files, opening it
 * for the current file only, or handing all files to the fragment's callback. Both share cases
 * replace fragment.exportTask with a new handler from createShareHandler, configure it, show the
 * dialog and then set slide stats. Later callbacks such as ResultEditCallback read the handler set
 * up here.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import java.util.ArrayList;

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
                // A height of 0 or less means the layout has not been measured yet, so 80dp
                // converted to pixels is used instead.
                int measuredHeight = fragment.mTopLayout.getMeasuredHeight();
                fragment.setSlideHeight(measuredHeight <= 0 ? AppUtils.dpToPx(80f) : measuredHeight);
                break;
            }
            case 1: {
                // Multi-edit
                // A new share handler is created on every run, and its Excel, PDF and image
                // sources are set before the dialog is shown.
                fragment.exportTask = fragment.createShareHandler();
                fragment.exportTask.setExcelShare(fragment.files, new TextSlideResultCallback(fragment, 0));
                fragment.exportTask.setPdfShare(new TextSlideResultCallback(fragment, 1));
                fragment.exportTask.setImageShare(fragment.files);
                ShareHandler handler = fragment.exportTask;
                handler.setPreviewDataType(2);
                // Of the handler settings, only the Excel type differs from the single-file case:
                // "2" here and "1" there.
                handler.setExcelType("2");
                handler.setSourceType("4");
                handler.showShareDialog();
                fragment.exportTask.setSlideStats(new FragmentPosition(fragment, 0));
                break;
            }
            case 2: {
                // Single edit
                ArrayList<ScanFile> currentFiles = new ArrayList<>();
                // Only the page at currentPosition is shared, and ArrayList.get throws if that
                // index is outside the file list.
                currentFiles.add((ScanFile) fragment.files.get(fragment.currentPosition));
                fragment.exportTask = fragment.createShareHandler();
                // The same one-item list feeds the Excel, PDF and image sources, and
                // ResultEditCallback keeps it for building the PDF.
                fragment.exportTask.setExcelShare(currentFiles, new ResultEditCallback(fragment, currentFiles, 0));
                fragment.exportTask.setPdfShare(new ResultEditCallback(fragment, currentFiles, 1));
                fragment.exportTask.setImageShare(currentFiles);
                ShareHandler handler = fragment.exportTask;
                handler.setPreviewDataType(2);
                handler.setExcelType("1");
                handler.setSourceType("4");
                handler.showShareDialog();
                fragment.exportTask.setSlideStats(new FragmentPosition(fragment, 1));
                break;
            }
            default: {
                // Any other index passes the whole file list to the host callback, and with no
                // callback nothing happens.
                TextResultActions c = fragment.callback;
                if (c != null) {
                    c.setResults(fragment.files);
                }
                break;
            }
        }
    }
}
