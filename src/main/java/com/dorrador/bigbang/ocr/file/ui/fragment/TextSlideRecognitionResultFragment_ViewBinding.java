/*
 * Binds the text slide result fragment's views by resource id and wires their clicks, following
 * ButterKnife's Unbinder contract. The constructor looks up every id under the given root view and
 * stores each result in a fragment field. Each clickable view is also kept here as a plain View
 * and given a TextSlideClickListener2 that carries the fragment and a number. unbind undoes both
 * halves: it clears every fragment field the constructor set and detaches every listener it
 * attached. It works once only, because it nulls target first and any later call throws.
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

import com.dorrador.bigbang.ocr.common.ui.widget.SelectableTextButton2;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.view.SingleSlideUpLayout;
import com.dorrador.bigbang.ocr.file.ui.view.TextTranslationLayout;
import com.dorrador.bigbang.ocr.file.views.FreeCountView;

/**
 * Holds the fragment and the seventeen views that received a click listener, so unbind can reach
 * both after construction.
 */
public class TextSlideRecognitionResultFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind; a null here is the only signal that
     * bindings were already cleared.
     */
    public TextSlideRecognitionResultFragment target;
    /**
     * Each of these keeps the uncast View a listener was attached to, so unbind can detach it.
     * viewRightArrow is the only one whose view has no matching fragment field.
     */
    public View viewIndex;
    public View viewEditCancel;
    public View viewEditFinish;
    public View viewFullText;
    public View viewSentence;
    public View viewCharacter;
    /**
     * The shrink action has two clickable views, the icon and the text, so each gets its own
     * stored reference and listener.
     */
    public View viewShrinkIcon;
    public View viewShrinkText;
    public View viewTranslate;
    public View viewCopyAll;
    public View viewSave;
    public View viewExportFile;
    public View viewComplete;
    public View viewLeftArrow;
    public View viewCancel;
    public View viewRetake;
    public View viewRightArrow;

    /**
     * Must run on the UI thread, with view as the root to search. Every lookup is required: a
     * missing id or a wrong type throws partway through, leaving the earlier fragment fields set
     * and returning no Unbinder.
     */
    @UiThread
    public TextSlideRecognitionResultFragment_ViewBinding(TextSlideRecognitionResultFragment textSlideRecognitionResultFragment, View view) {
        this.target = textSlideRecognitionResultFragment;
        // findRequiredViewAsType finds and casts in one step. The quoted description only feeds
        // the exception message when the view is missing or not of the given class.
        textSlideRecognitionResultFragment.mRootView = Utils.findRequiredViewAsType(view, R.id.text_result, "field 'mRootView'", ViewGroup.class);
        textSlideRecognitionResultFragment.mTopLayout = Utils.findRequiredViewAsType(view, R.id.text_result_top_layout, "field 'mTopLayout'", ViewGroup.class);
        textSlideRecognitionResultFragment.mBottomLayout = Utils.findRequiredViewAsType(view, R.id.text_result_bottom_layout, "field 'mBottomLayout'", ViewGroup.class);
        textSlideRecognitionResultFragment.mTextTranslationLayout = Utils.findRequiredViewAsType(view, R.id.text_translation_layout, "field 'mTextTranslationLayout'", TextTranslationLayout.class);
        // Clickable views follow one pattern: look the view up once as a plain View, cast that
        // same object into the fragment field, keep the uncast reference here, then attach a
        // listener. The description names both the field and the onViewClicked method.
        View findRequiredView = Utils.findRequiredView(view, R.id.text_slideUplayout_index, "field 'mIndexView' and method 'onViewClicked'");
        textSlideRecognitionResultFragment.mIndexView = Utils.castView(findRequiredView, R.id.text_slideUplayout_index, "field 'mIndexView'", ViewGroup.class);
        this.viewIndex = findRequiredView;
        // Numbers 0 to 16 are each used once, and they do not follow binding order. They run 0 to
        // 7 from copy all through the right arrow frame, then 8 to 16 from this index view through
        // translate, so the index view gets 8 although it is bound first.
        findRequiredView.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 8));
        textSlideRecognitionResultFragment.mIndexItme = Utils.findRequiredViewAsType(view, R.id.text_slideUplayout_index_item, "field 'mIndexItme'", ViewGroup.class);
        textSlideRecognitionResultFragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.text_result_vp, "field 'mViewPager'", ViewPager.class);
        textSlideRecognitionResultFragment.mNormalMode = Utils.findRequiredViewAsType(view, R.id.text_normal_mode, "field 'mNormalMode'", LinearLayout.class);
        textSlideRecognitionResultFragment.mIdentifyMode = Utils.findRequiredViewAsType(view, R.id.text_identify_mode, "field 'mIdentifyMode'", LinearLayout.class);
        // The edit layout must be a RelativeLayout; the two edit icons below are bound separately,
        // each with its own listener.
        textSlideRecognitionResultFragment.mEditMode = Utils.findRequiredViewAsType(view, R.id.text_slide_edit_layout, "field 'mEditMode'", RelativeLayout.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.text_slide_edit_right, "field 'mEditCancel' and method 'onViewClicked'");
        textSlideRecognitionResultFragment.mEditCancel = Utils.castView(findRequiredView2, R.id.text_slide_edit_right, "field 'mEditCancel'", ImageView.class);
        this.viewEditCancel = findRequiredView2;
        findRequiredView2.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 9));
        View findRequiredView3 = Utils.findRequiredView(view, R.id.text_slide_edit_left, "field 'mEditFinish' and method 'onViewClicked'");
        textSlideRecognitionResultFragment.mEditFinish = Utils.castView(findRequiredView3, R.id.text_slide_edit_left, "field 'mEditFinish'", ImageView.class);
        this.viewEditFinish = findRequiredView3;
        findRequiredView3.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 10));
        textSlideRecognitionResultFragment.tvTranslationResult = Utils.findRequiredViewAsType(view, R.id.tv_translation_result, "field 'tvTranslationResult'", TextView.class);
        textSlideRecognitionResultFragment.mSentenceGroup = Utils.findRequiredViewAsType(view, R.id.text_select_button_group, "field 'mSentenceGroup'", LinearLayout.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.btn_full_text_mode, "field 'mFullTextButton' and method 'onViewClicked'");
        // The mode buttons here are cast to SelectableTextButton2, so a different widget class
        // under these ids fails the cast at binding time.
        textSlideRecognitionResultFragment.mFullTextButton = Utils.castView(findRequiredView4, R.id.btn_full_text_mode, "field 'mFullTextButton'", SelectableTextButton2.class);
        this.viewFullText = findRequiredView4;
        findRequiredView4.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 11));
        View findRequiredView5 = Utils.findRequiredView(view, R.id.btn_sentence_mode, "field 'mSentenceButton' and method 'onViewClicked'");
        textSlideRecognitionResultFragment.mSentenceButton = Utils.castView(findRequiredView5, R.id.btn_sentence_mode, "field 'mSentenceButton'", SelectableTextButton2.class);
        this.viewSentence = findRequiredView5;
        findRequiredView5.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 12));
        View findRequiredView6 = Utils.findRequiredView(view, R.id.btn_character_mode, "field 'mCharacterButton' and method 'onViewClicked'");
        textSlideRecognitionResultFragment.mCharacterButton = Utils.castView(findRequiredView6, R.id.btn_character_mode, "field 'mCharacterButton'", SelectableTextButton2.class);
        this.viewCharacter = findRequiredView6;
        findRequiredView6.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 13));
        textSlideRecognitionResultFragment.ivRecognitionPrompt = Utils.findRequiredViewAsType(view, R.id.tv_identify_result, "field 'ivRecognitionPrompt'", TextView.class);
        textSlideRecognitionResultFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // The shrink icon takes listener 14 and the shrink text just below takes 15. Both lead to
        // the fragment, told apart only by that number.
        View findRequiredView7 = Utils.findRequiredView(view, R.id.iv_shrink, "field 'ivShrink' and method 'onViewClicked'");
        textSlideRecognitionResultFragment.ivShrink = Utils.castView(findRequiredView7, R.id.iv_shrink, "field 'ivShrink'", ImageView.class);
        this.viewShrinkIcon = findRequiredView7;
        findRequiredView7.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 14));
        View findRequiredView8 = Utils.findRequiredView(view, R.id.tv_shrink, "field 'tvShrink' and method 'onViewClicked'");
        textSlideRecognitionResultFragment.tvShrink = Utils.castView(findRequiredView8, R.id.tv_shrink, "field 'tvShrink'", TextView.class);
        this.viewShrinkText = findRequiredView8;
        findRequiredView8.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 15));
        // The split line is stored as a plain View, with no cast and no listener.
        textSlideRecognitionResultFragment.mSplitLineView = Utils.findRequiredView(view, R.id.text_split_line, "field 'mSplitLineView'");
        View findRequiredView9 = Utils.findRequiredView(view, R.id.tv_translate, "field 'tvTranslate' and method 'onViewClicked'");
        textSlideRecognitionResultFragment.tvTranslate = Utils.castView(findRequiredView9, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
        this.viewTranslate = findRequiredView9;
        findRequiredView9.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 16));
        View findRequiredView10 = Utils.findRequiredView(view, R.id.tv_copy_all, "field 'tvCopyAll' and method 'onViewClicked'");
        textSlideRecognitionResultFragment.tvCopyAll = Utils.castView(findRequiredView10, R.id.tv_copy_all, "field 'tvCopyAll'", TextView.class);
        this.viewCopyAll = findRequiredView10;
        // Copy all takes number 0 even though it is bound after translate's 16. Reusing a number
        // would give two views the same listener argument.
        findRequiredView10.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 0));
        View findRequiredView11 = Utils.findRequiredView(view, R.id.tv_word_save_or_share, "field 'tvSava' and method 'onViewClicked'");
        textSlideRecognitionResultFragment.tvSava = Utils.castView(findRequiredView11, R.id.tv_word_save_or_share, "field 'tvSava'", TextView.class);
        this.viewSave = findRequiredView11;
        findRequiredView11.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 1));
        // Export file and complete take 2 and 3. Neither view is bound in the table slide binding,
        // which has no such fields.
        View findRequiredView12 = Utils.findRequiredView(view, R.id.tv_export_file, "field 'tvExportFile' and method 'onViewClicked'");
        textSlideRecognitionResultFragment.tvExportFile = Utils.castView(findRequiredView12, R.id.tv_export_file, "field 'tvExportFile'", TextView.class);
        this.viewExportFile = findRequiredView12;
        findRequiredView12.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 2));
        View findRequiredView13 = Utils.findRequiredView(view, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        textSlideRecognitionResultFragment.tvComplete = Utils.castView(findRequiredView13, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        this.viewComplete = findRequiredView13;
        findRequiredView13.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 3));
        // The bottom view and the complete root are stored as plain Views with no listener;
        // nothing here clicks on them.
        textSlideRecognitionResultFragment.vBottom = Utils.findRequiredView(view, R.id.v_bottom, "field 'vBottom'");
        textSlideRecognitionResultFragment.completeRootView = Utils.findRequiredView(view, R.id.complete_root, "field 'completeRootView'");
        View findRequiredView14 = Utils.findRequiredView(view, R.id.iv_left_arrow, "field 'mIvLeftArrow' and method 'onViewClicked'");
        // The left arrow is stored without castView, so the fragment field receives the same plain
        // View that carries listener 4.
        textSlideRecognitionResultFragment.mIvLeftArrow = findRequiredView14;
        this.viewLeftArrow = findRequiredView14;
        findRequiredView14.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 4));
        // The right arrow image gets a field but no listener. Right arrow clicks are bound on the
        // fl_right_arrow frame at the end of this constructor instead.
        textSlideRecognitionResultFragment.mIvRightArrow = Utils.findRequiredView(view, R.id.iv_right_arrow, "field 'mIvRightArrow'");
        textSlideRecognitionResultFragment.tvIndexTv = Utils.findRequiredViewAsType(view, R.id.tv_index, "field 'tvIndexTv'", TextView.class);
        // The cancel view is stored uncast in the fragment field and also kept here, carrying
        // listener 5; retake follows with 6.
        View findRequiredView15 = Utils.findRequiredView(view, R.id.cancel, "field 'cancelView' and method 'onViewClicked'");
        textSlideRecognitionResultFragment.cancelView = findRequiredView15;
        this.viewCancel = findRequiredView15;
        findRequiredView15.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 5));
        View findRequiredView16 = Utils.findRequiredView(view, R.id.tv_single_retake, "field 'tvRetake' and method 'onViewClicked'");
        textSlideRecognitionResultFragment.tvRetake = Utils.castView(findRequiredView16, R.id.tv_single_retake, "field 'tvRetake'", TextView.class);
        this.viewRetake = findRequiredView16;
        findRequiredView16.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 6));
        textSlideRecognitionResultFragment.llTextResultSlide = Utils.findRequiredViewAsType(view, R.id.text_result_slide_layout, "field 'llTextResultSlide'", LinearLayout.class);
        // The slide-up container must be a SingleSlideUpLayout here, unlike the SlideUpLayout
        // required by the table slide binding for the same id.
        textSlideRecognitionResultFragment.mTextSlidUpLayout = Utils.findRequiredViewAsType(view, R.id.text_result_textslideup_layout, "field 'mTextSlidUpLayout'", SingleSlideUpLayout.class);
        textSlideRecognitionResultFragment.mTextOrTableResultLayout = Utils.findRequiredViewAsType(view, R.id.text_or_table_result_layout, "field 'mTextOrTableResultLayout'", ViewGroup.class);
        // The view under free_layout must be a FreeCountView. It is bound for the field only, with
        // no listener.
        textSlideRecognitionResultFragment.mFreeCountView = Utils.findRequiredViewAsType(view, R.id.free_layout, "field 'mFreeCountView'", FreeCountView.class);
        // This frame is bound only for its click, so its description names only the method, and
        // viewRightArrow is the only reference kept to it.
        View findRequiredView17 = Utils.findRequiredView(view, R.id.fl_right_arrow, "method 'onViewClicked'");
        this.viewRightArrow = findRequiredView17;
        findRequiredView17.setOnClickListener(new TextSlideClickListener2(textSlideRecognitionResultFragment, 7));
    }

    /**
     * Runs in a fixed order: target first, then all thirty-eight fragment fields, then each of the
     * seventeen listeners and stored views. Any call after the first throws IllegalStateException.
     */
    @Override // butterknife.Unbinder
    public final void unbind() {
        TextSlideRecognitionResultFragment textSlideRecognitionResultFragment = this.target;
        if (textSlideRecognitionResultFragment != null) {
            this.target = null;
            // Nulling the fragment fields leaves the fragment with no reference to the bound views
            // once this call returns.
            textSlideRecognitionResultFragment.mRootView = null;
            textSlideRecognitionResultFragment.mTopLayout = null;
            textSlideRecognitionResultFragment.mBottomLayout = null;
            textSlideRecognitionResultFragment.mTextTranslationLayout = null;
            textSlideRecognitionResultFragment.mIndexView = null;
            textSlideRecognitionResultFragment.mIndexItme = null;
            textSlideRecognitionResultFragment.mViewPager = null;
            textSlideRecognitionResultFragment.mNormalMode = null;
            textSlideRecognitionResultFragment.mIdentifyMode = null;
            textSlideRecognitionResultFragment.mEditMode = null;
            textSlideRecognitionResultFragment.mEditCancel = null;
            textSlideRecognitionResultFragment.mEditFinish = null;
            textSlideRecognitionResultFragment.tvTranslationResult = null;
            textSlideRecognitionResultFragment.mSentenceGroup = null;
            textSlideRecognitionResultFragment.mFullTextButton = null;
            textSlideRecognitionResultFragment.mSentenceButton = null;
            textSlideRecognitionResultFragment.mCharacterButton = null;
            textSlideRecognitionResultFragment.ivRecognitionPrompt = null;
            textSlideRecognitionResultFragment.progressBar = null;
            textSlideRecognitionResultFragment.ivShrink = null;
            textSlideRecognitionResultFragment.tvShrink = null;
            textSlideRecognitionResultFragment.mSplitLineView = null;
            textSlideRecognitionResultFragment.tvTranslate = null;
            textSlideRecognitionResultFragment.tvCopyAll = null;
            textSlideRecognitionResultFragment.tvSava = null;
            textSlideRecognitionResultFragment.tvExportFile = null;
            textSlideRecognitionResultFragment.tvComplete = null;
            textSlideRecognitionResultFragment.vBottom = null;
            textSlideRecognitionResultFragment.completeRootView = null;
            textSlideRecognitionResultFragment.mIvLeftArrow = null;
            textSlideRecognitionResultFragment.mIvRightArrow = null;
            textSlideRecognitionResultFragment.tvIndexTv = null;
            textSlideRecognitionResultFragment.cancelView = null;
            textSlideRecognitionResultFragment.tvRetake = null;
            textSlideRecognitionResultFragment.llTextResultSlide = null;
            textSlideRecognitionResultFragment.mTextSlidUpLayout = null;
            textSlideRecognitionResultFragment.mTextOrTableResultLayout = null;
            textSlideRecognitionResultFragment.mFreeCountView = null;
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
            this.viewShrinkIcon.setOnClickListener(null);
            this.viewShrinkIcon = null;
            // The shrink text has its own listener, separate from the icon's, so it must be
            // detached here as well.
            this.viewShrinkText.setOnClickListener(null);
            this.viewShrinkText = null;
            this.viewTranslate.setOnClickListener(null);
            this.viewTranslate = null;
            this.viewCopyAll.setOnClickListener(null);
            this.viewCopyAll = null;
            this.viewSave.setOnClickListener(null);
            this.viewSave = null;
            this.viewExportFile.setOnClickListener(null);
            this.viewExportFile = null;
            this.viewComplete.setOnClickListener(null);
            this.viewComplete = null;
            this.viewLeftArrow.setOnClickListener(null);
            this.viewLeftArrow = null;
            this.viewCancel.setOnClickListener(null);
            this.viewCancel = null;
            this.viewRetake.setOnClickListener(null);
            this.viewRetake = null;
            // The right arrow frame is reachable only through this field, so this is the one place
            // its listener can be removed.
            this.viewRightArrow.setOnClickListener(null);
            this.viewRightArrow = null;
            return;
        }
        // Reached only when target is already null, that is on a second or later unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
