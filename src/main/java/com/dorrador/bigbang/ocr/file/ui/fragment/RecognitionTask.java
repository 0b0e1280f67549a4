/*
 * Serves two roles chosen by how it is built. As a CompletionListener, the target is a
 * TextSlideRecognitionResultFragment, and onComplete shares either all pages or the current text
 * through the fragment's view model. As an ObservableOnSubscribe, the target is a
 * DocToolManagerImpl, and subscribe hands the emitter to its emitResult. A target of the other
 * kind fails with ClassCastException at the cast.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.algoLibs.manager.DocToolManagerImpl;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class RecognitionTask implements CompletionListener, ObservableOnSubscribe {
    public final int type;
    public final Object target;
    /**
     * In onComplete it picks the whole share list over the current text; in subscribe it is passed
     * on to emitResult.
     */
    public final boolean flag;

    public RecognitionTask(Object target, int type, boolean flag) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void onComplete() {
        List<String> list;
        switch (this.type) {
            case 0: {
                TextSlideRecognitionResultFragment fragment = (TextSlideRecognitionResultFragment) this.target;
                SlideRecognitionResultViewModel viewModel = (SlideRecognitionResultViewModel) fragment.viewModel;
                // True shares every item from getShareList; false shares only the text now shown.
                if (this.flag) {
                    list = fragment.getShareList();
                } else {
                    String currentText = fragment.getCurrentText();
                    // Empty or null text gives a null list, not a list holding an empty string.
                    list = TextUtils.isEmpty(currentText) ? null : Collections.singletonList(currentText);
                }
                // Type 0 passes true as the last argument to shareContent; every other type passes
                // false.
                viewModel.shareContent(fragment.exportTask.getName(), list, true);
                return;
            }
            default: {
                TextSlideRecognitionResultFragment fragment = (TextSlideRecognitionResultFragment) this.target;
                SlideRecognitionResultViewModel viewModel = (SlideRecognitionResultViewModel) fragment.viewModel;
                if (this.flag) {
                    list = fragment.getShareList();
                } else {
                    String currentText = fragment.getCurrentText();
                    list = TextUtils.isEmpty(currentText) ? null : Collections.singletonList(currentText);
                }
                viewModel.shareContent(fragment.exportTask.getName(), list, false);
                return;
            }
        }
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) throws IOException, InterruptedException, ExecutionException {
        // The emitter is passed on as is, so emitResult decides what is emitted and when the
        // stream ends.
        DocToolManagerImpl.emitResult((DocToolManagerImpl) this.target, this.flag, observableEmitter);
    }
}
