package com.dorrador.bigbang.ocr.scan.ai.aifilter.manager;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;

/**
 * Image filters for scanned pages: the synchronous ones return a filtered copy, the ones taking an
 * IConvertBitmap report the copy through it.
 */
public interface IDocumentFilterManager {
    void convertBitmap(int type, Bitmap bitmap, IConvertBitmap callBack);

    int callJniDocClassification(Bitmap bitmap);

    ColorFilterBean convertToAI(Bitmap bitmap);

    Bitmap convertToBright(Bitmap bitmap);

    Bitmap convertToGray(Bitmap bitmap);

    Bitmap convertToSharpen(Bitmap bitmap);

    Bitmap convertToSharpenSmall(Bitmap bitmap);

    Bitmap convertToCardCorner(Bitmap bitmap, double corner, double width);

    Bitmap convertToSoft(Bitmap bitmap);

    Bitmap makeSign(Bitmap bitmap);

    void convertToBright(Bitmap bitmap, IConvertBitmap callback);

    void convertToGray(Bitmap bitmap, IConvertBitmap callback);

    void convertToSharpen(Bitmap bitmap, IConvertBitmap callback);

    void convertToSharpenSmall(Bitmap bitmap, IConvertBitmap callback);

    interface IConvertBitmap {
        void onConvertSuccess(Bitmap bitmap);

        void onConvertFailed();
    }
}
