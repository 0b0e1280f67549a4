/*
 * Connects the views of an A4DetailActivity layout to that activity for Butter Knife. The
 * constructor finds each required view under a root view, writes fifteen of them into the
 * activity's fields, and attaches a debouncing click listener to twelve of them. Every one of
 * those listeners forwards the clicked view to the activity's single onViewClicked(View) method.
 * The twelve clickable views are also kept in this object's own fields so that unbind() can detach
 * their listeners later. unbind() clears the activity's fields and the listeners, and a second
 * call fails.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.common.ui.widget.ButtonLayout;
import com.dorrador.bigbang.ocr.file.R;

public class A4DetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It stays non-null from construction until unbind(), and unbind() takes a
     * null value here to mean the bindings were already cleared.
     */
    public A4DetailActivity activity;
    /**
     * Each View field below holds a view that received a click listener, so unbind() can remove
     * that listener. This matters most where the activity has no field of its own for the view, as
     * for rotateView, backView and the other views looked up only for a method.
     */
    public View docNameView;
    public View leftArrowView;
    public View rightArrowView;
    public View rootLayoutView;
    public View deleteView;
    public View rotateView;
    public View repairView;
    public View backView;
    public View recognitionView;
    public View cropRotateView;
    public View colorView;
    public View watermarkView;

    /**
     * Must run on the UI thread. findRequiredView throws if the id is absent under source, and
     * castView throws if the view has another type. Either failure stops the constructor midway,
     * with earlier fields on target already assigned and earlier listeners already attached.
     */
    @UiThread
    public A4DetailActivity_ViewBinding(final A4DetailActivity target, View source) {
        this.activity = target;

        View view;
        // The description string names the field and method being bound; it only shows up in the
        // exception message when the lookup or the cast fails.
        view = Utils.findRequiredView(source, R.id.tv_doc_name, "field 'mTvDocName' and method 'onViewClicked'");
        target.mTvDocName = Utils.castView(view, R.id.tv_doc_name, "field 'mTvDocName'", TextView.class);
        docNameView = view;
        // Every listener passes the clicked view on unchanged, so onViewClicked must tell the
        // twelve sources apart by the view itself, for example by its id. The debouncing base
        // class drops rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up for validation only; the result is not kept
        Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'mBtnFinish'", ButtonLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mToolbar'", LinearLayout.class);
        target.mPagerRecyclerView = Utils.findRequiredViewAsType(source, R.id.pager_recycler_view, "field 'mPagerRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_left_arrow, "field 'ivLeftArrow' and method 'onViewClicked'");
        target.ivLeftArrow = Utils.castView(view, R.id.iv_left_arrow, "field 'ivLeftArrow'", ImageView.class);
        leftArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right_arrow, "field 'ivRightArrow' and method 'onViewClicked'");
        target.ivRightArrow = Utils.castView(view, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
        rightArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvRetake = Utils.findRequiredViewAsType(source, R.id.tv_retake, "field 'mTvRetake'", TextView.class);
        target.mBottomBarContainer = Utils.findRequiredViewAsType(source, R.id.bottom_bar_container, "field 'mBottomBarContainer'", ViewGroup.class);
        // root_layout is both stored and made clickable, so taps that reach the root layout itself
        // also arrive at onViewClicked.
        view = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout' and method 'onViewClicked'");
        target.mRootLayout = Utils.castView(view, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
        rootLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlIndex = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'mLlIndex'", LinearLayout.class);
        target.mEditBar = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'mEditBar'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rotate, "field 'mTvRotate' and method 'onViewClicked'");
        // The cast only checks that tv_rotate is a TextView. Its result is dropped, so the view
        // stays reachable here only through rotateView.
        Utils.castView(view, R.id.tv_rotate, "field 'mTvRotate'", TextView.class);
        rotateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIncludeMinorMenu = Utils.findRequiredViewAsType(source, R.id.include_minor_menu, "field 'mIncludeMinorMenu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_repair, "field 'mTvRepair' and method 'onViewClicked'");
        target.mTvRepair = Utils.castView(view, R.id.tv_repair, "field 'mTvRepair'", TextView.class);
        repairView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", ViewGroup.class);
        // From here on, views are bound only for clicks. No cast is made, so any View type is
        // accepted for these ids.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recognition, "method 'onViewClicked'");
        recognitionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_crop_rotate, "method 'onViewClicked'");
        cropRotateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_color, "method 'onViewClicked'");
        colorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_watermark, "method 'onViewClicked'");
        watermarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local first lets this.activity be nulled before the activity's own fields
        // are cleared.
        A4DetailActivity a4DetailActivity = this.activity;
        // A null here means unbind() already ran, so a repeated call throws instead of silently
        // doing nothing.
        if (a4DetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            // Clears all fifteen activity fields the constructor assigned. Activity code that
            // reads them after unbinding sees null.
            a4DetailActivity.mTvDocName = null;
            a4DetailActivity.mToolbar = null;
            a4DetailActivity.mPagerRecyclerView = null;
            a4DetailActivity.ivLeftArrow = null;
            a4DetailActivity.mTvIndex = null;
            a4DetailActivity.ivRightArrow = null;
            a4DetailActivity.mTvRetake = null;
            a4DetailActivity.mBottomBarContainer = null;
            a4DetailActivity.mRootLayout = null;
            a4DetailActivity.mLlIndex = null;
            a4DetailActivity.mEditBar = null;
            a4DetailActivity.mTvDelete = null;
            a4DetailActivity.mIncludeMinorMenu = null;
            a4DetailActivity.mTvRepair = null;
            a4DetailActivity.mFragmentContainer = null;
            // Removing each listener drops the anonymous instance that captured target, so the
            // view no longer holds a path back to the activity or to this binding. Nulling the
            // field then releases the view from this object.
            this.docNameView.setOnClickListener(null);
            this.docNameView = null;
            this.leftArrowView.setOnClickListener(null);
            this.leftArrowView = null;
            this.rightArrowView.setOnClickListener(null);
            this.rightArrowView = null;
            this.rootLayoutView.setOnClickListener(null);
            this.rootLayoutView = null;
            this.deleteView.setOnClickListener(null);
            this.deleteView = null;
            this.rotateView.setOnClickListener(null);
            this.rotateView = null;
            this.repairView.setOnClickListener(null);
            this.repairView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.recognitionView.setOnClickListener(null);
            this.recognitionView = null;
            this.cropRotateView.setOnClickListener(null);
            this.cropRotateView = null;
            this.colorView.setOnClickListener(null);
            this.colorView = null;
            this.watermarkView.setOnClickListener(null);
            this.watermarkView = null;
        }
    }
}
