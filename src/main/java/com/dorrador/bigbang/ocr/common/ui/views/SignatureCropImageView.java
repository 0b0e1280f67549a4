package com.dorrador.bigbang.ocr.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.dorrador.bigbang.ocr.file.views.CropImageView;

/**
 * The crop frame of the signature and easy-crop screens: the four-point CropImageView (drag
 * points, full-image crop, crop points, clip result).
 */
public class SignatureCropImageView extends CropImageView {

    /** Crop callbacks of one screen (EasyCropActivity's CropSignatureListener). */
    public interface CropListener {
    }

    public SignatureCropImageView(Context context) {
        super(context);
    }

    public SignatureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignatureCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
