/*
 * Exports the captured text through the fragment's SlideRecognitionResultViewModel once a share
 * step completes, using the share handler's default file name. Both cases turn on the loading
 * state and hand a SlideExportRunnable to BaseViewModel.runOnMainThread. They differ only in the
 * flag passed: true for caseIndex 0 and false for any other.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import androidx.fragment.app.SlideExportRunnable;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

public final class ViewModelActionCallback implements CompletionListener {
    public final int caseIndex;
    public final TextSlideRecognitionResultFragment fragment;
    public final String text;

    public ViewModelActionCallback(TextSlideRecognitionResultFragment fragment, String text, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void onComplete() {
        switch (caseIndex) {
            case 0: {
                TextSlideRecognitionResultFragment target = fragment;
                BaseViewModel vm = (SlideRecognitionResultViewModel) target.viewModel;
                String uri2 = target.exportTask.getDefaultFileName();
                // LiveData.setValue must be called on the main thread, so onComplete has to run
                // there, and loading is shown before the export is scheduled.
                vm.loadingLiveData.setValue(Boolean.TRUE);
                BaseViewModel.runOnMainThread(new SlideExportRunnable(vm, text, true, uri2, 4));
                break;
            }
            default: {
                TextSlideRecognitionResultFragment f = fragment;
                BaseViewModel vm = (SlideRecognitionResultViewModel) f.viewModel;
                String uri = f.exportTask.getDefaultFileName();
                vm.loadingLiveData.setValue(Boolean.TRUE);
                BaseViewModel.runOnMainThread(new SlideExportRunnable(vm, text, false, uri, 4));
                break;
            }
        }
    }
}
