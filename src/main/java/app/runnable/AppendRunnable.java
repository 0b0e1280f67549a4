package app.runnable;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;

/**
 * A posted step of a longer job. Mode 2 (BaseViewModel.runWithLoading): runs the job, then turns
 * the view model's loading state off. Modes 4 and 6 (the share dialogs' QR bitmap) are not known
 * yet and do nothing.
 */
public final class AppendRunnable implements Runnable {
    public final Object target;
    public final Object arg;
    public final int mode;

    public AppendRunnable(Object target, Object arg, int mode) {
        this.target = target;
        this.arg = arg;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 2:
                ((Runnable) arg).run();
                ((BaseViewModel) target).loadingLiveData.postValue(Boolean.FALSE);
                break;
            default:
                break;
        }
    }
}
