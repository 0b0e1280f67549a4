/*
 * Shows the outcome of an old-photo repair in an ImageCompareView and lets the user toggle a
 * colorized version, share or save it, retake, and finish. initData picks the pages from one of
 * two places: a background LoadFolderFilesTask whose list comes back through showScanFiles, or a
 * list handed over through ScanFileListTransManager; each time currentScanFile is chosen, it is
 * passed to presenter.postScanFile. The presenter's callbacks, the click handlers and the touch
 * handler all work on shared state: scanFiles, currentPosition, currentScanFile, colorEnabled,
 * colorRepairSuccess and the page's repair flag. initData reads views that initListener finds, so
 * initListener must run first. Leaving through the complete button posts a SaveScanTask and clears
 * shouldSaveOnDestroy; other exits either clear it in onBackPressed or let onDestroy call
 * saveAndExit(false).
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.bean.ScanCompleteEvent;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.ui.widget.TextButton;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.FreeCountView;
import com.dorrador.bigbang.ocr.file.views.ImageCompareView;
import com.dorrador.bigbang.ocr.share.dialog.ShareAppPicRepairDialog;
import com.dorrador.bigbang.ocr.common.ui.views.ShareImageView;
import com.dorrador.bigbang.ocr.share.dialog.SharePicDialog;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import app.report.EventReporter;
import app.report.VcodePrefs;
import app.storage.KeyValueStore;
import app.thread.HeavyworkThreadHolder;
import app.ui.dialog2.LoadingProgressDialog;
import app.common.BitmapUtil;
import app.common.ClickThrottle;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.scan.file.business.ScanFileUtils;
import app.file.api.FilePaths;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import app.file.ui.listener.InitBitmapStatusRunnable;
import app.file.ui.listener.OldPicCancelClick;
import app.file.ui.listener.OldPicClickListener;
import app.file.ui.listener.OldPicDismissRunnable;
import app.file.ui.listener.OldPicResultClickListener;
import app.file.ui.listener.OldPicResultDeleteSubscriber;
import app.file.ui.listener.OldPicResultFinishAction;
import app.file.ui.listener.OldPicResultPathRunnable;
import app.file.ui.listener.OldPicRetakeClickListener;
import app.file.ui.listener.RecognizeCancelListener;
import app.file.ui.listener.ShowOldPicLoadingRunnable;
import app.scan.task.LoadFolderFilesTask;
import app.scan.task.RepairPhotoTask;
import app.scan.task.SaveScanTask;
import app.scan.task.ScanFilePresenter2;
import app.scan.callback.ImagePreviewView;
import app.raltevel.api.DocumentImageProcessor;
import app.permission.PermissionUtils;
import app.resource.ThemeManager;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;

/**
 * Result screen for an old-photo repair. It opens in one of two ways: with a "folder" extra, where
 * the files load in the background, or without one, where the files are handed over through
 * ScanFileListTransManager under this route's path.
 */
@RouterAnno(path = "old_pic_result_activity", desc = "老照片修复结果界面")
public class OldPicResultActivity extends BaseMvpActivity<ScanFilePresenter2> implements View.OnClickListener,
        ImagePreviewView,
        View.OnTouchListener, PermissionCallbacks {
    /**
     * Fallback index that onNewIntent uses when "retake_pos" points past the end of scanFiles.
     */
    public static final int INITIAL_INDEX = 0;
    public static final int DEFAULT_COMPLETE_ID = 0;

    /**
     * Log tag passed to every LogUtils.log call in this screen.
     */
    public final String TAG = this.getClass().getSimpleName();

    public View finishButton;

    public ImageButton compareButton;
    public View backButton;
    public View retakeButton;
    public View saveButton;
    public View shareButton;
    public View recommendButton;
    public View mTipsArea;
    public ImageView finishImageView;
    public TextView mCompleteButton;
    public LinearLayout mSelectAllLayout;
    public TextButton selectButton;
    public TextView mDocNameView;

    /**
     * Index into scanFiles of the page on screen. It comes from "current_position" on the folder
     * path, is forced to 0 on the hand-over path, and is taken from "retake_pos" in onNewIntent;
     * getIndex reports it to the presenter.
     */
    public int currentPosition;
    public Folder folder;
    public ImageCompareView compareView;
    public TextView colorButton;

    /**
     * The page whose images fill compareView. Paths, repair flags, reports and the share dialogs
     * all read it, and it stays null until a list is present.
     */
    public ScanFile currentScanFile;
    /**
     * Pages in display order, either replaced by the hand-over list or filled by
     * onScanFilesLoaded. onDestroy sets it to null, and saveAndExit and onScanFilesLoaded both
     * check for that.
     */
    public ArrayList<ScanFile> scanFiles = new ArrayList<>();
    /**
     * Read from "pic_type" with a default of 0; sent as a string with every button report and
     * passed to both share dialogs.
     */
    public int picType;
    public SharePicDialog sharePicDialog;
    public ShareAppPicRepairDialog repairShareDialog;
    /**
     * Read from the "type" extra; the value "type_add" makes onFolderCreated simply finish instead
     * of routing to the file list.
     */
    public String type;
    /**
     * True while the colorized image is shown. push_color toggles it, and requestColorRepair
     * clears it when offline; it decides whether sharing uses tempPhotoPath or cropPath, and which
     * background the color button gets.
     */
    public boolean colorEnabled = false;
    /**
     * Outcome of the last color repair; when true and the colorized file still exists, turning
     * color on reuses that file instead of posting a new RepairPhotoTask.
     */
    public boolean colorRepairSuccess;
    /**
     * Set at the start of requestColorRepair; both the offline branch and onColorRepaired subtract
     * it from the current time to report how long the request took.
     */
    public long colorRepairStartTime;
    public LoadingDialog loadingDialog;
    public AlertDialog retakeDialog;

    /**
     * "1" or "0" strings sent with every reportOldDataValid call. The visible flag follows
     * updateColorSettingVisibility; the clicked flag is set to "1" on the first push_color click
     * and nothing in this class resets it.
     */
    public String colorVisibleFlag = "0";
    public String colorClickedFlag = "0";

    /**
     * Set in initData from whether a "folder" extra was present; isFromModify and isEditable both
     * return it, and onBackPressed uses it to pick which confirm dialog to show.
     */
    public boolean fromFolder;     //标识是否从文件夹里面过来的
    /**
     * The button whose click was stopped by the storage permission request; onPermissionsGranted
     * replays onClick with it once request 888 grants both storage permissions.
     */
    public View pendingPermissionView = null;

    //标识是否修改过
    public boolean hasEdited = false;

    //标识进入页面的时候是哪个界面
    public String fromActivityPath;
    //文档类型
    public String documentType;


    /**
     * Read from "append_index" with -1 when absent, re-read in onNewIntent, and passed unchanged
     * into SaveScanTask.
     */
    public int appendIndex = -1;

    //原始图片的状态
    public int originalRepairFlag;

    /**
     * Cleared by onBackPressed and by the complete click, so onDestroy runs saveAndExit(false)
     * only for exits that went through neither of these.
     */
    public boolean shouldSaveOnDestroy = true;  //Activity销毁时是否需要保存并退出

    /**
     * Stamped in each onResume; the complete click reports the time since then as the file-create
     * duration.
     */
    public long resumeTime;
    /**
     * Stamped in initListener; the back, finish and complete reports send the milliseconds elapsed
     * since it.
     */
    public long startTime;

    //修复后的照片缓存
    public Bitmap tempBitmap;
    /** The free-use count bar; refreshed when the pay service counts a repair. */
    public FreeCountView freeCountView;
    /** The pay service's last module-usage answer. */
    public boolean moduleChecked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_old_pic_result;
    }

    @Override
    public void initData() {

        // Reads the route extras and chooses where the pages come from. It ends with
        // updateBottomButtons even when there is no intent, which needs the views that
        // initListener found.
        Intent intent = getIntent();
        if (intent != null) {
            folder = (Folder) getIntent().getSerializableExtra("folder");
            // Only the folder path keeps this value; the hand-over branch below overwrites it with
            // 0.
            currentPosition = intent.getIntExtra("current_position", 0);
            appendIndex = intent.getIntExtra("append_index", -1);
            fromActivityPath = intent.getStringExtra("from_activity_path");
            documentType = intent.getStringExtra("document_type");

            // Without a folder, the files come from ScanFileListTransManager. An empty list or a null
            // first item closes the screen, and the position is forced to 0 whatever
            // "current_position" said.
            if (folder == null) {
                fromFolder = false;
                scanFiles = ScanFileListTransManager.INSTANCE.getDataList("old_pic_result_activity");
                if (scanFiles.size() < 1) {
                    finish();
                    return;
                }
                currentPosition = 0;
                currentScanFile = scanFiles.get(0);
                if (currentScanFile == null) {
                    finish();
                    return;
                }
                picType = intent.getIntExtra("pic_type", 0);
                type = intent.getStringExtra("type");
                // Passes the chosen page to the presenter. onScanFilesLoaded and onNewIntent make
                // the same call each time they change currentScanFile.
                presenter.postScanFile(currentScanFile);
                // isNoRepairFlag is true when the page's repair flag is -1, so the toast says
                // nothing was repaired instead of reporting success.
                ToastUtils.show(FileUtils.getString(isNoRepairFlag() ? R.string.repair_noting :
                        R.string.repair_success));
                // Built here with the first page's id; onScanFilesLoaded builds one only if this
                // field is still null.
                repairShareDialog = new ShareAppPicRepairDialog(this,
                        scanFiles.get(currentPosition).getFileId(), String.valueOf(picType));
            } else {
                fromFolder = true;
                ScanFilePresenter2 scanPresenter = presenter;
                // The task is stored on the presenter and run on the heavy-work thread with the
                // folder id. Until its list arrives, scanFiles stays empty and currentScanFile
                // null, which is why the click reports guard the index with a size check.
                scanPresenter.loadFolderTask = new LoadFolderFilesTask(scanPresenter, folder.getId());
                HeavyworkThreadHolder.getHandler().post(scanPresenter.loadFolderTask);
            }
        }
        updateBottomButtons();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // initData and every callback dereference this presenter, so it must exist before they
        // run; created here, it is bound to this view before initView.
        presenter = new ScanFilePresenter2();
        // Start of the screen's lifetime for the elapsed-time reports sent from onClick.
        startTime = System.currentTimeMillis();

        new LoadingProgressDialog(this, false);

        backButton = findViewById(R.id.iv_back);
        findViewById(R.id.tv_doc_name);
        selectButton = findViewById(R.id.select_tv);
        mCompleteButton = findViewById(R.id.complete);
        finishImageView = findViewById(R.id.iv_finish);
        mTipsArea = findViewById(R.id.tips_area);


        mSelectAllLayout = findViewById(R.id.all_select_layout);

        mDocNameView = findViewById(R.id.tv_doc_name);

        // Hides the select-all, select and document-name parts of the title bar, leaving back and
        // complete as its controls.
        mSelectAllLayout.setVisibility(View.GONE);
        mSelectAllLayout.setVisibility(View.GONE);
        selectButton.setVisibility(View.GONE);
        mDocNameView.setVisibility(View.GONE);

        compareView = findViewById(R.id.pic);
        colorButton = findViewById(R.id.push_color);
        compareButton = findViewById(R.id.compare_pic);

        colorButton.setOnClickListener(this);
        // Starts invisible; updateColorSettingVisibility shows it when the page's repair flag is 0
        // or 1.
        colorButton.setVisibility(View.INVISIBLE);
        compareButton.setOnClickListener(this);

        // Touches on the compare view go to onTouch, which moves the compare bar.
        compareView.setOnTouchListener(this);
        freeCountView = (FreeCountView) findViewById(R.id.free_layout);
        retakeButton = findViewById(R.id.retake_tv);
        saveButton = findViewById(R.id.save_tv);
        shareButton = findViewById(R.id.share_tv);
        recommendButton = findViewById(R.id.recommend_tv);
        finishButton = findViewById(R.id.finish_tv);
        // Hidden from the start, so the complete button is the visible way to finish.
        finishButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        retakeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        recommendButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        mCompleteButton.setOnClickListener(this);
        LoadingDialog.Builder loadDialogBuilder = new LoadingDialog.Builder(this);
        // The user can cancel the loading dialog; cancelling runs RecognizeCancelListener with
        // this activity.
        loadDialogBuilder.cancelable = true;
        
        loadDialogBuilder.cancelListener = new RecognizeCancelListener(this);
        loadingDialog = loadDialogBuilder.create();
    }

    /**
     * When opened from the scan file list, the finish icon shows and the complete text is blanked;
     * otherwise the icon hides and the complete button reads "finish". Retake is hidden in both
     * cases.
     */
    public final void updateBottomButtons() {
        if (isFromScanList()) {
            retakeButton.setVisibility(View.GONE);
            finishImageView.setVisibility(View.VISIBLE);
            mCompleteButton.setText("");
        } else {
            retakeButton.setVisibility(View.GONE);
            finishImageView.setVisibility(View.GONE);
            mCompleteButton.setText(getString(R.string.finish));
        }
    }

    @Override
    public int getIndex() {
        return currentPosition;
    }

    /**
     * Whether any page was edited on this screen; the save task rewrites the opened folder's page
     * only then (or in edit mode).
     */
    @Override
    public boolean hasModify() {
        return hasEdited;
    }

    /** True when the screen was opened on a folder's page to modify it. */
    @Override
    public boolean isFromModify() {
        return fromFolder;
    }

    @Override
    public void showScanFiles(List scanFiles) {
        onScanFilesLoaded((List<ScanFile>) scanFiles);
    }

    @Override
    public void showFolderPreview(Folder folder) {
        onFolderCreated(folder);
    }

    @Override
    public void onCropFinished(boolean cropped, String message) {
        onRepairResult(cropped, message);
    }

    @Override
    public void updateRepairResult(boolean replaceOriginal, String message) {
        onRepairResult(replaceOriginal, message);
    }

    @Override
    public void showRepairResult(boolean success, String message, Bitmap bitmap) {
        onColorRepaired(success, message, bitmap);
    }

    @Override
    public void show2() {
        showLoading();
    }

    @Override
    public void hide() {
        hideLoading();
    }

    /**
     * 文件夹内的图片加载完成回调
     */
    public void onScanFilesLoaded(List<ScanFile> list) {
        // Null after onDestroy; recreated so addAll below has a list to fill.
        if (scanFiles == null) {
            scanFiles = new ArrayList<>(1);
        }
        if (list != null && !list.isEmpty()) {
            // Adds to what is already there; on the folder path the list is empty from initData,
            // so afterwards it holds just the loaded pages.
            scanFiles.addAll(list);
            // The snapshot is taken after loading; the complete click later compares it with the
            // current list for scan-list callers.
            originalScanFiles = getOriginalScanFiles();
            // currentPosition must be below the loaded count; for example, with 3 pages and
            // "current_position" 3, get throws IndexOutOfBoundsException.
            currentScanFile = scanFiles.get(currentPosition);
            presenter.postScanFile(currentScanFile);
            updateColorButtonBackground();
            if (repairShareDialog == null) {
                repairShareDialog = new ShareAppPicRepairDialog(this,
                        scanFiles.get(currentPosition).getFileId(), String.valueOf(picType));
            }
            return;
        }
        // A null or empty load closes the screen.
        finish();
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new OldPicDismissRunnable(this));
    }

    @Override
    public void showLoading() {
        runOnUiThread(new ShowOldPicLoadingRunnable(this));
    }

    /**
     * 修复图片回调
     */
    public void onRepairResult(boolean isSuccess, String msg) {
        // Only the success flag reaches InitBitmapStatusRunnable, which runs on the UI thread; msg
        // is dropped.
        runOnUiThread(new InitBitmapStatusRunnable(OldPicResultActivity.this, isSuccess));
    }

    /**
     * 上色图片回调
     */
    public void onColorRepaired(boolean isSuccess, String msg, Bitmap oldImage) {
        // Failure is stored as well, so the next time color is turned on with this flag still
        // false, a new repair is requested.
        colorRepairSuccess = isSuccess;
        long endColorRepairTime = System.currentTimeMillis();
        // Example: a start at 10,000 ms and this callback at 12,500 ms report "2500".
        long requestDuration = endColorRepairTime - colorRepairStartTime;
        EventReporter.INSTANCE
                .reportRecognizeResultSuccess(isSuccess,
                        msg,
                        "color_pic",
                        "1",
                        String.valueOf(requestDuration),
                        String.valueOf(((ScanFilePresenter2) presenter).lastScanTime), currentScanFile.getImageId());
        // On failure the compare view and button are left as they were; only the report above is
        // sent.
        if (isSuccess) {
            showColorBitmap();
            updateColorButtonBackground();
            ToastUtils.show(FileUtils.getString(R.string.repair_color_success));
        }
    }

    @Override
    public void onClick(View v) {
        // Recorded before the throttle check, so taps that the throttle drops are still passed to
        // PluginAgent.
        PluginAgent.onClick(v);
        int id = v.getId();

        // Clicks within 500 ms of the last one are dropped; the click replayed after a permission
        // grant goes through this same check.
        if (ClickThrottle.isWithinInterval(500L)) {
            return;
        }
        // Every click except complete marks the screen as edited, back and share included;
        // hasModify hands this flag to the save task.
        if (id != R.id.complete) {
            hasEdited = true;
        }

        if (R.id.iv_back == id) {
            EventReporter.INSTANCE
                    .reportRepicBtn(
                            String.valueOf(picType),
                            "back");
            EventReporter.INSTANCE
                    .reportOldDataValid(currentPosition < scanFiles.size() ? scanFiles.get(currentPosition).getFileId() : null,
                            "3",
                            null,
                            System.currentTimeMillis() - startTime,
                            String.valueOf(picType),
                            colorVisibleFlag,
                            colorClickedFlag);
            // onBackPressed clears shouldSaveOnDestroy and usually asks for confirmation before
            // leaving.
            onBackPressed();

        } else if (R.id.save_tv == id) {
            // From API 30, all-files access is requested and the click returns without storing the
            // view, so the user taps again once it is granted. Below 30, the view is stored, an
            // explanation dialog is shown, and the request uses code 888 so the grant can replay
            // this click.
            if (Build.VERSION.SDK_INT >= 30) {
                if (!AppUtils.requestAllFilesAccess(this)) return;

            } else if (!PermissionUtils.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                pendingPermissionView = v;

                AppUtils.showPermissionDialog(this);

                requestPermissions(ModuleConfig.Permissions.STORAGE, 888);
                return;
            }

            EventReporter.INSTANCE
                    .reportRepicBtn(
                            String.valueOf(picType),
                            "share_pic_album");
            // The save runs on the ThreadUtils pool, off the UI thread.
            ThreadUtils.execute(new OldPicResultPathRunnable(this));

        } else if (R.id.share_tv == id) {
            EventReporter.INSTANCE
                    .reportRepicBtn(String.valueOf(picType), "share_pic");

            if (Build.VERSION.SDK_INT >= 30) {
                if (!AppUtils.requestAllFilesAccess(this)) return;

            } else if (!PermissionUtils.hasPermissions(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                pendingPermissionView = v;
                AppUtils.showPermissionDialog(this);

                requestPermissions(ModuleConfig.Permissions.STORAGE, 888);
                return;
            }
            PluginAgent.aop("dialog_exposure", "showOldPicDialog", null, this, new Object[]{});

            // Sharing needs the network; offline only a toast appears.
            if (!FileUtils.isNetworkAvailable()) {
                ToastUtils.show(FileUtils.getString(com.dorrador.bigbang.ocr.main.R.string.network_error));
            } else {
                // The dialog is built once with the page id at first use; setPageId below
                // refreshes the image path on every tap.
                if (sharePicDialog == null) {
                    sharePicDialog = new SharePicDialog(this, scanFiles.get(
                            currentPosition).getFileId(),
                            String.valueOf(picType));
                }
                SharePicDialog dialog = sharePicDialog;
                String sharePath;
                // With color on, the colorized photo is shared; otherwise the cropped image.
                if (this.colorEnabled) {
                    sharePath = FilePaths
                            .tempPhotoPath(this.currentScanFile);
                } else {
                    sharePath = FilePaths
                            .cropPath(this.currentScanFile);
                }

                dialog.setPageId(sharePath);
                if (!sharePicDialog.isShowing()) {
                    sharePicDialog.show();
                }
            }
        } else if (R.id.recommend_tv == id) {
            EventReporter.INSTANCE
                    .reportRepicBtn(
                            String.valueOf(picType),
                            "share_pic");
            if (Build.VERSION.SDK_INT >= 30) {
                if (!AppUtils.requestAllFilesAccess(this)) return;
            } else if (!PermissionUtils.hasPermissions(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                pendingPermissionView = v;

                AppUtils.showPermissionDialog(this);

                requestPermissions(ModuleConfig.Permissions.STORAGE, 888);
                return;
            }
            PluginAgent.aop("dialog_exposure", "showShareAppDialog", null,
                    this, new Object[]{});

            EventReporter.INSTANCE
                    .reportRepicBtn(
                            String.valueOf(picType),
                            "rec_to_friend");

            if (!FileUtils.isNetworkAvailable()) {
                ToastUtils.show(FileUtils.getString(com.dorrador.bigbang.ocr.main.R.string.network_error));
            } else {
                // Usually already built by initData, onScanFilesLoaded or onNewIntent; this covers
                // the case where it is still null.
                if (repairShareDialog == null) {
                    repairShareDialog = new ShareAppPicRepairDialog(this,
                            scanFiles.get(
                                    currentPosition).getFileId(),
                            String.valueOf(
                                    picType));
                }
                if (!repairShareDialog.isShowing()) {
                    repairShareDialog.show();
                }

                //修复后照片路径、当前照片路径、是否横版照片
                Bitmap tempBitmap = this.getTempBitmap();
                String filePath = this.colorEnabled ? FilePaths
                        .tempPhotoPath(this.currentScanFile) : FilePaths
                        .cropPath(this.currentScanFile);
                if (BitmapUtil.isBitmapAvailable(tempBitmap)) {
                    ShareAppPicRepairDialog dialog = repairShareDialog;
                    String repairedPath = FilePaths.tempPath(this.currentScanFile);
                    // Landscape when width exceeds height: 1600x1200 gives true, 1200x1600 gives
                    // false; the share view stacks its two images to match.
                    boolean isLandscape = tempBitmap.getWidth() > tempBitmap.getHeight();
                    dialog.repairedPath = repairedPath;
                    dialog.resultPath = filePath;
                    dialog.isLandscape = isLandscape;
                    ShareImageView shareImageView = dialog.shareImageView;
                    shareImageView.stacked = isLandscape;
                    // The previous pair is recycled before new bitmaps are decoded, so repeated
                    // taps do not keep both copies.
                    BitmapUtil.recycleBitmaps(shareImageView.topBitmap, shareImageView.bottomBitmap);
                    // Top is the repaired image from tempPath; bottom is the colorized or cropped
                    // image chosen above.
                    shareImageView.topBitmap = BitmapUtil.loadBitmap(repairedPath);
                    shareImageView.bottomBitmap = BitmapUtil.loadBitmap(filePath);
                    shareImageView.invalidate();
                }
            }
        } else if (R.id.finish_tv == id) {
            EventReporter.INSTANCE
                    .reportRepicBtn(
                            String.valueOf(picType),
                            "recpro_finish");
            EventReporter.INSTANCE
                    .reportOldDataValid(
                            currentPosition < scanFiles.size() ? scanFiles.get(currentPosition).getFileId() : null,
                            "2",
                            null,
                            System.currentTimeMillis() - startTime,
                            String.valueOf(picType),
                            colorVisibleFlag,
                            colorClickedFlag);
            // true makes saveAndExit set the "add_new_file" flag before going back to the main
            // screen.
            saveAndExit(true);

        } else if (R.id.push_color == id) {
            // Marks the color feature as used for the reports sent on exit.
            colorClickedFlag = "1";
            EventReporter.INSTANCE
                    .reportRepicBtn(
                            String.valueOf(picType),
                            !colorEnabled ? "color_pic" : "cancel_color_pic");

            LogUtils.log(true, TAG,
                    " click   mIsCanToColor = " + colorEnabled);

            // Turning color off shows the cropped image against the repaired one and sets the
            // repair flag to 1. isVisible compares this flag with originalRepairFlag, so a toggle
            // can trigger the give-up dialog on back.
            if (this.colorEnabled) {
                this.colorEnabled = false;
                showOriginalBitmap();
                updateColorButtonBackground();
                currentScanFile.setRepairFlag(1);
            } else {
                this.colorEnabled = true;
                ((ScanFilePresenter2) presenter).busy = true;

                LogUtils.log(true, TAG,
                        "  mCurScanFile.getRepairFlag() = " + currentScanFile.getRepairFlag());

                // A new request is needed if the last repair failed, or if its output file is
                // gone; otherwise the existing colorized file is shown again.
                if (!colorRepairSuccess) {
                    requestColorRepair();
                } else {

                    String filePath = FilePaths.tempPhotoPath(currentScanFile);

                    boolean isFileExists = FileUtils.fileExists(filePath);

                    if (!isFileExists) {
                        requestColorRepair();
                    } else {
                        showColorBitmap();
                        updateColorButtonBackground();
                    }

                }
                // requestColorRepair clears colorEnabled when offline, so the flag becomes 0 only
                // if color is still on after the request.
                if (colorEnabled) {
                    currentScanFile.setRepairFlag(0);
                }
            }
        } else if (R.id.complete == id) {

            // Any DocumentImageProcessor registered in ServiceManager is released before saving.
            DocumentImageProcessor imageProcessor = ServiceManager
                    .get(DocumentImageProcessor.class);
            if (imageProcessor != null) {
                LogUtils.log(true, TAG, "<createFolderSuccess> scan model api is null");
                imageProcessor.release();
            }
            EventReporter.INSTANCE
                    .reportRepicBtn(String.valueOf(picType), "recpro_finish");
            EventReporter.INSTANCE
                    .reportOldDataValid(
                            currentPosition < scanFiles.size() ? scanFiles.get(currentPosition).getFileId() : null,
                            "2",
                            null,
                            System.currentTimeMillis() - startTime,
                            String.valueOf(picType),
                            colorVisibleFlag,
                            colorClickedFlag);

            // Time since the last onResume, reported with the page count, folder id ("" when none)
            // and edited flag.
            String durationString = String.valueOf(
                    System.currentTimeMillis() - resumeTime);
            String numFilesString = String.valueOf(
                    scanFiles == null ? 0 : scanFiles.size());
            String folderId = (folder == null) ? "" : folder.getId();
            String isModified = (hasEdited) ? "1" : "0";

            EventReporter.INSTANCE.reportFileCreate(
                    folderId,
                    numFilesString,
                    durationString,
                    isModified,
                    "0",
                    "0");

            AppUtils.tag = "0";

            // For scan-list callers with selections in the presenter, removeSelectedFiles gets the
            // snapshot, the current list and the selected ids before the save starts.
            if (isFromScanList()) {
                ScanFilePresenter2 presenter = (ScanFilePresenter2) this.presenter;
                ArrayList<ScanFile> oldScanData = originalScanFiles;
                ArrayList<ScanFile> newScanDatas = scanFiles;

                if (presenter.hasSelectedFiles()) {
                    ScanFileUtils.removeSelectedFiles(oldScanData, newScanDatas, presenter.selectedFileIds);
                }
            }
            ScanFilePresenter2 scanPresenter = (ScanFilePresenter2) presenter;
            // The task gets the pages, the folder (null on the hand-over path), this view and
            // appendIndex, is stored on the presenter and runs on the heavy-work thread.
            scanPresenter.saveScanTask = new SaveScanTask(scanPresenter, scanFiles, folder,
                    OldPicResultActivity.this, appendIndex);
            HeavyworkThreadHolder.getHandler().post(scanPresenter.saveScanTask);

            // The save now comes from the task, so onDestroy must not start a second one through
            // saveAndExit.
            shouldSaveOnDestroy = false;

        } else if (R.id.retake_tv == id) {
            EventReporter.INSTANCE
                    .reportRepicBtn(String.valueOf(picType), "recpro_retake");

            // The dialog is built once: confirming runs OldPicRetakeClickListener with this
            // activity, cancelling runs the shared OldPicCancelClick.
            if (retakeDialog == null) {
                retakeDialog = AppUtils.showConfirmDialog(this,
                        getString(R.string.edit_retake_dialog_msg),
                        getString(R.string.cancel),
                        getString(R.string.conform),
                        OldPicCancelClick.INSTANCE,
                        new OldPicRetakeClickListener(this));

            }
            if (!retakeDialog.isShowing()) {
                retakeDialog.show();
            }
            // Reported on every retake tap, even when the dialog was already showing.
            EventReporter.INSTANCE
                    .reportPopupBtnTitle(
                            "retake",
                            "other");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The stored scan file id is cleared on every destroy, whether or not a save follows.
        VcodePrefs.clearScanFileId();

        // saveAndExit must run before scanFiles is cleared below, because it returns early on a
        // null or empty list.
        if (shouldSaveOnDestroy) {
            saveAndExit(false);
        }

        // Frees the cached repaired bitmap that getTempBitmap decoded.
        BitmapUtil.recycleBitmap(tempBitmap);

        if (scanFiles != null) {
            scanFiles.clear();
            scanFiles = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (repairShareDialog != null) {
            repairShareDialog.dismiss();
            repairShareDialog = null;
        }
        if (sharePicDialog != null) {
            sharePicDialog.dismiss();
            sharePicDialog = null;
        }
        // The compare view is asked to drop its images last, after the dialogs are dismissed.
        if (compareView != null) {
            compareView.clear();
        }
    }

    /**
     * Does nothing when there are no pages, so there is no navigation either. Otherwise the delete
     * subscriber runs on the io scheduler and the result is observed on the main thread. Success
     * routes to main_activity with CLEAR_TOP and finishes this screen after the route; an error
     * only logs and toasts, and the screen stays.
     */
    public final void saveAndExit(final boolean showSnackbar) {

        if (scanFiles == null || scanFiles.size() == 0) return;

        ObservableOnSubscribe<Boolean> deleteSubscriber = new OldPicResultDeleteSubscriber(this);
        Observable.create(deleteSubscriber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean isDeleteOriginal) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.log(true, TAG, "saveAndExit error: " + e);
                        ToastUtils.show(FileUtils.getString(R.string.new_error));
                    }

                    @Override
                    public void onComplete() {
                        // Set only for the finish button, where true is passed; the destroy path
                        // passes false.
                        if (showSnackbar) {
                            KeyValueStore.INSTANCE.putBoolean("add_new_file", true);
                        }
                        Router.with(OldPicResultActivity.this)
                                .host("Router")
                                .path("main_activity")
                                .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .afterAction(OldPicResultActivity.this::finish)
                                .forward();
                    }
                });
    }

    /**
     * 获取当前图片的修复状态，无当前图片时返回 -1
     *
     * @return
     */
    public final int getRepairFlagOrMinusOne() {
        // -1 stands for "no page" as well as for a page whose own flag is -1; isNoRepairFlag
        // treats the two the same way.
        return currentScanFile == null ? -1 : currentScanFile.getRepairFlag();
    }

    @Override
    public void onBackPressed() {
        // Cleared before any dialog opens, so cancelling the dialog still leaves the destroy-time
        // save off.
        shouldSaveOnDestroy = false;

        if (fromFolder) {
            // On the folder path the user confirms only if the repair flag changed (isVisible) or
            // the presenter has selected files; otherwise back goes straight through.
            if (isVisible() || presenter.hasSelectedFiles()) {
                AppUtils.showConfirmDialog(this,
                        getString(R.string.edit_give_up_msg),
                        getString(R.string.cancel),
                        getString(R.string.sure),
                        OldPicClickListener.INSTANCE,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onConfirmBackPressed(v);
                            }
                        });
            } else {
                super.onBackPressed();
            }
        } else {
            // Off the folder path a confirm dialog always appears; confirming calls the Activity's
            // back directly so this override does not run again.
            AppUtils.showConfirmDialog(this,
                    getString(R.string.take_pic_close_tips),
                    getString(R.string.cancel),
                    getString(R.string.sure),
                    OldPicResultClickListener.INSTANCE,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            OldPicResultActivity.super.onBackPressed();
                        }
                    });
        }
    }

    public void onConfirmBackPressed(View v) {
        // Shows loading, removes the selected images from scanFiles by id, then leaves through the
        // Activity's back so the dialog does not reopen.
        showLoading();
        ScanFileUtils.deleteSelectedImages(scanFiles, presenter.selectedFileIds);
        super.onBackPressed();

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Runs when this screen is brought back, for example after a retake, with new pages
        // waiting under this route's key.
        super.onNewIntent(intent);

        if (intent == null) {
            return;
        }

        // The folder is re-read from the stored intent, and the scan-list snapshot is taken before
        // scanFiles is replaced.
        folder = (Folder) getIntent().getSerializableExtra("folder");
        if (isFromScanList()) {
            originalScanFiles = getOriginalScanFiles();
        }

        ArrayList<ScanFile> newFiles = ScanFileListTransManager.INSTANCE.getDataList("old_pic_result_activity");
        appendIndex = intent.getIntExtra("append_index", -1);
        // Defaults to 0 when "retake_pos" is missing.
        currentPosition = intent.getIntExtra("retake_pos", 0);
        // One new file replaces only the page at currentPosition; set throws if that index is past
        // the end (for example, retake_pos 2 with 2 pages). Several files replace the whole list;
        // none keeps the current pages.
        if (newFiles.size() > 0) {
            if (newFiles.size() == 1) {
                scanFiles.set(currentPosition, newFiles.get(0));
            } else {
                scanFiles = newFiles;
            }
        }

        if (scanFiles != null && scanFiles.size() > 0) {
            // An out-of-range position falls back to the first page.
            if (currentPosition < scanFiles.size()) {
                currentScanFile = scanFiles.get(currentPosition);
            } else {
                currentScanFile = scanFiles.get(INITIAL_INDEX);
            }

            // For scan-list callers, the retaken page is added to the presenter's selection, so
            // the complete click can handle it.
            if (isFromScanList()) {
                if (currentScanFile != null) {
                    presenter.selectedFileIds.add(currentScanFile.getFileId());
                }
            }
        }

        picType = intent.getIntExtra("pic_type", 0);
        type = intent.getStringExtra("type");
        presenter.postScanFile(currentScanFile);
        ToastUtils.show(FileUtils.getString(isNoRepairFlag() ? R.string.repair_noting : R.string.repair_success));
        // A new share dialog is built for the current page id, replacing any earlier one without
        // dismissing it.
        repairShareDialog = new ShareAppPicRepairDialog(this,
                currentScanFile.getFileId(), String.valueOf(picType));

        updateBottomButtons();
    }

    @Override
    public boolean isEditable() {
        return fromFolder;
    }

    /**
     * Copies of the pages without their temp bytes, taken after loading and in onNewIntent; the
     * complete click compares them with the current list for scan-list callers.
     */
    public ArrayList<ScanFile> originalScanFiles;

    // 复制一份不带临时图片数据的列表
    private ArrayList<ScanFile> getOriginalScanFiles() {
        // Null once onDestroy has cleared the list.
        if (scanFiles == null) {
            return null;
        }
        ArrayList<ScanFile> copies = new ArrayList<>();
        for (ScanFile scanFile : scanFiles) {
            if (scanFile != null) {
                // Each page is cloned and its temp bytes dropped; null entries are skipped, so [a,
                // null, b] gives two copies and positions can shift against scanFiles.
                ScanFile copy = scanFile.clone();
                copy.setTempByte(null);
                copies.add(copy);
            }
        }
        return copies;
    }

    public final boolean isFromScanList() {
        // Compares with the literal first, so a null fromActivityPath gives false.
        return "scan_file_list_activity".equals(fromActivityPath);
    }

    public void onFolderCreated(Folder folder) {
        // On the folder path, RESULT_OK is returned with this screen's folder (not the parameter),
        // its name as "folder_rename", and "image_has_modify" set to true.
        if (fromFolder) {
            Intent data = new Intent();
            data.putExtra("folder", this.folder);
            if (this.folder != null) {
                data.putExtra("folder_rename", this.folder.getName());
            }
            data.putExtra("image_has_modify", true);
            this.setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }

        // "type_add" simply closes the screen. Otherwise, a non-null folder clears the stored path
        // id, posts a ScanCompleteEvent and routes to scan_file_list_activity; a null folder
        // leaves the screen open.
        if ("type_add".equals(type)) {
            this.finish();
        } else {
            if (folder != null) {
                VcodePrefs.clearVcodePathId();
                folder.getId();
                // The id is read after clearVcodePathId, so the event carries whatever value that
                // clear leaves.
                EventBus.getDefault().post(new ScanCompleteEvent(VcodePrefs.getVcodePathId(), 1));

                Router.with(this)
                        .host("file")
                        .putString("page_id", getString(R.string.vcode_page_farch_fview_textrec))
                        .path("scan_file_list_activity")
                        .putInt("from_activity", 1)
                        .putSerializable("folder", folder)
                        .afterAction(new OldPicResultFinishAction(this))
                        .forward();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils gets this activity as the callbacks, so grants and denials come back to
        // the two methods below.
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Every grant is broadcast, whatever the request code.
        PermissionGrantedEvent.send(perms);

        // Code 888 must come with both storage permissions granted; the stored button's click is
        // then replayed through onClick, throttle included.
        if (requestCode == 888 &&
                perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AppUtils.dismissDialog();
            this.onClick(pendingPermissionView);

        } else if (requestCode == 110) {
            AppUtils.dismissDialog();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial closes the explanation dialog; the stored click is not replayed.
        AppUtils.dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(null)) {
            VcodePrefs.setVcodeDialogPageId(null);
        }

        // On the folder path, select-all is hidden again each time the screen resumes.
        if (fromFolder) mSelectAllLayout.setVisibility(View.GONE);

        resumeTime = System.currentTimeMillis();
        // Page-view report with sub_mode "repic" and pic_num "1"; the map is cleared once the
        // report has been sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("sub_mode", "repic");
        map.put("pic_num", "1");
        EventReporter.INSTANCE.reportPageViewWithMap(FileUtils.getString(R.string.vcode_page_recpro), map);
        map.clear();
    }

    //region 处理对比视图的手势
    public float downX = 0;//对比相关变量
    public float downY = 0;
    /**
     * True when the touch started between the two x bounds that getRange returns, inclusive; with
     * a range of [480, 540], a touch down at x=500 gives true. Only such drags move the bar.
     */
    public boolean downBarRange = false;
    /**
     * The first bar drag is reported once for each instance of this activity.
     */
    public boolean hasReportPullBar = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                int[] range = compareView.getRange();
                downBarRange = downX <= range[1] && downX >= range[0];

                break;
            case MotionEvent.ACTION_UP:
                // Up resets the coordinates; downBarRange keeps its value until the next down
                // recomputes it.
                downX = 0;
                downY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag moves the bar only when the page has a repair flag and the drag started
                // on the bar; compareByX gets the down Y and the current X.
                if (!isNoRepairFlag() && downBarRange) {
                    if (!hasReportPullBar) {
                        EventReporter.INSTANCE
                                .reportRepicBtn(
                                        String.valueOf(picType),
                                        "pull_bar");

                        hasReportPullBar = true;
                    }

                    compareView.compareByX(((int) downY), (int) event.getX());
                }
                break;
        }
        return super.onTouchEvent(event);
    }
    //endregion

    @Override
    public boolean isVisible() {
        // Not about view visibility: it is true when the page's repair flag differs from
        // originalRepairFlag, and false when there is no page.
        if (currentScanFile == null) {
            return false;
        }
        LogUtils.log(true, TAG,
                "  mOrgBitmapStatus =" + originalRepairFlag + ",mCurScanFile.getRepairFlag() ="
                        + this.currentScanFile.getRepairFlag());

        return originalRepairFlag != currentScanFile.getRepairFlag();
    }


    public final Bitmap getTempBitmap() {
        // Decodes from tempPath only when the cache is missing or not available; the result is
        // kept until onDestroy recycles it.
        if (!BitmapUtil.isBitmapAvailable(tempBitmap)) {
            //修复后的照片
            String filePath = FilePaths.tempPath(currentScanFile);
            tempBitmap = BitmapUtil.decodeSampledBitmapFromPath(filePath);
        }
        return tempBitmap;
    }

    public final boolean isNoRepairFlag() {
        // Also true when there is no current page, so the touch handler and the toasts treat a
        // missing page as "nothing repaired".
        return getRepairFlagOrMinusOne() == -1;
    }

    /**
     * 更新提示区域是否显示
     *
     * @return 宽高比是否超出范围
     */
    public final boolean updateTipsVisibility() {

        Bitmap tempBitmap = this.getTempBitmap();
        // A missing bitmap or zero height returns true without changing the tips' visibility, and
        // the compare view then shows a single image.
        if (tempBitmap == null) return true;

        int height = tempBitmap.getHeight();
        if (height == 0) return true;

        int width = tempBitmap.getWidth();
        float wRatio = width * 1.0f / height;

        // Width over height outside 0.33 to 3 counts as out of range: 3000x800 gives 3.75, so the
        // tips hide and true is returned; 1200x1600 gives 0.75, so they show.
        boolean outRatio = wRatio < 0.33f || wRatio > 3f;
        mTipsArea.setVisibility(outRatio ? View.INVISIBLE : View.VISIBLE);

        return outRatio;
    }

    /**
     * 根据修复状态更新上色按钮的显示
     */
    public final void updateColorSettingVisibility() {

        boolean isVisibleType = false;
        // Flags 0 and 1 make the button visible; -1 and any other value hide it.
        if (getRepairFlagOrMinusOne() == 0 || getRepairFlagOrMinusOne() == 1) {
            isVisibleType = true;
        }

        LogUtils.log(true, TAG, " setColorSettingVisibility =" + isVisibleType);

        colorVisibleFlag = isVisibleType ? "1" : "0";

        colorButton.setVisibility(isVisibleType ? View.VISIBLE : View.INVISIBLE);
        updateColorButtonBackground();
    }

    /**
     * 更新彩色状态的背景色
     */
    public final void updateColorButtonBackground() {
        // Brand drawable from ThemeManager while color is on, the dark drawable from this
        // activity's resources otherwise.
        colorButton.setBackground(colorEnabled ? ThemeManager
                .getInstance().getDrawable(R.drawable.bg_brand_btn) : this
                .getDrawable(R.drawable.bg_73_black_btn));
    }

    /**
     * 显示修复后的彩色图片
     */
    public final void showColorBitmap() {
        boolean outRatio = this.updateTipsVisibility();
        // When the ratio is out of range the compare view shows one image; the colorized photo is
        // passed first and the repaired image second, each decoded fresh on every call.
        compareView.setIsSingle(outRatio);
        compareView.setSrc(
                BitmapUtil.decodeSampledBitmapFromPath(FilePaths
                        .tempPhotoPath(currentScanFile)),
                BitmapUtil.decodeSampledBitmapFromPath(FilePaths
                        .tempPath(currentScanFile)),
                "showColorBitmap=" + currentScanFile.getRepairFlag());

    }

    /**
     * 显示原图
     */
    public final void showOriginalBitmap() {
        boolean outRatio = this.updateTipsVisibility();
        // Same as showColorBitmap except that the cropped image takes the place of the colorized
        // photo.
        compareView.setIsSingle(outRatio);
        compareView.setSrc(
                BitmapUtil.decodeSampledBitmapFromPath(FilePaths
                        .cropPath(currentScanFile)), BitmapUtil
                        .decodeSampledBitmapFromPath(FilePaths
                                .tempPath(currentScanFile)),
                "showColorBitmap=" + currentScanFile.getRepairFlag());
    }

    public final void requestColorRepair() {
        colorRepairStartTime = System.currentTimeMillis();

        // Offline, color is switched back off, a toast is shown and a failure is reported with a
        // scan time of "0"; no task is posted.
        if (!FileUtils.isNetworkAvailable()) {
            colorEnabled = false;
            ToastUtils.show(FileUtils.getString(R.string.sync_no_net_tip));
            long endColorRepairTime = System.currentTimeMillis();
            String failMsg = FileUtils.getString(R.string.new_error);
            long requestDuration = endColorRepairTime - colorRepairStartTime;
            EventReporter.INSTANCE
                    .reportRecognizeResultSuccess(
                            false,
                            failMsg,
                            "color_pic",
                            "1",
                            String.valueOf(requestDuration),
                            "0",
                            currentScanFile.getImageId());
            return;
        }
        ScanFilePresenter2 scanPresenter = this.presenter;
        // The task is stored on the presenter before it is posted to the heavy-work thread.
        scanPresenter.repairPhotoTask = new RepairPhotoTask(scanPresenter, currentScanFile);
        HeavyworkThreadHolder.getHandler().post(scanPresenter.repairPhotoTask);
    }
}
