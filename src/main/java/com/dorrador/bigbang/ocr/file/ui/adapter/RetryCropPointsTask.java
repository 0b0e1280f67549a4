package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.graphics.Point;

import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

/**
 * Posted by DocEditAdapter.bindCropImage after the view took the page's stored crop points:
 * writes those points back on the page as PointList JSON.
 */
public class RetryCropPointsTask implements Runnable {
    private final DocEditAdapter adapter;
    private final ScanFile scanFile;
    private final Point[] cropPoints;

    public RetryCropPointsTask(DocEditAdapter adapter, ScanFile scanFile, Point[] cropPoints) {
        this.adapter = adapter;
        this.scanFile = scanFile;
        this.cropPoints = cropPoints;
    }

    @Override
    public void run() {
        PointList pointList = new PointList();
        pointList.setPoints(cropPoints);
        scanFile.setCropCoords(adapter.gson.toJson(pointList));
    }
}
