/*
 * Connects the views of a single-slide recognition result layout to fields of
 * SlideRecognitionResultForSingleFragment and sends their clicks to it. The constructor looks up
 * each required id under the source view and checks its type. It assigns the found view to the
 * fragment and, for fifteen clickable views, installs a debouncing listener that forwards to the
 * fragment's onViewClicked. Those fifteen views are also kept in this object's fields so that
 * unbind can detach the listeners later. unbind may run only once per instance, and it nulls every
 * fragment field the constructor assigned before removing the listeners.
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
import com.dorrador.bigbang.ocr.file.ui.view.SingleSlideUpLayout;
import com.dorrador.bigbang.ocr.file.ui.view.TextTranslationLayout;

public class SlideRecognitionResultForSingleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  public SlideRecognitionResultForSingleFragment target;

  /**
   * Each view-prefixed field holds a clickable view whose listener the constructor installed.
   * unbind uses these to remove the listeners, including on views such as viewEditCancel or
   * viewComplete that have no field on the fragment.
   */
  public View viewIndex;

  public View viewEditCancel;

  public View viewEditFinish;

  public View viewFullTextMode;

  public View viewSentenceMode;

  public View viewCharacterMode;

  public View viewIvShrink;

  public View viewTvShrink;

  public View viewTranslate;

  public View viewCopyAll;

  public View viewSaveOrShare;

  public View viewExportFile;

  public View viewComplete;

  public View viewLeftArrow;

  public View viewRightArrow;

  /**
   * Must run on the main thread, after the layout under source is inflated, because every lookup
   * is required. A missing id makes findRequiredView throw an IllegalStateException that quotes
   * the description string, and a view of the wrong class makes castView throw as well. The
   * description strings are used only for those error messages.
   */
  @UiThread
  public SlideRecognitionResultForSingleFragment_ViewBinding(
      final SlideRecognitionResultForSingleFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so that one found instance is cast, stored on the
    // fragment, kept in a view-prefixed field and given its listener.
    View view;
    // Lookups search the hierarchy of source by id, so source must contain every one of these ids
    // or construction fails partway, leaving some fragment fields set and others not.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'mRootView'", ViewGroup.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.text_result_top_layout, "field 'mTopLayout'", ViewGroup.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.text_result_bottom_layout, "field 'mBottomLayout'", ViewGroup.class);
    target.mTextTranslationLayout = Utils.findRequiredViewAsType(source, R.id.text_translation_layout, "field 'mTextTranslationLayout'", TextTranslationLayout.class);
    view = Utils.findRequiredView(source, R.id.text_slideUplayout_index, "field 'mIndexView' and method 'onViewClicked'");
    target.mIndexView = Utils.castView(view, R.id.text_slideUplayout_index, "field 'mIndexView'", ViewGroup.class);
    viewIndex = view;
    // Every listener forwards to the single onViewClicked, which has to tell the source apart by
    // the id of v. DebouncingOnClickListener drops a click that arrives, on any view using it,
    // before the reset it posts to the main thread has run, so a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIndexItme = Utils.findRequiredViewAsType(source, R.id.text_slideUplayout_index_item, "field 'mIndexItme'", ViewGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.text_result_vp, "field 'mViewPager'", ViewPager.class);
    target.mNormalMode = Utils.findRequiredViewAsType(source, R.id.text_normal_mode, "field 'mNormalMode'", LinearLayout.class);
    target.mIdentifyMode = Utils.findRequiredViewAsType(source, R.id.text_identify_mode, "field 'mIdentifyMode'", LinearLayout.class);
    // Views without a field on the fragment are only checked for presence and type.
    Utils.findRequiredViewAsType(source, R.id.text_slide_edit_layout, "field 'mEditMode'", RelativeLayout.class);
    // The edit cancel and edit finish views are cast only to confirm they are ImageViews. The
    // fragment can reach them only through the v passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.text_slide_edit_right, "field 'mEditCancel' and method 'onViewClicked'");
    Utils.castView(view, R.id.text_slide_edit_right, "field 'mEditCancel'", ImageView.class);
    viewEditCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_slide_edit_left, "field 'mEditFinish' and method 'onViewClicked'");
    Utils.castView(view, R.id.text_slide_edit_left, "field 'mEditFinish'", ImageView.class);
    viewEditFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTranslationResult = Utils.findRequiredViewAsType(source, R.id.tv_translation_result, "field 'tvTranslationResult'", TextView.class);
    target.mSentenceGroup = Utils.findRequiredViewAsType(source, R.id.text_select_button_group, "field 'mSentenceGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_full_text_mode, "field 'mFullTextButton' and method 'onViewClicked'");
    // The three mode buttons must be SelectableTextButton instances; a plain button at these ids
    // fails the cast at bind time rather than later in the fragment.
    target.mFullTextButton = Utils.castView(view, R.id.btn_full_text_mode, "field 'mFullTextButton'", SelectableTextButton.class);
    viewFullTextMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sentence_mode, "field 'mSentenceButton' and method 'onViewClicked'");
    target.mSentenceButton = Utils.castView(view, R.id.btn_sentence_mode, "field 'mSentenceButton'", SelectableTextButton.class);
    viewSentenceMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_character_mode, "field 'mCharacterButton' and method 'onViewClicked'");
    target.mCharacterButton = Utils.castView(view, R.id.btn_character_mode, "field 'mCharacterButton'", SelectableTextButton.class);
    viewCharacterMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRecognitionPrompt = Utils.findRequiredViewAsType(source, R.id.tv_identify_result, "field 'ivRecognitionPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shrink, "field 'ivShrink' and method 'onViewClicked'");
    target.ivShrink = Utils.castView(view, R.id.iv_shrink, "field 'ivShrink'", ImageView.class);
    viewIvShrink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shrink, "field 'tvShrink' and method 'onViewClicked'");
    // Like tvTranslate and tvComplete, this view is cast only for the type check and is not stored
    // on the fragment.
    Utils.castView(view, R.id.tv_shrink, "field 'tvShrink'", TextView.class);
    viewTvShrink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only presence is checked for the split line; no class is required, so any view type at this
    // id passes.
    Utils.findRequiredView(source, R.id.text_split_line, "field 'mSplitLineView'");
    view = Utils.findRequiredView(source, R.id.tv_translate, "field 'tvTranslate' and method 'onViewClicked'");
    Utils.castView(view, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    viewTranslate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_all, "field 'tvCopyAll' and method 'onViewClicked'");
    target.tvCopyAll = Utils.castView(view, R.id.tv_copy_all, "field 'tvCopyAll'", TextView.class);
    viewCopyAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_save_or_share, "field 'tvSava' and method 'onViewClicked'");
    target.tvSava = Utils.castView(view, R.id.tv_word_save_or_share, "field 'tvSava'", TextView.class);
    viewSaveOrShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_export_file, "field 'tvExportFile' and method 'onViewClicked'");
    target.tvExportFile = Utils.castView(view, R.id.tv_export_file, "field 'tvExportFile'", TextView.class);
    viewExportFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored as a plain View without any cast.
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    // Both arrow views are stored as plain View with no cast, so any view class at these ids is
    // accepted and the fragment can rely only on View methods.
    view = Utils.findRequiredView(source, R.id.iv_left_arrow, "field 'mIvLeftArrow' and method 'onViewClicked'");
    target.mIvLeftArrow = view;
    viewLeftArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_right_arrow, "field 'mIvRightArrow' and method 'onViewClicked'");
    target.mIvRightArrow = view;
    viewRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIndexTv = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndexTv'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.text_result_slide_layout, "field 'llTextResultSlide'", LinearLayout.class);
    target.mTextSlidUpLayout = Utils.findRequiredViewAsType(source, R.id.text_result_textslideup_layout, "field 'mTextSlidUpLayout'", SingleSlideUpLayout.class);
    target.mTextOrTableResultLayout = Utils.findRequiredViewAsType(source, R.id.text_or_table_result_layout, "field 'mTextOrTableResultLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideRecognitionResultForSingleFragment target = this.target;
    // A second call finds target already null and throws, so the caller must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the remaining steps means a repeat call fails at the check above,
    // even if a later step threw.
    this.target = null;

    // Nulling the fragment's view fields lets the inflated layout be collected while the fragment
    // object lives on. Any access to these fields in the fragment after unbind yields null.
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
    target.tvCopyAll = null;
    target.tvSava = null;
    target.tvExportFile = null;
    target.vBottom = null;
    target.mIvLeftArrow = null;
    target.mIvRightArrow = null;
    target.tvIndexTv = null;
    target.mTextSlidUpLayout = null;
    target.mTextOrTableResultLayout = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // target. Without this, a view kept alive elsewhere would still hold the fragment. Each
    // view-prefixed field is dereferenced here, so none may be null when unbind runs.
    viewIndex.setOnClickListener(null);
    viewIndex = null;
    viewEditCancel.setOnClickListener(null);
    viewEditCancel = null;
    viewEditFinish.setOnClickListener(null);
    viewEditFinish = null;
    viewFullTextMode.setOnClickListener(null);
    viewFullTextMode = null;
    viewSentenceMode.setOnClickListener(null);
    viewSentenceMode = null;
    viewCharacterMode.setOnClickListener(null);
    viewCharacterMode = null;
    viewIvShrink.setOnClickListener(null);
    viewIvShrink = null;
    viewTvShrink.setOnClickListener(null);
    viewTvShrink = null;
    viewTranslate.setOnClickListener(null);
    viewTranslate = null;
    viewCopyAll.setOnClickListener(null);
    viewCopyAll = null;
    viewSaveOrShare.setOnClickListener(null);
    viewSaveOrShare = null;
    viewExportFile.setOnClickListener(null);
    viewExportFile = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewLeftArrow.setOnClickListener(null);
    viewLeftArrow = null;
    viewRightArrow.setOnClickListener(null);
    viewRightArrow = null;
  }
}
