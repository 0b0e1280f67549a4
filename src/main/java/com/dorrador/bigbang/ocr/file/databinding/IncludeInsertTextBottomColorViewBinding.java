/*
 * Holds the views of the insert-text colour bar: close and confirm images and a
 * StickerTextColorView. It also provides inflate helpers that build the concrete binding through
 * DataBindingUtil's default component.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import com.dorrador.bigbang.ocr.file.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.file.ui.view.StickerTextColorView;

public abstract class IncludeInsertTextBottomColorViewBinding extends ViewDataBinding {
  /**
   * Zero observable local fields, matching the count handed to the base constructor.
   */
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final StickerTextColorView colorRv;

  @NonNull
  public final ImageView ivEditClose;

  @NonNull
  public final ImageView ivEditSure;

  /**
   * The order of the view arguments is close, colour view, confirm, and the Impl constructor
   * forwards them in that same order.
   */
  public IncludeInsertTextBottomColorViewBinding(DataBindingComponent component, View view,
      ImageView ivEditClose, StickerTextColorView colorRv,
      ImageView ivEditSure) {
    super((Object) component, view, 0);
    this.ivEditClose = ivEditClose;
    this.colorRv = colorRv;
    this.ivEditSure = ivEditSure;
  }

    /** Inflates include_insert_text_bottom_color_view through the module's binding mapper, as the generated binding does. */
    public static IncludeInsertTextBottomColorViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. When it is false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.include_insert_text_bottom_color_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeInsertTextBottomColorViewBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and attachToRoot false, so the caller
        // must add the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.include_insert_text_bottom_color_view, null, false, DataBindingUtil.getDefaultComponent());
    }
}
