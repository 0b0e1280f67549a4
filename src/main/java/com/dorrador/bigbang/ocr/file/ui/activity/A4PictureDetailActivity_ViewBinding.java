/*
 * Connects the views of an A4PictureDetailActivity layout to that activity for Butter Knife. The
 * constructor looks up each required view under the given root, stores eleven of them in the
 * activity's fields and type-checks several more without keeping them. It also gives eighteen
 * views a debouncing click listener that hands the clicked view to the activity's single
 * onViewClicked(View) method. Those eighteen views are held in this object's fields, which
 * unbind() uses to detach the listeners after clearing the activity's fields. unbind() works once
 * per binding; a second call throws.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.common.ui.widget.ButtonLayout;
import com.dorrador.bigbang.ocr.file.R;

public class A4PictureDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() treats null as proof that the bindings
     * were already cleared and throws.
     */
    public A4PictureDetailActivity activity;
    /**
     * The eighteen View fields below are the views given click listeners. Most of them are not
     * stored on the activity, among them backView, compareView, the arrows and the edit-tool
     * views, so these fields are unbind()'s only handle for removing those listeners.
     */
    public View backView;
    public View docNameView;
    public View finishView;
    public View compareView;
    public View leftArrowView;
    public View rightArrowView;
    public View retakeView;
    public View cropRotateView;
    public View colorView;
    public View recognitionView;
    public View watermarkView;
    public View colorSureView;
    public View editSureView;
    public View cropSquareView;
    public View cropSelectView;
    public View rootLayoutView;
    public View editButtonView;
    public View cropView;

    /**
     * Must run on the UI thread. Here source is the activity that receives the fields and click
     * callbacks, and view is the root under which every id is searched. A missing id or a wrong
     * type throws partway through, leaving the earlier assignments and listeners in place.
     */
    @UiThread
    public A4PictureDetailActivity_ViewBinding(A4PictureDetailActivity source, View view) {
        this.activity = source;

        // Views whose cast result is discarded are still looked up and type-checked
        View v;
        // v is reused for each clickable view. It is copied into the matching field before the
        // next lookup overwrites it.
        v = Utils.findRequiredView(view, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        // btn_back must be an AppCompatImageView or binding fails, even though only the untyped
        // view is kept, in backView.
        Utils.castView(v, R.id.btn_back, "field 'btnBack'", AppCompatImageView.class);
        backView = v;
        // Each listener forwards the clicked view unchanged, so onViewClicked has to tell the
        // eighteen sources apart itself, for example by id. The debouncing base class filters out
        // rapid repeat clicks before doClick is reached.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        v = Utils.findRequiredView(view, R.id.tv_doc_name, "field 'tvDocName' and method 'onViewClicked'");
        source.tvDocName = Utils.castView(v, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
        docNameView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        v = Utils.findRequiredView(view, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
        // btnFinish is the only field typed as the app's ButtonLayout widget, so binding fails if
        // btn_finish is any other class.
        source.btnFinish = Utils.castView(v, R.id.btn_finish, "field 'btnFinish'", ButtonLayout.class);
        finishView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        // A missing share or more view, or one that is not a FrameLayout, makes binding fail,
        // although neither view is stored or given a listener.
        Utils.findRequiredViewAsType(view, R.id.detail_share, "field 'detailShare'", FrameLayout.class);
        Utils.findRequiredViewAsType(view, R.id.detail_more, "field 'detailMore'", FrameLayout.class);
        source.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        source.detailRv = Utils.findRequiredViewAsType(view, R.id.detail_rv, "field 'detailRv'", RecyclerView.class);
        v = Utils.findRequiredView(view, R.id.iv_compare, "field 'ivCompare' and method 'onViewClicked'");
        Utils.castView(v, R.id.iv_compare, "field 'ivCompare'", ImageView.class);
        compareView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        Utils.findRequiredViewAsType(view, R.id.list_data_layout, "field 'listDataLayout'", RelativeLayout.class);
        v = Utils.findRequiredView(view, R.id.iv_left_arrow, "field 'ivLeftArrow' and method 'onViewClicked'");
        Utils.castView(v, R.id.iv_left_arrow, "field 'ivLeftArrow'", ImageView.class);
        leftArrowView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        source.tvIndex = Utils.findRequiredViewAsType(view, R.id.tv_index, "field 'tvIndex'", TextView.class);
        v = Utils.findRequiredView(view, R.id.iv_right_arrow, "field 'ivRightArrow' and method 'onViewClicked'");
        Utils.castView(v, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
        rightArrowView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        // btnEdit is typed only as ViewGroup, so any container is accepted for btn_edit. It is a
        // different id from btn_edit_view, which gets the click listener further down.
        source.btnEdit = Utils.findRequiredViewAsType(view, R.id.btn_edit, "field 'btnEdit'", ViewGroup.class);
        v = Utils.findRequiredView(view, R.id.tv_retake, "field 'tvRetake' and method 'onViewClicked'");
        source.tvRetake = Utils.castView(v, R.id.tv_retake, "field 'tvRetake'", TextView.class);
        retakeView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        v = Utils.findRequiredView(view, R.id.tv_crop_rotate, "field 'tvCropRotate' and method 'onViewClicked'");
        Utils.castView(v, R.id.tv_crop_rotate, "field 'tvCropRotate'", TextView.class);
        cropRotateView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        v = Utils.findRequiredView(view, R.id.tv_color, "field 'tvColor' and method 'onViewClicked'");
        Utils.castView(v, R.id.tv_color, "field 'tvColor'", TextView.class);
        colorView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        v = Utils.findRequiredView(view, R.id.tv_recognition, "field 'tvRecognition' and method 'onViewClicked'");
        Utils.castView(v, R.id.tv_recognition, "field 'tvRecognition'", TextView.class);
        recognitionView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        v = Utils.findRequiredView(view, R.id.tv_watermark, "field 'tvWatermark' and method 'onViewClicked'");
        source.tvWatermark = Utils.castView(v, R.id.tv_watermark, "field 'tvWatermark'", TextView.class);
        watermarkView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        // The color and edit confirm images and the two crop options are type-checked as ImageView
        // or TextView but kept only so their listeners can be removed.
        v = Utils.findRequiredView(view, R.id.iv_color_sure, "field 'ivColorSure' and method 'onViewClicked'");
        Utils.castView(v, R.id.iv_color_sure, "field 'ivColorSure'", ImageView.class);
        colorSureView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        source.rvColor = Utils.findRequiredViewAsType(view, R.id.rv_color, "field 'rvColor'", RecyclerView.class);
        v = Utils.findRequiredView(view, R.id.iv_edit_sure, "field 'ivEditSure' and method 'onViewClicked'");
        Utils.castView(v, R.id.iv_edit_sure, "field 'ivEditSure'", ImageView.class);
        editSureView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        v = Utils.findRequiredView(view, R.id.tv_crop_square, "field 'tvCropSquare' and method 'onViewClicked'");
        Utils.castView(v, R.id.tv_crop_square, "field 'tvCropSquare'", TextView.class);
        cropSquareView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        v = Utils.findRequiredView(view, R.id.tv_crop_select, "field 'tvCropSelect' and method 'onViewClicked'");
        Utils.castView(v, R.id.tv_crop_select, "field 'tvCropSelect'", TextView.class);
        cropSelectView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        source.llCrop = Utils.findRequiredViewAsType(view, R.id.ll_crop, "field 'llCrop'", LinearLayout.class);
        // root_layout is both stored and clickable, so taps that reach the root itself arrive at
        // onViewClicked just like button presses.
        v = Utils.findRequiredView(view, R.id.root_layout, "field 'rootLayout' and method 'onViewClicked'");
        source.rootLayout = Utils.castView(v, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
        rootLayoutView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        // The last two views are bound only for clicks, with no type check, so any View subclass
        // is accepted for btn_edit_view and btn_crop.
        v = Utils.findRequiredView(view, R.id.btn_edit_view, "method 'onViewClicked'");
        editButtonView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
        v = Utils.findRequiredView(view, R.id.btn_crop, "method 'onViewClicked'");
        cropView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets this.activity be cleared first while the activity's fields are
        // still reachable.
        A4PictureDetailActivity activity = this.activity;
        // The field is nulled right after this check, so any later call on the same binding fails
        // here.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // Clears all eleven activity fields the constructor set. Activity code sees null for them
        // afterwards.
        activity.tvDocName = null;
        activity.btnFinish = null;
        activity.toolbar = null;
        activity.detailRv = null;
        activity.tvIndex = null;
        activity.btnEdit = null;
        activity.tvRetake = null;
        activity.tvWatermark = null;
        activity.rvColor = null;
        activity.llCrop = null;
        activity.rootLayout = null;
        // Removing each listener drops the anonymous instance that captured the activity and this
        // binding, so the view no longer references either. The order of the eighteen removals
        // does not matter because each one touches only its own view.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.docNameView.setOnClickListener(null);
        this.docNameView = null;
        this.finishView.setOnClickListener(null);
        this.finishView = null;
        this.compareView.setOnClickListener(null);
        this.compareView = null;
        this.leftArrowView.setOnClickListener(null);
        this.leftArrowView = null;
        this.rightArrowView.setOnClickListener(null);
        this.rightArrowView = null;
        this.retakeView.setOnClickListener(null);
        this.retakeView = null;
        this.cropRotateView.setOnClickListener(null);
        this.cropRotateView = null;
        this.colorView.setOnClickListener(null);
        this.colorView = null;
        this.recognitionView.setOnClickListener(null);
        this.recognitionView = null;
        this.watermarkView.setOnClickListener(null);
        this.watermarkView = null;
        this.colorSureView.setOnClickListener(null);
        this.colorSureView = null;
        this.editSureView.setOnClickListener(null);
        this.editSureView = null;
        this.cropSquareView.setOnClickListener(null);
        this.cropSquareView = null;
        this.cropSelectView.setOnClickListener(null);
        this.cropSelectView = null;
        this.rootLayoutView.setOnClickListener(null);
        this.rootLayoutView = null;
        this.editButtonView.setOnClickListener(null);
        this.editButtonView = null;
        this.cropView.setOnClickListener(null);
        this.cropView = null;
    }
}
