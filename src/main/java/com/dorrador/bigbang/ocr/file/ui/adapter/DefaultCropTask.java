package com.dorrador.bigbang.ocr.file.ui.adapter;

import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

/**
 * Posted by DocEditAdapter.bindCropImage after the view fell back to a full-image crop: stores
 * the full-image points on the page, so the page keeps the crop it shows.
 */
public class DefaultCropTask implements Runnable {
    private final DocEditAdapter adapter;
    private final CropImageView editImageView;
    private final ScanFile scanFile;

    public DefaultCropTask(DocEditAdapter adapter, CropImageView editImageView, ScanFile scanFile) {
        this.adapter = adapter;
        this.editImageView = editImageView;
        this.scanFile = scanFile;
    }

    @Override
    public void run() {
        PointList pointList = new PointList();
        pointList.setPoints(editImageView.getFullImgCropPoints());
        scanFile.setCropCoords(adapter.gson.toJson(pointList));
    }
}
