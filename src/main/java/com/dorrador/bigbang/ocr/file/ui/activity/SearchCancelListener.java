/*
 * Cancel handler for SearchActivity's download dialog. It disposes the activity's subscription
 * when one exists, then dismisses the dialog, which happens even when nothing was subscribed.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import app.ui2.CancelListener;

import io.reactivex.disposables.Disposable;

public final class SearchCancelListener implements CancelListener {
    public final SearchActivity activity;

    public SearchCancelListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onCancel() {
        SearchActivity searchActivity = this.activity;
        Disposable disposable = searchActivity.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        searchActivity.downloadDialog.dismiss();
    }
}
