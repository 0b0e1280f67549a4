/*
 * Runs after a PDF has been written. It passes the path to the listener's onSuccess, then stores
 * the current time in the PdfUtil's shared endTime field and logs it. onSuccess runs first, so
 * anything the listener does happens before endTime is set.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.util2.AppUtils;

public final class PdfCreatedNotifier implements Runnable {
    public final PdfUtil pdfUtil;
    public final PdfUtil.PdfListener listener;
    public final String path;

    public PdfCreatedNotifier(final PdfUtil pdfUtil, final PdfUtil.PdfListener pdfListener, final String path) {
        this.pdfUtil = pdfUtil;
        this.listener = pdfListener;
        this.path = path;
    }

    @Override
    public final void run() {
        PdfUtil pdfUtil = this.pdfUtil;
        PdfUtil.PdfListener listener = this.listener;
        String path = this.path;
        listener.onSuccess(path);
        LogUtils.info(true, "PdfUtil", "create Pdf success !");
        pdfUtil.endTime = System.currentTimeMillis();
        LogUtils.info(true, "PdfUtil", AppUtils.newBuilderWith(" Pdf test end time : ").append(pdfUtil.endTime).toString());
        LogUtils.info(true, "PdfUtil", " Pdf test consume time : " + (pdfUtil.endTime - 0L));
    }
}
