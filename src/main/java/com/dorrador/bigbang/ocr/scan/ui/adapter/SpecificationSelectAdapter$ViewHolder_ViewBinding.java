/*
 * Connects the four views of a SpecificationSelectAdapter tile to its holder, each as a required
 * lookup that fails at bind time if missing. unbind nulls the fields, and a second call on the
 * same binding throws IllegalStateException.
 */
package com.dorrador.bigbang.ocr.scan.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.scan.R;

public class SpecificationSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SpecificationSelectAdapter.ViewHolder target;

  @UiThread
  public SpecificationSelectAdapter$ViewHolder_ViewBinding(SpecificationSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    // The two plain View fields are looked up without a type check; the text fields must be
    // TextViews.
    target.coverView = Utils.findRequiredView(source, R.id.cover_layout, "field 'coverView'");
    target.moreView = Utils.findRequiredView(source, R.id.moreView, "field 'moreView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecificationSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detached before the fields are cleared, so a repeated unbind is caught by the check above.
    this.target = null;

    target.coverView = null;
    target.moreView = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
