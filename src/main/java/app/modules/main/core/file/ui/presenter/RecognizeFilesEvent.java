package app.modules.main.core.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import app.countdown.BitmapDecoder;

/**
 * Posted when the recognize result screen gets its pages: decodes each page's picture off the
 * main thread into finalBitmap, the bitmap the screen recycles in onDestroy.
 */
public final class RecognizeFilesEvent implements Runnable {
    public final ArrayList<ScanFile> scanFiles;

    public RecognizeFilesEvent(ArrayList<ScanFile> scanFiles) {
        this.scanFiles = scanFiles;
    }

    @Override
    public void run() {
        if (scanFiles == null) {
            return;
        }
        for (ScanFile file : new ArrayList<>(scanFiles)) {
            if (file.finalBitmap == null && file.getPath() != null) {
                file.finalBitmap = BitmapDecoder.INSTANCE.decodeSampledBitmap(file.getPath());
            }
        }
    }
}
