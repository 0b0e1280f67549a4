/*
 * Wires ScanFileListActivity's view fields to views in its inflated layout and routes clicks from
 * fourteen views to the activity's onViewClicked. For each clickable view the constructor does one
 * lookup, usually casts it into the activity field, keeps the raw view in this binding and
 * attaches a debouncing listener that forwards the clicked view. Other views are only looked up
 * and cast, with no listener. unbind undoes all of this once: it nulls every activity field set
 * here, detaches every listener and throws if called again.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.views.CropSingleView;
import com.dorrador.bigbang.ocr.file.views.FreeCountView;

public class ScanFileListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which treats null as the already-cleared state.
     */
    public ScanFileListActivity target;
    /**
     * Raw references to the fourteen clickable views, kept only so unbind can detach their
     * listeners; viewBack is the one with no matching activity field.
     */
    public View viewDocName;
    public View viewSelect;
    public View viewCancelSelect;
    public View viewAllSelect;
    public View viewDelete;
    public View viewShare;
    public View viewClassify;
    public View viewEdit;
    public View viewAdd;
    public View viewPuzzle;
    public View viewMore;
    public View viewRetake;
    public View viewTransformWord;
    public View viewBack;

    @UiThread
    public ScanFileListActivity_ViewBinding(final ScanFileListActivity scanFileListActivity, View view) {
        this.target = scanFileListActivity;
        // Looking up once and casting with castView keeps the TextView field and the click source
        // the same object; a view of another type throws IllegalStateException naming mTitle.
        View viewFindRequiredView = Utils.findRequiredView(view, R.id.tv_doc_name, "field 'mTitle' and method 'onViewClicked'");
        scanFileListActivity.mTitle = Utils.castView(viewFindRequiredView, R.id.tv_doc_name, "field 'mTitle'", TextView.class);
        this.viewDocName = viewFindRequiredView;
        // DebouncingOnClickListener ignores clicks that arrive before its main-thread reset has
        // run, so a quick double tap on the title reaches onViewClicked once.
        viewFindRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Every listener here calls the same onViewClicked with the clicked view, so that
                // method must tell the fourteen sources apart itself.
                scanFileListActivity.onViewClicked(view2);
            }
        });
        // findRequiredViewAsType fails construction if recycler_view is missing or not a
        // RecyclerView.
        scanFileListActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        scanFileListActivity.mDocBottomView = Utils.findRequiredViewAsType(view, R.id.doc_bottom_view, "field 'mDocBottomView'", LinearLayout.class);
        View viewFindRequiredView2 = Utils.findRequiredView(view, R.id.select_ib, "field 'mSelectIb' and method 'onViewClicked'");
        // The select control is typed AppCompatImageView, while cancel and select-all below are
        // AppCompatButton; changing a widget class in the layout needs the field type changed too,
        // or this cast throws.
        scanFileListActivity.mSelectIb = Utils.castView(viewFindRequiredView2, R.id.select_ib, "field 'mSelectIb'", AppCompatImageView.class);
        this.viewSelect = viewFindRequiredView2;
        viewFindRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanFileListActivity.onViewClicked(view2);
            }
        });
        View viewFindRequiredView3 = Utils.findRequiredView(view, R.id.cancel_select_tv, "field 'mCancelSelectTv' and method 'onViewClicked'");
        scanFileListActivity.mCancelSelectTv = Utils.castView(viewFindRequiredView3, R.id.cancel_select_tv, "field 'mCancelSelectTv'", AppCompatButton.class);
        this.viewCancelSelect = viewFindRequiredView3;
        viewFindRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanFileListActivity.onViewClicked(view2);
            }
        });
        View viewFindRequiredView4 = Utils.findRequiredView(view, R.id.all_select_tv, "field 'mAllSelectTv' and method 'onViewClicked'");
        scanFileListActivity.mAllSelectTv = Utils.castView(viewFindRequiredView4, R.id.all_select_tv, "field 'mAllSelectTv'", AppCompatButton.class);
        this.viewAllSelect = viewFindRequiredView4;
        viewFindRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanFileListActivity.onViewClicked(view2);
            }
        });
        View viewFindRequiredView5 = Utils.findRequiredView(view, R.id.delete_tv, "field 'mDeleteTv' and method 'onViewClicked'");
        scanFileListActivity.mDeleteTv = Utils.castView(viewFindRequiredView5, R.id.delete_tv, "field 'mDeleteTv'", TextView.class);
        this.viewDelete = viewFindRequiredView5;
        viewFindRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanFileListActivity.onViewClicked(view2);
            }
        });
        // The selected-count label is display-only and gets no listener.
        scanFileListActivity.mSelectedNum = Utils.findRequiredViewAsType(view, R.id.selected_num_tv, "field 'mSelectedNum'", TextView.class);
        View viewFindRequiredView6 = Utils.findRequiredView(view, R.id.share_tv, "field 'mShareTv' and method 'onViewClicked'");
        scanFileListActivity.mShareTv = Utils.castView(viewFindRequiredView6, R.id.share_tv, "field 'mShareTv'", TextView.class);
        this.viewShare = viewFindRequiredView6;
        viewFindRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanFileListActivity.onViewClicked(view2);
            }
        });
        View viewFindRequiredView7 = Utils.findRequiredView(view, R.id.classify_tv, "field 'mClassifyTv' and method 'onViewClicked'");
        scanFileListActivity.mClassifyTv = Utils.castView(viewFindRequiredView7, R.id.classify_tv, "field 'mClassifyTv'", TextView.class);
        this.viewClassify = viewFindRequiredView7;
        viewFindRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanFileListActivity.onViewClicked(view2);
            }
        });
        // These index and arrow views are bound without listeners, so taps on them never reach
        // onViewClicked through this binding.
        scanFileListActivity.indexLayout = Utils.findRequiredViewAsType(view, R.id.index_layout, "field 'indexLayout'", RelativeLayout.class);
        scanFileListActivity.llIndex = Utils.findRequiredViewAsType(view, R.id.ll_index, "field 'llIndex'", LinearLayout.class);
        scanFileListActivity.tvIndex = Utils.findRequiredViewAsType(view, R.id.tv_index, "field 'tvIndex'", TextView.class);
        scanFileListActivity.ivLeftArrow = Utils.findRequiredViewAsType(view, R.id.iv_left_arrow, "field 'ivLeftArrow'", ImageView.class);
        scanFileListActivity.ivRightArrow = Utils.findRequiredViewAsType(view, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
        scanFileListActivity.titleNameContent = Utils.findRequiredViewAsType(view, R.id.name_content, "field 'titleNameContent'", LinearLayout.class);
        // The field is a CropSingleView bound to crop_origin_picture_root_layout, so that layout
        // element must be that class or a subclass.
        scanFileListActivity.cropSingleView = Utils.findRequiredViewAsType(view, R.id.crop_origin_picture_root_layout, "field 'cropSingleView'", CropSingleView.class);
        View viewFindRequiredView8 = Utils.findRequiredView(view, R.id.edit_tv, "field 'editTv' and method 'onViewClicked'");
        scanFileListActivity.editTv = Utils.castView(viewFindRequiredView8, R.id.edit_tv, "field 'editTv'", TextView.class);
        this.viewEdit = viewFindRequiredView8;
        viewFindRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanFileListActivity.onViewClicked(view2);
            }
        });
        View viewFindRequiredView9 = Utils.findRequiredView(view, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
        // addTv is stored uncast as a plain View, so any widget class with this id is accepted.
        scanFileListActivity.addTv = viewFindRequiredView9;
        this.viewAdd = viewFindRequiredView9;
        viewFindRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanFileListActivity.onViewClicked(view2);
            }
        });
        View viewFindRequiredView10 = Utils.findRequiredView(view, R.id.puzzle, "field 'puzzleView' and method 'onViewClicked'");
        scanFileListActivity.puzzleView = Utils.castView(viewFindRequiredView10, R.id.puzzle, "field 'puzzleView'", TextView.class);
        this.viewPuzzle = viewFindRequiredView10;
        viewFindRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanFileListActivity.onViewClicked(view2);
            }
        });
        View viewFindRequiredView11 = Utils.findRequiredView(view, R.id.more_tv, "field 'moreTv' and method 'onViewClicked'");
        scanFileListActivity.moreTv = Utils.castView(viewFindRequiredView11, R.id.more_tv, "field 'moreTv'", TextView.class);
        this.viewMore = viewFindRequiredView11;
        viewFindRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanFileListActivity.onViewClicked(view2);
            }
        });
        // dragTip is likewise a plain View with no listener.
        scanFileListActivity.dragTip = Utils.findRequiredView(view, R.id.drag_tip, "field 'dragTip'");
        View viewFindRequiredView12 = Utils.findRequiredView(view, R.id.retake_tv, "field 'retakeTv' and method 'onViewClicked'");
        scanFileListActivity.retakeTv = Utils.castView(viewFindRequiredView12, R.id.retake_tv, "field 'retakeTv'", TextView.class);
        this.viewRetake = viewFindRequiredView12;
        viewFindRequiredView12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanFileListActivity.onViewClicked(view2);
            }
        });
        scanFileListActivity.freeCountView = Utils.findRequiredViewAsType(view, R.id.free_layout, "field 'freeCountView'", FreeCountView.class);
        View viewFindRequiredView13 = Utils.findRequiredView(view, R.id.transform_word_tv, "field 'transformWordTv' and method 'onViewClicked'");
        scanFileListActivity.transformWordTv = Utils.castView(viewFindRequiredView13, R.id.transform_word_tv, "field 'transformWordTv'", TextView.class);
        this.viewTransformWord = viewFindRequiredView13;
        viewFindRequiredView13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanFileListActivity.onViewClicked(view2);
            }
        });
        // The back view is bound only for its click; viewBack is the single reference kept to it.
        View viewFindRequiredView14 = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.viewBack = viewFindRequiredView14;
        viewFindRequiredView14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanFileListActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    public final void unbind() {
        ScanFileListActivity scanFileListActivity = this.target;
        // target doubles as the already-unbound flag, so a second unbind throws before touching
        // any field.
        if (scanFileListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every activity field the constructor assigned is nulled here; a field added to the
        // constructor must also be cleared here or the activity keeps holding that view.
        scanFileListActivity.mTitle = null;
        scanFileListActivity.mRecyclerView = null;
        scanFileListActivity.mDocBottomView = null;
        scanFileListActivity.mSelectIb = null;
        scanFileListActivity.mCancelSelectTv = null;
        scanFileListActivity.mAllSelectTv = null;
        scanFileListActivity.mDeleteTv = null;
        scanFileListActivity.mSelectedNum = null;
        scanFileListActivity.mShareTv = null;
        scanFileListActivity.mClassifyTv = null;
        scanFileListActivity.indexLayout = null;
        scanFileListActivity.llIndex = null;
        scanFileListActivity.tvIndex = null;
        scanFileListActivity.ivLeftArrow = null;
        scanFileListActivity.ivRightArrow = null;
        scanFileListActivity.titleNameContent = null;
        scanFileListActivity.cropSingleView = null;
        scanFileListActivity.editTv = null;
        scanFileListActivity.addTv = null;
        scanFileListActivity.puzzleView = null;
        scanFileListActivity.moreTv = null;
        scanFileListActivity.dragTip = null;
        scanFileListActivity.retakeTv = null;
        scanFileListActivity.freeCountView = null;
        scanFileListActivity.transformWordTv = null;
        // Detaching each listener drops the anonymous class that captured the activity; these
        // calls throw NullPointerException if a binding field was never set, so they depend on a
        // completed constructor.
        this.viewDocName.setOnClickListener(null);
        this.viewDocName = null;
        this.viewSelect.setOnClickListener(null);
        this.viewSelect = null;
        this.viewCancelSelect.setOnClickListener(null);
        this.viewCancelSelect = null;
        this.viewAllSelect.setOnClickListener(null);
        this.viewAllSelect = null;
        this.viewDelete.setOnClickListener(null);
        this.viewDelete = null;
        this.viewShare.setOnClickListener(null);
        this.viewShare = null;
        this.viewClassify.setOnClickListener(null);
        this.viewClassify = null;
        this.viewEdit.setOnClickListener(null);
        this.viewEdit = null;
        this.viewAdd.setOnClickListener(null);
        this.viewAdd = null;
        this.viewPuzzle.setOnClickListener(null);
        this.viewPuzzle = null;
        this.viewMore.setOnClickListener(null);
        this.viewMore = null;
        this.viewRetake.setOnClickListener(null);
        this.viewRetake = null;
        this.viewTransformWord.setOnClickListener(null);
        this.viewTransformWord = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}
