/*
 * Fills the activity's bound view fields from its layout and attaches click listeners to the nine
 * clickable views. Each of them gets an OfficeTransformFolderClickListener with an index from 0 to
 * 8, in the order the views are bound here; the other views are only looked up and cast. unbind
 * reverses the binding: it nulls the activity's fields and then detaches each listener through the
 * view references this object kept. A second unbind throws IllegalStateException, because target
 * is already null.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.file.R;

public class OfficeTransformFolderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what turns a second unbind into
   * an error.
   */
  public OfficeTransformFolderActivity target;
  /**
   * Each clickable view is kept here as well, so unbind can still detach its listener after the
   * activity's field is nulled.
   */
  public View ivBackView;
  public View tvFileFolderNameView;
  public View changeStyleIvView;
  public View allSelectTvView;
  public View cancelAllSelectTvView;
  public View cancelSelectTvView;
  public View renameFileTvView;
  public View deleteTvView;
  public View chooseFileIvView;

  /**
   * Every lookup is required: ButterKnife's Utils fails with an exception that quotes the
   * description string when a view id is missing from the layout or has the wrong type.
   */
  @UiThread
  public OfficeTransformFolderActivity_ViewBinding(OfficeTransformFolderActivity officeTransformFolderActivity, View view) {
    this.target = officeTransformFolderActivity;

    // Each clickable view follows the same steps: find it, cast it into the activity field,
    // remember it here, then attach a listener carrying its index (back 0, folder name 1, style 2,
    // select-all 3, cancel-all 4, cancel-select 5, rename 6, delete 7, choose-file 8).
    View viewFindRequiredView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    officeTransformFolderActivity.ivBack = Utils.castView(viewFindRequiredView, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    this.ivBackView = viewFindRequiredView;
    viewFindRequiredView.setOnClickListener(new OfficeTransformFolderClickListener(officeTransformFolderActivity, 0));
    View viewFindRequiredView2 = Utils.findRequiredView(view, R.id.tv_file_folder_name, "field 'tvFileFolderName' and method 'onViewClicked'");
    officeTransformFolderActivity.tvFileFolderName = Utils.castView(viewFindRequiredView2, R.id.tv_file_folder_name, "field 'tvFileFolderName'", TextView.class);
    this.tvFileFolderNameView = viewFindRequiredView2;
    viewFindRequiredView2.setOnClickListener(new OfficeTransformFolderClickListener(officeTransformFolderActivity, 1));
    View viewFindRequiredView3 = Utils.findRequiredView(view, R.id.change_style_iv, "field 'changeStyleIv' and method 'onViewClicked'");
    officeTransformFolderActivity.changeStyleIv = Utils.castView(viewFindRequiredView3, R.id.change_style_iv, "field 'changeStyleIv'", ImageView.class);
    this.changeStyleIvView = viewFindRequiredView3;
    viewFindRequiredView3.setOnClickListener(new OfficeTransformFolderClickListener(officeTransformFolderActivity, 2));
    // Views with no click handler are found and cast in one step and need no stored reference.
    officeTransformFolderActivity.initTopBarLayout = Utils.findRequiredViewAsType(view, R.id.init_top_bar_layout, "field 'initTopBarLayout'", RelativeLayout.class);
    View viewFindRequiredView4 = Utils.findRequiredView(view, R.id.all_select_tv, "field 'allSelectTv' and method 'onViewClicked'");
    officeTransformFolderActivity.allSelectTv = Utils.castView(viewFindRequiredView4, R.id.all_select_tv, "field 'allSelectTv'", TextView.class);
    this.allSelectTvView = viewFindRequiredView4;
    viewFindRequiredView4.setOnClickListener(new OfficeTransformFolderClickListener(officeTransformFolderActivity, 3));
    View viewFindRequiredView5 = Utils.findRequiredView(view, R.id.cancel_all_select_tv, "field 'cancelAllSelectTv' and method 'onViewClicked'");
    officeTransformFolderActivity.cancelAllSelectTv = Utils.castView(viewFindRequiredView5, R.id.cancel_all_select_tv, "field 'cancelAllSelectTv'", TextView.class);
    this.cancelAllSelectTvView = viewFindRequiredView5;
    viewFindRequiredView5.setOnClickListener(new OfficeTransformFolderClickListener(officeTransformFolderActivity, 4));
    officeTransformFolderActivity.allOrCancelSelectLayout = Utils.findRequiredViewAsType(view, R.id.all_or_cancel_select_layout, "field 'allOrCancelSelectLayout'", LinearLayout.class);
    officeTransformFolderActivity.selectedNumTv = Utils.findRequiredViewAsType(view, R.id.selected_num_tv, "field 'selectedNumTv'", TextView.class);
    View viewFindRequiredView6 = Utils.findRequiredView(view, R.id.cancel_select_tv, "field 'cancelSelectTv' and method 'onViewClicked'");
    officeTransformFolderActivity.cancelSelectTv = Utils.castView(viewFindRequiredView6, R.id.cancel_select_tv, "field 'cancelSelectTv'", TextView.class);
    this.cancelSelectTvView = viewFindRequiredView6;
    viewFindRequiredView6.setOnClickListener(new OfficeTransformFolderClickListener(officeTransformFolderActivity, 5));
    officeTransformFolderActivity.selectedTopBarLayout = Utils.findRequiredViewAsType(view, R.id.selected_top_bar_layout, "field 'selectedTopBarLayout'", RelativeLayout.class);
    // The divider is bound as a plain View, so it needs no cast.
    officeTransformFolderActivity.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
    officeTransformFolderActivity.noFile = Utils.findRequiredViewAsType(view, R.id.no_file, "field 'noFile'", TextView.class);
    officeTransformFolderActivity.fileListRecycler = Utils.findRequiredViewAsType(view, R.id.file_list_recycler, "field 'fileListRecycler'", RecyclerView.class);
    View viewFindRequiredView7 = Utils.findRequiredView(view, R.id.rename_file_tv, "field 'renameFileTv' and method 'onViewClicked'");
    officeTransformFolderActivity.renameFileTv = Utils.castView(viewFindRequiredView7, R.id.rename_file_tv, "field 'renameFileTv'", TextView.class);
    this.renameFileTvView = viewFindRequiredView7;
    viewFindRequiredView7.setOnClickListener(new OfficeTransformFolderClickListener(officeTransformFolderActivity, 6));
    View viewFindRequiredView8 = Utils.findRequiredView(view, R.id.delete_tv, "field 'deleteTv' and method 'onViewClicked'");
    officeTransformFolderActivity.deleteTv = Utils.castView(viewFindRequiredView8, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    this.deleteTvView = viewFindRequiredView8;
    viewFindRequiredView8.setOnClickListener(new OfficeTransformFolderClickListener(officeTransformFolderActivity, 7));
    officeTransformFolderActivity.bottomLayout = Utils.findRequiredViewAsType(view, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    View viewFindRequiredView9 = Utils.findRequiredView(view, R.id.choose_file_iv, "field 'chooseFileIv' and method 'onViewClicked'");
    officeTransformFolderActivity.chooseFileIv = Utils.castView(viewFindRequiredView9, R.id.choose_file_iv, "field 'chooseFileIv'", ImageView.class);
    this.chooseFileIvView = viewFindRequiredView9;
    viewFindRequiredView9.setOnClickListener(new OfficeTransformFolderClickListener(officeTransformFolderActivity, 8));
    officeTransformFolderActivity.styleAndFolderButtonLayout = Utils.findRequiredViewAsType(view, R.id.style_and_folder_button_layout, "field 'styleAndFolderButtonLayout'", LinearLayout.class);
  }

  @Override // butterknife.Unbinder
  public final void unbind() {
    OfficeTransformFolderActivity officeTransformFolderActivity = this.target;
    if (officeTransformFolderActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so any later call fails at the guard above.
    this.target = null;
    officeTransformFolderActivity.ivBack = null;
    officeTransformFolderActivity.tvFileFolderName = null;
    officeTransformFolderActivity.changeStyleIv = null;
    officeTransformFolderActivity.initTopBarLayout = null;
    officeTransformFolderActivity.allSelectTv = null;
    officeTransformFolderActivity.cancelAllSelectTv = null;
    officeTransformFolderActivity.allOrCancelSelectLayout = null;
    officeTransformFolderActivity.selectedNumTv = null;
    officeTransformFolderActivity.cancelSelectTv = null;
    officeTransformFolderActivity.selectedTopBarLayout = null;
    officeTransformFolderActivity.divider = null;
    officeTransformFolderActivity.noFile = null;
    officeTransformFolderActivity.fileListRecycler = null;
    officeTransformFolderActivity.renameFileTv = null;
    officeTransformFolderActivity.deleteTv = null;
    officeTransformFolderActivity.bottomLayout = null;
    officeTransformFolderActivity.chooseFileIv = null;
    officeTransformFolderActivity.styleAndFolderButtonLayout = null;
    // Listeners are removed only after the activity's fields are nulled; this works because the
    // view references held in this object are still set.
    this.ivBackView.setOnClickListener(null);
    this.ivBackView = null;
    this.tvFileFolderNameView.setOnClickListener(null);
    this.tvFileFolderNameView = null;
    this.changeStyleIvView.setOnClickListener(null);
    this.changeStyleIvView = null;
    this.allSelectTvView.setOnClickListener(null);
    this.allSelectTvView = null;
    this.cancelAllSelectTvView.setOnClickListener(null);
    this.cancelAllSelectTvView = null;
    this.cancelSelectTvView.setOnClickListener(null);
    this.cancelSelectTvView = null;
    this.renameFileTvView.setOnClickListener(null);
    this.renameFileTvView = null;
    this.deleteTvView.setOnClickListener(null);
    this.deleteTvView = null;
    this.chooseFileIvView.setOnClickListener(null);
    this.chooseFileIvView = null;
  }
}
