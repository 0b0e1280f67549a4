/*
 * Shows the entries of one folder as a one-column list or a three-column grid, with a breadcrumb
 * trail of folder levels above it and a select mode that offers rename, delete, move or copy, and
 * share. Loading, importing, renaming and sharing are handed to FolderDetailPresenter, which
 * reports back through the IFolderDetailView methods here; many of those callbacks go through
 * runOnUiThread with small Runnable classes, so they are safe to call from any thread. Two lists
 * are shared state: fileList backs the file adapter, and folderLevels backs the breadcrumb adapter
 * and decides whether back steps up a level or closes the screen. onStart reloads the list unless
 * a PDF import is running, and onResume applies any pending highlight and then clears it.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import handler.MainHandler;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.tencent.mmkv.MMKV;
import app.settings.MultiTargetHandler;
import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.global.GlobalVcodeExtra;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.bean.ShareType;
import com.dorrador.bigbang.ocr.file.ui.adapter.FolderNameLevelAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.view.AutoLineFeedLayoutManager;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.file.views.GridSpacingItemDecoration;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterResult;

import app.common.nav.ActivityNavigator;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import app.support.base.kit.common.data.rx.ScanStateObserver;
import app.support.base.kit.common.data.rx.ScanStateSource;
import app.support.base.kit.common.ui.dialog.ProgressDialogHelper;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils;
import app.support.base.kit.file.helper.FolderUtils;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;
import app.support.base.kit.file.model.SelectedFile;
import app.support.base.kit.file.ui.activity.BatchPdfShareCallback;
import app.support.base.kit.file.ui.activity.CopyChoiceListener;
import app.module.base.core.file.ui.listener.DeleteCancelListener;
import app.module.base.core.file.ui.listener.DeleteConfirmListener;
import com.dorrador.bigbang.ocr.file.ui.adapter.FileItemClickListener;
import app.support.base.kit.file.ui.activity.FileRenameCancelListener;
import app.support.base.kit.file.ui.activity.FileRenameConfirmListener;
import app.support.base.kit.file.ui.activity.FolderLevelClickListener;
import app.support.base.kit.file.ui.activity.FolderRenameCancelListener;
import app.support.base.kit.file.ui.activity.FolderRenameConfirmListener;
import app.ocr.core.base.file.ui.activity.HideLoadingRunnable;
import app.support.base.kit.file.ui.activity.HideProgressRunnable;
import app.support.base.kit.file.ui.activity.ImportLoadingRunnable;
import app.support.base.kit.file.ui.activity.LoadFolderFilesOnSubscribe;
import app.support.base.kit.file.ui.activity.MoreMenuListener;
import app.support.base.kit.file.ui.activity.MoveChoiceListener;
import app.support.base.kit.file.ui.activity.MoveCopyConfirmListener;
import app.support.base.kit.file.ui.activity.MoveDialogCancelListener;
import app.support.base.kit.file.ui.activity.NewFolderCancelListener;
import app.support.base.kit.file.ui.activity.NewFolderConfirmListener;
import app.support.base.kit.file.ui.activity.ProgressUpdateRunnable;
import app.support.base.kit.file.ui.activity.RefreshUiRunnable;
import app.support.base.kit.file.ui.activity.SaveCompleteRunnable;
import app.support.base.kit.file.ui.activity.SelectedFileListToken;
import app.module.base.core.file.ui.listener.ShareCallback;
import app.support.base.kit.file.ui.activity.ShareDismissListener;
import app.support.base.kit.file.ui.activity.ShareTextCallback;
import app.support.base.kit.file.ui.activity.ShowLoadingRunnable;
import app.support.base.kit.file.ui.activity.StatisticsReportRunnable;
import app.support.base.kit.file.ui.contract.IFolderDetailView;
import app.support.base.kit.file.ui.popup.MoreMenuDialog;
import app.support.base.kit.file.ui.presenter.FolderDetailPresenter;
import app.support.base.kit.file.ui.presenter.ImportPdfTask;
import app.support.base.kit.file.ui.presenter.LoadParentFolderTask;
import app.ocr.module.core.file.ui.presenter.RenameFolderTask;
import app.support.base.kit.file.ui.presenter.ShareFilesTask;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.perms.core.api.request.result.PermissionResultDispatcher;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registers this screen with the component router under this path, so other screens open it by
 * path through Router.with(...).path(...) rather than by class.
 */
@RouterAnno(
        path = "file_detail_list_activity",
        desc = "文档列表"
)
public class FolderDetailListActivity extends BaseMvpActivity<FolderDetailPresenter> implements View.OnClickListener, IFolderDetailView, EasyPermissions.PermissionCallbacks, ScanFolderFileAdapter.SelectListener {
    public static final int NO_ID = 0;
    /**
     * Breadcrumb trail. initData puts a root entry named all_file at index 0 and appends the
     * opened folder after it; onBackPressed pops the last entry while more than two remain.
     * folderNameAdapter.levels is pointed at this list.
     */
    public List<ScanFolderFile> folderLevels = new ArrayList<>();
    /**
     * Backing list for the file adapter. It is cleared and refilled in place, then passed to
     * adapter.setItems and followed by a notify. onDestroy sets it to null.
     */
    public List<ScanFolderFile> fileList = new ArrayList<>();
    public RecyclerView fileListRecycler;
    public TextView emptyView;
    /**
     * Assigned in onCreate before super.onCreate, so anything the base class runs during its
     * onCreate already sees it set.
     */
    public Context context;
    /**
     * Set from currentFolder in initData. showFolderRenameDialog returns early while it is null,
     * so renaming needs a folder to have come in with the intent.
     */
    public ScanFolderFile parentFolder;
    /**
     * From the parent_folder_id extra. When it is not empty, initData posts a LoadParentFolderTask
     * for it, and the add-folder dialog passes it to setDefaultFileNameInEdit.
     */
    public String parentFolderId;
    /**
     * Folder whose contents are shown. A null value means the top level, which is loaded with the
     * id "". Back navigation moves it to the previous breadcrumb entry.
     */
    public ScanFolderFile currentFolder;
    public String folderName;
    public SmartRefreshLayout refreshLayout;
    public ImageView backButton;
    public TextView cancelSelectButton;
    public TextView selectedNumText;
    public TextView renameButton;
    public TextView deleteButton;
    public TextView allSelectButton;
    public TextView cancelAllSelectButton;
    public LinearLayout bottomLayout;
    public ScanFolderFileAdapter adapter;
    public RecyclerView folderNameRecycler;
    public FolderNameLevelAdapter folderNameAdapter;
    public RelativeLayout selectedTopBarLayout;
    public RelativeLayout initTopBarLayout;
    public TextView folderNameText;
    public ImageView addFolderButton;
    public ImageView searchButton;
    public ImageView moreButton;
    public FolderEditDialog.Builder newFolderDialog;
    public FolderEditDialog.Builder folderRenameDialog;
    public FolderEditDialog.Builder fileRenameDialog;
    public TextView moveButton;
    public GridLayoutManager gridLayoutManager;
    /**
     * Reported by the presenter through setFolderCount. It is added to the breadcrumb depth to
     * decide whether a new folder may be created.
     */
    public int folderCount = 0;
    /**
     * Read from MMKV once, when the activity is constructed, with the defaults "modify_time" and
     * false. reportPageOpened reads the store again instead of this field, so it sees changes made
     * after construction.
     */
    public String sortType = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("file_sort_type", "modify_time");
    public boolean sortAsc = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_sort_asc", false);
    /**
     * Index of the highlighted row, or -1 for none. onResume sets it from the navigator's
     * highlight id, and a finished copy or move resets it to -1.
     */
    public int highlightPosition;
    public TextView shareButton;
    public ProgressDialogHelper loadingHelper;
    public ShareHelper classifyHelper;
    public AlertDialog deleteDialog;
    /**
     * True from the moment a PDF import is launched until onFolderImported runs. onStart skips its
     * reload while it is set, so the list is not reloaded under a running import.
     */
    public boolean importing;
    public LoadingDialog loadingDialog;
    /**
     * Created on the first tap of the more button and reused after that.
     */
    public MoreMenuDialog moreDialog = null;

    /**
     * Switches the adapter to "selectMode" with highlighting off and redraws every row. It then
     * swaps the normal top bar for the selection bar, shows the bottom action bar, and seeds the
     * selection: a non-null initialFile is marked selected and becomes the only selected entry,
     * and a null initialFile gives an empty selection.
     */
    public static void enterSelectMode(FolderDetailListActivity activity, ScanFolderFile initialFile) {
        ScanFolderFileAdapter adapter = activity.adapter;
        adapter.setMode("selectMode");
        adapter.setHighlightEnabled(false);
        adapter.setHighlightPosition(-1);
        adapter.notifyDataSetChanged();

        activity.allSelectButton.setVisibility(View.VISIBLE);
        activity.cancelAllSelectButton.setVisibility(View.GONE);
        activity.initTopBarLayout.setVisibility(View.GONE);
        activity.selectedTopBarLayout.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        ArrayList<ScanFolderFile> files = new ArrayList<>();
        if (initialFile != null) {
            initialFile.setSelect(true);
            files.add(initialFile);
        }
        activity.adapter.setSelectedFiles(files);
    }

    /**
     * Delete, move and share are enabled here whatever the count; rename only for exactly one
     * selected entry.
     */
    @Override
    public void onSelectedFilesChanged(List<ScanFolderFile> selected) {
        // Rename works on a single entry, so it is enabled only when the selection size is exactly
        // 1. For example, 1 selected enables it and 2 selected disables it.
        setButtonEnabled(renameButton, adapter.getSelectedFiles().size() == 1);
        setButtonEnabled(deleteButton, true);
        setButtonEnabled(moveButton, true);
        setButtonEnabled(shareButton, true);

        selectedNumText.setText(getString(R.string.folder_selected_num, adapter.getSelectedFiles().size()));

        // Chooses between the select-all and cancel-all buttons by comparing the number of
        // selectable entries with the number selected. For example, 4 selectable with 3 selected
        // shows select-all, and 4 with 4 selected shows cancel-all. The two branches are
        // complements, so one of them always runs.
        if (countSelectableFiles() != adapter.getSelectedFiles().size()) {
            allSelectButton.setVisibility(View.VISIBLE);
            cancelAllSelectButton.setVisibility(View.GONE);
        } else if (countSelectableFiles() == adapter.getSelectedFiles().size()) {
            allSelectButton.setVisibility(View.GONE);
            cancelAllSelectButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * runOnUiThread runs the Runnable at once when called on the UI thread and queues it
     * otherwise, so the presenter may call this from a background thread.
     */
    @Override
    public void setImportLoading(boolean importStart, boolean isImport, boolean multiFiles) {
        this.runOnUiThread(new ImportLoadingRunnable(this, importStart, isImport, multiFiles));
    }

    /**
     * Unlike onSelectedFilesChanged, rename is disabled here whatever the remaining count, and the
     * share button's state is left as it was.
     */
    @Override
    public void onSelectionReduced(List<ScanFolderFile> selected) {
        setButtonEnabled(renameButton, false);
        setButtonEnabled(deleteButton, true);
        setButtonEnabled(moveButton, true);

        selectedNumText.setText(getString(R.string.folder_selected_num, adapter.getSelectedFiles().size()));

        if (countSelectableFiles() != adapter.getSelectedFiles().size()) {
            allSelectButton.setVisibility(View.VISIBLE);
            cancelAllSelectButton.setVisibility(View.GONE);
        } else if (countSelectableFiles() == adapter.getSelectedFiles().size()) {
            allSelectButton.setVisibility(View.GONE);
            cancelAllSelectButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter calls this when a selection starts. It shows cancel-all and enables move and
     * delete; rename is enabled only for a one-entry selection.
     */
    @Override
    public void onSelectionStarted(List<ScanFolderFile> selected) {
        allSelectButton.setVisibility(View.GONE);
        cancelAllSelectButton.setVisibility(View.VISIBLE);

        setButtonEnabled(moveButton, true);
        setButtonEnabled(renameButton, selected.size() == 1);
        setButtonEnabled(deleteButton, true);
    }

    @Override
    public void reportStatistics(int mergeTotalCount, int mergeAddCount, int splitTotalCount, int splitCount) {
        // Moves the report onto the UI thread, passing the merge and split counts through
        // unchanged.
        runOnUiThread(new StatisticsReportRunnable(this, mergeTotalCount, mergeAddCount, splitTotalCount, splitCount));
    }

    @Override
    public void onFilesDeleted(List<ScanFolderFile> deleted) {
        ToastUtils.show(getString(R.string.file_deleted_tip));
    }

    /**
     * Hides the loading indicator first, so it is dismissed even when file is null. A non-null
     * file is inserted at index 0 so that it appears at the top, ahead of the existing sort order.
     */
    @Override
    public void onFileCreated(ScanFolderFile file) {
        hideLoading();
        if (file != null) {
            fileList.add(0, file);
            adapter.setItems((ArrayList<ScanFolderFile>) fileList);
            adapter.notifyDataSetChanged();
        }
        // Passes true, meaning the list is shown, when fileList holds at least one entry;
        // otherwise the empty view is shown.
        setEmptyState((fileList == null || fileList.size() <= 0) ? false : true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_folder_detail_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            parentFolderId = getIntent().getStringExtra("parent_folder_id");
            currentFolder = (ScanFolderFile) getIntent().getSerializableExtra("folder");
        }

        if (!TextUtils.isEmpty(parentFolderId)) {
            // Posting to the main handler defers loading the parent folder until after the current
            // call returns, instead of running it inside initData.
            MainHandler.getInstance().post(new LoadParentFolderTask(presenter, parentFolderId));
        }
        // The root entry gets only a display name, with no id. It is the first breadcrumb entry
        // and is never the one onBackPressed removes, because the trail is only popped while it
        // has more than two entries.
        ScanFolderFile root = new ScanFolderFile();
        root.setName(getString(R.string.all_file));
        folderLevels.add(0, root);
        // With a folder extra, that folder becomes both parentFolder and currentFolder and is
        // appended after the root, giving a two-entry trail. onBackPressed treats a trail of that
        // size as the last level and leaves the screen on the next back press.
        if (currentFolder != null) {
            parentFolder = currentFolder;
            folderName = parentFolder.getName();
            folderNameText.setText(folderName);
            folderLevels.add(currentFolder);
        }

        // The adapter is given this same list, so later edits to folderLevels show up after a
        // notify.
        folderNameAdapter.levels = folderLevels;
        folderNameAdapter.notifyDataSetChanged();
    }

    @Override
    public void createPresenter() {
        presenter = new FolderDetailPresenter();
    }

    @Override
    public void initView() {
        fileListRecycler = findViewById(R.id.file_list_recycler);
        refreshLayout = findViewById(R.id.refresh_layout);
        cancelSelectButton = findViewById(R.id.cancel_select_tv);
        emptyView = findViewById(R.id.no_file);
        LinearLayout layout = findViewById(R.id.style_and_folder_button_layout);
        backButton = findViewById(R.id.iv_back);
        cancelAllSelectButton = findViewById(R.id.cancel_all_select_tv);
        selectedTopBarLayout = findViewById(R.id.selected_top_bar_layout);
        initTopBarLayout = findViewById(R.id.init_top_bar_layout);
        cancelSelectButton = findViewById(R.id.cancel_select_tv);
        selectedNumText = findViewById(R.id.selected_num_tv);
        allSelectButton = findViewById(R.id.all_select_tv);
        addFolderButton = findViewById(R.id.add_folder_iv);
        folderNameText = findViewById(R.id.tv_file_folder_name);
        searchButton = findViewById(R.id.search_iv);
        moreButton = findViewById(R.id.more_iv);
        // Enlarges the tap area of the small text buttons in the selection bar; the bottom action
        // buttons get the same treatment below.
        ViewUtils.expandTouchArea(70, cancelAllSelectButton, cancelSelectButton, allSelectButton);

        renameButton = findViewById(R.id.rename_file_tv);
        deleteButton = findViewById(R.id.delete_tv);
        moveButton = findViewById(R.id.move_tv);
        shareButton = findViewById(R.id.share_tv);
        ViewUtils.expandTouchArea(70, renameButton, deleteButton, moveButton, shareButton);

        // Starts with the single-column decoration. updateGridStyle later adds a decoration that
        // matches the stored style.
        fileListRecycler.addItemDecoration(new GridSpacingItemDecoration(context, 1, 1, AppUtils2.dpToPx(0.0f), false));
        bottomLayout = findViewById(R.id.bottom_layout);
        adapter = new ScanFolderFileAdapter(); adapter.setActivity(this);
        gridLayoutManager = new GridLayoutManager(context, 1);
        adapter.showCheckBox = true;
        fileListRecycler.setLayoutManager(gridLayoutManager);
        // This must come before setAdapter, because RecyclerView.Adapter throws on setHasStableIds
        // once it has registered observers.
        adapter.setHasStableIds(true);
        fileListRecycler.setAdapter(adapter);
        adapter.clickListener = new FileItemClickListener(this);
        // The adapter reports selection changes back to this activity, and that drives
        // onSelectedFilesChanged, onSelectionReduced, onSelectionStarted and onNoSelection.
        adapter.selectListener = this;
        LoadingDialog.Builder loadingBuilder = new LoadingDialog.Builder(this);
        loadingBuilder.cancelable = true;
        // A cancelled loading dialog goes through hideLoading, so it takes the same UI-thread path
        // as a normal dismissal.
        loadingBuilder.cancelListener = new LoadingDialog.Builder.OnCancelListener() {
            @Override
            public void onCancel() {
                hideLoading();
            }
        };
        loadingDialog = loadingBuilder.build();

        folderNameRecycler = findViewById(R.id.file_name_recyclerView);
        folderNameAdapter = new FolderNameLevelAdapter(this);
        LinearLayoutManager layoutManager = new AutoLineFeedLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        folderNameRecycler.setLayoutManager(layoutManager);
        folderNameRecycler.setAdapter(folderNameAdapter);

        // On cancel, sets presenter.cancelled and asks the view to refresh. importPdfFiles clears
        // the flag again before it starts the next import.
        loadingHelper = new ProgressDialogHelper(this, true, true, new ProgressDialogHelper.Callback() {
            @Override
            public void onCancel() {
                FolderDetailPresenter folderPresenter = FolderDetailListActivity.this.presenter;
                folderPresenter.cancelled = true;
                IBaseView view = folderPresenter.view;
                // The presenter's view can be null, so the refresh is skipped when no view is
                // attached.
                if (view != null) {
                    ((IFolderDetailView) view).refreshUi();
                }
            }
        });

        refreshLayout.B = false;
        refreshLayout.W = true;
        refreshLayout.C = false;

        backButton.setOnClickListener(this);
        cancelSelectButton.setOnClickListener(this);
        allSelectButton.setOnClickListener(this);
        addFolderButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        folderNameText.setOnClickListener(this);
        moveButton.setOnClickListener(this);
        renameButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelAllSelectButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // Taps on breadcrumb entries go to FolderLevelClickListener, which is given this activity.
        folderNameAdapter.itemClickListener = new FolderLevelClickListener(this);
    }

    /**
     * Allows a new folder only while folderCount plus the breadcrumb depth is below 5. For
     * example, folderCount 2 with a three-entry trail gives 5, so the button is disabled and its
     * icon greyed; folderCount 1 with two entries gives 3, so it stays enabled. A null trail
     * counts as 0.
     */
    public final void updateAddFolderButton() {
        int currentLevelFolderCount = folderLevels == null ? 0 : folderLevels.size();
        addFolderButton.setEnabled(folderCount + currentLevelFolderCount < 5);
        addFolderButton.setImageResource(folderCount + currentLevelFolderCount < 5 ? R.drawable.svg_add_folder : R.drawable.svg_add_folder_unable);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Every grant is forwarded as a PermissionGrantedEvent. The import starts only for request
        // code 999, and only when both the read and the write storage permissions are in the
        // granted list.
        PermissionGrantedEvent.send(perms);
        if (requestCode == 999 && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            importPdfFiles();
        }
    }

    public final void refreshFileList() {
        // currentFolder comes from the "folder" extra and is moved along the trail by back
        // navigation; without the extra it stays null and the top level (empty id) is loaded.
        presenter.loadFolder(currentFolder != null ? currentFolder.getId() : "");
        // The loading indicator goes up after the load request has been handed to the presenter;
        // onFileListLoaded hides it again.
        showLoading();
    }

    @Override
    public void onFileListLoaded(List<ScanFolderFile> fileList) {
        hideLoading();

        // Sorting happens here, on the loaded result, before it is copied into the shared list.
        fileList = FolderUtils.sortFolderFiles(fileList);

        // Shows the list first, then switches to the empty view further down if nothing was
        // loaded.
        setEmptyState(true);
        resetToInitBar();
        if (this.fileList != null) {
            this.fileList.clear();
            this.fileList.addAll(fileList);
            adapter.setItems((ArrayList<ScanFolderFile>) this.fileList);
            adapter.notifyDataSetChanged();

            // The breadcrumb adapter is given the trail again, so it redraws after a level change.
            folderNameAdapter.levels = folderLevels;
            folderNameAdapter.notifyDataSetChanged();
        }
        int count = this.fileList.size();
        if (this.fileList == null || this.fileList.size() == 0) {
            setEmptyState(false);
        }
    }

    public final int countSelectableFiles() {
        // Counts the entries whose type is neither "type_transform_office" nor "normal". The
        // select-all branch of onClick uses the same filter, so the two agree. For example, the
        // types normal, x, type_transform_office and y give 2.
        int count = 0;
        for (ScanFolderFile child : fileList) {
            if (!"type_transform_office".equals(child.getType()) && !"normal".equals(child.getType())) {
                count++;
            }
        }
        return count;
    }

    public final void exitSelectMode() {
        // Leaves select mode: restores the normal top bar, clears the adapter mode and any
        // highlight, empties the adapter selection, and clears each entry's selected flag.
        initTopBarLayout.setVisibility(View.VISIBLE);
        selectedTopBarLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        adapter.setMode("");
        adapter.setHighlightEnabled(false);
        adapter.setHighlightPosition(-1);
        adapter.notifyDataSetChanged();
        adapter.clearSelection();

        allSelectButton.setVisibility(View.VISIBLE);
        cancelAllSelectButton.setVisibility(View.GONE);

        setAllSelected(false);
    }

    public final void importPdfFiles() {
        // Opens the PDF import picker through the router and waits for its result. The chosen PDFs
        // are gathered as URIs from the first source present, in this order: ClipData items, a
        // JSON "pdfs" list of file paths, or a single data URI. They are then imported on a
        // background thread into the folder shown now.
        Router.with(context)
                .host("file")
                .path("import_pdf_activity")
                .requestCodeRandom()
                .forwardForResult(new BiCallback.BiCallbackAdapter() {
                    @Override
                    public void onSuccess(@NonNull RouterResult routerResult, @NonNull Object data) {
                        ActivityResult result = ((ActivityResult) data);
                        super.onSuccess(routerResult, result);
                        // When no intent comes back from the picker, nothing is imported.
                        Intent intent = result.intentCheckAndGet();
                        if (intent != null) {
                            List<Uri> pdfFiles = new ArrayList<>();
                            ClipData clipData = intent.getClipData();
                            String pkgName = intent.getPackage();
                            String pdfsSrcDir = intent.getStringExtra("src_dir");
                            String srcDirName = intent.getStringExtra("src_dir_name");
                            // A multi-item ClipData takes priority over the other two sources, and
                            // each of its items adds one URI.
                            if (clipData != null) {
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    Uri pdfFileUri = clipData.getItemAt(i).getUri();
                                    pdfFiles.add(pdfFileUri);
                                }
                            } else if (intent.hasExtra("pdfs")) {
                                List<SelectedFile> selectedFiles = (List<SelectedFile>) JsonUtils.fromJson(intent.getStringExtra("pdfs"), (new SelectedFileListToken(this)).getType());
                                for (SelectedFile selectedFile : selectedFiles) {
                                    pdfFiles.add(Uri.fromFile(new File(selectedFile.path)));
                                }
                            } else if (intent.getData() != null) {
                                pdfFiles.add(intent.getData());
                            }
                            // An empty selection starts nothing, so importing stays false and the
                            // loading state is never shown.
                            if (!pdfFiles.isEmpty()) {
                                // Set before the background import starts so that onStart skips
                                // its reload when this screen returns; onFolderImported resets it.
                                importing = true;
                                // Captures the presenter and currentFolder now, so the task
                                // imports into the folder on screen even if the user navigates
                                // while it runs.
                                FolderDetailPresenter folderPresenter = presenter;
                                ScanFolderFile folder = currentFolder;
                                IBaseView view = folderPresenter.view;
                                if (view != null) {
                                    // Clears any earlier cancel before the new import starts. The
                                    // loading call asks for the multi-file form when more than one
                                    // URI was picked.
                                    folderPresenter.cancelled = false;
                                    ((IFolderDetailView) view).setImportLoading(true, true, pdfFiles.size() > 1);
                                }
                                // scheduleDirect runs ImportPdfTask on the RxJava io scheduler. No
                                // Disposable is kept, so nothing here can stop it once it is
                                // queued.
                                Schedulers.io().scheduleDirect(new ImportPdfTask(folderPresenter, pdfFiles, pkgName, srcDirName, folder, pdfsSrcDir));
                            }
                        }
                    }
                });
    }

    public final void resetToInitBar() {
        // Restores the normal top bar and hides the action bar. Unlike exitSelectMode, it leaves
        // the adapter mode and highlight untouched, clearing only the selection flags and the
        // adapter selection.
        initTopBarLayout.setVisibility(View.VISIBLE);
        selectedTopBarLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        setAllSelected(false);

        adapter.clearSelection();

        allSelectButton.setVisibility(View.VISIBLE);
        cancelAllSelectButton.setVisibility(View.GONE);
    }

    public final void setAllSelected(boolean selected) {
        // A null or empty list returns at once. Otherwise every entry's selected flag is set to
        // the given value.
        if (fileList == null || fileList.size() == 0) {
            return;
        }
        for (ScanFolderFile child : fileList) {
            child.setSelect(selected);
        }
    }

    @Override
    public void onSaveComplete(String sessionId, List<ScanFile> originFileList) {
        // The session id is passed on to SaveCompleteRunnable on the UI thread.
        this.runOnUiThread(new SaveCompleteRunnable(this, sessionId));
    }

    public final void updateGridStyle() {
        // Returns early when initView has not yet created the adapter or the recycler.
        if (adapter == null || fileListRecycler == null) {
            return;
        }
        // With is_grid_style false, the list uses one column with no margins. With it true, the
        // grid uses three columns with an 8 dp margin on the left and the right. The layout
        // manager's span count is changed in place, so the existing adapter is kept.
        boolean isGridStyle = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_grid_style", false);
        if (!isGridStyle) {
            fileListRecycler.addItemDecoration(new GridSpacingItemDecoration(context, 1, 1, AppUtils2.dpToPx(0.0f), false));
            gridLayoutManager.setSpanCount(1);
            ViewGroup.MarginLayoutParams fileListLayoutParam = (ViewGroup.MarginLayoutParams) fileListRecycler.getLayoutParams();
            fileListLayoutParam.setMargins(0, 0, 0, 0);
            fileListRecycler.setLayoutParams(fileListLayoutParam);
        } else {
            fileListRecycler.addItemDecoration(new GridSpacingItemDecoration(context, 1, 3, AppUtils2.dpToPx(0.0f), false));
            gridLayoutManager.setSpanCount(3);
            ViewGroup.MarginLayoutParams fileListLayoutParam = (ViewGroup.MarginLayoutParams) fileListRecycler.getLayoutParams();
            fileListLayoutParam.setMargins(AppUtils2.dpToPx(8f), 0, AppUtils2.dpToPx(8f), 0);
            fileListRecycler.setLayoutParams(fileListLayoutParam);
        }
    }

    public final void setButtonEnabled(TextView button, boolean enabled) {
        // A disabled button is dimmed to 45% opacity, and an enabled one is restored to full
        // opacity.
        button.setEnabled(enabled);
        if (enabled) {
            button.setAlpha(1f);
        } else {
            button.setAlpha(0.45f);
        }
    }

    /**
     * true shows the recycler and hides the empty view; false does the reverse.
     */
    public final void setEmptyState(boolean hasFiles) {
        emptyView.setVisibility(hasFiles ? View.GONE : View.VISIBLE);
        fileListRecycler.setVisibility(hasFiles ? View.VISIBLE : View.GONE);
    }

    public final void showDeleteDialog(Context context, @NonNull List<ScanFolderFile> selectedFiles, boolean isFolder) {
        // The title is chosen by isFolder. The confirm listener carries the selected list, and the
        // dialog is kept in deleteDialog so that onDestroy can dismiss it.
        String titleContent = getString(isFolder ? R.string.dialog_delete_folder : R.string.dialog_delete_file);
        deleteDialog = ActivityNavigator.showConfirmDialog(context, titleContent,
                getString(R.string.cancel), getString(R.string.confirm),
                DeleteCancelListener.INSTANCE, new DeleteConfirmListener(this, selectedFiles));
        // Shows the dialog only when it is not already on screen.
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
        VCodeTracker.INSTANCE.reportRenamePopup("delete", false);
    }

    @Override
    public void updateProgress(int current, int total) {
        this.runOnUiThread(new ProgressUpdateRunnable(this, current, total));
    }

    @Override
    public void showFolderRenameDialog(List<ScanFolderFile> folderList) {
        if (folderList == null) {
            return;
        }
        if (parentFolder == null) {
            return;
        }
        ScanFolderFile folder = currentFolder;
        // The builder, with its title, message and cancel button, is built once. The edit text and
        // the confirm listener are set again on every call, so they refer to the current folder
        // and list.
        if (folderRenameDialog == null) {
            folderRenameDialog = new FolderEditDialog.Builder(context);
            folderRenameDialog.setTitle(context.getString(R.string.folder_rename_dialog_title))
                    .setMessage(context.getString(R.string.folder_rename_dialog_message))
                    .setFolderTypeSelectVisibility(View.GONE, null)
                    .setLeftButton(context.getString(R.string.cancel), new FolderRenameCancelListener(this))
                    .create();
        }
        if (folder != null) {
            folderRenameDialog.setEditInfo(folder.getName());
        }
        folderRenameDialog
                .setRightButton(context.getString(R.string.conform), new FolderRenameConfirmListener(this, folder, folderList))
                .show();
        VCodeTracker.INSTANCE.reportRenameSelf("rename", "other");
        LogUtils.e(3, "cz", "setNormalFolderList : showFolderReNameDialog");
    }

    public final void showFileRenameDialog(ScanFolderFile fileInfo, List<ScanFolderFile> folderList, boolean isFolder) {
        // The builder is created once with a fixed title and cancel button. The prefilled name,
        // the confirm listener and the message are set on every call; isFolder picks the folder or
        // the file message.
        if (fileRenameDialog == null) {
            fileRenameDialog = new FolderEditDialog.Builder(context);
            fileRenameDialog.setTitle(context.getString(R.string.folder_rename_dialog_title))
                    .setLeftButton(context.getString(R.string.cancel), new FileRenameCancelListener(this))
                    .create();
        }
        if (fileInfo != null) {
            fileRenameDialog.setEditInfo(fileInfo.getName());
        }
        fileRenameDialog.setRightButton(context.getString(R.string.conform), new FileRenameConfirmListener(this, fileInfo, folderList))
                .setMessage(context.getString(isFolder ? R.string.folder_rename_dialog_message : R.string.file_rename_dialog_message))
                .show();

        VCodeTracker.INSTANCE.reportRenameSelf("rename", "other");
    }

    @Override
    public void refreshUi() {
        // Moves the refresh onto the UI thread so the presenter and the progress cancel callback
        // can call it from any thread.
        runOnUiThread(new RefreshUiRunnable(this));
    }

    public final void openScanFileList(@NonNull Folder folder) {
        // Leaves a highlight id and a scan type in static fields on the navigator for the next
        // screen. onResume on this screen sets both back to null when it runs.
        ActivityNavigator.highlightFolderId = folder.getId();
        ActivityNavigator.scanType = GlobalVcodeExtra.ScanType.SCAN_ADD;

        // ScanFileListActivity is passed to ActivityNavigator.finishActivity before the route is
        // forwarded with from_activity 1 and the folder as extras.
        ActivityNavigator.finishActivity(ScanFileListActivity.class);
        Router.with(context)
                .host("file")
                .path("scan_file_list_activity")
                .putInt("from_activity", 1)
                .putSerializable("folder", folder)
                .forward();
    }

    public final void showMoveCopyDialog(List<ScanFolderFile> selectedFiles, boolean isCopy) {
        // An empty parent id stands for the top level when no folder is open.
        String parentId = currentFolder != null ? currentFolder.getId() : "";
        MoveFolderDialog.Builder builder = new MoveFolderDialog.Builder(context);
        MoveFolderDialog.CopyCallBack callback = new MoveFolderDialog.CopyCallBack() {
            @Override
            public void onNewFolderSuccess(Folder folder) {
                // A new folder created inside the dialog with no parent id leaves this list as it
                // is. Otherwise the folder's files are loaded on the io scheduler and applied on
                // the main thread.
                if (folder.getParentFileId() == null || folder.getParentFileId().isEmpty()) {
                    // not in subfolder
                    return;
                }
                Observable.create(new LoadFolderFilesOnSubscribe(this, folder))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<ScanFolderFile>>() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull List<ScanFolderFile> scanFolderFiles) {
                                // Refills the shared list in place, then updates the adapter and
                                // switches between the list and the empty view by size.
                                fileList.clear();
                                fileList.addAll(scanFolderFiles);
                                adapter.setItems((ArrayList<ScanFolderFile>) fileList);
                                adapter.notifyDataSetChanged();
                                setEmptyState(fileList.size() > 0);
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                LogUtils.e(3, "cz", "onNewFolderSuccess load failed: " + e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

            @Override
            public void finishCopyCallBack() {
                // After a copy or move, the toast matches isCopy, the highlight is cleared, and
                // the list is reloaded from the presenter.
                ToastUtils.show(getString(isCopy ? R.string.copy_success : R.string.move_success));
                //复制成功刷新列表，取消高亮
                highlightPosition = -1;
                refreshUi();
                refreshFileList();
            }

            @Override
            public void updateProgress(int current, int total) {
                // Dialog progress goes to the same UI-thread progress runnable that updateProgress
                // uses.
                FolderDetailListActivity.this.runOnUiThread(new ProgressUpdateRunnable(FolderDetailListActivity.this, current, total));
            }

        };
        // The dialog receives the selection, the current parent id and the callback above. The
        // confirm listener also carries isCopy, so one dialog serves both operations.
        builder.setIsCopyMove(isCopy)
                .setTabType(2)
                .setSelectedFolders(selectedFiles)
                .setParentId(parentId)
                .setCopyListener(callback)
                .setCancelButton(new MoveDialogCancelListener(builder))
                .setConfirmButton(new MoveCopyConfirmListener(this, isCopy));

        builder.createDialog(context).show();
    }

    @Override
    public void hideProgress() {
        // Hides the progress indicator on the UI thread.
        runOnUiThread(new HideProgressRunnable(this));
    }

    @Override
    public void setFolderCount(int count) {
        // Stores the count the presenter reports and re-evaluates the five-level limit on the
        // add-folder button right away.
        this.folderCount = count;
        updateAddFolderButton();
    }

    @Override
    public void onFolderImported(boolean success, Folder folder, String errorMsg) {
        // importing is reset on both paths; on success the imported folder is opened when one is returned. On
        // failure a null message means reload the list; a non-null message is shown in a dialog
        // instead.
        if (success) {
            if (folder != null) {
                openScanFileList(folder);
            }
            importing = false;
        } else {
            importing = false;
            // 导入失败后，会重新获取文档列表
            if (errorMsg == null) {
                presenter.loadFolder(currentFolder != null ? currentFolder.getId() : "");
            } else {
                ActivityNavigator.showTipDialog(this, "导入失败", errorMsg, "知道了", "", null, null);
            }
        }
    }

    @Override
    public void hideLoading() {
        this.runOnUiThread(new HideLoadingRunnable(this));
    }

    @Override
    public void onBackPressed() {
        if (adapter != null) {
            adapter.setHighlightEnabled(false);
        }

        // selectMode status
        if (adapter != null && "selectMode".equals(adapter.getMode())) {
            exitSelectMode();
        } else if (folderLevels != null && folderLevels.size() > 2) {
            // Removes currentFolder from the trail, and the new last entry becomes current. For
            // example, with the trail root, A, B and B open, back removes B, opens A and loads its
            // contents; with root, A, the next back closes the screen.
            folderLevels.remove(currentFolder);
            folderNameAdapter.levels = folderLevels;
            folderNameAdapter.notifyDataSetChanged();
            currentFolder = folderLevels.get(folderLevels.size() - 1);
            // The shorter trail may free room under the five-level limit, so the add-folder button
            // is checked again.
            updateAddFolderButton();
            presenter.loadFolder("" + currentFolder.getId());
            folderNameText.setText(currentFolder.getName());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        int id = view.getId();

        if (ClickUtils.isFastClick(500L)) {
            return;
        }

        if (R.id.iv_back == id) {
            VCodeTracker.INSTANCE.reportFmFolderBtn("folder_page_back");
            onBackPressed();
        } else if (R.id.add_folder_iv == id) {
            // The new folder's parent is the open folder converted to a Folder. The dialog is
            // built once, but its confirm listener is replaced on each tap so that it uses the
            // current parent.
            Folder f = FolderUtils.toFolder(currentFolder);
            if (newFolderDialog == null) {
                newFolderDialog = new FolderEditDialog.Builder(context);
                newFolderDialog.setTitle(context.getString(R.string.new_folder))
                        .setMessageVisibility(View.GONE)
                        .setFolderTypeSelectVisibility(View.GONE, "")
                        .setLeftButton(context.getString(R.string.cancel), new NewFolderCancelListener(this))
                        .create();
            }
            newFolderDialog.setDefaultFileNameInEdit(parentFolderId)
                    .setRightButton(context.getString(R.string.conform), new NewFolderConfirmListener(this, f))
                    .show();

            VCodeTracker.INSTANCE.reportRenamePopup("mkdir", false);
        } else if (R.id.cancel_select_tv == id) {
            exitSelectMode();
        } else if (R.id.rename_file_tv == id) {
            // Renames the first selected entry. The rename button is enabled only when exactly one
            // entry is selected, so this normally is the only one.
            List<ScanFolderFile> files = adapter.getSelectedFiles();
            if (files == null || files.size() == 0) {
                return;
            }
            showFileRenameDialog(files.get(0), fileList, false);
        } else if (R.id.delete_tv == id) {
            // With nothing selected, a toast is shown and no dialog is opened.
            List<ScanFolderFile> files = adapter.getSelectedFiles();
            if (files == null || files.size() == 0) {
                ToastUtils.show(getString(R.string.no_delete_folder));
                return;
            }
            showDeleteDialog(context, adapter.getSelectedFiles(), false);
        } else if (R.id.all_select_tv == id) {
            cancelAllSelectButton.setVisibility(View.VISIBLE);
            allSelectButton.setVisibility(View.GONE);
            // Rebuilds the adapter's selection list in place from the selectable entries, using
            // the same type filter as countSelectableFiles. For example, 5 entries of which 2 are
            // "normal" select the other 3.
            List<ScanFolderFile> list = adapter.getSelectedFiles();
            list.clear();
            for (ScanFolderFile data : fileList) {
                if (!"type_transform_office".equals(data.getType()) && !"normal".equals(data.getType())) {
                    data.setSelect(true);
                    list.add(data);
                }
            }
            adapter.setSelectedFiles((ArrayList<ScanFolderFile>) list);
            adapter.notifyDataSetChanged();
            selectedNumText.setText(getString(R.string.folder_selected_num, adapter.getSelectedFiles().size()));
        } else if (R.id.cancel_all_select_tv == id) {
            allSelectButton.setVisibility(View.VISIBLE);
            cancelAllSelectButton.setVisibility(View.GONE);
            // Empties the adapter's selection list and clears each entry's flag, then hands the
            // now-empty list back to the adapter.
            List<ScanFolderFile> list = adapter.getSelectedFiles();
            list.clear();
            setAllSelected(false);
            adapter.setSelectedFiles((ArrayList<ScanFolderFile>) list);
            adapter.notifyDataSetChanged();
        } else if (R.id.tv_file_folder_name == id) {
            VCodeTracker.INSTANCE.reportFmFolderBtn("folder_page_rename");
            FolderDetailPresenter folderPresenter = this.presenter;
            // The task is stored on the presenter before it is posted, so the presenter holds a
            // reference to the rename in progress. The empty string is passed as the task's second
            // argument.
            folderPresenter.renameTask = new RenameFolderTask(folderPresenter, "");
            MainHandler.getInstance().post(folderPresenter.renameTask);
        } else if (R.id.move_tv == id) {
            List<ScanFolderFile> selectedFileList = adapter.getSelectedFiles();
            // Move and copy listeners share the same selected list. The final true is passed to
            // showMoveOrCopyDialog as given.
            ActivityNavigator.showMoveOrCopyDialog(context, new MoveChoiceListener(this, selectedFileList), new CopyChoiceListener(this, selectedFileList), true);
        } else if (R.id.search_iv == id) {
            Router.with(this)
                    .host("file")
                    .path("search_activity")
                    .forward();
        } else if (R.id.more_iv == id) {
            // The listener is assigned after show() and only when the dialog was not already
            // showing.
            if (moreDialog == null) {
                moreDialog = new MoreMenuDialog(context);
            }
            if (!moreDialog.isShowing()) {
                moreDialog.show();
                moreDialog.listener = new MoreMenuListener(this);
            }
        } else if (R.id.share_tv == id) {
            VCodeTracker.INSTANCE.reportFmFolderBtn("share");

            FolderDetailPresenter folderPresenter = this.presenter;
            // As with rename, the share task is stored on the presenter and then posted to the
            // main handler, carrying the current selection.
            folderPresenter.shareTask = new ShareFilesTask(folderPresenter, adapter.getSelectedFiles());
            MainHandler.getInstance().post(folderPresenter.shareTask);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // context must be set before super.onCreate, because initView builds item decorations and
        // layout managers from it.
        context = this;
        super.onCreate(savedInstanceState);

        // Reports the page entry under one of two page names, chosen by whether the stored
        // current_open_id is empty.
        if (((MMKV) MultiTargetHandler.sInstance.target).decodeString("current_open_id", "").equals("")) {
            VCodeTracker.INSTANCE.reportPageEnter(getString(R.string.vcode_page_farch));
        } else {
            VCodeTracker.INSTANCE.reportPageEnter(getString(R.string.vcode_page_farch_folder));
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialogs, releases the edit-dialog builders and nulls both lists. After
        // this, setAllSelected, onBackPressed and onResume still check the lists for null.
        super.onDestroy();
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (folderLevels != null) {
            folderLevels.clear();
            folderLevels = null;
        }
        if (fileList != null) {
            fileList.clear();
            fileList = null;
        }
        if (fileRenameDialog != null) {
            fileRenameDialog.release();
            fileRenameDialog = null;
        }
        if (folderRenameDialog != null) {
            folderRenameDialog.release();
            folderRenameDialog = null;
        }
        if (newFolderDialog != null) {
            newFolderDialog.release();
            newFolderDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Highlighting is turned off when the screen leaves the foreground, so it does not show
        // again on return unless onResume finds a new highlight id.
        if (adapter != null) {
            adapter.setHighlightEnabled(false);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Runtime permission results are forwarded to PermissionResultDispatcher together with
        // this activity, in addition to the normal handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionResultDispatcher.dispatch(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes to the scan state source again on every resume; the work runs on io, and the
        // results are delivered to ScanStateObserver on the main thread.
        Observable.create(ScanStateSource.SOURCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ScanStateObserver(this));

        // Looks for the entry whose id matches the pending highlight id with a linear scan. For
        // example, a match at index 3 highlights row 3 and redraws only that row; no match leaves
        // highlightPosition at -1 and changes nothing.
        String highlightFolderId = ActivityNavigator.highlightFolderId;
        if (highlightFolderId != null) {
            int position = -1;
            if (fileList != null) {
                for (int i = 0; i < fileList.size(); i++) {
                    if (fileList.get(i).getId().equals(highlightFolderId)) {
                        position = i;
                        break;
                    }
                }
            }
            highlightPosition = position;
            if (highlightPosition >= 0) {
                adapter.setHighlightPosition(highlightPosition);
                adapter.setHighlightEnabled(true);
                //刷新高亮视图
                adapter.notifyItemChanged(highlightPosition);
            }
        }
        // Both static values are cleared on every resume, so a highlight request is used at most
        // once.
        ActivityNavigator.highlightFolderId = null;
        ActivityNavigator.scanType = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads the list each time the screen becomes visible, except during a PDF import, when
        // onFolderImported decides what happens next.
        if (!importing) {
            refreshFileList();
        }
        refreshLayout.p(false);
        // Re-applies the stored list or grid style on each start, so a style change made while the
        // screen was hidden takes effect.
        updateGridStyle();
    }

    @Override
    public void showLoading() {
        this.runOnUiThread(new ShowLoadingRunnable(this));
    }

    @Override
    public void onNoSelection() {
        allSelectButton.setVisibility(View.VISIBLE);
        cancelAllSelectButton.setVisibility(View.GONE);

        setButtonEnabled(renameButton, false);
        setButtonEnabled(deleteButton, false);
        setButtonEnabled(shareButton, false);
        setButtonEnabled(moveButton, false);

        selectedNumText.setText(getString(R.string.folder_selected_num, adapter.getSelectedFiles().size()));
        allSelectButton.setVisibility(View.VISIBLE);
        cancelAllSelectButton.setVisibility(View.GONE);
    }

    @Override
    public void onFolderNameChanged(String id, String title) {
        folderNameText.setText(title);
    }

    @Override
    public void onRenameResult(String id, String oldName) {
    }

    @Override
    public void reportPageOpened(int count, int maxCount) {
        int reverse = 2;
        if (((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_grid_style", false)) {
            reverse = 1;
        }
        // 排序：1 文件名，2 创建时间，3 修改时间
        String sortType = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("file_sort_type", "modify_time");
        int sort = 3;
        if ("name".equals(sortType)) {
            sort = 1;
        } else if ("create_time".equals(sortType)) {
            sort = 2;
        }
        // The page name is chosen the same way as in onCreate, by whether current_open_id is
        // empty.
        if (((MMKV) MultiTargetHandler.sInstance.target).decodeString("current_open_id", "").equals("")) {
            VCodeTracker.INSTANCE.reportFileListView(getString(R.string.vcode_page_farch), count, maxCount, reverse, sort);
        } else {
            VCodeTracker.INSTANCE.reportFileListView(getString(R.string.vcode_page_farch_folder), count, maxCount, reverse, sort);
        }
    }

    @Override
    public void onScanResultReceived(List<ScanFile> scanResult, List<ScanFile> oldFileList, List<ScanFolderFile> selectedFiles) {
        if (scanResult != null && oldFileList != null) {
            scanResult.addAll(oldFileList);
        }
        // True exactly when more than one entry is selected; it picks the batch share branch.
        boolean ocrDisabled = selectedFiles != null && selectedFiles.size() > 1;
        if (ocrDisabled) {
            classifyHelper = new ShareHelper(this);
            classifyHelper.shareTypes.add(ShareType.PDF);
            classifyHelper.pdfCallback = new BatchPdfShareCallback(this, selectedFiles);
            if (!selectedFiles.isEmpty()) {
                classifyHelper.shareTypes.add(ShareType.IMG);
                classifyHelper.selectedFiles = selectedFiles;
            }
            // Batch shares get a temporary name made of the file_temporary_name string followed by
            // the current time.
            classifyHelper.setFileName(context.getString(R.string.file_temporary_name) + AppUtils2.getCurrentTime());
            if (!selectedFiles.isEmpty()) {
                classifyHelper.selectedFiles = selectedFiles;
            }
            classifyHelper.showBatch("FolderClassifyFragment");
        } else {
            classifyHelper = new ShareHelper(this);
            classifyHelper.setShareCallback(new ShareCallback(this, scanResult));
            classifyHelper.setScanFiles(scanResult);
            // The single share is named after the first selected entry, falling back to the
            // temporary name plus the current time when that name is empty.
            if (!TextUtils.isEmpty(selectedFiles.get(0).getName())) {
                classifyHelper.setFileName(selectedFiles.get(0).getName());
            } else {
                classifyHelper.setFileName(context.getString(R.string.file_temporary_name) + AppUtils2.getCurrentTime());
            }
            StringBuilder base64Builder = new StringBuilder();
            // Concatenates the base64 content of every page, skipping blank values; the content is
            // set only if the result is non-empty.
            for (int i = 0; i < scanResult.size(); i++) {
                String base64 = scanResult.get(i).getBase64();
                if (!TextUtils.isEmpty(base64.trim())) {
                    base64Builder.append(base64);
                }
            }
            String base64s = base64Builder.toString();
            if (!TextUtils.isEmpty(base64s)) {
                classifyHelper.setBase64Content(base64s);
            }

            // OCR text is prepared only when at least one page carries recognised text; the loop
            // stops at the first one.
            boolean hasText = false;
            for (ScanFile file : scanResult) {
                if (!TextUtils.isEmpty(file.ocrText)) {
                    hasText = true;
                    break;
                }
            }
            if (hasText) {
                classifyHelper.prepareOcrText(scanResult, new ShareTextCallback(this, scanResult));
            }
            classifyHelper.sourceType = 2;
            classifyHelper.show("FolderClassifyFragment");
        }
        // Set after either branch has built classifyHelper, so both the batch and the single share
        // get the same dismiss handling.
        classifyHelper.dismissListener = new ShareDismissListener(this);
    }
}
