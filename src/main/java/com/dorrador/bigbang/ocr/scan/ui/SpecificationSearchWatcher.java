/*
 * Watches the specification search box. Every edit stores the trimmed text as the activity's
 * searchKeyword. Non-empty text shows the search views and queues a delayed search message, and
 * empty text hides them along with the loading dialog.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.app.Dialog;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

public final class SpecificationSearchWatcher implements TextWatcher {
    public final SpecificationActivity activity;
    /**
     * Stays true until the first non-empty input has been reported, and is reset only by creating
     * a new watcher.
     */
    public boolean firstSearch;

    public SpecificationSearchWatcher(SpecificationActivity specificationActivity) {
        this.activity = specificationActivity;
        this.firstSearch = true;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String trim = editable.toString().trim();
        SpecificationActivity specificationActivity = this.activity;
        specificationActivity.searchKeyword = trim;
        String str = specificationActivity.tag;
        if (!TextUtils.isEmpty(trim)) {
            Log.e(str, "afterTextChanged: input: " + specificationActivity.searchKeyword);
            specificationActivity.mSearchView.setVisibility(View.VISIBLE);
            specificationActivity.mSearchResultRv.setVisibility(View.VISIBLE);
            // Message 1 carries the keyword and waits 500 ms. Earlier pending messages are not
            // removed here, so each edit adds one more.
            Message obtain = Message.obtain();
            obtain.what = 1;
            obtain.obj = specificationActivity.searchKeyword;
            specificationActivity.handler.sendMessageDelayed(obtain, 500L);
            if (this.firstSearch) {
                VCodeTracker.INSTANCE.reportFmFolderBtn("search_detail");
                this.firstSearch = false;
                return;
            }
            return;
        }
        // Blank input hides the results, the search view and the no-result view; because the text
        // is trimmed, input of only spaces counts as blank.
        Log.e(str, "afterTextChanged: empty");
        Dialog dialog = specificationActivity.loadingDialog;
        if (dialog != null) {
            dialog.hide();
        }
        specificationActivity.mSearchView.setVisibility(View.GONE);
        specificationActivity.mSearchResultRv.setVisibility(View.GONE);
        specificationActivity.searchNoResult.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        boolean isEmpty = TextUtils.isEmpty(charSequence.toString().trim());
        SpecificationActivity specificationActivity = this.activity;
        if (isEmpty) {
            specificationActivity.edit_clear_tv.setVisibility(View.INVISIBLE);
        } else {
            specificationActivity.edit_clear_tv.setVisibility(View.VISIBLE);
        }
    }
}
