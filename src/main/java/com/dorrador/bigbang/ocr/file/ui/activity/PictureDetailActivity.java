/*
 * Shows the scanned pages of one document as a horizontally snapping image pager and lets the user
 * crop, rotate, recolor, watermark, repair, recognize, delete and rename them. The page list
 * arrives in the launch intent and is copied into the adapter's own list; both lists must be kept
 * in step by hand. Heavy work goes to the presenter as tasks posted on the background worker
 * handler, and results come back through the PictureDetailView callbacks, which update the lists,
 * page counter and buttons. initView reads the presenter that initListener creates, and initData
 * uses the adapter and views that initView builds, so those three must run in that order. Back
 * presses close the topmost open mode first and finish the screen only when none is open.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.ui.widget.ButtonLayout;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager;
import com.dorrador.bigbang.ocr.file.ui.adapter.PictureDetailAdapter;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.controller.CropController;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.RouterAnno;

import shared.display.util.DialogHelper;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import app.image.loader.BackgroundHandler;
import app.api.banner.RecognitionNetUtils;
import app.ocr.scanner.core.common.stats.Analytics;
import com.dorrador.bigbang.ocr.common.utils.CardSizeUtils;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import strings.StringUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.ocr.module.core.file.ui.action.ColorPanelListener;
import app.ocr.module.core.file.ui.action.CropStateListener;
import app.module.base.core.file.ui.listener.DeleteCancelListener;
import app.module.base.core.file.ui.listener.DeleteConfirmListener;
import app.ocr.module.core.file.ui.action.ImageClickListener;
import app.ocr.module.core.file.ui.action.ItemRemovedListener;
import app.ocr.module.core.file.ui.action.LoadPageTask;
import app.ocr.module.core.file.ui.action.LoadingFinishTask;
import app.ocr.module.core.file.ui.action.LoadingStartTask;
import app.ocr.module.core.file.ui.action.PageChangeListener;
import app.ocr.module.core.file.ui.action.ProgressCancelListener;
import app.ocr.module.core.file.ui.action.RecognizePanelListener;
import app.ocr.module.core.file.ui.action.RecognizeResultTask;
import app.ocr.module.core.file.ui.action.RepairListener;
import app.ocr.module.core.file.ui.action.ResultCloseCallback;
import app.ocr.core.impl.file.ui.panel.RotateEndListener;
import app.ocr.core.impl.file.ui.panel.RotateUpdateListener;
import app.ocr.module.core.file.ui.action.WatermarkAddListener;
import app.ocr.module.core.file.ui.action.WatermarkCancelListener;
import app.ocr.module.core.file.ui.contract.PictureDetailView;
import com.dorrador.bigbang.ocr.file.ui.controller.BottomEditController;
import com.dorrador.bigbang.ocr.file.ui.controller.RecognizeController;
import app.ocr.module.core.file.ui.presenter.LoadFoldersTask;
import app.ocr.module.core.file.ui.presenter.PictureDetailPresenter;
import app.ocr.module.core.file.ui.presenter.ReleaseTask;
import app.ocr.module.core.file.ui.presenter.RenameFolderTask;
import app.ocr.module.core.file.ui.presenter.RepairImageTask;
import app.ocr.module.core.file.ui.presenter.SaveCropTask;
import app.ocr.module.core.file.ui.presenter.SaveRotationTask;
import app.ocr.module.core.file.ui.presenter.UpdateRecognizeTask;
import com.dorrador.bigbang.ocr.file.ui.view.RepairBottomPanel;
import app.file.share.task.FolderListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情
 */
@Deprecated
@RouterAnno(desc = "\u8be6\u60c5\u754c\u9762", path = "picture_detail_activity")
public class PictureDetailActivity extends BaseMvpActivity<PictureDetailPresenter> implements PictureDetailView,
        CompoundButton.OnCheckedChangeListener, View.OnTouchListener,
        TableSlideRecognitionResultFragment.OnResultListener, CropController.CropViewProvider {

    /**
     * Both request types end up cancelling the same network tag in cancelServerRequest; any other
     * requestType value only sets the cancel flag.
     */
    private static final String REQUEST_TYPE_TABLE = "table";
    private static final String REQUEST_TYPE_RECOGNIZE = "recognize";
    /**
     * Crop mode passed to the crop controller when cropping starts from the toolbar.
     */
    public static final int INITIAL_FLAG = 0;
    @BindView(3209)
    public RecyclerView detailRv;
    @BindView(3430)
    public ImageView ivLeftArrow;
    @BindView(3448)
    public ImageView ivRightArrow;
    @BindView(4111)
    public TextView tvWatermark;
    @BindView(4034)
    public TextView tvIndex;
    @BindView(4011)
    public TextView tvDocName;
    @BindView(4076)
    public TextView tvRetake;
    @BindView(3086)
    public LinearLayout bottomBtn;
    /**
     * Looked up by id in initView rather than bound, so it stays null until initView has run.
     */
    public LinearLayout indexLayout;
    @BindView(3745)
    public LinearLayout rootLayout;
    @BindView(3101)
    public ButtonLayout btnFinish;
    @BindView(3103)
    public ButtonLayout btnRecognizeCheckbox;
    @BindView(3972)
    public LinearLayout topBar;
    @BindView(4010)
    public TextView mTvDelete;
    @BindView(3133)
    public CheckBox ckRecognizeBatch;
    @BindView(4075)
    public View mTvRepair;
    /**
     * Toggled only through setFullscreen, which also switches the bar colors and hides or shows
     * the chrome.
     */
    public boolean isFullscreen;
    public CustomHorizontalLayoutManager layoutManager;//布局
    public PictureDetailAdapter adapter;
    public LoadingDialog progressDialog;
    public LoadingDialog loadingDialog;//加载框
    //图片工具栏中点击裁剪旋转之后出现的toolbar
    @BindView(3084)
    public ViewGroup mBottomBarContainer;
    @BindView(3388)
    public LinearLayout mIncludeMinorMenu;
    /**
     * Set by markProcessing and cleared when the recognition result is dismissed.
     */
    public boolean isProcessing;//是否在操作识别
    public BottomEditController colorPanel;
    public RecognizeController recognizePanel; // 识别功能面板控制器
    public CropController cropController;
    //当前页码，从 1 开始计数
    public int currentIndex = 1;
    public int pendingIndex = 0;
    /**
     * Cached after the first lazy load for rename checks; an empty cache is treated like a missing
     * one and loaded again.
     */
    public List<Folder> folderList;//文件夹列表
    public Folder folder;//当前的文档
    /**
     * Source list from the intent; the adapter holds a separate list with the same element
     * references, so edits to a ScanFile show in both, but inserts, removals and replacements must
     * be done on both.
     */
    public ArrayList<ScanFile> scanFiles;//图片列表
    public Context context;
    public AlertDialog deleteDialog;
    public PagerSnapHelper snapHelper;
    @BindView(3339)
    public ViewGroup mFragmentContainer;
    public TableSlideRecognitionResultFragment recognitionFragment; // 识别结果 Fragment
    /**
     * Pages shown in the recognition result fragment; scrollToPage maps an index in this list back
     * to scanFiles, and it is nulled when the result closes.
     */
    public ArrayList<ScanFile> filteredFiles;
    public RepairBottomPanel repairHelper;
    /**
     * Start of the current recognition request; logRecognizeDuration subtracts it from the current
     * time.
     */
    public long startTime;
    public LoadingDialog recognizeDialog;
    public ValueAnimator rotateAnimator;
    /**
     * Raised by cancelServerRequest so later code can ignore responses that arrive after the user
     * cancelled.
     */
    public boolean isRequestCancelled;
    /**
     * Decides which branch cancelServerRequest takes; it must be non-null when cancelling, since
     * switching on a null String throws NullPointerException.
     */
    public String requestType;

    public PictureDetailActivity() {
        new Gson();
        isFullscreen = false;
    }

    /**
     * 列表中是否有已识别出结果的图片
     */
    public static boolean hasRecognizedFile(PictureDetailActivity activity, ArrayList list) {
        // An empty list returns false at once; otherwise it returns true at the first element
        // whose recognized text is non-empty. The list must be non-null and hold only ScanFile
        // items, because each element is cast.
        if (list.size() != 0) {
            for (Object item : list) {
                if (!TextUtils.isEmpty(((ScanFile) item).getRecognize())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            scanFiles = intent.getParcelableArrayListExtra("path_data_list");
            folder = (Folder) intent.getSerializableExtra("folder");
            // The intent gives a zero-based position, stored here as a one-based page number; for
            // example position 2 gives currentIndex 3, the counter shows "3/5" for five pages, and
            // page index 2 is scrolled to and loaded.
            currentIndex = intent.getIntExtra("current_position", 0) + 1;
            intent.getStringExtra("page_id");
            // Requires a "folder" extra; a missing folder makes getName throw before the page list
            // is read.
            tvDocName.setText(folder.getName());
            if (scanFiles != null) {
                tvIndex.setText(currentIndex + "/" + scanFiles.size());
                // The adapter gets its own copy of the list, which is why later removals and
                // replacements touch both lists.
                adapter.scanFiles.clear();
                adapter.scanFiles.addAll(scanFiles);
                adapter.notifyDataSetChanged();
                detailRv.scrollToPosition(currentIndex - 1);
                loadPageAt(currentIndex - 1);
                // With a single page there is nothing to page through or pick from, so the counter
                // and the delete action are hidden.
                if (scanFiles.size() > 1) {
                    indexLayout.setVisibility(View.VISIBLE);
                } else {
                    indexLayout.setVisibility(View.GONE);
                    mTvDelete.setVisibility(View.GONE);
                }
                if (colorPanel != null) {
                    colorPanel.firstShow = false;
                }
            }
        }
    }

    @Override
    public void initListener() {
        presenter = new PictureDetailPresenter();
        presenter.context = getApplicationContext();
    }

    @Override
    public void initView() {
        context = this;
        indexLayout = (LinearLayout) findViewById(R.id.ll_index);
        // Starts with the left arrow dimmed and disabled and the right one enabled, matching a
        // view on the first page.
        setArrowState(0.25f, false, 1.0f, true);
        tvRetake.setVisibility(View.GONE);
        btnFinish.setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy; refreshPicture is the subscriber.
        EventBus.getDefault().register(this);
        snapHelper = new PagerSnapHelper();
        // The snap helper makes each fling settle on one page; getCurrentIndex and both
        // current-view getters ask it which item is snapped.
        snapHelper.attachToRecyclerView(detailRv);

        layoutManager = new CustomHorizontalLayoutManager(this);
        detailRv.setLayoutManager(layoutManager);
        // onTouch consumes touches while cropping so the pager cannot swipe under the crop view.
        detailRv.setOnTouchListener(this);
        detailRv.addOnScrollListener(new RvViewPageChangeListener(snapHelper, new PageChangeListener(this)));
        adapter = new PictureDetailAdapter(this);
        detailRv.setAdapter(adapter);
        // Adapter callbacks are wired after the adapter is created so item clicks and removals
        // reach this activity.
        adapter.itemClickListener = new ImageClickListener(this);
        // Relies on initListener having created the presenter already; otherwise the adapter gets
        // null.
        adapter.presenter = presenter;

        colorPanel = new BottomEditController(this, mBottomBarContainer, new ColorPanelListener(this), false);
        recognizePanel = new RecognizeController(this, mBottomBarContainer, new RecognizePanelListener(this));

        cropController = new CropController(this, mBottomBarContainer, new CropStateListener(this));
        cropController.init();

        adapter.detailListener = new ItemRemovedListener(this);
        // Plain loading dialog used by showLoading and showLoadingDialog, built without the cancel
        // settings the other two dialogs get.
        loadingDialog = new LoadingDialog.Builder(this).create();

        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.cancelable = true;
        builder.canceledOnTouchOutside = true;
        builder.cancelListener = new ProgressCancelListener(this);
        // Cancelable progress dialog whose cancel goes to ProgressCancelListener.
        progressDialog = builder.create();

        // Entrance type 1 and 2 pick their own page-show event; any other value, including 0,
        // falls to the third event id.
        int cardCallType = CardSizeUtils.getEntranceType();
        String eventId = "";
        if (1 == cardCallType) {
            eventId = StringUtils.getString(R.string.vcode_page_fscan_fview_pic);
        } else if (2 == cardCallType) {
            eventId = StringUtils.getString(R.string.vcode_page_farch_fview_pic);
        } else {
            eventId = StringUtils.getString(R.string.vcode_page_scanres_pic);
        }
        Analytics.instance.trackPageShow(eventId);
        LoadingDialog.Builder builder1 = new LoadingDialog.Builder(this);
        // 设置可被取消
        builder1.cancelable = true;
        builder1.setTipText(getString(R.string.recognizing));
        builder1.canceledOnTouchOutside = true;
        // Cancelling the recognizing dialog by back or outside touch aborts the running server
        // request.
        builder1.cancelListener = this::cancelServerRequest;
        recognizeDialog = builder1.create();
        if (ckRecognizeBatch != null) {
            ckRecognizeBatch.setOnCheckedChangeListener(this);
        }
        if (mTvRepair != null) {
            mTvRepair.setVisibility(View.VISIBLE);
        }
        // Created last and used without a null check in onBackPressed and onViewClicked, which
        // assumes initView has run.
        repairHelper = new RepairBottomPanel(this, mBottomBarContainer, new RepairListener(this));
    }

    /**
     * 取消正在进行的服务请求
     */
    public final void cancelServerRequest() {
        isRequestCancelled = true;
        LogUtils.log(Log.DEBUG, "cancelServerRequest on pictureDetailActivity");
        LogUtils.log(Log.DEBUG, "cancelServerRequest");
        // Both known types cancel requests under the same tag; an unknown type only leaves
        // isRequestCancelled set.
        switch (requestType) {
            case REQUEST_TYPE_TABLE:
                RecognitionNetUtils.getInstance().cancelRequests("picture_detail_activity_tag");
                break;
            case REQUEST_TYPE_RECOGNIZE:
                RecognitionNetUtils.getInstance().cancelRequests("picture_detail_activity_tag");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecognizeResult(boolean isRequestSuccess, boolean shouldDisplayResult, String total, String processed,
                                  ArrayList<ScanFile> recognizedFiles) {
        // Results may be delivered from a worker thread, so the UI update is handed to the main
        // thread.
        runOnUiThread(new RecognizeResultTask(this, isRequestSuccess, recognizedFiles, total, processed,
                shouldDisplayResult));
    }

    @Override
    public void finishOrShowResult() {
        // When a result fragment is open, its exit animation plays first and the callback
        // continues from there; otherwise the screen finishes at once.
        if (recognitionFragment != null) {
            recognitionFragment.playExitAnimation(new ResultCloseCallback(this));
        } else {
            finishWithResult();
        }
    }

    @Override
    public void onResultDismissed() {
        //表格识别流程
        isProcessing = false;
        if (recognitionFragment != null) {
            recognitionFragment.removeFrom(getSupportFragmentManager());
            recognitionFragment = null;
            filteredFiles = null;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showLoadingDialog() {
        // The tip text is hidden so a message left by showLoading(String) does not reappear on a
        // plain loading dialog.
        loadingDialog.hideTip();
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.cancel();
    }

    @Override
    public void showLoading(String message) {
        loadingDialog.showTip(message);
        loadingDialog.show();
    }

    @Override
    public void setDocName(String docName) {
        tvDocName.setText(docName);
    }

    @Override
    public void updateDocName(String newDocName) {
        // Empty names are ignored so a failed rename does not blank the title.
        if (!TextUtils.isEmpty(newDocName)) {
            tvDocName.setText(newDocName);
        }
    }

    @Override
    public void scrollToPage(int pageIndex) {
        // pageIndex 是识别结果列表中的下标，需换算为完整图片列表中的位置
        if (filteredFiles == null || pageIndex < 0 || pageIndex >= filteredFiles.size()) {
            return;
        }
        ScanFile targetFile = filteredFiles.get(pageIndex);
        // Matched by equals; for example with filteredFiles [B, D] and scanFiles [A, B, C, D],
        // pageIndex 1 gives D, realIndex 3, and the counter shows "4/4".
        int realIndex = scanFiles.indexOf(targetFile);
        // Skips the scroll when the file is missing or is already the snapped page.
        if (realIndex < 0 || realIndex >= scanFiles.size() || realIndex == getCurrentIndex()) {
            return; // 页码无效或不需要跳转
        }
        detailRv.smoothScrollToPosition(realIndex);
        currentIndex = realIndex + 1;
        tvIndex.setText(currentIndex + "/" + scanFiles.size());
        loadPageAt(currentIndex - 1);

    }

    @Override
    public void refreshScanFiles(List<ScanFile> updatedFiles) {
        if (updatedFiles == null) return;
        ArrayList<ScanFile> toUpdate = new ArrayList<>();
        // Each updated file is matched to the first local file with the same fileId and its table
        // and text results are copied in place; files without a match are ignored.
        for (ScanFile fileFromService : updatedFiles) {
            for (ScanFile fileInList : scanFiles) {
                // 通过唯一标识 fileId 匹配
                if (TextUtils.equals(fileFromService.getFileId(), fileInList.getFileId())) {
                    fileInList.setExcelResult(fileFromService.getExcelResult());
                    fileInList.setRecognize(fileFromService.getRecognize());
                    // Only files that actually changed are handed to the save task.
                    toUpdate.add(fileInList); // 收集需要更新的图片
                    break;
                }
            }
        }

        PictureDetailPresenter presenter = this.presenter;
        // Nothing is posted when no file matched.
        if (toUpdate.size() != 0) {
            presenter.updateTask = new UpdateRecognizeTask(presenter, toUpdate);
            // 主线程中转到后台执行，否则直接执行
            if (ThreadUtils.isMainThread()) {
                BackgroundHandler.getWorkerHandler().post(presenter.updateTask);
            } else {
                presenter.updateTask.run();
            }
        }
    }

    @Override
    public void markProcessing() {
        isProcessing = true;
    }

    /**
     * 恢复主界面菜单，退出裁剪视图
     */
    public final void showMainMenu() {
        // The counter is shown only when there is more than one page.
        if (scanFiles != null && scanFiles.size() > 1) {
            indexLayout.setVisibility(View.VISIBLE);
        } else {
            indexLayout.setVisibility(View.GONE);
        }
        mIncludeMinorMenu.setVisibility(View.VISIBLE);
        if (cropController != null) {
            // Clearing the showing flag makes isCropping false, which also lets the pager take
            // touches again.
            cropController.setShowing(false);
        }
        topBar.setVisibility(View.VISIBLE);
        bottomBtn.setVisibility(View.VISIBLE);
        View currentView = getCurrentImageView();
        if (null != currentView) {
            // Puts the normal image back and hides the crop view of the snapped page, reversing
            // what the crop button did.
            currentView.setVisibility(View.VISIBLE);
        }
        View currentCropView = getCurrentCropView();
        if (null != currentCropView) {
            currentCropView.setVisibility(View.GONE);
        }
    }

    public final void finishCrop(boolean isSave) {
        // Saving needs crop mode to still be active; otherwise both branches only restore the menu
        // and bars.
        if (isSave && isCropping()) {
            ArrayList<ScanFile> jpgList = new ArrayList<>();
            ArrayList cropInfoList = new ArrayList<>();
            // Results are gathered before showMainMenu, which clears the showing flag and hides
            // the crop view.
            cropController.collectCropResult(jpgList, cropInfoList);
            PictureDetailPresenter presenter = this.presenter;
            IBaseView view = presenter.view;
            if (view != null) {
                ((PictureDetailView) view).showLoadingDialog();
            }
            // 后台保存裁剪结果
            presenter.cropTask = new SaveCropTask(presenter, jpgList, cropInfoList);
            // The crop is saved on the worker thread; the loading dialog shown above covers the
            // wait.
            BackgroundHandler.getWorkerHandler().post(presenter.cropTask);
            showMainMenu();
            CardSizeUtils.restoreBars(topBar, bottomBtn);
        } else {
            showMainMenu();
            CardSizeUtils.restoreBars(topBar, bottomBtn);
        }
    }

    @Override
    public void onFileReplaced(ScanFile newScanFile) {
        // 更新适配器数据源
        if (adapter != null) {
            // Replaces the entry at the snapped position in both the activity list and the adapter
            // list, since they are separate lists.
            int position = getCurrentIndex();
            scanFiles.set(position, newScanFile);
            adapter.scanFiles.set(position, newScanFile);
            // 通知适配器数据变化
            adapter.notifyItemChanged(position);
        }
        // Runs even without an adapter, so the button always matches the new file's watermark.
        updateWatermarkButton(!TextUtils.isEmpty(newScanFile.getWatermark()));
    }

    /**
     * 删除当前页后刷新列表与页码
     */
    @Override
    public void onFileDeleted(ScanFile result) {
        int position = getCurrentIndex();
        // The activity list removes by equality, while the adapter list removes the item at the
        // snapped position.
        scanFiles.remove(result);
        PictureDetailAdapter adapter = this.adapter;
        List<ScanFile> dataList = adapter.scanFiles;
        dataList.remove(dataList.get(position));
        adapter.notifyItemRemoved(position);
        PictureDetailAdapter.DetailListener removeListener = adapter.detailListener;
        if (removeListener != null) {
            // 同步页码
            PictureDetailActivity activity = ((ItemRemovedListener) removeListener).activity;
            // Page sync after removal: if the zero-based position now equals the new size, the
            // last page was removed and the counter moves to the new last page; otherwise the page
            // after the removed one takes its number. For example, removing position 4 of 5 gives
            // size 4 and counter "4/4"; removing position 1 gives counter "2/4".
            if (activity.getCurrentIndex() == activity.scanFiles.size()) {
                activity.currentIndex = activity.scanFiles.size();
            } else {
                activity.currentIndex = activity.getCurrentIndex() + 1;
            }
            // Loads the page that now occupies the counter position.
            activity.loadPageAt(activity.currentIndex - 1);
            activity.tvIndex.setText(activity.currentIndex + "/" + activity.scanFiles.size());
        }
        // With one page left, paging and deletion are hidden.
        if (scanFiles.size() == 1) {
            mTvDelete.setVisibility(View.GONE);
            indexLayout.setVisibility(View.GONE);
        }
        // On the last page, the right arrow is disabled and the left one enabled.
        if (scanFiles.size() == currentIndex) {
            setArrowState(1.0f, true, 0.25f, false);
        }
    }

    /**
     * 当前图片更新后刷新列表与水印按钮
     */
    @Override
    public void onScanFileChanged(ScanFile updatedScanFile) {
        if (adapter != null) {
            // The file object is edited in place, so only a rebind of the snapped item is needed.
            adapter.notifyItemChanged(getCurrentIndex());
        }
        updateWatermarkButton(!TextUtils.isEmpty(updatedScanFile.getWatermark()));
    }

    /**
     * 根据当前图片是否有水印更新水印按钮
     *
     * @param isProcessed 当前图片是否有水印
     */
    public final void updateWatermarkButton(boolean isProcessed) {
        // The button offers the opposite action: clear when a watermark exists, add when it does
        // not.
        if (isProcessed) {
            // 已有水印 -> 显示“清除”按钮选项
            tvWatermark.setText(getString(R.string.clear_watermark));
            tvWatermark.setCompoundDrawablesWithIntrinsicBounds(null,
                    getDrawable(R.drawable.svg_clear_watermark), null, null);
        } else {
            // 无水印 -> 显示“添加水印”按钮选项
            tvWatermark.setText(getString(R.string.watermark));
            tvWatermark.setCompoundDrawablesWithIntrinsicBounds(null,
                    getDrawable(R.drawable.svg_edit_watermark), null, null);
        }
    }

    /**
     * The first pair sets the left arrow's alpha and enabled state, the second pair the right
     * arrow's.
     */
    public final void setArrowState(float alpha, boolean enable, float alpha1,
                                    boolean enable1) {
        ivLeftArrow.setAlpha(alpha);
        ivLeftArrow.setEnabled(enable);
        ivRightArrow.setAlpha(alpha1);
        ivRightArrow.setEnabled(enable1);
    }

    /**
     * 带上文档信息返回结果并结束界面
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        // The caller receives the folder and, when the title is non-empty, the displayed name so a
        // rename made here can be applied.
        intent.putExtra("folder", folder);
        if (!TextUtils.isEmpty(tvDocName.getText())) {
            intent.putExtra("folder_rename", tvDocName.getText());
        }
        setResult(RESULT_OK, intent);
        // Calls the superclass directly, skipping this class's onBackPressed chain, which itself
        // ends by calling this method.
        super.onBackPressed();
    }

    /**
     * 记录识别耗时
     */
    public final void logRecognizeDuration(boolean requestSuccess, String total, String auth, int totalAmount) {
        // 计算识别耗时
        long duration = System.currentTimeMillis() - startTime;
        // 识别文档时日志
        Analytics.instance.trackRecognize(requestSuccess, total, auth, String.valueOf(totalAmount),
                String.valueOf(duration));
    }

    /**
     * Whether crop mode is active.
     */
    public final boolean isCropping() {
        // False when the crop controller is not built yet.
        return cropController != null && cropController.showing;
    }

    public final void showEditMenu() {
        // Leaves the color panel and brings back the normal menus.
        mIncludeMinorMenu.setVisibility(View.VISIBLE);
        bottomBtn.setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);
        if (colorPanel != null) {
            colorPanel.setVisible(false);
        }
    }

    public final void restoreMainPanel() {
        // Leaves the recognize panel and brings back the normal menus.
        topBar.setVisibility(View.VISIBLE);
        bottomBtn.setVisibility(View.VISIBLE);
        mIncludeMinorMenu.setVisibility(View.VISIBLE);
        if (recognizePanel != null) {
            recognizePanel.setVisible(false);
        }
    }

    @Nullable
    public final ImageView getCurrentImageView() {
        // Null when no layout manager is set or no page has snapped yet; callers check for null.
        CustomHorizontalLayoutManager layoutManager = (CustomHorizontalLayoutManager) detailRv.getLayoutManager();
        if (null == layoutManager) {
            return null;
        }
        View view = snapHelper.findSnapView(layoutManager);
        if (null == view) {
            return null;
        }
        // Each page item holds both a plain image and a crop view; cropping swaps which one is
        // visible.
        return (ImageView) view.findViewById(R.id.iv_content);
    }

    @Nullable
    public final CropImageView getCurrentCropView() {
        CustomHorizontalLayoutManager layoutManager = (CustomHorizontalLayoutManager) detailRv.getLayoutManager();
        if (null == layoutManager) {
            return null;
        }
        View view = snapHelper.findSnapView(layoutManager);
        if (null == view) {
            return null;
        }
        return (CropImageView) view.findViewById(R.id.iv_photoview);
    }

    public final int getCurrentIndex() {
        // With one page the answer is always 0, without asking the layout.
        if (scanFiles != null && scanFiles.size() == 1) {
            return 0;
        }
        CustomHorizontalLayoutManager layoutManager = (CustomHorizontalLayoutManager) detailRv.getLayoutManager();
        if (null == layoutManager) {
            return 0;
        }
        View view = snapHelper.findSnapView(layoutManager);
        // Falls back to 0 when nothing is snapped, so callers index the first page in that case.
        if (null == view) {
            return 0;
        }
        // Zero-based adapter position of the snapped view.
        return layoutManager.getPosition(view);
    }

    public final void hideRecognizeBar() {
        CardSizeUtils.restoreBars(topBar, bottomBtn);
        // Reverses the bar collapse and edit views shown when the recognize panel opened.
        CardSizeUtils.exitEditViews(null, btnRecognizeCheckbox, indexLayout);
    }

    /**
     * 异步加载指定页
     */
    public void loadPageAt(int index) {
        // The index must be in range of scanFiles, since get throws otherwise; null entries are
        // skipped.
        if (scanFiles.get(index) != null) {
            BackgroundHandler.getWorkerHandler().post(new LoadPageTask(this, index));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered first so no event is delivered while the activity tears down.
        EventBus.getDefault().unregister(this);
        // Releasing the page resources is done on the worker thread with the same list the screen
        // used.
        BackgroundHandler.getWorkerHandler().post(new ReleaseTask(presenter, scanFiles));
        // Each dialog is dismissed and nulled; dismissProgressDialog checks for null because of
        // this, while showProgressDialog does not.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (folderList != null) {
            folderList.clear();
            folderList = null;
        }
        if (recognizeDialog != null) {
            recognizeDialog.dismiss();
            recognizeDialog = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showProgressDialog() {
        // Avoids calling show on a dialog that is already showing.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (null != progressDialog) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, which is where the framework restores saved fragments from
        // the bundle.
        TableSlideRecognitionResultFragment.prepareSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadingStarted() {
        // The presenter may report from a worker thread, so the dialog change is moved to the main
        // thread.
        runOnUiThread(new LoadingStartTask(this));
    }

    @Override
    public void onLoadingFinished() {
        runOnUiThread(new LoadingFinishTask(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPicture(EventMessage message) {
        message.getValue();
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void cancelRequest() {
        cancelServerRequest();
    }

    @Override
    public void onBackPressed() {
        // 1. 判定全屏模式
        if (isFullscreen) {
            setFullscreen(false);
            return;
        }
        // 2. 判定颜色编辑面板
        if (colorPanel != null && colorPanel.visible) {
            showEditMenu();
            CardSizeUtils.restoreBars(topBar, bottomBtn);
            return;
        }
        // 3. 判定识别面板
        if (recognizePanel != null && recognizePanel.visible) {
            restoreMainPanel();
            hideRecognizeBar();
            return;
        }
        // Closing the repair panel also restores the current file, dropping the repaired preview.
        if (repairHelper.panelVisible) {
            mIncludeMinorMenu.setVisibility(View.VISIBLE);
            bottomBtn.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            repairHelper.setPanelVisible(false);
            CardSizeUtils.restoreBars(topBar, bottomBtn);
            // Indexes by the snapped position, so this is the page the repair was shown on.
            presenter.restoreFile(scanFiles.get(getCurrentIndex())); // 恢复
            return;
        }
        // 4.判定裁剪
        if (isCropping()) {
            finishCrop(false);
            return;
        }
        // 5. 保存已旋转的图片
        if (!presenter.rotatedFileIds.isEmpty()) {
            PictureDetailPresenter presenter = this.presenter;
            IBaseView view = presenter.view;
            if (view != null) {
                ((PictureDetailView) view).showLoading(presenter.context.getString(R.string.saving));
            }
            BackgroundHandler.getWorkerHandler().post(new SaveRotationTask(presenter, scanFiles));
            return;
        }
        // 6. 关闭识别结果
        if (recognitionFragment != null) {
            recognitionFragment.playExitAnimation(new ResultCloseCallback(this));
            return;
        }
        // 7. 返回结果并关闭页面
        finishWithResult();
    }

    /**
     * 全屏与非全屏切换
     *
     * @param fullscreen true=全屏，false=退出全屏
     */
    public final void setFullscreen(boolean fullscreen) {
        isFullscreen = fullscreen;
        if (fullscreen) {
            // 全屏：隐藏顶部、底部栏，背景黑
            int blackColor = getColor(R.color.black);
            Window window = getWindow();
            window.setStatusBarColor(blackColor);
            window.setNavigationBarColor(blackColor);
            rootLayout.setBackgroundColor(blackColor);
            // INVISIBLE rather than GONE keeps the bars' space in the layout, so the image does
            // not move when entering fullscreen.
            topBar.setVisibility(View.INVISIBLE);
            indexLayout.setVisibility(View.INVISIBLE);
            bottomBtn.setVisibility(View.INVISIBLE);
            mIncludeMinorMenu.setVisibility(View.INVISIBLE);
        } else {
            // 退出全屏：恢复默认背景色
            int colorNormal = getColor(R.color.Primary_background);
            Window window = getWindow();
            window.setStatusBarColor(colorNormal);
            window.setNavigationBarColor(colorNormal);
            rootLayout.setBackgroundColor(colorNormal);

            // 恢复可见
            topBar.setVisibility(View.VISIBLE);
            bottomBtn.setVisibility(View.VISIBLE);
            mIncludeMinorMenu.setVisibility(View.VISIBLE);

            // Needs scanFiles to be non-null; the counter only returns for multi-page documents.
            if (scanFiles.size() > 1) {
                indexLayout.setVisibility(View.VISIBLE);
            } else {
                indexLayout.setVisibility(View.GONE);
            }
            mIncludeMinorMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示重命名弹窗
     *
     * @param folderList 已有文档列表，用于重名校验
     */
    public final void showRenameDialog(Folder folderInfo, List<Folder> folderList) {
        FolderEditDialog.Builder builder = new FolderEditDialog.Builder(context);
        builder.setTitle(context.getString(R.string.folder_rename_dialog_title))
                .setMessage(context.getString(R.string.file_rename_dialog_message))
                .setLeftButton(context.getString(R.string.cancel), v -> {
                    PluginAgent.onClick(v);
                    Analytics.instance.trackDialogClick("dialog_rename_cancel", "", false);
                    builder.cancelDialog();
                })
                .setRightButton(context.getString(R.string.conform), v -> {
                    PluginAgent.onClick(v);
                    Analytics.instance.trackDialogClick("dialog_rename_save", "", false);
                    String newName = FolderEditDialog.Builder.getEditText(builder).getText().toString();
                    // Validation order: an unchanged name just closes the dialog, illegal
                    // characters and duplicates show a toast and keep the dialog open, and only a
                    // new valid name is saved.
                    if (folderInfo.getName().equals(newName)) {
                        builder.cancelDialog();
                        return;
                    }
                    if (FolderListUtils.hasIllegalChars(newName)) {
                        ToastUtils.show(context.getString(R.string.special_char));
                        return;
                    }

                    // The duplicate check uses the folder list passed in, which onFolderListLoaded
                    // supplies on the first rename.
                    if (FolderListUtils.hasDocumentNamed(newName, FolderListUtils.toFolderFiles(folderList))) {
                        ToastUtils.show(context.getString(R.string.folder_name_already_exists));
                        return;
                    }

                    long addTime = scanFiles.get(getCurrentIndex()).getCreateTime();
                    // The name is set on the local folder at once, and the stored rename runs on
                    // the worker thread.
                    folderInfo.setName(newName);
                    PictureDetailPresenter presenter = this.presenter;
                    presenter.renameTask = new RenameFolderTask(presenter, folderInfo, newName);
                    BackgroundHandler.getWorkerHandler().post(presenter.renameTask);
                    builder.cancelDialog();
                })
                .create().show();
        Analytics.instance.trackDialogShow("rename", "other");
        // Prefilled after show so the edit field exists; an empty name leaves the field blank.
        if (!TextUtils.isEmpty(folderInfo.getName())) {
            builder.setEditInfo(folderInfo.getName());
        }
    }

    @OnClick({3095, 4011, 3413, 3430, 3448, 4076, 4007, 3997, 4061, 4111, 3098, 3745, 4075, 3103, 4080, 4010})
    public void onViewClicked(View view) {
        // Arrows are handled before the fast-click filter so quick repeated paging is not dropped.
        if (view.getId() == R.id.iv_left_arrow) {
            if (getCurrentIndex() - 1 >= 0) {
                detailRv.smoothScrollToPosition(getCurrentIndex() - 1);
                // smoothScrollToPosition is asynchronous, so getCurrentIndex still returns the old
                // position here; that old zero-based value equals the new one-based page. For
                // example, from position 3 it scrolls to 2, sets the counter to 3 and loads index
                // 2.
                currentIndex = getCurrentIndex();
                tvIndex.setText(currentIndex + "/" + scanFiles.size());
                loadPageAt(currentIndex - 1);
            }
        } else if (view.getId() == R.id.iv_right_arrow && getCurrentIndex() + 1 < scanFiles.size()) {
            detailRv.smoothScrollToPosition(getCurrentIndex() + 1);
            // Same idea for the right arrow: from position 3 it scrolls to 4, the counter becomes
            // 5 and index 4 is loaded.
            currentIndex = getCurrentIndex() + 2;
            tvIndex.setText(currentIndex + "/" + scanFiles.size());
            loadPageAt(currentIndex - 1);
        }
        // 过滤 100 毫秒内的重复点击
        if (ClickUtils.isFastClick(100L)) {
            return;
        }
        if (view.getId() == R.id.btn_back) {
            logPageAction("page_fscan_fview_pic_back", "page_farch_fview_pic_back");
            onBackPressed();
        } else if (view.getId() == R.id.btn_finish || view.getId() == R.id.iv_compare) {

        } else if (view.getId() == R.id.tv_crop_rotate) {
            logPageAction("page_fscan_fview_pic_crop", "page_farch_fview_pic_crop");
            mIncludeMinorMenu.setVisibility(View.GONE);
            // 进入裁剪模式
            if (cropController != null) {
                // The controller gets the snapped file and the initial mode before it is shown,
                // then the page's crop view replaces its image.
                cropController.setScanFile(scanFiles.get(getCurrentIndex()));
                cropController.setCropMode(INITIAL_FLAG);
                cropController.setShowing(true); // 显示裁剪 UI
            }
            indexLayout.setVisibility(View.INVISIBLE);
            View currentView = getCurrentImageView();
            if (null != currentView) {
                currentView.setVisibility(View.GONE);
            }
            View currentCropView = getCurrentCropView();
            if (null != currentCropView) {
                currentCropView.setVisibility(View.VISIBLE);// 展示裁剪视图
            }
            // Bars are collapsed after the views swap, and finishCrop restores them.
            CardSizeUtils.collapseBars(topBar, bottomBtn);
        } else if (view.getId() == R.id.tv_color) {
            logPageAction("page_fscan_fview_pic_color", "page_farch_fview_pic_color");
            if (colorPanel != null) {
                ScanFile dataFile = scanFiles.get(getCurrentIndex());
                int position = getCurrentIndex();
                // The color panel opens with the current page's color preselected.
                colorPanel.updateSelectedColor(dataFile.getColor());
            }
            mIncludeMinorMenu.setVisibility(View.GONE);
            if (colorPanel != null) colorPanel.setVisible(true);
            CardSizeUtils.collapseBars(topBar, bottomBtn);
        } else if (view.getId() == R.id.tv_recognition) {
            topBar.setVisibility(View.GONE);
            mIncludeMinorMenu.setVisibility(View.GONE);
            if (recognizePanel != null) {
                recognizePanel.setVisible(true);
            }
            // 多张显示复选框
            if (btnRecognizeCheckbox != null && scanFiles != null && scanFiles.size() > 1) {
                btnRecognizeCheckbox.setVisibility(View.VISIBLE);
            }
            CardSizeUtils.collapseBars(topBar, bottomBtn);
            CardSizeUtils.enterEditViews(null, btnRecognizeCheckbox, indexLayout);
            Analytics.instance.trackClick("recognize");
        } else if (view.getId() == R.id.tv_watermark) {
            logPageAction("page_fscan_fview_pic_water_mark", "page_farch_fview_pic_water_mark");

            ScanFile item = scanFiles.get(getCurrentIndex());
            if (item == null) return;

            // With a watermark, the click clears it at once; without one, a dialog asks for the
            // text.
            boolean hasWatermark = !TextUtils.isEmpty(item.getWatermark());

            // --- 分支 1: 已经有水印，执行清除 ---
            if (hasWatermark) {
                updateWatermarkButton(false);
                // The button flips before the presenter saves, so the UI shows the cleared state
                // immediately.
                presenter.setWatermark("", scanFiles.get(getCurrentIndex()));

            }
            // --- 分支 2: 没有水印，执行添加逻辑 ---
            else {
                FolderEditDialog.Builder builder = new FolderEditDialog.Builder(this);
                String dialogTitle = getString(R.string.watermark_dialog_title);
                String leftBtnText = getString(R.string.cancel);
                String rightBtnText = getString(R.string.add);

                builder.setTitle(dialogTitle)
                        .setMessageVisibility(View.GONE)
                        .setLeftButton(leftBtnText, new WatermarkCancelListener(this, builder))
                        .setRightButton(rightBtnText, new WatermarkAddListener(this, builder))
                        .create().show();
                Analytics.instance.trackDialogExposure("add_watermk", false);
                if (TextUtils.isEmpty(item.getWatermark())) {
                    // Prefills the field with the default watermark text.
                    builder.setEditInfo(getString(R.string.default_watermark_text));
                } else {
                    builder.setSelectLocation(item.getWatermark(), item.getWatermark().length());
                }
            }


        } else if (view.getId() == R.id.iv_edit_recognize_close) {
            restoreMainPanel();
            hideRecognizeBar();
        } else if (R.id.tv_doc_name == view.getId()) {
            // A double-click guard so two taps do not open two rename dialogs or start two loads.
            if (ClickUtils.isDoubleClick()) {
                return;
            }
            logPageAction("page_fscan_fview_pic_rename", "page_farch_fview_pic_rename");

            // The folder list is loaded once on the presenter's handler; onFolderListLoaded stores
            // it and opens the dialog, and later taps reuse the cached list.
            if (folderList == null || folderList.size() == 0) {
                //查询全量文档列表
                PictureDetailPresenter presenter = this.presenter;
                LoadFoldersTask task = new LoadFoldersTask(presenter);
                presenter.loadFoldersTask = task;
                presenter.handler.post(task);
            } else {
                showRenameDialog(folder, folderList);
            }
        } else if (view.getId() == R.id.root_layout ||
                view.getId() == R.id.ll_index || view.getId() == R.id.toolbar || view.getId() == R.id.list_data_layout) {
            // Tapping the background or chrome only leaves fullscreen; it does nothing otherwise.
            if (isFullscreen) setFullscreen(false);
        } else if (view.getId() == R.id.tv_repair) {
            mIncludeMinorMenu.setVisibility(View.GONE);
            repairHelper.setPanelVisible(true);
            CardSizeUtils.collapseBars(topBar, bottomBtn);
            // Repair runs on the worker thread for the snapped page; back press restores the file
            // if the panel is closed without saving.
            BackgroundHandler.getWorkerHandler().post(new RepairImageTask(presenter, scanFiles.get(getCurrentIndex())));
        } else if (view.getId() == R.id.btn_recognize_checkbox) {
            // Toggling the checkbox fires onCheckedChanged, which logs the batch choice.
            ckRecognizeBatch.setChecked(!ckRecognizeBatch.isChecked());
        } else if (R.id.tv_rotate == view.getId()) {
            ImageView currentView = getCurrentImageView();
            if (null != currentView) {
                // A rotation still running is ended first so the angle read next is its final
                // value.
                if (rotateAnimator != null && rotateAnimator.isRunning()) {
                    rotateAnimator.end();
                }
                int viewWidth = currentView.getWidth();
                int viewHeight = currentView.getHeight();
                LogUtils.log(Log.DEBUG, "viewRotate: viewWidth=" + viewWidth + ", viewHeight=" + viewHeight);
                float rotation = currentView.getRotation();
                int targetWidth;
                int targetHeight;
                // An even number of quarter turns keeps the adapter's width and height, an odd
                // number swaps them; for example rotation 90 gives 1 and swaps, rotation 180 gives
                // 2 and keeps them.
                if (rotation / 90 % 2 == 0) {
                    targetWidth = adapter.viewWidth;
                    targetHeight = adapter.viewHeight;
                } else {
                    targetWidth = adapter.viewHeight;
                    targetHeight = adapter.viewWidth;
                }
                LogUtils.log(Log.DEBUG, "viewRotate: rotation=" + rotation + ", targetWidth=" + targetWidth
                        + ", targetHeight=" + targetHeight);
                String action = "rotate_anticlockwise";
                // 0 到 1 的进度动画
                rotateAnimator = ValueAnimator.ofFloat(0, 1);
                rotateAnimator.addUpdateListener(new RotateUpdateListener(viewWidth, targetWidth,
                        viewHeight, targetHeight, currentView, action, rotation));
                // A 100 ms linear progress from 0 to 1 drives the update listener, which moves the
                // view from its current size and angle to the target.
                rotateAnimator.setDuration(100);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.addListener(new RotateEndListener(scanFiles.get(getCurrentIndex()), action));
                rotateAnimator.start();
                ScanFile item = scanFiles.get(getCurrentIndex());
                // 记录已旋转的图片，返回时保存
                presenter.rotatedFileIds.add(item.getFileId());
            }
            Analytics.instance.trackClick("left_rotation");
        } else if (view.getId() == R.id.tv_delete) {
            // The confirm dialog is built once and reused, and show is skipped while it is already
            // visible.
            if (deleteDialog == null) {
                deleteDialog = DialogHelper.createConfirmDialog(PictureDetailActivity.this,
                        getString(R.string.color_delete_dialog_msg),
                        getString(R.string.cancel),
                        getString(R.string.sure), 1, DeleteCancelListener.INSTANCE,
                        new DeleteConfirmListener(this));
            }
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PluginAgent.onCheckedChanged(this, buttonView, isChecked);
        if (buttonView.getId() == R.id.ck_recognize_batch) {
            // Checked means all pages are recognized, unchecked only the current one.
            Analytics.instance.trackClick(isChecked ? "rec_all_pic" : "rec_this_pic");
        }
    }

    /**
     * 页面事件打点
     * 1、页面拍摄  2、页面入库
     */
    public final void logPageAction(String docScene, String archScene) {
        // Only entrance types 1 and 2 are logged; any other type logs nothing.
        int imageSourceType = CardSizeUtils.getEntranceType();
        if (1 == imageSourceType) {
            Analytics.instance.trackPageAction(docScene);
        } else if (2 == imageSourceType) {
            Analytics.instance.trackPageAction(archScene);
        }
    }

    @Override
    public void onFolderListLoaded(List<Folder> result) {
        // Cached so the next rename tap opens the dialog without loading again.
        folderList = result;
        showRenameDialog(folder, result);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consuming the touch while cropping stops the pager from swiping pages under the crop
        // view.
        if (isCropping()) {
            return true;
        }
        return false;
    }
}
