package com.dorrador.bigbang.ocr.file.ui.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActionHandler;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;

import java.util.HashMap;

/**
 * Holds the two watermark labels of the A4 adjust screen and keeps their text and icon in step.
 */
public final class WatermarkController extends AbstractDataHolder {
    public final A4AdjustActionHandler actionHandler;
    public FolderEditDialog editDialog;
    public final Handler handler;
    public boolean watermarkMode;
    public final TextView watermarkBottomView;
    public final TextView watermarkView;
    public final HashMap<String, Bitmap> cache = new HashMap<>();

    public WatermarkController(A4AdjustActivity context, A4AdjustActionHandler actionHandler) {
        super(context, 1);
        this.actionHandler = actionHandler;
        this.watermarkView = (TextView) context.findViewById(R.id.tv_watermark);
        this.watermarkBottomView = (TextView) context.findViewById(R.id.tv_watermark_bottom);
        // Bitmaps sent to this handler are recycled on the main thread, because GridCallbacks type
        // 0 does only that.
        this.handler = new Handler(Looper.getMainLooper(), new GridCallbacks(0));
    }

    /**
     * true puts the clear-watermark text and icon on both labels, false the add-watermark ones.
     * Both labels always end up in the same state.
     */
    public final void updateWatermarkText(boolean hasWatermark) {
        TextView textView = this.watermarkBottomView;
        TextView textView2 = this.watermarkView;
        Context context = (FragmentActivity) this.data;
        if (hasWatermark) {
            textView2.setText(context.getString(R.string.clear_watermark));
            textView2.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.svg_clear_watermark), null, null);
            textView.setText(context.getString(R.string.clear_watermark));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.svg_clear_watermark), null, null);
            return;
        }
        textView2.setText(context.getString(R.string.watermark));
        textView2.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.svg_edit_watermark), null, null);
        textView.setText(context.getString(R.string.watermark));
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.svg_edit_watermark), null, null);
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
