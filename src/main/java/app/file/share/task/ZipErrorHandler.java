/*
 * Error path of the zip share stream: it prints and logs the throwable, closes the archive streams
 * when the zip stream is non-null, and tells the progress listener the operation has finished.
 * Unlike the completion path, it does not rename or share the file and sends no final progress
 * count.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipOutputStream;

public final class ZipErrorHandler implements Consumer {
    public final ShareHandler handler;
    public final ZipOutputStream zipStream;
    public final CheckedOutputStream checkedStream;

    public ZipErrorHandler(ShareHandler shareHandler, ZipOutputStream zipOutputStream, CheckedOutputStream checkedOutputStream) {
        this.handler = shareHandler;
        this.zipStream = zipOutputStream;
        this.checkedStream = checkedOutputStream;
    }


    @Override
    public final void accept(Object obj) {
        ShareHandler handler = this.handler;
        ZipOutputStream zipStream = this.zipStream;
        CheckedOutputStream checkedStream = this.checkedStream;
        Throwable throwable = (Throwable) obj;
        throwable.printStackTrace();
        LogUtils.error(throwable.getMessage());
        if (zipStream != null) {
            try {
                // The zip stream is closed first so it finishes writing into the checked stream.
                // Close errors are printed and ignored so that onFinish is still reached.
                zipStream.close();
                checkedStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        OperationListener listener = handler.getProgressCallback();
        if (listener != null) {
            listener.onFinish();
        }
    }
}
