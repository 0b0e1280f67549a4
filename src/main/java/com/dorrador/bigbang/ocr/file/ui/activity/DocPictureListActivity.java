/*
 * Shows the pages of one scanned document folder, either one page at a time in a horizontal pager
 * or as a two-column grid, and lets the user reorder, select, crop, edit, share, export, classify,
 * rename and delete them. The presenter loads or imports the folder's files and calls back into
 * onFilesLoaded, which fills the shared scanFiles list that the adapter, the drag callback, the
 * index bar and every action read. The DocListAdapter's mode string decides whether select mode is
 * on, and the selected pages live in the adapter. initListener must create the presenter before
 * initData uses it, and initView must build the views, adapter and dialogs before either the data
 * or the layout mode is applied. onResume reloads the list after a child screen reports a change,
 * and onDestroy releases bitmaps, dialogs, the event subscription and any queued crop task.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.tencent.mmkv.MMKV;
import app.settings.MultiTargetHandler;
import app.util2.AppUtils;
import app.tasks.DialogUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.ui.widget.ButtonLayout;
import com.dorrador.bigbang.ocr.common.ui.widget.TextButton;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.R2;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager;
import com.dorrador.bigbang.ocr.file.ui.adapter.DocListAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.ScanFileImmersiveFragment;
import com.dorrador.bigbang.ocr.file.views.ClassifyFolderDialog;
import com.dorrador.bigbang.ocr.file.views.ClassifyTipDialog;
import com.dorrador.bigbang.ocr.file.views.CropSingleView;
import com.dorrador.bigbang.ocr.file.views.DefaultItemTouchHelpCallback;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.dorrador.bigbang.ocr.file.views.GridSpacingItemDecoration;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterResult;

import shared.display.util.DialogHelper;
import app.ocr.scanner.core.common.stats.Analytics;
import handler.MainHandler;
import app.thread.HeavyworkThreadHolder;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import app.common.BitmapUtil;
import app.file.api.FilePaths;
import com.dorrador.bigbang.ocr.common.utils.CardSizeUtils;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import strings.StringUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.utils.FileActionHandler;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import app.module.base.core.file.ui.listener.AdapterDataListener;
import app.module.base.core.file.ui.listener.CancelCropConfirmListener;
import app.module.base.core.file.ui.listener.ClassifyTipCancelListener;
import app.module.base.core.file.ui.listener.ClassifyTipConfirmListener;
import app.module.base.core.file.ui.listener.CropTask;
import app.module.base.core.file.ui.listener.DeleteCancelListener;
import app.module.base.core.file.ui.listener.DeleteConfirmListener;
import app.module.base.core.file.ui.listener.EditClickListener;
import app.module.base.core.file.ui.listener.ExitSelectAnimationListener;
import app.module.base.core.file.ui.listener.ItemMoveCompleteRunnable;
import app.module.base.core.file.ui.listener.PageChangeCallback;
import app.module.base.core.file.ui.listener.ProgressUpdateRunnable;
import app.module.base.core.file.ui.listener.RefreshDoneRunnable;
import app.module.base.core.file.ui.listener.RenameCallback;
import app.module.base.core.file.ui.listener.SaveResultRunnable;
import app.file.ui.listener.SelectModeClickListener;
import app.module.base.core.file.ui.listener.ShareCallback;
import app.module.base.core.file.ui.listener.ShareFileResultCallback;
import app.module.base.core.file.ui.listener.StyleSwitchClickListener;
import app.module.base.core.file.ui.presenter.DocPictureListPresenter;
import app.module.base.core.file.ui.presenter.ImportPhotoTask;
import app.module.base.core.file.ui.view.DocPictureListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouterAnno(desc = "文档扫描图片详情界面", path = "doc_list_activity")
public class DocPictureListActivity extends BaseMvpActivity<DocPictureListPresenter> implements
        View.OnClickListener,
        DocPictureListView,
        DocListAdapter.ActivityCallback, DocListAdapter.ActionListener {

    /**
     * Spinner shown by showLoading and dismissed by hideLoading. It is separate from
     * progressDialog, which the crop and import steps use.
     */
    public LoadingDialog loadingDialog;

    /**
     * Delete confirmation, built on the first delete tap and reused afterwards. Its message is
     * chosen from singleFile at the moment it is built.
     */
    public AlertDialog deleteDialog;

    /**
     * Folder passed in through the intent extra "folder". Its id keys every reload, and its name
     * sets the title, rename and share file name.
     */
    public Folder folder;

    public final String tag = getClass().getSimpleName();
    @BindView(R2.id.btn_layout)
    public ButtonLayout btnLayout;
    @BindView(R2.id.iv_left_arrow)
    public ImageView ivLeftArrow;
    @BindView(R2.id.tv_index)
    public TextView tvIndex;
    public LinearLayout indexLayout;
    @BindView(R2.id.iv_right_arrow)
    public ImageView ivRightArrow;
    public Context context;
    @BindView(R2.id.file_titlename_content)
    public LinearLayout titleNameContent;
    @BindView(R2.id.mSelectIv)
    public ImageView mSelectIv;
    @BindView(R2.id.tv_edit)
    public TextView editTv;
    @BindView(3177)
    public CropSingleView cropSingleView;
    /**
     * Handles the two buttons of the crop overlay. Back may ask for confirmation before closing.
     * Next either goes straight to the color filter or crops the first page first.
     */
    public CropSingleView.ICropListener cropListener = new CropSingleView.ICropListener() {
        @Override
        public void onBackClicked() {
            cancelCrop(true);
        }

        @Override
        public void onNextClicked() {
            LogUtils.c(3, tag, "  ===next step");
            // Only the first page (DEFAULT_POSITION) is taken to the crop step. When the list is
            // empty, nothing happens.
            if (scanFiles != null && scanFiles.size() > 0) {
                ScanFile currentFile = scanFiles.get(DEFAULT_POSITION);
                boolean modified = currentFile.isCropEdit();

                // 未修改
                if (!cropSingleView.isChanged() && !modified) {
                    goColorFilter(scanFiles, DEFAULT_POSITION);
                } else {
                    // The crop-edit flag is reset, and the page is wrapped in single-element
                    // lists, because CropTask takes parallel lists of files, bitmaps and crop
                    // points matched by index.
                    currentFile.setIsCropEdit(0);
                    // This local list holds only the page being cropped and hides the field of the
                    // same name inside this block.
                    ArrayList<ScanFile> scanFiles = new ArrayList<>();
                    scanFiles.add(currentFile);

                    ArrayList points = new ArrayList<>();
                    points.add(cropSingleView.getCropPoints());

                    ArrayList bitmaps = new ArrayList<>();
                    bitmaps.add(BitmapUtil.decodeFile(FilePaths.photoPath(currentFile)));

                    // The progress dialog is shown before the task is posted. The task is kept in
                    // pendingCropTask so that onDestroy can remove it if it has not run yet.
                    showProgress();
                    pendingCropTask = new CropTask(DocPictureListActivity.this, scanFiles, bitmaps, points);
                    MainHandler.getHandler().post(pendingCropTask);
                }

            }
        }
    };
    public TextButton cancelSelectButton;

    public LinearLayout bottomView;

    /**
     * Index of the first page. It is also the fallback whenever no snapped page can be found.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * Pages of the folder in display order. Drags reorder it in place, and onDestroy sets it to
     * null.
     */
    public ArrayList<ScanFile> scanFiles = new ArrayList<>();

    public ArrayList<ScanFile> selectedFiles = new ArrayList<>();

    /**
     * True when the folder holds exactly one page. It hides the index bar and the button layout,
     * shows delete, and makes delete finish the screen.
     */
    public boolean singleFile;

    public String scanType = "doc_scan";

    public View allSelectLayout;

    public TextButton allSelectButton;

    /**
     * Tells what the select-all button does next. True means the next tap selects every page, and
     * false means it clears the selection.
     */
    public boolean allSelected = true;

    /**
     * True for the horizontal one-page pager, false for the two-column grid. It is stored under
     * "doc_pic_mode" when the user switches style.
     */
    public boolean picMode = true;

    /**
     * One-based number of the page shown in the index bar. Zero means no position has been set,
     * and layout refreshes then scroll to the first page.
     */
    public int currentPosition = 0;

    public String pageId;

    /**
     * Page name chosen on the first load from the recent-document type. onResume reports it to
     * CardSizeUtils.
     */
    public String pageVcodeName;

    public ArrayList importPhotoList;
    public RecyclerView recyclerView;
    public DocListAdapter docAdapter;
    /**
     * Drag callback for the pager and the grid. It reorders scanFiles to follow the drag and saves
     * the new order once the drag ends.
     */
    public DefaultItemTouchHelpCallback.OnItemTouchCallbackListener touchCallbackListener = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public void onSwiped(int adapterPosition) {

        }

        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            // Once onDestroy has nulled the list, any further move is refused.
            if (scanFiles == null) {
                return false;
            }

            // Moving one step at a time with adjacent swaps keeps every other page in order. For
            // example, dragging from 1 to 3 swaps (1,2) and then (2,3), which lands the page at
            // index 3 while the pages that were at 2 and 3 shift down by one.
            if (isSelectMode()) {
                if (srcPosition < targetPosition) {
                    for (int i = srcPosition; i < targetPosition; i++) {
                        Collections.swap(scanFiles, i, i + 1);
                    }
                } else {
                    for (int i = srcPosition; i > targetPosition; i--) {
                        Collections.swap(scanFiles, i, i - 1);
                    }
                }

                docAdapter.notifyItemMoved(srcPosition, targetPosition);
                return true;
            } else {
                // Outside select mode, a target equal to the list size is refused, so a page is
                // never moved past the last slot. In select mode every move is accepted.
                if (targetPosition == scanFiles.size()) {
                    return false;
                } else {
                    if (srcPosition < targetPosition) {
                        for (int i = srcPosition; i < targetPosition; i++) {
                            Collections.swap(scanFiles, i, i + 1);
                        }
                    } else {
                        for (int i = srcPosition; i > targetPosition; i--) {
                            Collections.swap(scanFiles, i, i - 1);
                        }
                    }

                    docAdapter.notifyItemMoved(srcPosition, targetPosition);
                    return true;
                }
            }
        }

        @Override
        public void complete() {
            if (docAdapter != null) {
                runOnUiThread(new ItemMoveCompleteRunnable(DocPictureListActivity.this));
            }
            ScanFile[] scanFilesArray = new ScanFile[scanFiles.size()];
            BusinessFileManager.pictureManager().updatePictures(false, scanFiles.toArray(scanFilesArray));
            BusinessFileManager.pictureManager().updatePictures(scanFiles.toArray(scanFilesArray));
            // This local list is the stored order read back, not the field. Its first element
            // gives the cover path and cover URL.
            List<ScanFile> scanFiles = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId());
            folder.setCoverPath(CardSizeUtils.getCoverPath(scanFiles.get(0)));
            folder.setCoverURL(scanFiles.get(0).getCoverURL());
            // 更新封面图片
            BusinessFileManager.folderManager().updateFolder(folder);
        }
    };
    /**
     * Lets the page-show analytics in onFilesLoaded run only on the first load, not on later
     * reloads.
     */
    public boolean firstLoad = true;
    public DefaultItemTouchHelpCallback itemTouchCallback;
    public ItemTouchHelper itemTouchHelper;
    public ScanFileImmersiveFragment immersiveFragment;
    /**
     * Set when the color filter returns. onResume then reloads the files and leaves select mode,
     * and clears the flag afterwards.
     */
    public boolean needRefresh;
    public TextView docNameView;
    public TextView docNameClickTv;
    public ImageView selectImageView;
    public View backView;
    public TextView modifyTv;
    public TextView exportTv;
    public TextView classifyTv;
    public TextView deleteTv;
    public PagerSnapHelper pagerSnapHelper;
    public RecyclerView.OnScrollListener scaleChangeListener;
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public FileActionHandler renameHelper;
    public TextView selectedNumTv;
    public TextView shareTv;
    public ShareHandler shareHelper;

    /**
     * Crop task queued on the main handler. It is kept so onDestroy can remove it before it runs.
     */
    public Runnable pendingCropTask;

    /**
     * Passed to DialogUtils.buildDialog as the description value of the delete dialog.
     */
    public static final int DEFAULT_DIALOG_DESC = 0;
    public LoadingDialog progressDialog;


    /**
     * 删除选定文件
     */
    @Override
    public void deleteSelectedFiles() {

        if (singleFile) {
            finish();
        } else {
            List<ScanFile> selectedFiles = docAdapter.getSelectedFiles();
            scanFiles.removeAll(selectedFiles);
            docAdapter.clearSelection();

            setAllItemsChecked(false);
            setRenameIcon(docNameView);

            deleteTv.setVisibility(View.GONE);
            exitSelectMode();
            docAdapter.setData(scanFiles);
            if (scanFiles == null || scanFiles.size() == 0) {
                finish();
            } else {
                updateIndex(0);
            }
        }
    }

    @Override
    public void onFilesLoaded(List<ScanFile> files) {
        // An empty or null load closes the screen, because there is nothing to show.
        if (files == null || files.size() == 0) {
            finish();
            return;
        }

        // Each load resets the select-all toggle to "select all", so a reload never leaves the
        // button saying "cancel all".
        singleFile = files.size() == 1;
        allSelectButton.setText(R.string.all_select);
        allSelected = true;
        // The list is refilled in place rather than replaced, because the drag callback and the
        // adapter both work on this same ArrayList object.
        if (scanFiles != null) {
            scanFiles.clear();
            scanFiles.addAll(files);
            docAdapter.setData(scanFiles);
            if (scanFiles.size() > 0) {
                // 按首个文件的类型记录文件分类
                switch (scanFiles.get(0).getType()) {
                    case "table":
                        CardSizeUtils.setFileCategory("table");
                        break;
                    case "recognize":
                        CardSizeUtils.setFileCategory("text");
                        break;
                    case "certificate":
                        CardSizeUtils.setFileCategory("card");
                        break;
                    default:
                        CardSizeUtils.setFileCategory("doc");
                        break;
                }
            }
        }

        if (firstLoad) {
            LogUtils.c(3, "vCodeSend: VCodeKV.getRecentDocument() = " + CardSizeUtils.getRecentDocument());
            // Certificate folders report through trackCardPageShow and other folders through
            // trackPageShow. In both cases a recent-document value of 1 or 2 picks its own page
            // name, and any other value uses the scan-result name, reported together with the page
            // count.
            if ("certificate".equals(scanType)) {
                int pageType = CardSizeUtils.getRecentDocument();
                if (1 == pageType) {
                    pageVcodeName = StringUtils.getString(R.string.vcode_page_fscan_fview);
                    Analytics.instance.trackCardPageShow(pageVcodeName, scanFiles != null ? scanFiles.size() : 0);
                } else if (2 == pageType) {
                    pageVcodeName = StringUtils.getString(R.string.vcode_page_farch_fview);
                    Analytics.instance.trackCardPageShow(pageVcodeName, scanFiles != null ? scanFiles.size() : 0);
                } else {
                    pageVcodeName = StringUtils.getString(R.string.vcode_page_scanres);
                    Analytics.instance.trackCardPageShow(pageVcodeName, scanFiles != null ? scanFiles.size() : 0);
                }
            } else {
                int pageType = CardSizeUtils.getRecentDocument();
                if (1 == pageType) {
                    pageVcodeName = StringUtils.getString(R.string.vcode_page_fscan_fview);
                    Analytics.instance.trackPageShow(pageVcodeName, scanFiles != null ? scanFiles.size() : 0);
                } else if (2 == pageType) {
                    pageVcodeName = StringUtils.getString(R.string.vcode_page_farch_fview);
                    Analytics.instance.trackPageShow(pageVcodeName, scanFiles != null ? scanFiles.size() : 0);
                } else {
                    pageVcodeName = StringUtils.getString(R.string.vcode_page_scanres);
                    Analytics.instance.trackPageShow(pageVcodeName, scanFiles != null ? scanFiles.size() : 0);
                }
            }
            firstLoad = false;
        }
        if (scanFiles != null && scanFiles.size() != 0) {
            // The edit button's label and icon follow the first page's type. Text and table pages
            // offer recognition, and every other type offers plain editing.
            String type = scanFiles.get(0).getType();
            if ("recognize".equals(type)) {
                editTv.setText(R.string.take_recognize);
                editTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.svg_text_recognize), null, null);
            } else if ("table".equals(type)) {
                editTv.setText(R.string.table_recognize);
                editTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.svg_excel_recognize), null, null);
            } else {
                editTv.setText(R.string.edit);
                editTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.svg_edit), null, null);
            }
        }

        btnLayout.setVisibility(singleFile ? View.GONE : View.VISIBLE);
        indexLayout.setVisibility(singleFile ? View.GONE : View.VISIBLE);
        deleteTv.setVisibility(singleFile ? View.VISIBLE : View.GONE);
        updateIndex(0);

        // A single page is always shown in the one-page pager, whatever mode was saved. With
        // several pages the saved mode stays.
        picMode = singleFile ? true : picMode;
        refreshLayoutMode(true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_picture_list;
    }

    @Override
    public void initData() {
        // The intent carries the folder, the page id, the screen that opened this one and an
        // optional list of photos to import.
        Intent intent = getIntent();
        if (intent != null) {
            folder = (Folder) intent.getSerializableExtra("folder");
            pageId = intent.getStringExtra("page_id");
            fromActivity = intent.getIntExtra("from_activity", 0);
            importPhotoList = intent.getParcelableArrayListExtra("import_photo_list");
            if (folder != null) {
                setDocName(folder.getName());
                scanType = folder.getType();
                // When opened from screen 4, the progress dialog is shown and the photos are
                // imported on the heavy-work thread instead of loaded from storage. This relies on
                // initView having created progressDialog already. If the import list is empty, the
                // dialog stays up and no task starts.
                if (fromActivity == 4) {
                    progressDialog.show();
                    if (importPhotoList != null && importPhotoList.size() != 0) {
                        presenter.importFiles.addAll(importPhotoList);
                        presenter.importTask = new ImportPhotoTask(presenter, importPhotoList, folder);
                        HeavyworkThreadHolder.getHandler().post(presenter.importTask);
                    }
                } else {
                    // Records this folder as recently opened, in addition to loading its pages.
                    presenter.loadScanFiles(folder.getId());
                    CardSizeUtils.updateRecentOpen(folder.getId());
                }

            }
        }
    }

    @Override
    public void initListener() {
        // The presenter is created here because initData uses it directly for loading and
        // importing.
        presenter = new DocPictureListPresenter();
    }

    @Override
    public void initView() {
        // Registers for EventBus messages handled by updateDatas. onDestroy unregisters.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog.Builder(this).create();
        context = this;
        indexLayout = (LinearLayout) findViewById(R.id.ll_index);
        linearLayoutManager = new CustomHorizontalLayoutManager(this);
        gridLayoutManager = new GridLayoutManager(this, 2);
        //此处可以初始化布局和点击事件
        backView = findViewById(R.id.iv_back);
        docNameView = (TextView) findViewById(R.id.tv_doc_name);
        selectImageView = (ImageView) findViewById(R.id.select_tv);
        bottomView = (LinearLayout) findViewById(R.id.doc_bottom_view);
        cancelSelectButton = (TextButton) findViewById(R.id.cancel_select_tv);
        itemTouchCallback = new DefaultItemTouchHelpCallback(touchCallbackListener);

        // The saved view mode is read before the first refreshLayoutMode, so the screen opens in
        // the last style the user picked, or the pager by default.
        picMode = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("doc_pic_mode", true);
        indexLayout.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recycler_view);
        docAdapter = new DocListAdapter(this);
        docAdapter.actionListener = this;
        docAdapter.activityCallback = this;
        recyclerView.setAdapter(docAdapter);
        pagerSnapHelper = new PagerSnapHelper();
        // The snap helper attached here makes the pager stop on whole pages. refreshLayoutMode
        // detaches it in grid mode and attaches it again in pager mode.
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 1, 3, 10, false));
        scaleChangeListener = new PageChangeCallback(this, pagerSnapHelper);
        docAdapter.dataListener = new AdapterDataListener(this);

        // Called with init true so the mode just read is not written back. It runs after the
        // adapter, snap helper and layout managers exist, because it uses all of them.
        refreshLayoutMode(true);

        allSelectLayout = findViewById(R.id.all_select_layout);
        selectedNumTv = (TextView) findViewById(R.id.selected_num_tv);
        allSelectButton = (TextButton) findViewById(R.id.all_select_tv);
        docNameClickTv = (TextView) findViewById(R.id.tv_doc_name);
        modifyTv = (TextView) findViewById(R.id.modify_tv);
        classifyTv = (TextView) findViewById(R.id.classify_tv);
        classifyTv.setVisibility(View.GONE);
        exportTv = (TextView) findViewById(R.id.export_tv);
        deleteTv = (TextView) findViewById(R.id.delete_tv);
        shareTv = (TextView) findViewById(R.id.share_tv);

        selectImageView.setOnClickListener(new SelectModeClickListener(this));
        cancelSelectButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        modifyTv.setOnClickListener(this);
        classifyTv.setOnClickListener(this);
        shareTv.setOnClickListener(this);
        exportTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        allSelectButton.setOnClickListener(this);
        docNameClickTv.setOnClickListener(this);
        ivLeftArrow.setOnClickListener(this);
        ivRightArrow.setOnClickListener(this);
        mSelectIv.setOnClickListener(new StyleSwitchClickListener(this));
        editTv.setOnClickListener(new EditClickListener(this));

        // Created here, after the views, because initData may show it immediately for an import.
        progressDialog = new LoadingDialog.Builder(this).create();
        cropSingleView.setListener(cropListener);
    }

    public final void resetSelection() {

        // The adapter's own selection list is cleared in place and then assigned back, so anything
        // holding the same list object sees it empty.
        List<ScanFile> selectedFiles = docAdapter.getSelectedFiles();
        selectedFiles.clear();

        setAllItemsChecked(false);
        docAdapter.selectedFiles = selectedFiles;
        docAdapter.updateSelectionUi();
        docAdapter.notifyDataSetChanged();
    }

    public final void cancelCrop(boolean needToast) {
        // The confirm dialog appears only when asked for and the overlay was actually changed.
        // Otherwise the crop is discarded and the overlay hidden at once.
        if (needToast && cropSingleView.isChanged()) {
            cropSingleView.showCancelCropDlg(null, new CancelCropConfirmListener(this));
        } else {
            cropSingleView.cancelCrop();
            cropSingleView.hide();
        }
    }

    @Override
    public void onRefreshDone() {
        // The presenter may report from a background thread, so the refresh is posted to the UI
        // thread.
        runOnUiThread(new RefreshDoneRunnable(this));
    }

    public final void exitSelectMode() {
        // Reverses enterSelectMode. It hides delete, brings back edit, the back arrow, the title,
        // the button layout and the bottom bar, plays the exit animations and clears every
        // selection flag.
        setEditVisibility(false);

        View ivLeft = allSelectButton;
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.tanslate_to_right_all_select);
        loadAnimation.setAnimationListener(new ExitSelectAnimationListener(this));
        ivLeft.startAnimation(loadAnimation);
        loadAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_hide_anim);
        cancelSelectButton.startAnimation(loadAnimation);

        // Any mode other than "selectMode" counts as normal mode for isSelectMode.
        docAdapter.mode = "cancelSelectMode";
        docAdapter.notifyDataSetChanged();
        docAdapter.clearSelection();
        setAllItemsChecked(false);

        allSelectButton.setText(R.string.all_select);
        allSelected = true;

        backView.setVisibility(View.VISIBLE);
        selectImageView.setVisibility(View.VISIBLE);

        titleNameContent.setVisibility(View.VISIBLE);
        allSelectLayout.setVisibility(View.GONE);
        btnLayout.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);

        if (docAdapter != null) {
            docAdapter.notifyDataSetChanged();
        }
        // The final layout refresh puts the adapter back to its non-selectable state for the
        // current mode and scrolls to the remembered page.
        refreshLayoutMode(true);
    }

    public final void switchStyle(int selectedPosition) {
        // The zero-based position is stored as a one-based page number. For example, position 2
        // becomes 3, so refreshLayoutMode scrolls back to index 2 in the new layout.
        currentPosition = selectedPosition + 1;
        picMode = !picMode;
        refreshLayoutMode(false);

        //在切换结束后再设置为false
        ((MMKV) MultiTargetHandler.sInstance.target).encode("user_guide_change_style_file", false);
    }

    public final void enterSelectMode() {
        // Shows delete and hides edit, starts with nothing selected and the toggle set to "select
        // all", then hides the back arrow, title and button layout while the select-all bar slides
        // in.
        setEditVisibility(true);

        allSelected = true;
        resetSelection();

        allSelectButton.setText(R.string.all_select);
        btnLayout.setVisibility(View.GONE);
        selectImageView.setVisibility(View.GONE);

        backView.setVisibility(View.GONE);
        titleNameContent.setVisibility(View.GONE);
        docNameView.setCompoundDrawables(null, null, null, null);

        allSelectLayout.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.tanslate_to_left_all_select);
        allSelectButton.startAnimation(loadAnimation);
        loadAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_show_anim);
        cancelSelectButton.startAnimation(loadAnimation);

        // In select mode, items can be selected in both layouts. The flag passed in here is true,
        // whereas refreshLayoutMode passes false.
        docAdapter.setSelectable(picMode, true);
        docAdapter.updateSelectionUi();
    }

    public final int getSnapPosition() {
        // With a single page, its index is returned without asking the snap helper.
        if (scanFiles != null && 1 == scanFiles.size()) {
            return DEFAULT_POSITION;
        }
        CustomHorizontalLayoutManager layoutManager = (CustomHorizontalLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return DEFAULT_POSITION;
        }
        // The snap view is the page PagerSnapHelper has settled on. If it finds none, the first
        // page is assumed.
        View snapView = pagerSnapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return DEFAULT_POSITION;
        }
        return layoutManager.getPosition(snapView);
    }

    public final boolean isSelectMode() {
        // The comparison ignores case, and the mode string is kept on the adapter.
        return "selectMode".equalsIgnoreCase(docAdapter.mode);
    }

    /**
     * Passed to ClickUtils.isFastClick to ignore repeated taps in onClick.
     */
    private static final int MIN_CLICK_INTERVAL = 100;


    public final void goColorFilter(ArrayList<ScanFile> scanFiles, int pos) {
        // An empty or null list shows a toast and does not open the color filter.
        if (scanFiles == null || scanFiles.size() == 0) {
            ToastUtils.showShort(getString(R.string.no_delete_folder));
            return;
        }
        boolean isSingleShoot = scanFiles.size() == 1;
        CardSizeUtils.setEditing(true);

        // The list is handed over twice: through ScanFileListTransManager under the target path,
        // and as a parcelable extra.
        ScanFileListTransManager.INSTANCE.putDataList("color_filter_activity", scanFiles);
        Router.with(this)
                .host("file")
                .path("color_filter_activity")
                .putString("type", scanType)
                .putString("from_doc_list_activity", "from_doc_list_activity")
                .putInt("retake_pos", pos)
                .putSerializable("folder", folder)
                .putBoolean("is_single_shoot", isSingleShoot)
                .putParcelableArrayList("path_data_list", scanFiles)
                .requestCodeRandom()
                .forwardForResult(new BiCallback.BiCallbackAdapter() {
                    @Override
                    public void onSuccess(@NonNull RouterResult result, @NonNull Object target) {
                        ActivityResult resultBean = (ActivityResult) target;
                        super.onSuccess(result, resultBean);
                        docAdapter.notifyDataSetChanged();
                        // Any return from the color filter marks the list for reload in onResume.
                        // A non-zero result code also closes a visible crop overlay without
                        // asking.
                        needRefresh = true;
                        //修改并保存，或者返回,关闭裁边view
                        if (resultBean.resultCode != 0 && cropSingleView != null && cropSingleView.getVisibility() == View.VISIBLE) {
                            cancelCrop(false);
                        }
                    }
                });
    }

    public final void setArrowState(float alphaLeft, boolean enableLeft, float alphaRight, boolean enableRight) {
        ivLeftArrow.setAlpha(alphaLeft);
        ivLeftArrow.setEnabled(enableLeft);
        ivRightArrow.setAlpha(alphaRight);
        ivRightArrow.setEnabled(enableRight);
    }


    public final void updateArrows() {
        // Arrows are dimmed to 0.25 alpha and disabled at the ends. With one page both are off, on
        // page 1 only right works, and on the last page only left works. For example, 3 of 5
        // enables both.
        if (scanFiles == null || 1 == scanFiles.size()) {
            setArrowState(0.25f, false, 0.25f, false);
        } else if (currentPosition == 1) {
            setArrowState(0.25f, false, 1.0f, true);
        } else if (currentPosition == scanFiles.size()) {
            setArrowState(1.0f, true, 0.25f, false);
        } else {
            setArrowState(1.0f, true, 1.0f, true);
        }
    }

    public final void setEditVisibility(boolean showCancelSelect) {
        // The flag chooses between the two bottom actions: true shows delete and hides edit, false
        // does the opposite.
        editTv.setVisibility(showCancelSelect ? View.GONE : View.VISIBLE);
        deleteTv.setVisibility(showCancelSelect ? View.VISIBLE : View.GONE);
    }

    public final void setAllItemsChecked(boolean value) {
        // Sets the selected flag on every page object. An empty or null list is left alone.
        if (scanFiles == null || scanFiles.size() == 0) {
            return;
        }

        for (ScanFile file : scanFiles) {
            file.setSelected(value);
        }
    }

    public void setRenameIcon(TextView tvName) {
        if (tvName == null) {
            return;
        }
        // The rename icon is sized to its minimum dimensions, because setCompoundDrawables draws
        // nothing without bounds, and it is placed at the end of the title.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.svg_rename);
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvName.setCompoundDrawables(null, null, drawable, null);
    }

    public final void setBottomViewEnabled(boolean enabled) {
        Log.e(tag, "setTextView: " + enabled);
        // When disabled, the bar fades to 0.45 alpha and share, classify and delete stop taking
        // clicks. Export and modify keep their click state.
        if (enabled) {
            bottomView.setAlpha(1.0f);
            shareTv.setClickable(true);
            classifyTv.setClickable(true);
            deleteTv.setClickable(true);
        } else {
            bottomView.setAlpha(0.45f);
            shareTv.setClickable(false);
            classifyTv.setClickable(false);
            deleteTv.setClickable(false);
        }
    }

    public final void setDocName(String docName) {
        SpannableString msp = new SpannableString(docName);
        msp.setSpan(new UnderlineSpan(), 0, docName.length(), 0);
        docNameView.setText(docName);
    }

    public final void showClassifyDialog(String dirName) {
        // If nothing is selected, every page is added to the list from getSelectedFiles, so
        // classifying with no selection files the whole folder.
        List<ScanFile> selectedFiles = docAdapter.getSelectedFiles();
        if (selectedFiles == null) {
            return;
        }
        if (selectedFiles.size() == 0) {
            selectedFiles.addAll(scanFiles);
        }
        ClassifyFolderDialog.Builder builder = new ClassifyFolderDialog.Builder(context);
        builder.setSelectedPictures(selectedFiles).setFolderName(dirName)
                .setDialogType("type_classify_pictures")
                .setCancelButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PluginAgent.onClick(v);
                        Analytics.instance.trackDialogClick("dialog_file_arch_cancel", "", false);
                        builder.cancelDialog();
                    }
                }).setConfirmButton(getString(R.string.conform), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginAgent.onClick(v);
                Analytics.instance.trackDialogClick("dialog_file_arch_class", "", false);
                // Confirming clears the adapter mode before leaving select mode, so the list
                // redraws in normal mode.
                docAdapter.mode = "";
                docAdapter.notifyDataSetChanged();
                exitSelectMode();
            }
        });

        builder.createDialog(context).show();
        Analytics.instance.trackDialogShow("file_arch", true);
    }

    public final void refreshLayoutMode(boolean init) {
        // In pager mode, the index bar is shown only for more than one page. The remembered
        // one-based page maps to a zero-based index, for example currentPosition 3 becomes index 2
        // and 0 stays 0.
        if (picMode) {
            mSelectIv.setImageResource(R.drawable.svg_grid_sort);
            //滑动状态转换
            if (scanFiles != null) {
                if (scanFiles.size() <= 1) {
                    updateIndex(-1);
                } else {
                    updateIndex(currentPosition == DEFAULT_POSITION ? DEFAULT_POSITION : currentPosition - 1);
                }
            }
            pagerSnapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The scroll listener is removed before it is added again, so repeated refreshes never
            // register it twice.
            recyclerView.removeOnScrollListener(scaleChangeListener);
            recyclerView.addOnScrollListener(scaleChangeListener);
            docAdapter.setSelectable(false, false);
        } else {
            if (null != indexLayout) {
                indexLayout.setVisibility(View.GONE);
            }
            // Detaching the snap helper lets the grid scroll freely, and removing the page-change
            // listener stops the index from updating in grid mode.
            pagerSnapHelper.attachToRecyclerView(null);
            recyclerView.removeOnScrollListener(scaleChangeListener);
            recyclerView.setLayoutManager(gridLayoutManager);
            docAdapter.setSelectable(picMode, false);
            mSelectIv.setImageResource(R.drawable.svg_big_pic);
        }
        docAdapter.setSelectable(picMode, false);

        // Only user-driven switches persist the mode. Refreshes from initialisation, loading and
        // leaving select mode pass true and do not save.
        if (!init) {
            ((MMKV) MultiTargetHandler.sInstance.target).encode("doc_pic_mode", picMode);
        }
        recyclerView.scrollToPosition(currentPosition == DEFAULT_POSITION ? DEFAULT_POSITION : currentPosition - 1);
    }

    /**
     * 滑动列表更新索引
     */
    public final void updateIndex(int position) {
        // Stores the one-based page even when the index bar is then hidden, so a later switch to
        // pager mode returns to it. For example, updateIndex(2) with 5 pages shows "3/5".
        currentPosition = position + 1;
        //只有一张的时候不显示条数和角标箭头
        if (position == -1 || !picMode) {
            if (null != indexLayout) {
                indexLayout.setVisibility(View.GONE);
            }
            return;
        } else {
            if (null != indexLayout) {
                indexLayout.setVisibility(scanFiles.size() == 1 ? View.GONE : View.VISIBLE);
            }
        }

        if (tvIndex != null) {
            tvIndex.setText(String.valueOf(currentPosition) + "/" + scanFiles.size());
        }
        updateArrows();
    }


    @Override
    public void onSaveTaskResult(String path, List<ScanFile> selectedFiles) {
        // The save result may arrive off the UI thread, so handling is posted through
        // SaveResultRunnable.
        runOnUiThread(new SaveResultRunnable(this, path));
    }


    @Override
    public void onProgressUpdate(int current, int total) {
        runOnUiThread(new ProgressUpdateRunnable(this, current, total));
    }

    @Override
    public void onBackPressed() {
        //如果裁边view在显示，返回先退出裁边view
        if (cropSingleView != null && cropSingleView.getVisibility() == View.VISIBLE) {
            cancelCrop(true);
        } else {
            // The static dialog owner and context in DialogHelper are cleared before leaving or
            // changing mode.
            DialogHelper.dialogOwner = null;
            DialogHelper.dialogContext = null;

            // Back first leaves select mode, and only a second back closes the screen.
            if (isSelectMode()) {
                exitSelectMode();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        int vId = v.getId();
        // Taps repeated within MIN_CLICK_INTERVAL are dropped before any action runs, including
        // the arrow handling further down.
        if (ClickUtils.isFastClick(MIN_CLICK_INTERVAL)) {
            return;
        }

        if (R.id.iv_back == vId) {
            // The back tap is reported under a name that depends on the recent-document type: 1
            // and 2 have their own names, and every other value uses the scan-result name.
            int pageType = CardSizeUtils.getRecentDocument();
            if (1 == pageType) {
                Analytics.instance.trackClick("page_fscan_fview_back");
            } else if (2 == pageType) {
                Analytics.instance.trackClick("page_farch_fview_back");
            } else {
                Analytics.instance.trackPageClick("page_scanres_back");
            }
            onBackPressed();
        } else if (R.id.iv_share == vId) {
            CardSizeUtils.shareFiles(this, scanFiles, null);
        } else if (R.id.cancel_select_tv == vId) {
            Analytics.instance.trackPageClick("page_scanres_cancel");
            exitSelectMode();
        } else if (R.id.modify_tv == vId) {
            if (isSelectMode()) {
                // In select mode only the selected pages go to the color filter, otherwise all
                // pages. Either way editing starts at the first page of the list passed.
                goColorFilter((ArrayList<ScanFile>) docAdapter.getSelectedFiles(), DEFAULT_POSITION);
            } else {
                goColorFilter(scanFiles, DEFAULT_POSITION);
            }
        } else if (R.id.text_identify != vId) {
            if (R.id.export_tv == vId) {//跳转到分享顶层界面
                // Export works on the selected pages in select mode and on all pages otherwise,
                // and an empty choice shows a toast instead. needRefresh is cleared after an
                // export tap.
                ArrayList<ScanFile> scanFiles;
                if (isSelectMode()) {
                    scanFiles = (ArrayList<ScanFile>) docAdapter.getSelectedFiles();
                } else {
                    scanFiles = this.scanFiles;
                }

                if (scanFiles == null || scanFiles.size() == 0) {
                    ToastUtils.showShort(getString(R.string.no_delete_folder));
                } else {
                    Router.with(this)
                            .host("file")
                            .path("share_file_activity")
                            .putBoolean("is_single_shoot", false)
                            .putSerializable("folder", folder)
                            .putParcelableArrayList("path_data_list", scanFiles)
                            .requestCodeRandom()
                            .forwardForResult(new ShareFileResultCallback(this));
                }
                needRefresh = false;
            } else if (R.id.delete_tv == vId) {
                Log.e(tag, "onClick: delete_tv: " + deleteTv.isClickable());
                int pageType = CardSizeUtils.getRecentDocument();
                if (1 == pageType) {
                    Analytics.instance.trackPageClick("page_fscan_fview_del");
                } else if (2 == pageType) {
                    Analytics.instance.trackPageClick("page_farch_fview_del");
                } else {
                    Analytics.instance.trackPageClick("page_scanres_del");
                }
                // The dialog is built only once. Its confirm and cancel listeners handle deletion
                // and dismissal.
                if (deleteDialog == null) {
                    deleteDialog = DialogUtils.buildDialog(this, getString(R.string.hint),
                            singleFile ? getString(R.string.color_edit_delete_selected_msg_single) : getString(R.string.color_edit_delete_selected_msg),
                            getString(R.string.delete), getString(R.string.cancel), null, DEFAULT_DIALOG_DESC, new DeleteConfirmListener(this),
                            new DeleteCancelListener(this), true);
                }
                if (!deleteDialog.isShowing()) {
                    deleteDialog.show();
                }
            } else if (R.id.all_select_tv == vId) {
                // The first tap selects everything: each page is flagged and the adapter's
                // selection list is refilled with all pages. The next tap resets the selection.
                // The count label is updated after either tap.
                if (allSelected) {
                    allSelected = false;
                    List<ScanFile> selectedFiles = docAdapter.getSelectedFiles();
                    selectedFiles.clear();
                    setAllItemsChecked(true);
                    selectedFiles.addAll(scanFiles);
                    docAdapter.selectedFiles = selectedFiles;
                    docAdapter.updateSelectionUi();
                    docAdapter.notifyDataSetChanged();
                    allSelectButton.setText(R.string.cancel_all_select);
                    Analytics.instance.trackPageClick("page_scanres_all_select");
                } else {
                    Analytics.instance.trackPageClick("page_scanres_cancel_all_select");
                    allSelected = true;
                    resetSelection();
                    allSelectButton.setText(R.string.all_select);
                }
                selectedNumTv.setText(getString(R.string.folder_selected_num, docAdapter.getSelectedFiles().size()));
            } else if (R.id.rename_iv == vId || R.id.tv_doc_name == vId) {
                // Rename has a second double-tap guard on top of the fast-click check. A rejected
                // tap returns before updateArrows runs.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                int pageType = CardSizeUtils.getRecentDocument();
                if (1 == pageType) {
                    Analytics.instance.trackClick("page_fscan_fview_rename");
                } else if (2 == pageType) {
                    Analytics.instance.trackClick("page_farch_fview_rename");
                } else {
                    Analytics.instance.trackPageClick("page_scanres_rename");
                }
                // The rename helper is created once, bound to the current folder, and reused for
                // later rename taps.
                if (renameHelper == null) {
                    renameHelper = new FileActionHandler(this, folder,
                            new RenameCallback(this));
                }
                renameHelper.showRenameDialog();
            } else if (R.id.share_tv == vId) {
                Log.e(tag, "onClick: share_tv: " + shareTv.isClickable());
                int pageType = CardSizeUtils.getRecentDocument();
                if (1 == pageType) {
                    Analytics.instance.trackClickWithType("page_fscan_fview_share", "share");
                } else if (2 == pageType) {
                    Analytics.instance.trackClickWithType("page_farch_fview_share", "share");
                } else {
                    Analytics.instance.trackPageClickWithType("page_scanres_share", "share");
                }
                shareHelper = new ShareHandler(this);
                // With no selection, a new list filled with all pages is shared. Otherwise the
                // adapter's selection list itself is shared.
                List<ScanFile> selectedFiles = docAdapter.getSelectedFiles().size() == 0 ? new ArrayList<>() : docAdapter.getSelectedFiles();
                if (docAdapter.getSelectedFiles().size() == 0) {
                    selectedFiles.addAll(scanFiles);
                } else {
                    selectedFiles = docAdapter.getSelectedFiles();
                }
                shareHelper.setShareCallBack(new ShareCallback(this, selectedFiles));
                shareHelper.setImageShare(selectedFiles);
                shareHelper.setFileName(folder.getName());

                StringBuilder builder = new StringBuilder();
                // Recognized text from the shared pages is joined in order, skipping pages whose
                // text is blank after trimming. Text is attached to the share only if something
                // remains.
                for (int pos = 0; pos < selectedFiles.size(); pos++) {
                    String result = selectedFiles.get(pos).getShareRecognize();
                    if (!TextUtils.isEmpty(result.trim())) {
                        builder.append(result);
                    }
                }
                String result = builder.toString();

                if (!TextUtils.isEmpty(result)) {
                    shareHelper.setShareText2(result);
                }
                shareHelper.setPreviewDataType(2);
                shareHelper.showShareDialog();

            } else if (R.id.classify_tv == vId) {
                Log.e(tag, "onClick: classify_tv: " + classifyTv.isClickable());
                int pageType = CardSizeUtils.getRecentDocument();
                if (1 == pageType) {
                    Analytics.instance.trackClickWithType("page_fscan_fview_class", "file_arch");
                } else if (2 == pageType) {
                    Analytics.instance.trackClickWithType("page_farch_fview_class", "file_arch");
                } else {
                    Analytics.instance.trackPageClickWithType("page_scanres_class", "file_arch");
                }
                // The classify tip appears only when the user has not turned it off and has seen
                // it fewer than five times. The counter goes up on each showing, so after five
                // showings the folder dialog opens directly.
                boolean noTip = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_no_remind_classify", false);
                int displayNum = ((MMKV) MultiTargetHandler.sInstance.target).decodeInt("classify_tip_dialog_count", 0);
                if (!noTip && displayNum < 5) {
                    int updateDisplayNum = ((MMKV) MultiTargetHandler.sInstance.target).decodeInt("classify_tip_dialog_count", 0) + 1;
                    ((MMKV) MultiTargetHandler.sInstance.target).encode("classify_tip_dialog_count", updateDisplayNum);
                    ClassifyTipDialog.Builder builder = new ClassifyTipDialog.Builder(context);
                    builder.setContentText(getString(R.string.dialog_classify_tip_content))
                            .setCancelButton(getString(R.string.cancel), new ClassifyTipCancelListener(this, builder))
                            .setGoClassifyButton(getString(R.string.dialog_classify_tip_confirm), new ClassifyTipConfirmListener(this, builder));
                    builder.createDialog(context).show();
                } else {
                    showClassifyDialog(folder.getName());
                }

            }
        }
        // Arrow taps are handled outside the chain above. The snap index is read before the scroll
        // settles, so the shown number is the target's one-based index. For example, from snapped
        // index 2, left shows 2 and right shows 4.
        if (vId == R.id.iv_left_arrow) {
            if (getSnapPosition() - 1 >= 0) {
                recyclerView.smoothScrollToPosition(getSnapPosition() - 1);
                currentPosition = getSnapPosition();
                tvIndex.setText(currentPosition + "/" + scanFiles.size());
            }
        } else if (vId == R.id.iv_right_arrow) {
            if (getSnapPosition() + 1 < scanFiles.size()) {
                recyclerView.smoothScrollToPosition(getSnapPosition() + 1);
                currentPosition = getSnapPosition() + 2;
                tvIndex.setText(currentPosition + "/" + scanFiles.size());
            }
        }
        // The arrows are re-evaluated after every accepted tap, because the page number may have
        // changed.
        updateArrows();
    }

    public int fromActivity;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page state in CardSizeUtils is reset first.
        CardSizeUtils.resetPageState();
        EventBus.getDefault().unregister(this);

        // A crop task that has not run yet is removed so it cannot touch this screen after it is
        // destroyed.
        if (pendingCropTask != null) {
            MainHandler.getHandler().removeCallbacks(pendingCropTask);
        }

        if (scanFiles != null) {
            // The final bitmap of each page is recycled before the list is dropped. Later code
            // that reads scanFiles sees null.
            for (ScanFile file : scanFiles) {
                BitmapUtil.recycle(file.finalBitmap);
            }
            scanFiles.clear();
            scanFiles = null;
        }

        if (itemTouchCallback != null) {
            // Unhooks the drag listener so the callback no longer refers to this screen.
            itemTouchCallback.removeItemTouchCallbackListener();
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }

        if (renameHelper != null) {
            renameHelper.dismissDialog();
        }
        if (shareHelper != null) {
            shareHelper.reset();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen ends the editing flag that goColorFilter set.
        CardSizeUtils.setEditing(false);
        if (!TextUtils.isEmpty(pageVcodeName)) {
            CardSizeUtils.setCurrentPage(pageVcodeName);
        }
        // After the color filter, pages are reloaded and the screen is forced out of select mode
        // by hand, with the adapter mode, select-all bar, select icon, rename icon and selection
        // all reset.
        if (needRefresh) {
            presenter.loadScanFiles(folder.getId());
            docAdapter.mode = "cancelSelectMode";
            docAdapter.notifyDataSetChanged();
            allSelectLayout.setVisibility(View.GONE);
            selectImageView.setVisibility(View.VISIBLE);
            setRenameIcon(docNameView);
            docAdapter.clearSelection();

            needRefresh = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDatas(EventMessage event) {
        // "update_doc_picture_list" only redraws the current items, while "update_scan_file_data"
        // reloads the folder's pages through the presenter.
        if ("update_doc_picture_list".equalsIgnoreCase(event.getType())) {
            if (docAdapter != null) {
                docAdapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals("update_scan_file_data", event.getType())) {
            presenter.loadScanFiles(folder.getId());

        }
    }

    @Override
    public void showLoadingDialog() {
        // The show is posted to the UI thread, so showLoading can be called from any thread.
        runOnUiThread(new ShowLoadingRunnable(this));
    }

    @Override
    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            // The progress dialog is cancelled, not dismissed. onDestroy dismisses it separately.
            progressDialog.cancel();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
