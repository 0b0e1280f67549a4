/*
 * Keeps the watermark labels and a watermark's state in step for two screens. The A4AdjustActivity
 * constructor binds two labels and an action handler, and dialog buttons call updateWatermarkText.
 * The FragmentActivity constructor binds one label to both fields, turns watermarkMode on and
 * reports changes through Callback. On that path, setCurrentFile syncs the label to a file.
 * addWatermark clears an existing watermark, or asks for text and draws a cached page-sized bitmap
 * for it.
 */
package com.dorrador.bigbang.ocr.file.ui.controller;

import android.graphics.Canvas;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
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

public final class WatermarkController extends AbstractDataHolder {
    public final A4AdjustActionHandler actionHandler;
    public FolderEditDialog editDialog;
    /**
     * Runs on the main looper with GridCallbacks type 0, so any Bitmap sent as msg.obj is recycled
     * on the main thread.
     */
    public final Handler handler;
    /**
     * When true, the dialog buttons also report cancel and confirm events. The FragmentActivity
     * constructor sets it.
     */
    public boolean watermarkMode;
    public final TextView watermarkBottomView;
    public final TextView watermarkView;
    /**
     * Keyed by watermark text. drawWatermarkBitmap adds an entry only when none exists or the
     * stored bitmap is recycled.
     */
    public final HashMap<String, Bitmap> cache = new HashMap<>();

    public WatermarkController(A4AdjustActivity context, A4AdjustActionHandler actionHandler) {
        super(context, 1);
        this.actionHandler = actionHandler;
        this.watermarkView = (TextView) context.findViewById(R.id.tv_watermark);
        this.watermarkBottomView = (TextView) context.findViewById(R.id.tv_watermark_bottom);
        this.handler = new Handler(Looper.getMainLooper(), new GridCallbacks(0));
    }

    /**
     * true shows the clear-watermark text and icon, and false shows the add-watermark ones. Both
     * labels are set, so with the single-label constructor the same view is written twice.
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

    // ---- Watermark of A4DetailActivity: one label, the current page's file, add or clear. ----

    /** Told after the watermark of a file was added or cleared. */
    public interface Callback {
        void onWatermarkChanged(ScanFile file);
    }

    public boolean enabled = true;
    /**
     * Set only by the FragmentActivity constructor; addWatermark calls it after each change.
     */
    public Callback callback;
    /**
     * Set by setCurrentFile; addWatermark works on the file passed to it, not on this field.
     */
    public ScanFile currentFile;

    public WatermarkController(FragmentActivity context, Callback callback) {
        super(context, 1);
        this.actionHandler = null;
        this.callback = callback;
        this.watermarkView = (TextView) context.findViewById(R.id.tv_watermark);
        // Both label fields point at one view, so updateWatermarkText keeps working with a single
        // label.
        this.watermarkBottomView = this.watermarkView;
        this.handler = new Handler(Looper.getMainLooper(), new GridCallbacks(0));
        this.watermarkMode = true;
    }

    public final void setCurrentFile(ScanFile file) {
        this.currentFile = file;
        // A null file or a file with an empty watermark shows the add-watermark state.
        updateWatermarkText(file != null && !TextUtils.isEmpty(file.getWatermark()));
    }

    /** A file can take a watermark when it is a page with a drawable area. */
    public final boolean isEditable(ScanFile file, int width, int height) {
        // Card type 20 and an empty drawing area are refused. For example, width 0 or height 0
        // gives false even for a valid file.
        return file != null && file.getCardType() != 20 && width > 0 && height > 0;
    }

    /**
     * With a watermark the file's is cleared; without, the add dialog opens with the default text
     * and the entered text becomes the file's watermark.
     */
    public final void addWatermark(ScanFile file) {
        // A disabled controller or a null file does nothing: no dialog and no callback.
        if (!enabled || file == null) {
            return;
        }
        FragmentActivity context = (FragmentActivity) this.data;
        if (!TextUtils.isEmpty(file.getWatermark())) {
            // Clearing needs no dialog. The watermark becomes "", the label returns to the add
            // state and the callback runs at once. The cached bitmap is left in place.
            file.setWatermark("");
            updateWatermarkText(false);
            callback.onWatermarkChanged(file);
            return;
        }
        FolderEditDialog.Builder builder = new FolderEditDialog.Builder(context);
        builder.setTitle(context.getString(R.string.watermark_dialog_title))
                .setMessageVisibility(8)
                .setLeftButton(context.getString(R.string.cancel), v -> builder.cancelDialog())
                .setRightButton(context.getString(R.string.add), v -> {
                    // Empty or blank input returns without closing, so the dialog stays open for
                    // another try.
                    String text = FolderEditDialog.Builder.getEditText(builder).getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    // The text is set on the file, the bitmap is drawn, the label switches, the
                    // dialog closes, and only then is the callback told.
                    file.setWatermark(text);
                    drawWatermarkBitmap(text);
                    updateWatermarkText(true);
                    builder.cancelDialog();
                    callback.onWatermarkChanged(file);
                })
                .create()
                .show();
        // The default text is filled in after show(), so the dialog opens with it already in the
        // field.
        builder.setEditInfo(context.getString(R.string.default_watermark_text));
    }

    /** The page-sized watermark bitmap the pager draws over the file, as refreshWatermarks makes it. */
    public final void drawWatermarkBitmap(String text) {
        // A cached, unrecycled bitmap for the same text is reused, and nothing is drawn again.
        Bitmap bitmap = cache.get(text);
        if (bitmap != null && !bitmap.isRecycled()) {
            return;
        }
        // The width is the screen's real width less 16 dp on each side. For example, at 1080 px
        // and 16 dp = 48 px, it is 1080 − 96 = 984.
        int width = AppUtils2.getScreenRealWidth() - AppUtils2.dpToPx(16.0f) * 2;
        // Continuing the example, 984 × 1.4142857 = 1391.66, which is truncated to 1391 px.
        int height = (int) (width * 1.4142857f);
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The text is drawn onto the new ARGB_8888 bitmap before it is cached under the same text.
        DrawUtils.drawWatermark(newBitmap, new Canvas(newBitmap), width, text);
        cache.put(text, newBitmap);
    }
}
