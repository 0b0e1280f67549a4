package app.file.listener;

import app.file.share.task.ShareHandler;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

/**
 * Starts sharing the table texts under the export dialog's file name. The false last flag is the
 * only difference from DocxExportHost.
 */
public final class TableResultRefreshListener implements ShareHandler.ShareTaskStarter {

    public final TableSlideRecognitionResultFragment fragment;

    public TableResultRefreshListener(TableSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void start() {
        TableSlideRecognitionResultFragment fragment = this.fragment;
        ((SlideRecognitionResultViewModel) fragment.viewModel).shareContent(fragment.getShareTexts(), fragment.exportDialog.getFileName(), false);
    }
}
