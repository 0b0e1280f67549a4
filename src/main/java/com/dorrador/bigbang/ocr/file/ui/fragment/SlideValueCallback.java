/*
 * Receives the result of a WebView JavaScript evaluation and treats it as HTML text. It passes
 * that text with the page position, the item's useV2Template flag and the completion callback to a
 * BackgroundTaskRunnable run through BaseViewModel.runOnMainThread. Mode 0 expects a
 * TableSlideRecognitionResultFragment. Any other mode expects a TextSlideRecognitionResultFragment
 * and a callback that is a ScanFileTask.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.webkit.ValueCallback;

import app.card.ScanFileTask;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseFragment2;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

public final class SlideValueCallback implements ValueCallback {
    public final int mode;
    public final BaseFragment2 fragment;
    public final int position;
    public final Runnable callback;
    public final SlideTableResultItem item;

    public SlideValueCallback(BaseFragment2 fragment, int position, Runnable callback, SlideTableResultItem item, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (mode) {
            case 0:
                // The value must be a String or null; any other type throws ClassCastException.
                final String html = (String) value;
                TableSlideRecognitionResultFragment fragment = (TableSlideRecognitionResultFragment) this.fragment;
                final SlideRecognitionResultViewModel viewModel = (SlideRecognitionResultViewModel) fragment.viewModel;
                final BackgroundTaskRunnable task = new BackgroundTaskRunnable(
                        viewModel, html, position, item.useV2Template, callback);
                BaseViewModel.runOnMainThread(task);
                break;
            default:
                final String html1 = (String) value;
                TextSlideRecognitionResultFragment fragment1 = (TextSlideRecognitionResultFragment) this.fragment;
                final SlideRecognitionResultViewModel viewModel1 = (SlideRecognitionResultViewModel) fragment1.viewModel;
                final BackgroundTaskRunnable task1 = new BackgroundTaskRunnable(
                        viewModel1, html1, position, item.useV2Template, (ScanFileTask) callback);
                BaseViewModel.runOnMainThread(task1);
        }
    }
}
