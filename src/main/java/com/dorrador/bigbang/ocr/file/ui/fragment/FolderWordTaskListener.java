/*
 * Forwards each word-task query result to the folder fragment's UI thread as a job-0
 * BackgroundTaskRunnable, which updates the fragment's word task view.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.dorrador.bigbang.ocr.algoLibs.model.bean.WordTaskBean;
import com.dorrador.bigbang.ocr.file.manager.WordTaskManager;

public final class FolderWordTaskListener implements WordTaskManager.WordTaskListener {
    public final FolderClassifyFragment fragment;

    public FolderWordTaskListener(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onQueryTask(boolean success, boolean completed, int count, String message, WordTaskBean taskBean) {
        // Only success, count, message and the task bean are passed on, and the fragment must
        // still have an activity when the result arrives.
        this.fragment.getActivity().runOnUiThread(new BackgroundTaskRunnable(this, taskBean, success, count, message));
    }
}
