/*
 * Lets the user browse scan folders and pick one document to upload for reading. initListener
 * installs a PresenterState whose Handler runs on the main looper. loadFolder posts a
 * FileChooseLoadTask for currentFolder and treats a null folder or an empty id as the root. Back
 * navigation pops folderStack and reloads, while the my-device row checks storage access and
 * routes to import_pdf_activity with a one-file limit. uploadFile checks the extension against
 * supportedSuffixes, shows progress, builds a request map and a tracking map, and sends the file
 * on an IO thread with the result observed on the main thread.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import handler.TranslationErasureHandler;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.net.uploader.TranslationClient;
import com.dorrador.bigbang.ocr.common.net.uploader.TranslationObserver;
import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.FileChooseAdapter;
import com.dorrador.bigbang.ocr.file.ui.presenter.FileChooseTask;
import com.dorrador.bigbang.ocr.file.ui.presenter.PresenterState;
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;

import api.DocUrls;
import api.PermissionConstants;
import app.fileview.WordView;
import app.settings.MultiTargetHandler;
import app.ui2.LoadingDialogBuilder;
import app.ui2.TipDialog;
import app.log2.Logger;
import app.permission.PermissionUtils;
import app.common.AppServices;
import app.tasks.LoadingProgressDialog;
import app.tasks.PermissionPurposeDialog;
import handler.MainHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@RouterAnno(path = "file_choose_activity", desc = "文件选择页")
public class FileChooseActivity extends BaseMvpActivity<PresenterState> implements WordView, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public static final int FLAG_NONE = 0;
    public final String TAG = getClass().getSimpleName();
    public TitleView titleView;
    public RecyclerView recyclerView;
    public FileChooseAdapter adapter;

    /**
     * Folder being shown; null or an empty id means the root, as tested by isRootFolder.
     */
    public ScanFolderFile currentFolder;
    /**
     * Navigation trail; onBackPressed removes currentFolder from it and makes the last remaining
     * entry current.
     */
    public final ArrayList<ScanFolderFile> folderStack = new ArrayList<>();
    public TipDialog loadingDialog;

    /**
     * Read from the doc_reading_sectionId extra and sent as session_id in uploadFile's tracking
     * map.
     */
    public String sectionId;
    /**
     * scanType and importMode are stored before the picker opens, so onPermissionsGranted can
     * reopen it with the same arguments.
     */
    public String scanType = "doc_scan";
    public int importMode = 1;
    public LoadingProgressDialog permissionDialog;
    public final ArrayList<FileInfoBean> selectedFiles = new ArrayList<>();
    public final ArrayList<String> supportedSuffixes = new ArrayList<>();
    public View myDeviceLayout;
    public LoadingProgressDialog confirmDialog;
    /**
     * Folder acted on by uploadSelectedFolder, which does nothing while it is null, and by
     * mergeAndSave, which takes the PDF name from it.
     */
    public ScanFolderFile selectedFolder;
    public boolean downloading = false;
    /**
     * Last load task posted by loadFolder, kept so that a newer load can remove it from the queue
     * before it runs.
     */
    public FileChooseLoadTask folderLoadTask;
    public TipDialog downloadDialog;

    /**
     * 初始化布局
     *
     * @return xml布局的id
     */
    @Override
    public final int getLayoutId() {
        return R.layout.activity_file_choose;
    }

    /**
     * 初始化数据
     */
    @Override
    public final void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            sectionId = intent.getStringExtra("doc_reading_sectionId");
            String pathId = intent.getStringExtra("doc_reading_pathId");
        }
        // Each entry carries its dot, so a name such as notes_pdf, which ends in pdf with no dot,
        // is rejected. Entries are lower case because uploadFile compares them with the
        // lower-cased path.
        supportedSuffixes.add(".pdf");
        supportedSuffixes.add(".doc");
        supportedSuffixes.add(".docx");
        supportedSuffixes.add(".ppt");
        supportedSuffixes.add(".pptx");
        supportedSuffixes.add(".txt");


        // currentFolder is still null here, so the first load asks for the root with folder id ""
        // and status 0.
        loadFolder();

    }

    @Override
    public final void initListener() {
        // loadFolder, uploadSelectedFolder and mergeAndSave read this.presenter, so it must be set
        // before any of them is called.
        PresenterState presenterState = new PresenterState();
        presenterState.uiHandler = new Handler(Looper.getMainLooper());
        this.presenter = presenterState;
    }

    /**
     * Wraps selectedFolder in a one-element list and posts a FileChooseTask with mode 2 to the
     * main handler. The task is kept in presenterState.uploadTask.
     */
    public final void uploadSelectedFolder() {
        if (null == selectedFolder) {
            return;
        }
        ArrayList<ScanFolderFile> scanFolderFiles = new ArrayList<>();
        scanFolderFiles.add(selectedFolder);
        PresenterState presenterState = presenter;
        presenterState.uploadTask = new FileChooseTask(presenterState, scanFolderFiles, 2);
        MainHandler.getHandler().post(presenterState.uploadTask);
    }

    public final void downloadFiles(ArrayList<ScanFolderFile> scanFolderFiles) {
        // A null or empty list skips the download and goes straight to uploading selectedFolder.
        if (null == scanFolderFiles || scanFolderFiles.isEmpty()) {
            String tag = Logger.TAG;
            uploadSelectedFolder();
        } else {
            String tag = Logger.TAG;
            // Otherwise the scan folders become folder beans and ICloudApi downloads them for OCR,
            // reporting to a listener with code 0. downloading is cleared before the request
            // starts.
            ArrayList folderFileBeans = ScanFileUtils.toFolderList(scanFolderFiles);
            downloading = false;
            ICloudApi selectPresenter = ServiceManager.get(ICloudApi.class);
            selectPresenter.downloadPictures(4, true, folderFileBeans,
                    DownloadType.OCR, new FileChooseDownloadListener(this, 0));
        }
    }

    /**
     * The root is sent as folder id "" with local status 0. A sub-folder sends its own values, so
     * a folder with id "f1" and status 2 gives ("f1", 2).
     */
    public final void loadFolder() {
        PresenterState presenterState = presenter;
        String folderId = isRootFolder() ? "" : currentFolder.getId();
        int localStatus = isRootFolder() ? 0 : currentFolder.getLocalStatus();
        String tag = Logger.TAG;
        // 取消尚未执行的加载任务，再提交新的加载任务
        MainHandler.getHandler().removeCallbacks(folderLoadTask);
        folderLoadTask = new FileChooseLoadTask(presenterState, folderId, localStatus);
        MainHandler.getHandler().post(folderLoadTask);
    }

    public final boolean isRootFolder() {
        return null == currentFolder || TextUtils.isEmpty(currentFolder.getId());
    }

    /**
     * 初始化view
     */
    @Override
    public final void initView() {

        loadingDialog = new LoadingDialogBuilder(this).build();
        // The int given to FileChooseDownloadListener differs per use: 0 for downloads, 1 here, 2
        // for download cancel and 3 for adapter clicks.
        permissionDialog = new LoadingProgressDialog(this, true, new FileChooseDownloadListener(this, 1));
        confirmDialog = new LoadingProgressDialog(this, true, new AppServices());
        // The builder flags turn off outside-touch and general cancelling and turn on a cancel
        // button and a tip. The cancel button reports to the listener with code 2.
        LoadingDialogBuilder downloadBuilder = new LoadingDialogBuilder(this);
        downloadBuilder.canceledOnTouchOutside = false;
        downloadBuilder.cancelable = false;
        downloadBuilder.setAnimationFile("download.json");
        downloadBuilder.showCancel = true;
        downloadBuilder.showTip = true;
        downloadBuilder.setType(LoadingDialog.Type.DownLoad);
        downloadBuilder.cancelListener = new FileChooseDownloadListener(this, 2);
        downloadDialog = downloadBuilder.build();
        titleView = findViewById(R.id.titleView);
        myDeviceLayout = findViewById(R.id.my_device_layout);
        recyclerView = findViewById(R.id.recyclerView);

        titleView.setTitleText(getString(com.dorrador.bigbang.ocr.resource.R.string.dialog_select));
        titleView.setLeftIconClickListener(new ClickDispatcher3(this, 3));

        myDeviceLayout.setOnClickListener(this);


        // View type ids and empty lists are set on the adapter before it is attached, so the first
        // bind sees non-null lists.
        FileChooseAdapter fileChooseAdapter = new FileChooseAdapter();
        fileChooseAdapter.gridViewType = 1;
        fileChooseAdapter.fileViewType = 3;
        fileChooseAdapter.folderViewType = 2;
        fileChooseAdapter.mode = "";
        fileChooseAdapter.files = new ArrayList<>();
        fileChooseAdapter.pendingFolders = new ArrayList<>();
        fileChooseAdapter.selectedFiles = new ArrayList<>();
        fileChooseAdapter.activity = this;
        adapter = fileChooseAdapter;
        recyclerView.setAdapter(fileChooseAdapter);
        adapter.clickListener = new FileChooseDownloadListener(this, 3);
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public final void onBackPressed() {
        if (isRootFolder()) {
            super.onBackPressed();
        } else {
            // With stack [A, B] and B current, B is removed and A, the last entry, becomes
            // current. Otherwise currentFolder falls back to null, the root, and the folder is
            // reloaded.
            folderStack.remove(currentFolder);
            if (null != folderStack && AppUtils2.isValidIndex(folderStack.size() - 1, folderStack)) {
                currentFolder = folderStack.get(folderStack.size() - 1);
            } else {
                currentFolder = null;
            }
            loadFolder();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.my_device_layout) {
            VCodeTracker.INSTANCE.reportFmFolderBtn("import_pdf");

            // From API level R onward the all-files-access helper is used, and the click stops
            // when it returns false. Older levels need READ_EXTERNAL_STORAGE instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!AppUtils2.requestAllFilesAccess(this)) {
                    return;
                }
            } else {
                if (!PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // When that permission is not granted, the purpose dialog is shown and
                    // permissions are requested with code 999. The picker then opens from
                    // onPermissionsGranted instead.
                    PermissionPurposeDialog.showPermissionPurposeDialog(this);
                    requestPermissions(PermissionConstants.storagePermissions, 999);
                    return;
                }
            }

            // Stored so that the post-permission path reuses the same tab mode and import mode.
            scanType = "doc_scan";
            importMode = 1;
            openPdfPicker("doc_scan", 1);
        }
    }

    public final void openPdfPicker(String tabMode, int importMode) {
        if (!"recognize".equals(tabMode)) {
            "table".equals(tabMode);
        }

        // Routes from the top activity to import_pdf_activity with the count limit and over-limit
        // switches off and the one-file switch on. importMode becomes ImportPdfActivity's
        // limitCount, and the result goes to FilePickResultCallback under a random request code.
        Router.with(ActivityStackManager.getInstance().peek()).host("file")
                .path("import_pdf_activity")
                .putBoolean("pdf_import_limit_key", false)
                .putBoolean("pdf_import_allow_over_limit_key", false)
                .putBoolean("pdf_import_limit_one_file", true)
                .putInt("pdf_import_INPUT_limit_key", importMode)
                .requestCodeRandom().forwardForResult(new FilePickResultCallback(this, 0));
    }

    /**
     * When both lists are non-null, imageFile1 is appended onto imageFile, which changes the
     * caller's list. The result is then copied into a new list for ShareHelper.
     */
    public final void mergeAndSave(List imageFile, List imageFile1, List imageFile2) {
        if (imageFile != null && imageFile1 != null) {
            imageFile.addAll(imageFile1);
        }
        ArrayList mergedImages = new ArrayList<>();
        mergedImages.addAll(imageFile);
        // Spaces and colons become underscores, so "Scan 10:30" gives "Scan_10_30". selectedFolder
        // must not be null here.
        String fileName = selectedFolder.getName().replaceAll(" ", "_").replaceAll(":", "_");
        PresenterState presenterState = presenter;
        // No PDF is created when there are no images; otherwise a MultiTargetHandler with code 10
        // on the presenter receives the result.
        if (mergedImages.size() != 0) {
            ShareHelper.getInstance().createPdf(mergedImages, fileName,
                    new MultiTargetHandler(presenterState, 10), "DocumentEditActivity");
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults, this);
    }

    public final void uploadFile(String filePath, String sessionId) {
        String tag = Logger.TAG;
        String suffix = AppUtils2.getFileExtension(filePath);
        boolean isSupport = false;
        for (String s : supportedSuffixes) {
            // The lower-cased path must end with the suffix, so only the real extension counts.
            if (filePath.toLowerCase().endsWith(s)) {
                isSupport = true;
            }
        }
        if (!isSupport) {
            ToastUtils.showToast(AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.support_file_warning));
            return;
        }
        // Dialog and progress updates go through runOnUiThread; progress starts at 0 out of 100.
        runOnUiThread(new DialogRunnable(this, 2));
        runOnUiThread(new ChooseProgressRunnable(this, 0, 100, 0));
        TranslationClient tc = TranslationClient.getInstance();
        // Request fields for the upload. file_id is a fresh random UUID, and file_name is the text
        // after the last slash ("/sdcard/a/report.pdf" gives "report.pdf") or null when the path
        // has no slash.
        HashMap<String, String> data = new HashMap<>();
        data.put("type", AppUtils2.getFileExtension(filePath));
        data.put("file_id", ToastUtils.randomUuid());
        int index = filePath.lastIndexOf("/");
        data.put("file_name", index != -1 ? filePath.substring(index + 1, filePath.length()) : null);
        data.put("sessionId", sessionId);
        data.put("module", "reading");


        data.toString();
        String uploadTag = Logger.TAG;
        // Tracking map handed to FileTaskCallback. Its session_id comes from the sectionId field,
        // while the request map uses the sessionId argument.
        HashMap<String, String> fileData = new HashMap<>();
        fileData.put("file_type", AppUtils2.getFileExtension(filePath));
        fileData.put("session_id", sectionId);
        fileData.put("path_id", VCodePrefs.getVCodePathId());

        DecimalFormat df = new DecimalFormat("#.00");
        File file = new File(filePath);
        // available() on a freshly opened local file stream gives its remaining bytes, which is
        // its length. A file that does not exist, or a read error, leaves the size at 0.
        long fileSize = 0;
        try {
            if (file.exists()) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    fileSize = fis.available();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String size = "0";
        // Bytes become megabytes with the pattern #.00, so 1572864 bytes gives "1.50MB" and 524288
        // gives ".50MB". A zero size stays "0".
        if (fileSize != 0) {
            size = df.format((double) fileSize / (1024 * 1024)) + "MB";
        }
        fileData.put("file_size", size);
        // file_source is read from the MMKV behind MultiTargetHandler.sInstance and defaults to
        // "1"; the cast requires that target to be an MMKV.
        fileData.put("file_source", ((MMKV) MultiTargetHandler.sInstance.target).decodeString("file_source", "1"));
        tc.callback = new FileTaskCallback(this, fileData, 0);
        String uploadUrl = DocUrls.docReadingUrl;
        File uploadFile = new File(filePath);
        ArrayList uploadFiles = new ArrayList();
        uploadFiles.add(uploadFile);
        // The upload runs on an RxJava IO thread, and TranslationObserver receives the result on
        // the main thread.
        Observable.create(new TranslationErasureHandler(tc, data, uploadFiles, uploadUrl, 1)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TranslationObserver(tc, 1));

    }


    @Override
    public final void showLoading() {
        // DialogRunnable takes code 0 here, 1 in hideLoading and 2 in uploadFile. Every call goes
        // through runOnUiThread.
        runOnUiThread(new DialogRunnable(this, 0));
    }

    @Override
    public final void hideLoading() {
        runOnUiThread(new DialogRunnable(this, 1));
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        // Every grant is broadcast first. For request 999 the picker reopens only when read and
        // write storage are both in this granted batch.
        PermissionGrantedEvent.send(perms);
        if (requestCode == 999) {
            if (perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionPurposeDialog.dismissPermissionDialog();
                openPdfPicker(scanType, importMode);
            }
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only closes the purpose dialog; the picker stays closed.
        PermissionPurposeDialog.dismissPermissionDialog();
    }
}
