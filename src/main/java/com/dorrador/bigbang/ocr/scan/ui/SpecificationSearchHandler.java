/*
 * Handler with two roles, chosen by the constructor used. The no-argument form (kind 0) serves
 * SpecificationActivity: message 1 carries a typed keyword and starts a search only if it still
 * matches searchKeyword, and message 2 focuses the search box and opens the keyboard. The Activity
 * form (kind 1) handles no messages itself.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable;
import com.dorrador.bigbang.ocr.scan.presenter.ScanPresenterHolder;
import com.dorrador.bigbang.ocr.scan.ui.adapter.SpecificationDetailAdapter;
import handler.MainHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class SpecificationSearchHandler extends Handler {
    public final int kind;
    /**
     * Held weakly, so a queued message does not keep the activity alive. If get() returns null,
     * kind 0 drops the message.
     */
    public WeakReference activityRef;

    /**
     * Kind 1 handler. ScannerActivity posts runnables to it, and those run their own code rather
     * than handleMessage.
     */
    public SpecificationSearchHandler(Activity activity) {
        this.kind = 1;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                SpecificationActivity specificationActivity = (SpecificationActivity) this.activityRef.get();
                if (specificationActivity == null) {
                    return;
                }
                int what = message.what;
                if (what != 1) {
                    if (what == 2) {
                        View view = specificationActivity.searchEdit;
                        if (view != null) {
                            view.requestFocus();
                        }
                        InputMethodManager inputMethodManager = specificationActivity.inputMethodManager;
                        if (inputMethodManager != null) {
                            inputMethodManager.showSoftInput(specificationActivity.searchEdit, 0);
                        }
                        // Drops any other pending focus message, so one request opens the keyboard
                        // only once.
                        removeMessages(2);
                        return;
                    }
                    return;
                }
                // Debounce check: a message for "ab" that arrives after the box has become "abc"
                // is ignored, so only the latest delayed keyword triggers a search.
                if (!message.obj.toString().equals(specificationActivity.searchKeyword)) {
                    return;
                }
                // An empty keyword clears the result adapter and hides the search views instead of
                // searching.
                if (TextUtils.isEmpty((CharSequence) message.obj)) {
                    SpecificationDetailAdapter specificationDetailAdapter = specificationActivity.detailAdapter;
                    specificationDetailAdapter.items = new ArrayList<>();
                    specificationDetailAdapter.keyword = "";
                    specificationDetailAdapter.notifyDataSetChanged();
                    specificationActivity.mSearchView.setVisibility(View.GONE);
                    specificationActivity.mSearchResultRv.setVisibility(View.GONE);
                    return;
                }
                ScanPresenterHolder scanPresenterHolder = (ScanPresenterHolder) specificationActivity.presenter;
                String keyword = specificationActivity.searchKeyword;
                if (!TextUtils.isEmpty(keyword)) {
                    // Posts the same kind 25 TaskRunnable as the editor search action, stored as
                    // searchTask.
                    scanPresenterHolder.searchTask = new TaskRunnable(scanPresenterHolder, keyword, 25);
                    MainHandler.get().post(scanPresenterHolder.searchTask);
                }
                return;
            default:
                Activity activity = (Activity) this.activityRef.get();
                return;
        }
    }

    /**
     * Leaves activityRef null, but handleMessage dereferences it for this kind. It must therefore
     * be set to the SpecificationActivity before the first message arrives.
     */
    public SpecificationSearchHandler() {
        this.kind = 0;
    }
}
