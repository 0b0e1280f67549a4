package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import app.file.task.CopyAllTablesTask;

// flag 为 true 时对全部内容执行，否则只对当前下标执行
public class SlideRefreshRunnable implements Runnable {
    public final TextSlideRecognitionResultFragment f;
    public final boolean flag;

    public SlideRefreshRunnable(TextSlideRecognitionResultFragment fragment, boolean flag) {
        this.f = fragment;
        this.flag = flag;
    }
    @Override
    public void run() {
        // With flag set, all tables are copied through a background task; otherwise only the table
        // at currentPosition, read when run() executes, is copied.
        if (this.flag) {
            SlideRecognitionResultViewModel viewModel = (SlideRecognitionResultViewModel) this.f.viewModel;
            viewModel.postBackground(new CopyAllTablesTask(viewModel));
        } else {
            ((SlideRecognitionResultViewModel) this.f.viewModel).copyTable(this.f.currentPosition);
        }
    }
}
