package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.base.manager.BackgroundTask;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.controller.StickerTextController;
import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorMenuAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.ui.holder.ColorAdjustHolder;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorStatusRunnable;
import com.dorrador.bigbang.ocr.file.ui.view.AdjustPopupWindow;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoviewZoomFrameLayout;
import com.dorrador.bigbang.ocr.file.utils.PhotoZoomController;
import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import app.event.SortChangedEvent;
import app.model.ScanList;
import events.SaveEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import app.share.dialog.DispatchRunnable;
import handler.MainHandler;
import app.fileview.FolderView;
import app.tasks.LoadingProgressDialog;
import app.dialog3.FilterGuideDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Colour filter screen of a document scan (route "color_filter_activity"): pages the scanned files
 * horizontally, applies a colour filter, crop, repair or watermark to them through
 * ColorAdjustPresenter and hands the edited list back. The tree held only this screen's listeners
 * (ColorAdjustCallbacks, ColorAdjustCallback, ColorAdjustRunnable ...); this class has the members
 * they use.
 */
@RouterAnno(path = "color_filter_activity", desc = "文档扫描滤镜界面")
public class ColorAdjustActivity extends BaseMvpActivity<ColorAdjustPresenter> implements FolderView {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int REQUEST_CODE = 0;
    public static int requestCode = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public ArrayList<ScanFile> scanFiles = new ArrayList<>();
    /** Copies of the files as they came in, restored when the edit is left unsaved. */
    public ArrayList<ScanFile> copiedScanFiles = new ArrayList<>();
    public List<ScanFile> recognizedFiles;
    public List<ColorItemBean> colorList = new ArrayList<>();
    public HashMap<String, Integer> colorMap;

    public String fromActivityPath;
    public String retakeFrom;
    public String documentType;
    public String type;
    public String applyScope = "0";
    public int cardType;
    public int photoLimit;
    public boolean singlePhotoFromScan;
    public boolean fromGuide;
    /** The folder the filter page was opened for (the "folder" extra). */
    public Folder folder;
    public boolean isAlbumEntrance;
    /** Start of this edit session; handed to DrawUtils.cacheTime before a retake. */
    public long mCacheTime;
    /** The running crop-rotation animation, ended before a new one starts. */
    public ValueAnimator animator;

    public int currentPosition;
    public int lastPosition = -1;
    public String slideDirection;
    public int changeCount;
    public int cornerChangeCount;
    public int rotateCount;
    public int watermarkCount;
    public int repairType;

    public boolean batchApply;
    public boolean enableColorFlag;
    public boolean applyState;
    public boolean isPaid;
    public boolean isCancelled;
    public boolean loadCancelled;
    public boolean isMultiAgain;
    public boolean inPreviewMode;
    public boolean deletePicturesOnExit;
    public boolean fromSignature;
    public boolean skipSlideVcode;
    public boolean isThumbnailMode;
    public boolean zoomLocked;
    public boolean zoomDisabled;

    public RecyclerView recyclerView;
    public RecyclerView filterRecyclerView;
    public CustomHorizontalLayoutManager scrollHelper;
    public ColorAdjustAdapter colorAdapter;
    public CheckBox applyCheckBox;
    public View toolbar;
    public View topPanel;
    public View bottomBar;
    public View bottomPanel;
    public View colorBar;
    public View toolPanel;
    public View tipView;
    public View tipArrow;
    public View completeRoot;
    /** Shown beside completeRoot while the bottom bar is expanded. */
    public View extraView;
    public View editLayout;
    public View previewLayout;
    public View adjustButton;
    /** The top bar's "more" button; hidden while the bottom bar is expanded. */
    public View moreButton;
    /** The before/after compare button; hidden while stickers are edited. */
    public View compareButton;
    public StickerTextController stickerController;
    public boolean isStickerEditing;
    /** The pending delayed loading view, removed from handler once the work is done; may be null. */
    public Runnable loadingTask;
    public PhotoviewZoomFrameLayout zoomLayout;
    public PhotoZoomController zoomController;
    public PhotoZoomController photoZoomController = new PhotoZoomController();
    public AdjustPopupWindow adjustPopupWindow;
    /** The first-time guide to the AI filter, anchored to the filter list. */
    public FilterGuideDialog guidePopup;
    public TextSlideRecognitionResultFragment textResultFragment;
    public SignatureController signController;
    /** Panel that slides in over the pages; moved through its LinearLayout top margin. */
    public View slidePanel;
    public ColorAdjustCropController colorAdjustView;
    public ColorAdjustCropController cropController;

    public LoadingProgressDialog loadingDialog;
    public Dialog progressDialog;
    public Dialog fullScreenDialog;
    public Dialog centerDialog;
    public Dialog confirmDialog;
    public Dialog dialog;
    public FolderEditDialog.Builder watermarkDialogBuilder;
    public FolderEditDialog.Builder watermarkDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_color_adjust;
    }

    @Override
    public void initListener() {
        ColorAdjustPresenter colorAdjustPresenter = new ColorAdjustPresenter();
        colorAdjustPresenter.context = this;
        presenter = colorAdjustPresenter;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        filterRecyclerView = findViewById(R.id.rv_color);
        toolbar = findViewById(R.id.toolbar);
        topPanel = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        bottomPanel = bottomBar;
        applyCheckBox = findViewById(R.id.ck_color_batch);
        tipView = findViewById(R.id.tv_tip);
        completeRoot = findViewById(R.id.complete_root);
        // Done saves the edited pages (ColorAdjustClickListener5 action 1) and hands them back.
        completeRoot.setOnClickListener(new ColorAdjustClickListener5(this, 1));
        moreButton = findViewById(R.id.more);
        // Adjust opens the pop-up of continue, retake, sort and delete below itself (ColorAdjustClickListener 0).
        adjustButton = findViewById(R.id.adjust);
        adjustButton.setOnClickListener(new ColorAdjustClickListener(this, 0));
        scrollHelper = new CustomHorizontalLayoutManager(this);
        recyclerView.setLayoutManager(scrollHelper);
        // The page shown (first laid out or swiped in) goes to ColorAdjustCallbacks.onPageSelected.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RvViewPageChangeListener(snapHelper, new ColorAdjustCallbacks(this)));
        zoomLayout = findViewById(R.id.photoview_zoom_layout);
        colorAdapter = new ColorAdjustAdapter(this, null);
        colorAdapter.presenter = (ColorAdjustPresenter) presenter; // the pages render through it
        recyclerView.setAdapter(colorAdapter);
        // "All pages": a filter picked while it is ticked goes to every page.
        applyCheckBox.setOnCheckedChangeListener((box, checked) -> handleSwitchChanged(this, checked));
        // The filter list: every filter, the AI one included (ColorAdjustRunnable2 gates it on
        // payment); a tap goes to ColorAdjustCallback, the list's item listener.
        colorList = ColorItemBean.createColorItemList(getApplicationContext(), false);
        ColorMenuAdapter filterAdapter = new ColorMenuAdapter(this, colorList, 0);
        filterAdapter.listener = new ColorAdjustCallback(this, 0);
        filterRecyclerView.setAdapter(filterAdapter);
        guidePopup = new FilterGuideDialog(this);
        // The signature panel's bar goes under the filter bar; its page list is signature_recycler_view.
        signController = new SignatureController(this, (ViewGroup) bottomBar, (ViewGroup) topPanel, new ColorAdjustCallbacks(this));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A signature picture shot and cropped (EasyShootActivity -> EasyCropActivity): it is stored as a
     * signature and handed to the signature controller; ActivityActionRunnable3 0 reports it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignCropFinishEvent(SaveEvent event) {
        showLoading();
        ThreadUtils.execute(new BackgroundTask(event.path, new ActivityActionRunnable3(this, event.fromSource, 0), signController));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        scanFiles = ScanFileListTransManager.INSTANCE.getDataList("color_filter_activity");
        copiedScanFiles = new ArrayList<>(scanFiles);
        currentPosition = intent.getIntExtra("retake_pos", 0);
        retakeFrom = intent.getStringExtra("retake_from");
        fromGuide = intent.getBooleanExtra("from_guide", false);
        isAlbumEntrance = intent.getBooleanExtra("is_from_album", false);
        mCacheTime = System.currentTimeMillis();
        type = intent.getStringExtra("type");
        documentType = intent.getStringExtra("document_type");
        cardType = intent.getIntExtra("card_type", 0);
        photoLimit = intent.getIntExtra("number_of_photos_allowed", 0);
        singlePhotoFromScan = intent.getBooleanExtra("is_single_photo_from_scan", false);
        fromActivityPath = intent.getStringExtra("from_activity_path");
        folder = (Folder) intent.getSerializableExtra("folder");
        // Every page starts selected (status reset), so Done stores each page at its place.
        new ColorStatusRunnable((ColorAdjustPresenter) presenter, scanFiles, 0).run();
        refreshItems();
        if (isValidPosition(currentPosition)) {
            recyclerView.scrollToPosition(currentPosition);
        }
        updatePageState(currentPosition);
        // The page list's "add signature" opens the screen with its signature panel open.
        fromSignature = intent.getBooleanExtra("signature", false);
        if (fromSignature) {
            signController.setEditMode(true);
            signController.setPictures(ScanList.create(scanFiles));
            signController.setCurrentIndex(currentPosition);
        }
    }

    /** The new page order from the sort screen (SortActivity.saveAndExit). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SortChangedEvent event) {
        scanFiles = ScanFileListTransManager.INSTANCE.getDataList("sort_activity");
        copiedScanFiles = new ArrayList<>(scanFiles);
        changeCount++;
        for (int i = 0; i < scanFiles.size(); i++) {
            scanFiles.get(i).setSeq(i + 1); // the stored order: seq is the 1-based place
        }
        refreshItems();
    }

    /** The page the pager shows, or the last known position while it has none. */
    public int getCurrentPosition() {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (position != RecyclerView.NO_POSITION) {
                return position;
            }
        }
        return currentPosition;
    }

    public boolean isValidPosition(int position) {
        return scanFiles != null && position >= 0 && position < scanFiles.size();
    }

    public ScanFile getCurrentFile() {
        int position = getCurrentPosition();
        return isValidPosition(position) ? scanFiles.get(position) : null;
    }

    public View getCurrentPhotoView() {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(getCurrentPosition());
        return holder instanceof ColorAdjustHolder ? ((ColorAdjustHolder) holder).adjustPhotoView : null;
    }

    public CropImageView getCurrentCropView() {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(getCurrentPosition());
        return holder instanceof ColorAdjustHolder ? ((ColorAdjustHolder) holder).photoView : null;
    }

    public boolean isSinglePhotoEdit() {
        return singlePhotoFromScan;
    }

    public boolean isFromScanFileList() {
        return "scan_file_list_activity".equals(fromActivityPath);
    }

    public HashMap<String, String> buildReportParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_id", VCodePrefs.getDialogPageId());
        map.put("sub_mode", VCodePrefs.getScanMode());
        map.put("pic_num", String.valueOf(scanFiles == null ? 0 : scanFiles.size()));
        return map;
    }

    public HashMap<String, String> getTrackParams() {
        return buildReportParams();
    }

    public HashMap<String, String> buildPageParams() {
        return buildReportParams();
    }

    /** Reports how the edit ended: "3" is a cancel. */
    public void reportEditResult(String result) {
        HashMap<String, String> map = buildReportParams();
        map.put("result", result);
        VCodeTracker.INSTANCE.reportFileWithExtras("edit_result", map);
    }

    public void reportEditFinished() {
        reportEditResult("1");
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(this, false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void refreshItems() {
        colorAdapter.setItems(scanFiles);
        colorAdapter.notifyDataSetChanged();
    }

    public void updatePageState(int position) {
        currentPosition = position;
        ScanFile file = getCurrentFile();
        if (file != null && applyCheckBox != null) {
            applyCheckBox.setEnabled(file.getColor() != 7);
        }
        if (file != null) {
            selectColorItem(file.getColor()); // the ring on the shown page's filter
        }
    }

    /** Marks the filter of that colour (the ring), as A4AdjustActivity.selectColorItem does. */
    public void selectColorItem(int color) {
        for (ColorItemBean item : colorList) {
            item.setSelect(item.getColor() == color);
        }
        filterRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void updateBatchCheckVisibility() {
        if (applyCheckBox != null) {
            applyCheckBox.setVisibility(scanFiles.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    /** Left-right paging is allowed only while editable. */
    public void setEditable(boolean editable) {
        if (scrollHelper != null) {
            scrollHelper.scrollable = editable;
        }
    }

    public void setSoftInputAdjust(boolean adjust) {
        getWindow().setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public void updateWatermarkButton(boolean added) {
        ScanFile file = getCurrentFile();
        if (file != null && tipView != null) {
            tipView.setSelected(added);
        }
    }

    public void enterFilterMode() {
        setEditable(false);
        if (filterRecyclerView != null) {
            filterRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void exitFilterMode(boolean keep) {
        setEditable(true);
        if (filterRecyclerView != null) {
            filterRecyclerView.setVisibility(View.GONE);
        }
        if (!keep) {
            refreshItems();
        }
    }

    public void hideRecognitionPanel() {
        if (textResultFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(textResultFragment).commitAllowingStateLoss();
            textResultFragment = null;
        }
    }

    public void showRetakeDialog(Activity activity) {
        startRetake(activity);
    }

    /** Goes back to the camera to take the current page again. */
    public void startRetake(Activity activity) {
        ScanFileListTransManager.INSTANCE.putDataList("scan/main", scanFiles);
        Router.with(activity).hostAndPath("scan/main").putString("type", "type_retake")
                .putInt("retake_pos", getCurrentPosition()).putString("retake_from", "from_color_adjust_activity")
                .putString("document_type", documentType).putInt("card_type", cardType)
                .putParcelable("retake", getCurrentFile()).forward();
    }

    public void runWithEraseCheck(String feature, Runnable runnable) {
        runnable.run();
    }

    public void applyColorFilter(int color) {
        ScanFile file = getCurrentFile();
        if (file != null) {
            ((ColorAdjustPresenter) presenter).applyColorFilter(color, file, getCurrentPosition(), scanFiles, batchApply, false);
        }
    }

    public void onColorChanged(int color) {
        changeCount++;
        applyColorFilter(color);
    }

    public void setAdjustBarVisibility(int visibility) {
        if (colorBar != null) {
            colorBar.setVisibility(visibility);
        }
    }

    public void selectPage(int position) {
        currentPosition = position;
        updatePageState(position);
    }

    public boolean hasListChanged() {
        return changeCount > 0 || cornerChangeCount > 0 || rotateCount > 0 || watermarkCount > 0
                || !copiedScanFiles.equals(scanFiles);
    }

    /** Hands the edited list back to the screen that opened this one. */
    public void finishWithResult() {
        ScanFileListTransManager.INSTANCE.putDataList("color_filter_activity", scanFiles);
        Intent data = new Intent();
        data.putExtra("image_has_modify", hasListChanged());
        setResult(RESULT_OK, data);
    }

    public void finishAndNavigate(Folder folder) {
        finishWithResult();
        finish();
    }

    public void openMainActivity() {
        Router.with(this).hostAndPath("app/main").forward();
        finish();
    }

    public void updateLoadState(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public void updateApplyColorStatus(int progress, int position) {
        if (colorAdapter != null && isValidPosition(position)) {
            colorAdapter.notifyItemChanged(position);
        }
    }

    public void postUiUpdate(int visibility) {
        if (bottomBar != null) {
            bottomBar.setVisibility(visibility);
        }
    }

    /** Scope chosen in the "this picture / all pictures" dialog: recognises that scope. */
    public void applyToScope(boolean all) {
        startRecognition(all);
    }

    public void setApplyToAll(boolean all) {
        startRecognition(all);
    }

    /**
     * Recognises the text of the current page, or of every page when all is true. The upload
     * runs on the main handler as the presenter's recognition task (results arrive under the tag
     * "color_filter_activity_tag").
     */
    public void startRecognition(boolean all) {
        ArrayList<ScanFile> files = new ArrayList<>();
        if (all) {
            files.addAll(scanFiles);
        } else if (getCurrentFile() != null) {
            files.add(getCurrentFile());
        }
        isCancelled = false;
        showLoading();
        MainHandler.getHandler().post(new DispatchRunnable(presenter, files, 4, "recognize"));
    }

    /** Stops the running filter/load work: the presenter drops pending results and loading ends. */
    public void cancelProcessing() {
        isCancelled = true;
        loadCancelled = true;
        ((ColorAdjustPresenter) presenter).isPending = true;
        hideLoading();
    }

    public void exitRepairMode() {
        repairType = 0;
        setEditable(true);
    }

    public void resetPagePositions() {
        recyclerView.scrollToPosition(getCurrentPosition());
    }

    public void updateThumbnailVisibility() {
        if (filterRecyclerView != null) {
            filterRecyclerView.setVisibility(isThumbnailMode ? View.GONE : View.VISIBLE);
        }
    }

    /** Ends the crop: save true keeps it (the current page is redrawn), false drops it. */
    /** The filter preview is ready: the current page is redrawn. */
    public void onPreviewReady() {
        colorAdapter.notifyItemChanged(getCurrentPosition());
    }

    /** After a filter or sticker render the current page is redrawn when it changed. */
    public void updateAfterFilter(boolean changed) {
        commitColorChanges(changed);
    }

    /**
     * Sticker editing turns the top bar's more button off; the page tools (adjust) follow the
     * second flag.
     */
    public void updateButtons(boolean stickerEditing, boolean toolsEnabled) {
        if (moreButton != null) {
            moreButton.setEnabled(!stickerEditing);
        }
        if (adjustButton != null) {
            adjustButton.setEnabled(toolsEnabled);
        }
    }

    /** The sticker menu is the tool panel under the pages. */
    public void showStickerMenu(boolean show) {
        if (toolPanel != null) {
            toolPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** The title shows the page index, e.g. "2/5". */
    public void updateTitle() {
        if (scanFiles != null) {
            setTitle((getCurrentPosition() + 1) + "/" + scanFiles.size());
        }
    }

    /** Tab 0 is the filter list; any other tab shows the adjust bar. */
    public void selectTab(int tab) {
        filterRecyclerView.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        setAdjustBarVisibility(tab == 0 ? View.GONE : View.VISIBLE);
    }

    public void commitColorChanges(boolean save) {
        if (save) {
            colorAdapter.notifyItemChanged(getCurrentPosition());
        }
        restoreNormalMode();
    }

    public void restoreNormalMode() {
        setEditable(true);
        setBottomPanelVisible(true);
    }

    public void applyCutWaterState(int hasCutWater) {
        if (tipView != null) {
            tipView.setSelected(hasCutWater == 1);
        }
    }

    public void finishRecognition() {
        hideLoading();
        hideRecognitionPanel();
    }

    public void refreshAdapterIfNeeded() {
        if (hasListChanged()) {
            colorAdapter.notifyDataSetChanged();
        }
    }

    public void setTitleBarState(boolean preview, boolean editable) {
        if (topPanel != null) {
            topPanel.setVisibility(preview ? View.VISIBLE : View.GONE);
        }
        setEditable(editable);
    }

    public void updateIndicator(int position) {
        currentPosition = position;
    }

    public void setBottomPanelVisible(boolean visible) {
        if (bottomBar != null) {
            bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stores the pages as a document (ColorFilterRunnable, then FolderSaveOrBadgeTask) at the
     * scanner's "append_index"; false skips the filter pass, as the filter error dialog's skip does.
     */
    public void saveAndExit(boolean filter) {
        ((ColorAdjustPresenter) presenter).startProgressUpload(scanFiles, getString(R.string.document_scanning), null,
                filter, getIntent().getIntExtra("append_index", -1));
    }

    public static void applyColorToAll(ColorAdjustActivity activity, boolean apply) {
        ScanFile file = activity.getCurrentFile();
        if (apply && file != null) {
            ((ColorAdjustPresenter) activity.presenter).applyColorFilter(file.getColor(), file,
                    activity.getCurrentPosition(), activity.scanFiles, true, false);
        }
    }

    public static void onColorItemSelected(ColorAdjustActivity activity, int index) {
        if (index >= 0 && index < activity.colorList.size()) {
            int color = activity.colorList.get(index).getColor();
            activity.selectColorItem(color);
            activity.onColorChanged(color);
        }
    }

    public static void finishActivityNow(ColorAdjustActivity activity) {
        activity.finish();
    }

    public static void onFinishScanner(ColorAdjustActivity activity) {
        activity.finishWithResult();
        activity.finish();
    }

    public static void onSaveConfirm(ColorAdjustActivity activity, int lastIndex) {
        activity.showLoading();
        ((ColorAdjustPresenter) activity.presenter).postTaskWithList("", activity.scanFiles);
    }

    public static void onDeleteConfirm(ColorAdjustActivity activity) {
        int position = activity.getCurrentPosition();
        if (activity.isValidPosition(position)) {
            activity.scanFiles.remove(position);
            activity.refreshItems();
        }
        if (activity.scanFiles.isEmpty()) {
            activity.finish();
        }
    }

    public static void onRetakeConfirm(ColorAdjustActivity activity) {
        activity.startRetake(activity);
    }

    public static void applyRepairMode(ColorAdjustActivity activity, int repairType) {
        activity.repairType = repairType;
        activity.colorAdapter.notifyItemChanged(activity.getCurrentPosition());
    }

    public static void handleSwitchChanged(ColorAdjustActivity activity, boolean checked) {
        activity.batchApply = checked;
    }

    /** Opens the camera to add pages after position. */
    public static void appendPictures(ColorAdjustActivity activity, int position) {
        ScanFileListTransManager.INSTANCE.putDataList("scan/main", activity.scanFiles);
        Router.with(activity).hostAndPath("scan/main").putString("type", "type_append")
                .putInt("append_index", position + 1).putString("document_type", activity.documentType)
                .putInt("number_of_photos_allowed", activity.photoLimit - activity.scanFiles.size()).forward();
    }
}
