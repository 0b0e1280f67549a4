package com.dorrador.bigbang.ocr.scan.ai.airegion.manager;

import android.graphics.Bitmap;

import com.dorrador.doc.jni.DocPoint;

/**
 * Document detection for the scanner: the corner points of a document in a camera frame or an
 * album bitmap, rectification of a bitmap to those points, and JPEG decoding.
 */
public interface IDocumentRegionManager {
    /** Loads the detection model; threadConfig is handed to the model loader. */
    void init(int threadConfig);

    boolean isLoaded();

    DocPoint[] documentCheckPoints(byte[] data, int width, int height, int rotation, boolean fast);

    DocPoint[] documentCheckPointsAlbum(Bitmap bitmap, DocPoint... points);

    Bitmap doDocRectifyAlbum(Bitmap bitmap, DocPoint[] points, int cardType);

    Bitmap callJniJpeg2Bitmap(byte[] jpeg, int format, int rowSize);

    int getRunTime();
}
