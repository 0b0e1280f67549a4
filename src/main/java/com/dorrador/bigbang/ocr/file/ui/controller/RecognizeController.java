/*
 * Drives a bottom panel offering text or table recognition. The constructor inflates the panel
 * into the container, keeps it and its sure button hidden, and sends all four buttons' clicks to
 * onClick. Close and sure go straight to the GalleryScanTask callback. The two recognition buttons
 * first go through MobileDataTipHelper with a FileData, and FileData's onProceed calls
 * onTextRecognize or onTableRecognize. setVisible shows the panel with a popup animation or slides
 * it down.
 */
package com.dorrador.bigbang.ocr.file.ui.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.file.R;

import app.common2.AppUtils2;
import app.log2.Logger;
import app.tasks.MobileDataTipHelper;

public final class RecognizeController extends AbstractDataHolder implements View.OnClickListener {
    public final GalleryScanTask callback;
    public final View rootView;
    public final ImageView sureButton;
    public boolean visible = false;

    public RecognizeController(BaseActivity context, ViewGroup container, GalleryScanTask callback) {
        super(context, 1);
        this.callback = callback;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.include_edit_recognition_view, null);
        if (container != null) {
            container.addView(this.rootView);
        }
        // 8 is View.GONE; the panel takes no space until setVisible(true).
        ViewUtils2.setVisibility(8, this.rootView);

        this.sureButton = (ImageView) this.rootView.findViewById(R.id.iv_edit_recognize_sure);
        this.sureButton.setOnClickListener(this);
        // The sure button starts hidden. setVisible does not change it, so it appears only if
        // other code shows it.
        ViewUtils2.setVisibility(8, this.sureButton);

        this.rootView.findViewById(R.id.iv_edit_recognize_close).setOnClickListener(this);
        this.rootView.findViewById(R.id.tv_text_recognize).setOnClickListener(this);
        this.rootView.findViewById(R.id.tv_excel_recognize).setOnClickListener(this);
        // Has no effect, because visible already starts false.
        setVisible(false);
    }

    @Override
    public final void onClick(View v) {
        String hint;
        int viewId = v.getId();
        Context context = v.getContext();
        // Clicks within 500 ms of the previous one are ignored for every button.
        if (!ClickUtils2.isFastClick(500L)) {
            if (R.id.iv_edit_recognize_sure == viewId) {
                this.callback.onSureClick();
            } else if (R.id.iv_edit_recognize_close == viewId) {
                this.callback.onCloseClick();
            } else if (R.id.tv_text_recognize == viewId) {
                // The click is not handled directly. showMobileDataTip receives the label and a
                // FileData of type 0, whose onProceed later calls onTextRecognize.
                hint = context.getString(R.string.take_recognize);
                MobileDataTipHelper.showMobileDataTip(context, hint, new FileData(this, 0));
            } else if (R.id.tv_excel_recognize == viewId) {
                hint = context.getString(R.string.excel_recognize);
                // Type 1 makes FileData call onTableRecognize once the tip is passed.
                MobileDataTipHelper.showMobileDataTip(context, hint, new FileData(this, 1));
            } else {
                // Any other view with this listener only logs a warning.
                Logger.logWarn("RecognizeController", "onClick not match click view");
            }
        }
    }

    public final void setVisible(boolean visible) {
        // A call with the current state returns early, so the show or hide animation does not run
        // twice.
        if (visible == this.visible) {
            return;
        }
        this.visible = visible;
        if (visible) {
            // 0 is View.VISIBLE. The panel is made visible before the popup animation starts; both
            // null arguments are passed through to the helper unchanged.
            ViewUtils2.setVisibility(0, this.rootView);
            AppUtils2.showPopupAnimations(this.rootView, null, null);
        } else {
            // Hiding leaves the final visibility to the slide-down helper.
            AppUtils2.hideSlideDown(this.rootView);
        }
    }

    // Of AbstractDataHolder's roles only the controller one applies here: this holder is no image
    // source (no bytes to read), sends no tracking events and builds no keyframe value.
    @Override
    public final android.content.Context getContext() {
        return (android.content.Context) this.data;
    }

    @Override
    public final long getLength() {
        return 0L;
    }

    @Override
    public final java.io.InputStream openStream() {
        return new java.io.ByteArrayInputStream(new byte[0]);
    }

    @Override
    public final byte[] readBytes(int i, long j) {
        return new byte[0];
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void sendMessage(int i, String... strArr) {
    }

    @Override
    public final boolean isSupported(String str) {
        return false;
    }

    @Override
    public final void upload(String str, String str2, String str3, int i, int i2, String... strArr) {
    }

    @Override
    public final keyframe.AnimationValue createValue() {
        return null;
    }
}
