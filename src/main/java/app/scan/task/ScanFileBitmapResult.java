/*
 * Acts as an HttpClientHolder.ClientListener that stores the export presenter, scan file and
 * bitmap given to its constructor and declares no other members.
 */
package app.scan.task;

import android.graphics.Bitmap;

import app.network.task.HttpClientHolder;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

public class ScanFileBitmapResult implements HttpClientHolder.ClientListener {
    public final OfficeExportPresenter presenter;
    public final ScanFile scanFile;
    public final Bitmap bitmap;

    public ScanFileBitmapResult(OfficeExportPresenter presenter, ScanFile scanFile, Bitmap bitmap) {
        this.presenter = presenter;
        this.scanFile = scanFile;
        this.bitmap = bitmap;
    }
}
