/*
 * Connects ImportPdfActivity's list, back button and import text view from a source view and
 * routes both clicks through ViewClickListener; unbind reverses each step.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.file.R;

public class ImportPdfActivity_ViewBinding implements Unbinder {
    public ImportPdfActivity target;

    public View backView;

    public View importView;

    @UiThread
    public ImportPdfActivity_ViewBinding(final ImportPdfActivity target, View source) {
        this.target = target;

        // The required-view helpers throw if the source has no view with that id or it has the
        // wrong type, so a bad layout fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.import_list, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBackBtn' and method 'onViewClicked'");
        target.mBackBtn = view;
        backView = view;
        // ViewClickListener gets code 0 for the back button and 1 for import.
        view.setOnClickListener(new ViewClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.tv_import, "field 'mTvImport' and method 'onViewClicked'");
        target.mTvImport = Utils.castView(view, R.id.tv_import, "field 'mTvImport'", TextView.class);
        importView = view;
        view.setOnClickListener(new ViewClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        ImportPdfActivity target = this.target;
        // Clearing target first makes a second unbind throw. Listeners are removed so the views no
        // longer reach the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mBackBtn = null;
        target.mTvImport = null;

        backView.setOnClickListener(null);
        backView = null;
        importView.setOnClickListener(null);
        importView = null;
    }
}
