/*
 * Relays each guide type emitted by the user-guide request to a MainViewModelMarker callback, then
 * logs it. A stream error is logged and also reported to the callback. The view model argument is
 * not stored, and subscription and completion do nothing.
 */
package app.callbacks.remote;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.viewModel.MainViewModel;

import app.util2.StringBuilderUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for user guide request RxJava response
 */
public class UserGuideObserver implements Observer {
    /**
     * Told the guide type (an empty string on error).
     */
    public final MainViewModel.MainViewModelMarker callback;

    public UserGuideObserver(MainViewModel viewModel, MainViewModel.MainViewModelMarker callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(Object response) {
        // The emitted value must be a String, or this cast throws before the callback is reached.
        String guideType = (String) response;
        // The callback runs before the log line, so an exception it throws skips the logging.
        callback.onResponse(guideType);
        LogUtils.b(StringBuilderUtils.concatTwo("requestUserGuide type ", guideType));
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
        // The error is logged before the callback is told, so the log survives even if the
        // callback throws.
        LogUtils.e(StringBuilderUtils.appendErrorMessage(e, StringBuilderUtils.newBuilderWith("requestUserGuide ")));
        callback.onResponse("");
    }
}
