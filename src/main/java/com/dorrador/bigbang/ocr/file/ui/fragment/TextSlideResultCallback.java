/*
 * Serves the text slide result fragment as a completion, string and folder rename callback, with
 * the mode chosen at construction deciding what onComplete does. onResult passes a new name to a
 * file action handler that is created once and kept on the fragment, and that handler receives a
 * new instance of this class in mode 4. onRenamed copies the name to the export task, the fragment
 * and the fragment's callback, but only while an export task exists. In onComplete, mode 0 shows
 * loading and starts the share animation work off the calling thread, while any other mode builds
 * a PDF from the fragment's files. Both onComplete paths read the export task's default file name,
 * so that task must be set before onComplete runs.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.utils.FileActionHandler;
import com.dorrador.bigbang.ocr.file.utils.FolderRenameCallback;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;
import com.dorrador.bigbang.ocr.file.utils.StringCallback;
import com.dorrador.bigbang.ocr.file.viewmodel.ShareAnimationRunnable;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import app.settings.MultiTargetHandler;

import java.util.ArrayList;

public final class TextSlideResultCallback implements CompletionListener, StringCallback, FolderRenameCallback {
    /**
     * Only onComplete reads the mode: 0 takes the share animation path, and any other value,
     * including 4 from onResult, takes the PDF path.
     */
    public final int mode;
    public final TextSlideRecognitionResultFragment fragment;

    public TextSlideResultCallback(TextSlideRecognitionResultFragment textSlideRecognitionResultFragment, int i) {
        this.mode = i;
        this.fragment = textSlideRecognitionResultFragment;
    }


    @Override
    public void onRenamed(String str) {
        TextSlideRecognitionResultFragment fragment = this.fragment;
        ShareHandler shareHandler = fragment.exportTask;
        if (null != shareHandler) {
            shareHandler.setFileName2(str);
            // The folder name and the callback are updated only inside this check, so with no
            // export task a rename changes nothing here.
            fragment.folderName = str;
            if (fragment.callback != null) {
                fragment.callback.onFileNameChanged(str);
            }
        }

    }

    @Override
    public void onComplete() {
        TextSlideRecognitionResultFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                {
                    SlideRecognitionResultViewModel viewModel = (SlideRecognitionResultViewModel) fragment.viewModel;
                    String fileName = fragment.exportTask.getDefaultFileName();
                    // This path takes the file list from the view model, while the PDF path uses
                    // the fragment's own list.
                    ArrayList fileList = viewModel.files;
                    // Loading is switched on before the async work starts, so it shows before any
                    // result comes back.
                    viewModel.loadingState.setValue(Boolean.TRUE);
                    BaseViewModel.runAsync(new ShareAnimationRunnable(viewModel, fileList, 0, fileName));
                    return;
                }
            default:
                {
                    SlideRecognitionResultViewModel viewModel = (SlideRecognitionResultViewModel) fragment.viewModel;
                    ArrayList resultList = fragment.files;
                    String fileName = fragment.exportTask.getDefaultFileName();
                    // Builds the PDF with the export task's default file name; the string is passed
                    // through as the caller tag.
                    ShareHelper.getInstance()
                            .createPdf(resultList, fileName, new MultiTargetHandler(viewModel, 11), "TextRecognitionResultEditActivity");
                }
        }
    }

    @Override
    public void onResult(final String str) {
        TextSlideRecognitionResultFragment fragment = this.fragment;
        // Created on the first result and kept on the fragment, so later renames reuse the same
        // handler.
        if (fragment.fileActionHandler == null) {
            fragment.fileActionHandler = new FileActionHandler(fragment.context, fragment.folder, new TextSlideResultCallback(fragment, 4));
        }
        fragment.fileActionHandler.renameFolder(str);
    }
}
