/*
 * Binds a TableRecognitionActivity to its inflated layout in the same way: it looks up required
 * views by id, stores twelve of them in activity fields, and attaches a debounced click listener
 * to ten views that all call target.onViewClicked(v). The ten listener views are kept here so that
 * a single unbind() call can clear the activity's fields and detach them.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.file.R;

public class TableRecognitionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind().
     */
    public TableRecognitionActivity target;

    /**
     * The view* fields exist only so that unbind() can remove the listeners attached in the
     * constructor.
     */
    public View viewBtnBack;

    public View viewCopy;

    public View viewCheck;

    public View viewTvFinish;

    public View viewTvCancel;

    public View viewSaveOrShare;

    public View viewTvRetake;

    public View viewTvRecognizeAgain;

    public View viewIvLeftArrow;

    public View viewIvRightArrow;

    /**
     * Requires the layout in source to contain every id below with the stated class, or binding
     * throws with the quoted description. Runs on the main thread.
     */
    @UiThread
    public TableRecognitionActivity_ViewBinding(TableRecognitionActivity target, View source) {
        this.target = target;

        View view;
        // The pager and page index are stored without listeners; the activity drives them itself.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Stored without any type check, so the divider may be any View subclass.
        target.mFinishCancelDivider = Utils.findRequiredView(source, R.id.button_layout_divider, "field 'mFinishCancelDivider'");
        // Typed as ViewGroup, so any container class is accepted for ll_index and bottom_bar.
        target.mPageIndex = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'mPageIndex'", ViewGroup.class);
        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", ViewGroup.class);
        // The copy, check and save_or_share ids follow a different naming scheme from their
        // fields; matching is by id only, so the field names do not have to match.
        view = Utils.findRequiredView(source, R.id.copy, "field 'mTvCopy' and method 'onViewClicked'");
        target.mTvCopy = Utils.castView(view, R.id.copy, "field 'mTvCopy'", TextView.class);
        viewCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Like every listener in this class, this one hands the clicked view to
                // onViewClicked, which tells copy, check and the rest apart by v's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.check, "field 'mTvCheck' and method 'onViewClicked'");
        target.mTvCheck = Utils.castView(view, R.id.check, "field 'mTvCheck'", TextView.class);
        viewCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_or_share, "field 'mTvSaveOrShare' and method 'onViewClicked'");
        target.mTvSaveOrShare = Utils.castView(view, R.id.save_or_share, "field 'mTvSaveOrShare'", TextView.class);
        viewSaveOrShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
        target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
        viewTvFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retake, "field 'mTvRetake' and method 'onViewClicked'");
        target.mTvRetake = Utils.castView(view, R.id.tv_retake, "field 'mTvRetake'", TextView.class);
        viewTvRetake = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recognize_again, "field 'mTvRecognizeAgain' and method 'onViewClicked'");
        target.mTvRecognizeAgain = Utils.castView(view, R.id.tv_recognize_again, "field 'mTvRecognizeAgain'", TextView.class);
        viewTvRecognizeAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_back and the two arrows get listeners but no activity fields, so the activity cannot
        // reach these views through this binding.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_arrow, "method 'onViewClicked'");
        viewIvLeftArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right_arrow, "method 'onViewClicked'");
        viewIvRightArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears everything the constructor set. Must not be called twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        TableRecognitionActivity target = this.target;
        // A repeated call throws here instead of dereferencing listener fields that the first call
        // has already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These twelve nulls mirror the twelve activity fields assigned in the constructor; adding
        // a bound field means adding its clear here as well.
        target.mViewPager = null;
        target.mTvIndex = null;
        target.mTvCancel = null;
        target.mFinishCancelDivider = null;
        target.mPageIndex = null;
        target.mBottomBar = null;
        target.mTvCopy = null;
        target.mTvCheck = null;
        target.mTvSaveOrShare = null;
        target.mTvFinish = null;
        target.mTvRetake = null;
        target.mTvRecognizeAgain = null;

        // Removing each of the ten listeners drops the views' references to anonymous classes that
        // hold the activity, and nulling the field frees the view.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewCopy.setOnClickListener(null);
        viewCopy = null;
        viewCheck.setOnClickListener(null);
        viewCheck = null;
        viewSaveOrShare.setOnClickListener(null);
        viewSaveOrShare = null;
        viewTvFinish.setOnClickListener(null);
        viewTvFinish = null;
        viewTvRetake.setOnClickListener(null);
        viewTvRetake = null;
        viewTvRecognizeAgain.setOnClickListener(null);
        viewTvRecognizeAgain = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewIvLeftArrow.setOnClickListener(null);
        viewIvLeftArrow = null;
        viewIvRightArrow.setOnClickListener(null);
        viewIvRightArrow = null;
    }
}
