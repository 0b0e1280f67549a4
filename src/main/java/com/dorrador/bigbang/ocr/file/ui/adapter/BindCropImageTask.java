package com.dorrador.bigbang.ocr.file.ui.adapter;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropImageView;

/**
 * Posted by DocEditAdapter.instantiateItem while the page size is still unknown: once the view is
 * laid out, its size becomes the adapter's page size and the page is bound.
 */
public class BindCropImageTask implements Runnable {
    private final DocEditAdapter adapter;
    private final CropImageView editImageView;
    private final ScanFile scanFile;
    private final int position;

    public BindCropImageTask(DocEditAdapter adapter, CropImageView editImageView, ScanFile scanFile, int position) {
        this.adapter = adapter;
        this.editImageView = editImageView;
        this.scanFile = scanFile;
        this.position = position;
    }

    @Override
    public void run() {
        if (adapter.viewHeight == 0) {
            adapter.viewWidth = editImageView.getWidth();
            adapter.viewHeight = editImageView.getHeight();
        }
        adapter.bindCropImage(editImageView, scanFile, position);
    }
}
