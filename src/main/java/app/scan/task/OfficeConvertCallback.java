/*
 * Handles the network answer to a Word or PDF conversion request. Both outcomes first call
 * scheduleRefresh on the presenter. Success posts a WordOfPdfResultTask with the response body,
 * file type and tag to the heavy-work handler. Failure reports error 1005 with the server code and
 * message.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.file.store.TextConvertCallback;
import app.thread.HeavyworkThreadHolder;
import app.util.StringUtil;

public class OfficeConvertCallback implements TextConvertCallback {
    /**
     * File type number chosen by the caller, for example 1 for Word and 2 for PDF from
     * GenerateWordOrPdfTask. It is logged and passed on.
     */
    public final int fileType;
    public final OfficeFilePresenter presenter;
    public final String tag;

    public OfficeConvertCallback(OfficeFilePresenter officeFilePresenter, int i, String str) {
        this.presenter = officeFilePresenter;
        this.fileType = i;
        this.tag = str;
    }

    @Override
    public void onSuccess(int i, String str) {
        LogUtils.debug(presenter.tag, StringUtil.appendAndBuild(StringUtil.builderOf("generateOfficeFile("), this.fileType,
                ") network return success, code:", i));
        OfficeFilePresenter.scheduleRefresh(this.presenter);
        HeavyworkThreadHolder.getHandler().post(new WordOfPdfResultTask(this, str, this.fileType, this.tag));
    }

    @Override
    public void onFailure(int i, String str) {
        OfficeFilePresenter.scheduleRefresh(this.presenter);
        OfficeFilePresenter.reportGenerateFailure(this.presenter, this.fileType, 1005,
                StringUtil.concatWithTwoStrings("code:", i, ", msg:", str));
    }
}
