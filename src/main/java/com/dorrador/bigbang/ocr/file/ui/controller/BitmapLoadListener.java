package com.dorrador.bigbang.ocr.file.ui.controller;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

/**
 * Told when a signature bitmap has been loaded for a scan file; passed to bindSignatureImage.
 */
public interface BitmapLoadListener {
    void onBitmapLoaded(Bitmap bitmap, ScanFile scanFile);
}
