package com.torviria.core.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter;
import com.dorrador.bigbang.ocr.file.ui.view.sticker.StickerView;
import app.sticker.TextSticker;

import java.util.ArrayList;

/**
 * A single Runnable for three deferred actions, chosen by type; host and data change meaning with
 * it. Type 0 is a debug overlay (label, view), type 1 a colour apply (activity, scan file), and
 * any other value a sticker enable (sticker view, sticker).
 */
public final class DeferredViewAction implements Runnable {
    public final Object data;
    public final boolean enabled;
    public final Object host;
    public final int type;

    public DeferredViewAction(StickerView stickerView, TextSticker textSticker, boolean enabled) {
        this.type = 2;
        this.host = stickerView;
        this.data = textSticker;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                View view = (View) this.data;
                if (view == null) {
                    return;
                }
                if (this.enabled) {
                    // With an empty label, the drawable is added without its paint, label or
                    // stroke being set.
                    GridCallbacks badgeDrawable = new GridCallbacks();
                    String str = (String) this.host;
                    if (!TextUtils.isEmpty(str)) {
                        badgeDrawable.label = G2DebugUtils.getDebugLabel(str);
                        badgeDrawable.color = G2DebugUtils.getDebugColor(str);
                        Paint paint = new Paint();
                        badgeDrawable.paint = paint;
                        paint.setColor(badgeDrawable.color);
                        badgeDrawable.paint.setTextSize(16.0f);
                        badgeDrawable.setShape(0);
                        badgeDrawable.setStroke(5, badgeDrawable.color);
                    }
                    Rect rect = new Rect();
                    view.getDrawingRect(rect);
                    // The measured size is used only when both drawing-rect sides are zero. If the
                    // measured size is also zero, the error is logged and the empty bounds are
                    // kept.
                    if (rect.width() == 0 && rect.height() == 0) {
                        if (view.getMeasuredWidth() != 0 && view.getMeasuredHeight() != 0) {
                            rect.set(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                        } else {
                            TorviRiaLog.logErrorTagged("TorviRiaDebugUtils", "setTorviRiaDebugUtils ERROR !!! , badgeBounds : " + rect.toString() + " , view : " + view);
                        }
                    }
                    badgeDrawable.setBounds(rect);
                    view.getOverlay().add(badgeDrawable);
                    return;
                }
                // Clears the whole overlay, including drawables that other code added.
                view.getOverlay().clear();
                return;
            case 1:
                ColorAdjustActivity activity = (ColorAdjustActivity) this.host;
                // applyState is written to the activity even when scanFile is null.
                boolean applyState = activity.applyState = this.enabled;
                ScanFile scanFile = (ScanFile) this.data;
                if (scanFile != null && applyState) {
                    ColorAdjustPresenter presenter = (ColorAdjustPresenter) activity.presenter;
                    int color = scanFile.getColor();
                    int position = activity.getCurrentPosition();
                    ArrayList fileList = activity.scanFiles;
                    boolean currentApplyState = activity.applyState;
                    presenter.changeColor(color, (ScanFile) this.data, position, fileList, currentApplyState, false);
                    activity.onColorChanged(scanFile.getColor());
                }
                return;
            default:
                ((StickerView) this.host).setStickerEnabled((TextSticker) this.data, this.enabled);
                return;
        }
    }

    public DeferredViewAction(ColorAdjustActivity colorAdjustActivity, boolean enabled, ScanFile scanFile) {
        this.type = 1;
        this.host = colorAdjustActivity;
        this.enabled = enabled;
        this.data = scanFile;
    }

    public DeferredViewAction(View view, String debugType, boolean enabled) {
        this.type = 0;
        this.data = view;
        this.enabled = enabled;
        this.host = debugType;
    }
}
