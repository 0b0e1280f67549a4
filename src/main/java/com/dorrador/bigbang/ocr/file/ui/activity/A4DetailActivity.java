/*
 * Shows the pages of a ScanList in a horizontal RecyclerView that snaps to one page, and lets the
 * user rotate, crop, recolour, recognise, repair, watermark, rename or delete them. The intent
 * supplies the file list, start position and folder. initIntent turns these into scanFileGroup and
 * currentIndex, and onCreate wires up the pager, the bottom panels and the loading dialog, then
 * starts a LoadGroupTask. observeViewModel routes each view model LiveData to an observer object
 * that calls back into this activity. switchStatus uses the Status field to pick the visible
 * panel. Rotations record file ids in selectedKeys, and a back press in NORMAL saves them through
 * SavePagesTask instead of closing the screen.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.BaseActivity2;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.A4PagerAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.controller.CropController;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.A4DetailViewModel;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.file.views.SimplePhotoView;
import com.xiaojinzi.component.anno.RouterAnno;

import app.ocr.core.impl.common.base.mvvm.viewmodel.task.ViewModelRunnable;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import app.api.banner.RecognitionNetUtils;
import app.ocr.scanner.core.common.stats.Analytics;
import com.dorrador.bigbang.ocr.common.utils.CardSizeUtils;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import strings.StringUtils;
import app.model.ScanList;
import app.ocr.core.impl.file.task.LoadGroupTask;
import app.ocr.core.impl.file.task.PrepareRepairTask;
import app.ocr.core.impl.file.task.ReleaseGroupTask;
import app.ocr.core.impl.file.task.SavePagesTask;
import app.file.task.UpdateFilesTask;
import app.ocr.core.impl.file.ui.activity.A4DetailColorCallback;
import app.ocr.core.impl.file.ui.activity.A4DetailCountObserver;
import app.ocr.core.impl.file.ui.activity.A4DetailCropCallback;
import app.ocr.core.impl.file.ui.activity.A4DetailDeleteConfirmListener;
import app.ocr.core.impl.file.ui.activity.A4DetailDeleteDialogListener;
import app.ocr.core.impl.file.ui.activity.A4DetailEventObserver;
import app.ocr.core.impl.file.ui.activity.A4DetailExitAnimationListener;
import app.ocr.core.impl.file.ui.activity.A4DetailFileObserver;
import app.ocr.core.impl.file.ui.activity.A4DetailFilesObserver;
import app.ocr.core.impl.file.ui.activity.A4DetailGroupLoadedCallback;
import app.ocr.core.impl.file.ui.activity.A4DetailIndexTextRunnable;
import app.ocr.core.impl.file.ui.activity.A4DetailMessageObserver;
import app.ocr.core.impl.file.ui.activity.A4DetailPageChangeListener;
import app.ocr.core.impl.file.ui.activity.A4DetailPageClickListener;
import app.ocr.core.impl.file.ui.activity.A4DetailPageIndexRunnable;
import app.ocr.core.impl.file.ui.activity.A4DetailPagesObserver;
import app.ocr.core.impl.file.ui.activity.A4DetailProgressObserver;
import app.ocr.core.impl.file.ui.activity.A4DetailRecognizeCallback;
import app.ocr.core.impl.file.ui.activity.A4DetailRefreshObserver;
import app.ocr.core.impl.file.ui.activity.A4DetailRenameCancelListener;
import app.ocr.core.impl.file.ui.activity.A4DetailRenameConfirmListener;
import app.ocr.core.impl.file.ui.activity.A4DetailRepairCallback;
import app.ocr.core.impl.file.ui.activity.A4DetailResultObserver;
import app.ocr.core.impl.file.ui.activity.A4DetailSubtitleObserver;
import app.ocr.core.impl.file.ui.activity.A4DetailTitleObserver;
import app.ocr.core.impl.file.ui.activity.A4DetailWatermarkCallback;
import com.dorrador.bigbang.ocr.file.ui.controller.BottomEditController;
import com.dorrador.bigbang.ocr.file.ui.controller.RecognizeController;
import app.ocr.core.impl.file.ui.panel.RotateAnimHelper;
import app.ocr.core.impl.file.ui.panel.RotateEndListener;
import app.ocr.core.impl.file.ui.panel.RotateUpdateListener;
import com.dorrador.bigbang.ocr.file.ui.controller.WatermarkController;
import com.dorrador.bigbang.ocr.file.ui.view.RepairBottomPanel;
import com.dorrador.bigbang.ocr.common.utils.ScreenUtils;
import shared.display.util.DialogHelper;
import handler.MainHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for the pages of a ScanList, shown in a horizontal pager that settles on one
 * page at a time. Status decides which bottom panel is visible; back leaves an edit status first,
 * then saves any rotated pages or closes the screen.
 */
@Deprecated
@RouterAnno(path = "a4picture_detail_activity", desc = "详情界面")
public class A4DetailActivity extends BaseActivity2<A4DetailViewModel>
        implements View.OnTouchListener, TableSlideRecognitionResultFragment.Callback {

    /**
     * Fallback page index, used when the intent has no position, when the group has exactly one
     * page, and when no snapped view can be found.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Built from pathFileList in initIntent. A page can hold several ScanFiles (getFiles returns a
     * list, and rotation handles up to two per page), so indices into this group are page indices,
     * not indices into pathFileList.
     */
    public ScanList scanFileGroup;
    public A4PagerAdapter pagerAdapter;
    /**
     * Index into scanFileGroup of the page on screen. It is seeded from the intent and updated by
     * moveToPage, and getFiles, getFirstFile and scrollToPosition all use it.
     */
    public int currentIndex = 0;
    /**
     * Written only by switchStatus. onBackPressed, moveToPage and the background-tap branch of
     * onViewClicked all branch on it.
     */
    public Status status;
    public Folder folder;
    public WatermarkController watermarkController;
    public RotateAnimHelper rotateController;
    public CropController cropController;
    public BottomEditController bottomMenuController;
    /**
     * Holds the recognize panel; switchStatus shows it only in RECOGNIZE_EDIT.
     */
    public RecognizeController colorEditController;
    public RepairBottomPanel repairController;
    public PagerSnapHelper snapHelper;
    public AlertDialog deleteDialog;
    public FolderEditDialog renameDialog;
    /**
     * Flat file list taken from the intent. onFilesUpdated matches entries by file id and copies
     * recognition results into them.
     */
    public ArrayList<ScanFile> pathFileList;
    public CustomHorizontalLayoutManager layoutManager;
    public LoadingDialog loadingDialog;
    /**
     * Set by cancelServerRequest; nothing in this class resets it to false.
     */
    public boolean isCancelled;
    /**
     * Chooses the branch in cancelServerRequest. It must be non-null when that method runs,
     * because a switch on a null String throws NullPointerException.
     */
    public String recognitionType;

    /**
     * While non-null, back navigation plays this fragment's exit animation instead of finishing at
     * once. onFragmentClosed removes the fragment and clears this field.
     */
    @Nullable
    public TableSlideRecognitionResultFragment tableFragment;
    /**
     * True from onFragmentOpened until onFragmentClosed.
     */
    public boolean isBusy;

    /**
     * Positions reported by the fragment through onScanFileSelected index into this list. It is
     * cleared together with tableFragment.
     */
    @Nullable
    public ArrayList<ScanFile> scanFiles;

    /**
     * Each arrow steps one position through moveToPage. updateArrowState sets the alpha and
     * enabled state of both arrows together.
     */
    @BindView(3430)
    public ImageView ivLeftArrow;

    @BindView(3448)
    public ImageView ivRightArrow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_a4_detail;
    }

    /**
     * onCreate checks scanFileGroup and folder right after super.onCreate, so it relies on this
     * method having filled them by then.
     */
    @Override
    public void initIntent(Intent intent) {
        // path_data_list must be present and current_position must be a valid index into it.
        // Otherwise the get call below throws before onCreate reaches its null check.
        pathFileList = intent.getParcelableArrayListExtra("path_data_list");
        intent.getStringExtra("page_id");
        scanFileGroup = ScanList.create(pathFileList);
        int currentPosition = intent.getIntExtra("current_position", DEFAULT_POSITION);
        // Converts the flat-list position into this file's index within the group, which is the
        // page index the pager scrolls to.
        currentIndex = scanFileGroup.indexOf(pathFileList.get(currentPosition));
        // With a single page the delete action is hidden, so the last page can't be deleted from
        // this screen.
        if (scanFileGroup.size2() == 1) {
            mTvDelete.setVisibility(View.GONE);
        }
        // A missing folder extra leaves this null, and onCreate then finishes the activity.
        folder = (Folder) intent.getSerializableExtra("folder");
    }

    /**
     * Observers are registered before any task starts. Then the view model's cached task for each
     * file on the current page is started.
     */
    @Override
    public void loadData() {
        observeViewModel();
        A4DetailViewModel model = this.viewModel;
        List<ScanFile> files = scanFileGroup.getFiles(currentIndex);
        for (ScanFile file : files) {
            model.getCachedTask(file).start();
        }
    }

    /**
     * Each observer receives this activity and handles one LiveData. filesLiveData and
     * listLiveData share the same observer class. This activity is the lifecycle owner, so
     * delivery stops once it is destroyed.
     */
    public void observeViewModel() {
        ((A4DetailViewModel) viewModel).titleLiveData.observe(this, new A4DetailTitleObserver(this));
        ((A4DetailViewModel) viewModel).subtitleLiveData.observe(this, new A4DetailSubtitleObserver(this));
        ((A4DetailViewModel) viewModel).filesLiveData.observe(this, new A4DetailFilesObserver(this));
        ((A4DetailViewModel) viewModel).fileLiveData.observe(this, new A4DetailFileObserver(this));
        ((A4DetailViewModel) viewModel).listLiveData.observe(this, new A4DetailFilesObserver(this));
        ((A4DetailViewModel) viewModel).refreshLiveData.observe(this, new A4DetailRefreshObserver(this));
        ((A4DetailViewModel) viewModel).countLiveData.observe(this, new A4DetailCountObserver(this));
        ((A4DetailViewModel) viewModel).pagesLiveData.observe(this, new A4DetailPagesObserver(this));
        ((A4DetailViewModel) viewModel).resultLiveData.observe(this, new A4DetailResultObserver(this));
        ((A4DetailViewModel) viewModel).eventLiveData.observe(this, new A4DetailEventObserver(this));
        ((A4DetailViewModel) viewModel).messageLiveData.observe(this, new A4DetailMessageObserver(this));
        ((A4DetailViewModel) viewModel).progressLiveData.observe(this, new A4DetailProgressObserver(this));
    }

    /**
     * Called by the fragment with a position into scanFiles. The method maps that file to its page
     * and moves by the difference; for example, currentIndex 2 and a file on page 5 give
     * moveToPage(3). Out-of-range positions, files not in the group and the current page are all
     * ignored.
     */
    @Override
    public void onScanFileSelected(int currentIndex) {
        if (this.scanFiles != null && currentIndex >= 0 && currentIndex < this.scanFiles.size()) {
            ScanFile file = this.scanFiles.get(currentIndex);
            int index = this.scanFileGroup.indexOf(file);
            if (index >= 0 && index < this.scanFileGroup.size2() && index != this.currentIndex) {
                int offset = index - this.currentIndex;
                this.moveToPage(offset);
            }
        }
    }

    @Override
    public void onBackPressed() {
        switch (this.status) {
            case NORMAL:
                // Pages were rotated: save them before leaving
                if (!((A4DetailViewModel) this.viewModel).selectedKeys.isEmpty()) {
                    A4PagerAdapter adapter = this.pagerAdapter;
                    if (adapter != null) {
                        A4DetailViewModel model = this.viewModel;
                        ScanList group = this.scanFileGroup;
                        List pages = adapter.pages;
                        // Saving needs one adapter page per group page. If the counts differ, an
                        // empty message is posted and the screen stays open.
                        if (group != null && pages != null && group.size2() == pages.size()) {
                            SavePagesTask task = new SavePagesTask(model, group, pages);
                            String savingText = model.appContext.getString(R.string.saving);
                            model.loadingMessage.setValue(savingText);
                            // The save is posted to the main handler inside a ViewModelRunnable,
                            // and the method returns without finishing, so this path never closes
                            // the screen itself.
                            MainHandler.get().post(new ViewModelRunnable(model, task));
                            return;
                        }
                        model.messageLiveData.setValue("");
                        return;
                    }
                }
                this.handleBackNavigation();
                break;
            case ROTATE_CROP_EDIT:
            case COLOR_EDIT:
            case BROWSER:
            case RECOGNIZE_EDIT:
                this.switchStatus(Status.NORMAL);
                break;
            case REPAIR_EDIT:
                this.switchStatus(Status.NORMAL);
                // After going back to NORMAL, the view model reloads the current page of the
                // group.
                this.viewModel.reloadPage(this.scanFileGroup, this.currentIndex);
                break;
            default:
                this.handleBackNavigation();
        }
    }

    @Override
    public void onRecognitionCancel() {
        this.cancelServerRequest();
    }

    /**
     * isBusy is cleared even when no fragment is held. The fragment and its file list are dropped
     * together.
     */
    @Override
    public void onFragmentClosed() {
        this.isBusy = false;
        TableSlideRecognitionResultFragment fragment = this.tableFragment;
        if (fragment != null) {
            fragment.removeFrom(this.getSupportFragmentManager());
            this.tableFragment = null;
            this.scanFiles = null;
        }
    }

    /**
     * Sets the cancelled flag on both the activity and the view model before cancelling. "table"
     * and "recognize" cancel the same request tag; any other type only sets the flags.
     */
    public final void cancelServerRequest() {
        this.isCancelled = true;
        LogUtils.log(3, "cancelServerRequest on pictureDetailActivity");
        A4DetailViewModel model = this.viewModel;
        String type = recognitionType;
        LogUtils.log(3, "cancelServerRequest");
        model.requestCancelled = true;
        switch (type) {
            case "table":
                RecognitionNetUtils.getInstance().cancelRequests("a4picture_detail_activity_tag");
                break;
            case "recognize":
                RecognitionNetUtils.getInstance().cancelRequests("a4picture_detail_activity_tag");
                break;
            default:
                break;
        }
    }

    /**
     * When a fragment is showing, finishing waits for A4DetailExitAnimationListener; otherwise the
     * result is returned at once.
     */
    public final void handleBackNavigation() {
        TableSlideRecognitionResultFragment fragment = this.tableFragment;
        if (fragment != null) {
            fragment.playExitAnimation(new A4DetailExitAnimationListener(this));
        } else {
            finishWithResult();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate with the raw bundle, which is null on a first launch.
        TableSlideRecognitionResultFragment.prepareSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);

        // Stops before any view or controller is built, so the rest of onCreate can assume a
        // non-empty group and a folder.
        if (scanFileGroup == null || scanFileGroup.isEmpty() || (folder == null)) {
            LogUtils.log(6, "ScanFileList or mFolder is null, finish Activity");
            finish();
            return;
        }
        LogUtils.log(3, "A4DetailActivity onCreate");

        // Starts with the left arrow dimmed to 0.25 and disabled and the right arrow at full alpha
        // and enabled, matching a start at position 0.
        updateArrowState(0.25f, false, 1.0f, true);
        mTvDocName.setText(folder.getName());
        mTvRetake.setVisibility(View.GONE);

        layoutManager = new CustomHorizontalLayoutManager(this);
        mPagerRecyclerView.setLayoutManager(layoutManager);

        pagerAdapter = new A4PagerAdapter(this, scanFileGroup);
        mPagerRecyclerView.setAdapter(pagerAdapter);
        pagerAdapter.onItemClickListener = new A4DetailPageClickListener(this);

        // The snap helper makes a fling settle on one page. getCurrentPosition later reads the
        // page from its snap view.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mPagerRecyclerView);

        // onTouch always returns false, so this listener never consumes touches and the pager
        // still scrolls.
        mPagerRecyclerView.setOnTouchListener(this);
        mPagerRecyclerView.addOnScrollListener(new RvViewPageChangeListener(snapHelper, new A4DetailPageChangeListener(this)));
        // Jumps to the start page without animation.
        mPagerRecyclerView.scrollToPosition(currentIndex);

        // Both cancelling the dialog and its close button go through cancelServerRequest.
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.cancelable = true;
        builder.setTipText(getString(R.string.recognizing));
        builder.setShowCloseButton(true);
        builder.cancelListener = () -> {
            cancelServerRequest();
        };
        LoadingDialog bar = builder.create();
        this.loadingDialog = bar;

        mTvRepair.setVisibility(View.VISIBLE);
        // All bottom panels share mBottomBarContainer. switchStatus shows at most one of them at a
        // time.
        this.bottomMenuController = new BottomEditController(this, mBottomBarContainer, new A4DetailColorCallback(this), false);
        bottomMenuController.enabled = true;
        this.rotateController = new RotateAnimHelper(this);
        this.cropController = new CropController(this, mBottomBarContainer, new A4DetailCropCallback(this));
        this.cropController.init();

        this.watermarkController = new WatermarkController(this, new A4DetailWatermarkCallback(this));
        this.watermarkController.enabled = true;
        // The adapter uses the same watermark controller that the watermark button drives.
        this.pagerAdapter.controller = this.watermarkController;
        this.colorEditController = new RecognizeController(this, mBottomBarContainer, new A4DetailRecognizeCallback(this));
        this.repairController = new RepairBottomPanel(this, mBottomBarContainer, new A4DetailRepairCallback(this));
        A4DetailViewModel model = this.viewModel;
        // Loads the group in the background, starting from the current page;
        // A4DetailGroupLoadedCallback receives the result.
        model.runAsync(new LoadGroupTask(model, scanFileGroup, currentIndex, new A4DetailGroupLoadedCallback(this)));

        // status is still null here, which takes the general branch of switchStatus. That branch
        // calls colorEditController and repairController without null checks, so it has to run
        // after they are built above.
        this.switchStatus(Status.NORMAL);
        this.refreshCurrentPage();
        Analytics.INSTANCE.reportPageShow(StringUtils.getString(R.string.vcode_page_fscan_fview_pic));

        this.updateIndexVisibility();
    }

    /**
     * The null checks matter because onCreate can finish early before any controller or dialog is
     * created. The group is released in the background through the view model.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        A4DetailViewModel model = this.viewModel;
        model.runAsync(new ReleaseGroupTask(model, scanFileGroup));
        if (rotateController != null) {
            rotateController.release();
        }
        if (watermarkController != null) {
            watermarkController.release();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        this.dismissRenameDialog();
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    /**
     * Returns the folder and, when the title is not empty, the shown name as folder_rename.
     * super.onBackPressed skips this class's override so that the activity actually closes.
     */
    public final void finishWithResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("folder", folder);
        if (!TextUtils.isEmpty(mTvDocName.getText())) {
            resultIntent.putExtra("folder_rename", mTvDocName.getText());
        }
        setResult(RESULT_OK, resultIntent);
        super.onBackPressed();
    }

    public final void dismissRenameDialog() {
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
            renameDialog = null;
        }
    }

    /**
     * Source type 1 reports the first event name and 2 reports the second; any other source
     * reports nothing.
     */
    public final void reportEvent(String fscanEvent, String fastEvent) {
        int fastSource = CardSizeUtils.getSourceType();
        if (1 == fastSource) {
            Analytics.INSTANCE.reportClick(fscanEvent);
        } else if (2 == fastSource) {
            Analytics.INSTANCE.reportClick(fastEvent);
        }
    }

    /**
     * The arrows are handled before the fast-click check, so rapid taps still step pages. Every
     * other id is dropped when it comes within 100 ms of the previous click.
     */
    @OnClick({3095, 4011, 3430, 3448, 4061, 4007, 3997, 4111, 3745, 4075, 4080, 4010})
    public void onViewClicked(View view) {
        int id = view.getId();

        if (id == R.id.iv_left_arrow) {
            moveToPage(-1);
        } else if (id == R.id.iv_right_arrow) {
            moveToPage(1);
        }

        if (ClickUtils.isFastClick(100L)) {
            return;
        }

        if (id == R.id.btn_back) {
            Analytics.INSTANCE.reportClick("page_fscan_fview_pic_back");
            onBackPressed();
        } else if (id == R.id.tv_crop_rotate) {
            reportEvent("page_fscan_fview_pic_crop", "page_farch_fview_pic_crop");
            switchStatus(Status.ROTATE_CROP_EDIT);

            // On a page with more than one file, crop mode starts at its first file. The arrows
            // reset to that position and the index text shows position 0.
            ArrayList<ScanFile> scanFiles = scanFileGroup.getFiles(currentIndex);
            if (scanFiles.size() > 1) {
                updateArrowState(0.25f, false, 1.0f, true);
                showIndexText(0);
            }

        } else if (id == R.id.tv_color) {
            reportEvent("page_fscan_fview_pic_color", "page_farch_fview_pic_color");
            this.switchStatus(Status.COLOR_EDIT);
        } else if (id == R.id.tv_recognition) {
            this.switchStatus(Status.RECOGNIZE_EDIT);
            Analytics.INSTANCE.reportFunction("recognize");

        } else if (id == R.id.tv_watermark) {
            Analytics.INSTANCE.reportClick("page_fscan_fview_pic_water_mark");
            this.watermarkController.addWatermark(this.scanFileGroup.getFirstFile(this.currentIndex));

        } else if (R.id.tv_doc_name == id) {
            // Rename adds a second double-click guard on top of the 100 ms check.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            Analytics.INSTANCE.reportClick("page_fscan_fview_pic_rename");
            Folder folder = this.folder;
            FolderEditDialog.Builder builder = new FolderEditDialog.Builder(this);
            this.renameDialog = builder.setTitle(this.getString(R.string.folder_rename_dialog_title))
                    .setMessage(this.getString(R.string.file_rename_dialog_message))
                    .setLeftButton(this.getString(R.string.cancel), new A4DetailRenameCancelListener(this))
                    .setRightButton(this.getString(R.string.conform), new A4DetailRenameConfirmListener(this, builder))
                    .create();

            Analytics.INSTANCE.reportDialog("rename", "other");

            String builderEditInfo = folder.getName();
            // Prefills the edit field with the current folder name only when that name is not
            // empty.
            if (!TextUtils.isEmpty(builderEditInfo)) {
                builder.setEditInfo(builderEditInfo);
            }

            renameDialog.show();
        } else if (id == R.id.root_layout || id == R.id.ll_index || id == R.id.toolbar || id == R.id.list_data_layout) {
            // Tapping the background or chrome leaves BROWSER; in any other status these taps do
            // nothing.
            if (this.status == Status.BROWSER) {
                this.switchStatus(Status.NORMAL);
            }
        } else if (id == R.id.tv_repair) {
            this.switchStatus(Status.REPAIR_EDIT);
            A4DetailViewModel model = this.viewModel;
            ArrayList<ScanFile> pageFiles = this.scanFileGroup.getFiles(this.currentIndex);
            // Enters REPAIR_EDIT first, then prepares the current page's files in the background.
            model.runAsync(new PrepareRepairTask(model, pageFiles));
        } else if (id == R.id.tv_rotate) {
            Analytics.INSTANCE.reportFunction("left_rotation");
            ArrayList<ScanFile> filesToRotate = new ArrayList<>();
            ArrayList<SimplePhotoView> targetViews = new ArrayList<>();
            A4PagerAdapter adapter = this.pagerAdapter;
            int page = currentIndex;
            // Only the holder bound for the current page is used. If it isn't bound, both lists
            // stay empty and nothing rotates or gets recorded.
            RecyclerView.ViewHolder holder = mPagerRecyclerView.findViewHolderForAdapterPosition(page);
            if (holder instanceof A4PagerAdapter.Holder) {
                A4PagerAdapter.Holder pageHolder = (A4PagerAdapter.Holder) holder;
                ArrayList<ScanFile> pageFiles = adapter.pageProvider.getFiles(page);
                // The first file goes with photoView and the second with photoView2. Any further
                // files on the page are not rotated.
                if (pageFiles.size() > 0 && pageHolder.photoView != null) {
                    filesToRotate.add(pageFiles.get(0));
                    targetViews.add(pageHolder.photoView);
                }
                if (pageFiles.size() > 1 && pageHolder.photoView2 != null) {
                    filesToRotate.add(pageFiles.get(1));
                    targetViews.add(pageHolder.photoView2);
                }
            }

            int size = filesToRotate.size();
            for (int i = 0; i < size; i++) {
                RotateAnimHelper helper = this.rotateController;
                ScanFile file = filesToRotate.get(i);
                SimplePhotoView photoView = targetViews.get(i);
                if (file != null && photoView != null) {
                    // The start angle of the animation follows the file's type and its rotation angles
                    int type = file.getCardType();
                    boolean turned;
                    if (type != 6 && type != 5 && type != 3 && type != 4) {
                        // Worked example, with a type outside the list and initAngle 0:
                        // angle 90 gives 1 % 2 != 0, so turned is true and the start is 0.
                        // angle 180 gives false, so the start is -180.
                        turned = file.getInitAngle() == 270 ? file.getAngle() % 180 == 0 : file.getAngle() / 90 % 2 != 0;
                    } else {
                        turned = file.getInitAngle() == 270 ? file.getAngle() % 180 == 0 : file.getAngle() / 90 % 2 != 0;
                    }
                    // A non-zero initial angle inverts the result, so with initAngle 90 and angle
                    // 90 the start angle becomes -180.
                    if (file.getInitAngle() != 0) {
                        turned = !turned;
                    }
                    int startAngle = turned ? 0 : -180;
                    // A running animation for the same file is ended first. ValueAnimator.end()
                    // jumps to the final value and fires the end listener, so the previous
                    // rotation completes before the new one starts.
                    ValueAnimator runningAnimator = helper.animatorMap.get(file.getFileId());
                    if (runningAnimator != null && runningAnimator.isRunning()) {
                        runningAnimator.end();
                    }
                    // Animates a fraction from 0 to 1 over 100 ms at a constant rate. The update
                    // listener and the end listener both get the photo view and the start angle.
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    helper.animatorMap.put(file.getFileId(), animator);
                    animator.addUpdateListener(new RotateUpdateListener(photoView, startAngle));
                    animator.setDuration(100L);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addListener(new RotateEndListener(helper, photoView, file, startAngle, "rotate_anticlockwise"));
                    animator.start();
                }
            }
            // Records the rotated ids. A non-empty selectedKeys makes the next back press in
            // NORMAL save the pages instead of leaving.
            A4DetailViewModel model = this.viewModel;
            for (ScanFile file : filesToRotate) {
                model.selectedKeys.add(file.getFileId());
            }
        } else if (id == R.id.tv_delete) {
            // The confirm dialog is built once and reused. Cancel uses a shared listener instance,
            // while confirm uses a listener that holds this activity.
            if (deleteDialog == null) {
                deleteDialog = DialogHelper.createConfirmDialog(this,
                        getString(R.string.color_delete_dialog_msg),
                        getString(R.string.cancel),
                        getString(R.string.sure),
                        1,
                        A4DetailDeleteDialogListener.INSTANCE,
                        new A4DetailDeleteConfirmListener(this));
            }

            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        }
    }

    @BindView(3388)
    public LinearLayout mIncludeMinorMenu;
    @BindView(3084)
    public ViewGroup mBottomBarContainer;
    @BindView(3086)
    public ViewGroup mEditBar;
    @BindView(3339)
    public ViewGroup mFragmentContainer;
    @BindView(3745)
    public LinearLayout mRootLayout;
    @BindView(3649)
    public RecyclerView mPagerRecyclerView;
    @BindView(3972)
    public LinearLayout mToolbar;
    @BindView(3515)
    public LinearLayout mLlIndex;
    @BindView(4010)
    public TextView mTvDelete;
    @BindView(4011)
    public TextView mTvDocName;
    @BindView(4034)
    public TextView mTvIndex;
    @BindView(4075)
    public TextView mTvRepair;
    @BindView(4076)
    public TextView mTvRetake;

    /**
     * Asks the watermark controller whether the first file of the current page is editable at the
     * screen width and the height ScreenUtils derives from that width.
     */
    public static boolean checkFileCanEdit(A4DetailActivity activity) {
        WatermarkController controller = activity.watermarkController;
        ScanFile file = activity.scanFileGroup.getFirstFile(activity.currentIndex);
        int width = ScreenUtils.getScreenWidth();
        return controller.isEditable(file, width, ScreenUtils.getHeightForWidth(width));
    }

    /**
     * INVISIBLE rather than GONE keeps the index bar's space in the layout when there is only one
     * page.
     */
    public final void updateIndexVisibility() {
        if (this.scanFileGroup != null && this.scanFileGroup.size2() > 1) {
            this.mLlIndex.setVisibility(View.VISIBLE);
        } else {
            this.mLlIndex.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For each arrow, alpha sets how it looks and enabled sets whether it responds to taps;
     * onCreate passes 0.25 with false for the disabled arrow.
     */
    public final void updateArrowState(float leftAlpha, boolean leftEnabled, float rightAlpha, boolean rightEnabled) {
        this.ivLeftArrow.setAlpha(leftAlpha);
        this.ivLeftArrow.setEnabled(leftEnabled);
        this.ivRightArrow.setAlpha(rightAlpha);
        this.ivRightArrow.setEnabled(rightEnabled);
    }

    /**
     * In ROTATE_CROP_EDIT the method steps through the files of the current page inside the crop
     * controller; otherwise it steps through pages. A target out of range is ignored; for example,
     * on page 2 of 3, a delta of +1 gives 3, which is not below 3, so nothing moves.
     */
    public final void moveToPage(int delta) {
        if (status == Status.ROTATE_CROP_EDIT) {
            int newPos = cropController.getCurrentPosition() + delta;
            CropController controller = this.cropController;
            if (newPos >= 0 && newPos < controller.files.size()) {
                controller.currentPosition = newPos;
                controller.recyclerView.smoothScrollToPosition(newPos);
                int mediumPosition = controller.currentPosition = controller.getCurrentPosition();
                controller.thumbAdapter.setSelectedPosition(mediumPosition);
            }
        } else {
            // Pages are counted from the snapped view, not from currentIndex, so a step taken
            // during a scroll starts from the page that has settled.
            int newPosition = getCurrentPosition() + delta;
            if (newPosition >= 0 && newPosition < scanFileGroup.size2()) {
                this.currentIndex = newPosition;
                mPagerRecyclerView.smoothScrollToPosition(newPosition);
                refreshCurrentPage();
            }
        }
    }

    /**
     * A one-page group always gives 0. Otherwise the result is the adapter position of the snap
     * helper's current view, or 0 when there is no layout manager or no snapped view.
     */
    public final int getCurrentPosition() {
        if (scanFileGroup != null && scanFileGroup.size2() == 1) {
            return DEFAULT_POSITION;
        }

        RecyclerView.LayoutManager manager = mPagerRecyclerView.getLayoutManager();
        RecyclerView.LayoutManager snapManager = mPagerRecyclerView.getLayoutManager();
        View snapView = null;
        if (snapManager != null) {
            snapView = snapHelper.findSnapView(snapManager);
        }
        if (manager != null && snapView != null) {
            return manager.getPosition(snapView);
        }

        return DEFAULT_POSITION;
    }

    /**
     * The index update is posted to mTvIndex so that it runs on a later main-thread turn. The
     * colour panel and the watermark controller follow the first file of the current page.
     */
    public final void refreshCurrentPage() {
        mTvIndex.post(new A4DetailPageIndexRunnable(this));
        ScanFile scanFile = scanFileGroup.getFirstFile(currentIndex);
        bottomMenuController.updateSelectedColor(scanFile.getColor());
        watermarkController.setCurrentFile(scanFile);
    }

    /**
     * Has three cases: entering BROWSER turns the window black and hides all chrome; leaving
     * BROWSER restores the background colour and the chrome; any other change updates the panels.
     * The first two cases leave the bottom panels as they are.
     */
    public final void switchStatus(Status status) {
        Status lastStatus = this.status;
        this.status = status;

        if (lastStatus != Status.BROWSER && status == Status.BROWSER) {
            int color = getColor(R.color.black);
            Window window = getWindow();
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
            mRootLayout.setBackgroundColor(color);

            mIncludeMinorMenu.setVisibility(View.INVISIBLE);
            mToolbar.setVisibility(View.INVISIBLE);
            mLlIndex.setVisibility(View.INVISIBLE);
            mEditBar.setVisibility(View.INVISIBLE);
            mIncludeMinorMenu.setVisibility(View.INVISIBLE);
        } else if (lastStatus == Status.BROWSER && status != Status.BROWSER) {
            int color = getColor(R.color.Primary_background);
            Window window = this.getWindow();
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
            mRootLayout.setBackgroundColor(color);

            mToolbar.setVisibility(View.VISIBLE);
            mIncludeMinorMenu.setVisibility(View.VISIBLE);
            this.updateIndexVisibility();
            mEditBar.setVisibility(View.VISIBLE);
            mIncludeMinorMenu.setVisibility(View.VISIBLE);
        } else {
            // In crop mode the index bar counts the files of the current page; in any other mode
            // it counts pages.
            if (this.status == Status.ROTATE_CROP_EDIT) {
                if (this.scanFileGroup != null && currentIndex < this.scanFileGroup.size2()) {
                    List<ScanFile> scanFiles = this.scanFileGroup.getFiles(currentIndex);
                    if (scanFiles.size() > 1) {
                        mLlIndex.setVisibility(View.VISIBLE);
                    } else {
                        mLlIndex.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                updateIndexVisibility();
            }

            mTvDocName.setText(folder.getName());
            mTvDocName.setEnabled(true);

            // The minor menu is shown only when the new status is not one of the four edit modes.
            int vis = this.status != Status.ROTATE_CROP_EDIT && this.status != Status.COLOR_EDIT && this.status
                    != Status.RECOGNIZE_EDIT && this.status != Status.REPAIR_EDIT ? View.VISIBLE : View.GONE;

            mIncludeMinorMenu.setVisibility(vis);

            boolean colorEditMode = this.status == Status.COLOR_EDIT;
            boolean repairMode = this.status == Status.REPAIR_EDIT;
            boolean colorRecognizeEditMode = this.status == Status.RECOGNIZE_EDIT;
            boolean cropRotateEditMode = this.status == Status.ROTATE_CROP_EDIT;

            if (cropController != null) {
                if (cropRotateEditMode) {
                    // Crop mode loads the current page's files into the crop controller and
                    // selects its first file.
                    cropController.setFiles(scanFileGroup.getFiles(currentIndex));
                    cropController.selectPosition(DEFAULT_POSITION);
                }
                cropController.setShowing(cropRotateEditMode);
            }

            if (bottomMenuController != null) {
                // The colour lookup uses the snapped position, while the crop setup above uses
                // currentIndex.
                ScanFile scanFile = scanFileGroup.getFirstFile(getCurrentPosition());
                int position = getCurrentPosition();
                bottomMenuController.updateSelectedColor(scanFile.getColor());
                bottomMenuController.setVisible(colorEditMode);
            }

            colorEditController.setVisible(colorRecognizeEditMode);
            repairController.setPanelVisible(repairMode);
            // Any edit mode hides the toolbar and edit bar. NORMAL sets them visible first and
            // then calls showBars.
            if (colorEditMode || repairMode || colorRecognizeEditMode || cropRotateEditMode) {
                CardSizeUtils.hideBars(mToolbar, mEditBar);
            } else {
                mToolbar.setVisibility(View.VISIBLE);
                mEditBar.setVisibility(View.VISIBLE);
                CardSizeUtils.showBars(mToolbar, mEditBar);
            }
        }
    }

    /**
     * The total is the number of files on the current page, not the number of pages. The text
     * update is posted to the view.
     */
    public final void showIndexText(int position) {
        mTvIndex.setVisibility(View.VISIBLE);
        List<ScanFile> scanFiles = scanFileGroup.getFiles(currentIndex);
        int totalPage = scanFiles.size();
        mTvIndex.post(new A4DetailIndexTextRunnable(this, position, totalPage));
    }

    @Override
    public void onFragmentOpened() {
        isBusy = true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public enum Status {
        NORMAL,
        ROTATE_CROP_EDIT,
        COLOR_EDIT,
        BROWSER,
        RECOGNIZE_EDIT,
        REPAIR_EDIT
    }

    /**
     * An empty name changes nothing and leaves the dialog open.
     */
    @Override
    public void onRenamed(String foundName) {
        if (!TextUtils.isEmpty(foundName)) {
            mTvDocName.setText(foundName);
            this.dismissRenameDialog();
        }
    }

    /**
     * Each incoming file is matched by id against pathFileList, and only the first match gets the
     * recognition and Excel results. Files with no match are skipped, and nothing runs when none
     * match.
     */
    @Override
    public void onFilesUpdated(List<ScanFile> files) {
        if (files == null) {
            return;
        }

        ArrayList<ScanFile> filesToUpdate = new ArrayList<>();

        for (ScanFile scanFile : files) {
            for (ScanFile pathFile : this.pathFileList) {
                if (TextUtils.equals(scanFile.getFileId(), pathFile.getFileId())) {
                    pathFile.setRecognize(scanFile.getRecognize());
                    pathFile.setExcelResult(scanFile.getExcelResult());

                    filesToUpdate.add(pathFile);
                    break;
                }
            }
        }

        A4DetailViewModel model = this.viewModel;
        if (filesToUpdate.size() != 0) {
            UpdateFilesTask task = new UpdateFilesTask(filesToUpdate);
            // On the main thread the update goes to the view model's executor
            if (Looper.getMainLooper() == Looper.myLooper()) {
                model.runAsync(task);
            } else {
                // Off the main thread the update runs synchronously on the calling thread.
                task.run();
            }
        }
    }
}
