/*
 * Connects an A4AdjustActivity to the views of its layout and routes clicks on some of them to
 * listeners. The constructor looks up each view by resource id under the given source view, casts
 * it to the type the activity field expects and stores it in that field. Nineteen of those views
 * also get a click listener built with the target and a distinct integer code from 0 to 18. The
 * binding keeps its own references to those clickable views so that unbind can later detach their
 * listeners. After unbind, the activity's bound fields are null, and unbind may run only once.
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

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.common.ui.widget.ButtonLayout;
import com.dorrador.bigbang.ocr.file.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release every binding through a single unbind
 * call.
 */
public class A4AdjustActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null once unbind has run, which is how a second unbind call
     * is detected.
     */
    public A4AdjustActivity target;

    /**
     * Clickable views kept only so that unbind can remove their listeners; each is set once in the
     * constructor and stays until unbind nulls it.
     */
    public View btnBackView;
    public View tvColorEditCancelView;
    public View tvColorEditFinishView;
    public View ivLeftArrowView;
    public View ivRightArrowView;
    public View tvRetakeView;
    public View tvCropRotateView;
    public View tvColorView;
    public View tvRecognitionView;
    public View tvWatermarkView;
    public View tvWatermarkBottomView;
    public View tvPrinterView;
    public View tvRepairView;
    public View tvRotateView;
    public View btnRecognizeCheckboxView;
    public View moreView;
    public View downArrowView;
    public View tvBottomBarEditView;
    public View btnColorCheckboxView;

    /**
     * Must run on the main thread, as UiThread marks, and source must be the root whose subtree
     * holds every id below. If an id is missing or a view has the wrong type, ButterKnife throws
     * an IllegalStateException that names the field or method from the description string, and the
     * fields already assigned stay set on the activity.
     */
    @UiThread
    public A4AdjustActivity_ViewBinding(A4AdjustActivity target, View source) {
        this.target = target;

        target.mBottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn,   "field 'mBottomBtn'", ViewGroup.class);
        target.mBottomBarContainer = Utils.findRequiredViewAsType(source, R.id.bottom_bar_container,   "field 'mBottomBarContainer'", ViewGroup.class);
        // Reused for each clickable view: it is found once as a plain View, cast for the activity
        // field, saved in a field here, and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back,   "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", AppCompatImageView.class);
        btnBackView = view;
        // The back button gets code 10. The first nine clickable views take codes 10 to 18 and the
        // remaining ten take 0 to 9, each used once, so all 19 listeners carry different codes.
        view.setOnClickListener(new A4AdjustClickListener4(target,10));
        view = Utils.findRequiredView(source, R.id.tv_color_edit_cancel,   "field 'mTvColorEditCancel' and method 'onViewClicked'");
        target.mTvColorEditCancel = Utils.castView(view, R.id.tv_color_edit_cancel, "field 'mTvColorEditCancel'", TextView.class);
        tvColorEditCancelView = view;
        view.setOnClickListener(new A4AdjustClickListener4(target,11));
        // Stored as the plain View that is returned, with no cast and no listener.
        target.vLine = Utils.findRequiredView(source, R.id.v_line,   "field 'vLine'");
        view = Utils.findRequiredView(source, R.id.tv_color_edit_finish,   "field 'mTvColorEditFinish' and method 'onViewClicked'");
        target.mTvColorEditFinish = Utils.castView(view, R.id.tv_color_edit_finish, "field 'mTvColorEditFinish'", TextView.class);
        tvColorEditFinishView = view;
        view.setOnClickListener(new A4AdjustClickListener4(target,12));
        // Both pager lists must be RecyclerViews; they are bound only as fields, with no listener
        // attached here.
        target.mPagerRecyclerView = Utils.findRequiredViewAsType(source, R.id.pager_recycler_view,   "field 'mPagerRecyclerView'", RecyclerView.class);
        target.mCropPagerRecyclerView = Utils.findRequiredViewAsType(source, R.id.crop_pager_recycler_view,   "field 'mCropPagerRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_left_arrow,   "field 'mIvLeftArrow' and method 'onViewClicked'");
        target.mIvLeftArrow = Utils.castView(view, R.id.iv_left_arrow, "field 'mIvLeftArrow'", ImageView.class);
        ivLeftArrowView = view;
        view.setOnClickListener(new A4AdjustClickListener4(target,13));
        target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index,   "field 'mTvIndex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right_arrow,   "field 'mIvRightArrow' and method 'onViewClicked'");
        target.mIvRightArrow = Utils.castView(view, R.id.iv_right_arrow, "field 'mIvRightArrow'", ImageView.class);
        ivRightArrowView = view;
        view.setOnClickListener(new A4AdjustClickListener4(target,14));
        view = Utils.findRequiredView(source, R.id.tv_retake,   "field 'mTvRetake' and method 'onViewClicked'");
        target.mTvRetake = Utils.castView(view, R.id.tv_retake, "field 'mTvRetake'", TextView.class);
        tvRetakeView = view;
        view.setOnClickListener(new A4AdjustClickListener4(target,15));
        // Bound as a TextView but without a listener, unlike tv_retake just above.
        target.mTvRetakeBottom = Utils.findRequiredViewAsType(source, R.id.tv_retake_bottom,   "field 'mTvRetakeBottom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_crop_rotate,   "field 'mTvCropRotate' and method 'onViewClicked'");
        target.mTvCropRotate = Utils.castView(view, R.id.tv_crop_rotate, "field 'mTvCropRotate'", TextView.class);
        tvCropRotateView = view;
        view.setOnClickListener(new A4AdjustClickListener4(target,16));
        // The view with id tv_filter is the one stored in mTvColor and kept in tvColorView, so
        // renaming that id in the layout must keep this pairing.
        view = Utils.findRequiredView(source, R.id.tv_filter,   "field 'mTvColor' and method 'onViewClicked'");
        target.mTvColor = Utils.castView(view, R.id.tv_filter, "field 'mTvColor'", TextView.class);
        tvColorView = view;
        view.setOnClickListener(new A4AdjustClickListener4(target,17));
        view = Utils.findRequiredView(source, R.id.tv_recognition,   "field 'mTvRecognition' and method 'onViewClicked'");
        target.mTvRecognition = Utils.castView(view, R.id.tv_recognition, "field 'mTvRecognition'", TextView.class);
        tvRecognitionView = view;
        view.setOnClickListener(new A4AdjustClickListener4(target,18));
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar,   "field 'mTopBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_watermark,   "field 'mTvWatermark' and method 'onViewClicked'");
        target.mTvWatermark = Utils.castView(view, R.id.tv_watermark, "field 'mTvWatermark'", TextView.class);
        tvWatermarkView = view;
        // Numbering restarts at 0 here with the watermark view and runs up to 9 for the last
        // clickable view.
        view.setOnClickListener(new A4AdjustClickListener4(target,0));
        view = Utils.findRequiredView(source, R.id.tv_watermark_bottom,   "field 'mTvWatermarkBottom' and method 'onViewClicked'");
        target.mTvWatermarkBottom = Utils.castView(view, R.id.tv_watermark_bottom, "field 'mTvWatermarkBottom'", TextView.class);
        tvWatermarkBottomView = view;
        view.setOnClickListener(new A4AdjustClickListener4(target,1));
        view = Utils.findRequiredView(source, R.id.tv_printer,   "field 'mTvPrinter' and method 'onViewClicked'");
        target.mTvPrinter = Utils.castView(view, R.id.tv_printer, "field 'mTvPrinter'", TextView.class);
        tvPrinterView = view;
        view.setOnClickListener(new A4AdjustClickListener4(target,2));
        target.includeIndex = Utils.findRequiredViewAsType(source, R.id.include_index,   "field 'includeIndex'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_repair,   "field 'mTvRepair' and method 'onViewClicked'");
        target.mTvRepair = Utils.castView(view, R.id.tv_repair, "field 'mTvRepair'", TextView.class);
        tvRepairView = view;
        view.setOnClickListener(new A4AdjustClickListener4(target,3));
        view = Utils.findRequiredView(source, R.id.tv_rotate,   "field 'mTvRotate' and method 'onViewClicked'");
        target.mTvRotate = Utils.castView(view, R.id.tv_rotate, "field 'mTvRotate'", TextView.class);
        tvRotateView = view;
        view.setOnClickListener(new A4AdjustClickListener4(target,4));
        // btn_recognize_checkbox must be a ButtonLayout from the common widget package, or
        // castView throws.
        view = Utils.findRequiredView(source, R.id.btn_recognize_checkbox,   "field 'btnRecognizeCheckbox' and method 'onViewClicked'");
        target.btnRecognizeCheckbox = Utils.castView(view, R.id.btn_recognize_checkbox, "field 'btnRecognizeCheckbox'", ButtonLayout.class);
        btnRecognizeCheckboxView = view;
        view.setOnClickListener(new A4AdjustClickListener4(target,5));
        target.mRightArrowLyout = Utils.findRequiredViewAsType(source, R.id.fl_right_arrow,   "field 'mRightArrowLyout'", FrameLayout.class);
        // ck_recognize_batch and ck_color_batch1 must both be CheckBox views; neither gets a
        // listener here.
        target.mBatchRecog = Utils.findRequiredViewAsType(source, R.id.ck_recognize_batch,   "field 'mBatchRecog'", CheckBox.class);
        target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container,   "field 'mFragmentContainer'", ViewGroup.class);
        target.ckColorBatch = Utils.findRequiredViewAsType(source, R.id.ck_color_batch1,   "field 'ckColorBatch'", CheckBox.class);
        target.mSignatureRecycler = Utils.findRequiredViewAsType(source, R.id.signature_recycler_view,   "field 'mSignatureRecycler'", RecyclerView.class);
        target.ckColorTips = Utils.findRequiredViewAsType(source, R.id.ck_color_tips,   "field 'ckColorTips'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,   "field 'tvTitle'", TextView.class);
        // The last four clickable views are never stored on the activity. Their only references
        // are the fields here, which unbind uses to detach the listeners with codes 6 to 9.
        moreView = Utils.findRequiredView(source, R.id.more,  "method 'onViewClicked'");
        moreView.setOnClickListener(new A4AdjustClickListener4(target, 6));
        downArrowView = Utils.findRequiredView(source, R.id.down_arrow,  "method 'onViewClicked'");
        downArrowView.setOnClickListener(new A4AdjustClickListener4(target, 7));
        tvBottomBarEditView = Utils.findRequiredView(source, R.id.tv_bottom_bar_edit,  "method 'onViewClicked'");
        tvBottomBarEditView.setOnClickListener(new A4AdjustClickListener4(target, 8));
        btnColorCheckboxView = Utils.findRequiredView(source, R.id.btn_color_checkbox,  "method 'onViewClicked'");
        btnColorCheckboxView.setOnClickListener(new A4AdjustClickListener4(target, 9));
    }

    /**
     * Clears the activity's view fields first and then detaches every listener; a second call
     * throws because target is already null.
     */
    @Override
    public final void unbind() {
        A4AdjustActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled before the rest, so even if a later step fails, a repeat call still
        // throws instead of running again.
        this.target = null;

        // Each field the constructor set on the activity is reset, so code in the activity that
        // reads them afterwards sees null rather than views of the old layout.
        target.mBottomBtn = null;
        target.mBottomBarContainer = null;
        target.mBtnBack = null;
        target.mTvColorEditCancel = null;
        target.vLine = null;
        target.mTvColorEditFinish = null;
        target.mPagerRecyclerView = null;
        target.mCropPagerRecyclerView = null;
        target.mIvLeftArrow = null;
        target.mTvIndex = null;
        target.mIvRightArrow = null;
        target.mTvRetake = null;
        target.mTvRetakeBottom = null;
        target.mTvCropRotate = null;
        target.mTvColor = null;
        target.mTvRecognition = null;
        target.mTopBar = null;
        target.mTvWatermark = null;
        target.mTvWatermarkBottom = null;
        target.mTvPrinter = null;
        target.includeIndex = null;
        target.mTvRepair = null;
        target.mTvRotate = null;
        target.btnRecognizeCheckbox = null;
        target.mRightArrowLyout = null;
        target.mBatchRecog = null;
        target.mFragmentContainer = null;
        target.ckColorBatch = null;
        target.mSignatureRecycler = null;
        target.ckColorTips = null;
        target.tvTitle = null;

        // Setting the listener to null drops the view's reference to the listener that was built
        // with the activity, and then the field itself is cleared. No null checks are needed
        // because the constructor assigns all 19 fields before it returns.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvColorEditCancelView.setOnClickListener(null);
        tvColorEditCancelView = null;
        tvColorEditFinishView.setOnClickListener(null);
        tvColorEditFinishView = null;
        ivLeftArrowView.setOnClickListener(null);
        ivLeftArrowView = null;
        ivRightArrowView.setOnClickListener(null);
        ivRightArrowView = null;
        tvRetakeView.setOnClickListener(null);
        tvRetakeView = null;
        tvCropRotateView.setOnClickListener(null);
        tvCropRotateView = null;
        tvColorView.setOnClickListener(null);
        tvColorView = null;
        tvRecognitionView.setOnClickListener(null);
        tvRecognitionView = null;
        tvWatermarkView.setOnClickListener(null);
        tvWatermarkView = null;
        tvWatermarkBottomView.setOnClickListener(null);
        tvWatermarkBottomView = null;
        tvPrinterView.setOnClickListener(null);
        tvPrinterView = null;
        tvRepairView.setOnClickListener(null);
        tvRepairView = null;
        tvRotateView.setOnClickListener(null);
        tvRotateView = null;
        btnRecognizeCheckboxView.setOnClickListener(null);
        btnRecognizeCheckboxView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        downArrowView.setOnClickListener(null);
        downArrowView = null;
        tvBottomBarEditView.setOnClickListener(null);
        tvBottomBarEditView = null;
        btnColorCheckboxView.setOnClickListener(null);
        btnColorCheckboxView = null;
    }
}
