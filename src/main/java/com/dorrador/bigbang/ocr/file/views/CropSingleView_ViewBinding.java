/*
 * Binds the views of a CropSingleView. The constructor finds each required view by id under the
 * given root and stores it in the matching target field. It routes clicks on the back, rotate,
 * crop mode and next page views to target.onViewClicked. unbind reverses this by clearing the
 * target's fields and the click listeners, and it may run only once.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.file.R;

public class CropSingleView_ViewBinding implements Unbinder {
  private CropSingleView target;

  private View btnBackView;

  private View rotateLeftView;

  private View rotateRightView;

  private View cropModeSelectView;

  private View nextPageView;

  @UiThread
  public CropSingleView_ViewBinding(CropSingleView target) {
    // The view itself is used as the root, so all ids must be inside CropSingleView's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public CropSingleView_ViewBinding(final CropSingleView target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing, and the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'tvCancelPhoto' and method 'onViewClicked'");
    target.tvCancelPhoto = view;
    btnBackView = view;
    // Debouncing drops a click that arrives before the previous one's reset has been posted on the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This also checks the view's type and fails if crop_origin_photo_view is not a CropImageView.
    target.cropOriginPhotoView = Utils.findRequiredViewAsType(source, R.id.crop_origin_photo_view, "field 'cropOriginPhotoView'", CropImageView.class);
    target.tvMoveCropPointNotice = Utils.findRequiredViewAsType(source, R.id.tv_move_crop_point_notice, "field 'tvMoveCropPointNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rotate_left, "field 'tvRotateLeft' and method 'onViewClicked'");
    target.tvRotateLeft = view;
    rotateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rotate_right, "field 'tvRotateRight' and method 'onViewClicked'");
    target.tvRotateRight = view;
    rotateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crop_mode_select, "field 'tvCropModeSelect' and method 'onViewClicked'");
    // The raw view is kept separately so unbind can clear its listener after the target field is
    // nulled.
    target.tvCropModeSelect = Utils.castView(view, R.id.tv_crop_mode_select, "field 'tvCropModeSelect'", TextView.class);
    cropModeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tip and notice views get no click listener.
    target.tipView = Utils.findRequiredView(source, R.id.tip, "field 'tipView'");
    target.nextPageNotice = Utils.findRequiredView(source, R.id.iv_next_page_notice, "field 'nextPageNotice'");
    view = Utils.findRequiredView(source, R.id.iv_next_page, "field 'tvNextPage' and method 'onViewClicked'");
    target.tvNextPage = Utils.castView(view, R.id.iv_next_page, "field 'tvNextPage'", TextView.class);
    nextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropSingleView target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancelPhoto = null;
    target.cropOriginPhotoView = null;
    target.tvMoveCropPointNotice = null;
    target.tvRotateLeft = null;
    target.tvRotateRight = null;
    target.tvCropModeSelect = null;
    target.tipView = null;
    target.nextPageNotice = null;
    target.tvNextPage = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    rotateLeftView.setOnClickListener(null);
    rotateLeftView = null;
    rotateRightView.setOnClickListener(null);
    rotateRightView = null;
    cropModeSelectView.setOnClickListener(null);
    cropModeSelectView = null;
    nextPageView.setOnClickListener(null);
    nextPageView = null;
  }
}
