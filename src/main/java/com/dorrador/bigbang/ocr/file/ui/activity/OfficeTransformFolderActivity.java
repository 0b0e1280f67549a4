/*
 * Shows the user's converted office documents in a RecyclerView and lets them switch between a
 * one-column list and a three-column grid, a choice stored under the "is_grid_style" key. A
 * selection mode lets them select or clear all files, rename the single selected file, or delete
 * the selected files after confirming in a dialog. The file list is reloaded through the view
 * model on every resume, and the two observers registered in loadData receive the view model's
 * live data. Selection is held in adapter.selectedFiles, and the adapter reports changes back to
 * this activity, which updates the count label, the rename and delete buttons and the
 * select-all/cancel-all toggle. fileList, adapter.selectedFiles and totalFileCount are the state
 * these steps share.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.BaseActivity2;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.ui.adapter.OfficeTransformAdapter;
import com.dorrador.bigbang.ocr.file.viewmodel.OfficeTransformViewModel;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.file.views.GridSpacingItemDecoration;
import com.xiaojinzi.component.anno.RouterAnno;

import ui.callback.ViewActionListener;
import app.tasks.DialogUtils;
import settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the component router under the path office_transform_folder, with the desc
 * string as its label.
 */
@RouterAnno(desc = "所有办公转换文档", path = "office_transform_folder")
public class OfficeTransformFolderActivity extends
        BaseActivity2<OfficeTransformViewModel> {

  /**
   * Each bound view field is assigned by the constructor of
   * OfficeTransformFolderActivity_ViewBinding and set back to null by its unbind.
   */
  @BindView(1118)
  TextView noFile;
  @BindView(665)
  LinearLayout allOrCancelSelectLayout;
  @BindView(796)
  TextView deleteTv;
  @BindView(685)
  LinearLayout bottomLayout;
  @BindView(805)
  View divider;
  @BindView(854)
  RecyclerView fileListRecycler;
  @BindView(667)
  TextView allSelectTv;
  @BindView(709)
  TextView cancelAllSelectTv;
  @BindView(712)
  TextView cancelSelectTv;
  @BindView(1207)
  TextView renameFileTv;
  @BindView(1289)
  RelativeLayout selectedTopBarLayout;
  @BindView(961)
  RelativeLayout initTopBarLayout;
  @BindView(1288)
  TextView selectedNumTv;
  @BindView(977)
  AppCompatImageView ivBack;
  @BindView(1440)
  TextView tvFileFolderName;
  @BindView(717)
  ImageView changeStyleIv;
  @BindView(722)
  ImageView chooseFileIv;
  @BindView(1325)
  LinearLayout styleAndFolderButtonLayout;

  /**
   * Built and configured in onCreate; most click branches and the selection callbacks use it
   * without a null check, so they rely on onCreate having run first.
   */
  public OfficeTransformAdapter adapter;

  public static final int DEFAULT_VALUE = 0;
  /**
   * A raw list that is cast to FileInfoBean when iterated; onDestroy sets it to null, and the
   * style toggle and cancel-all branches check for null or empty before using it.
   */
  public ArrayList fileList = new ArrayList();
  /**
   * Read from the intent in initIntent; when true the style and choose-file button row is set to
   * INVISIBLE, which hides it but keeps its space in the layout.
   */
  public boolean isDocReadingImport = false;
  /**
   * Compared with the selection size: when they are equal, every file counts as selected and the
   * cancel-all label replaces select-all.
   */
  public int totalFileCount;
  /**
   * One instance is kept for the page's life; switching styles only changes its span count, 1 for
   * the list and 3 for the grid.
   */
  public GridLayoutManager layoutManager;

  /**
   * One handler serves all nine bound views and branches on the view id;
   * ClickUtils2.isFastClick(500L) can drop a click before any branch runs. The folder-name view
   * has no branch, so its clicks do nothing here.
   */
  @OnClick({977, 1440, 717, 667, 709, 712, 1207, 796, 722})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (ClickUtils2.isFastClick(500L)) {
      return;
    }
    if (id == R.id.iv_back) {
      onBackPressed();
    } else if (id == R.id.change_style_iv) {
      VCodeTracker.INSTANCE.reportFileAction(-1, "folder_page_change_layout", "", "");
      // With no files the toggle is ignored, but the analytics event above has already been
      // reported.
      if (fileList == null || fileList.size() == 0) {
        return;
      }
      // Flips the stored flag by reading it straight from the MMKV instance and writing it back
      // through SettingsStore; updateListStyle then reads it again to set the span count and icon.
      if (((MMKV) SettingsStore.instance.mmkv).decodeBool("is_grid_style", false)) {
        SettingsStore.instance.putBoolean("is_grid_style", false);
      } else {
        SettingsStore.instance.putBoolean("is_grid_style", true);
      }
      updateListStyle();
    } else if (id == R.id.all_select_tv) {
      cancelAllSelectTv.setVisibility(View.VISIBLE);
      allSelectTv.setVisibility(View.GONE);
      ArrayList<FileInfoBean> selectedFiles = adapter.selectedFiles;
      // The selection is rebuilt from scratch, so files that were already selected are not added
      // twice.
      selectedFiles.clear();
      for (FileInfoBean next : (ArrayList<FileInfoBean>) fileList) {
        next.setSelect(true);
        selectedFiles.add(next);
      }
      // The adapter learns the new selection first; notifyDataSetChanged then rebinds every item
      // so each one reflects its bean's select flag.
      adapter.onSelectionChanged(selectedFiles);
      adapter.notifyDataSetChanged();
      selectedNumTv
              .setText(getString(R.string.folder_selected_num, new Object[]{adapter.selectedFiles.size()}));
    } else if (id == R.id.cancel_all_select_tv) {
      allSelectTv.setVisibility(View.VISIBLE);
      cancelAllSelectTv.setVisibility(View.GONE);
      ArrayList<FileInfoBean> selectedFiles2 = adapter.selectedFiles;
      // Cancel-all empties the shared selection list and clears each bean's flag before the
      // adapter is told and redraws.
      selectedFiles2.clear();
      if (fileList != null && fileList.size() != 0) {
        for (FileInfoBean next2 : (ArrayList<FileInfoBean>) fileList) {
          next2.setSelect(false);
        }
      }
      adapter.onSelectionChanged(selectedFiles2);
      adapter.notifyDataSetChanged();
    } else if (id == R.id.cancel_select_tv) {
      // Leaving select mode restores the normal top bar and hides the bottom actions; neither the
      // selection list nor the beans' flags are cleared here.
      initTopBarLayout.setVisibility(View.VISIBLE);
      selectedTopBarLayout.setVisibility(View.GONE);
      bottomLayout.setVisibility(View.GONE);
      adapter.setSelectMode(false);
      allSelectTv.setVisibility(View.VISIBLE);
      cancelAllSelectTv.setVisibility(View.GONE);
    } else if (id == R.id.rename_file_tv) {
      ArrayList<FileInfoBean> selectedFiles3 = adapter.selectedFiles;
      if (selectedFiles3 == null || selectedFiles3.size() == 0) {
        return;
      }
      // Only the first selected file is renamed, even if more than one is selected.
      FileInfoBean fileInfoBean = selectedFiles3.get(0);
      // The whole file list is handed to the confirm listener along with the chosen bean.
      ArrayList arrayList = fileList;
      FolderEditDialog.Builder builder = new FolderEditDialog.Builder(this);
      builder.setTitle(getString(R.string.folder_rename_dialog_title))
              .setMessage(getString(R.string.file_rename_dialog_message))
              .setLeftButton(getString(R.string.cancel), new RenameCancelClickListener(builder))
              .setRightButton(getString(R.string.conform), new FolderRenameClickListener(this, fileInfoBean, builder, arrayList)).create()
              .show();
      VCodeTracker.INSTANCE.reportRenameSelf("rename", "other");
      if (fileInfoBean != null) {
        // Prefills the edit box with the name cut at its last dot: "report.final.docx" gives
        // "report.final", and "notes" has no dot, so lastIndexOf returns -1, the cut moves to the
        // length, and the whole name is kept.
        int lastIndexOf = fileInfoBean.getFileName().lastIndexOf(".");
        if (lastIndexOf == -1) {
          lastIndexOf = fileInfoBean.getFileName().length();
        }
        builder.setEditInfo(fileInfoBean.getFileName().substring(0, lastIndexOf));
      }
    } else if (id == R.id.delete_tv) {
      ArrayList<FileInfoBean> selectedFiles4 = adapter.selectedFiles;
      // An empty selection shows a toast and opens no dialog.
      if (selectedFiles4 == null || selectedFiles4.size() == 0) {
        ToastUtils.showToast(getString(R.string.no_delete_folder));
        return;
      }
      // Confirm is handled by ClickDispatcher2 built with this activity and code 4, and cancel by
      // ViewActionListener(16).
      Dialog dialog = DialogUtils.showSimpleDialog(this, getString(R.string.dialog_delete_file),
              getString(R.string.sure_delete), getString(R.string.cancel),
              new ClickDispatcher2(this, 4), new ViewActionListener(16));
      // show() is called only when showSimpleDialog has not already shown the dialog.
      if (!dialog.isShowing()) {
        dialog.show();
      }
      VCodeTracker.INSTANCE.reportRenamePopup("delete", false);
    } else if (id == R.id.choose_file_iv) {
      VCodeTracker.INSTANCE.reportFileAction(-1, "select_file", "", "");
      // Entering select mode swaps to the selection top bar, shows the bottom actions and resets
      // the toggle to select-all, then reports an empty selection to the adapter.
      adapter.setSelectMode(true);
      allSelectTv.setVisibility(View.VISIBLE);
      cancelAllSelectTv.setVisibility(View.GONE);
      initTopBarLayout.setVisibility(View.GONE);
      selectedTopBarLayout.setVisibility(View.VISIBLE);
      bottomLayout.setVisibility(View.VISIBLE);
      ArrayList<FileInfoBean> selectedFiles5 = new ArrayList<>();
      adapter.onSelectionChanged(selectedFiles5);

    }
  }


  /** The adapter's selection callbacks: nothing, one, several or every file selected. */
  public void onSelectionCleared() {
    updateSelectionViews(0, false);
  }

  public void onSingleSelected(ArrayList<FileInfoBean> selected) {
    // Rename acts on one file, so it is offered only while exactly one is selected.
    updateSelectionViews(selected.size(), true);
  }

  /**
   * Several files are selected, but not all of them: rename is off and delete is on.
   */
  public void onMultipleSelected(ArrayList<FileInfoBean> selected) {
    updateSelectionViews(selected.size(), false);
  }

  /**
   * Every file is selected, so the cancel-all label shows; rename stays enabled only when the file
   * list holds a single file.
   */
  public void onAllSelected() {
    allSelectTv.setVisibility(View.GONE);
    cancelAllSelectTv.setVisibility(View.VISIBLE);
    selectedNumTv.setText(getString(R.string.folder_selected_num, new Object[]{adapter.selectedFiles.size()}));
    renameFileTv.setEnabled(adapter.selectedFiles.size() == 1);
    deleteTv.setEnabled(true);
  }

  /**
   * Shared by the partial-selection callbacks. Delete is enabled only for a positive count, so 0
   * files leaves it disabled. These calls set only the enabled state and leave the alpha dimming
   * of setEnabledWithAlpha unchanged.
   */
  private void updateSelectionViews(int count, boolean renameEnabled) {
    allSelectTv.setVisibility(View.VISIBLE);
    cancelAllSelectTv.setVisibility(View.GONE);
    selectedNumTv.setText(getString(R.string.folder_selected_num, new Object[]{count}));
    renameFileTv.setEnabled(renameEnabled);
    deleteTv.setEnabled(count > 0);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_office_transform_folder;
  }


  @Override
  public final void initIntent(Intent intent) {
    // The flag is overwritten only when the extra is present; otherwise the default of false
    // stands.
    if (intent.hasExtra("doc_reading_import")) {
      isDocReadingImport = intent.getBooleanExtra("doc_reading_import", false);
    }
    if (isDocReadingImport) {
      styleAndFolderButtonLayout.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public final void loadData() {
    // 0: file list updates, 1: conversion progress updates
    ((OfficeTransformViewModel) viewModel).transformLive.observe(this, new OfficeTransformObserver(this, 0));
    ((OfficeTransformViewModel) viewModel).transformProgressLive.observe(this, new OfficeTransformObserver(this, 1));
  }

  public final void showCancelAllButton() {
    allSelectTv.setVisibility(View.GONE);
    cancelAllSelectTv.setVisibility(View.VISIBLE);
  }

  /**
   * Runs the same steps as the cancel-select branch; onBackPressed calls it so that Back leaves
   * select mode before it leaves the page.
   */
  public final void exitSelectMode() {
    initTopBarLayout.setVisibility(View.VISIBLE);
    selectedTopBarLayout.setVisibility(View.GONE);
    bottomLayout.setVisibility(View.GONE);
    adapter.setSelectMode(false);
    allSelectTv.setVisibility(View.VISIBLE);
    cancelAllSelectTv.setVisibility(View.GONE);
  }

  /**
   * The parameter is not read; every count comes from adapter.selectedFiles. Rename is disabled
   * and dimmed, delete is enabled, and with 3 of 3 files selected the cancel-all label shows.
   */
  public final void updateMultiSelectState(List<FileInfoBean> fileInfoBeans) {
    setEnabledWithAlpha(renameFileTv, false);
    setEnabledWithAlpha(deleteTv, true);
    selectedNumTv
            .setText(getString(R.string.folder_selected_num, new Object[]{adapter.selectedFiles.size()}));
    if (totalFileCount != adapter.selectedFiles.size()) {
      allSelectTv.setVisibility(View.VISIBLE);
      cancelAllSelectTv.setVisibility(View.GONE);
    } else if (totalFileCount == adapter.selectedFiles.size()) {
      allSelectTv.setVisibility(View.GONE);
      cancelAllSelectTv.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Same as updateMultiSelectState, except that rename stays enabled.
   */
  public final void updateSelectState(List<FileInfoBean> fileInfoBeans) {
    setEnabledWithAlpha(renameFileTv, true);
    setEnabledWithAlpha(deleteTv, true);
    selectedNumTv
            .setText(getString(R.string.folder_selected_num, new Object[]{adapter.selectedFiles.size()}));
    if (totalFileCount != adapter.selectedFiles.size()) {
      allSelectTv.setVisibility(View.VISIBLE);
      cancelAllSelectTv.setVisibility(View.GONE);
    } else if (totalFileCount == adapter.selectedFiles.size()) {
      allSelectTv.setVisibility(View.GONE);
      cancelAllSelectTv.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Does nothing until both the adapter and the recycler exist. A false flag gives 1 span and the
   * icon that offers the grid; a true flag gives 3 spans and the icon that offers the list.
   */
  public final void updateListStyle() {
    if (adapter != null && fileListRecycler != null) {
      if (!((MMKV) SettingsStore.instance.mmkv).decodeBool("is_grid_style", false)) {
        fileListRecycler.addItemDecoration(
                new GridSpacingItemDecoration(this, 1, 1,
                        AppUtils2.dpToPx(0.0f), false));
        layoutManager.setSpanCount(1);
        changeStyleIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.svg_grid_sort));
      } else {
        fileListRecycler.addItemDecoration(
                new GridSpacingItemDecoration(this, 1, 3,
                        AppUtils2.dpToPx(0.0f), false));
        layoutManager.setSpanCount(3);
        changeStyleIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.svg_list_sort));
      }
    }
  }

  /**
   * A disabled label is dimmed to 0.45 alpha; enabling it restores full opacity.
   */
  public static void setEnabledWithAlpha(TextView textView, boolean enable) {
    textView.setEnabled(enable);
    if (enable) {
      textView.setAlpha(1.0f);
    } else {
      textView.setAlpha(0.45f);
    }
  }

  /**
   * Both actions are disabled and dimmed, but the count label still shows the current size of the
   * selection list, not a fixed zero.
   */
  public final void resetSelectState() {
    allSelectTv.setVisibility(View.VISIBLE);
    cancelAllSelectTv.setVisibility(View.GONE);
    setEnabledWithAlpha(renameFileTv, false);
    setEnabledWithAlpha(deleteTv, false);
    selectedNumTv.setText(getString(R.string.folder_selected_num, new Object[]{adapter.selectedFiles.size()}));
    allSelectTv.setVisibility(View.VISIBLE);
    cancelAllSelectTv.setVisibility(View.GONE);
  }

  @Override
  public final void onBackPressed() {
    // While select mode is active, the first Back only leaves it; a later Back finishes through
    // super.
    if (adapter != null) {
      if (adapter.selectMode) {
        exitSelectMode();
        return;
      }
    }
    super.onBackPressed();
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Starts as a single column; onStart runs after onCreate and applies the stored style, which
    // may switch to 3 spans.
    layoutManager = new GridLayoutManager(this, 1);
    fileListRecycler.addItemDecoration(
            new GridSpacingItemDecoration(this, 1, 1,
                    AppUtils2.dpToPx(0.0f), false));
    fileListRecycler.setLayoutManager(layoutManager);
    // The adapter's fields are set directly before it is attached: view type 1 for grid, 2 for
    // list, no select mode and an empty selection list.
    OfficeTransformAdapter adapter = new OfficeTransformAdapter();
    adapter.gridViewType = 1;
    adapter.lineViewType = 2;
    adapter.selectMode = false;
    adapter.selectedFiles = new ArrayList<>();
    adapter.activity = this;
    this.adapter = adapter;
    adapter.callbackActivity = this;
    adapter.setSelectMode(false);
    fileListRecycler.setAdapter(this.adapter);
    // The listener is set after the adapter is attached to the recycler.
    this.adapter.listener = new ActivityCallback(this, 7);
    // Gives these five action labels a pressed-state alpha of 70 through ViewUtils.
    ViewUtils.setPressedAlpha(70, renameFileTv, deleteTv, cancelAllSelectTv,
            allSelectTv, cancelSelectTv);

    // The dialog page id is set before the page-entry event for "page_fm_all_doc" is reported.
    VCodePrefs.setDialogPageId("page_fm_all_doc");
    VCodeTracker.INSTANCE.reportPageEnter("page_fm_all_doc");
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Clears the list and drops the reference when the page is destroyed.
    if (fileList != null) {
      fileList.clear();
      fileList = null;
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    OfficeTransformViewModel model = (OfficeTransformViewModel) this.viewModel;
    // The reload runs on every resume, not only on first creation, and is posted through the view
    // model's postBackground.
    model.postBackground(() -> model.loadTransform());
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Applies the stored list or grid style each time the page becomes visible.
    updateListStyle();
  }
}
