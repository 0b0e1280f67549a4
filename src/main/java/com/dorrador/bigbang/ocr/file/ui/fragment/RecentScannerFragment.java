/*
 * Shows the recent-scans list as a one- or three-column grid whose entry 0 is an office entry
 * placed ahead of the folder entries the presenter loads. Each onResume asks FileListPresenter for
 * folders and posts a LoadFilesTask; the presenter answers through the FileListView callbacks,
 * chiefly onFolderFilesLoaded and onOfficeCountLoaded. scanFolderFiles is the same list the
 * adapter draws, and totalCount counts it including entry 0. A select mode drives rename, delete
 * and classify, and each path out of it restores the top bars and adapter state and posts
 * cancel_select and main_show_bottom_tab. Messages from other screens arrive over EventBus, which
 * is registered in onCreate and unregistered in onDestroy.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import com.dorrador.bigbang.ocr.common.base.bean.ScanCompleteEvent;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.ui.widget.ButtonLayout;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.views.ClassifyFolderDialog;
import com.dorrador.bigbang.ocr.file.views.ClassifyTipDialog;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.file.views.GridSpacingItemDecoration;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.FragmentAnno;
import com.xiaojinzi.component.impl.Router;

import app.common.nav.ActivityNavigator;
import appcore.support.generated.outline.MessageSender;
import app.settings.PreferenceStore;
import app.support.base.kit.common.data.thread.MainThreadExecutor;
import app.support.base.kit.common.stats.StatisticsAgent;
import base.project.main.module.common.tracking.TrackParams;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import app.support.base.kit.common.utils.ColorUtils;
import data.DataManager;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import base.project.main.module.file.ui.contract.FileListView;
import app.module.base.core.file.ui.listener.ClassifyTipCancelListener;
import app.module.base.core.file.ui.listener.ClassifyTipConfirmListener;
import app.module.base.core.file.ui.listener.DeleteCancelListener;
import app.module.base.core.file.ui.listener.DeleteConfirmListener;
import com.dorrador.bigbang.ocr.file.ui.fragment.RenameCancelListener;
import base.project.main.module.file.ui.fragment.RenameConfirmListener;
import base.project.main.module.file.ui.fragment.SelectModeListener;
import base.project.main.module.file.ui.presenter.FileListPresenter;
import base.project.main.module.file.ui.presenter.LoadFilesTask;
import app.support.base.kit.file.helper.FolderUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the router under this key; it implements the click listener, the presenter's
 * view contract and the adapter's selection-state listener, so those callbacks all land here on
 * one instance.
 */
@FragmentAnno("file_list_fragment")
public class RecentScannerFragment extends BaseMvpFragment<FileListPresenter> implements View.OnClickListener, FileListView, ScanFolderFileAdapter.SelectStateListener {

    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    public final String TAG = getClass().getSimpleName();
    public RecyclerView fileRecycler;
    public ImageView changeStyleIv;
    public ImageView addFolderIv;
    public ImageView chooseFileIv;
    public View topViewDivider;
    public Context context;
    public TextView cancelSelectTv;
    public TextView selectedNumTv;
    public TextView modifyTv;
    public TextView renameTv;
    public TextView deleteTv;
    public TextView classifyTv;
    public TextView allSelectTv;
    public TextView cancelAllSelectTv;
    public ImageView backIv;
    public LinearLayout searchLayout;
    public RelativeLayout initTopBar;
    public RelativeLayout selectedTopBar;
    public LinearLayout bottomLayout;
    public TextView noFileTv;
    public GridLayoutManager gridLayoutManager;
    public AlertDialog deleteDialog;
    public ScanFolderFileAdapter folderAdapter;
    public LoadingDialog loadingDialog;
    /**
     * Size of scanFolderFiles including the office entry at position 0, so the number of
     * selectable entries is totalCount - 1.
     */
    public int totalCount;
    /**
     * Last office count from onOfficeCountLoaded, kept so a later folder reload can put it on the
     * new office entry.
     */
    public int officeCount;
    /**
     * The same list object is handed to the adapter as its data, so edits here change what the
     * adapter shows once it is notified.
     */
    public List<ScanFolderFile> scanFolderFiles = new ArrayList<>();
    /**
     * True from onCreate until the first onPause, and passed to loadFolders in onResume, so only
     * the first resume after creation passes true.
     */
    public boolean isActive = false;
    /**
     * Set by a scan-complete event; while true, the next folder load highlights position 1, and
     * onPause redraws that row and clears it.
     */
    public boolean scanCompleted = false;
    /**
     * Index of the office entry that onFolderFilesLoaded always inserts first; select-all skips it
     * and onOfficeCountLoaded updates it.
     */
    public static final int INITIAL_POSITION = 0;

    @Override
    public void createPresenter() {
        presenter = new FileListPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params come only from the layout's root and
        // refreshGridStyle later sets the recycler's margins itself.
        View view = inflater.inflate(R.layout.fragment_file_list, null);
        fileRecycler = view.findViewById(R.id.file_list_recycler);
        noFileTv = view.findViewById(R.id.no_file);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
        searchLayout = view.findViewById(R.id.search_layout);
        noFileTv = view.findViewById(R.id.no_file);
        backIv = view.findViewById(R.id.back_iv);
        cancelSelectTv = view.findViewById(R.id.cancel_select_tv);
        ButtonLayout styleAndFolderLayout = view.findViewById(R.id.style_and_folder_button_layout);
        changeStyleIv = view.findViewById(R.id.change_style_iv);
        addFolderIv = view.findViewById(R.id.add_folder_iv);
        chooseFileIv = view.findViewById(R.id.choose_file_iv);
        topViewDivider = view.findViewById(R.id.top_view_first_divider);
        cancelAllSelectTv = view.findViewById(R.id.cancel_all_select_tv);
        selectedTopBar = view.findViewById(R.id.selected_top_bar_layout);
        initTopBar = view.findViewById(R.id.init_top_bar_layout);
        cancelSelectTv = view.findViewById(R.id.cancel_select_tv);
        selectedNumTv = view.findViewById(R.id.selected_num_tv);
        allSelectTv = view.findViewById(R.id.all_select_tv);
        // This page has no folder creation, so the add-folder button and the divider beside it are
        // hidden from the start.
        addFolderIv.setVisibility(View.GONE);
        topViewDivider.setVisibility(View.GONE);
        renameTv = view.findViewById(R.id.rename_tv);
        deleteTv = view.findViewById(R.id.delete_tv);
        modifyTv = view.findViewById(R.id.modify_tv);
        modifyTv.setVisibility(View.GONE);
        classifyTv = view.findViewById(R.id.classify_tv);
        classifyTv.setVisibility(View.VISIBLE);
        // Starting decoration for the one-column list; refreshGridStyle adds one again to match
        // the stored style.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(getActivity(), 1,
                1, DataManager.dp2px(0), false);
        fileRecycler.addItemDecoration(gridSpacingItemDecoration);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        folderAdapter = new ScanFolderFileAdapter(getActivity(), ScanFolderFileAdapter.PageType.RecentScanner);
        // context is already set at this point because onCreate, which assigns it, runs before the
        // fragment builds its view.
        gridLayoutManager = new GridLayoutManager(context, 1);
        folderAdapter.isScan = false;
        fileRecycler.setLayoutManager(gridLayoutManager);
        // Stable ids let the RecyclerView tell rows apart across the many notifyDataSetChanged
        // calls made here.
        folderAdapter.setHasStableIds(true);
        fileRecycler.setAdapter(folderAdapter);
        // Count changes go through SelectModeListener, while onSingleSelected, onMultiSelected,
        // onAllSelected and onNoneSelected come straight to this fragment.
        folderAdapter.selectCountListener = new SelectModeListener(this);
        folderAdapter.selectStateListener = this;

        renameTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        classifyTv.setOnClickListener(this);
        cancelAllSelectTv.setOnClickListener(this);

        backIv.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        cancelSelectTv.setOnClickListener(this);
        changeStyleIv.setOnClickListener(this);
        allSelectTv.setOnClickListener(this);
        chooseFileIv.setOnClickListener(this);
        // Built once here; showLoading relies on it existing, and onDestroy dismisses it and sets
        // it to null.
        loadingDialog = new LoadingDialog.Builder(getActivity()).build();
        return view;
    }

    /**
     * Static helper that puts a given fragment back in the normal top bar with nothing selected,
     * the same UI steps resetTopBar takes, minus clearing the entries' select flags.
     */
    public static void restoreInitState(RecentScannerFragment fragment) {
        fragment.initTopBar.setVisibility(View.VISIBLE);
        fragment.selectedTopBar.setVisibility(View.GONE);
        fragment.bottomLayout.setVisibility(View.GONE);
        fragment.folderAdapter.clearSelection();
        fragment.allSelectTv.setVisibility(View.VISIBLE);
        fragment.cancelAllSelectTv.setVisibility(View.GONE);

        // Tells the rest of the app that selection ended and the main bottom tab should come back.
        MessageSender.post("cancel_select", 1003, MessageSender.postChained("main_show_bottom_tab", 1006, EventBus.getDefault()));
    }

    /**
     * 设置active选中状态
     *
     * @param selected 是否选中
     */
    public final void setAllSelected(boolean selected) {
        // Returns early on a null list, which is the state after onDestroy, and on an empty one.
        if (this.scanFolderFiles == null || this.scanFolderFiles.size() == 0) {
            return;
        }
        for (ScanFolderFile file : this.scanFolderFiles) {
            file.setSelect(selected);
        }
    }

    @Override
    public void onClick(View v) {
        // Handed to PluginAgent before the fast-click check, so even clicks that are then ignored
        // are passed on.
        PluginAgent.onClick(v);
        int id = v.getId();
        // Any click within 500 ms of the previous one is dropped, so a double tap cannot open two
        // dialogs or run two actions.
        if (ClickUtils.isFastClick(500L)) {
            return;
        }
        if (R.id.search_layout == id) { //搜索
            StatisticsAgent.instance.trackClick("page_fscan_search");
            Router.with(this).host("file").path("search_activity").forward();
        } else if (R.id.add_folder_iv == id) {
            //本页不处理新建文件夹
        } else if (R.id.change_style_iv == id) { //切换列表、格子状态
            StatisticsAgent.instance.trackClick("page_fscan_change_layout");
            // Switching style does nothing while the list is empty, so the stored style only
            // changes when there is something to show.
            List<ScanFolderFile> files = this.scanFolderFiles;
            if (files == null || files.size() == 0) {
                return;
            }
            // Flips the stored grid flag; for example false becomes true, and refreshGridStyle
            // then uses three columns.
            if (PreferenceStore.instance.getBoolean("is_grid_style", false)) {
                PreferenceStore.instance.putBoolean("is_grid_style", false);
            } else {
                PreferenceStore.instance.putBoolean("is_grid_style", true);
            }
            refreshGridStyle();

        } else if (R.id.cancel_select_tv == id) { //取消选中
            resetTopBar();
        } else if (R.id.rename_tv == id) { //重命名
            StatisticsAgent.instance.trackEditAction("rename");
            // Rename always works on the first selected entry; onMultiSelected disables this
            // button as soon as more than one is selected.
            List<ScanFolderFile> items = folderAdapter.selectedFiles;
            if (items == null || items.size() == 0) {
                return;
            }
            ScanFolderFile file = items.get(0);
            FolderEditDialog.Builder builder = new FolderEditDialog.Builder(this.context);
            builder.setTitle(this.context.getString(R.string.folder_rename_dialog_title))
                    .setMessage(this.context.getString(R.string.folder_rename_dialog_message))
                    .setLeftButton(this.context.getString(R.string.cancel), new RenameCancelListener(this, builder))
                    .setRightButton(this.context.getString(R.string.conform), new RenameConfirmListener(this, builder, file))
                    .create().show();
            StatisticsAgent.instance.trackDialogShow("rename", "other");
            // The current name is written into the edit field only after the dialog is shown, and
            // only when it is non-empty.
            if (!TextUtils.isEmpty(file.getName())) {
                builder.setEditInfo(file.getName());
            }
        } else if (R.id.delete_tv == id) { //删除
            // Selected ids go into TrackParams before the dialog opens, so later tracking for this
            // action can read them.
            trackSelectedIds();
            StatisticsAgent.instance.trackEditAction("delete");
            FragmentActivity activity = getActivity();
            // The confirm dialog is built once and reused; its listeners hold this fragment, and
            // onDestroy dismisses it and sets it to null.
            if (deleteDialog == null) {
                deleteDialog = ActivityNavigator.createConfirmDialog(
                        activity,
                        getString(R.string.dialog_delete_file),
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        new DeleteCancelListener(this),
                        new DeleteConfirmListener(this)
                );
            }
            // Showing only when not already visible avoids calling show again on an open dialog.
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
            StatisticsAgent.instance.trackDialogPopup("delete", false);
        } else if (R.id.all_select_tv == id) { //全选
            cancelAllSelectTv.setVisibility(View.VISIBLE);
            allSelectTv.setVisibility(View.GONE);
            // The adapter's own selection list is cleared and refilled in place, then passed back
            // to it.
            List<ScanFolderFile> items = folderAdapter.selectedFiles;
            items.clear();
            for (int i = 0; i < this.scanFolderFiles.size(); i++) {
                // Position 0 is the office entry, so select-all marks every entry after it; with
                // six entries the count shown becomes 5.
                if (i != INITIAL_POSITION) {
                    this.scanFolderFiles.get(i).setSelect(true);
                    items.add(this.scanFolderFiles.get(i));
                }
            }
            folderAdapter.setSelectedFiles(items);
            folderAdapter.notifyDataSetChanged();
            selectedNumTv.setText(getString(R.string.folder_selected_num, folderAdapter.selectedFiles.size()));
        } else if (R.id.cancel_all_select_tv == id) { //取消全选
            allSelectTv.setVisibility(View.VISIBLE);
            cancelAllSelectTv.setVisibility(View.GONE);
            // Cancel-all empties the adapter's list and clears every entry's flag, including entry
            // 0, before redrawing.
            List<ScanFolderFile> items = folderAdapter.selectedFiles;
            items.clear();
            setAllSelected(false);
            folderAdapter.setSelectedFiles(items);
            folderAdapter.notifyDataSetChanged();
        } else if (R.id.classify_tv == id) { //归档
            trackSelectedIds();
            StatisticsAgent.instance.trackEditAction("class");
            //如果是勾选状态，或者超过5次，直接出弹框，否则展示提示弹框
            boolean noRemind = PreferenceStore.instance.getBoolean("is_no_remind_classify", false);
            int tipCount = PreferenceStore.instance.getInt("classify_tip_dialog_count", 0);
            if (noRemind || tipCount >= 5) {
                showClassifyDialog();
            } else {
                // The stored count is read again and raised by one each time the tip dialog is
                // shown.
                PreferenceStore.instance.putInt("classify_tip_dialog_count",
                        PreferenceStore.instance.getInt("classify_tip_dialog_count", 0) + 1);
                ClassifyTipDialog.Builder builder = new ClassifyTipDialog.Builder(context);
                builder.setContentText(getString(R.string.dialog_classify_tip_content))
                        .setCancelButton(getString(R.string.cancel), new ClassifyTipCancelListener(this, builder))
                        .setGoClassifyButton(getString(R.string.dialog_classify_tip_confirm), new ClassifyTipConfirmListener(this, builder));
                builder.createDialog(context).show();

            }
        } else if (R.id.choose_file_iv == id) { //选择按钮
            // Entering select mode from the button starts with nothing selected.
            enterSelectMode(null);
        }
    }

    /**
     * Opens the classify dialog for the current selection; cancelling only closes it and clears
     * tracking parameters, while confirming also leaves select mode.
     */
    public final void showClassifyDialog() {

        ClassifyFolderDialog.Builder builder = new ClassifyFolderDialog.Builder(context);
        // The dialog gets the adapter's own selected-files list.
        builder.setScanFolderFiles(folderAdapter.selectedFiles)
                .setDialogType("type_classify_folder")
                .setCancelButton(getString(R.string.cancel),
                        view -> {
                            PluginAgent.onClick(view);
                            StatisticsAgent.instance.trackDialogButton("dialog_file_arch_cancel", "", false, "");
                            builder.cancelDialog();
                            TrackParams.clear();
                        }
                )
                .setConfirmButton(getString(R.string.conform),
                        view -> {
                            PluginAgent.onClick(view);
                            StatisticsAgent.instance.trackDialogButton("dialog_file_arch_class", "", false, "");
                            // Tracking parameters are cleared on both buttons so the ids from
                            // trackSelectedIds do not carry over to the next action.
                            TrackParams.clear();
                            initTopBar.setVisibility(View.VISIBLE);
                            selectedTopBar.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.GONE);
                            // The adapter leaves select mode and editing and drops its highlight
                            // before it is redrawn and its selection cleared.
                            folderAdapter.mode = "";
                            folderAdapter.editing = false;
                            folderAdapter.highlightPosition = -1;
                            folderAdapter.notifyDataSetChanged();
                            folderAdapter.clearSelection();
                            allSelectTv.setVisibility(View.VISIBLE);
                            cancelAllSelectTv.setVisibility(View.GONE);
                            setAllSelected(false);
                            MessageSender.post("cancel_select", 1003, MessageSender.postChained("main_show_bottom_tab", 1006, EventBus.getDefault()));
                        }
                );
        builder.createDialog(context).show();
        StatisticsAgent.instance.trackDialogPopup("file_arch", false);
    }

    /**
     * Leaves select mode in the view and clears the entries' select flags and the adapter's
     * selection; it is run on cancel, on each folder load and on a cancel_select message.
     */
    public final void resetTopBar() {
        initTopBar.setVisibility(View.VISIBLE);
        selectedTopBar.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        // Flags are cleared on the entries before the adapter's selection is cleared.
        setAllSelected(false);
        folderAdapter.clearSelection();
        allSelectTv.setVisibility(View.VISIBLE);
        cancelAllSelectTv.setVisibility(View.GONE);
        MessageSender.post("cancel_select", 1003, MessageSender.postChained("main_show_bottom_tab", 1006, EventBus.getDefault()));
    }

    /**
     * Puts the adapter in selectMode and swaps to the selection top bar and bottom actions; a
     * non-null file starts as the only selected entry.
     */
    public final void enterSelectMode(ScanFolderFile file) {
        folderAdapter.mode = "selectMode";
        folderAdapter.editing = false;
        folderAdapter.highlightPosition = -1;
        folderAdapter.notifyDataSetChanged();
        allSelectTv.setVisibility(View.VISIBLE);
        cancelAllSelectTv.setVisibility(View.GONE);
        initTopBar.setVisibility(View.GONE);
        selectedTopBar.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        // A new list is passed, so any earlier selection is replaced, not added to.
        ArrayList<ScanFolderFile> items = new ArrayList<>();
        if (file != null) {
            file.setSelect(true);
            items.add(file);
        }
        folderAdapter.setSelectedFiles(items);
        // Tells the rest of the app that select mode started and the main bottom tab should hide,
        // the reverse of the messages resetTopBar sends.
        MessageSender.post("select_MODE", 1004, MessageSender.postChained("main_hide_bottom_tab", 1007, EventBus.getDefault()));
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showLoading() {
        // loadingDialog is built in createView, so this is expected only while the view exists.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onFileSumLoaded(int sum, int textSum) {
    }

    @Override
    public void onPageCountsLoaded(int sum, int textSum) {

    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void onMultiSelected(List<ScanFolderFile> items) {
        // With more than one entry selected, rename is off and classify and delete stay on.
        setActionEnabled(renameTv, false);
        setActionEnabled(classifyTv, true);
        setActionEnabled(deleteTv, true);

        selectedNumTv.setText(getString(R.string.folder_selected_num, folderAdapter.selectedFiles.size()));
        // Chooses between the select-all and cancel-all buttons by comparing the selection to the
        // selectable count; with totalCount 6 and five selected, cancel-all shows.
        if (totalCount - 1 != folderAdapter.selectedFiles.size()) {
            allSelectTv.setVisibility(View.VISIBLE);
            cancelAllSelectTv.setVisibility(View.GONE);
        } else if (totalCount - 1 == folderAdapter.selectedFiles.size()) {
            allSelectTv.setVisibility(View.GONE);
            cancelAllSelectTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAllSelected(List<ScanFolderFile> items) {
        // Only swaps the header buttons; the counter and action buttons are left as they are.
        allSelectTv.setVisibility(View.GONE);
        cancelAllSelectTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSingleSelected(List<ScanFolderFile> items) {
        // A single selection turns on all three actions, rename included.
        setActionEnabled(renameTv, true);
        setActionEnabled(classifyTv, true);
        setActionEnabled(deleteTv, true);

        selectedNumTv.setText(getString(R.string.folder_selected_num, folderAdapter.selectedFiles.size()));
        if (totalCount - 1 != folderAdapter.selectedFiles.size()) {
            allSelectTv.setVisibility(View.VISIBLE);
            cancelAllSelectTv.setVisibility(View.GONE);
        } else if (totalCount - 1 == folderAdapter.selectedFiles.size()) {
            allSelectTv.setVisibility(View.GONE);
            cancelAllSelectTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onScanFilesLoaded(List<ScanFile> scanText, List<ScanFile> scanOffice, List<ScanFolderFile> scanFolderFiles) {

    }

    @Override
    public void onFileCountsLoaded(int totalCount, int docCount, int picCount, int textCount) {

    }

    @Override
    public void onTaskFilesLoaded(String taskId, List<ScanFile> scanFiles) {

    }

    @Override
    public void onFolderTaskResult(boolean success, Folder folder, String taskId) {

    }


    /**
     * Called after deletion; leaves select mode, drops the deleted entries from the shared list
     * and shows the empty view if nothing is left.
     */
    @Override
    public void onFilesDeleted(List<ScanFolderFile> selectedItems) {
        ToastUtils.show(getString(R.string.file_deleted_tip));
        initTopBar.setVisibility(View.VISIBLE);
        selectedTopBar.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        folderAdapter.mode = "";
        folderAdapter.editing = false;
        folderAdapter.highlightPosition = -1;
        folderAdapter.notifyDataSetChanged();
        List<ScanFolderFile> items = folderAdapter.selectedFiles;
        // totalCount is reduced before the loop by the size of the selection; for example 6
        // entries with 2 selected gives 4.
        totalCount = totalCount - items.size();
        // Each selected entry is removed only when present, and the adapter is redrawn only when
        // something was selected.
        if (items.size() != 0) {
            for (ScanFolderFile file : items) {
                if (this.scanFolderFiles.contains(file)) {
                    this.scanFolderFiles.remove(file);
                }
            }
            folderAdapter.notifyDataSetChanged();
        }
        this.folderAdapter.clearSelection();
        allSelectTv.setVisibility(View.VISIBLE);
        cancelAllSelectTv.setVisibility(View.GONE);
        setAllSelected(false);

        // The empty view replaces the list only when no entries remain at all.
        if (scanFolderFiles == null || scanFolderFiles.size() == 0) {
            noFileTv.setVisibility(View.VISIBLE);
            fileRecycler.setVisibility(View.GONE);
        }
        MessageSender.post("cancel_select", 1003, MessageSender.postChained("main_show_bottom_tab", 1006, EventBus.getDefault()));
    }


    /**
     * 设置以下3个btn的enable状态
     */
    public final void setActionEnabled(TextView btn, boolean enabled) {
        // Disabled actions stay visible but dimmed to 45 percent opacity, and enabled ones are
        // fully opaque.
        btn.setEnabled(enabled);
        if (enabled) {
            btn.setAlpha(1f);
        } else {
            btn.setAlpha(0.45f);
        }
    }

    /**
     * With nothing selected, all three actions are disabled and the counter shows the adapter's
     * current count.
     */
    @Override
    public void onNoneSelected() {
        allSelectTv.setVisibility(View.VISIBLE);
        cancelAllSelectTv.setVisibility(View.GONE);
        setActionEnabled(renameTv, false);
        setActionEnabled(classifyTv, false);
        setActionEnabled(deleteTv, false);
        selectedNumTv.setText(getString(R.string.folder_selected_num, folderAdapter.selectedFiles.size()));
    }

    @Override
    public void onFolderFileUpdated(ScanFolderFile file) {

    }

    @Override
    public void openFolder(Folder folder, List<ScanFile> scanFiles) {
        // The source is recorded as 1 before the empty-list check, so it is set even when nothing
        // opens.
        int from = 1;
        TrackParams.setFromType(from);
        // A folder with no files opens nothing.
        if (scanFiles == null || scanFiles.size() <= 0) {
            return;
        }
        // Recognize and table folders go straight to the scan file list.
        if ("recognize".equals(folder.getType()) || "table".equals(folder.getType())) {
            openScanFileList(folder);
        } else if ("certificate".equals(folder.getType())) {
            // Certificate folders whose first file has card type -1 get a card type first: all
            // files get 2 and are arranged when there are several, a single file gets 1, and the
            // files are then written to the database.
            if (scanFiles.get(0).getCardType() == -1) {
                if (scanFiles.size() > 1) {
                    for (ScanFile file : scanFiles) {
                        file.setCardType(2);
                    }
                    DataManager.arrangeCardFiles(scanFiles);
                } else {
                    scanFiles.get(0).setCardType(1);
                }
                ScanFile[] files = new ScanFile[scanFiles.size()];
                DataManager.getDatabase().updateScanFiles(scanFiles.toArray(files));
            }
            openScanFileList(folder);
        } else {
            // Any other folder type opens the document list, with the same page id and source
            // value as openScanFileList.
            Router.with(context).host("file").path("doc_list_activity")
                    .putString("page_id", getString(R.string.vcode_page_fscan_fview_textrec))
                    .putInt("from_activity", from).putSerializable("folder", folder).forward();
        }
    }

    @Override
    public String getCurrentFolderId() {
        return null;
    }

    @Override
    public void onFolderFileSelected(ScanFolderFile file) {

    }

    /**
     * Opens the scan file list for a folder, with source value 1 and the text-recognition page id.
     */
    public final void openScanFileList(Folder folder) {
        Router.with(context).host("file").path("scan_file_list_activity")
                .putString("page_id", getString(R.string.vcode_page_fscan_fview_textrec))
                .putInt("from_activity", 1).putSerializable("folder", folder).forward();
    }

    @Override
    public void onOfficeCountLoaded(int size) {
        // Stored first so a later onFolderFilesLoaded can use it even if the list is empty now.
        officeCount = size;

        if (scanFolderFiles == null || scanFolderFiles.size() <= 0) {
            return;
        }
        // Entry 0 is updated only if it really is the office entry, so a list that has not been
        // built yet is left alone.
        if (!"type_transform_office".equals(scanFolderFiles.get(INITIAL_POSITION).getType())) {
            return;
        }
        scanFolderFiles.get(INITIAL_POSITION).setCount(size);
        folderAdapter.notifyItemChanged(INITIAL_POSITION);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanCompleteEvent event) {
        // Marks a finished scan only once the adapter exists, only if not already marked, and only
        // when the event is not for folder classification.
        if (!(folderAdapter == null || scanCompleted || event.toFolderClassify())) {
            //有扫描走这边，首次执行 刷新 全部扫描部分
            scanCompleted = true;
        }
    }

    @Override
    public void onFolderFilesLoaded(List<ScanFolderFile> folderFiles, List<Folder> scanFolders, List<ScanFile> scanFiles) {
        // Each folder load first shows the list and leaves select mode, so a stale selection never
        // points into the rebuilt list.
        noFileTv.setVisibility(View.GONE);
        fileRecycler.setVisibility(View.VISIBLE);
        resetTopBar();
        scanFolderFiles.clear();
        // Entries are rebuilt from the loaded folders, and the office entry gets the last known
        // office count before it is inserted at position 0.
        List<ScanFolderFile> appendFiles = FolderUtils.buildFolderFiles(folderFiles);
        ScanFolderFile officeFile = FolderUtils.createOfficeEntry();
        officeFile.setCount(officeCount);
        appendFiles.add(INITIAL_POSITION, officeFile);
        scanFolderFiles.addAll(appendFiles);

        // The adapter is pointed at the shared list, so later removals in onFilesDeleted show up
        // after a notify.
        folderAdapter.data = scanFolderFiles;
        folderAdapter.notifyDataSetChanged();
        // After a scan, the first entry after the office entry is highlighted; the value is set
        // after the redraw above.
        if (scanCompleted) {
            folderAdapter.highlightPosition = 1;
        }
        // Counts the office entry too, which is why selection checks compare against totalCount -
        // 1.
        totalCount = scanFolderFiles.size();
    }

    @Override
    public void onSelectionStateChanged(boolean isSingleFile, boolean showShare, boolean selectDir) {

    }

    @Override
    public void onRefreshComplete() {

    }


    /**
     * Runs on the posting thread, not the main thread, and picks an action by message type,
     * ignoring case.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void updateFolders(EventMessage message) {
        if ("cancel_select".equalsIgnoreCase(message.getType())) {
            if ("selectMode".equalsIgnoreCase(folderAdapter.mode)) {
                resetTopBar();
            }
        } else if ("update_folder_list".equalsIgnoreCase(message.getType())) {
            // A folder-list update reloads only when the stored sync flag is false; the flag
            // counts as true when it was never stored, and then the message is ignored.
            if (PreferenceStore.instance.getBoolean("is_synchronous_data", true)) {
                return;
            } else {
                presenter.loadFolders("", 1, false);
            }
        } else if ("EVENT_SYNCHRONOUS_DATA".equalsIgnoreCase(message.getType())) {
            presenter.loadFolders("", 1, false);
        } else if ("recent_folder_list_position".equalsIgnoreCase(message.getType())) {
            // The message value is used as the adapter position of the single row to redraw.
            folderAdapter.notifyItemChanged(message.getValue());
        } else if ("login_success".equalsIgnoreCase(message.getType())) {
            //登录状态变化在此页无需处理
        } else if ("loginout_success".equalsIgnoreCase(message.getType())) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved here because createView and the dialog builders read this field instead of calling
        // getContext.
        context = getContext();
        // The check avoids registering twice when onCreate runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isActive = true;
        Log.e(TAG, "onResume: RecentScannerFragment:" + isActive);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsAgent.instance.trackPageShow(ColorUtils.getString(R.string.vcode_page_fscan));
        Log.e(TAG, "onResume: RecentScannerFragment:" + isActive);
        // isActive tells the presenter whether this is the first resume since creation; the task
        // posted after it runs later on the main thread.
        presenter.loadFolders("", 1, isActive);
        refreshGridStyle();
        MainThreadExecutor.getHandler().post(new LoadFilesTask(presenter));
    }

    public void refreshGridStyle() {
        // Skipped before createView has set up the adapter and recycler.
        if (folderAdapter == null || fileRecycler == null) {
            return;
        }

        // The flag defaults to false, so a first run shows the one-column list.
        boolean gridStyle = PreferenceStore.instance.getBoolean("is_grid_style", false);
        //gridStyle:true 表示格子，反之，列表
        if (!gridStyle) {
            // Single-column list with no side margins and the grid-sort icon, which offers
            // switching to the grid.
            GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(getActivity(), 1,
                    1, DataManager.dp2px(0), false);
            fileRecycler.addItemDecoration(gridSpacingItemDecoration);
            gridLayoutManager.setSpanCount(1);
            changeStyleIv.setImageDrawable(getResources().getDrawable(R.drawable.svg_grid_sort));
            ViewGroup.MarginLayoutParams fileRecyclerParams = (SmartRefreshLayout.LayoutParams) fileRecycler.getLayoutParams();
            fileRecyclerParams.setMargins(0, 0, 0, 0);
            fileRecycler.setLayoutParams(fileRecyclerParams);
        } else {
            // Three-column grid with the list-sort icon; the recycler gets negative 9 dp side
            // margins, which widens it past its parent's edges.
            GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(getActivity(), 1,
                    3, DataManager.dp2px(0), false);
            fileRecycler.addItemDecoration(gridSpacingItemDecoration);
            gridLayoutManager.setSpanCount(3);
            changeStyleIv.setImageDrawable(getResources().getDrawable(R.drawable.svg_list_sort));
            ViewGroup.MarginLayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) fileRecycler.getLayoutParams();
            layoutParams.setMargins(DataManager.dp2px(-9), 0, DataManager.dp2px(-9), 0);
            fileRecycler.setLayoutParams(layoutParams);
        }
    }

    /**
     * Joins the selected ids with a pipe and no trailing separator into TrackParams; ids 3 and 7
     * become "3|7", and an empty selection gives an empty string.
     */
    public final void trackSelectedIds() {
        if (folderAdapter == null) {
            return;
        }
        List<ScanFolderFile> files = folderAdapter.selectedFiles;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < files.size(); i++) {
            sb.append(files.get(i).getId());
            if (i != files.size() - 1) {
                sb.append("|");
            }
        }
        TrackParams.setSelectedIds(sb.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here so the next onResume passes false to loadFolders.
        isActive = false;
        Log.e(TAG, "onPause: RecentScannerFragment:" + isActive);
        // A finished scan is used once: the highlighted row at position 1 is redrawn and the flag
        // is cleared, so the next load does not highlight again.
        if (folderAdapter != null && scanCompleted) {
            folderAdapter.notifyItemChanged(1);
            scanCompleted = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Unregistered first so no event reaches the fragment while it is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // The list is cleared and set to null; setAllSelected and onDestroy's own check handle the
        // null that follows.
        if (scanFolderFiles != null) {
            scanFolderFiles.clear();
            scanFolderFiles = null;
        }
    }
}
