/*
 * Connects the views of an already-inflated detail screen to a PictureDetailActivity and routes
 * every click to that activity. The constructor looks up each view by id in source, stores many of
 * them in fields on the activity and keeps every view that receives a listener in one of its own
 * fields. All sixteen listeners call the same target.onViewClicked(v), so that method has to tell
 * the buttons apart by the view it is given. unbind() reverses this once: it clears the activity's
 * fields, then detaches and drops each listener view, and it refuses to run a second time.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public class PictureDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It stays non-null from construction until the first unbind(),
     * which uses null here to detect a repeated call.
     */
    public PictureDetailActivity target;

    /**
     * Each view* field keeps a view that was given a click listener, so that unbind() can remove
     * exactly those listeners later.
     */
    public View viewBtnBack;

    public View viewIvCompare;

    public View viewTvColor;

    public View viewTvCropRotate;

    public View viewIvLeftArrow;

    public View viewIvRightArrow;

    public View viewRootLayout;

    public View viewTvRepair;

    public View viewTvDelete;

    public View viewTvRecognition;

    public View viewTvRotate;

    public View viewTvDocName;

    public View viewBtnCrop;

    public View viewTvWatermark;

    public View viewTvRetake;

    public View viewBtnRecognizeCheckbox;

    /**
     * Must run on the main thread after the layout holding source exists. Any lookup below throws
     * if its id is missing, and any cast throws if the view has the wrong class. The quoted field
     * or method text becomes part of that error message, so a failure stops binding partway
     * through.
     */
    @UiThread
    public PictureDetailActivity_ViewBinding(PictureDetailActivity target, View source) {
        this.target = target;

        View view;
        // The cast on the next line keeps no result; it only checks that btn_back is an
        // AppCompatImageView before the listener is attached.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        Utils.castView(view, R.id.btn_back, "field 'btnBack'", AppCompatImageView.class);
        viewBtnBack = view;
        // The debouncing listener drops a click that arrives before the main thread has re-enabled
        // clicks after an earlier one, so a fast double tap calls onViewClicked only once. In
        // Butter Knife that guard is shared by every such listener, so a tap on a second button in
        // the same instant is also dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // For example, a tap on tv_doc_name reaches here with v set to that TextView, so
                // onViewClicked sees v.getId() == R.id.tv_doc_name.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_doc_name, "field 'tvDocName' and method 'onViewClicked'");
        target.tvDocName = Utils.castView(view, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
        viewTvDocName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_finish is stored but gets no listener here, so its clicks are handled elsewhere or
        // not at all.
        target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", ButtonLayout.class);
        // The results of these two lookups are discarded, but the lookups still require
        // detail_share and detail_more to exist as FrameLayouts; removing either from the layout
        // makes binding throw.
        Utils.findRequiredViewAsType(source, R.id.detail_share, "field 'detailShare'", FrameLayout.class);
        Utils.findRequiredViewAsType(source, R.id.detail_more, "field 'detailMore'", FrameLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.detailRv = Utils.findRequiredViewAsType(source, R.id.detail_rv, "field 'detailRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_compare, "field 'ivCompare' and method 'onViewClicked'");
        Utils.castView(view, R.id.iv_compare, "field 'ivCompare'", ImageView.class);
        viewIvCompare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // list_data_layout is validated in the same way without being stored.
        Utils.findRequiredViewAsType(source, R.id.list_data_layout, "field 'listDataLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left_arrow, "field 'ivLeftArrow' and method 'onViewClicked'");
        target.ivLeftArrow = Utils.castView(view, R.id.iv_left_arrow, "field 'ivLeftArrow'", ImageView.class);
        viewIvLeftArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right_arrow, "field 'ivRightArrow' and method 'onViewClicked'");
        target.ivRightArrow = Utils.castView(view, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
        viewIvRightArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retake, "field 'tvRetake' and method 'onViewClicked'");
        target.tvRetake = Utils.castView(view, R.id.tv_retake, "field 'tvRetake'", TextView.class);
        viewTvRetake = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_crop_rotate, "field 'tvCropRotate' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_crop_rotate, "field 'tvCropRotate'", TextView.class);
        viewTvCropRotate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
        viewTvColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recognition, "field 'tvRecognition' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_recognition, "field 'tvRecognition'", TextView.class);
        viewTvRecognition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_watermark, "field 'tvWatermark' and method 'onViewClicked'");
        target.tvWatermark = Utils.castView(view, R.id.tv_watermark, "field 'tvWatermark'", TextView.class);
        viewTvWatermark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The root layout also has a listener, so taps that no child consumes reach onViewClicked
        // with the root view as v.
        view = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout' and method 'onViewClicked'");
        target.rootLayout = Utils.castView(view, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
        viewRootLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'bottomBtn'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_recognize_checkbox, "field 'btnRecognizeCheckbox' and method 'onViewClicked'");
        target.btnRecognizeCheckbox = Utils.castView(view, R.id.btn_recognize_checkbox, "field 'btnRecognizeCheckbox'", ButtonLayout.class);
        viewBtnRecognizeCheckbox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ckRecognizeBatch = Utils.findRequiredViewAsType(source, R.id.ck_recognize_batch, "field 'ckRecognizeBatch'", CheckBox.class);
        // Declaring the type as ViewGroup lets the layout use any container class under this id.
        target.mBottomBarContainer = Utils.findRequiredViewAsType(source, R.id.bottom_bar_container, "field 'mBottomBarContainer'", ViewGroup.class);
        target.mIncludeMinorMenu = Utils.findRequiredViewAsType(source, R.id.include_minor_menu, "field 'mIncludeMinorMenu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rotate, "field 'mTvRotate' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_rotate, "field 'mTvRotate'", TextView.class);
        viewTvRotate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_repair is stored without a cast, so the layout may use any View subclass here, and
        // the activity field has to be typed to accept a plain View.
        view = Utils.findRequiredView(source, R.id.tv_repair, "field 'mTvRepair' and method 'onViewClicked'");
        target.mTvRepair = view;
        viewTvRepair = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", ViewGroup.class);
        // btn_crop gets a listener but no activity field, so the error text names only the method.
        view = Utils.findRequiredView(source, R.id.btn_crop, "method 'onViewClicked'");
        viewBtnCrop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called at most once, on the same thread as the binding, before the activity is gone.
     * Subclasses that override it are marked to call through.
     */
    @Override
    @CallSuper
    public void unbind() {
        PictureDetailActivity target = this.target;
        // A second call finds target already null and throws, rather than silently clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest so that a later call fails at the check above even if this one
        // stops partway.
        this.target = null;

        // These are exactly the eighteen activity fields the constructor assigned. Views that were
        // only validated or only given listeners have no activity field to clear.
        target.tvDocName = null;
        target.btnFinish = null;
        target.topBar = null;
        target.detailRv = null;
        target.ivLeftArrow = null;
        target.tvIndex = null;
        target.ivRightArrow = null;
        target.tvRetake = null;
        target.tvWatermark = null;
        target.rootLayout = null;
        target.bottomBtn = null;
        target.btnRecognizeCheckbox = null;
        target.ckRecognizeBatch = null;
        target.mBottomBarContainer = null;
        target.mIncludeMinorMenu = null;
        target.mTvDelete = null;
        target.mTvRepair = null;
        target.mFragmentContainer = null;

        // Each listener captures the activity, so removing it stops the view from keeping the
        // activity reachable. All sixteen fields are non-null here, because a constructor that
        // failed partway never returns a binding to unbind.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewTvDocName.setOnClickListener(null);
        viewTvDocName = null;
        viewIvCompare.setOnClickListener(null);
        viewIvCompare = null;
        viewIvLeftArrow.setOnClickListener(null);
        viewIvLeftArrow = null;
        viewIvRightArrow.setOnClickListener(null);
        viewIvRightArrow = null;
        viewTvRetake.setOnClickListener(null);
        viewTvRetake = null;
        viewTvCropRotate.setOnClickListener(null);
        viewTvCropRotate = null;
        viewTvColor.setOnClickListener(null);
        viewTvColor = null;
        viewTvRecognition.setOnClickListener(null);
        viewTvRecognition = null;
        viewTvWatermark.setOnClickListener(null);
        viewTvWatermark = null;
        viewRootLayout.setOnClickListener(null);
        viewRootLayout = null;
        viewBtnRecognizeCheckbox.setOnClickListener(null);
        viewBtnRecognizeCheckbox = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewTvRotate.setOnClickListener(null);
        viewTvRotate = null;
        viewTvRepair.setOnClickListener(null);
        viewTvRepair = null;
        viewBtnCrop.setOnClickListener(null);
        viewBtnCrop = null;
    }
}
