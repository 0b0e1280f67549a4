package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.file.ui.view.StickerPhotoView;

public abstract class ItemSignatureImageBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final StickerPhotoView stickerPhoto;

    public final RelativeLayout stickerContainer;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Zero is passed to ViewDataBinding as the local field count, so no observable fields are
     * tracked. Both view references are final once constructed.
     */
    public ItemSignatureImageBinding(DataBindingComponent _bindingComponent, View _root, StickerPhotoView stickerPhoto, RelativeLayout stickerContainer) {
        super((Object) _bindingComponent, _root, 0);
        this.stickerPhoto = stickerPhoto;
        this.stickerContainer = stickerContainer;
    }
}
