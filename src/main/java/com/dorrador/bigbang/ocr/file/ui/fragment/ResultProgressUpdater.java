/*
 * Shows a (current, total) progress pair on one of three targets chosen by caseIndex. These are
 * the page counter of a TextSlideRecognitionResultFragment, the input-load progress of a
 * FolderClassifyFragment, and a percentage in the refresh header of a FolderSyncCallback's
 * fragment. The target is cast to the type its case expects, so the caller must pass the matching
 * object.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.widget.TextView;

import java.util.Locale;

public final class ResultProgressUpdater implements Runnable {
    public final int caseIndex;
    public final Object target;
    public final int current;
    public final int total;

    public ResultProgressUpdater(int current, int total, int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0: {
                TextView tvIndexTv = ((TextSlideRecognitionResultFragment) target).tvIndexTv;
                if (tvIndexTv != null) {
                    Locale locale = Locale.US;
                    // Pages are shown from 1 while the index starts from 0
                    tvIndexTv.setText(new StringBuilder(" ").append(current + 1).append("/").append(total).append(" ")
                            .toString());
                }
                break;
            }
            case 1: {
                ((FolderClassifyFragment) target).updateInputLoadProgress(current, total);
                break;
            }
            default: {
                FolderSyncCallback cb = (FolderSyncCallback) target;
                // Example: current 3 and total 8 give 3/8 × 100 = 37.5, truncated to 37. With
                // total 0, a positive current gives Infinity, which casts to Integer.MAX_VALUE and
                // is clamped to 100. When current is also 0 the result is NaN, which casts to 0.
                int calculate = (int) (current * 1.0f / total * 100.0f);
                if (calculate > 100) {
                    calculate = 100;
                }
                FolderClassifyFragment.getClassicsHeader(cb.fragment)
                        .setProgress(calculate + "%");
                break;
            }
        }
    }
}
