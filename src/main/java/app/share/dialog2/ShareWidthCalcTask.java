/*
 * Reads the view's measured height. When it exceeds bitmapWidth by more than 1, the task passes a
 * scaled difference to ShareDialog.adjustBgSize.
 */
package app.share.dialog2;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.util2.AppUtils;

public final class ShareWidthCalcTask implements Runnable {

    public final ShareDialog shareDialog;
    public final View view;
    public final int bitmapWidth;

    public ShareWidthCalcTask(ShareDialog shareDialog, View view, int bitmapWidth) {
        this.shareDialog = shareDialog;
        this.view = view;
        this.bitmapWidth = bitmapWidth;
    }

    @Override
    public final void run() {
        int imageHeight = view.getMeasuredHeight();
        if(imageHeight>bitmapWidth + 1){
            int scaleFactor = 460;
            // Example: height 600 and bitmapWidth 320 give (600 - 320) * 460 / 280 = 460. Integer
            // division drops any fraction.
            int imageWidth = (imageHeight - bitmapWidth) * scaleFactor / 280;
            LogUtils.debug(AppUtils.concatStringInt("cuntDownWidth:", imageWidth));
            shareDialog.adjustBgSize(imageWidth);
        }
    }
}
