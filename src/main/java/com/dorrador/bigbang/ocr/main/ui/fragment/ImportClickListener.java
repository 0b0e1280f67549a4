/*
 * Click listener for the two import buttons, which share one class. Action 0 starts a camera
 * capture, and any other action starts an album import. Both paths call HomeFragment.startCapture
 * with the stored type and position, then report the click with the stored source.
 */
package com.dorrador.bigbang.ocr.main.ui.fragment;

import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

public final class ImportClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;
    public final String type;
    public final int position;
    public final String source;

    public ImportClickListener(HomeFragment fragment, String type, int position, String source, int i) {
        this.action = i;
        this.fragment = fragment;
        this.type = type;
        this.position = position;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
            // The enter source is stored before startCapture, so it is already set when capture
            // begins.
            VCodePrefs.setEnterSource(1);
            HomeFragment.startCapture(this.fragment, this.type, this.position, false);
            VCodeTracker.INSTANCE.reportEvent("camera_shot", this.source);
            break;
            default:
            // This path requires a non-null type. Only "recognize" (source 6) and "doc_scan"
            // (source 5) change the stored source; any other type keeps whatever value was stored
            // last.
            if (this.type.equals("recognize")) {
                VCodePrefs.setEnterSource(6);
            } else if (this.type.equals("doc_scan")) {
                VCodePrefs.setEnterSource(5);
            }
            // true marks an album import, in contrast to false on the camera path.
            HomeFragment.startCapture(this.fragment, this.type, this.position, true);
            VCodeTracker.INSTANCE.reportEvent("album_import", this.source);
            break;
        }
    }
}
