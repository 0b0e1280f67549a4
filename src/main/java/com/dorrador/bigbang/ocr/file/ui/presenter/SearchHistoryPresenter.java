/*
 * Presenter for search and search history. It keeps the handler and the latest pending task of
 * each kind so that all of them can be cancelled on destroy. search posts a TaskRunnable with mode
 * 4 to the shared main handler for a non-empty keyword. escapeSearchKeyword prepares a keyword for
 * a SQL LIKE pattern by escaping with '/'.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.MultiTaskRunnable;

import handler.MainHandler;
import presenter.BasePresenter;

public final class SearchHistoryPresenter extends BasePresenter {

    public int pageIndex;
    public TaskRunnable delayedSearchTask;
    /**
     * The presenter's own handler, which history tasks post results to; all of its callbacks and
     * messages are dropped on destroy.
     */
    public Handler mainHandler;
    public SearchHistoryTask historyTask;
    public SearchHistoryTask queryTask;
    public TaskRunnable searchTask;
    public MultiTaskRunnable clearTask;
    public Runnable refreshTask;
    public MultiTaskRunnable queryHistoryTask;
    public SearchHistoryTask clearHistoryTask;
    public app.task.TaskRunnable insertHistoryTask;
    public PresenterTaskRunnable deleteTask;
    public PresenterTaskRunnable resultTask;


    public SearchHistoryPresenter() {
    }

    @Override
    public final void onDestroy() {
        // The view is detached first. Removing callbacks afterwards drops only posts that have not
        // started; a task already running still completes.
        detachView();
        if (mainHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (searchTask != null) {
            // Each field holds only the latest task of its kind. If search runs twice, only the
            // second TaskRunnable can be removed here.
            MainHandler.get().removeCallbacks(searchTask);
        }
        if (historyTask != null) {
            MainHandler.get().removeCallbacks(historyTask);
        }
        if (clearTask != null) {
            MainHandler.get().removeCallbacks(clearTask);
        }
        if (refreshTask != null) {
            MainHandler.get().removeCallbacks(refreshTask);
        }
        if (queryTask != null) {
            MainHandler.get().removeCallbacks(queryTask);
        }
        if (resultTask != null) {
            MainHandler.get().removeCallbacks(resultTask);
        }
        if (deleteTask != null) {
            MainHandler.get().removeCallbacks(deleteTask);
        }
        if (queryHistoryTask != null) {
            MainHandler.get().removeCallbacks(queryHistoryTask);
        }
        if (clearHistoryTask != null) {
            MainHandler.get().removeCallbacks(clearHistoryTask);
        }
        if (insertHistoryTask != null) {
            MainHandler.get().removeCallbacks(insertHistoryTask);
        }
    }

    /**
     * 搜索
     */
    public final void search(String str) {
        // Null and empty keywords are ignored, so nothing is posted.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Replaces the previous task reference, and the new task receives the raw keyword.
        searchTask = new TaskRunnable(this, str, 4);
        MainHandler.get().post(searchTask);
    }

    /**
     * Escape character processing
     */
    public static String escapeSearchKeyword(String withWord) {
        // '/' is doubled first, so the '/' added by later replacements is not escaped again. For
        // example, "50%_a" becomes "50/%/_a" and "it's" becomes "it''s".
        return withWord.replace("/", "//").replace("'", "''").replace("[", "/[")
                .replace("]", "/]").replace("%", "/%").replace("&", "/&")
                .replace("_", "/_").replace("(", "/(").replace(")", "/)");
    }
}
