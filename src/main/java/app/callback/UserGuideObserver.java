/*
 * Receives the user-guide string from an RxJava stream and stores it through RiskReporter; on
 * error it logs the message and stores an empty string instead.
 */
package app.callback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.log2.Logger;
import app.risk.RiskReporter;

public final class UserGuideObserver implements Observer<String> {
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
        Logger.logErrorArgs("requestUserGuide " + th.getMessage());
        RiskReporter.saveNewUserGuide("");
    }

    @Override
    public final void onNext(String guide) {
        RiskReporter.saveNewUserGuide(guide);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
