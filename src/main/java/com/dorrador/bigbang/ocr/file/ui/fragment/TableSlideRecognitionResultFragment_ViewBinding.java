/*
 * Binds the table slide result fragment's views by resource id and wires their clicks, following
 * ButterKnife's Unbinder contract. The constructor looks up every id under the given root view and
 * stores each result in a field of the fragment. Each clickable view is also kept here as a plain
 * View and given a TableSlideClickListener that carries the fragment and a number. unbind undoes
 * both halves: it clears every fragment field the constructor set and detaches every listener it
 * attached. It works once only, since a later call finds target null and throws.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.common.ui.widget.SelectableTextButton;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.view.SlideUpLayout;
import com.dorrador.bigbang.ocr.file.ui.view.TextTranslationLayout;

/**
 * Holds the fragment and the twelve views that received a click listener, so unbind can reach both
 * after construction.
 */
public class TableSlideRecognitionResultFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind; a null here is what makes a repeated
     * unbind throw.
     */
    public TableSlideRecognitionResultFragment target;
    /**
     * Each of these keeps the uncast View a listener was attached to, which is what unbind must
     * detach from. viewRightArrow is the only one whose view is not also stored in a fragment
     * field.
     */
    public View viewIndex;
    public View viewEditCancel;
    public View viewEditFinish;
    public View viewFullText;
    public View viewSentence;
    public View viewCharacter;
    public View viewShrink;
    public View viewTranslate;
    public View viewCopyAll;
    public View viewSave;
    public View viewLeftArrow;
    public View viewRightArrow;

    /**
     * Must run on the UI thread, with view as the root to search. Every lookup is required, so the
     * constructor throws partway through if any id is missing or has the wrong type. In that case
     * the earlier fragment fields stay set and no Unbinder is returned.
     */
    @UiThread
    public TableSlideRecognitionResultFragment_ViewBinding(TableSlideRecognitionResultFragment tableSlideRecognitionResultFragment, View view) {
        this.target = tableSlideRecognitionResultFragment;
        // findRequiredViewAsType finds and casts in one step. The quoted description is used only
        // in the exception message when the view is missing or is not of the given class.
        tableSlideRecognitionResultFragment.mRootView = Utils.findRequiredViewAsType(view, R.id.text_result, "field 'mRootView'", ViewGroup.class);
        tableSlideRecognitionResultFragment.mTopLayout = Utils.findRequiredViewAsType(view, R.id.text_result_top_layout, "field 'mTopLayout'", ViewGroup.class);
        tableSlideRecognitionResultFragment.mBottomLayout = Utils.findRequiredViewAsType(view, R.id.text_result_bottom_layout, "field 'mBottomLayout'", ViewGroup.class);
        tableSlideRecognitionResultFragment.mTextTranslationLayout = Utils.findRequiredViewAsType(view, R.id.text_translation_layout, "field 'mTextTranslationLayout'", TextTranslationLayout.class);
        // Clickable views follow one pattern: look the view up once as a plain View, cast that
        // same object into the fragment field, keep the uncast reference for unbind, then attach a
        // listener. The description names both the field and the onViewClicked method.
        View findRequiredView = Utils.findRequiredView(view, R.id.text_slideUplayout_index, "field 'mIndexView' and method 'onViewClicked'");
        tableSlideRecognitionResultFragment.mIndexView = Utils.castView(findRequiredView, R.id.text_slideUplayout_index, "field 'mIndexView'", ViewGroup.class);
        this.viewIndex = findRequiredView;
        // Each listener gets the fragment plus a number. Across this constructor the numbers 0 to
        // 11 are each used once and do not follow binding order: save gets 0, the left arrow 1,
        // the right arrow frame 2 and this index view 3.
        findRequiredView.setOnClickListener(new TableSlideClickListener(tableSlideRecognitionResultFragment, 3));
        tableSlideRecognitionResultFragment.mIndexItme = Utils.findRequiredViewAsType(view, R.id.text_slideUplayout_index_item, "field 'mIndexItme'", ViewGroup.class);
        tableSlideRecognitionResultFragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.text_result_vp, "field 'mViewPager'", ViewPager.class);
        tableSlideRecognitionResultFragment.mNormalMode = Utils.findRequiredViewAsType(view, R.id.text_normal_mode, "field 'mNormalMode'", LinearLayout.class);
        tableSlideRecognitionResultFragment.mIdentifyMode = Utils.findRequiredViewAsType(view, R.id.text_identify_mode, "field 'mIdentifyMode'", LinearLayout.class);
        tableSlideRecognitionResultFragment.mEditMode = Utils.findRequiredViewAsType(view, R.id.text_slide_edit_layout, "field 'mEditMode'", RelativeLayout.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.text_slide_edit_right, "field 'mEditCancel' and method 'onViewClicked'");
        tableSlideRecognitionResultFragment.mEditCancel = Utils.castView(findRequiredView2, R.id.text_slide_edit_right, "field 'mEditCancel'", ImageView.class);
        this.viewEditCancel = findRequiredView2;
        findRequiredView2.setOnClickListener(new TableSlideClickListener(tableSlideRecognitionResultFragment, 4));
        View findRequiredView3 = Utils.findRequiredView(view, R.id.text_slide_edit_left, "field 'mEditFinish' and method 'onViewClicked'");
        tableSlideRecognitionResultFragment.mEditFinish = Utils.castView(findRequiredView3, R.id.text_slide_edit_left, "field 'mEditFinish'", ImageView.class);
        this.viewEditFinish = findRequiredView3;
        findRequiredView3.setOnClickListener(new TableSlideClickListener(tableSlideRecognitionResultFragment, 5));
        tableSlideRecognitionResultFragment.tvTranslationResult = Utils.findRequiredViewAsType(view, R.id.tv_translation_result, "field 'tvTranslationResult'", TextView.class);
        tableSlideRecognitionResultFragment.mSentenceGroup = Utils.findRequiredViewAsType(view, R.id.text_select_button_group, "field 'mSentenceGroup'", LinearLayout.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.btn_full_text_mode, "field 'mFullTextButton' and method 'onViewClicked'");
        // The three mode buttons are cast to SelectableTextButton, so a different widget class
        // under these ids fails the cast here rather than later.
        tableSlideRecognitionResultFragment.mFullTextButton = Utils.castView(findRequiredView4, R.id.btn_full_text_mode, "field 'mFullTextButton'", SelectableTextButton.class);
        this.viewFullText = findRequiredView4;
        findRequiredView4.setOnClickListener(new TableSlideClickListener(tableSlideRecognitionResultFragment, 6));
        View findRequiredView5 = Utils.findRequiredView(view, R.id.btn_sentence_mode, "field 'mSentenceButton' and method 'onViewClicked'");
        tableSlideRecognitionResultFragment.mSentenceButton = Utils.castView(findRequiredView5, R.id.btn_sentence_mode, "field 'mSentenceButton'", SelectableTextButton.class);
        this.viewSentence = findRequiredView5;
        findRequiredView5.setOnClickListener(new TableSlideClickListener(tableSlideRecognitionResultFragment, 7));
        View findRequiredView6 = Utils.findRequiredView(view, R.id.btn_character_mode, "field 'mCharacterButton' and method 'onViewClicked'");
        tableSlideRecognitionResultFragment.mCharacterButton = Utils.castView(findRequiredView6, R.id.btn_character_mode, "field 'mCharacterButton'", SelectableTextButton.class);
        this.viewCharacter = findRequiredView6;
        findRequiredView6.setOnClickListener(new TableSlideClickListener(tableSlideRecognitionResultFragment, 8));
        tableSlideRecognitionResultFragment.ivRecognitionPrompt = Utils.findRequiredViewAsType(view, R.id.tv_identify_result, "field 'ivRecognitionPrompt'", TextView.class);
        tableSlideRecognitionResultFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        View findRequiredView7 = Utils.findRequiredView(view, R.id.iv_shrink, "field 'ivShrink' and method 'onViewClicked'");
        tableSlideRecognitionResultFragment.ivShrink = Utils.castView(findRequiredView7, R.id.iv_shrink, "field 'ivShrink'", ImageView.class);
        this.viewShrink = findRequiredView7;
        findRequiredView7.setOnClickListener(new TableSlideClickListener(tableSlideRecognitionResultFragment, 9));
        // The split line is stored as a plain View, with no cast and no listener.
        tableSlideRecognitionResultFragment.mSplitLineView = Utils.findRequiredView(view, R.id.text_split_line, "field 'mSplitLineView'");
        View findRequiredView8 = Utils.findRequiredView(view, R.id.tv_translate, "field 'tvTranslate' and method 'onViewClicked'");
        tableSlideRecognitionResultFragment.tvTranslate = Utils.castView(findRequiredView8, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
        this.viewTranslate = findRequiredView8;
        findRequiredView8.setOnClickListener(new TableSlideClickListener(tableSlideRecognitionResultFragment, 10));
        View findRequiredView9 = Utils.findRequiredView(view, R.id.tv_copy_all, "field 'tvCopyAll' and method 'onViewClicked'");
        tableSlideRecognitionResultFragment.tvCopyAll = Utils.castView(findRequiredView9, R.id.tv_copy_all, "field 'tvCopyAll'", TextView.class);
        this.viewCopyAll = findRequiredView9;
        findRequiredView9.setOnClickListener(new TableSlideClickListener(tableSlideRecognitionResultFragment, 11));
        View findRequiredView10 = Utils.findRequiredView(view, R.id.tv_word_save_or_share, "field 'tvSava' and method 'onViewClicked'");
        tableSlideRecognitionResultFragment.tvSava = Utils.castView(findRequiredView10, R.id.tv_word_save_or_share, "field 'tvSava'", TextView.class);
        this.viewSave = findRequiredView10;
        // The save or share view takes number 0 even though it is bound after copy all's 11.
        // Reusing a number would give two views the same listener argument.
        findRequiredView10.setOnClickListener(new TableSlideClickListener(tableSlideRecognitionResultFragment, 0));
        View findRequiredView11 = Utils.findRequiredView(view, R.id.iv_left_arrow, "field 'mIvLeftArrow' and method 'onViewClicked'");
        // The left arrow is stored without castView, so the fragment field receives the same plain
        // View that carries listener 1.
        tableSlideRecognitionResultFragment.mIvLeftArrow = findRequiredView11;
        this.viewLeftArrow = findRequiredView11;
        findRequiredView11.setOnClickListener(new TableSlideClickListener(tableSlideRecognitionResultFragment, 1));
        // The right arrow image gets a field but no listener. Right arrow clicks are bound on the
        // fl_right_arrow frame at the end of this constructor instead.
        tableSlideRecognitionResultFragment.mIvRightArrow = Utils.findRequiredView(view, R.id.iv_right_arrow, "field 'mIvRightArrow'");
        tableSlideRecognitionResultFragment.tvIndexTv = Utils.findRequiredViewAsType(view, R.id.tv_index, "field 'tvIndexTv'", TextView.class);
        tableSlideRecognitionResultFragment.mTextSlidUpLayout = Utils.findRequiredViewAsType(view, R.id.text_result_textslideup_layout, "field 'mTextSlidUpLayout'", SlideUpLayout.class);
        tableSlideRecognitionResultFragment.mTextOrTableResultLayout = Utils.findRequiredViewAsType(view, R.id.text_or_table_result_layout, "field 'mTextOrTableResultLayout'", ViewGroup.class);
        // This frame is bound only for its click, so its description names only the method, and
        // viewRightArrow is the only reference kept to it.
        View findRequiredView12 = Utils.findRequiredView(view, R.id.fl_right_arrow, "method 'onViewClicked'");
        this.viewRightArrow = findRequiredView12;
        findRequiredView12.setOnClickListener(new TableSlideClickListener(tableSlideRecognitionResultFragment, 2));
    }

    /**
     * Runs in a fixed order: target first, then every fragment field, then each listener and
     * stored view. Any call after the first throws IllegalStateException.
     */
    @Override // butterknife.Unbinder
    public final void unbind() {
        TableSlideRecognitionResultFragment tableSlideRecognitionResultFragment = this.target;
        if (tableSlideRecognitionResultFragment != null) {
            this.target = null;
            // Nulling the fragment fields leaves the fragment with no reference to the bound views
            // after this call.
            tableSlideRecognitionResultFragment.mRootView = null;
            tableSlideRecognitionResultFragment.mTopLayout = null;
            tableSlideRecognitionResultFragment.mBottomLayout = null;
            tableSlideRecognitionResultFragment.mTextTranslationLayout = null;
            tableSlideRecognitionResultFragment.mIndexView = null;
            tableSlideRecognitionResultFragment.mIndexItme = null;
            tableSlideRecognitionResultFragment.mViewPager = null;
            tableSlideRecognitionResultFragment.mNormalMode = null;
            tableSlideRecognitionResultFragment.mIdentifyMode = null;
            tableSlideRecognitionResultFragment.mEditMode = null;
            tableSlideRecognitionResultFragment.mEditCancel = null;
            tableSlideRecognitionResultFragment.mEditFinish = null;
            tableSlideRecognitionResultFragment.tvTranslationResult = null;
            tableSlideRecognitionResultFragment.mSentenceGroup = null;
            tableSlideRecognitionResultFragment.mFullTextButton = null;
            tableSlideRecognitionResultFragment.mSentenceButton = null;
            tableSlideRecognitionResultFragment.mCharacterButton = null;
            tableSlideRecognitionResultFragment.ivRecognitionPrompt = null;
            tableSlideRecognitionResultFragment.progressBar = null;
            tableSlideRecognitionResultFragment.ivShrink = null;
            tableSlideRecognitionResultFragment.mSplitLineView = null;
            tableSlideRecognitionResultFragment.tvTranslate = null;
            tableSlideRecognitionResultFragment.tvCopyAll = null;
            tableSlideRecognitionResultFragment.tvSava = null;
            tableSlideRecognitionResultFragment.mIvLeftArrow = null;
            tableSlideRecognitionResultFragment.mIvRightArrow = null;
            tableSlideRecognitionResultFragment.tvIndexTv = null;
            tableSlideRecognitionResultFragment.mTextSlidUpLayout = null;
            tableSlideRecognitionResultFragment.mTextOrTableResultLayout = null;
            // Each listener holds the fragment, so detaching it removes the views' path back to
            // the fragment before the stored reference is dropped.
            this.viewIndex.setOnClickListener(null);
            this.viewIndex = null;
            this.viewEditCancel.setOnClickListener(null);
            this.viewEditCancel = null;
            this.viewEditFinish.setOnClickListener(null);
            this.viewEditFinish = null;
            this.viewFullText.setOnClickListener(null);
            this.viewFullText = null;
            this.viewSentence.setOnClickListener(null);
            this.viewSentence = null;
            this.viewCharacter.setOnClickListener(null);
            this.viewCharacter = null;
            this.viewShrink.setOnClickListener(null);
            this.viewShrink = null;
            this.viewTranslate.setOnClickListener(null);
            this.viewTranslate = null;
            this.viewCopyAll.setOnClickListener(null);
            this.viewCopyAll = null;
            this.viewSave.setOnClickListener(null);
            this.viewSave = null;
            this.viewLeftArrow.setOnClickListener(null);
            this.viewLeftArrow = null;
            this.viewRightArrow.setOnClickListener(null);
            this.viewRightArrow = null;
            return;
        }
        // Reached only when target is already null, that is on a second or later unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
