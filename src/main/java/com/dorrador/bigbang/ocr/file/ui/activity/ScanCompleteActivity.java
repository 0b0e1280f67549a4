/*
 * Drives the screen shown after a scan finishes. It reads the scanned folder from the launching
 * intent, stores its id in MMKV and posts a load task to the main handler. It also shows the
 * folder name and runs a background observable whose result goes back on the main thread. A single
 * onClick dispatches every tap by view id to navigation, move, rename, add-photo, scan-mode, share
 * and preview actions. Share actions first require storage access; a denied click is kept in
 * pendingClickView and replayed from onPermissionsGranted under request code 888. Page statistics
 * pair reportFinishPage, which sets startTime, with reportPageStat, which reports the time elapsed
 * since then.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import app.settings.MultiTargetHandler;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.bean.ScanCompleteEvent;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.global.GlobalVcodeExtra$ScanType;
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.fragment.ScanFileReviewFragment;
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable;
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.ShareFilePresenter;
import com.dorrador.bigbang.ocr.file.utils.FileActionHandler;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.views.FreeCountView;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import api.PermissionConstants;
import ui.callback.ViewActionListener;
import app.permission.PermissionUtils;
import contract.IScanCompleteView;
import app.ui2.LoadingDialogBuilder;
import app.ui2.TipDialog;
import org.greenrobot.eventbus.EventBus;
import handler.MainHandler;
import app.log2.Logger;
import app.model.GroupedScanList;
import app.model.ScanList;
import app.model.UngroupedScanList;
import app.tasks.DialogUtils;
import app.tasks.LoadingProgressDialog;
import app.tasks.PermissionPurposeDialog;
import app.app.tasks.SwitchRunnable;

/**
 * <pre>
 * desc：扫描完成页面
 * </pre>
 */
@RouterAnno(desc = "扫描完成页", path = "scan_file_complete_activity")
public class ScanCompleteActivity extends BaseMvpActivity<ShareFilePresenter>
        implements IScanCompleteView, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    // 返回首页
    public View returnHomeView;
    // 完成
    public View completeView;
    // 保存位置
    public View saveToView;
    // 保存位置查看按钮
    public View viewButton;
    // 保存位置修改按钮
    public View arrowView;
    // 保存位置
    public TextView savePathView;
    // 扫描结果缩略图
    public ImageView resultCoverView;
    // 图片数量
    public TextView picNumView;
    // 文件夹名称
    public TextView folderNameView;
    // 文件夹名称编辑按钮
    public View folderEditView;
    // 继续加图
    public FrameLayout continueAddLayout;

    /**
     * Eight shortcut rows, each routed through onClick and told apart by view id: four start a new
     * scan mode and four share the current result.
     */
    public LinearLayout docLayout;
    public LinearLayout cardLayout;
    public LinearLayout textLayout;
    public LinearLayout tableLayout;
    public LinearLayout pictureLayout;
    public LinearLayout weixinLayout;
    public LinearLayout photoLayout;
    public LinearLayout moreLayout;

    /**
     * Refreshed in initData only when the intent carries a count other than -1, and released in
     * onDestroy.
     */
    public FreeCountView freeCountView;
    /**
     * Fallback for "key_is_show_append", so an absent extra reads as 0 and the continue-add area
     * stays visible.
     */
    public static final int DEFAULT_INT = 0;

    /**
     * Created on the first tap on the cover; while it is non-null, later taps on the cover dismiss
     * it instead of building a new one.
     */
    public ScanFileReviewFragment reviewFragment;

    // 传递过来的数据
    public Folder folder;
    /**
     * Created once and reused: postScanCompleteEvent overwrites its three fields and posts the
     * same instance each time.
     */
    public ScanCompleteEvent scanCompleteEvent;

    /**
     * Built in initView and set to null in onDestroy, which is why showLoading and hideLoading
     * check for null.
     */
    public TipDialog loadingDialog;
    /**
     * Built once on first need and reused; onDestroy dismisses it and sets it to null.
     */
    public AlertDialog permissionDialog;

    /**
     * Copied from the folder type in initData. "certificate" lowers the add-photo cap to 100 and
     * adds sub_mode_type to the finish-page report.
     */
    public String documentType;
    /**
     * Holds the card type of the last non-table file seen by collectPictureList, and stays 0 until
     * that runs. It feeds the add-photo route position and the share source type.
     */
    public int cardType;

    /**
     * Compared with the add-photo cap; the remaining allowance passed on is the cap minus this
     * value.
     */
    public int photoCount;
    // 页面统计起始时间
    public long startTime;
    /**
     * Name taken in initData so that reportPageStat can tell whether the folder was renamed since
     * the page opened.
     */
    public String originalFolderName;
    // 用户是否点击过除返回首页外的操作
    public boolean hasUserAction;
    // 文件夹是否被更名
    public boolean isFolderRenamed;
    /**
     * Created once by getCommonParams and reused, so keys put by any caller stay in the map for
     * later reports.
     */
    public HashMap commonParams;
    public final String TAG = "ScanCompleteActivity";
    /**
     * Built on the first rename tap with the folder as it was at that moment, then reused.
     */
    public FileActionHandler renameDialogHelper;
    public LoadingProgressDialog progressHelper;
    /**
     * Always true, so every onResume and every collectPictureList call reports the page entry
     * again and resets startTime.
     */
    public final boolean isFirstResume = true;
    /**
     * Replaced with a fresh handler on each "more" tap.
     */
    public ShareHandler moreShareDialog;
    /**
     * Read per index through getFirstFile in some places and as a flat list through getAllFiles in
     * others; those two views can differ for grouped lists.
     */
    public ScanList pictures;
    public boolean isShowAppend = true;
    /**
     * The share row whose click was stopped by missing storage permission; onPermissionsGranted
     * passes it back into onClick.
     */
    public View pendingClickView = null;
    /**
     * -1 means the intent gave no free count, and the counter view is then left untouched.
     */
    public int freeCount = -1;
    public boolean isSharing = false;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_scan_complete;
    }

    /**
     * Dereferences presenter and folderNameView, so it must run after initListener has created the
     * presenter and initView has bound the views. With a null intent or no folder extra, nothing
     * past the extras step runs.
     */
    @Override
    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            folder = (Folder) intent.getSerializableExtra("folder");
            // Any value other than 0 hides the continue-add area; for example, 1 gives
            // isShowAppend false and View.GONE below.
            isShowAppend = intent.getIntExtra("key_is_show_append", DEFAULT_INT) == 0;
            freeCount = intent.getIntExtra("key_is_show_free_count", -1);
        }

        if (folder != null) {
            // The id is stored under "scan_file_id" before the load task starts, so readers of
            // that key see the current folder.
            String id = folder.getId();

            ((MMKV) MultiTargetHandler.sInstance.target).encode("scan_file_id", id);
            // TaskRunnable mode 2 is posted rather than run directly, so it executes on the main
            // looper after initData returns.
            presenter.loadTask = new TaskRunnable(presenter, folder.getId(), 2);
            MainHandler.getInstance().post(presenter.loadTask);

            documentType = folder.getType();
            // The comparison ignores case. A folder with type "doc_scan" and label "证件照" is
            // treated as "id_photo", and any other label keeps the folder type.
            if ("doc_scan".equalsIgnoreCase(documentType) && "证件照".equalsIgnoreCase(folder.getLabel())) {
                documentType = "id_photo";
            }
            folderNameView.setText(folder.getName());
            // ScanCompleteCallback mode 1 runs on an IO thread, and its emissions reach
            // ScanResultObserver mode 0 on the main thread.
            Observable.create(new ScanCompleteCallback(this, 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ScanResultObserver(ScanCompleteActivity.this, 0));

            originalFolderName = folder.getName();
            continueAddLayout.setVisibility(isShowAppend ? View.VISIBLE : View.GONE);

            // A count of 0 is still shown; only the -1 sentinel is skipped.
            if (freeCount != -1) {
                freeCountView.refreshCount(freeCount);
            }
        }
    }

    @Override
    public final void initListener() {
        presenter = new ShareFilePresenter();
    }

    /**
     * Returns the shared map after updating "shot_mode" from MMKV "single_photo_select", which
     * defaults to true. True gives "1" and false gives "2", so each report sends the current
     * setting.
     */
    public final HashMap getCommonParams() {
        if (commonParams == null) {
            commonParams = new HashMap();
        }
        boolean isSingle = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("single_photo_select", true);
        commonParams.put("shot_mode", isSingle ? "1" : "2");
        return commonParams;
    }

    /**
     * 获取除表格图片外的文件列表
     *
     * @return List<ScanFile>
     */
    public final ArrayList<ScanFile> collectPictureList() {
        // Requires pictures to be non-null. It walks indices through getFirstFile and skips card
        // type 20. For types [3, 20, 5] it returns the first and third files and leaves cardType
        // at 5; if every entry is 20, cardType keeps its old value.
        ArrayList<ScanFile> scanFiles = new ArrayList<>();
        for (int i = 0; i < pictures.size2(); i++) {
            if (pictures.getFirstFile(i).getCardType() == 20) {
                continue;
            }
            cardType = pictures.getFirstFile(i).getCardType();
            scanFiles.add(pictures.getFirstFile(i));
        }
        // As a side effect this reports the page entry and restarts startTime, so durations in
        // reportPageStat count from the latest share action.
        if (isFirstResume) {
            reportFinishPage();
        }
        return scanFiles;
    }

    public final void forwardToAddPhotos(int numOfAllowedPhotos) {
        // The full file list is put into the transfer manager under the same "scan/main" key as
        // the route, so the target page can pick it up by path.
        ScanFileListTransManager.INSTANCE.putDataList("scan/main", new ArrayList<>(pictures.getAllFiles()));
        Router.with(this)
                .hostAndPath("scan/main")
                .putString("type", "type_add")
                .putString("document_type", this.documentType)
                .putInt("document_position", app.scan.file.business.ScanFileUtils.mapCardTypeToIndex(cardType))
                .putInt("number_of_photos_allowed", numOfAllowedPhotos)
                .forward();
    }

    public final void reportPageStat() {
        // 上报
        String scanDuration = String.valueOf(System.currentTimeMillis() - startTime);
        isFolderRenamed = (folder != null && !folder.getName().equals(originalFolderName));
        String fileNum = pictures == null ? String.valueOf(0) : String.valueOf(pictures.size2());
        String fileId = folder == null ? "" : folder.getId();
        String isOperated = hasUserAction ? "1" : "0";
        String isRenamed = isFolderRenamed ? "1" : "0";
        // The current value is sent and then reset to "0". Continue-add sets it to "1", so only
        // the first report after that tap carries "1".
        String cachePath = UploadHelper.cacheDirPath;
        VCodeTracker.INSTANCE.reportFileRename(fileId, fileNum, scanDuration, isOperated, isRenamed, cachePath);
        UploadHelper.cacheDirPath = "0";
    }

    public final void postScanCompleteEvent(int mainFragmentId, String scanFolderId, boolean needOpenFolder) {
        // Built lazily with (null, 0), then its folder and fragment fields are set on each call.
        if (scanCompleteEvent == null) {
            scanCompleteEvent = new ScanCompleteEvent(null, 0);
        }
        scanCompleteEvent.setMainFragmentId(mainFragmentId);
        scanCompleteEvent.setScanFolderId(scanFolderId);
        scanCompleteEvent.setNeedOpenFolder(needOpenFolder);
        EventBus.getDefault().post(scanCompleteEvent);
    }

    public final void showPermissionSettingDialog() {
        // Built only once; later calls reuse it. The positive action is ScanCompleteClickListener
        // mode 1 and the negative action is ViewActionListener 23.
        if (permissionDialog == null) {
            String title = getString(R.string.permission_setting);
            String negative = getString(R.string.permission_cancel);
            String positive = getString(R.string.permission_go_open);
            permissionDialog = DialogUtils.showSimpleDialog(this, title, positive, negative,
                    new ScanCompleteClickListener(this, 1), new ViewActionListener(23));
        }

        // Skipped when already showing, so repeated denials do not stack dialogs.
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    public final void reportFinishPage() {
        // Starts the timer that reportPageStat measures against.
        startTime = System.currentTimeMillis();
        boolean isSingle = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("single_photo_select", true);

        HashMap map = new HashMap();
        map.put("sub_mode", VCodePrefs.getScanMode());
        // With a null pictures this reports "0" rather than failing.
        map.put("pic_num", String.valueOf(pictures == null ? 0 : pictures.size2()));
        map.put("shot_mode", isSingle ? "1" : "2");
        // Card sub-type is added only for certificate scans; it is derived from the last cardType
        // found by collectPictureList.
        if ("certificate".equals(documentType)) {
            map.put("sub_mode_type", app.scan.file.business.ScanFileUtils.getCardTypeKey(cardType));
        }
        VCodeTracker.INSTANCE.reportPageEnterWithExtras(
                AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_sfinish), map);
        // The map is local to this call and is cleared right after the report call returns.
        map.clear();
    }

    @Override
    public final void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public final void initView() {
        // All findViewById calls below must come before the listeners are set, and before
        // initData, which writes to folderNameView.
        progressHelper = new LoadingProgressDialog(this, true);
        returnHomeView = findViewById(R.id.return_home);
        completeView = findViewById(R.id.complete);
        saveToView = findViewById(R.id.save_to);
        viewButton = findViewById(R.id.view);
        arrowView = findViewById(R.id.iv_arrow);
        savePathView = (TextView) findViewById(R.id.save_path);
        resultCoverView = (ImageView) findViewById(R.id.iv_result_cover);
        picNumView = (TextView) findViewById(R.id.tv_pic_num);
        folderNameView = (TextView) findViewById(R.id.tv_folder_name);
        folderEditView = findViewById(R.id.folder_edit);
        continueAddLayout = (FrameLayout) findViewById(R.id.fl_continue_add);

        docLayout = (LinearLayout) findViewById(R.id.scan_complete_doc_layout);
        cardLayout = (LinearLayout) findViewById(R.id.scan_complete_card_layout);
        textLayout = (LinearLayout) findViewById(R.id.scan_complete_text_layout);
        tableLayout = (LinearLayout) findViewById(R.id.scan_complete_table_layout);
        pictureLayout = (LinearLayout) findViewById(R.id.scan_complete_picture_layout);
        weixinLayout = (LinearLayout) findViewById(R.id.scan_complete_weinxin_layout);
        photoLayout = (LinearLayout) findViewById(R.id.scan_complete_photo_layout);
        moreLayout = (LinearLayout) findViewById(R.id.scan_complete_more_layout);
        freeCountView = (FreeCountView) findViewById(R.id.free_layout);

        resultCoverView.setOnClickListener(this);
        returnHomeView.setOnClickListener(this);
        completeView.setOnClickListener(this);
        saveToView.setOnClickListener(this);
        viewButton.setOnClickListener(this);
        arrowView.setOnClickListener(this);
        savePathView.setOnClickListener(this);
        // resultCoverView gets the same listener a second time; the later call replaces the
        // earlier one with the same target.
        resultCoverView.setOnClickListener(this);
        picNumView.setOnClickListener(this);
        folderNameView.setOnClickListener(this);
        folderEditView.setOnClickListener(this);
        continueAddLayout.setOnClickListener(this);

        docLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        textLayout.setOnClickListener(this);
        tableLayout.setOnClickListener(this);
        pictureLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);

        loadingDialog = new LoadingDialogBuilder(this).build();

        // 首次用户引导
        if (((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_first_scan_complete", true)) {
            ((MMKV) MultiTargetHandler.sInstance.target).encode("is_first_scan_complete", false);
            // On that first visit, onCreate has not yet written "user_guide_share" (it runs after
            // initView), so a -1 value still shows the guide here.
            if (((MMKV) MultiTargetHandler.sInstance.target).decodeInt("user_guide_share", -1) != 1) {
                View root = findViewById(R.id.recommend_feature);
                root.setVisibility(View.VISIBLE);
                LottieAnimationView iconView = root.findViewById(R.id.recommend_icon);
                View iknow = root.findViewById(R.id.recommend_btn);
                iknow.setOnClickListener(new ClickDispatcher3(this, 4));
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 995 is handled as a return from a permission screen. If read access is still
        // missing, the settings dialog appears again; otherwise the purpose dialog is closed.
        if (requestCode == 995) {
            if (!PermissionUtils.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                showPermissionSettingDialog();
            } else {
                PermissionPurposeDialog.dismissPermissionDialog();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Statistics are reported after super.onBackPressed, so they still run even if the base
        // call has started finishing the activity.
        super.onBackPressed();
        reportPageStat();
        VCodePrefs.clearVCodePathId();
        // With no SCAN_ADD value the page just finishes. Otherwise it posts fragment 1 for the
        // current scan file and goes back to the main activity, clearing the activities above it.
        if (GlobalVcodeExtra$ScanType.SCAN_ADD == null) {
            finish();
        } else {
            postScanCompleteEvent(1, VCodePrefs.getScanFileId(), false);
            Router.with(this)
                    .host("Router")
                    .path("main_activity")
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putSerializable("folder", folder)
                    .afterAction(new ScanCompleteCallback(this, 0))
                    .forward();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the previous one are dropped before any state changes, and this
        // includes clicks replayed from onPermissionsGranted.
        if (ClickUtils2.isFastClick(500L)) {
            return;
        }

        // Every action except returning home counts as user activity for the hasUserAction flag
        // sent by reportPageStat.
        if (v.getId() != R.id.return_home) {
            hasUserAction = true;
        }

        if (v.getId() == R.id.return_home) {
            // 返回首页
            reportPageStat();
            VCodeTracker.INSTANCE.reportFileBatch("finish", getCommonParams());
            VCodePrefs.clearVCodePathId();
            // Main fragment 0 is posted here, while "complete" posts 1 with the parent folder and
            // needOpenFolder true.
            postScanCompleteEvent(0, VCodePrefs.getScanFileId(), false);
            ((MMKV) MultiTargetHandler.sInstance.target).encode("add_new_file", true);
            Router.with(this)
                    .host("Router")
                    .path("main_activity")
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putSerializable("folder", folder)
                    .afterAction(new ScanCompleteCallback(this, 3))
                    .forward();
        } else if (v.getId() == R.id.complete) {
            // 点击完成，跳转到列表页
            VCodePrefs.clearVCodePathId();
            // Requires folder to be non-null, because its parent id is read before routing to the
            // file list.
            postScanCompleteEvent(1, folder.getParentFileId(), true);
            VCodeTracker.INSTANCE.reportFileBatch("view_file", getCommonParams());
            ((MMKV) MultiTargetHandler.sInstance.target).encode("add_new_file", true);
            Router.with(this)
                    .host("file")
                    .putString("page_id", getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch_fview_textrec))
                    .path("scan_file_list_activity")
                    .putInt("from_activity", 1)
                    .putSerializable("folder", folder)
                    .afterAction(new ScanCompleteFileSaver(ScanCompleteActivity.this, 3))
                    .forward();
        } else if (v.getId() == R.id.save_to || v.getId() == R.id.view || v.getId() == R.id.save_path
                || v.getId() == R.id.iv_arrow) {
            // 查看，修改保存位置
            VCodeTracker.INSTANCE.reportFileBatch("modify_dir", getCommonParams());
            // Opens the move dialog in save-to mode with the current folder as the only selection
            // and its current parent preselected; the cancel listener receives the builder so it
            // can close the dialog.
            MoveFolderDialog.Builder builder = new MoveFolderDialog.Builder(ScanCompleteActivity.this);
            ArrayList<ScanFolderFile> sourceList = new ArrayList<>();
            sourceList.add(new ScanFolderFile(folder));
            builder.setIsCopyMove(false)
                    .setIsSaveTo(true)
                    .setIsShowCloudTip(false)
                    .setTabType(2)
                    .setSelectedFolders(sourceList)
                    .setParentId(folder.getParentFileId())
                    .setCanceledOnTouchOutside(false)
                    .setCancelButton(new DialogCancelClickListener(builder, 0))
                    .setConfirmButton(new ScanCompleteClickListener(ScanCompleteActivity.this, 0))
                    .setCopyListener(new MoveFolderCallback(ScanCompleteActivity.this, builder));
            builder.createDialog(ScanCompleteActivity.this).show();
        } else if (v.getId() == R.id.tv_folder_name || v.getId() == R.id.folder_edit) {
            // 文件夹更名
            if (ClickUtils2.isFastDoubleClick()) {
                return;
            }
            VCodeTracker.INSTANCE.reportFileBatch("rename", getCommonParams());
            if (renameDialogHelper == null) {
                renameDialogHelper = new FileActionHandler(ScanCompleteActivity.this, folder, new ScanCompleteCallback(this, 2));
            }
            renameDialogHelper.showRenameDialog();
        } else if (v.getId() == R.id.fl_continue_add) {
            if (ClickUtils2.isFastDoubleClick()) {
                return;
            }
            // These prefs and the cache flag are set before the limit check, so they change even
            // when the cap toast is shown instead.
            VCodePrefs.setExpPhotoType("4");
            UploadHelper.cacheDirPath = "1";
            VCodePrefs.setStartPhotoType(3);
            // 补拍
            VCodeTracker.INSTANCE.reportFileBatch("continuea_adding", getCommonParams());
            // A null pictures means nothing after the report runs. For certificates with
            // photoCount 97, 3 more photos are allowed, and at 100 a toast is shown; other types
            // use 300.
            if (pictures != null) {
                if ("certificate".equals(documentType)) {
                    if (photoCount < 100) {
                        forwardToAddPhotos(100 - photoCount);
                    } else {
                        ToastUtils.showToast(getString(R.string.card_photo_max_num_tips, 100));
                    }
                } else {
                    if (photoCount < 300) {
                        forwardToAddPhotos(300 - photoCount);
                    } else {
                        ToastUtils.showToast(getString(R.string.max_num_tips, 300));
                    }
                }
            }
        } else if (v.getId() == R.id.scan_complete_doc_layout) {
            VCodeTracker.INSTANCE.reportFileBatch("docscan", getCommonParams());
            reportPageStat();
            // runOnUiThread runs the task at once because onClick is already on the UI thread, so
            // the stats above are reported before the scan-mode switch.
            runOnUiThread(new ActivityActionRunnable3(this, "doc_scan", 8));
        } else if (v.getId() == R.id.scan_complete_card_layout) {
            reportPageStat();
            VCodeTracker.INSTANCE.reportFileBatch("cdscan", getCommonParams());
            runOnUiThread(new ActivityActionRunnable3(this, "card_scan", 8));
        } else if (v.getId() == R.id.scan_complete_text_layout) {
            reportPageStat();
            VCodeTracker.INSTANCE.reportFileBatch("textrec", getCommonParams());
            runOnUiThread(new ActivityActionRunnable3(this, "recognize", 8));
        } else if (v.getId() == R.id.scan_complete_table_layout) {
            reportPageStat();
            VCodeTracker.INSTANCE.reportFileBatch("tbscan", getCommonParams());
            runOnUiThread(new ActivityActionRunnable3(this, "table", 8));
        } else if (v.getId() == R.id.scan_complete_picture_layout) {
            // 图片微信
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                boolean b = AppUtils2.requestAllFilesAccess(this);
                if (!b) { //没权限则拦截
                    return;
                }
            } else {
                if (!PermissionUtils.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    pendingClickView = v;
                    PermissionPurposeDialog.showPermissionPurposeDialog(this);
                    requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 888);
                    return;
                }
            }
            VCodeTracker.INSTANCE.reportFileBatch("share_pic_wx", getCommonParams());
            // Logs and stops here; pictures is not dereferenced after this check.
            if (pictures == null) {
                Logger.logError(TAG, "mPictures is null !");
                return;
            }
            // The loading dialog shown here is hidden by hideLoading, which onPause also calls.
            showLoading();
            Observable.create(new ScanCompleteFileSaver(ScanCompleteActivity.this, 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ScanResultObserver(ScanCompleteActivity.this, 1));
        } else if (v.getId() == R.id.scan_complete_weinxin_layout) {
            // 文档微信
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                boolean b = AppUtils2.requestAllFilesAccess(this);
                if (!b) { //没权限则拦截
                    return;
                }
            } else {
                if (!PermissionUtils.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    pendingClickView = v;
                    PermissionPurposeDialog.showPermissionPurposeDialog(this);
                    requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 888);
                    return;
                }
            }
            VCodeTracker.INSTANCE.reportFileBatch("share_pdf_wx", getCommonParams());
            // Checks for the WeChat package before sharing, and shows a toast instead when it is
            // absent.
            if (!AppUtils2.isAppInstalled("com.tencent.mm")) {
                ToastUtils.showToastById(R.string.share_app_msg_not_install_wechat, 0);
            } else {
                // A null folder gives an empty share name instead of failing.
                presenter.shareFiles(collectPictureList(), folder == null ? "" : folder.getName(), ScanCompletePresenter.ShareType.WECHAT);
            }
        } else if (v.getId() == R.id.scan_complete_photo_layout) {
            // 相册
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                boolean b = AppUtils2.requestAllFilesAccess(this);
                if (!b) { //没权限则拦截
                    return;
                }
            } else {
                if (!PermissionUtils.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    pendingClickView = v;
                    PermissionPurposeDialog.showPermissionPurposeDialog(this);
                    requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 888);
                    return;
                }
            }
            VCodeTracker.INSTANCE.reportFileBatch("share_pic_album", getCommonParams());
            // Disabled so further taps are ignored while the album save is queued.
            photoLayout.setEnabled(false);
            if (presenter == null) {
                return;
            }
            ArrayList<ScanFile> scanFiles = collectPictureList();
            // The presenter's view is cast back to this activity to show the dialog task, mode 0,
            // before the SwitchRunnable posted below runs on the main handler.
            IBaseView baseView = presenter.view;
            if (baseView != null) {
                ScanCompleteActivity activity = (ScanCompleteActivity) baseView;
                activity.runOnUiThread(new ScanCompleteDialogTask(activity, 0));
            }
            MainHandler.getInstance().post(new SwitchRunnable(presenter, scanFiles, 20, this));
        } else if (v.getId() == R.id.scan_complete_more_layout) {
            // 更多
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                boolean b = AppUtils2.requestAllFilesAccess(this);
                if (!b) { //没权限则拦截
                    return;
                }
            } else {
                if (!PermissionUtils.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    pendingClickView = v;
                    PermissionPurposeDialog.showPermissionPurposeDialog(this);
                    requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 888);
                    return;
                }
            }
            VCodeTracker.INSTANCE.reportFileBatch("share_more", getCommonParams());
            ScanCompletePresenter.ShareType shareType = ScanCompletePresenter.ShareType.MORE;
            // Image sharing uses the first-file-per-index list, while text and Excel below use
            // every file from getAllFiles.
            ArrayList<ScanFile> scanFiles = collectPictureList();
            moreShareDialog = new ShareHandler(this);
            moreShareDialog.setPdfShare(new ScanCompleteCallback(ScanCompleteActivity.this, 4));
            moreShareDialog.setImageShare(scanFiles);
            moreShareDialog.setFileName2(folder.getName());
            moreShareDialog.setShareCallBack(new ScanCompleteCallback(ScanCompleteActivity.this, 5));
            ArrayList<ScanFile> result = new ArrayList<>();
            // Card type 20 files are left out, matching the filter used in collectPictureList.
            for (ScanFile f : pictures.getAllFiles()) {
                if (f.getCardType() == 20) {
                    continue;
                }
                result.add(f);
            }
            StringBuilder builder = new StringBuilder();
            // Texts are joined with no separator, and blank ones are skipped: "A", "  ", "B" gives
            // "AB". Each getShareRecognize value must be non-null for trim.
            for (int i = 0; i < result.size(); i++) {
                String text = result.get(i).getShareRecognize();
                if (!TextUtils.isEmpty(text.trim())) {
                    builder.append(text);
                }
            }
            String s = builder.toString();
            if (!TextUtils.isEmpty(s)) {
                moreShareDialog.setShareText2(s);
            }
            // Excel sharing is offered once, for the whole list, as soon as any file has a
            // non-empty Excel result.
            for (ScanFile scanFile : result) {
                if (!TextUtils.isEmpty(scanFile.getExcelResult())) {
                    // 设置Excel分享
                    moreShareDialog.setExcelShare(result, new ActivityActionHandler(this, shareType, 5));
                    break;
                }
            }
            moreShareDialog.setPreviewDataType(2);
            moreShareDialog.setSourceType(app.scan.file.business.ScanFileUtils.getCardTypeKey(cardType));
            moreShareDialog.setSceneTag("2");
            moreShareDialog.showShareDialog();
            // The progress callback is attached after the dialog is shown.
            moreShareDialog.setProgressCallback(new ScanCompleteFileSaver(ScanCompleteActivity.this, 2));
        } else if (v.getId() == R.id.iv_result_cover) {
            // 图片预览
            VCodeTracker.INSTANCE.reportFileBatch("click_pic", getCommonParams());
            // Builds the preview only when none exists and there is at least one item; otherwise
            // an existing preview is dismissed.
            if (reviewFragment == null && pictures != null && pictures.size2() > 0) {
                reviewFragment = new ScanFileReviewFragment();
                // Copies through the concrete list type's copy constructor before removing
                // entries. Any other ScanList subtype is used as is.
                ScanList rawPhotoList = pictures instanceof UngroupedScanList ? new UngroupedScanList((UngroupedScanList) pictures) : (pictures instanceof GroupedScanList ? new GroupedScanList((GroupedScanList) pictures) : pictures);
                // Walks backwards so that removeAt does not shift indices not yet visited. For
                // size 3 with index 1 of type 20: i=2 is kept, i=1 is removed, i=0 is kept.
                for (int i = rawPhotoList.size2() - 1; i >= 0; i--) {
                    ScanFile sf = rawPhotoList.getFirstFile(i);
                    if (sf == null || sf.getCardType() == 20) { // 剔除掉表格图片
                        rawPhotoList.removeAt(i);
                    }
                }
                reviewFragment.photoList = rawPhotoList;
                reviewFragment.initialPosition = 0;
                RecyclerView.Adapter adapter = reviewFragment.photoAdapter;
                // The adapter is refreshed only if it already exists.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    reviewFragment.recyclerView.smoothScrollToPosition(reviewFragment.initialPosition);
                }
                FragmentManager fragmentManager = getSupportFragmentManager();
                reviewFragment.anchorView = v;
                // The commit is scheduled on the main thread, so the holders assigned just below
                // are set before the transaction runs. AllowingStateLoss avoids an exception if
                // state has been saved.
                fragmentManager.beginTransaction().add(reviewFragment, reviewFragment.getClass().getName())
                        .commitAllowingStateLoss();
                reviewFragment.parentHolder = new ScanCompleteFileSaver(ScanCompleteActivity.this, 4);
                reviewFragment.dismissHolder = new ScanCompleteFileSaver(ScanCompleteActivity.this, 5);
            } else {
                if (reviewFragment != null) {
                    reviewFragment.dismissAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // initView runs right after super, before the guide keys below are written; the
        // first-visit guide depends on that order.
        super.onCreate(savedInstanceState);
        initView();
        // A missing value (-1) becomes 1, which hides the share guide on later first-visit checks.
        if (((MMKV) MultiTargetHandler.sInstance.target).decodeInt("user_guide_share", -1) == -1) {
            ((MMKV) MultiTargetHandler.sInstance.target).encode("user_guide_share", 1);
        }
        if (((MMKV) MultiTargetHandler.sInstance.target).decodeInt("user_guide_change_single", -1) == -1) {
            ((MMKV) MultiTargetHandler.sInstance.target).encode("user_guide_change_single", 1);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // freeCountView is released unconditionally, so initView must have run.
        freeCountView.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hides any loading dialog left open when the page leaves the foreground.
        hideLoading();
    }

    @Override
    public final void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Only the storage request (888) is handled. A permission that needs no rationale and is
        // not yet marked is recorded as permanently denied, and that clears denied2Local. So the
        // settings dialog appears only when every denied permission was already marked: the first
        // permanent denial closes the purpose dialog, and the next one opens settings. An empty
        // list also leads to settings.
        if (requestCode == 888) {
            PermissionPurposeDialog.dismissPermissionDialog();
            boolean denied2Local = true;
            for (String permission : list) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    String permanentlyDeniedKey = "PermanentlyDenied" + permission;
                    boolean denied = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool(permanentlyDeniedKey, false);
                    if (denied) {
                        continue;
                    }
                    ((MMKV) MultiTargetHandler.sInstance.target).encode("PermanentlyDenied" + permission, true);
                }
                denied2Local = false;
            }

            // 所有权限此前均已被永久拒绝时，引导去设置页
            if (denied2Local) {
                showPermissionSettingDialog();
            } else {
                PermissionPurposeDialog.dismissPermissionDialog();
            }
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // The grant event is sent for every request code, not just 888.
        PermissionGrantedEvent.send(list);
        if (requestCode == 888) {
            // 全部同意 才进行下一步
            if (list.contains("android.permission.READ_EXTERNAL_STORAGE")
                    && list.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                PermissionPurposeDialog.dismissPermissionDialog();
                onClick(pendingClickView);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the raw result to PermissionUtils with this activity as the callback target,
        // which routes it to onPermissionsGranted or onPermissionsDenied.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // isFirstResume is always true, so every resume, including a return from another page,
        // reports the page entry and restarts startTime.
        if (isFirstResume) {
            reportFinishPage();
        }
    }
}
