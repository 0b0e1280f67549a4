/*
 * Shows the scanned pages as a horizontal pager, one snapped page at a time, with arrows, a page
 * index and an optional trailing "add" tile, and lets the user crop, rotate, retake, append or
 * delete pages before finishing. Pages arrive through ScanFileListTransManager in initData,
 * onNewIntent and the SortChangedEvent handler. scanFiles is the list bound to the adapter,
 * displayList is a cloned copy handed to ColorFilterPresenter background tasks, and backupList is
 * a cloned snapshot that lives only while crop mode is open. Entering crop mode snapshots the
 * list; finishing it either sends the changed pages to the presenter or restores the snapshot.
 * initData reads adapter, recyclerView and indexText from initView and the presenter created in
 * initListener, so those must run first.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.UiActionRunnable;
import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import net.jalvovia.NetworkRepository;
import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorFilterPresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorStatusRunnable2;
import com.dorrador.bigbang.ocr.file.ui.view.AdjustPopupWindow;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoviewZoomFrameLayout;
import com.dorrador.bigbang.ocr.file.utils.PhotoZoomController;
import com.dorrador.bigbang.ocr.file.views.AdjustPhotoView;
import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.animation.PulseAnimator;
import org.greenrobot.eventbus.EventBus;
import app.settings.MultiTargetHandler;
import app.fileview.SelectView;
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.FileContentsManager;
import handler.MainHandler;
import app.ui2.TipDialog;
import app.ui2.LoadingDialogBuilder;
import app.log2.Logger;
import presenter.BasePresenter;
import payment.PayService;
import app.scanutil.ScanUtils;
import events.SaveEvent;
import app.event.SortChangedEvent;
import app.tasks.DialogUtils;
import app.app.tasks.SwitchRunnable;
import app.resource.ThemeManager;
import app.thread.ThreadManager;
import app.thread.ThreadManagerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through the router path "word_transfrom_activity". Its presenter is
 * ColorFilterPresenter, and it also acts as that presenter's SelectView for showLoading and
 * hideLoading. The checked-change callback is a no-op.
 */
@RouterAnno(desc = "转Word编辑页", path = "word_transfrom_activity")
public class WordTransformActivity extends BaseMvpActivity<ColorFilterPresenter> implements View.OnClickListener, SelectView, CompoundButton.OnCheckedChangeListener {

    /**
     * Fallback position when there is no layout manager or snapped child, and the default
     * "retake_pos" in initData.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Read from the "folder" serializable extra in initData.
     */
    public Folder folder;
    public ImageView leftArrow, rightArrow;
    // 底部右侧编辑按钮
    public View editButton;
    public View completeRoot;
    public View backButton;
    public View adjustButton;
    /** The before/after compare button, shown again when a compare ends; this layout has none yet (null). */
    public View compareView;
    public TextView indexText;

    public CustomHorizontalLayoutManager layoutManager;
    public ColorAdjustAdapter adapter;
    public PhotoviewZoomFrameLayout zoomLayout;
    public RecyclerView recyclerView;
    public PagerSnapHelper snapHelper;
    /**
     * scanFiles feeds the adapter and is the list that edits change. displayList holds clones for
     * presenter tasks, so those tasks never touch the adapter's objects. backupList is non-null
     * only between entering crop mode and backupFiles(false, ...).
     */
    public ArrayList<ScanFile> scanFiles, displayList, backupList;

    public String actionType;
    /**
     * Crop and adjust panel hosted in bottomBarContainer. Its currentIndex is kept equal to the
     * snapped page whenever crop mode opens.
     */
    public ColorAdjustCropController editPanel;
    /**
     * Page the pager is told to show. It starts at retakePos, is moved by onNewIntent, and is
     * clamped in the sort handler.
     */
    public int currentPosition = 0;
    /**
     * Index of the page being retaken. initData defaults it to 0 and onNewIntent defaults it to
     * -1, so -1 there means "no retake".
     */
    public int retakePos;
    /**
     * Slot after which new pages were appended; -1 means no append is pending.
     */
    public int appendIndex = -1;
    /**
     * Highest position passed to updateArrows so far. The right arrow gets the highlighted
     * background only while the next page lies beyond it.
     */
    public int maxVisitedPosition = 0;
    public TextView cropRotateButton;
    public String documentType;
    public int cardType;
    public boolean singleShoot;
    public boolean fromAlbum;
    public TipDialog loadingDialog;
    public boolean snackBarInitialized;
    public ImageView currentPhotoView;
    public CropImageView currentCropView;
    public ViewGroup bottomBarContainer;
    public ViewGroup bottomBtnContainer;
    public LinearLayout indexContainer;
    public ViewGroup fragmentContainer;
    /**
     * Cap from "number_of_photos_allowed" (default 100). Together with photoLimit it decides
     * whether the add tile is shown.
     */
    public int maxPhotoCount;
    /**
     * Hard page cap. appendPictures sends photoLimit minus the current count as the allowance, and
     * onNewIntent drops the add tile once it is reached.
     */
    public final int photoLimit = 200;
    /**
     * Set by enterCropMode and cleared by exitCropMode. finishCropMode only looks for crop or
     * rotate changes while it is true.
     */
    public boolean cropEdited = false; // 裁剪视图是否已展开
    public boolean cropMode = false; // 是否处于裁剪模式
    public ViewGroup topBar;
    /**
     * Turned off while crop mode is open so pinch zoom does not fight the crop handles, and turned
     * back on in exitCropMode.
     */
    public final PhotoZoomController photoZoomController = new PhotoZoomController();
    /**
     * Filled once in initData with clones of the incoming pages and dropped in onDestroy.
     */
    public ArrayList<ScanFile> originalScanFiles = new ArrayList<>();// 原始数据副本

    public String fromActivityPath;// 来源页面路径
    public boolean largerPicture;

    public AlertDialog backDialog;

    public View singleEditButton;

    public int pendingIndex = -1;
    public AlertDialog alertDialog;
    public AlertDialog tipDialog;
    public boolean singlePhotoFromScan = false;
    public ValueAnimator valueAnimator;
    public AdjustPopupWindow adjustPopupWindow;
    /**
     * Set by confirmRephoto and confirmRepeat right after they post the presenter's list task. The
     * Runnable routes to the scan screen with the current list.
     */
    public Runnable pendingAction;
    /**
     * Reset on every onResume. reportLeaveEvent measures stay time from it unless
     * DrawUtils.cacheTime is non-zero.
     */
    public long startTime;
    /**
     * Copied from DrawUtils.retryCount in initData, but only while DrawUtils.cacheTime is
     * non-zero.
     */
    public int cacheCount;
    /**
     * The instance given to the RecyclerView scroll listener in initView. Other callbacks receive
     * their own WordTransformActivityListener instances.
     */
    public final WordTransformActivityListener pageChangeListener = new WordTransformActivityListener(this);

    /**
     * With more than one page, only the current page is removed. When one page (or none) is left,
     * deleting clears everything: a ClearDataEvent with clearData set is posted and the screen
     * closes instead of showing an empty pager.
     */
    public static void confirmDelete(WordTransformActivity activity) {
        VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_del_define");
        ArrayList<ScanFile> files = activity.scanFiles;
        if (files != null && files.size() > 1) {
            ColorFilterPresenter filterPresenter = (ColorFilterPresenter) activity.presenter;
            ScanFile currentScanFile = activity.getCurrentScanFile();
            if (currentScanFile != null) {
                // Removes the current page from the adapter and scanFiles.
                MainHandler.getInstance().post(new com.dorrador.bigbang.ocr.file.ui.presenter.WordTransformRunnable(filterPresenter, 3));
            }
        } else {
            ClearDataEvent clearDataEvent = new ClearDataEvent();
            clearDataEvent.setClearData(true);
            EventBus.getDefault().post(clearDataEvent);
            activity.superFinish();
        }
    }

    /**
     * For a single-page edit, finishes with result code 400 so the caller handles the retake.
     * Otherwise it builds the list without the current page, shows loading, and posts a presenter
     * task (mode 2) over that list. It then records the navigation that retakes the page. For
     * example, with pages A, B and C and B current, the task gets [A, C] and retake_pos is 1.
     */
    public static void confirmRephoto(final WordTransformActivity activity) {
        VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_confirm_rephoto_define");
        if (activity.isSingleEdit()) {
            activity.setResult(400);
            activity.superFinish();
        } else {
            final ScanFile currentScanFile = activity.getCurrentScanFile();
            if (currentScanFile != null) {
                ArrayList<ScanFile> remainingFiles = new ArrayList<>();
                for (ScanFile file : activity.scanFiles) {
                    // Pages are compared by reference, so only the exact current object is left
                    // out, even if another page equals it.
                    if (file != currentScanFile) {
                        remainingFiles.add(file);
                    }
                }
                ColorFilterPresenter filterPresenter = (ColorFilterPresenter) activity.presenter;
                // 显示处理提示
                IBaseView view = filterPresenter.view;
                if (view != null) {
                    ((SelectView) view).showLoading();
                }
                filterPresenter.pendingTask = new ColorStatusRunnable2(filterPresenter, remainingFiles, 2);
                MainHandler.getInstance().post(filterPresenter.pendingTask);
                // Taken from scanFiles, which still holds the page, so the camera can put the new
                // shot back into the same slot.
                final int retakePosition = activity.scanFiles.indexOf(currentScanFile);
                activity.pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        // Back to the camera to take this page again.
                        ScanFileListTransManager.INSTANCE.putDataList("scan/main", activity.scanFiles);
                        // The full list, including the page being retaken, is stored under
                        // "scan/main" before routing, so the scan screen receives every page.
                        Router.with(activity).hostAndPath("scan/main").putString("type", "type_retake")
                                .putInt("retake_pos", retakePosition).putString("document_type", activity.documentType)
                                .putParcelable("retake", currentScanFile).forward();
                    }
                };
            }
        }
    }

    /**
     * Opens the scan screen to add pages after position (append_index is position + 1), handing it
     * the current list; the page count allowed is what is left of photoLimit.
     */
    public static void appendPictures(WordTransformActivity activity, int position) {
        ScanFileListTransManager.INSTANCE.putDataList("scan/main", activity.scanFiles);
        // For example, with 37 pages and position 2, append_index is 3 and 163 more pages are
        // allowed.
        Router.with(activity).hostAndPath("scan/main").putString("type", "type_append")
                .putInt("append_index", position + 1).putString("document_type", activity.documentType)
                .putInt("number_of_photos_allowed", activity.photoLimit - activity.scanFiles.size()).forward();
    }

    /**
     * Same sequence as the retake path, but the presenter task (mode 2) runs over the whole list.
     * The stored action appends after position once it runs. UploadHelper.cacheDirPath and the
     * experiment photo type are set to fixed values before anything else.
     */
    public static void confirmRepeat(final WordTransformActivity activity, final int position) {
        UploadHelper.cacheDirPath = "1";
        VCodePrefs.setExpPhotoType("4");
        ColorFilterPresenter filterPresenter = (ColorFilterPresenter) activity.presenter;
        ArrayList<ScanFile> files = activity.scanFiles;
        IBaseView view = filterPresenter.view;
        if (view != null) {
            ((SelectView) view).showLoading();
        }
        filterPresenter.pendingTask = new ColorStatusRunnable2(filterPresenter, files, 2);
        MainHandler.getInstance().post(filterPresenter.pendingTask);
        activity.pendingAction = new Runnable() {
            @Override
            public void run() {
                appendPictures(activity, position);
            }
        };
    }

    /**
     * Applies the value only when it is VISIBLE, INVISIBLE or GONE; any other value leaves every
     * view unchanged. Each view passed must be non-null.
     */
    public static void setViewsVisibility(int visibility, View... views) {
        if (visibility == View.VISIBLE ||
                visibility == View.INVISIBLE ||
                visibility == View.GONE) {
            for (View view : views) {
                view.setVisibility(visibility);
            }
        } else {
            String tag = Logger.TAG;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_word_transform;
    }

    @Override
    public final void initData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // The key matches this screen's router path, which is where senders store the list
            // before routing here.
            ArrayList<ScanFile> dataList = ScanFileListTransManager.INSTANCE.getDataList("word_transfrom_activity");
            scanFiles = dataList;
            if (dataList != null) {
                // Nulls are skipped while cloning, so displayList can be shorter than scanFiles
                // when the incoming list has null slots.
                ArrayList<ScanFile> clonedFiles = new ArrayList<>();
                for (ScanFile file : dataList) {
                    if (file != null) {
                        clonedFiles.add(file.clone());
                    }
                }
                dataList = clonedFiles;
            }
            displayList = dataList;
            actionType = intent.getStringExtra("type");
            documentType = intent.getStringExtra("document_type");
            // In retake mode the presenter only processes the single retaken page, but every
            // existing page id is put into both retakeIds and appliedFileIds.
            if ("type_retake".equals(actionType)) {
                ScanFile retakeFile = intent.getParcelableExtra("retake");
                ArrayList<ScanFile> retakeList = new ArrayList<>();
                retakeList.add(retakeFile);
                displayList = retakeList;
                // 标记所有文件为重拍
                for (ScanFile file : scanFiles) {
                    if (file != null) {
                        ((ColorFilterPresenter) presenter).retakeIds.add(file.getFileId());
                    }
                    if (file != null) {
                        ((ColorFilterPresenter) presenter).appliedFileIds.add(file.getFileId());
                    }
                }
            }

            cardType = intent.getIntExtra("card_type", -1);
            singleShoot = intent.getBooleanExtra("is_single_shoot", false);
            fromAlbum = intent.getBooleanExtra("is_from_album", false);
            retakePos = intent.getIntExtra("retake_pos", DEFAULT_INDEX);
            appendIndex = intent.getIntExtra("append_index", -1);
            intent.getIntExtra("append_index", -1);
            maxPhotoCount = intent.getIntExtra("number_of_photos_allowed", 100);
            folder = (Folder) intent.getSerializableExtra("folder");
            fromActivityPath = intent.getStringExtra("from_activity_path");
            largerPicture = intent.getBooleanExtra("larger_picture", false);
            singlePhotoFromScan = intent.getBooleanExtra("is_single_photo_from_scan", false);
            intent.getIntExtra("crop_pic_t", 0);
            // The per-page tool button is hidden for a single photo from the scan, and the hint
            // shows for every source except the scan list.
            adapter.hideToolButton = this.singlePhotoFromScan;
            adapter.showHint = !this.isFromScanList();
            adapter.setItems(scanFiles);
            // Called after setItems so the add tile lands after the real pages.
            appendAddItem();
            currentPosition = retakePos;
            updatePosition(retakePos);
            recyclerView.scrollToPosition(retakePos);
            scanFiles.size();
            BasePresenter basePresenter = (ColorFilterPresenter) presenter;
            ArrayList<ScanFile> files = scanFiles;
            if (files != null) {
                ArrayList<ScanFile> copies = new ArrayList<>();
                for (ScanFile file : files) {
                    if (file == null) {
                        continue;
                    }
                    copies.add(file.clone());
                }
                // originalScanFiles is reached through the presenter's view, so it is only filled
                // while that view is attached.
                IBaseView view = basePresenter.view;
                if (view != null) {
                    ((WordTransformActivity) view).originalScanFiles.addAll(copies);
                }
            }
            // Must be read before the DrawUtils counters are reset below, or it would always see
            // zeros.
            cacheCount = DrawUtils.cacheTime == 0L ? cacheCount : DrawUtils.retryCount;
            if (!isFromScanList()) {
                ColorFilterPresenter filterPresenter = (ColorFilterPresenter) presenter;
                ConcurrentHashMap taskMap = ThreadManager.threads;
                ThreadManager threadManager = ThreadManagerHolder.threadManager;
                ColorStatusRunnable2 task = new ColorStatusRunnable2(filterPresenter, displayList, 0);
                ThreadManager.execute(task);
            } else {
                ColorFilterPresenter filterPresenter = (ColorFilterPresenter) presenter;
                ConcurrentHashMap taskMap = ThreadManager.threads;
                ThreadManager threadManager = ThreadManagerHolder.threadManager;
                ColorStatusRunnable2 task = new ColorStatusRunnable2(filterPresenter, displayList, 1);
                ThreadManager.execute(task);
            }
        }

        if (largerPicture) {
            indexText.setVisibility(View.GONE);
        }

        refreshButtons();
        // The DrawUtils counters are cleared here so the next screen starts with fresh values.
        DrawUtils.cacheTime = 0L;
        DrawUtils.retryCount = 0;
        runOnUiThread(new WordTransformRunnable(this, 2));
    }

    @Override
    public final void initListener() {
        // initData and initView both cast and read presenter, so it has to be created here before
        // they run.
        presenter = new ColorFilterPresenter();
        getApplicationContext();
    }

    /**
     * From the scan list neither bar is touched. Otherwise a single-page edit shows only the
     * single edit button, and every other case shows the full bottom bar.
     */
    public final void refreshButtons() {
        if (!isFromScanList()) {
            if (isSingleEdit()) {
                setViewsVisibility(View.VISIBLE, singleEditButton);
                setViewsVisibility(View.GONE, bottomBtnContainer);
            } else {
                setViewsVisibility(View.VISIBLE, bottomBtnContainer);
                setViewsVisibility(View.GONE, singleEditButton);
            }
        }
        isSingleEdit();
        ArrayList<ScanFile> files = scanFiles;
        if (files != null) {
            files.size();
        }
    }

    /**
     * On entry (isEnter), snapshots clones of scanFiles into backupList. On exit with isRestore,
     * puts the snapshot back into scanFiles and the adapter, but only when hasChanges reports a
     * difference. Every exit clears backupList. For example, cancelling after rotating page 2
     * restores its old angle; cancelling with no edits keeps the same list object.
     */
    public final void backupFiles(boolean isEnter, boolean isRestore) {
        // 备份数据
        if (isEnter) {
            ArrayList<ScanFile> list = scanFiles;
            if (list != null) {
                ArrayList<ScanFile> copies = new ArrayList<>();
                for (ScanFile file : list) {
                    if (file != null) {
                        copies.add(file.clone());
                    }
                }
                list = copies;
            }
            backupList = list;
        } else {
            if (backupList != null) {
                if (isRestore && hasChanges()) {
                    scanFiles = backupList;
                    adapter.setItems(scanFiles);
                }
                backupList = null;
            }
        }
    }

    /**
     * Undoes enterCropMode: re-enables zoom and shows the bars. The index row comes back only
     * outside the scan-list flow. Crop views are swapped back for photo views, and the add tile is
     * re-added because opening crop mode removed it.
     */
    public final void exitCropMode() {
        cropMode = false;
        photoZoomController.setActive(true);
        cropEdited = false;
        topBar.setVisibility(View.VISIBLE);
        bottomBtnContainer.setVisibility(View.VISIBLE);
        if (!isFromScanList()) {
            indexContainer.setVisibility(View.VISIBLE);
        }
        if (editPanel != null) {
            editPanel.setCropVisible(false);
        }

        View currentCropView = getCurrentCropView();
        ImageView currentPhotoView = getCurrentPhotoView();

        if (currentCropView != null) {
            currentCropView.setVisibility(View.GONE);
        }
        if (currentPhotoView != null) {
            currentPhotoView.setVisibility(View.VISIBLE);
        }
        refreshPhotoViews();
        appendAddItem();
    }

    /**
     * Runs a crop session to the end. On confirm with edits, it compares each page against the
     * snapshot at the same index, which requires equal sizes. A changed crop string clears the
     * recognition and table results and queues the page for cropping. A net angle change that is
     * not a multiple of 360 queues it for rotation. For example, 0 to 360 is not a rotation, while
     * 0 to -90 gives -90 % 360 = -90 and is one. A page can land in both lists.
     */
    public final void finishCropMode(boolean confirm) {
        if (confirm && cropEdited) {
            ArrayList<ScanFile> scanFiles = this.scanFiles;
            if (scanFiles != null && backupList != null && scanFiles.size() == backupList.size()) {
                ArrayList<ScanFile> cutList = new ArrayList<>();
                ArrayList<ScanFile> rotateList = new ArrayList<>();
                for (int i = 0; i < scanFiles.size() && i < backupList.size(); i++) {
                    ScanFile newFile = scanFiles.get(i);
                    ScanFile oldFile = backupList.get(i);
                    String newCoordinates = newFile.getCropCoords();
                    String oldCoordinates = oldFile.getCropCoords();
                    if (!TextUtils.equals(newCoordinates, oldCoordinates)) {
                        newFile.setRecognize("");
                        newFile.setExcelResult("");
                        cutList.add(newFile);
                    }
                    if ((newFile.getAngle() - oldFile.getAngle()) % 360 != 0) {
                        rotateList.add(newFile);
                    }
                }
                BasePresenter filterPresenter = (ColorFilterPresenter) presenter;
                if (!rotateList.isEmpty() || !cutList.isEmpty()) {
                    IBaseView view = filterPresenter.view;
                    if (view != null) {
                        ((SelectView) view).showLoading();
                    }
                    // A single presenter task (code 22) handles both lists, and it is posted only
                    // when at least one list is non-empty.
                    MainHandler.getInstance().post(new SwitchRunnable(filterPresenter, rotateList, 22, cutList));
                }
            }
        }
        // Confirming keeps the edits (no restore); cancelling restores the snapshot if anything
        // changed. Either way backupList is cleared before the views are reset.
        backupFiles(false, !confirm);
        exitCropMode();
        app.common2.AppUtils2.slideInPair(topBar, bottomBtnContainer);
    }

    /**
     * Restores normal page display after crop mode. The index row shows only with more than one
     * page, and scrolling is allowed again. For each page, findViewByPosition returns only views
     * that are currently laid out, so off-screen pages are skipped and rebind later.
     */
    public final void refreshPhotoViews() {
        if (scanFiles == null) {
            return;
        }

        if (scanFiles.size() > 1) {
            indexContainer.setVisibility(View.VISIBLE);
        } else {
            indexContainer.setVisibility(View.GONE);
        }
        layoutManager.scrollable = true;

        for (int i = 0; i < scanFiles.size(); i++) {
            ImageView deleteButton = null;
            LinearLayoutManager layoutManager = (CustomHorizontalLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View itemView = layoutManager.findViewByPosition(i);
                if (itemView != null) {
                    PhotoViewWithDeleteBtn photoView = itemView.findViewById(R.id.iv_content);
                    if (photoView != null) {
                        deleteButton = photoView.getDeleteBtn();
                    }
                }
            }

            CropImageView cropView = null;
            LinearLayoutManager layoutManager2 = (CustomHorizontalLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager2 != null) {
                View itemView2 = layoutManager2.findViewByPosition(i);
                if (itemView2 != null) {
                    cropView = itemView2.findViewById(R.id.iv_photoview);
                }
            }

            AdjustPhotoView adjustPhotoView = null;
            LinearLayoutManager layoutManager3 = (CustomHorizontalLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager3 != null) {
                View itemView3 = layoutManager3.findViewByPosition(i);
                if (itemView3 != null) {
                    PhotoViewWithDeleteBtn photoView2 = itemView3.findViewById(R.id.iv_content);
                    if (photoView2 != null) {
                        adjustPhotoView = photoView2.getPhotoView();
                    }
                }
            }

            // The crop view is always hidden. The delete button is hidden in single-edit and
            // scan-list modes, and is invisible rather than visible while cropMode is still set.
            ViewUtils2.setVisibility(View.GONE, cropView);
            if (!isSingleEdit() && !isFromScanList()) {
                ViewUtils2.setVisibility(cropMode ? View.INVISIBLE : View.VISIBLE, deleteButton);
            } else {
                ViewUtils2.setVisibility(View.INVISIBLE, deleteButton);
            }
            ViewUtils2.setVisibility(View.VISIBLE, adjustPhotoView);
        }
    }

    /**
     * Returns the photo view inside the snapped item. With no snapped child it falls back to the
     * view that enterCropMode cached.
     */
    public final ImageView getCurrentPhotoView() {
        CustomHorizontalLayoutManager layoutManager = (CustomHorizontalLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }

        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView != null) {
            PhotoViewWithDeleteBtn photoView = snapView.findViewById(R.id.iv_content);
            if (photoView != null) {
                return photoView.getPhotoView();
            }
            return null;
        } else {
            return currentPhotoView;
        }
    }

    /** The colour filter of the current page (-1 without a page). */
    public final int getSelectedFilter() {
        ScanFile file = getCurrentScanFile();
        return file != null ? file.getColor() : -1;
    }

    /**
     * Same lookup as getCurrentPhotoView, but for the crop view. It falls back to the cached
     * currentCropView.
     */
    public final CropImageView getCurrentCropView() {
        CustomHorizontalLayoutManager layoutManager = (CustomHorizontalLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }

        View currentView = snapHelper.findSnapView(layoutManager);
        if (currentView != null) {
            return currentView.findViewById(R.id.iv_photoview);
        } else {
            return currentCropView;
        }
    }

    /**
     * Returns null for the add tile. For example, with three pages the tile sits at position 3,
     * which fails the size check.
     */
    public final ScanFile getCurrentScanFile() {
        if (scanFiles == null) return null;
        int position = getCurrentPosition();
        return (position >= 0 && position < scanFiles.size()) ? scanFiles.get(position) : null;
    }

    /**
     * Returns the adapter position of the snapped child, which may be the add tile, or
     * DEFAULT_INDEX when nothing is snapped.
     */
    public final int getCurrentPosition() {
        CustomHorizontalLayoutManager layoutManager = (CustomHorizontalLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return DEFAULT_INDEX;
        } else {
            boolean scrollable = layoutManager.scrollable;
            // 临时允许滚动，以便找到当前吸附的子项
            layoutManager.scrollable = true;
            View view = snapHelper.findSnapView(layoutManager);
            if (view != null) {
                layoutManager.scrollable = scrollable;
                return layoutManager.getPosition(view);
            } else {
                return DEFAULT_INDEX;
            }
        }
    }

    /**
     * True only when the caller passed "scan_file_list_activity" as from_activity_path. Much of
     * the UI (index row, add tile, delete buttons, back dialog) branches on this.
     */
    public final boolean isFromScanList() {
        return "scan_file_list_activity".equals(fromActivityPath);
    }

    /**
     * Reports a change when either list is null, the sizes differ, or any pair at the same index
     * differs under equalsIgnoreBitmap. For example, the same pages with one new crop string count
     * as changed, while bitmap-only differences do not.
     */
    public final boolean hasChanges() {
        boolean isEquals;
        if (scanFiles == null || backupList == null || scanFiles.size() != backupList.size()) {
            isEquals = false;
        } else {
            isEquals = true;
            for (int i = 0, n = scanFiles.size(); i < n; i++) {
                ScanFile newFile = scanFiles.get(i);
                ScanFile oldFile = backupList.get(i);
                if (!newFile.equalsIgnoreBitmap(oldFile)) {
                    isEquals = false;
                    break;
                }
            }
        }
        return !isEquals;
    }

    /**
     * Single edit requires one of the two single-photo flags plus exactly one page. scanFiles must
     * be non-null when either flag is set.
     */
    public final boolean isSingleEdit() {
        if (singleShoot || singlePhotoFromScan) {
            return scanFiles.size() == 1;
        }
        return false;
    }

    /**
     * Opens crop mode in the pager. Outside the scan list every laid-out page shows its crop view;
     * from the scan list only the current page does, and scrolling is locked. Photo views and
     * delete buttons are hidden. The current views are cached for the getters' fallback, and the
     * adapter is rebound.
     */
    public final void enterCropMode() {
        cropEdited = true;
        if (isFromScanList()) {
            indexContainer.setVisibility(View.GONE);
        } else if (scanFiles != null && scanFiles.size() > 1) {
            indexContainer.setVisibility(View.VISIBLE);
        } else {
            indexContainer.setVisibility(View.GONE);
        }

        if (scanFiles != null) {
            int currentPosition = getCurrentPosition();
            for (int i = 0; i < scanFiles.size(); i++) {
                ImageView imageView = null;
                LinearLayoutManager layoutManager = (CustomHorizontalLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    View view = layoutManager.findViewByPosition(i);
                    if (view != null) {
                        PhotoViewWithDeleteBtn photoView = view.findViewById(R.id.iv_content);
                        if (photoView != null) {
                            imageView = photoView.getPhotoView();
                        }
                    }
                }

                View croppedImage = null;
                LinearLayoutManager layoutManager2 = (CustomHorizontalLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager2 != null) {
                    View itemView = layoutManager2.findViewByPosition(i);
                    if (itemView != null) {
                        croppedImage = (CropImageView) itemView.findViewById(R.id.iv_photoview);
                    }
                }

                if (croppedImage != null) {
                    if (!isFromScanList()) {
                        croppedImage.setVisibility(View.VISIBLE);
                    } else if (currentPosition == i) {
                        croppedImage.setVisibility(View.VISIBLE);
                    } else {
                        croppedImage.setVisibility(View.GONE);
                    }
                }

                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }

                ImageView deleteButton = null;
                LinearLayoutManager layoutManager3 = (CustomHorizontalLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager3 != null) {
                    View itemView = layoutManager3.findViewByPosition(i);
                    if (itemView != null) {
                        PhotoViewWithDeleteBtn photoView = itemView.findViewById(R.id.iv_content);
                        if (photoView != null) {
                            deleteButton = photoView.getDeleteBtn();
                        }
                    }
                }

                ViewUtils2.setVisibility(View.GONE, deleteButton);
            }
            currentPhotoView = getCurrentPhotoView();
            currentCropView = getCurrentCropView();
            if (isFromScanList()) {
                layoutManager.scrollable = false;
            } else {
                layoutManager.scrollable = true;
            }
            editPanel.currentIndex = currentPosition;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A disabled arrow is dimmed to 0.25 alpha and stops taking clicks.
     */
    public final void setArrowsEnabled(boolean leftEnabled, boolean rightEnabled) {
        // 左箭头
        leftArrow.setAlpha(leftEnabled ? 1.0f : 0.25f);
        leftArrow.setEnabled(leftEnabled);
        // 右箭头
        rightArrow.setAlpha(rightEnabled ? 1.0f : 0.25f);
        rightArrow.setEnabled(rightEnabled);
    }

    /**
     * Never used in scan-list or single-edit mode. The tile is added at most once, and only while
     * the page count is below both photoLimit and maxPhotoCount. For example, with maxPhotoCount
     * 100 and 100 pages, no tile is added.
     */
    public final void appendAddItem() {
        if (isFromScanList() || (isSingleEdit())) {
            return;
        }
        // 尝试添加添加按钮
        if (adapter != null && scanFiles != null) {
            if (!adapter.hasAddButton() && (scanFiles.size() < photoLimit && scanFiles.size() < maxPhotoCount)) {
                adapter.appendAddButton();
                updateArrows(getCurrentPosition());
            }
        }
    }

    /**
     * In single edit the index row is only made transparent. Otherwise the arrows are bounded by
     * the adapter count, which includes the add tile, and the right arrow is highlighted when the
     * next slot is a real page not visited yet. The shown number is clamped: with 3 pages,
     * position 3 (the tile) shows 3 and position -1 shows 1.
     */
    public final void updateArrows(int position) {
        if (isSingleEdit()) {
            indexContainer.setAlpha(0.0f);
        } else {
            int nextIndex = position + 1;
            boolean prevArrowEnabled = (position - 1) >= 0;
            boolean nextArrowEnabled = nextIndex < adapter.getItemCount();
            setArrowsEnabled(prevArrowEnabled, nextArrowEnabled);

            if (maxVisitedPosition < position) {
                maxVisitedPosition = position;
            }
            boolean shouldActivateButton = nextArrowEnabled && nextIndex > maxVisitedPosition && isValidPosition(nextIndex);
            if (shouldActivateButton) {
                rightArrow.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back));
            } else {
                rightArrow.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_bottom_back));
            }

            int data = scanFiles.size();
            final int displayIndex;
            if (position < 0) {
                displayIndex = 1;
            } else if (position >= data) {
                displayIndex = data;
            } else {
                displayIndex = position + 1;
            }

            indexText.post(new UiActionRunnable(displayIndex, data, 8, this));
        }

    }

    /**
     * A real page gets full alpha and an active crop/rotate button. The add tile dims both and
     * removes the click listener, and if a crop panel is showing in crop mode, the crop is
     * cancelled.
     */
    public final void updatePosition(int position) {
        updateArrows(position);
        if (isValidPosition(position)) {
            indexText.setAlpha(1.0f);
            cropRotateButton.setAlpha(1.0f);
            cropRotateButton.setOnClickListener(this);
        } else {
            indexText.setAlpha(0.45f);
            cropRotateButton.setAlpha(0.25f);
            cropRotateButton.setOnClickListener(null);
            if (cropMode) {
                if (editPanel != null && editPanel.isShowing) {
                    finishCropMode(false);
                }
            }
        }
    }

    /**
     * Stay time counts from DrawUtils.cacheTime when it is set, otherwise from startTime. For
     * example, startTime 1000, now 6000 and cacheTime 0 report "5000". cacheTime is then cleared
     * so the next report does not reuse it.
     */
    public final void reportLeaveEvent() {
        if ("type_retake".equals(actionType)) {
            VCodeTracker.INSTANCE.reportRephotoBack();
        }
        long exitTime = System.currentTimeMillis();
        long cacheTime = DrawUtils.cacheTime;
        String stayTimeMs = String.valueOf(exitTime - (cacheTime == 0L ? startTime : cacheTime));
        String imageCount = String.valueOf(scanFiles.size());
        VCodeTracker.INSTANCE.reportExitPicNum(imageCount, stayTimeMs);
        DrawUtils.cacheTime = 0L;
    }

    /**
     * True only for indexes of real pages, never for the add tile.
     */
    public final boolean isValidPosition(int position) {
        ArrayList<ScanFile> files = scanFiles;
        return files != null && position >= 0 && position < files.size();
    }

    @Override
    public final void hideLoading() {
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Binds the views and sets up the snapped horizontal pager and its adapter, plus the crop
     * panel with index 3. The left arrow starts disabled because the pager opens at the first
     * item. The adapter gets its own listener instances, separate from the field used by the
     * scroll listener.
     */
    @Override
    public final void initView() {
        zoomLayout = findViewById(R.id.photoview_zoom_layout);
        recyclerView = findViewById(R.id.recycler_view);
        backButton = findViewById(R.id.btn_back);
        indexText = findViewById(R.id.tv_index);
        topBar = findViewById(R.id.top_bar);
        indexContainer = findViewById(R.id.include_index);
        cropRotateButton = findViewById(R.id.tv_crop_rotate);
        editButton = findViewById(R.id.tv_bottom_bar_edit);
        completeRoot = findViewById(R.id.complete_root);
        leftArrow = findViewById(R.id.iv_left_arrow);
        rightArrow = findViewById(R.id.iv_right_arrow);
        singleEditButton = findViewById(R.id.tv_single_edit);
        bottomBtnContainer = findViewById(R.id.bottom_btn);
        setArrowsEnabled(false, true);
        bottomBarContainer = findViewById(R.id.bottom_bar_container);
        fragmentContainer = findViewById(R.id.fragment_container);
        adjustButton = findViewById(R.id.adjust);
        adjustButton.setOnClickListener(new WordTransformClickListener2(this, 1));
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        layoutManager = new CustomHorizontalLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.requestLayout();
        adapter = new ColorAdjustAdapter(getApplicationContext(), new ActivityCallbacks(this));
        recyclerView.setAdapter(adapter);
        adapter.presenterCallback = new WordTransformActivityListener(this);
        adapter.secondaryPresenter = (ColorFilterPresenter) presenter;
        recyclerView.addOnScrollListener(new RvViewPageChangeListener(snapHelper, pageChangeListener));
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        singleEditButton.setOnClickListener(this);
        loadingDialog = new LoadingDialogBuilder(this).build();
        adapter.selectionListener = new WordTransformActivityListener(this);
        editPanel = new ColorAdjustCropController(this, this, bottomBarContainer,
                new WordTransformActivityListener(this), 3);
        findViewById(R.id.top_button_area).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_left_title)).setText("");
    }

    /**
     * Created on the first onResume that sees the guide flag set to 1, and stopped in onPause.
     */
    public PulseAnimator guideOverlay = null;

    /**
     * Handles an album pick (request 100): the first picked photo is decoded and re-saved at
     * quality 100 as temp_org.jpg in the temp folder. Its path is pointed at that copy before
     * routing to the crop screen as an album import. Other picked photos pass through unchanged,
     * and a failed decode just hides loading.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 100 && resultCode == RESULT_OK) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (photos != null && photos.size() > 0) {
                showLoading();
                Bitmap bitmap = BitmapUtils.decodeBitmapFile(photos.get(0).path);
                if (bitmap != null) {
                    String tempSimpleDir = FileContentsManager.getInstance().getTempSimpleDir();
                    AppUtils2.createDirectory(tempSimpleDir);
                    BitmapUtils.saveBitmapWithQuality(bitmap, 100, tempSimpleDir + "/temp_org.jpg", true);
                    BitmapUtils.recycleBitmap(bitmap);
                    photos.get(0).path = ScanUtils.concat(tempSimpleDir, "/temp_org.jpg");
                    hideLoading();
                    Router.with(this).hostAndPath("scan/crop").putString("from", "album_import")
                            .putParcelableArrayList("keyOfEasyPhotosResult", photos).forward();
                } else {
                    hideLoading();
                }
            }
        }
    }

    /**
     * Checks run in order: close an open fragment, then cancel crop mode, then leave a single edit
     * directly, then the scan-list flow, and last the generic confirm dialog. In the scan-list
     * flow a confirm dialog appears only if some page id was applied.
     */
    @Override
    public final void onBackPressed() {
        if (ViewUtils2.hasChildren(fragmentContainer)) {
            Fragment openFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (openFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(openFragment).commitNow();
            } else {
                fragmentContainer.removeAllViews();
            }
            adjustButton.setVisibility(View.VISIBLE);
        } else if (cropMode) {
            if (editPanel != null && editPanel.isShowing) {
                finishCropMode(false);
            }
        } else if (isSingleEdit()) {
            // 单张模式返回
            reportLeaveEvent();
            EventBus.getDefault().post(new ClearDataEvent());
            // super.finish() is called directly after posting ClearDataEvent, with no result set.
            super.finish();
        } else if (isFromScanList()) {
            if (!((ColorFilterPresenter) presenter).appliedFileIds.isEmpty()) {
                String msg = getString(com.dorrador.bigbang.ocr.resource.R.string.crop_back_dialog_msg);
                String cancelText = getString(com.dorrador.bigbang.ocr.resource.R.string.cancel);
                String okText = getString(com.dorrador.bigbang.ocr.resource.R.string.conform);
                ClickDispatcher clickListener = new ClickDispatcher(4);
                WordTransformClickListener listener = new WordTransformClickListener(this, 1);
                DialogUtils.showSimpleDialog(this, msg, okText, cancelText, listener, clickListener);
            } else {
                super.onBackPressed();
            }
        } else if (isFromScanList()) {
            reportLeaveEvent();
            EventBus.getDefault().post(new ClearDataEvent());
            if (isSingleEdit()) {
                setResult(200);
            }
            super.finish();
        } else {
            // The dialog is built once and reused, so its message reflects the page count at the
            // first back press.
            if (backDialog == null) {
                String editMsg;
                if (scanFiles != null && scanFiles.size() > 1) {
                    editMsg = getString(com.dorrador.bigbang.ocr.resource.R.string.more_edit_back_dialog_msg);
                } else if (isSingleEdit()) {
                    editMsg = getString(com.dorrador.bigbang.ocr.resource.R.string.single_edit_back_dialog_msg);
                } else {
                    editMsg = getString(com.dorrador.bigbang.ocr.resource.R.string.edit_back_dialog_msg);
                }
                String cancelText = getString(com.dorrador.bigbang.ocr.resource.R.string.cancel);
                String okText = getString(com.dorrador.bigbang.ocr.resource.R.string.conform);
                WordTransformClickListener positiveListener = new WordTransformClickListener(this, 2);
                WordTransformClickListener2 negativeListener = new WordTransformClickListener2(this, 0);
                backDialog = DialogUtils.showSimpleDialog(this, editMsg, okText, cancelText, negativeListener, positiveListener);
            }

            if (!backDialog.isShowing()) {
                backDialog.show();
            }
            VCodeTracker.INSTANCE.reportRenameSelf("back", "other");
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * Arrow taps scroll before the fast-click guard, so page flips are never throttled. The other
     * buttons are ignored within 500 ms of a previous click. Crop/rotate works only on a real
     * page: it removes the add tile, snapshots the list, and opens the panel at the current index.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_left_arrow == id) {
            // 上一页
            arrowClicked = true;
            VCodeTracker.INSTANCE.reportFileWithExtras("click_flipover", buildReportParams());
            int prevPos = getCurrentPosition() - 1;
            if (prevPos >= 0) {
                // Moving back always leaves a next page, so the right arrow returns to full alpha.
                rightArrow.setAlpha(1.0f);
                recyclerView.smoothScrollToPosition(prevPos);
            }
        } else if (R.id.iv_right_arrow == id) {
            // 下一页
            arrowClicked = true;
            VCodeTracker.INSTANCE.reportFileWithExtras("click_flipover", buildReportParams());
            int nextPos = getCurrentPosition() + 1;
            if (nextPos < adapter.getItemCount()) {
                recyclerView.smoothScrollToPosition(nextPos);
            }
        }

        if (ClickUtils2.isFastClick(500L)) {
            return;
        }
        if (id == R.id.tv_bottom_bar_edit || id == R.id.tv_single_edit) {
            VCodeTracker.INSTANCE.reportFileWithExtras("recpro_finish", buildReportParams());
            PayService payService = ServiceManager.get(PayService.class);
            // The finish step runs through PayService.checkModule with module 12 and the runnable
            // passed to it.
            payService.checkModule(this, 12, new WordTransformRunnable(this, 1), true);
        } else if (id == R.id.btn_back) {
            VCodeTracker.INSTANCE.reportFileWithExtras("recpro_back", buildReportParams());
            onBackPressed();
        }
        if (!isValidPosition(getCurrentPosition())) {
            return;
        }
        if (R.id.tv_crop_rotate == id) {
            VCodeTracker.INSTANCE.reportFileWithExtras("recpro_prune", buildReportParams());
            if (adapter != null && scanFiles != null) {
                if (adapter.hasAddButton()) {
                    adapter.removeAddButton();
                    updateArrows(getCurrentPosition());
                }
            }
            // The snapshot must be taken before crop mode changes anything, so finishCropMode can
            // compare against it or restore it.
            backupFiles(true, false);
            cropMode = true;
            photoZoomController.setActive(false);
            if (editPanel != null) {
                int currentPosition = getCurrentPosition();
                editPanel.setScanFiles(scanFiles);
                editPanel.currentIndex = currentPosition;
                editPanel.setCropVisible(true);
                updateArrows(currentPosition);
            }
            enterCropMode();
            app.common2.AppUtils2.slideOutPair(topBar, bottomBtnContainer);
        }
    }

    /**
     * The isRegistered check stops a second register call for the same activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters from EventBus, posts the presenter's teardown task (mode 0), dismisses the
     * dialogs, cancels the animator, clears Glide's memory cache and empties two NetworkRepository
     * maps.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ColorFilterPresenter filterPresenter = (ColorFilterPresenter) presenter;
        MainHandler.getInstance().post(new com.dorrador.bigbang.ocr.file.ui.presenter.WordTransformRunnable(filterPresenter, 0));
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
            loadingDialog = null;
        }
        AppCompatDialog alert = alertDialog;
        if (alert != null) {
            alert.dismiss();
            alertDialog = null;
        }
        ValueAnimator animator = valueAnimator;
        if (animator != null) {
            animator.cancel();
            valueAnimator = null;
        }
        if (originalScanFiles != null) {
            originalScanFiles = null;
        }
        AppCompatDialog backDlg = backDialog;
        if (backDlg != null) {
            backDlg.dismiss();
            backDialog = null;
        }
        Glide.get(this).clearMemory();
        NetworkRepository repository = NetworkRepository.getInstance();
        ((HashMap) repository.pendingCalls).clear();
        ((HashMap) repository.responseCache).clear();
    }

    /**
     * Reloads the reordered list stored under "sort_activity" and clones it into displayList, then
     * rebinds and refreshes. If currentPosition is greater than the new size, the arrows are
     * computed for 0. An empty result closes the screen after posting ClearDataEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SortChangedEvent event) {
        ArrayList<ScanFile> dataList = ScanFileListTransManager.INSTANCE.getDataList("sort_activity");
        scanFiles = dataList;
        if (dataList != null) {
            ArrayList<ScanFile> clonedFiles = new ArrayList<>();
            for (ScanFile file : dataList) {
                if (file != null) {
                    clonedFiles.add(file.clone());
                }
            }
            dataList = clonedFiles;
        }
        displayList = dataList;
        if (adapter != null) {
            adapter.setItems(scanFiles);
        }
        refreshButtons();
        updateArrows(currentPosition <= scanFiles.size() ? currentPosition : 0);
        if (scanFiles.size() == 0) {
            EventBus.getDefault().post(new ClearDataEvent());
            super.finish();
        }
    }

    /**
     * Reloads the list for a reused instance. Outside the scan list, clones go to a mode 0
     * presenter task; from the scan list, the new position is current_position + 1. A retake jumps
     * to its slot and updates the id sets. An append moves to appendIndex + 1 when that index is
     * valid, otherwise to appendIndex; for example, appendIndex 3 with 6 pages lands on 4.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        scanFiles = ScanFileListTransManager.INSTANCE.getDataList("word_transfrom_activity");
        // Defaults to -1 here, unlike initData, so a missing extra skips the retake branch.
        retakePos = intent.getIntExtra("retake_pos", -1);
        appendIndex = intent.getIntExtra("append_index", -1);
        if (!isFromScanList()) {
            ArrayList<ScanFile> list = scanFiles;
            if (list != null) {
                ArrayList<ScanFile> clonedFiles = new ArrayList<>();
                for (ScanFile file : list) {
                    if (file != null) {
                        clonedFiles.add(file.clone());
                    }
                }
                list = clonedFiles;
            }
            displayList = list;
            ColorFilterPresenter filterPresenter = (ColorFilterPresenter) presenter;
            ConcurrentHashMap taskMap = ThreadManager.threads;
            ThreadManager threadManager = ThreadManagerHolder.threadManager;
            ColorStatusRunnable2 task = new ColorStatusRunnable2(filterPresenter, list, 0);
            ThreadManager.execute(task);
        } else {
            currentPosition = intent.getIntExtra("current_position", 0) + 1;
        }
        ScanFile retakeFile = intent.getParcelableExtra("retake");
        ArrayList<ScanFile> files = scanFiles;
        if (files != null && files.size() > 0) {
            int position = retakePos;
            if (position != -1 && position < scanFiles.size()) {
                currentPosition = retakePos;
                ScanFile file = scanFiles.get(currentPosition);
                if (isFromScanList()) {
                    if (file != null) {
                        ((ColorFilterPresenter) presenter).retakeIds.add(file.getFileId());
                    }
                    if (file != null) {
                        ((ColorFilterPresenter) presenter).appliedFileIds.add(file.getFileId());
                    }
                    // displayList is not reloaded in the scan-list path, so it still holds the
                    // previous pages. The id of the page that used to be at retakePos is removed
                    // from appliedFileIds, which undoes the add just made when both ids match.
                    if (retakePos < displayList.size()) {
                        ScanFile originalFile = displayList.get(retakePos);
                        if (originalFile != null) {
                            HashSet appliedIds = ((ColorFilterPresenter) presenter).appliedFileIds;
                            if (appliedIds.contains(originalFile.getFileId())) {
                                appliedIds.remove(originalFile.getFileId());
                            }
                        }
                    }
                }
            }
        }
        if (appendIndex != -1) {
            ScanFile firstFile = scanFiles.get(0);
            int nextIndex = appendIndex + 1;
            if (AppUtils2.isValidIndex(nextIndex, scanFiles)) {
                currentPosition = nextIndex;
            } else {
                currentPosition = appendIndex;
            }
            ArrayList<ScanFile> list = scanFiles;
            if (list != null && list.size() > 1) {
                setViewsVisibility(View.VISIBLE, indexContainer);
            }
        }
        adapter.setItems(scanFiles);
        if (!isFromScanList()) {
            if (adapter != null && adapter.hasAddButton()) {
                ArrayList<ScanFile> list = scanFiles;
                // The add tile is dropped once the list reaches photoLimit, so no more pages can
                // be appended.
                if (list != null && list.size() >= photoLimit) {
                    adapter.removeAddButton();
                }
            }
        }
        updatePosition(currentPosition);
        recyclerView.scrollToPosition(currentPosition);
        scanFiles.size();
    }

    /**
     * Stops the guide pulse so it does not keep running while the screen is hidden.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (guideOverlay != null) {
            guideOverlay.stopPulse(editButton);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the flag written in onSaveInstanceState under the same key.
        snackBarInitialized = savedInstanceState.getBoolean("is_init_snack_bar");
    }

    /**
     * Restarts the stay-time clock and reports page entry with the scan mode, page count (0
     * without a list) and shot mode. The guide pulse starts only when the stored value is exactly
     * 1; it defaults to -1 when absent.
     */
    @Override
    public final void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        MultiTargetHandler.sInstance.getBoolean("single_photo_select", true);
        HashMap extras = new HashMap<>();
        extras.put("sub_mode", VCodePrefs.getScanMode());
        extras.put("pic_num", String.valueOf(scanFiles != null ? scanFiles.size() : 0));
        extras.put("shot_mode", VCodePrefs.getPhotoSourceString());
        VCodeTracker.INSTANCE.reportPageEnterWithExtras(AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_recpro), extras);
        extras.clear();
        int decodeInt = ((MMKV) MultiTargetHandler.sInstance.target).decodeInt("user_guide_edit_done", -1);
        if (decodeInt == 1) {
            if (guideOverlay == null) {
                guideOverlay = new PulseAnimator();
            }
            guideOverlay.startPulse(editButton);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Written before the super call, under the key onRestoreInstanceState reads.
        outState.putBoolean("is_init_snack_bar", snackBarInitialized);
        super.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignCropFinishEvent(SaveEvent event) {
        if (event != null) {
            String tag = Logger.TAG;
            AppUtils2.deleteFileByPath(event.path);
        }
    }

    @Override
    public final void showLoading() {
        // Goes through runOnUiThread so presenter tasks on background threads can call it.
        runOnUiThread(new WordTransformRunnable(this, 0));
    }

    /**
     * Set to true by either arrow tap.
     */
    public boolean arrowClicked = false;

    /**
     * The map is created once and reused, so a pic_id put by an earlier call stays when the
     * current joined id string is empty.
     */
    public final HashMap buildReportParams() {
        if (reportParams == null) {
            reportParams = new HashMap<>();
        }
        MultiTargetHandler.sInstance.getBoolean("single_photo_select", true);

        reportParams.put("shot_mode", VCodePrefs.getPhotoSourceString());
        String imageIds = ScanUtils.joinImageIds(scanFiles);
        if (!TextUtils.isEmpty(imageIds)) {
            reportParams.put("pic_id", imageIds);
        }
        return reportParams;
    }

    public HashMap reportParams;

    /**
     * Lets the static helpers above call the superclass finish on a given activity.
     */
    private void superFinish() {
        super.finish();
    }

}
