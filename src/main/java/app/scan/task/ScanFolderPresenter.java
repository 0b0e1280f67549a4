/*
 * Presenter for the folder search screen: it runs work on the shared heavy-work thread and returns
 * results through a main-looper handler. search posts a LoadFoldersTask. The Runnable fields hold
 * queued tasks so that onDestroy can remove them from the heavy-work handler and clear everything
 * still pending on the main handler.
 */
package app.scan.task;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.scan.callback.SearchHistoryView;
import app.thread.HeavyworkThreadHolder;

import mvp.model.MvpModel;
import mvp.presenter.BaseMvpPresenter;

public class ScanFolderPresenter extends BaseMvpPresenter<MvpModel, SearchHistoryView> {
    public Handler mainHandler;
    public int retryLimit;
    public Runnable searchTask;
    public Runnable loadTask;
    public Runnable saveTask;
    public Runnable deleteTask;
    public Runnable exportTask;
    public Runnable refreshTask;
    public Runnable syncTask;

    public ScanFolderPresenter() {
        this.retryLimit = 10;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Escapes characters special in SQL LIKE patterns, using '/' as the escape character, and
     * doubles single quotes. '/' is replaced first so that slashes added later are not doubled
     * again. For example, 50%_a becomes 50/%/_a, and a/b becomes a//b.
     */
    public static String escapeLike(String src) {
        return src.replace("/", "//").replace("'", "''").replace("[", "/[").replace("]", "/]").replace("%", "/%").replace("&", "/&").replace("_", "/_").replace("(", "/(").replace(")", "/)");
    }

    public void search(String key) {
        // A null or empty key starts no search.
        if (!TextUtils.isEmpty(key)) {
            this.searchTask = new LoadFoldersTask(this, key);
            HeavyworkThreadHolder.getHandler().post(this.searchTask);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so UI steps still queued, such
        // as FolderLoadTask's, are dropped after destroy.
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }

        // removeCallbacks drops only tasks still queued; a task already running on the heavy-work
        // thread runs to its end.
        if (this.searchTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(this.searchTask);
        }

        if (this.loadTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(this.loadTask);
        }

        if (this.saveTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(this.saveTask);
        }

        if (this.deleteTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(this.deleteTask);
        }

        if (this.exportTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(this.exportTask);
        }

        if (this.refreshTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(this.refreshTask);
        }

        if (this.syncTask != null) {
            HeavyworkThreadHolder.getHandler().removeCallbacks(this.syncTask);
        }

    }
}
