/*
 * Background task whose work and success handling both switch on mode. Mode 0 processes one
 * ScanFile: it records the index with setHasCutWater, applies change 8, caches the rendered bytes
 * and marks the file selected. Mode 1 renders bitmaps for the current page and up to three pages
 * on either side into preloadCache. Any other mode renders only the current page into
 * signaturePreloadCache. In modes 1 and up, onSuccess runs the stored callback; in mode 0 the
 * latch is the only signal.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.utils.SimpleTaskCallback;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ActionRunnable2;

import app.log2.Logger;
import app.transform.TransformationModel;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class ColorFilterTask extends SimpleTaskCallback {
    public final int mode;
    /**
     * A single ScanFile in mode 0; an ArrayList of ScanFile pages in every other mode.
     */
    public final Object data;
    /**
     * Passed to setHasCutWater in mode 0; a page position in the list for other modes.
     */
    public final int index;
    public final ColorAdjustPresenter presenter;
    /**
     * A CountDownLatch in mode 0, a Runnable in mode 1, and cast to ActionRunnable2 in any other
     * mode.
     */
    public final Object callback;

    public ColorFilterTask(ColorAdjustPresenter colorAdjustPresenter, int index, ArrayList pages, Runnable callback, int mode) {
        this.mode = mode;
        this.presenter = colorAdjustPresenter;
        this.index = index;
        this.data = pages;
        this.callback = callback;
    }

    /**
     * Mode-0 constructor; the caller waits on the latch, which this task counts down exactly once.
     */
    public ColorFilterTask(ColorAdjustPresenter colorAdjustPresenter, ScanFile scanFile, int index, CountDownLatch countDownLatch) {
        this.mode = 0;
        this.presenter = colorAdjustPresenter;
        this.data = scanFile;
        this.index = index;
        this.callback = countDownLatch;
    }

    @Override
    public final Object doInBackground() {
        int i;
        int currentIndex = this.index;
        ColorAdjustPresenter colorAdjustPresenter;
        ArrayList list;
        ScanFile scanFile;
        TransformationModel fileProcessor;
        String str;
        switch (this.mode) {
            case 0:
                CountDownLatch countDownLatch = (CountDownLatch) this.callback;
                colorAdjustPresenter = this.presenter;
                scanFile = (ScanFile) this.data;
                try {
                    fileProcessor = colorAdjustPresenter.getFileProcessor(scanFile);
                    scanFile.setHasCutWater(currentIndex);
                    fileProcessor.applyChange(8, scanFile);
                    ColorAdjustPresenter.clearTempAngle(scanFile, fileProcessor);
                    colorAdjustPresenter.cacheTempBytes(scanFile, fileProcessor.renderDisplay(scanFile, false));
                    colorAdjustPresenter.selectedFileIds.add(scanFile.getFileId());
                    // The latch is counted down on success and on both error paths. A waiting
                    // thread is never left blocked by a failing page, even when logging the error
                    // itself throws (that throw is rethrown after the count-down).
                    countDownLatch.countDown();
                } catch (Throwable th) {
                    try {
                        Logger.logErrorThrowable(colorAdjustPresenter.simpleName, "filterBitmap exception!", th);
                        countDownLatch.countDown();
                    } catch (Throwable th2) {
                        countDownLatch.countDown();
                        throw th2;
                    }
                }
                // The result is ignored, since onSuccess returns immediately for mode 0.
                return null;
            case 1:
                // the current page first, then its neighbours outwards
                int[] iArr = new int[]{currentIndex, currentIndex + 1, currentIndex - 1, currentIndex + 2, currentIndex - 2, currentIndex + 3, currentIndex - 3};
                i = 0;
                while (i < 7) {
                    int pageIndex = iArr[i];
                    if (pageIndex >= 0) {
                        list = (ArrayList) this.data;
                        if (pageIndex < list.size()) {
                            colorAdjustPresenter = this.presenter;
                            scanFile = (ScanFile) list.get(pageIndex);
                            // Pages already in the cache are not rendered again, so repeated calls
                            // while paging only fill in missing neighbours.
                            if (colorAdjustPresenter.preloadCache.containsKey(scanFile.getFileId())) {
                                scanFile.getFileId();
                                str = Logger.lineSeparator;
                            } else {
                                // Renders the processor's sub-chain for the listed step ids, then
                                // applies the page's temporary rotation before caching.
                                Bitmap bitmap = ColorAdjustPresenter.applyTempRotation(colorAdjustPresenter, colorAdjustPresenter.getFileProcessor(scanFile).getSubChainBitmap(scanFile, new int[]{7, 5, 10}), scanFile);
                                scanFile.getFileId();
                                str = Logger.lineSeparator;
                                // A null bitmap is not cached, so a later call will try that page
                                // again.
                                if (bitmap != null) {
                                    scanFile.getFileId();
                                    colorAdjustPresenter.preloadCache.put(scanFile.getFileId(), bitmap);
                                }
                            }
                        }
                    }
                    i++;
                }
                // Always true; onSuccess uses it to decide whether to run the callback.
                return Boolean.valueOf(true);
            default:
                // Only the current page, with a different step list and a separate cache.
                int[] iArr2 = new int[]{currentIndex};
                i = 0;
                while (i < 1) {
                    int pageIndex = iArr2[i];
                    if (pageIndex >= 0) {
                        list = (ArrayList) this.data;
                        if (pageIndex < list.size()) {
                            colorAdjustPresenter = this.presenter;
                            scanFile = (ScanFile) list.get(pageIndex);
                            if (colorAdjustPresenter.signaturePreloadCache.containsKey(scanFile.getFileId())) {
                                scanFile.getFileId();
                                str = Logger.lineSeparator;
                            } else {
                                Bitmap bitmap = ColorAdjustPresenter.applyTempRotation(colorAdjustPresenter, colorAdjustPresenter.getFileProcessor(scanFile).getSubChainBitmap(scanFile, new int[]{5, 10, 9}), scanFile);
                                scanFile.getFileId();
                                str = Logger.lineSeparator;
                                if (bitmap != null) {
                                    scanFile.getFileId();
                                    colorAdjustPresenter.signaturePreloadCache.put(scanFile.getFileId(), bitmap);
                                }
                            }
                        }
                    }
                    i++;
                }
                return Boolean.valueOf(true);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                // The Runnable may be null, in which case success is silent.
                if (((Boolean) obj).booleanValue()) {
                    Runnable runnable = (Runnable) this.callback;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            default:
                if (((Boolean) obj).booleanValue()) {
                    ActionRunnable2 actionRunnable = (ActionRunnable2) this.callback;
                    if (actionRunnable != null) {
                        actionRunnable.run();
                    }
                }
                return;
        }
    }
}
