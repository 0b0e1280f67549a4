package com.dorrador.bigbang.ocr.cynodex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrador.bigbang.ocr.cynodex.ui.view.CropView;
import com.dorrador.bigbang.ocr.common.ui.views.TitleView;

/**
 * Holds one final reference per view; all are assigned only in the constructor, so the set of
 * views is fixed for the binding's lifetime.
 */
public final class ActivityAiArtMakeBinding implements ViewBinding {

  /**
   * This LinearLayout is what getRoot returns, so it is the view to attach to a window or parent.
   */
  public final LinearLayout rootLayout;

  public final CropView cropView;

  public final EditText promptEditText;

  /**
   * A Group toggles the visibility of the views it references in a ConstraintLayout; it has no
   * children of its own.
   */
  public final Group groupOne;

  public final Group groupTwo;

  public final Group groupThree;

  public final ImageView previewImage;

  public final TextView statusText;

  public final RoundedImageView coverImage;

  public final ImageView backImage;

  public final ImageView closeImage;

  public final RoundedImageView thumbImage;

  public final ImageView sampleImage;

  public final RecyclerView sizeList;

  public final SeekBar strengthSeekBar;

  public final SwitchCompat switchToggle;

  public final TitleView titleBar;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  public final TextView fifthLabel;

  public final TextView sixthLabel;

  public final TextView seventhLabel;

  public final TextView eighthLabel;

  public final TextView ninthLabel;

  public final TextView tenthLabel;

  public final TextView eleventhLabel;

  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final View dividerFour;

  public final View dividerFive;

  /**
   * Arguments map to fields by position. Many share a type, so swapping two TextView or View
   * arguments still compiles but binds the wrong view.
   */
  public ActivityAiArtMakeBinding(LinearLayout rootLayout, CropView cropView,
      EditText promptEditText, Group groupOne, Group groupTwo, Group groupThree,
      ImageView previewImage, TextView statusText, RoundedImageView coverImage, ImageView backImage,
      ImageView closeImage, RoundedImageView thumbImage, ImageView sampleImage,
      RecyclerView sizeList, SeekBar strengthSeekBar, SwitchCompat switchToggle,
      TitleView titleBar, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
      TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel,
      TextView eighthLabel, TextView ninthLabel, TextView tenthLabel, TextView eleventhLabel,
      View dividerOne, View dividerTwo, View dividerThree, View dividerFour, View dividerFive) {
    this.rootLayout = rootLayout;
    this.cropView = cropView;
    this.promptEditText = promptEditText;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.groupThree = groupThree;
    this.previewImage = previewImage;
    this.statusText = statusText;
    this.coverImage = coverImage;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.thumbImage = thumbImage;
    this.sampleImage = sampleImage;
    this.sizeList = sizeList;
    this.strengthSeekBar = strengthSeekBar;
    this.switchToggle = switchToggle;
    this.titleBar = titleBar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
  }

  /**
   * Returns the first constructor argument unchanged; no null check is made.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
