package com.dorrador.bigbang.ocr.scan.ai.airegion.manager;

import android.graphics.Bitmap;

import com.dorrador.doc.jni.DocPoint;

/**
 * The scanner's document detection, done by the app's detection wrapper
 * (app.raltevel.region.DocumentRegionManager), which loads the model on first use.
 */
public class DocumentRegionManager implements IDocumentRegionManager {
    private final app.raltevel.region.DocumentRegionManager region = new app.raltevel.region.DocumentRegionManager();

    @Override
    public void init(int threadConfig) {
        region.prepare(threadConfig);
    }

    @Override
    public boolean isLoaded() {
        return region.isModelReady();
    }

    @Override
    public DocPoint[] documentCheckPoints(byte[] data, int width, int height, int rotation, boolean fast) {
        return region.detectDocumentPoints(data, rotation, width, height, fast);
    }

    @Override
    public DocPoint[] documentCheckPointsAlbum(Bitmap bitmap, DocPoint... points) {
        return region.detectDocumentPointsAlbum(bitmap, points);
    }

    @Override
    public Bitmap doDocRectifyAlbum(Bitmap bitmap, DocPoint[] points, int cardType) {
        return region.rectifyAlbumBitmap(bitmap, points, cardType);
    }

    @Override
    public Bitmap callJniJpeg2Bitmap(byte[] jpeg, int format, int rowSize) {
        return region.convertJpegToBitmap(jpeg, format, rowSize);
    }

    @Override
    public int getRunTime() {
        return region.getRunTime();
    }
}
