package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import java.util.ArrayList;

import app.settings.MultiTargetHandler;

/**
 * Share callbacks for a single file. Index 0 exports the shared texts as a Word file through the
 * view model, and any other index builds a PDF from the captured list.
 */
public final class ResultEditCallback implements CompletionListener {
    public final int caseIndex;
    public final TextSlideRecognitionResultFragment fragment;
    public final ArrayList list;

    public ResultEditCallback(TextSlideRecognitionResultFragment fragment, ArrayList list, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void onComplete() {
        switch (caseIndex) {
            case 0: {
                SlideRecognitionResultViewModel vm = (SlideRecognitionResultViewModel) fragment.viewModel;
                String uri = fragment.exportTask.getDefaultFileName();
                // The texts the export dialog shares become the Word file's paragraphs.
                vm.shareContent(uri, fragment.exportTask.getShareTexts(), true);
                break;
            }
            default: {
                SlideRecognitionResultViewModel vm = (SlideRecognitionResultViewModel) fragment.viewModel;
                String uri = fragment.exportTask.getDefaultFileName();
                // The PDF name comes from the export task, so exportTask must already be set when
                // this runs.
                ShareHelper.getInstance().createPdf(this.list, uri,
                        new MultiTargetHandler(vm, 11), "TextRecognitionResultEditActivity");
                break;
            }
        }
    }
}
