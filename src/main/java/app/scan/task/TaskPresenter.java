/*
 * Presenter for a FolderListView holding three runnable fields and a main-looper handler; all
 * other behaviour comes from BaseMvpPresenter.
 */
package app.scan.task;

import android.os.Handler;
import android.os.Looper;

import app.scan.callback.FolderListView;
import mvp.model.MvpModel;
import mvp.presenter.BaseMvpPresenter;

public class TaskPresenter extends BaseMvpPresenter<MvpModel, FolderListView> {
    public Runnable checkTask;
    public Runnable postTask;
    public Runnable timeoutTask;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

}
