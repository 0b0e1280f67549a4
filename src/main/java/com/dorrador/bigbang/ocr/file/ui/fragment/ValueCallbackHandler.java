/*
 * WebView ValueCallback that turns the returned string into nested SwitchRunnables and queues them
 * with BaseViewModel.runOnMainThread; mode 0 works on the table result screen and any other mode
 * on the text result screen, both with the stored table item and follow-up runnable.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.webkit.ValueCallback;

import app.app.tasks.SwitchRunnable;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseFragment2;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustRunnable2;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

public final class ValueCallbackHandler implements ValueCallback {
    public final BaseFragment2 fragment;
    public final SlideTableResultItem item;
    public final Runnable runnable;
    public final int mode;

    public ValueCallbackHandler(BaseFragment2 fragment, SlideTableResultItem item, Runnable runnable, int i) {
        mode = i;
        this.fragment = fragment;
        this.item = item;
        this.runnable = runnable;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        int mode = this.mode;
        // The value must be a String; any other type makes the cast throw.
        String str = (String) obj;
        switch (mode) {
            case 0: {
                TableSlideRecognitionResultFragment runnable = (TableSlideRecognitionResultFragment) fragment;
                SlideRecognitionResultViewModel vm = (SlideRecognitionResultViewModel) runnable.viewModel;

                // In this mode the stored runnable must be an A4AdjustRunnable2 or the cast
                // throws; the inner runnable carries the fragment, the string and the item with
                // code 11, the outer one the view model with code 29.
                BaseViewModel.runOnMainThread(new SwitchRunnable(vm, new SwitchRunnable(runnable, str, 11, item), 29, (A4AdjustRunnable2) this.runnable));
                break;
            }
            default: {
                TextSlideRecognitionResultFragment item = (TextSlideRecognitionResultFragment) fragment;
                SlideRecognitionResultViewModel runnable = (SlideRecognitionResultViewModel) item.viewModel;
                SwitchRunnable switchRunnable = new SwitchRunnable(item, str, 12, this.item);

                Runnable run = this.runnable;
                BaseViewModel.runOnMainThread(new SwitchRunnable(runnable, switchRunnable, 29, run));
            }
        }
    }
}
