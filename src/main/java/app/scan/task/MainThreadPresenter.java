/*
 * Base presenter whose Handler is bound to the main looper, so runnables posted to it run on the
 * UI thread.
 */
package app.scan.task;

import android.os.Handler;
import android.os.Looper;

import app.scan.callback.FileInfoView;
import mvp.presenter.BaseMvpPresenter;

public class MainThreadPresenter extends BaseMvpPresenter<Object, FileInfoView> {

    public Handler mainHandler = new Handler(Looper.getMainLooper());
}
