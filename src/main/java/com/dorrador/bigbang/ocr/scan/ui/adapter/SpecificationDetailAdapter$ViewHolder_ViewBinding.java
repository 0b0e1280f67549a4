/*
 * Connects the views of a SpecificationDetailAdapter row to its holder's fields and clears them
 * again on unbind. Views that every row layout has are looked up as required, so a missing id or
 * wrong type fails at bind time. Views that only some row layouts have are looked up as optional
 * and stay null when absent. unbind may run once per binding.
 */
package com.dorrador.bigbang.ocr.scan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.scan.R;

public class SpecificationDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  public SpecificationDetailAdapter.ViewHolder target;

  @UiThread
  public SpecificationDetailAdapter$ViewHolder_ViewBinding(SpecificationDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing from the row or the view has a different type,
    // with the quoted field name in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'arrowIv'", ImageView.class);
    target.tvDimension = Utils.findRequiredViewAsType(source, R.id.dimension, "field 'tvDimension'", TextView.class);
    target.tvPixel = Utils.findRequiredViewAsType(source, R.id.pixel, "field 'tvPixel'", TextView.class);
    // Optional lookups return null instead of throwing, so the adapter must null-check these
    // fields or use them only with a layout that contains them.
    target.tvResolution = Utils.findOptionalViewAsType(source, R.id.resolution, "field 'tvResolution'", TextView.class);
    target.tvSize = Utils.findOptionalViewAsType(source, R.id.size, "field 'tvSize'", TextView.class);
    target.ivColorWhite = Utils.findOptionalViewAsType(source, R.id.color_white, "field 'ivColorWhite'", ImageView.class);
    target.ivColorGray = Utils.findOptionalViewAsType(source, R.id.color_gray, "field 'ivColorGray'", ImageView.class);
    target.ivColorRed = Utils.findOptionalViewAsType(source, R.id.color_red, "field 'ivColorRed'", ImageView.class);
    target.ivColorBlue = Utils.findOptionalViewAsType(source, R.id.color_blue, "field 'ivColorBlue'", ImageView.class);
    // Plain lookup with no type check; tipsLayout is declared as View, so any view type fits, and
    // the field is null when the id is absent.
    target.tipsLayout = source.findViewById(R.id.tip_layout);
    target.tvTipsContent = Utils.findOptionalViewAsType(source, R.id.content, "field 'tvTipsContent'", TextView.class);
    target.tvStart = Utils.findOptionalViewAsType(source, R.id.startTv, "field 'tvStart'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecificationDetailAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, so no later call can reach the cleared holder through this
    // binding.
    this.target = null;

    target.titleTv = null;
    target.arrowIv = null;
    target.tvDimension = null;
    target.tvPixel = null;
    target.tvResolution = null;
    target.tvSize = null;
    target.ivColorWhite = null;
    target.ivColorGray = null;
    target.ivColorRed = null;
    target.ivColorBlue = null;
    target.tipsLayout = null;
    target.tvTipsContent = null;
    target.tvStart = null;
  }
}
