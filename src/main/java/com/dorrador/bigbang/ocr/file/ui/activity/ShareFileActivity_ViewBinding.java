/*
 * Butter Knife binding for ShareFileActivity. The constructor looks up each required view in the
 * source layout and stores the typed ones on the activity's public fields. It also sends taps on
 * the name label, rename icon and back button to onViewClicked through debouncing listeners.
 * unbind undoes this by nulling those fields and listeners, and it may run only once per binding.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.views.LockableNestedScrollView;

public class ShareFileActivity_ViewBinding implements Unbinder {
    public ShareFileActivity target;
    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    public View backIvView;
    public View renameIvView;
    public View nameTvView;

    @UiThread
    public ShareFileActivity_ViewBinding(final ShareFileActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, so divider, rb_img and
        // rb_pdf must exist even though none of them is stored.
        View view = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        target.rvImgIndex = Utils.findRequiredViewAsType(source, R.id.tv_recycler_view_index, "field 'rvImgIndex'", TextView.class);
        target.rvShareTarget = Utils.findRequiredViewAsType(source, R.id.rv_share_target, "field 'rvShareTarget'", RecyclerView.class);
        target.rvPdf = Utils.findRequiredViewAsType(source, R.id.rv_pdf, "field 'rvPdf'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.name_tv, "field 'nameTv' and method 'onViewClicked'");
        target.nameTv = Utils.castView(view, R.id.name_tv, "field 'nameTv'", TextView.class);
        nameTvView = view;
        // Debounced, so a second tap that comes straight after the first is dropped before
        // onViewClicked runs its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredViewAsType(source, R.id.rb_img, "field 'rbImg'", RadioButton.class);
        view = Utils.findRequiredViewAsType(source, R.id.rb_pdf, "field 'rbPdf'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.rename_iv, "field 'renameTv' and method 'onViewClicked'");
        Utils.castView(view, R.id.rename_iv, "field 'renameTv'", ImageView.class);
        renameIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rg_file_type, "field 'rgFileType'");
        target.rgFileType = Utils.castView(view, R.id.rg_file_type, "field 'rgFileType'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        Utils.castView(view, R.id.back_iv, "field 'backIv'", com.dorrador.bigbang.ocr.common.ui.widget.ImgButton.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.scrollView, "field 'mNestedScrollView'");
        target.mNestedScrollView = Utils.castView(view, R.id.scrollView, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFileActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvImg = null;
        target.rvImgIndex = null;
        target.rvShareTarget = null;
        target.rvPdf = null;
        target.nameTv = null;
        target.rgFileType = null;
        target.mNestedScrollView = null;

        // Removes the listeners so the views no longer hold references to the activity.
        nameTvView.setOnClickListener(null);
        nameTvView = null;
        renameIvView.setOnClickListener(null);
        renameIvView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
