/*
 * Binds SortActivity's title view, recycler and complete button to views of its layout by resource
 * id, failing at construction if any is missing or of another type. No listeners are attached
 * here, since SortActivity sets its own. unbind nulls the three fields and throws if called a
 * second time.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.file.R;

public class SortActivity_ViewBinding implements Unbinder {
    public SortActivity target;

    @UiThread
    public SortActivity_ViewBinding(SortActivity sortActivity, View view) {
        this.target = sortActivity;
        sortActivity.mTitleView = Utils.findRequiredViewAsType(view, R.id.title_view, "field 'mTitleView'", TitleView.class);
        sortActivity.mRecycler = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
        sortActivity.mComplete = Utils.findRequiredViewAsType(view, R.id.complete, "field 'mComplete'", TextView.class);
    }

    @Override
    public final void unbind() {
        // target is nulled before the fields are cleared, so it marks this binding as spent.
        SortActivity sortActivity = this.target;
        if (sortActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        sortActivity.mTitleView = null;
        sortActivity.mRecycler = null;
        sortActivity.mComplete = null;
    }
}
