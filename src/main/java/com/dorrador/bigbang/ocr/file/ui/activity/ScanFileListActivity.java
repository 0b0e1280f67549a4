/*
 * Shows the pages of one scanned folder, either as a two-column grid or, when bigPicMode is set,
 * as a horizontal pager that snaps one page at a time. initIntent reads the folder and a page list
 * handed over through ScanFileListTransManager; onCreate builds the dialogs, layout managers and
 * adapter and asks the view model to load the folder, whose LiveData results reach
 * ScanFileListObserver cases wired in loadData. The actions (share, puzzle, word conversion, edit
 * or recognize, retake, add pages, split, copy and move) read the shared scanFileList, the
 * adapter's selection flags and currentIndex. When the needDownloadBefore flags are set, an action
 * first downloads the folder's images and reruns itself from the completion callback. Opening a
 * page from the grid launches a second instance of this screen in big-pic mode, which returns the
 * list and a modified flag on back.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.easyphotos.ui.PuzzleActivity;
import com.huantansheng.easyphotos.ui.PuzzleSelectorActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.SecurityCheckTask;
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.BaseActivity2;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.ui.views.MyClassicHeader;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageScaleChangeListener;
import com.dorrador.bigbang.ocr.file.ui.fragment.ScanFileImmersiveFragment;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListHolder;
import com.dorrador.bigbang.ocr.file.utils.FileActionHandler;
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.viewmodel.FolderLoadRunnable;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.dorrador.bigbang.ocr.file.views.CropSingleView;
import com.dorrador.bigbang.ocr.file.views.DefaultItemTouchHelpCallback;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.dorrador.bigbang.ocr.file.views.FreeCountView;
import com.dorrador.bigbang.ocr.file.views.GridSpacingItemDecoration;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.greenrobot.eventbus.EventBus;
import ui.callback.ViewActionListener;
import app.device3.DeviceLimitCallback;
import app.tasks.DialogUtils;
import app.tasks.LoadingProgressDialog;
import app.tasks.ShareDialogPresets;
import app.tasks.PermissionPurposeDialog;
import events.SelectEvent;
import events.FolderRefreshEvent;
import app.file.share.task.ImageSaveUtils;
import app.common.util.card.data.type.CardTypeHelper;
import app.card.DeviceUtils2;
import app.permission.PermissionUtils;
import app.ui2.LoadingDialogBuilder;
import app.ui2.TipDialog;
import app.log2.Logger;
import app.model.ScanList;
import payment.PayService;
import app.util3.CommonUtils2;
import app.dialog3.FileSortLabel;
import api.PermissionConstants;
import puzzle.PuzzlePictures;
import app.share.dialog.DispatchRunnable;
import app.download.PolygonPathIterator;
import settings.SettingsStore;
import app.common.DialogHolder;
import app.common.ShowNoSpaceDialogTask;
import handler.MainHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registers this screen with the router under "scan_file_list_activity"; openBigPicPreview opens a
 * further instance by that same path. It also acts as the EasyPermissions callback target that
 * onRequestPermissionsResult hands to PermissionUtils.
 */
@RouterAnno(
        path = "scan_file_list_activity",
        desc = "\u56fe\u7247\u5217\u8868\u9875"
)
public class ScanFileListActivity extends BaseActivity2<ScanFileListViewModel>
        implements EasyPermissions.PermissionCallbacks {

    public static final int defaultValue;

    static {
        defaultValue = 0;
        // SmartRefreshLayout keeps its default header and footer creators in static state, so
        // these run once when the class loads and apply to refresh layouts created afterwards that
        // set no header or footer of their own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MyClassicHeader(context, null));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new com.scwang.smart.refresh.footer.ClassicsFooter(context));
    }

    /**
     * Main-looper handler created in onCreate; it is null until then.
     */
    public Handler handler;

    /**
     * ButterKnife fills the views below from numeric view ids. onCreate also reassigns
     * mRecyclerView through findViewById(R.id.recycler_view), replacing whatever the binding put
     * there.
     */
    @BindView(661)
    View addTv;
    @BindView(1098)
    TextView moreTv;
    @BindView(960)
    RelativeLayout indexLayout;
    @BindView(1005)
    ImageView ivLeftArrow;
    @BindView(1018)
    ImageView ivRightArrow;
    @BindView(1213)
    TextView retakeTv;
    @BindView(923)
    FreeCountView freeCountView;
    /**
     * Crop overlay. While it is visible, onBackPressed routes to hideCropView, and its events go
     * to cropListener.
     */
    @BindView(788)
    public CropSingleView cropSingleView;
    @BindView(1165)
    TextView puzzleView;
    @BindView(667)
    AppCompatButton mAllSelectTv;
    @BindView(796)
    TextView mDeleteTv;
    @BindView(1284)
    AppCompatImageView mSelectIb;
    @BindView(733)
    TextView mClassifyTv;
    @BindView(1388)
    TextView transformWordTv;
    @BindView(1197)
    public RecyclerView mRecyclerView;
    @BindView(712)
    AppCompatButton mCancelSelectTv;
    @BindView(1303)
    TextView mShareTv;
    @BindView(1288)
    TextView mSelectedNum;
    @BindView(815)
    LinearLayout mDocBottomView;
    @BindView(1427)
    TextView mTitle;
    @BindView(823)
    View dragTip;
    @BindView(838)
    TextView editTv;
    @BindView(1104)
    LinearLayout titleNameContent;
    @BindView(1451)
    TextView tvIndex;
    @BindView(1067)
    LinearLayout llIndex;

    //刷新控件
    public SmartRefreshLayout refreshLayout;
    //刷新头部
    public MyClassicHeader refreshHeader;
    /** Cleared when a download or operation dialog starts or stops. */
    public boolean isShowingDialog;
    /** Set while a retake started from this list is under way. */
    public boolean isRetaking;

    /**
     * Analytics page id taken from the "page_id" extra. openRecognitionPage compares it with two
     * known page-id strings to choose the id it passes on, and an empty value falls back to the
     * scan-result ids.
     */
    public String pageId;
    /**
     * Boxed flag set by enterSelectMode and cleared by exitSelectMode. setBottomEnabled and
     * onPageSelected read it, while the click handlers ask adapter.isInSelectMode() instead.
     */
    public Boolean isSelectMode = false;
    /**
     * Records what the select-all button does next. When true, its text is all_select and a click
     * checks every page; when false, the text is cancel_all_select and a click clears them. Only
     * setAllSelectText writes it.
     */
    public boolean allSelected = false;
    public boolean canSelectAll = true;

    /**
     * Pages of the folder, built in initIntent from the list handed over through
     * ScanFileListTransManager. An entry index can hold several ScanFile objects: getFiles(i)
     * returns the list and getFirstFile(i) a single file, which is why the share and export paths
     * use different accessors. onDestroy clears it and sets it to null.
     */
    public ScanList scanFileList;

    /**
     * Adapter shared by both modes. Its selection object keeps the checked flags in bean as a
     * boolean array and the number of checked pages in type, and the action buttons test that
     * count before running.
     */
    public ScanFileListAdapter adapter;

    public TipDialog progressDialog;
    public String cachedName;

    /**
     * Drag-to-reorder helper attached in onCreate with ScanFileListTouchCallback; onItemLongPress
     * starts a drag through it.
     */
    public ItemTouchHelper itemTouchHelper;

    //显示图片列表方式，默认为按照网格形式
    public boolean bigPicMode;

    /**
     * Built on first need and reused, so later calls only re-show it when it is hidden.
     */
    public AlertDialog permissionDialog;
    /**
     * Registered with cloudApi only in grid mode and removed in onDestroy.
     */
    public ScanFileListCloudCallback cloudCallback;
    public ICloudApi cloudApi;
    /**
     * Retake confirmation, built on the first retake click and reused afterwards.
     */
    public AlertDialog retakeDialog;

    /**
     * loadingDialog2 is a plain non-cancelable loading dialog that showDownloadDialog toggles.
     * downloadDialog uses the download animation and a cancel button wired to
     * ScanFileListController, and checkStorageSpace dismisses it when space runs out.
     */
    public TipDialog loadingDialog2, downloadDialog;

    public Disposable disposable;

    //大图模式下，注记当前显示的item下标
    public int currentIndex = 0;
    /**
     * Files handed to the recognition or editor page; each openRecognitionPage call clears and
     * refills it, or replaces it.
     */
    public ArrayList<ScanFile> cachedFiles = new ArrayList<>();

    /**
     * Dismissed in onPause, with state loss allowed, when pendingDismiss is set.
     */
    public ScanFileImmersiveFragment immersiveFragment;

    /**
     * When true, edit, split or copy, and move first download the folder's images through
     * downloadThen and continue in the completion callback.
     */
    public Boolean needDownloadBeforeOcr = false;

    /**
     * Rebuilt on each showShareDialog call. setFolderName2 keeps its file name current, and
     * onDestroy resets it.
     */
    public ShareHandler exportHelper;

    /**
     * Posted to MainHandler by recognizeByBitmap and removed in onDestroy, so it cannot run after
     * the screen is destroyed.
     */
    public DispatchRunnable recognizeTask;

    /**
     * Removed from MainHandler in onDestroy when set.
     */
    public Runnable scrollRunnable;

    /**
     * Uses the runtime simple class name, so a subclass logs under its own name.
     */
    public final String logTag = getClass().getSimpleName();

    /**
     * Last completion callback passed to downloadThen; onDestroy sets it to null.
     */
    public CompletionCallback downloadCallback;

    /**
     * The more-operations dialog. A new one is built only when none exists or the last one is no
     * longer showing.
     */
    public AlertDialog moreDialog = null;

    /**
     * Page shown first in big-pic mode, from the "position" extra with a default of 0; onCreate
     * selects it and scrolls to it.
     */
    public int startPosition;
    /**
     * When true, the share action downloads the folder's images first (downloadForOcr with type 1)
     * and shares from the completion callback; edit, split or copy, and move also check it.
     */
    public Boolean needDownloadBeforeShare = false;

    public int pendingIndex = -1;

    /**
     * Built anew on each showMoveFolderDialog call.
     */
    public MoveFolderDialog.Builder moveFolderBuilder;

    /**
     * Folder being shown, read from the "folder" extra. onCreate finishes the activity when it is
     * null, and setFolderName replaces it with the folder passed in.
     */
    public Folder mFolder;

    /**
     * Searched by findScanFileByImageId and cleared in onDestroy; it stays null until something
     * assigns it.
     */
    public ArrayList<ScanFile> allScanFiles;

    /**
     * Folder type captured once in initIntent, and null when there is no folder. getFolderType()
     * instead reads mFolder on each call and returns "" when there is no folder.
     */
    public String folderType;

    /**
     * Analytics label derived from folderType in initIntent and sent with most reportFmDetail
     * calls.
     */
    public String pageType;

    /**
     * Created lazily by initRenameHelper; its callback is ScanFileListCallback case 1.
     */
    public FileActionHandler renameHelper;

    /**
     * Index of the entry last marked synced by updateSyncStatus, or -1 before any match. The
     * case-3 refresh runnable is posted only once it is set.
     */
    public int syncedIndex = -1;

    public long lastTime;
    /**
     * Reported back as "image_has_modify" when a big-pic instance closes through onBackPressed.
     */
    public boolean imageModified;

    /**
     * Turned into imageModified in onResume, but only when VCodePrefs.pendingUpload is also set.
     */
    public boolean hasPendingModify = false;

    /**
     * Single crop listener instance handed to cropSingleView in onCreate.
     */
    public final CropActionListener cropListener = new CropActionListener(this);

    public boolean hasOpened = false;

    /**
     * Limits the low-space dialog to one showing per activity instance; checkStorageSpace still
     * returns false on every later low-space call.
     */
    public boolean spaceWarningShown = false;

    /** False until the first file list has been handed to the adapter. */
    public boolean isFirstResume;

    /**
     * Checked in onPause to dismiss immersiveFragment, then reset to false.
     */
    public boolean pendingDismiss = false;

    public boolean refreshing = false;

    public boolean hasPendingAction;
    /** A drag in the list moved an item since the last drop (ScanFileListTouchCallback). */
    public boolean itemMoved;
    /** The page order was changed by dragging at least once. */
    public boolean hasSortChanged;

    /**
     * Progress dialog made on demand by showLoading2 and discarded on hide, so each show after a
     * hide builds a new one.
     */
    public LoadingProgressDialog loadingDialog4;

    /**
     * Scroll listener that tracks the snapped page in big-pic mode. It starts with currentPosition
     * -1 and reports through ScanFileListCallback case 2.
     */
    public RvViewPageScaleChangeListener scaleChangeListener;

    /**
     * Makes the horizontal list stop one page at a time, and getCurrentPosition asks it for the
     * snapped view. onCreate attaches it and detaches it again in grid mode.
     */
    public PagerSnapHelper pagerSnapHelper;

    /**
     * Back arrow, hidden in select mode, where mCancelSelectTv takes its place.
     */
    public View backView;

    /**
     * onCreate installs only one of the two managers, chosen by bigPicMode; getCurrentPosition
     * accepts either.
     */
    public CustomHorizontalLayoutManager horizontalLayoutManager;
    public GridLayoutManager gridLayoutManager;

    /**
     * Select-all bar shown in select mode. While it is visible, updateEditButton keeps the select
     * icon hidden in grid mode.
     */
    public View selectAllLayout;

    /**
     * Item spacing for the two-column grid, added only in grid mode and removed in big-pic mode.
     */
    public GridSpacingItemDecoration gridSpacingDecoration;

    /**
     * Walks allScanFiles in order, comparing imageId with each file's image id through equals.
     * Returns the first match, or null when the list is null or nothing matches.
     */
    public static ScanFile findScanFileByImageId(ScanFileListActivity activity, String imageId) {
        ScanFile ret = null;
        if (activity.allScanFiles != null) {
            for (ScanFile scanFile : activity.allScanFiles) {
                if (scanFile.getImageId().equals(imageId)) {
                    ret = scanFile;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Marks one file as synced (status 2) when the sync concerns this folder. The folder is
     * recognised by the first entry's parent id, so an empty list or a first entry without a
     * parent id ends the call. The block locks on the activity, so callers that also lock on it
     * update the list and syncedIndex one at a time. The refresh runs on the UI thread through
     * ScanFileListRunnable2 case 3.
     */
    public static void updateSyncStatus(ScanFileListActivity activity, String folderId, String fileId) {
        synchronized (activity) {
            if (activity.scanFileList == null || activity.scanFileList.size2() == 0) {
                return;
            }

            if (activity.scanFileList.getFirstFile(0).getParentFileId() == null) {
                return;
            }

            if (activity.scanFileList.getFirstFile(0).getParentFileId().equals(folderId)) {
                for (int index = 0; index < activity.scanFileList.size2(); ++index) {
                    if (activity.scanFileList.getFirstFile(index).getFileId().equals(fileId)) {
                        activity.scanFileList.getFirstFile(index).setSyncStatus(2);
                        activity.syncedIndex = index;
                        break;
                    }
                }

                //通知界面刷新
                if (activity.syncedIndex != -1) {
                    activity.runOnUiThread(new ScanFileListRunnable2(activity, 3));
                }
            }
        }
    }

    /**
     * Starts a puzzle; the tracking path id is cleared first in both branches. With pages checked
     * (a count above zero), it goes straight to PuzzleActivity with every file of the checked
     * entries, saving under external storage in a folder named after the app, and tags the source
     * "10". Otherwise it opens PuzzleSelectorActivity with all files under request code 16 and
     * tags "2". Both branches pass whether this is a certificate folder.
     */
    public static void openPuzzle(ScanFileListActivity activity) {
        VCodeTracker.INSTANCE.reportFmDetail("puzzle", activity.pageType, activity.bigPicMode);
        VCodePrefs.clearVCodePathId();
        if (activity.adapter.selection.type > 0) {
            VCodePrefs.setVCodeSource("10");
            ArrayList<ScanFile> selectedScanFiles = activity.getSelectedOrAllFiles();
            ArrayList scanPictures = PuzzlePictures.fromScanFiles(activity.folderType, selectedScanFiles);

            PuzzleActivity.M(activity,
                    scanPictures
                    , Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                            + activity.getString(R.string.app_name), activity.isCertificateFolder());
        } else {
            VCodePrefs.setVCodeSource("2");
            ArrayList<ScanFile> allFiles = activity.scanFileList.getAllFiles();
            ArrayList vPs = PuzzlePictures.fromScanFiles(activity.folderType, allFiles);
            boolean certificate = activity.isCertificateFolder();

            Intent intent = new Intent(activity, PuzzleSelectorActivity.class);
            intent.putParcelableArrayListExtra("key", vPs);
            intent.putExtra("keyOfPuzzleType", certificate);
            activity.startActivityForResult(intent, 16);
        }
    }

    /**
     * Builds the analytics button id from the "_vcode_recent_doc" MMKV value (default 3) and the
     * kind. A value of 1 gives the fscan prefix, 2 the farch prefix, and anything else scanres;
     * "recognize" picks the text icon and any other type the table icon. Example: type "table"
     * with a stored 2 reports "page_farch_fview_tableicon".
     */
    public static void reportRecognizeClick(ScanFileListActivity activity, String type) {
        String eventId;
        if ("recognize".equals(type)) {
            int recentDoc = ((MMKV) SettingsStore.instance.mmkv).decodeInt("_vcode_recent_doc", 3);
            eventId = 1 == recentDoc ? "page_fscan_fview_texticon"
                    : 2 == recentDoc ? "page_farch_fview_texticon" : "page_scanres_texticon";
        } else {
            int recentDoc = ((MMKV) SettingsStore.instance.mmkv).decodeInt("_vcode_recent_doc", 3);
            eventId = 1 == recentDoc ? "page_fscan_fview_tableicon"
                    : 2 == recentDoc ? "page_farch_fview_tableicon" : "page_scanres_tableicon";
        }
        VCodeTracker.INSTANCE.reportPageBtn(eventId);
    }

    /**
     * 收集识别文字
     */
    public static ArrayList<String> collectShareRecognizeTexts(ArrayList<ScanFile> exportFiles) {
        ArrayList<String> texts = new ArrayList<>();
        if (exportFiles != null) {
            for (int i = 0; i < exportFiles.size(); i++) {
                String text = exportFiles.get(i).getShareRecognize();
                if (!TextUtils.isEmpty(text.trim())) {
                    texts.add(text);
                }
            }
        }
        return texts;
    }

    /**
     * Case-insensitive match against one fixed label string or "id_photo"; a null or empty label
     * gives false.
     */
    public static boolean isIdPhotoType(String label) {
        if (TextUtils.isEmpty(label)) {
            return false;
        }
        return "\u8bc1\u4ef6\u7167".equalsIgnoreCase(label) || "id_photo".equalsIgnoreCase(label);
    }

    /**
     * Hands the files to the split page through ScanFileListTransManager under that page's path,
     * then routes there. The split argument travels as the "split_to_copy" extra.
     */
    public final void forwardSplitScanFiles(ArrayList<ScanFile> scanFiles, boolean split) {
        ScanFileListTransManager.INSTANCE.putDataList("split_scan_files_activity", scanFiles);
        Router.with(this)
                .host("file")
                .putString("page_id", getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch_fview_textrec))
                .path("split_scan_files_activity")
                .putInt("from_activity", 1)
                .putBoolean("split_to_copy", split)
                .putSerializable("folder", mFolder)
                .forward();
    }

    /**
     * Shows or hides loadingDialog2 on the UI thread through ScanFileListRunnable2 cases 1 and 2.
     * It posts only when the state would change, and does nothing while the dialog is null.
     */
    public final void showDownloadDialog(boolean show) {
        if (show) {
            if (loadingDialog2 != null && !loadingDialog2.isShowing()) {
                runOnUiThread(new ScanFileListRunnable2(this, 1));
            }
        } else {
            if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                runOnUiThread(new ScanFileListRunnable2(this, 2));
            }
        }
    }

    /**
     * Toggles the loading view on the UI thread through ScanFileSelectionTask case 0, so
     * background callbacks may call it.
     */
    public final void setLoadingVisible(boolean show) {
        runOnUiThread(new ScanFileSelectionTask(this, show, 0));
    }

    /**
     * Shows loadingDialog4, creating it on first use. Hiding cancels it and drops the reference,
     * so a later show builds a new dialog.
     */
    public final void showLoading2(boolean show) {
        if (show) {
            if (null == loadingDialog4) {
                loadingDialog4 = new LoadingProgressDialog(this, true);
            }
            loadingDialog4.show();
        } else if (null != loadingDialog4) {
            loadingDialog4.cancel();
            loadingDialog4 = null;
        }
    }

    /**
     * Builds the go-to-settings dialog once: the positive button goes to
     * ScanFileListClickListener2 case 5 and the negative to ViewActionListener 24. It then shows
     * the dialog if it is not already showing; the permission paths call this when camera or
     * storage access stays denied.
     */
    public final void showPermissionSettingDialog() {
        if (null == permissionDialog) {
            String title = getString(R.string.permission_setting);
            String negativeText = getString(R.string.permission_cancel);
            String positiveText = getString(R.string.permission_go_open);
            permissionDialog = DialogUtils.showSimpleDialog
                    (this, title, positiveText, negativeText, new ScanFileListClickListener2(this, 5),
                     new ViewActionListener(24));
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * Prepares a fresh ShareHandler and opens the share dialog. With sureTrigger, the image list
     * holds one file per checked entry (all entries when none are checked) and the export list
     * every file of those entries; without it, both hold only the current page. Non-blank
     * recognized texts are joined with no separator into shareText2. Recognize folders also get
     * the text list and word export, and table folders the Excel export.
     */
    public final void showShareDialog(Boolean sureTrigger) {
        exportHelper = new ShareHandler(this);
        exportHelper.setFileName(null != mFolder ? mFolder.getName() : "");
        String subModeType = "";
        exportHelper.setShareCallBack(new ScanFileListCallback(this, 4));
        ArrayList<ScanFile> selectedPictures = sureTrigger ? getSelectedScanFiles() : getCurrentFileList();
        //word 识别结果
        ArrayList<ScanFile> exportFiles = sureTrigger ? getSelectedOrAllFiles() : getCurrentFileList();
        String shareText2 = "";

        for (int i = 0; i < exportFiles.size(); i++) {
            String shareText = exportFiles.get(i).getShareRecognize();
            //判断ocr有无识别到 结构化文字
            String newShareText = shareText.trim();
            if (!TextUtils.isEmpty(newShareText)) {
                shareText2 += shareText;
            }
        }
        exportHelper.setPdfShare(new ScanFileListCallback(this, 5));
        exportHelper.setImageShare(selectedPictures);
        if ("recognize".equals(getFolderType())) {
            if ("recognize".equals(getFolderType())) {
                exportHelper.setShareTexts(collectShareRecognizeTexts(exportFiles));
                exportHelper.setWordShare(new ScanFileListCallback(this, 6));
            }
            exportHelper.setShareText2(shareText2);
        }
        if ("table".equals(getFolderType())) {
            exportHelper.setExcelShare(exportFiles, new ScanFileListCallback(this, 7));
        }
        ShareHandler exportHelper = this.exportHelper;

        // Certificate folders pass, as source type, the card-type key of the first page whose card
        // type is not 20; other folders pass an empty string.
        if (isCertificateFolder()) {
            findNonCardPosition();
            subModeType = app.scan.file.business.ScanFileUtils.getCardTypeKey(nonCardType);
        }
        exportHelper.setSourceType(subModeType);
        // Preview type 1 is used only for a recognize folder with some recognized text; every
        // other case uses 2.
        boolean trim = !TextUtils.isEmpty(shareText2);
        if (trim && "recognize".equals(getFolderType())) {
            this.exportHelper.setPreviewDataType(1);
        } else {
            this.exportHelper.setPreviewDataType(2);
        }
        // The progress callback is attached after the dialog or word share has been started.
        this.exportHelper.showShareDialogOrShareWord();
        this.exportHelper.setProgressCallback(new ScanFileListController(this));
    }

    /**
     * In big-pic mode with several pages and no selection, asks whether to convert the current
     * page or all of them (ScanFileListClickListener2 cases 7 and 8). Otherwise it converts the
     * checked pages, or all pages when none are checked.
     */
    public final void startWordTask() {
        if (!isSelectMode && bigPicMode && null != scanFileList && scanFileList.size2() > 1) {
            ShareDialogPresets.showCopyResultDialog(false, false, this, getString(R.string.transform_word),
                    new ScanFileListClickListener2(this, 7),
                    new ScanFileListClickListener2(this, 8));
            return;
        }
        forwardWordTask(true);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_scan_file_list;
    }

    /**
     * Opens the camera with the room left under the folder limit. Certificate folders count cards
     * with DeviceUtils2.countCards against 100; other folders count entries against 300. Example:
     * 280 entries open the camera allowing 20 more, while 300 shows max_num_tips instead. Nothing
     * happens when no list is loaded, and pageCount is passed through as the append index.
     */
    public final void checkMaxNumAndAddPhoto(int pageCount) {
        if (null != scanFileList) {
            if ("certificate".equals(folderType)) {
                int numberOfImages = DeviceUtils2.countCards(scanFileList);
                if (numberOfImages < 100) {
                    openScanCamera(100 - numberOfImages, pageCount);
                } else {
                    ToastUtils.showToast(getString(R.string.card_photo_max_num_tips, 100));
                }
            } else {
                if (scanFileList.size2() < 300) {
                    openScanCamera(300 - scanFileList.size2(), pageCount);
                } else {
                    ToastUtils.showToast(getString(R.string.max_num_tips, 300));
                }
            }
        }
    }

    /**
     * Reads the launch extras: folder, analytics page id, display mode, start position and the
     * page list. onCreate's null check on mFolder depends on this having already run.
     */
    @Override
    public final void initIntent(Intent intent) {
        mFolder = (Folder) intent.getSerializableExtra("folder");
        intent.getIntExtra("from_activity", 0);
        pageId = intent.getStringExtra("page_id");
        folderType = mFolder != null ? mFolder.getType() : null;
        // Maps folder type to the analytics page type. certificate becomes card, recognize becomes
        // text, table stays table, and doc_scan becomes id_photo or doc by label.
        // photo_repair_scan becomes repic, paper_erasure stays as is, and anything else or an
        // empty type gives "".
        pageType = TextUtils.isEmpty(folderType) ? "" :
                "certificate".equals(folderType) ? "card" :
                        "recognize".equals(folderType) ? "text" :
                                "table".equals(folderType) ? "table" :
                                        "doc_scan".equals(folderType) ?
                                                isIdPhotoType(mFolder.getLabel()) ? "id_photo" : "doc" :
                                                "photo_repair_scan".equals(folderType) ? "repic" :
                                                        "paper_erasure".equals(folderType) ?
                                                                "paper_erasure" :
                                                                "";
        bigPicMode = intent.getBooleanExtra("is_big_pic_mode", false);
        startPosition = intent.getIntExtra("position", 0);
        // The list is read from ScanFileListTransManager under this screen's own path, so a caller
        // must store it there before routing here, as openBigPicPreview and onBackPressed do.
        scanFileList = ScanList.create(ScanFileListTransManager.INSTANCE.getDataList("scan_file_list_activity"));
    }

    /**
     * With doCropMode, the long press starts a drag of that holder and turns the drag tip off for
     * good through the "drag_tip_show" setting. Otherwise it enters select mode, checks the
     * pressed item and records it as the adapter's lastPosition.
     */
    public final void onItemLongPress(DocListHolder holder, int position, boolean doCropMode) {
        if (doCropMode) {
            itemTouchHelper.startDrag(holder);
            adapter.pressedPosition = position;
            dragTip.setVisibility(View.GONE);
            SettingsStore.instance.putBoolean("drag_tip_show", false);
        } else {
            adapter.pressedPosition = position;
            enterSelectMode();
            if (adapter.dataSource != null) {
                adapter.selection.setFlag(position, true);
                adapter.lastPosition = position;
                adapter.updateActionBar();
            }
            VCodeTracker.INSTANCE.reportFmDetail("select_pic_press", pageType, bigPicMode);
            refreshAdapter();
        }
    }

    /**
     * Opens a second instance of this screen in big-pic mode at the given page, after storing all
     * files under the route key that initIntent reads. Repeat checking is off because the target
     * route is this same screen, and ScanFileListResultCallback case 0 handles the result.
     */
    public final void openBigPicPreview(int position) {
        ScanFileListTransManager.INSTANCE.putDataList
                ("scan_file_list_activity", scanFileList.getAllFiles());
        Router.with(this)
                .host("file")
                .putString("page_id", getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch_fview_textrec))
                .path("scan_file_list_activity")
                .putInt("from_activity", 1)
                .putSerializable("folder", mFolder)
                .putInt("position", position)
                .putBoolean("is_big_pic_mode", true)
                .useRouteRepeatCheck(false)
                .requestCodeRandom()
                .forwardForResult(new ScanFileListResultCallback(this, 0));
    }

    /**
     * Opens the edit page for the page at currentIndex; type defaults to that file's own type.
     * doc_scan, id_photo, ai_erase and signature go to color_filter_activity, except that
     * signature gets an empty route in certificate folders. certificate uses
     * a4_color_filter_activity, recognize and table the text result editor, and photo_repair_scan
     * and paper_erasure their own pages. Any other type returns without opening; for example, a
     * "table" page goes to text_recognition_result_edit_activity.
     */
    public final void openEditor(String type) {
        int mFrom = currentIndex;
        if (null != scanFileList && mFrom < scanFileList.size2()) {
            ScanFile scanFile = scanFileList.getFirstFile(mFrom);
            if (null == scanFile) {
                return;
            }

            String vFolderType = scanFile.getType();
            if (TextUtils.isEmpty(type)) {
                type = vFolderType;
            }

            String className = "color_filter_activity";
            if (!"doc_scan".equals(type) && !"id_photo".equals(type)) {
                if ("certificate".equals(type)) {
                    className = "a4_color_filter_activity";
                } else if ("recognize".equals(type) || "table".equals(type)) {
                    className = "text_recognition_result_edit_activity";
                } else if ("photo_repair_scan".equals(type)) {
                    className = "old_pic_result_activity";
                } else if ("paper_erasure".equals(type)) {
                    className = "paper_erasure_activity";
                } else if ("signature".equals(type)) {
                    if (isCertificateFolder()) {
                        className = "";
                    }
                } else if (!"ai_erase".equals(type)) {
                    return;
                }
            }

            openRecognitionPage(mFrom, className, type, false);
        }
    }

    /**
     * Connects each view-model LiveData to a ScanFileListObserver whose case number selects the
     * handler. The observers are bound to this activity's lifecycle, so updates arrive only while
     * it is at least started.
     */
    @Override
    public final void loadData() {
        viewModel.toastLive.observe(this, new ScanFileListObserver(this, 3));

        viewModel.loadingLive.observe(this, new ScanFileListObserver(this, 1));

        viewModel.fileListLive.observe(this, new ScanFileListObserver(this, 6));

        viewModel.folderLive.observe(this, new ScanFileListObserver(this, 7));

        viewModel.selectedLive.observe(this, new ScanFileListObserver(this, 8));

        viewModel.searchLive.observe(this, new ScanFileListObserver(this, 9));

        viewModel.deleteLive.observe(this, new ScanFileListObserver(this, 2));

        viewModel.shareLive.observe(this, new ScanFileListObserver(this, 10));

        viewModel.sortLive.observe(this, new ScanFileListObserver(this, 11));

        viewModel.exportLive.observe(this, new ScanFileListObserver(this, 12));

        viewModel.progressLive.observe(this, new ScanFileListObserver(this, 0));

        viewModel.resultLive.observe(this, new ScanFileListObserver(this, 4));

        viewModel.renameLive.observe(this, new ScanFileListObserver(this, 5));
    }

    /**
     * 分享按钮
     */
    public final void onShareClick() {
        //Bi上报  分享
        VCodeTracker.INSTANCE.reportFmDetail("share", pageType, bigPicMode);
        // When images must be downloaded first, it downloads with page set 4 and continuation type
        // 1, which calls this method again once the download finishes. In big-pic mode with
        // several pages and no selection, it then offers current or all (cases 3 and 4). Otherwise
        // it shares the checked pages, or all pages.
        if (needDownloadBeforeShare) {
            //下载原图
            downloadForOcr(4, 1, 0);
            return;
        }
        if (!isSelectMode && bigPicMode && null != scanFileList && scanFileList.size2() > 1) {
            ShareDialogPresets.showCopyResultDialog(false, false, this, getString(R.string.share),
                    new ScanFileListClickListener2(this, 3),
                    new ScanFileListClickListener2(this, 4));
            return;
        }
        showShareDialog(true);
    }

    /**
     * Launches the word conversion task for the checked pages (all when none are checked), or for
     * the current page only. More than 100 files are refused with a toast. The list travels
     * through ScanFileListTransManager under the task page's path, and CLEAR_TOP brings back an
     * existing instance of that page and removes the activities above it.
     */
    public final void forwardWordTask(boolean selectedMode) {
        SettingsStore.instance.putInt("key_vcode_photo_source", 0);
        VCodePrefs.addPhotoSource(5);

        ArrayList<ScanFile> vWords = selectedMode ? getSelectedScanFiles() : getCurrentFileList();

        if (vWords.size() > 100) {
            ToastUtils.showToast(getResources().getQuantityString(R.plurals.transform_word_max_limit, 100, 100));
            return;
        }

        ScanFileListTransManager.INSTANCE.putDataList("word_task_activity", vWords);

        Router.with(this)
                .host("file")
                .path("word_task_activity")
                .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putSerializable("folder", mFolder)
                .putString("from_activity_path", "scan_file_list_activity")
                .forward();
    }

    /**
     * Replaces mFolder and reloads it off the main thread through ActivityCallbacks, delivering to
     * ScanResultObserver case 2 on the main thread. A non-empty name is applied at once through
     * setFolderName2; onResume passes a null name, so only the reload runs there.
     */
    public final void setFolderName(Folder folder, String name) {
        if (null != folder) {
            mFolder = folder;

            Observable.create(new ActivityCallbacks(folder))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ScanResultObserver(this, 2));
        }
        if (!TextUtils.isEmpty(name)) {
            setFolderName2(name);
        }
    }

    /**
     * 更新已选数量
     */
    public final void updateSelectedNum() {
        // selection.type is the checked count, formatted into folder_selected_num.
        mSelectedNum.setText(
                getString(R.string.folder_selected_num, adapter.selection.type));
    }

    /**
     * With b set and unsaved crop changes, it asks for confirmation first, and
     * ScanFileListClickListener2 case 2 handles the confirm. Otherwise it drops the crop and hides
     * the view.
     */
    public final void hideCropView(boolean b) {
        if (b && cropSingleView.isChanged()) {
            cropSingleView.showCancelCropDlg(null, new ScanFileListClickListener2(this, 2));
        } else {
            cropSingleView.cancelCrop();
            cropSingleView.hide();
        }
    }

    /**
     * Returns false when getRootDirAvailableBlocks() is below 10 * 1024 * 1024, that is 10485760.
     * The first time this happens, it dismisses downloadDialog and shows the no-space dialog on
     * the top activity, unless DialogHolder already has one showing. Later low-space calls only
     * return false.
     */
    public final boolean checkStorageSpace() {
        // 检测剩余可用空间，不足10M时提示
        if (CommonUtils2.getFileContentsManager().getRootDirAvailableBlocks() < 10 * 1024 * 1024) {
            if (!spaceWarningShown) {
                spaceWarningShown = true;
                downloadDialog.dismiss();
                Dialog tipDialog = DialogHolder.dialog;
                if (tipDialog == null || !tipDialog.isShowing()) {
                    Activity activity = ActivityStackManager.getInstance().getTopActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new ShowNoSpaceDialogTask(activity, null));
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The page counter and arrows appear only in big-pic mode with more than one page.
     */
    public final void updateIndexLayoutVisibility() {
        if (scanFileList != null && scanFileList.size2() > 1 && bigPicMode) {
            ViewUtils2.setVisibility(View.VISIBLE, indexLayout);
            ViewUtils2.setVisibility(View.VISIBLE, llIndex);
        } else {
            ViewUtils2.setVisibility(View.GONE, indexLayout);
            ViewUtils2.setVisibility(View.GONE, llIndex);
        }
    }

    /**
     * Sets the edit button's label and icon from the first page's type: text recognition, table
     * recognition or plain edit. In grid mode, the select icon hides when there are no pages or
     * the select-all bar is up; big-pic mode leaves it unchanged.
     */
    public final void updateEditButton() {
        if (null != scanFileList && 0 != scanFileList.size2()) {
            ScanFile file = scanFileList.getFirstFile(0);
            if (null != file) {
                String type = file.getType();
                if ("recognize".equals(type)) {
                    editTv.setText(R.string.take_recognize);
                    editTv.setCompoundDrawablesWithIntrinsicBounds(null,
                            ContextCompat.getDrawable(this, R.drawable.svg_text_recognize), null, null);
                } else if ("table".equals(type)) {
                    editTv.setText(R.string.table_recognize);
                    editTv.setCompoundDrawablesWithIntrinsicBounds(null,
                            ContextCompat.getDrawable(this, R.drawable.svg_excel_recognize), null, null);
                } else {
                    editTv.setText(R.string.edit);
                    editTv.setCompoundDrawablesWithIntrinsicBounds(null,
                            ContextCompat.getDrawable(this, R.drawable.svg_edit), null, null);
                }
            }
        }

        if (!bigPicMode && (scanFileList == null || scanFileList.size2() == 0
                || selectAllLayout.getVisibility() == View.VISIBLE)) {
            mSelectIb.setVisibility(View.GONE);
        } else if (!bigPicMode) {
            mSelectIb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Downloads the folder's images for OCR on the given page set, then reruns the blocked action
     * chosen by type. Low storage stops it before any download. Without cloudApi, nothing is
     * downloaded and the action is not rerun.
     */
    public final void downloadForOcr(int downloadFilePage, int type, int function) {
        // 检测剩余可用空间
        if (!checkStorageSpace()) {
            Logger.logError(logTag, "space unavailable");
            return;
        }
        ArrayList<Folder> folders = new ArrayList<>(1);
        folders.add(mFolder);

        // Once the originals are in, the action that needed them runs again: 1 share, 3 share
        // to the album, 4 puzzle, 5 word task.
        CompletionCallback continuation = () -> {
            switch (type) {
                case 1:
                    onShareClick();
                    break;
                case 3:
                    ArrayList<ScanFile> albumFiles = new ArrayList<>();
                    if (bigPicMode) {
                        albumFiles.add(scanFileList.getFirstFile(getCurrentPosition()));
                    } else {
                        albumFiles.addAll(getSelectedScanFiles());
                    }
                    shareFiles(albumFiles);
                    break;
                case 4:
                    openPuzzle(this);
                    break;
                default:
                    startWordTask();
            }
        };
        if (cloudApi != null) {
            cloudApi.downloadPictures(downloadFilePage, true, folders, DownloadType.OCR
                    , new FileTaskCallback(this, continuation, 2));
        }
    }

    /**
     * 下载，同时设置完成后的回调
     */
    public final void downloadThen(int downloadFilePage, boolean checkDatabase, boolean forOCR,
            CompletionCallback callback) {
        // 检测剩余可用空间
        if (!checkStorageSpace()) {
            Logger.logError(logTag, "space unavailable");
            return;
        }
        downloadCallback = callback;
        ArrayList<Folder> folders = new ArrayList<>(1);
        folders.add(mFolder);
        if (cloudApi != null) {
            DownloadType downloadType = (forOCR ? DownloadType.OCR : DownloadType.ALL);
            cloudApi.downloadPictures(downloadFilePage, checkDatabase, folders, downloadType
                    , new FileTaskCallback(this, callback, 2));
        }
    }

    /**
     * Builds the rename helper once for the mFolder of that moment; a later folder replacement
     * does not rebuild it.
     */
    public final void initRenameHelper() {
        if (renameHelper == null) {
            renameHelper = new FileActionHandler(this, mFolder, new ScanFileListCallback(this, 1));
        }
    }

    /**
     * 展示进入多选模式的界面
     */
    public final void enterSelectMode() {
        // Switches to select mode. It hides the select icon and back arrow, shows select-all,
        // delete and cancel, and swaps add and edit for delete. Every checked flag and the count
        // are cleared, so a fresh selection starts at zero. adapter.mode 1 marks selecting, and
        // isGridStyle follows bigPicMode.
        isSelectMode = true;
        mSelectIb.setVisibility(View.GONE);
        setAllSelectText(true);
        mAllSelectTv.setVisibility(View.VISIBLE);
        mDeleteTv.setVisibility(View.VISIBLE);
        setSelectModeViews(true);
        selectAllLayout.setVisibility(View.VISIBLE);

        backView.setVisibility(View.GONE);
        mCancelSelectTv.setVisibility(View.VISIBLE);

        adapter.mode = 1;
        adapter.isGridStyle = bigPicMode;
        PolygonPathIterator selection = adapter.selection;
        boolean[] flags = (boolean[]) selection.bean;
        if (flags != null) {
            Arrays.fill(flags, false);
            selection.type = 0;
            selection.extra = null;
        }
        adapter.updateActionBar();
        mShareTv.setText(R.string.share);
    }

    /**
     * 退出多选模式需要做的操作
     */
    public final void exitSelectMode() {
        // Leaves select mode: adapter.mode becomes 2, the flags and count are cleared, and the
        // list is redrawn before the bottom bar is re-enabled and the button texts reset. Delete
        // stays visible only in big-pic mode, and the select icon returns only in grid mode.
        isSelectMode = false;
        adapter.mode = 2;
        PolygonPathIterator selection = adapter.selection;
        boolean[] flags = (boolean[]) selection.bean;
        if (flags != null) {
            Arrays.fill(flags, false);
            selection.type = 0;
            selection.extra = null;
        }
        adapter.updateActionBar();
        refreshAdapter();
        setAllSelectText(true);
        setSelectModeViews(false);
        //大图模式下才有删除按钮
        mDeleteTv.setVisibility(bigPicMode ? View.VISIBLE : View.GONE);
        mAllSelectTv.setVisibility(View.GONE);
        setBottomEnabled(true);
        backView.setVisibility(View.VISIBLE);

        updatePuzzleAndShareButtons();
        mCancelSelectTv.setVisibility(View.GONE);
        mSelectIb.setVisibility(bigPicMode ? View.GONE : View.VISIBLE);
        selectAllLayout.setVisibility(View.GONE);
    }

    /**
     * Card type of the first page that is not type 20, or -1; findNonCardPosition fills it.
     */
    int nonCardType = -1;

    /**
     * Resets to -1, then scans the entries in order and keeps the first card type other than 20. A
     * list with only type-20 pages, or no list at all, leaves -1. Example: types 20, 5, 7 give 5.
     */
    public final void findNonCardPosition() {
        nonCardType = -1;
        if (null == scanFileList) {
            return;
        }
        for (int i = 0; i < scanFileList.size2(); i++) {
            ScanFile file = scanFileList.getFirstFile(i);
            if (file != null && file.getCardType() != 20) {
                nonCardType = file.getCardType();
                break;
            }
        }
    }

    /**
     * Returns a one-item list holding the snapped page, or an empty list when the position is
     * negative.
     */
    public final ArrayList<ScanFile> getCurrentFileList() {
        ArrayList<ScanFile> files = new ArrayList<>();
        int pos = getCurrentPosition();
        if (pos >= 0) {
            files.add(scanFileList.getFirstFile(pos));
        }
        return files;
    }

    /**
     * Finds the page nearest the snap point through pagerSnapHelper and returns its adapter
     * position. Returns 0 when the layout manager is of neither supported type or no snap view is
     * found.
     */
    public final int getCurrentPosition() {
        RecyclerView.LayoutManager layoutManager;

        if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        } else if (mRecyclerView.getLayoutManager() instanceof CustomHorizontalLayoutManager) {
            layoutManager = (CustomHorizontalLayoutManager) mRecyclerView.getLayoutManager();
        } else {
            layoutManager = null;
        }

        if (layoutManager == null) {
            return 0;
        }

        //获取大图模式下当前显示的view
        View snapView = pagerSnapHelper.findSnapView(layoutManager);
        int currentPosition = 0;
        if (snapView != null) {
            // 代表当前显示的位置
            currentPosition = layoutManager.getPosition(snapView);
        }

        return currentPosition;
    }

    public final String getFolderType() {
        return mFolder != null ? mFolder.getType() : "";
    }

    /**
     * Returns every file of each checked entry in selection order, or every file of all entries
     * when nothing is checked.
     */
    public final ArrayList<ScanFile> getSelectedOrAllFiles() {
        ArrayList<ScanFile> selectedScanFiles = new ArrayList<>();
        List<Integer> indexList = adapter.getSelectedPositions();
        if (null == indexList || indexList.isEmpty()) {
            int size = scanFileList.size2();
            for (int i = 0; i < size; i++) {
                selectedScanFiles.addAll(scanFileList.getFiles(i));
            }
        } else {
            for (int saveIndex : indexList) {
                selectedScanFiles.addAll(scanFileList.getFiles(saveIndex));
            }
        }

        return selectedScanFiles;
    }

    /**
     * Big-pic mode gives all files of the entry at currentIndex. Grid select mode gives one file
     * per checked entry (all entries when none are checked), and grid mode otherwise gives all
     * files.
     */
    public final ArrayList<ScanFile> getSelectedOrCurrentFiles() {
        return bigPicMode ? scanFileList.getFiles(currentIndex)
                : adapter.isInSelectMode() ? getSelectedScanFiles() : scanFileList.getAllFiles();
    }

    /**
     * Returns one file per entry, either for each checked index or for every entry when nothing is
     * checked.
     */
    public final ArrayList<ScanFile> getSelectedScanFiles() {
        ArrayList<ScanFile> selectedScanFiles = new ArrayList<>();
        List<Integer> indexList = adapter.getSelectedPositions();
        if (null == indexList || indexList.isEmpty()) {
            int size = scanFileList.size2();
            for (int i = 0; i < size; i++) {
                selectedScanFiles.add(scanFileList.getFirstFile(i));
            }
        } else {
            for (int saveIndex : indexList) {
                ScanFile file = scanFileList.getFirstFile(saveIndex);
                selectedScanFiles.add(file);
            }
        }

        return selectedScanFiles;
    }

    /**
     * Works like getSelectedOrAllFiles, except that an empty selection yields all files only when
     * sureShowDialog is true, and an empty list otherwise.
     */
    public final ArrayList<ScanFile> getSelectedFilesWithAll(boolean sureShowDialog) {
        ArrayList<ScanFile> selectedScanFiles = new ArrayList<>();

        List<Integer> indexList = adapter.getSelectedPositions();
        if (null == indexList || indexList.isEmpty()) {
            if (sureShowDialog) {
                int size = scanFileList.size2();
                for (int i = 0; i < size; i++) {
                    selectedScanFiles.addAll(scanFileList.getFiles(i));
                }
            }
        } else {
            for (int saveIndex : indexList) {
                selectedScanFiles.addAll(scanFileList.getFiles(saveIndex));
            }
        }
        return selectedScanFiles;
    }

    //是否是卡包典藏
    public final boolean isCertificateFolder() {
        return "certificate".equals(getFolderType());
    }

    /**
     * Decides the "tablev2" flag passed to the camera, and only table folders are examined. If the
     * first page's Excel result parses as JSON with a "v_box" or "h_box" key, the result is false;
     * otherwise it is true. Example: {"v_box":[]} gives false, while an empty or unparsable result
     * leaves true.
     */
    public final boolean isTableFormatSupported() {
        boolean ret = true;
        if (folderType.equals("table")) {
            String excelResult = scanFileList.getFirstFile(0).getExcelResult();
            if (!TextUtils.isEmpty(excelResult)) {
                try {
                    JSONObject o = new JSONObject(excelResult);
                    ret = o.has("v_box")
                            || o.has("h_box");
                    ret = !ret;
                } catch (Exception e) {
                }
            }
        }
        return ret;
    }

    /**
     * Opens a recognition or editor page for the file at position. It works out the analytics
     * source id, the list to hand over and the start index, and maps signature and ai_erase onto
     * base types with flags. It then stores the list under className in ScanFileListTransManager
     * and routes there for a result handled by ScanFileListResultCallback case 2.
     */
    public final void openRecognitionPage(int position, String className, String type, boolean isSignatureDouble) {
        ScanFile file = scanFileList.getFirstFile(position);
        if (null == file) {
            return;
        }
        ArrayList<ScanFile> totalList = adapter.isInSelectMode() ?
                getSelectedOrCurrentFiles() : scanFileList.getAllFiles();

        Folder currentFolder = mFolder;
        String from = "";

        if (currentFolder != null) {
            String folderType = currentFolder.getType();

            // An empty pageId gives the scan-result text or table id by folder type. A pageId
            // equal to the fscan or farch text id gives that prefix's text or table id, or pageId
            // itself for other folder types. Any other pageId leaves from empty.
            if (TextUtils.isEmpty(pageId)) {
                if ("recognize".equals(folderType)) {
                    from = getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_scanres_textrec);
                } else if ("table".equals(folderType)) {
                    from = getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_scanres_tablerec);
                }
            } else {
                if (pageId.equals(getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_fscan_fview_textrec))) {
                    from = "recognize".equals(folderType) ?
                            getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_fscan_fview_textrec) :
                            "table".equals(folderType) ?
                                    getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_fscan_fview_tablerec)
                                    : pageId;
                } else if (pageId.equals(getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch_fview_textrec))) {
                    from = "recognize".equals(folderType) ?
                            getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch_fview_textrec) :
                            "table".equals(folderType) ?
                                    getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch_fview_tablerec)
                                    : pageId;
                }
            }
        }

        // fromDoc is true only for the text result editor when isSignatureDouble is set. In that
        // case the list handed over, and the indexes, come from the tapped entry's own files
        // instead of the whole list.
        boolean fromDoc = TextUtils.equals(className, "text_recognition_result_edit_activity")
                && isSignatureDouble;
        if (cachedFiles == null) {
            cachedFiles = new ArrayList<>();
        }
        cachedFiles.clear();
        int index = 0;
        int cachedIndex = 0;
        // In big-pic mode, both indexes are currentIndex. In grid mode without selection, they are
        // the tapped file's position in the list handed over; in grid select mode, both stay 0 and
        // cachedFiles holds the checked pages. Example: in grid mode, a tapped file that is the
        // third in totalList (not fromDoc) gives index and retake_pos 2.
        if (bigPicMode) {
            cachedFiles = scanFileList.getFiles(currentIndex);
            index = currentIndex;
            cachedIndex = currentIndex;
        } else {
            if (!adapter.isInSelectMode()) {
                cachedFiles.addAll(scanFileList.getFiles(position));
                index = fromDoc ? cachedFiles.indexOf(file)
                        : totalList.indexOf(file);
                cachedIndex = fromDoc ? cachedFiles.indexOf(file)
                        : totalList.indexOf(file);
            } else {
                cachedFiles = getSelectedScanFiles();
            }
        }

        boolean isSignature = false;
        // Signature edits run as the folder's base type, certificate or doc_scan, with the
        // signature flag set; ai_erase runs as doc_scan with its own flag.
        if (type.equals("signature")) {
            isSignature = true;
            if (isCertificateFolder()) {
                type = "certificate";
            } else {
                type = "doc_scan";
            }
        }

        boolean isAiErase = false;
        if (type.equals("ai_erase")) {
            isAiErase = true;
            type = "doc_scan";
        }

        // The receiving page reads the list under className, so this store must happen before
        // routing.
        ScanFileListTransManager.INSTANCE.putDataList
                (className, fromDoc ? cachedFiles : totalList);
        Router.with(this)
                .host("file")
                .path(className)
                .putString("type", type)
                .putInt("retake_pos", cachedIndex)
                .putString("page_id", from)
                .putInt("current_position", index)
                .putBoolean("signature", isSignature)
                .putBoolean("ai_erase", isAiErase)
                .putSerializable("folder", currentFolder)
                .putString("from_activity_path", "scan_file_list_activity")
                .putString("from_doc_list_activity", "from_doc_list_activity")
                .putBoolean("is_single_photo_from_scan", false)
                .requestCodeRandom()
                .forwardForResult(new ScanFileListResultCallback(this, 2));
    }

    /**
     * Opens the move or copy dialog with this folder as the only selection, its parent as the
     * current location and tab type 2. Cancel goes to ScanFileListClickListener2 case 11 and
     * confirm to ViewActionListener 26.
     */
    public final void showMoveFolderDialog(boolean isCopy) {
        ArrayList<ScanFolderFile> selectedFolders = new ArrayList<>();
        selectedFolders.add(new ScanFolderFile(mFolder));
        moveFolderBuilder = new MoveFolderDialog.Builder(this);

        moveFolderBuilder.setIsCopyMove(isCopy)
                .setTabType(2)
                .setSelectedFolders(selectedFolders).setParentId(mFolder.getParentFileId())
                .setCopyListener(new EmptyCopyCallback())
                .setCancelButton(new ScanFileListClickListener2(this, 11))
                .setConfirmButton(new ViewActionListener(26));
        moveFolderBuilder.createDialog(this).show();
    }

    /**
     * RecyclerView throws when notified while it computes layout, so the call is skipped then; a
     * skipped change appears only on the next refresh.
     */
    public final void refreshAdapter() {
        if (!mRecyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs when a page becomes current. It records currentIndex, shows " n/total " (position 2 of
     * 5 gives " 3/5 "), enables the bottom bar (in select mode only when something is checked) and
     * sets the arrows. With an adapter count of 5, position 0 disables left, 1 to 3 enable both,
     * and 4 disables right. A single page whose count matches the adapter disables both, and a
     * position past the end dims the counter.
     */
    public final void onPageSelected(int position) {
        updateIndexLayoutVisibility();
        currentIndex = position;
        if (null != scanFileList) {
            String indexStr = " " + (position + 1) + "/" + scanFileList.size2() + " ";
            if (isSelectMode) {
                boolean canClick = this.adapter == null || this.adapter.selection.type != 0;
                this.setBottomEnabled(canClick);
                if (position + 1 > scanFileList.size2()) {
                    this.tvIndex.setAlpha(0.25f);
                } else {
                    ViewUtils2.setTextSafe(this.tvIndex, indexStr);
                    this.tvIndex.setAlpha(1.0f);
                }
            } else if (position + 1 > scanFileList.size2()) {
                this.tvIndex.setAlpha(0.25f);
                this.setBottomEnabled(false);
            } else {
                ViewUtils2.setTextSafe(this.tvIndex, indexStr);
                this.setBottomEnabled(true);
                tvIndex.setAlpha(1f);
            }
        }

        ScanList vScans = scanFileList;
        if (vScans == null || vScans.size2() == 0) {
            setArrowState(0.25f, false, 0.25f, false);
        } else {
            if (vScans.size2() < position) {
                setArrowState(1f, true, 0.25f, false);
            } else {
                int totalNum = adapter == null ? 0 : adapter.getItemCount();
                if (totalNum != vScans.size2() || position != 0 || vScans.size2() != 1) {
                    if (position == 0) { //第一张图
                        //左箭头： 不可操作;浅灰色
                        //右箭头： 可操作
                        setArrowState(0.25f, false, 1f, true);
                    } else if (position < totalNum - 1) { //中间图片
                        //左箭头： 可操作;
                        //右箭头： 可操作
                        setArrowState(1f, true, 1f, true);
                    } else if (position == totalNum - 1) { //最后一张
                        //左箭头： 可操作;
                        //右箭头： 不可操作。浅灰色
                        setArrowState(1f, true, 0.25f, false);
                    } else {
                        setArrowState(0.25f, false, 0.25f, false);
                    }
                } else {
                    setArrowState(0.25f, false, 0.25f, false);
                }
            }
        }
    }

    /**
     * Request code 995: on return, the camera permission is checked again. The settings dialog is
     * shown while it is still missing; otherwise the purpose dialog closes.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 995) {
            if (!PermissionUtils.hasPermission(this, "android.permission.CAMERA")) {
                showPermissionSettingDialog();
            } else {
                PermissionPurposeDialog.dismissPermissionDialog();
            }
        }
    }

    /**
     * Handles back in priority order. An open crop view closes first, asking when it has changes;
     * select mode is left next. A big-pic instance returns its list through
     * ScanFileListTransManager with RESULT_OK and image_has_modify. A grid instance goes to
     * main_activity with CLEAR_TOP after storing "folder_fragment" as the fragment to open.
     */
    @Override
    public final void onBackPressed() {
        if (cropSingleView != null && cropSingleView.getVisibility() == View.VISIBLE) {
            hideCropView(true);
            return;
        }
        if (adapter.isInSelectMode()) {
            exitSelectMode();
        } else {
            if (bigPicMode) {
                if (null != scanFileList) {
                    ScanFileListTransManager.INSTANCE.putDataList
                            ("scan_file_list_activity", scanFileList.getAllFiles());
                    Intent intent = new Intent();
                    intent.putExtra("image_has_modify", imageModified);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    super.onBackPressed();
                }
            } else {
                SettingsStore.instance.putString("first_in_should_fragment_to_go", "folder_fragment");
                Router.with(this)
                        .host("Router")
                        .path("main_activity")
                        .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .afterAction(new ScanFileListCallback(this, 0))
                        .forward();
            }
        }
    }

    /**
     * Sets up the screen: EventBus registration guarded against double registration, the two
     * loading dialogs, both layout managers, the adapter, and the snap and drag helpers. Big-pic
     * mode fills the adapter from the intent list at once and turns off pull-to-refresh and add.
     * Grid mode waits for loadFolderFiles, enables refresh only for cloud-enabled, non-local
     * folders outside the test channel, and registers and binds the cloud service.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // With no folder there is nothing to show, so the activity finishes before any view setup.
        if (null == mFolder) {
            Logger.logError(logTag, "<onCreate> mFolder is null");
            finish();
            return;
        }

        handler = new Handler(Looper.getMainLooper());
        //初始化Dialog
        LoadingDialogBuilder downloadBuilder = new LoadingDialogBuilder(this);
        downloadBuilder.cancelable = false;
        downloadBuilder.canceledOnTouchOutside = false;
        downloadBuilder.setAnimationFile("download.json");
        downloadBuilder.showCancel = true;
        downloadBuilder.setShowTipText(true);
        downloadBuilder.setType(LoadingDialog.Type.DownLoad);
        downloadBuilder.cancelListener = new ScanFileListController(this);
        downloadDialog = downloadBuilder.build();
        LoadingDialogBuilder loadingBuilder = new LoadingDialogBuilder(this);
        loadingBuilder.cancelable = false;
        loadingBuilder.canceledOnTouchOutside = false;
        loadingDialog2 = loadingBuilder.build();
        backView = findViewById(R.id.iv_back);
        selectAllLayout = findViewById(R.id.all_select_layout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshHeader = (MyClassicHeader) findViewById(R.id.refresh_header);

        gridSpacingDecoration = new GridSpacingItemDecoration(this, 1
                , 2, 12, false);
        horizontalLayoutManager = new CustomHorizontalLayoutManager(this);
        gridLayoutManager = new GridLayoutManager(this, 2);

        llIndex.setVisibility(bigPicMode ? View.VISIBLE : View.GONE);
        // The drag tip shows until the first drag, when onItemLongPress stores false, and never
        // shows in big-pic mode.
        boolean showDragTip = ((MMKV) SettingsStore.instance.mmkv).decodeBool("drag_tip_show", true);
        dragTip.setVisibility(showDragTip ? View.VISIBLE : View.GONE);
        if (bigPicMode) {
            dragTip.setVisibility(View.GONE);
        }

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        adapter = new ScanFileListAdapter(this);
        adapter.dragActivity = this;

        if (null != mFolder) {
            // Local-only folders (local status 1) hide the sync icon.
            adapter.syncIconHidden = (mFolder.getLocalStatus() == 1);
        }

        adapter.selectionActivity = this;
        mRecyclerView.setAdapter(adapter);
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        DefaultItemTouchHelpCallback ittHelpCallback = new DefaultItemTouchHelpCallback(
                new ScanFileListTouchCallback(this));
        itemTouchHelper = new ItemTouchHelper(ittHelpCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        adapter.dragActivity = this;
        adapter.selectionActivity = this;
        adapter.bottomBarActivity = this;
        //初始化用于监听scaleOnRvLayout显示的监听器
        RvViewPageScaleChangeListener listener = new RvViewPageScaleChangeListener();
        listener.currentPosition = -1;
        listener.snapHelper = pagerSnapHelper;
        listener.activity = new ScanFileListCallback(this, 2);
        scaleChangeListener = listener;
        // Existing scroll listeners are cleared, so the only one left is scaleChangeListener,
        // added in big-pic mode.
        mRecyclerView.clearOnScrollListeners();
        if (bigPicMode) {
            updateIndexLayoutVisibility();
            pagerSnapHelper.attachToRecyclerView(mRecyclerView);
            mRecyclerView.setLayoutManager(horizontalLayoutManager);
            mRecyclerView.removeItemDecoration(gridSpacingDecoration);
            mRecyclerView.addOnScrollListener(scaleChangeListener);
            mRecyclerView.setPadding(0, 0, 0, 0);
        } else {
            updateIndexLayoutVisibility();
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.addItemDecoration(gridSpacingDecoration);
            // Grid mode detaches the snap helper so the grid scrolls freely, and drops the page
            // listener.
            pagerSnapHelper.attachToRecyclerView(null);
            mRecyclerView.removeOnScrollListener(scaleChangeListener);
            mRecyclerView.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_12), 0,
                    getResources().getDimensionPixelOffset(R.dimen.dp_12), 0);
        }

        updatePuzzleAndShareButtons();

        adapter.isGridStyle = bigPicMode;
        adapter.notifyDataSetChanged();
        //大图模式左右点击事件监听
        ivLeftArrow.setOnClickListener(new ScanFileListClickListener2(this, 0));
        ivRightArrow.setOnClickListener(new ScanFileListClickListener2(this, 1));

        cropSingleView.setListener(cropListener);
        cloudCallback = new ScanFileListCloudCallback(this);

        cloudApi = ServiceManager.get(ICloudApi.class);
        transformWordTv.setVisibility(View.VISIBLE);
        if (bigPicMode) {
            mTitle.setVisibility(View.GONE);
            mSelectIb.setVisibility(View.GONE);
            mDeleteTv.setVisibility(View.GONE);
            puzzleView.setVisibility(View.GONE);
            if (!"photo_repair_scan".equals(folderType)) {
                retakeTv.setVisibility(View.VISIBLE);
            }

            updateEditButton();
            if (null != scanFileList && 0 != scanFileList.size2()) {
                if (adapter != null) {
                    adapter.setData(scanFileList, true);
                }
                // onPageSelected runs directly for the start page, so currentIndex, the counter
                // and the arrows match it before any scroll event arrives.
                onPageSelected(startPosition);
                mRecyclerView.scrollToPosition(startPosition);
            }

            SmartRefreshLayout refreshLayout = this.refreshLayout;
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            addTv.setVisibility(View.GONE);
        } else {
            puzzleView.setVisibility(View.VISIBLE);
            //网格模式
            if (cloudApi != null && cloudApi.isCloudEnable()
                    && mFolder.getLocalStatus() != 1 && !AppUtils2.isTestChannel()) {
                refreshLayout.setEnableRefresh(true);
            } else {
                refreshLayout.setEnableRefresh(false);
            }

            refreshLayout.setEnableLoadMore(false);
            // Each pull-to-refresh is handled by a new ScanFileListController through
            // addListener(null).
            refreshLayout.setOnRefreshListener(layout -> new ScanFileListController(this).addListener(null));
            if (cloudApi != null) {
                cloudApi.addCloudCallback(cloudCallback);
            }
            if (cloudApi != null) {
                //初始化Activity的时候先手动绑定服务
                cloudApi.bindCloudService();
            }
        }
        ViewUtils.setPressedAlpha(70, editTv, mShareTv, mCancelSelectTv, mAllSelectTv,
                mDeleteTv, retakeTv, mClassifyTv, puzzleView, moreTv, transformWordTv);

        // Grid data arrives through fileListLive after this load. The folder id is also stored as
        // "scan_file_id" for analytics until onDestroy clears it.
        viewModel.loadFolderFiles(mFolder);
        //Bi上报   当前扫描文件的主键
        SettingsStore.instance.putString("scan_file_id", mFolder.getId());
        String mFolderName = mFolder == null ? "" : mFolder.getName();
        setFolderName2(mFolderName);
    }

    /**
     * Unregisters EventBus, clears the analytics folder id and the third-app import flag, and
     * releases the list, dialogs and helpers. It also removes pending MainHandler runnables and
     * detaches the cloud callback before dropping cloudApi.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        freeCountView.onDestroy();
        EventBus.getDefault().unregister(this);

        SettingsStore.instance.putString("scan_file_id", "");//Bi上报   当前扫描文件的主键

        if (null != scanFileList) {
            scanFileList.clear2();
            scanFileList = null;
        }
        if (downloadCallback != null) {
            downloadCallback = null;
        }
        if (renameHelper != null) {
            renameHelper.dismissDialog();
        }
        if (exportHelper != null) {
            exportHelper.reset();
        }
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
            loadingDialog2 = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (null != scrollRunnable) {
            MainHandler.getHandler().removeCallbacks(scrollRunnable);
        }
        if (null != recognizeTask) {
            MainHandler.getHandler().removeCallbacks(recognizeTask);
        }
        if (null != cloudApi) {
            cloudApi.removeCloudCallback(cloudCallback);
            cloudCallback = null;
            cloudApi = null;
        }

        SettingsStore.instance.putBoolean("is_from_third_app_import", false);

        if (null != allScanFiles) {
            allScanFiles.clear();
        }
    }

    /**
     * Because the parameter type is Object, EventBus delivers every posted event type here on the
     * main thread. Only SelectEvent (leave select mode) and FolderRefreshEvent (leave select mode
     * and reload) are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof SelectEvent) {
            exitSelectMode();
        } else if (event instanceof FolderRefreshEvent) {
            exitSelectMode();
            viewModel.loadFolderFiles(mFolder);
        }
    }

    /**
     * Dismissing with state loss allowed avoids the exception a normal dismiss raises after state
     * has been saved.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (pendingDismiss) {
            if (immersiveFragment != null) {
                immersiveFragment.dismissAllowingStateLoss();
            }
            pendingDismiss = false;
        }
    }

    /**
     * For the storage and camera request codes 888, 777 and 1000, decides whether to send the user
     * to settings. A permission that allows a rationale, or one without a rationale not yet marked
     * "PermanentlyDenied" plus its name, counts as a first refusal; the unmarked one gets marked.
     * The settings dialog appears only when every permission was already marked, or when the list
     * is empty. Example: the first denial with no rationale closes the purpose dialog, and the
     * next one shows settings.
     */
    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        PermissionGrantedEvent.send(perms);

        if (requestCode == 888 || requestCode == 777 || requestCode == 1000) {
            // 判断存储和相机权限是否被永久拒绝
            boolean permissionsDenied = true;
            for (String permission : perms) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    boolean currentPermissionDenied = ((MMKV) SettingsStore.instance.mmkv)
                            .decodeBool(new StringBuilder().append("PermanentlyDenied").append(permission).toString(), false);
                    if (currentPermissionDenied) {
                        continue;
                    }
                    SettingsStore.instance.putBoolean("PermanentlyDenied" + permission, true);
                }
                permissionsDenied = false;
            }
            if (permissionsDenied) {
                // 已经权限被永久拒绝
                showPermissionSettingDialog();
            } else {
                PermissionPurposeDialog.dismissPermissionDialog();
            }
        }
    }

    /**
     * perms lists the granted permissions. Codes 888 (share) and 777 (save to album) need both
     * storage permissions before continuing with onShareClick or shareFiles; saving in select mode
     * uses the checked pages, or all pages when none are checked. Code 1000 (camera) continues the
     * add-page flow with a pageCount one less than the total file count.
     */
    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        PermissionGrantedEvent.send(perms);

        if (requestCode == 888) {
            // 分享
            boolean permissionAllGranted = perms.contains("android.permission.READ_EXTERNAL_STORAGE")
                    && perms.contains("android.permission.WRITE_EXTERNAL_STORAGE");
            if (permissionAllGranted) {
                // 权限已满足
                PermissionPurposeDialog.dismissPermissionDialog();
                onShareClick();
                return;
            }
        }
        if (requestCode == 777) {
            // 图片导出
            boolean permissionAllGranted = perms.contains("android.permission.READ_EXTERNAL_STORAGE")
                    && perms.contains("android.permission.WRITE_EXTERNAL_STORAGE");
            if (permissionAllGranted) {
                // 权限已满足
                PermissionPurposeDialog.dismissPermissionDialog();
                if (adapter.isInSelectMode()) {
                    ArrayList<ScanFile> selectedScanFiles = getSelectedScanFiles();
                    if (selectedScanFiles.isEmpty()) {
                        shareFiles(scanFileList.getAllFiles());
                    } else {
                        shareFiles(selectedScanFiles);
                    }
                    return;
                }
                shareFiles(scanFileList.getAllFiles());
                return;
            }
        }
        if (requestCode == 1000 && perms.contains("android.permission.CAMERA")) {
            // 添加图片，权限已满足
            PermissionPurposeDialog.dismissPermissionDialog();
            VCodeTracker.INSTANCE.reportFmDetail("add", pageType, bigPicMode);
            VCodePrefs.setFileSource(String.valueOf(4));
            checkMaxNumAndAddPhoto(scanFileList.getAllFiles().size() - 1);
        }
    }

    /**
     * Forwards results to PermissionUtils together with this activity as the EasyPermissions
     * callback target.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.handleRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * On every resume, re-evaluates pull-to-refresh (grid mode only), starts a background reload
     * through FolderLoadRunnable case 0 and reapplies the folder. If openScanCamera set
     * pendingUpload, a pending modification becomes imageModified, and with sendingTrace the
     * free-count view refreshes: 1 for grid doc_scan, 6 for paper_erasure. The screen finishes
     * when the folder no longer exists.
     */
    @Override
    public final void onResume() {
        VCodePrefs.setVCodeSource("2");
        super.onResume();
        BitmapUtils.updateGlideCacheKey();

        if (cloudApi != null && cloudApi.isCloudEnable() && mFolder.getLocalStatus() != 1
                && !bigPicMode && !AppUtils2.isTestChannel()) {
            refreshLayout.setEnableRefresh(true);
        } else {
            refreshLayout.setEnableRefresh(false);
        }

        if (!TextUtils.isEmpty(null)) {
            VCodePrefs.setDialogPageId(null);
        }
        ScanFileListViewModel model = viewModel;
        Folder folder = mFolder;
        if (folder != null) {
            BaseViewModel.runInBackground(new FolderLoadRunnable(model, folder, 0));
        }
        if (VCodePrefs.pendingUpload) {
            if (hasPendingModify) {
                hasPendingModify = false;
                imageModified = true;
            }
            VCodePrefs.pendingUpload = false;
            if (VCodePrefs.sendingTrace) {
                VCodePrefs.sendingTrace = false;
                if (!bigPicMode) {
                    if ("doc_scan".equals(folderType) || "paper_erasure".equals(folderType)) {
                        freeCountView.refreshCount(!"doc_scan".equals(folderType) ? 6 : 1);
                        freeCountView.setPageId(getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch_detail));
                    }
                }
            }
        }
        setFolderName(mFolder, null);
        if (mFolder != null && !BusinessFileManager.folderManager().isExistsFolder(mFolder.getId())) {
            //该文件夹已经被删除
            finish();
        }
    }

    /**
     * Single handler for the bottom and title bar ids. Clicks within 500 ms of the previous one
     * are dropped. Delete, share, puzzle, more and word conversion refuse to run in select mode
     * with nothing checked.
     */
    @OnClick({977, 1284, 712, 796, 667, 1303, 733, 1427, 838, 661, 1165, 1098, 1213, 1388})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (ClickUtils2.isFastClick(500L)) {
            return;
        }
        if (viewId == R.id.iv_back) {
            onBackPressed();
        } else if (R.id.select_ib == viewId) {      //选择图标
            //Bi上报  进入选择列表
            VCodeTracker.INSTANCE.reportFmDetail("select_pic", pageType, bigPicMode);
            enterSelectMode();
            refreshAdapter();
        } else if (R.id.cancel_select_tv == viewId) {  //取消选择
            exitSelectMode();
        } else if (R.id.delete_tv == viewId) {   // 删除
            if (adapter.isInSelectMode() && adapter.selection.type == 0) {
                ToastUtils.showToastById(R.string.need_select_image, 0);
                return;
            }
            //Bi上报  进入删除弹窗
            VCodeTracker.INSTANCE.reportFmDetail("delete", pageType, bigPicMode);
            VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_del_define");
            // Deletion is delegated to ScanFileSelectionTask case 1, run synchronously on this
            // thread.
            new ScanFileSelectionTask(this, false, 1).run();
        } else if (R.id.all_select_tv == viewId) {  // 全选和取消全选
            // When allSelected is true, every flag is set and the count becomes the array length;
            // otherwise all flags and the count are cleared. Either way the label flips to the
            // opposite action.
            if (allSelected) {
                setAllSelectText(false);
                if (adapter.dataSource != null) {
                    PolygonPathIterator selection = adapter.selection;
                    boolean[] flags = (boolean[]) selection.bean;
                    if (flags != null) {
                        Arrays.fill(flags, true);
                        selection.type = flags.length;
                        selection.extra = null;
                    }
                    adapter.updateActionBar();
                }
                refreshAdapter();
            } else {
                setAllSelectText(true);
                PolygonPathIterator selection = adapter.selection;
                boolean[] flags = (boolean[]) selection.bean;
                if (flags != null) {
                    Arrays.fill(flags, false);
                    selection.type = 0;
                    selection.extra = null;
                }
                adapter.updateActionBar();
                refreshAdapter();
            }
            updateSelectedNum();
        } else if (R.id.tv_doc_name == viewId) {     //文件点击重命名
            // The title has a second double-click guard on top of the 500 ms one.
            if (ClickUtils2.isFastDoubleClick()) {
                return;
            }
            //Bi上报   文件名称
            VCodeTracker.INSTANCE.reportFmDetail("rename", pageType, bigPicMode);
            initRenameHelper();
            renameHelper.showRenameDialog();
        } else if (R.id.edit_tv == viewId) { // 编辑按钮事件
            //Bi上报   编辑 EDIT
            VCodeTracker.INSTANCE.reportFmDetail("edit", pageType, bigPicMode);
            // Image folders open the editor directly, or download first (page set 5, with
            // ScanFileListController as continuation) when images are missing. Text and table
            // folders need a login, then a service check (code 1 for text, 7 for table) before
            // ScanFileListRunnable case 0 runs.
            if (!"recognize".equals(getFolderType()) && !"table".equals(getFolderType())) {
                if (!needDownloadBeforeShare && !needDownloadBeforeOcr) {
                    openEditor(null);
                } else {
                    downloadThen(5, true, false, new ScanFileListController(this));
                }
            } else {
                ILoginModuleApi vLoginModuleApi = ServiceManager.get(ILoginModuleApi.class);
                if (vLoginModuleApi != null && !vLoginModuleApi.hasLogin()) {
                    vLoginModuleApi.toLogin(this, new SecurityCheckTask(10));
                    return;
                }
                app.scan.file.business.ScanFileUtils.runWithServiceCallback(this, "recognize".equals(getFolderType()) ? 1 : 7,
                        new ScanFileListRunnable(this, 0));
            }
        } else if (R.id.add_tv == viewId) { //添加图片按钮
            // With camera permission, opens the camera to append after the current files.
            // Otherwise it shows the purpose dialog and requests code 1000, which
            // onPermissionsGranted continues.
            String[] perms = PermissionConstants.CAMERA_PERMISSIONS;
            if (PermissionUtils.hasPermission(this, perms)) {
                VCodeTracker.INSTANCE.reportFmDetail("add", pageType, bigPicMode);
                VCodePrefs.setFileSource(String.valueOf(4));
                checkMaxNumAndAddPhoto(scanFileList.getAllFiles().size() - 1);
            } else {
                PermissionPurposeDialog.showPermissionPurposeDialog(this);
                requestPermissions(perms, 1000);
            }
        } else if (R.id.share_tv == viewId) { // 分享事件
            if (adapter.isInSelectMode() && adapter.selection.type == 0) {
                ToastUtils.showToastById(R.string.need_select_image, 0);
                return;
            }

            // Android 11 and later need all-files access. Earlier versions need both storage
            // permissions, requested with code 888 and resumed in onPermissionsGranted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                boolean allowed = AppUtils2.requestAllFilesAccess(this);
                if (!allowed) {
                    return;
                }
            } else {
                boolean permission = PermissionUtils.hasPermission(this,
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                if (!permission) {
                    PermissionPurposeDialog.showPermissionPurposeDialog(this);
                    requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 888);
                    return;
                }
            }
            onShareClick();
        } else if (R.id.puzzle == viewId) {//拼图按钮
            if (adapter.isInSelectMode() && adapter.selection.type == 0) {
                ToastUtils.showToastById(R.string.need_select_image, 0);
                return;
            }

            // A puzzle takes at most 9 pages, so a selection of 10 or more is refused.
            if (adapter.isInSelectMode() && adapter.selection.type > 9) {
                ToastUtils.showToast(getResources().getQuantityString(R.plurals.selector_reach_max_image_hint_puzzle, 9, 9));
                return;
            }

            VCodePrefs.setScanMode("puzzle");
            app.scan.file.business.ScanFileUtils.runWithServiceCallback(this, 11, new ScanFileListRunnable(this, 1));
        } else if (R.id.more_tv == viewId) {
            if (adapter.isInSelectMode() && adapter.selection.type == 0) {
                ToastUtils.showToastById(R.string.need_select_image, 0);
                return;
            }
            VCodeTracker.INSTANCE.reportFmDetail("more", pageType, bigPicMode);
            // The dialog variant is 3 in big-pic mode and 2 in grid mode, and it is given the
            // first page's type and the current select state.
            if (null == moreDialog || !moreDialog.isShowing()) {
                String type = null;
                if (null != scanFileList && scanFileList.size2() > 0) {
                    ScanFile firstFile = scanFileList.getFirstFile(0);
                    if (null != firstFile) {
                        type = firstFile.getType();
                    }
                }
                ScanFileListController moreController = new ScanFileListController(this);
                // The picked option goes to the controller as its label id.
                moreDialog = app.scan.file.business.ScanFileUtils.showMoreOperationDialog(this,
                        option -> moreController.onItemPicked(new FileSortLabel(option.type)), bigPicMode ? 3 : 2
                        , type, true, adapter.isInSelectMode(), false);
            }
        } else if (R.id.retake_tv == viewId) {
            VCodeTracker.INSTANCE.reportFmDetail("recpro_retry", pageType, bigPicMode);
            if (null == retakeDialog) {
                String title = getString(R.string.edit_retake_dialog_msg);
                String negativeText = getString(R.string.cancel);
                String positiveText = getString(R.string.conform);
                retakeDialog = DialogUtils.showSimpleDialog(this, title, positiveText, negativeText,
                        new ScanFileListClickListener2(this, 6), new ViewActionListener(25));
            }

            // The retake dialog is reused. For certificate folders, its popup analytics event
            // carries the card sub-mode type.
            if (!retakeDialog.isShowing()) {
                retakeDialog.show();
            }

            HashMap<String, String> extras = new HashMap<>();
            String subModeType;
            if (isCertificateFolder()) {
                findNonCardPosition();
                subModeType = app.scan.file.business.ScanFileUtils.getCardTypeKey(nonCardType);
            } else {
                subModeType = "";
            }
            if (!TextUtils.isEmpty(subModeType)) {
                extras.put("sub_mode_type", subModeType);
            }
            VCodeTracker.INSTANCE.reportPopupShow("retake", extras, true);

        } else if (R.id.transform_word_tv == viewId) {
            if (adapter.isInSelectMode() && adapter.selection.type == 0) {
                ToastUtils.showToastById(R.string.need_select_image, 0);
                return;
            }
            // Conversion is blocked while the user has an unfinished task id. Otherwise PayService
            // checks module 12 and then runs ScanFileListRunnable2 case 0.
            ILoginModuleApi vLoginModuleApi = ServiceManager.get(ILoginModuleApi.class);
            if (vLoginModuleApi != null) {
                User userInfo = vLoginModuleApi.getUserInfo();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getLastTaskId())) {
                    ToastUtils.showToastById(R.string.last_task_need_finish, 0);
                    return;
                }
            }
            ServiceManager.get(PayService.class).checkModule(this, 12, new ScanFileListRunnable2(this, 0), true);
        }
    }

    /**
     * Starts recognition of cropped bitmaps: shows the loading view, hides the download dialog and
     * posts a DispatchRunnable on MainHandler. The runnable is kept in recognizeTask so onDestroy
     * can remove it. A null or empty list only logs an error.
     */
    public final void recognizeByBitmap(String vCodeSource, ArrayList cropBitmaps) {
        if (null != cropBitmaps && cropBitmaps.size() != 0) {
            setLoadingVisible(true);
            showDownloadDialog(false);

            recognizeTask = new DispatchRunnable(this, vCodeSource, 3, cropBitmaps);
            MainHandler.getHandler().post(recognizeTask);
            return;
        }
        Logger.logError(logTag, "<recognizeByBitmap> cropBitmaps fail " +
                "scanPictures == null || scanPictures.size() == 0");
    }

    /**
     * Outside select mode, the share label is share in big-pic mode and share_all in grid mode.
     * The puzzle button works only with at least two pages and is dimmed to 0.45 otherwise. In
     * select mode the label is share_all only in grid mode with two or more checked, and the
     * puzzle button is left as it was.
     */
    public final void updatePuzzleAndShareButtons() {
        if (!adapter.isInSelectMode()) {
            if (bigPicMode) {
                // 大图模式，无勾选，分享图片
                mShareTv.setText(R.string.share);
            } else {
                // 列表模式，无勾选，分享所有图片
                mShareTv.setText(R.string.share_all);
            }
            if (scanFileList != null && scanFileList.size2() > 1) {
                puzzleView.setClickable(true);
                puzzleView.setAlpha(1f);
            } else {
                puzzleView.setClickable(false);
                puzzleView.setAlpha(0.45f);
            }
            return;
        }
        if (bigPicMode || adapter.selection.type <= 1) {
            // 大图模式，或勾选小于等于1，分享当前图片
            mShareTv.setText(R.string.share);
        } else {
            // 列表模式，勾选大于1，分享所有勾选图片
            mShareTv.setText(R.string.share_all);
        }
    }

    /**
     * Opens the scan camera to add pages to this folder. pendingUpload is set so onResume knows
     * pages may have changed. The label that decides id_photo is read from the stored folder
     * fetched by id, not from mFolder. The current files go to the camera page under "scan/main",
     * and the PDF import target directory is set to this folder's id.
     */
    public final void openScanCamera(int maxPictureNum, int pageCount) {
        if (null == mFolder) {
            return;
        }

        VCodePrefs.setExpPhotoType("3");
        VCodePrefs.clearVCodePathId();

        VCodePrefs.pendingUpload = true;

        Folder folder = BusinessFileManager.folderManager().queryFoldersById(mFolder.getId());

        PdfImportTask2.getInstance();
        PdfImportTask2.pdfDirectoryId = mFolder.getId();

        ScanFileListTransManager.INSTANCE.putDataList("scan/main", scanFileList.getAllFiles());
        String folderType = this.folderType;
        if ("doc_scan".equalsIgnoreCase(folderType) &&
                isIdPhotoType(folder.getLabel())) {
            folderType = "id_photo";
            VCodePrefs.setScanMode("id_photo");
        }
        Router.with(this)
                .hostAndPath("scan/main")
                .putInt("append_index", pageCount)
                .putString("type", "type_add")
                .putString("document_type", folderType)
                .putInt("document_position",
                        app.scan.file.business.ScanFileUtils.mapCardTypeToIndex(mFolder.getCardType()))
                .putInt("number_of_photos_allowed", maxPictureNum)
                .putBoolean("tablev2", isTableFormatSupported())
                .forward();
    }

    /**
     * Saves the files to the album after checking storage access: all-files access from Android
     * 11, otherwise both storage permissions, requested with code 777 and resumed in
     * onPermissionsGranted. Each progress update is posted to the UI thread.
     */
    public final void shareFiles(ArrayList<ScanFile> files) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean allowed = AppUtils2.requestAllFilesAccess(this);
            if (!allowed) {
                return;
            }
        } else {
            boolean permission = PermissionUtils.hasPermission(this,
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            if (!permission) {
                PermissionPurposeDialog.showPermissionPurposeDialog(this);
                requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 777);
                return;
            }
        }

        // Progress goes to the list's progress dialog text, as UiUpdateRunnable case 1 does.
        ImageSaveUtils.saveScanFiles(files, new WeakReference<>(this),
                (current, total) -> runOnUiThread(new UiUpdateRunnable(current, total, 1, this)));
    }

    //选中和非选中的文字状态切换
    public final void setAllSelectText(boolean allSelected) {
        this.allSelected = allSelected;
        mAllSelectTv.setText(allSelected ? getString(R.string.all_select) :
                getString(R.string.cancel_all_select));
    }

    /**
     * Alpha 0.25 with the arrow disabled is the dimmed state onPageSelected uses; 1 with enabled
     * is the active state.
     */
    public final void setArrowState(float leftAlpha, boolean enableLeft,
            float rightAlpha, boolean enableRight) {
        ivLeftArrow.setAlpha(leftAlpha);
        ivLeftArrow.setEnabled(enableLeft);
        ivRightArrow.setAlpha(rightAlpha);
        ivRightArrow.setEnabled(enableRight);
    }

    /**
     * Main-thread bus handler. "update_doc_picture_list" (matched case-insensitively) only redraws
     * the list, while "update_scan_file_data" reloads the folder through the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDatas(EventMessage messageEvent) {
        if ("update_doc_picture_list".equalsIgnoreCase(messageEvent.getType())) {
            RecyclerView.Adapter adapter = this.adapter;
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals("update_scan_file_data", messageEvent.getType())) {
            viewModel.loadFolderFiles(mFolder);
        }
    }

    /**
     * 底部作用于文字按钮变灰以及点击事件
     *
     * @param temper true 文字亮色可点击. false 变灰，非多选模式下按钮不可点击
     */
    public final void setBottomEnabled(boolean temper) {
        // In select mode a false value only dims the bar; the buttons stay clickable, so taps
        // still reach their handlers, which show the need-selection toast.
        if (temper) {
            mDocBottomView.setAlpha(1);
            mShareTv.setClickable(true);
            mClassifyTv.setClickable(true);
            mDeleteTv.setClickable(true);
        } else {
            mDocBottomView.setAlpha(0.45f);
            if (!isSelectMode) {
                mShareTv.setClickable(false);
                mClassifyTv.setClickable(false);
                mDeleteTv.setClickable(false);
            }
        }
    }

    /**
     * 根据temper切换添加、编辑和删除按钮的显示
     *
     * @param temper true -> 隐藏添加和编辑，显示删除
     *               false -> 显示添加和编辑，隐藏删除
     */
    public final void setSelectModeViews(boolean temper) {
        addTv.setVisibility(temper ? View.GONE : View.VISIBLE);
        editTv.setVisibility(temper ? View.GONE : View.VISIBLE);
        mDeleteTv.setVisibility(temper ? View.VISIBLE : View.GONE);
    }

    /**
     * Renames mFolder in memory, then updates the title and the share file name, and posts
     * "update_folder_data" with code 1024 on EventBus. Without a folder, nothing changes.
     */
    public final void setFolderName2(String folderName) {
        if (mFolder == null) {
            return;
        }

        mFolder.setName(folderName);
        mTitle.setText(folderName);
        if (exportHelper != null) {
            exportHelper.setFileName(folderName);
        }
        EventBus.getDefault().post(new com.dorrador.bigbang.ocr.common.base.bean.EventMessage("update_folder_data", 1024));
    }

    /**
     * Collects the files to split or copy. In big-pic mode it takes the snapped page. In grid mode
     * it takes the checked entries' files, falling back to all files only when the folder has at
     * most one entry; otherwise an empty selection gives an empty list. When images must be
     * downloaded first, ActivityStackManager case 3 receives the list and continues after the
     * download; otherwise it forwards directly.
     */
    public final void handleSplitOrCopy(boolean split) {
        ArrayList<ScanFile> selectedScanFiles = new ArrayList<>();
        boolean sureShowDialog = false;
        if (bigPicMode) {
            int currentPosition = getCurrentPosition();
            selectedScanFiles.add(scanFileList.getFirstFile(currentPosition));
        } else {
            if (null != scanFileList && scanFileList.size2() <= 1) {
                sureShowDialog = true;
            }
            selectedScanFiles.addAll(getSelectedFilesWithAll(sureShowDialog));
        }
        if (needDownloadBeforeShare || needDownloadBeforeOcr) {
            downloadThen(4, true, false,
                    new ActivityStackManager(this, selectedScanFiles, split, 3));
            return;
        }
        forwardSplitScanFiles(selectedScanFiles, split);
    }

    /**
     * When images must be downloaded first, downloads with page set 4 and continues through
     * DeviceLimitCallback with the copy flag; otherwise it opens the move dialog directly.
     */
    public final void handleMoveFolder(boolean isCopy) {
        if (needDownloadBeforeShare || needDownloadBeforeOcr) {
            downloadThen(4, true, false, new DeviceLimitCallback(this, isCopy));
            return;
        }
        showMoveFolderDialog(isCopy);
    }
}
