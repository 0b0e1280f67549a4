/*
 * Binds a SlideRecognitionResultFragment to the views of its layout. The constructor looks up each
 * id under the source view, checks its type and stores it in the fragment's field. It also
 * attaches a click listener to twelve of these views that forwards to the fragment's
 * onViewClicked. The binder keeps its own references to those twelve clickable views so that
 * unbind can detach their listeners later. The constructor runs once after the layout exists and
 * unbind once when the views go away; between the two calls the fragment's fields point at live
 * views, and after unbind every field set here is null again.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.common.ui.widget.SelectableTextButton;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.view.SlideUpLayout;
import com.dorrador.bigbang.ocr.file.ui.view.TextTranslationLayout;

public class SlideRecognitionResultFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    public SlideRecognitionResultFragment target;

    /**
     * These clickable views are kept only so unbind can remove their listeners. Each is the same
     * object stored in the matching fragment field, except the edit cancel and edit finish views,
     * which the fragment does not hold.
     */
    public View viewIndex;
    public View viewEditCancel;
    public View viewEditFinish;
    public View viewFullTextButton;
    public View viewSentenceButton;
    public View viewCharacterButton;
    public View viewShrink;
    public View viewTranslate;
    public View viewCopyAll;
    public View viewSave;
    public View viewLeftArrow;
    public View viewRightArrow;

    /**
     * source is the root that is searched. A required lookup throws IllegalStateException, with
     * the quoted field text in its message, if the id is absent, and a cast fails the same way on
     * a view of the wrong type. So the layout must contain every id below with a compatible view
     * class.
     */
    @UiThread
    public SlideRecognitionResultFragment_ViewBinding(final SlideRecognitionResultFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it carries the found view through the typed cast, the
        // copy into the binder field and the listener setup.
        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'mRootView'", ViewGroup.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.text_result_top_layout, "field 'mTopLayout'", ViewGroup.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.text_result_bottom_layout, "field 'mBottomLayout'", ViewGroup.class);
        target.mTextTranslationLayout = Utils.findRequiredViewAsType(source, R.id.text_translation_layout, "field 'mTextTranslationLayout'", TextTranslationLayout.class);
        // The index view is both stored and clickable. It is found untyped first and then cast, so
        // the same object can also be kept in viewIndex for unbind.
        view = Utils.findRequiredView(source, R.id.text_slideUplayout_index, "field 'mIndexView' and method 'onViewClicked'");
        target.mIndexView = Utils.castView(view, R.id.text_slideUplayout_index, "field 'mIndexView'", ViewGroup.class);
        viewIndex = view;
        // Every listener captures the target and passes the clicked view to the same
        // onViewClicked, so the fragment can tell the twelve sources apart by the view's id. The
        // debouncing base class drops rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIndexItme = Utils.findRequiredViewAsType(source, R.id.text_slideUplayout_index_item, "field 'mIndexItme'", ViewGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.text_result_vp,"field 'mViewPager'", ViewPager.class);
        target.mNormalMode = Utils.findRequiredViewAsType(source, R.id.text_normal_mode, "field 'mNormalMode'", LinearLayout.class);
        target.mIdentifyMode = Utils.findRequiredViewAsType(source, R.id.text_identify_mode, "field 'mIdentifyMode'", LinearLayout.class);
        // The edit views are only required to exist; no field keeps them.
        Utils.findRequiredViewAsType(source, R.id.text_slide_edit_layout,"field 'mEditMode'", RelativeLayout.class);
        // The cast result is discarded. It only checks that the view is an ImageView, while the
        // untyped view is what gets the listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.text_slide_edit_right,"field 'mEditCancel' and method 'onViewClicked'");
        Utils.castView(view, R.id.text_slide_edit_right,"field 'mEditCancel'", ImageView.class);
        viewEditCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as the cancel view: type-checked, given a listener, and kept only in the
        // binder.
        view=Utils.findRequiredView(source, R.id.text_slide_edit_left,"field 'mEditFinish' and method 'onViewClicked'");
        Utils.castView(view, R.id.text_slide_edit_left, "field 'mEditFinish'", ImageView.class);
        viewEditFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTranslationResult = Utils.findRequiredViewAsType(source, R.id.tv_translation_result,"field 'tvTranslationResult'", TextView.class);
        target.mSentenceGroup = Utils.findRequiredViewAsType(source, R.id.text_select_button_group,"field 'mSentenceGroup'", LinearLayout.class);
        // The three mode buttons must be SelectableTextButton instances or subclasses, or the cast
        // throws; each forwards its clicks like the other views.
        view=Utils.findRequiredView(source, R.id.btn_full_text_mode,"field 'mFullTextButton' and method 'onViewClicked'");
        target.mFullTextButton = Utils.castView(view, R.id.btn_full_text_mode, "field 'mFullTextButton'", SelectableTextButton.class);
        viewFullTextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sentence_mode, "field 'mSentenceButton' and method 'onViewClicked'");
        target.mSentenceButton = Utils.castView(view, R.id.btn_sentence_mode, "field 'mSentenceButton'",SelectableTextButton.class);
        viewSentenceButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_character_mode,"field 'mCharacterButton' and method 'onViewClicked'");
        target.mCharacterButton = Utils.castView(view, R.id.btn_character_mode,"field 'mCharacterButton'", SelectableTextButton.class);
        viewCharacterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivRecognitionPrompt = Utils.findRequiredViewAsType(source, R.id.tv_identify_result, "field 'ivRecognitionPrompt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_shrink,"field 'ivShrink' and method 'onViewClicked'");
        target.ivShrink = Utils.castView(view, R.id.iv_shrink,"field 'ivShrink'", ImageView.class);
        viewShrink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The split line is stored as a plain View, so no type check applies to it.
        target.mSplitLineView = Utils.findRequiredView(source, R.id.text_split_line,"field 'mSplitLineView'");
        view = Utils.findRequiredView(source, R.id.tv_translate,"field 'tvTranslate' and method 'onViewClicked'");
        target.tvTranslate = Utils.castView(view, R.id.tv_translate,"field 'tvTranslate'", TextView.class);
        viewTranslate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_all, "field 'tvCopyAll' and method 'onViewClicked'");
        target.tvCopyAll = Utils.castView(view, R.id.tv_copy_all,"field 'tvCopyAll'",TextView.class);
        viewCopyAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_word_save_or_share,"field 'tvSava' and method 'onViewClicked'");
        target.tvSava = Utils.castView(view, R.id.tv_word_save_or_share,"field 'tvSava'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both arrows are stored without a cast, so any view class is accepted for these two ids.
        view = Utils.findRequiredView(source, R.id.iv_left_arrow, "field 'mIvLeftArrow' and method 'onViewClicked'");
        target.mIvLeftArrow = view;
        viewLeftArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_right_arrow,"field 'mIvRightArrow' and method 'onViewClicked'");
        target.mIvRightArrow = view;
        viewRightArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIndexTv = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndexTv'", TextView.class);
        target.mTextSlidUpLayout = Utils.findRequiredViewAsType(source, R.id.text_result_textslideup_layout, "field 'mTextSlidUpLayout'", SlideUpLayout.class);
        target.mTextOrTableResultLayout = Utils.findRequiredViewAsType(source, R.id.text_or_table_result_layout,"field 'mTextOrTableResultLayout'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SlideRecognitionResultFragment target = this.target;
        // target doubles as the bound flag. After the first unbind it is null, so a second call
        // fails fast instead of touching stale views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field work, so the binder no longer counts as bound even if a later
        // step throws.
        this.target = null;


        // Nulling the fragment's fields lets the old view tree be collected while the fragment
        // instance itself lives on.
        target.mRootView = null;
        target.mTopLayout = null;
        target.mBottomLayout = null;
        target.mTextTranslationLayout = null;
        target.mIndexView = null;
        target.mIndexItme = null;
        target.mViewPager = null;
        target.mNormalMode = null;
        target.mIdentifyMode = null;
        target.tvTranslationResult = null;
        target.mSentenceGroup = null;
        target.mFullTextButton = null;
        target.mSentenceButton = null;
        target.mCharacterButton = null;
        target.ivRecognitionPrompt = null;
        target.ivShrink = null;
        target.mSplitLineView = null;
        target.tvTranslate = null;
        target.tvCopyAll = null;
        target.tvSava = null;
        target.mIvLeftArrow = null;
        target.mIvRightArrow = null;
        target.tvIndexTv = null;
        target.mTextSlidUpLayout = null;
        target.mTextOrTableResultLayout = null;

        // Each listener holds the target. Removing the listeners stops a view that outlives the
        // binding from keeping the fragment reachable or calling onViewClicked after unbind.
        viewIndex.setOnClickListener(null);
        viewIndex = null;
        viewEditCancel.setOnClickListener(null);
        viewEditCancel = null;
        viewEditFinish.setOnClickListener(null);
        viewEditFinish = null;
        viewFullTextButton.setOnClickListener(null);
        viewFullTextButton = null;
        viewSentenceButton.setOnClickListener(null);
        viewSentenceButton = null;
        viewCharacterButton.setOnClickListener(null);
        viewCharacterButton = null;
        viewShrink.setOnClickListener(null);
        viewShrink = null;
        viewTranslate.setOnClickListener(null);
        viewTranslate = null;
        viewCopyAll.setOnClickListener(null);
        viewCopyAll = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewLeftArrow.setOnClickListener(null);
        viewLeftArrow = null;
        viewRightArrow.setOnClickListener(null);
        viewRightArrow = null;
    }
}
