/*
 * Receives the outcome of a Word conversion and routes it to one of three owners chosen by mode.
 * On failure it formats the callback's code and text, then hands that string, the stored errorCode
 * and the fixed value 1005 to the owner's failure reporter. For the presenter it first posts a
 * CheckDownloadTask, and for view models it also clears the loading flag. On success it wraps the
 * result string, errorCode and message in an OfficeResultTask with task mode 4, 8 or 9. That task
 * runs on the shared main handler for the presenter and through runInBackground for a view model.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import app.dao.WordConvertCallback;
import handler.MainHandler;
import app.log2.Logger;

/**
 * mode decides the type of target: 0 is OfficeFilePresenter, 1 is ScanFileListViewModel, any other
 * value is SlideRecognitionResultViewModel. A mismatch fails at the cast.
 */
public final class FileOperationCallback implements WordConvertCallback {

    /**
     * Passed unchanged both to the failure reporters and to each OfficeResultTask.
     */
    public final int errorCode;
    public final int mode;
    /**
     * Used only on success, where it becomes the fourth OfficeResultTask argument.
     */
    public final String message;
    public final Object target;


    public FileOperationCallback(String str, int errorCode, int mode, Object instance) {
        this.mode = mode;
        this.target = instance;
        this.errorCode = errorCode;
        this.message = str;
    }

    /**
     * The message is built from the callback's code and text, not from the stored errorCode, which
     * is passed alongside it.
     */
    @Override
    public void onFailed(int code, String str) {
        switch (this.mode) {
            default:
                // For example, code 3 with text "timeout" yields "code:3, msg:timeout".
                String errorMessage = "code:" + code + ", msg:" + str;
                SlideRecognitionResultViewModel viewModel =
                        (SlideRecognitionResultViewModel) this.target;
                SlideRecognitionResultViewModel.showConvertError(viewModel, this.errorCode, 1005, errorMessage);
                // postValue lets the loading flag be cleared from whatever thread calls onFailed.
                viewModel.loadingLiveData.postValue(false);
                break;
            case 1:
                String errorMsg = "code:" + code + ", msg:" + str;
                ScanFileListViewModel viewModel2 =
                        (ScanFileListViewModel) this.target;
                ScanFileListViewModel.reportOfficeFailure(viewModel2, this.errorCode, 1005, errorMsg);
                viewModel2.loadingLiveData.postValue(false);
                break;
            case 0:
                String msg = "code:" + code + ", msg:" + str;
                final OfficeFilePresenter folderPresenter = (OfficeFilePresenter) this.target;
                // The presenter gets the same CheckDownloadTask on failure as on success, posted
                // before the failure is reported.
                folderPresenter.mainHandler.post(
                        new CheckDownloadTask(folderPresenter, 0));
                OfficeFilePresenter.reportFailure(folderPresenter, this.errorCode, 1005, msg);
                break;
        }
    }


    /**
     * Each branch copies message and errorCode into the task at this moment, so later changes to
     * the owner do not affect it.
     */
    @Override
    public void onSuccess(int code, String str) {
        final Object target = this.target;
        switch (this.mode) {
            case 0:
                final OfficeFilePresenter folderPresenter = (OfficeFilePresenter) this.target;
                String TAG = folderPresenter.tag;
                String logTag = Logger.TAG;
                // Posted to the presenter's own handler, while the result task below goes to the
                // shared MainHandler.
                folderPresenter.mainHandler.post(new CheckDownloadTask(folderPresenter, 0));
                final String directory = this.message;
                final int errCode = this.errorCode;
                // Task mode 4 marks the presenter case, and the task receives this callback, so it
                // can reach the target again.
                MainHandler.get().post(new OfficeResultTask(this, str, errCode, directory, 4));
                break;
            case 1:
                // The view-model cases run their result task through runInBackground rather than
                // on the main handler.
                final String filePath = this.message;
                final int errCode2 = this.errorCode;
                ((ScanFileListViewModel) target).runInBackground(
                        new OfficeResultTask(this, str, errCode2, filePath, 8));
                break;
            default:
                // Any mode other than 0 or 1 is treated as the slide view model and uses task mode
                // 9.
                final String path = this.message;
                final int errCode3 = this.errorCode;
                ((SlideRecognitionResultViewModel) target).runInBackground(
                        new OfficeResultTask(this, str, errCode3, path, 9));
                break;
        }
    }

}
