/*
 * Maps a seek bar to the handwriting pen width on the signature screen. While the user drags, the
 * pointer preview is shown at the matching size. When the drag ends, the preview is hidden, the
 * width is applied to the drawing view, and the progress is kept on the activity and persisted in
 * SettingsStore.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.widget.SeekBar;

import com.dorrador.bigbang.ocr.file.views.HWSignatureView;
import com.dorrador.bigbang.ocr.file.views.graffiti.PointerView;

import settings.SettingsStore;

public final class PaintSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final HWSignatureActivity activity;

    public final SeekBar seekBar;

    public PaintSizeSeekBarListener(HWSignatureActivity hWSignatureActivity, SeekBar seekBar) {
        this.activity = hWSignatureActivity;
        this.seekBar = seekBar;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        new StringBuilder("seek 进度条 onProgressChanged = ").append(i);
        // Paint size grows linearly from 16 with the progress
        float paintSize = (i * 0.28f) + 16.0f;
        // Only user drags update the preview; progress set from code leaves it untouched.
        if (z) {
            HWSignatureActivity hWSignatureActivity = this.activity;
            View view = hWSignatureActivity.pointerView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            PointerView pointerView = hWSignatureActivity.pointerView;
            if (pointerView != null) {
                pointerView.setPaintSize(paintSize);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        HWSignatureActivity hWSignatureActivity = this.activity;
        View view = hWSignatureActivity.pointerView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        SeekBar seekBar2 = this.seekBar;
        seekBar2.getProgress();
        float f = 16.0f + (seekBar2.getProgress() * 0.28f);
        HWSignatureView hWSignatureView = hWSignatureActivity.drawView;
        if (hWSignatureView != null) {
            hWSignatureView.resetPaintWidth(f);
        }
        hWSignatureActivity.penWidthProgress = seekBar2.getProgress();
        // The raw progress is stored here, not the computed width.
        SettingsStore.instance.putInt("sp_handwritten_signature_progress", seekBar2.getProgress());
    }
}
