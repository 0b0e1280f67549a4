/*
 * Inflates or wraps the activity_ai_art_make layout and resolves each child view it needs into a
 * final field. Control runs from either inflate overload into bind, which calls find once per id
 * and hands the results to the constructor. The one-argument inflate forwards a null parent and no
 * attachment. Because find throws on the first id the layout lacks, a binding is only returned
 * once every field has a view, and the root must be a FrameLayout for the cast in bind to succeed.
 */
package com.dorrador.bigbang.ocr.cynodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.view.CropView;
import com.dorrador.bigbang.ocr.common.ui.views.TitleView;

/**
 * View binding of activity_ai_art_make: one final reference per view the painting page uses, all
 * assigned only in the constructor, so the set of views is fixed for the binding's lifetime.
 */
public final class ActivityAiArtMakeBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to FrameLayout; getRoot hands back this object.
   */
  public final FrameLayout rootView;

  public final TitleView titleView;

  public final EditText etKeyword;

  public final TextView tvKeywordLength;

  public final TextView tvClearKeyword;

  public final TextView tvChangeKeyword;

  /**
   * Declared as an ImageView, so the layout's progressBar id must be an ImageView or subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  public final ImageView progressBar;

  public final RecyclerView recyclerView;

  public final TextView tvAiArtStyleTitle;

  public final RoundedImageView ivAiStyleWithPhoto;

  public final TextView tvAiArtStyleContent;

  /**
   * Declared as a TextView despite its prefix; bind casts the view under this id to TextView.
   */
  public final TextView ivAiArtStyleContent;

  public final ImageView ivAiArtStyleArrow;

  public final TextView tvAiArtSizeTitle;

  public final TextView tvAiArtSizeContent;

  public final TextView tvAiArtWithPhotoTitle;

  public final TextView tvAiArtWithPhotoContent;

  public final ImageView ivAiArtWithPhotoTitle;

  public final RoundedImageView ivAiArtWithPhoto;

  public final ImageView ivAiArtWithPhotoArrow;

  public final TextView tvSimilarity;

  public final SeekBar seekBar;

  /**
   * A ConstraintLayout Group changes visibility for all the views it references at once; this one
   * and gAiArtWithPhotoAfter let the page switch between two sets of views together.
   */
  public final Group gAiArtWithPhotoBefore;

  public final Group gAiArtWithPhotoAfter;

  public final SwitchCompat switchCompat;

  public final TextView tvPublish;

  public final CropView cropView;

  /**
   * Stores its arguments without checks; only bind guarantees that each one is non-null.
   */
  public ActivityAiArtMakeBinding(FrameLayout rootView, TitleView titleView, EditText etKeyword, TextView tvKeywordLength, TextView tvClearKeyword, TextView tvChangeKeyword, ImageView progressBar, RecyclerView recyclerView, TextView tvAiArtStyleTitle, RoundedImageView ivAiStyleWithPhoto, TextView tvAiArtStyleContent, TextView ivAiArtStyleContent, ImageView ivAiArtStyleArrow, TextView tvAiArtSizeTitle, TextView tvAiArtSizeContent, TextView tvAiArtWithPhotoTitle, TextView tvAiArtWithPhotoContent, ImageView ivAiArtWithPhotoTitle, RoundedImageView ivAiArtWithPhoto, ImageView ivAiArtWithPhotoArrow, TextView tvSimilarity, SeekBar seekBar, Group gAiArtWithPhotoBefore, Group gAiArtWithPhotoAfter, SwitchCompat switchCompat, TextView tvPublish, CropView cropView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.etKeyword = etKeyword;
    this.tvKeywordLength = tvKeywordLength;
    this.tvClearKeyword = tvClearKeyword;
    this.tvChangeKeyword = tvChangeKeyword;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvAiArtStyleTitle = tvAiArtStyleTitle;
    this.ivAiStyleWithPhoto = ivAiStyleWithPhoto;
    this.tvAiArtStyleContent = tvAiArtStyleContent;
    this.ivAiArtStyleContent = ivAiArtStyleContent;
    this.ivAiArtStyleArrow = ivAiArtStyleArrow;
    this.tvAiArtSizeTitle = tvAiArtSizeTitle;
    this.tvAiArtSizeContent = tvAiArtSizeContent;
    this.tvAiArtWithPhotoTitle = tvAiArtWithPhotoTitle;
    this.tvAiArtWithPhotoContent = tvAiArtWithPhotoContent;
    this.ivAiArtWithPhotoTitle = ivAiArtWithPhotoTitle;
    this.ivAiArtWithPhoto = ivAiArtWithPhoto;
    this.ivAiArtWithPhotoArrow = ivAiArtWithPhotoArrow;
    this.tvSimilarity = tvSimilarity;
    this.seekBar = seekBar;
    this.gAiArtWithPhotoBefore = gAiArtWithPhotoBefore;
    this.gAiArtWithPhotoAfter = gAiArtWithPhotoAfter;
    this.switchCompat = switchCompat;
    this.tvPublish = tvPublish;
    this.cropView = cropView;
  }

  /**
   * Returns the layout's root view.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is detached and no parent layout params are generated
   * for the root.
   */
  public static ActivityAiArtMakeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false; otherwise parent.addView throws.
   */
  public static ActivityAiArtMakeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the inflated root rather than the parent; bind must
    // search from that root, and the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_ai_art_make, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the root as the value handed to bind, whatever the flag.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks each view up by its id; a view the layout lacks fails at once with its id name. */
  public static ActivityAiArtMakeBinding bind(View rootView) {
    TitleView titleView = find(rootView, R.id.titleView);
    EditText etKeyword = find(rootView, R.id.etKeyword);
    TextView tvKeywordLength = find(rootView, R.id.tvKeywordLength);
    TextView tvClearKeyword = find(rootView, R.id.tvClearKeyword);
    TextView tvChangeKeyword = find(rootView, R.id.tvChangeKeyword);
    ImageView progressBar = find(rootView, R.id.progressBar);
    RecyclerView recyclerView = find(rootView, R.id.recyclerView);
    TextView tvAiArtStyleTitle = find(rootView, R.id.tvAiArtStyleTitle);
    RoundedImageView ivAiStyleWithPhoto = find(rootView, R.id.ivAiStyleWithPhoto);
    TextView tvAiArtStyleContent = find(rootView, R.id.tvAiArtStyleContent);
    TextView ivAiArtStyleContent = find(rootView, R.id.ivAiArtStyleContent);
    ImageView ivAiArtStyleArrow = find(rootView, R.id.ivAiArtStyleArrow);
    TextView tvAiArtSizeTitle = find(rootView, R.id.tvAiArtSizeTitle);
    TextView tvAiArtSizeContent = find(rootView, R.id.tvAiArtSizeContent);
    TextView tvAiArtWithPhotoTitle = find(rootView, R.id.tvAiArtWithPhotoTitle);
    TextView tvAiArtWithPhotoContent = find(rootView, R.id.tvAiArtWithPhotoContent);
    ImageView ivAiArtWithPhotoTitle = find(rootView, R.id.ivAiArtWithPhotoTitle);
    RoundedImageView ivAiArtWithPhoto = find(rootView, R.id.ivAiArtWithPhoto);
    ImageView ivAiArtWithPhotoArrow = find(rootView, R.id.ivAiArtWithPhotoArrow);
    TextView tvSimilarity = find(rootView, R.id.tvSimilarity);
    SeekBar seekBar = find(rootView, R.id.seekBar);
    Group gAiArtWithPhotoBefore = find(rootView, R.id.gAiArtWithPhotoBefore);
    Group gAiArtWithPhotoAfter = find(rootView, R.id.gAiArtWithPhotoAfter);
    SwitchCompat switchCompat = find(rootView, R.id.switchCompat);
    TextView tvPublish = find(rootView, R.id.tvPublish);
    CropView cropView = find(rootView, R.id.cropView);
    // The root cast throws ClassCastException if the layout's top view is not a FrameLayout.
    return new ActivityAiArtMakeBinding((FrameLayout) rootView, titleView, etKeyword, tvKeywordLength, tvClearKeyword, tvChangeKeyword, progressBar, recyclerView, tvAiArtStyleTitle, ivAiStyleWithPhoto, tvAiArtStyleContent, ivAiArtStyleContent, ivAiArtStyleArrow, tvAiArtSizeTitle, tvAiArtSizeContent, tvAiArtWithPhotoTitle, tvAiArtWithPhotoContent, ivAiArtWithPhotoTitle, ivAiArtWithPhoto, ivAiArtWithPhotoArrow, tvSimilarity, seekBar, gAiArtWithPhotoBefore, gAiArtWithPhotoAfter, switchCompat, tvPublish, cropView);
  }

  /**
   * Silences the warning for the unchecked cast to T, which the caller's declared type decides.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    // findViewById searches the root and all its descendants, so nested views are found as well.
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName turns the int id into the "package:id/name" form, so the error names the
      // view instead of a raw number.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The generic cast is not checked here; a type mismatch appears as ClassCastException at the
    // assignment in bind.
    return (T) view;
  }
}
