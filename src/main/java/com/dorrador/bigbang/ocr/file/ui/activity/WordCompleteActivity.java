/*
 * Shows the screen that follows a scan converted to Word. It reads the folder from the launching
 * intent and has the presenter load that folder's pictures. It also offers actions to rename,
 * move, share, export and open the Word file, and to start another scan type. onClick sends each
 * tapped view to one branch by id, and most branches report an analytics event through
 * VCodeTracker. Storage actions below Android R store the tapped view and request code 888, and
 * onPermissionsGranted replays that click. reportStatistics uses two values captured earlier:
 * startTime from onResume and originalFolderName from initData.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import ui.callback.ViewActionListener;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.bean.ScanCompleteEvent;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.global.GlobalVcodeExtra$ScanType;
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable;
import com.dorrador.bigbang.ocr.file.ui.presenter.WordCompletePresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.WordExportPresenter;
import com.dorrador.bigbang.ocr.file.utils.FileActionHandler;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.views.FreeCountView;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.greenrobot.eventbus.EventBus;
import api.PermissionConstants;
import app.tasks.ConfirmClickListener;
import app.tasks.DialogUtils;
import app.tasks.LoadingProgressDialog;
import app.tasks.PermissionPurposeDialog;
import event.TaskResetEvent;
import app.fileview.ImportView;
import handler.MainHandler;
import app.log2.Logger;
import app.model.ScanList;
import app.permission.PermissionUtils;
import settings.SettingsStore;
import app.ui2.LoadingDialogBuilder;
import app.ui2.TipDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registers the screen with the router under word_file_complete_activity so other modules can open
 * it by path.
 */
@RouterAnno(desc = "转word扫描完成页", path = "word_file_complete_activity")
public class WordCompleteActivity extends BaseMvpActivity<WordExportPresenter> implements
        ImportView, View.OnClickListener, EasyPermissions.PermissionCallbacks
{
    public static final int DEFAULT_INDEX = 0;

    public final String logTag = "ScanCompleteActivity";

    /**
     * Comes from the intent's "folder" extra. When it is null, initData skips all loading and user
     * reset.
     */
    public Folder folder;

    /**
     * Each reader in this class treats null as having no pictures: an empty list, a count of 0, or
     * a logged message.
     */
    public ScanList pictureList;

    /**
     * Holds -1 when the launching intent has no scan_count. onResume reports pic_num as this value
     * when it is positive and as 1 otherwise, so -1 gives "1" and 4 gives "4".
     */
    public int scanCount;

    /**
     * Created on first use and reused. Each postScanCompleteEvent call overwrites its three fields
     * before posting it.
     */
    public ScanCompleteEvent scanCompleteEvent;

    public LoadingProgressDialog titleBar;

    public FileActionHandler renameDialog;

    public ShareHandler fileHelper;

    /**
     * Set to true by any accepted click other than return_home, and nothing here sets it back to
     * false. reportStatistics sends it as "1" or "0".
     */
    public boolean modified;

    /**
     * Recomputed on every reportStatistics call, so its value before that call has no effect.
     */
    public boolean renamed;

    /**
     * Reset on every onResume, so the reported time covers only the span since the last resume.
     */
    public long startTime;
    public String originalFolderName;

    public View returnHomeView;
    public TextView folderNameText;
    public ImageView resultCoverImage;
    public View folderEditView;
    public View completeView;
    public View saveToView;
    public View viewButton;
    public View openWordView;
    public TextView savePathText;
    public View arrowView;
    public LinearLayout docLayout;
    public LinearLayout cardLayout;
    public LinearLayout textLayout;
    public LinearLayout tableLayout;
    public LinearLayout localLayout;
    public LinearLayout weixinLayout;
    public FreeCountView freeCountView;
    public LinearLayout moreLayout;
    public LinearLayout maxSizeWarningLayout;
    public TextView maxSizeWarningText;

    public TextView fileSizeLabel;

    public TipDialog loadingDialog;

    public HashMap shareParams;

    /**
     * Holds the view whose click is waiting for storage permission. onPermissionsGranted passes it
     * back into onClick.
     */
    public View pendingClickView = null;

    /**
     * A value of -1 means the intent carried no free count, and the free count view is then left
     * unrefreshed.
     */
    public int freeCount = -1;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_word_complete;
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            folder = (Folder) intent.getSerializableExtra("folder");
            scanCount = intent.getIntExtra("scan_count", -1);
            intent.getIntExtra("key_is_show_append", 0);
            freeCount = intent.getIntExtra("key_is_show_free_count", -1);
        }
        if (folder != null) {
            // Saves the folder id under scan_file_id so later screens can read which folder was
            // just scanned.
            SettingsStore.instance.putString("scan_file_id", folder.getId());

            // 在主线程队列中加载文件夹内的图片
            WordExportPresenter wordPresenter = presenter;
            // Needs the presenter that initListener created. setTask must come before the post,
            // because getTask returns the runnable just stored with task code 11.
            String folderId = folder.getId();
            wordPresenter.setTask(new TaskRunnable(wordPresenter, folderId, 11));
            MainHandler.getHandler().post(wordPresenter.getTask());
            folder.getType();
            String folderName = folder.getName();
            folderNameText.setText(folderName);
            // Runs FolderPathLoader in mode 0 on an IO thread and passes its result to
            // WordCompleteObserver mode 0 on the main thread, where it can touch views.
            Observable.create(new FolderPathLoader(this, 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WordCompleteObserver(this, 0));

            // This name is the baseline for reportStatistics: any later rename makes the names
            // differ and sets renamed to true.
            originalFolderName = folder.getName();
            if (freeCount != -1) {
                freeCountView.refreshCount(freeCount);
            }
            // Only when a user is signed in: it clears the last task id and prompt, writes the
            // user back, and posts a TaskResetEvent for other listeners.
            User user = ServiceManager.get(ILoginModuleApi.class).getUserInfo();
            if (user != null) {
                user.setLastTaskId("");
                user.setPrompt("");
                ServiceManager.get(ILoginModuleApi.class).setUserInfo(user);
                EventBus.getDefault().post(new TaskResetEvent(null,null));
            }
        }
    }

    @Override
    public final void initListener() {
        // Builds the presenter with a handler on the main looper and stores it in presenter, which
        // initData then uses.
        WordExportPresenter wordPresenter = new WordExportPresenter();
        wordPresenter.setHandler(new Handler(Looper.getMainLooper()));
        new Gson();
        presenter = wordPresenter;
    }

    /**
     * The map is created once and kept. Each call overwrites shot_mode with the current photo
     * source, and any keys put earlier stay in place.
     */
    public final HashMap buildShareParams() {
        if (shareParams == null) {
            shareParams = new HashMap();
        }
        SettingsStore.instance.readBoolean("single_photo_select", true);
        shareParams.put("shot_mode", VCodePrefs.getPhotoSourceString());
        return shareParams;
    }

    // 非证件照
    public final ArrayList<ScanFile> getNonCardFiles() {
        ArrayList<ScanFile> ScanFileList = new ArrayList<>();
        if (pictureList == null) {
            return ScanFileList;
        }
        // Takes the first file of each of the size2 entries. For example, entries whose first
        // files have card types 20, 5, 20 and 7 yield a list with only the type 5 and type 7
        // files.
        int size = pictureList.size2();
        for (int i = 0; i < size; i++) {
            // Files with card type 20 are skipped and the order of the rest is kept. When every
            // file is skipped, an empty list is returned. An unset pictureList also gives an empty list.
            if (pictureList.getFirstFile(i).getCardType() != 20) {
                int cardType = pictureList.getFirstFile(i).getCardType();
                ScanFileList.add(pictureList.getFirstFile(i));
            }
        }
        return ScanFileList;
    }

    /**
     * 打开word文档
     */
    public final void openWordFile(String path) {
        // An empty or null path makes this a no-op.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // Builds the open intent from the application context and then forces the action to
        // ACTION_VIEW.
        Intent intent = UploadHelper.createOpenFileIntent(ModuleApplication.getApplication(), file);
        intent.setAction(Intent.ACTION_VIEW);
        // If no installed app can handle the intent, startActivity throws. The catch then shows
        // the no_intent_select toast instead of crashing.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.no_intent_select, Toast.LENGTH_SHORT).show();
        }
    }



    public final void reportStatistics() {
        // Elapsed milliseconds since the last onResume. A resume at 1000 and a call at 4500 give
        // "3500".
        String totalTime = String.valueOf(System.currentTimeMillis() - startTime);


        if (folder != null) {
            // True only when the current folder name differs from the one captured in initData.
            // Renaming to a new name and then back to the old one gives false.
            renamed = !folder.getName().equals(originalFolderName);
        } else {
            renamed = false;
        }
        // Sends "0" as the picture count when no list is present.
        String picCount = pictureList == null ? String.valueOf(0) : String.valueOf(pictureList.size2());//图片总数
        String folderId = folder == null ? "" : folder.getId();

        // The modified and renamed flags go out as "1" or "0" strings, together with the current
        // shared upload type.
        VCodeTracker.INSTANCE.reportFileRename(
                folderId,
                picCount,
                totalTime,
                (modified ? "1" : "0"),
                (renamed ? "1" : "0"),
                UploadHelper.uploadType
        );
        // Resets the shared static upload type after each report, so a later report sends "0"
        // unless something sets it again.
        UploadHelper.uploadType = "0";
    }

    /**
     * 发送扫描完成事件
     */
    public final void postScanCompleteEvent(int type, String openFolder, boolean isOpenFolder) {
        // The type becomes the main fragment id: return_home passes 0, while complete and back
        // pass 1. openFolder is the folder id to show, and isOpenFolder says whether to open it.
        if (scanCompleteEvent == null) {
            scanCompleteEvent = new ScanCompleteEvent(null, 0);
        }
        scanCompleteEvent.setMainFragmentId(type);
        scanCompleteEvent.setScanFolderId(openFolder);
        scanCompleteEvent.setNeedOpenFolder(isOpenFolder);
        EventBus.getDefault().post(scanCompleteEvent);
    }



    @Override
    public final void hideLoading() {
        // Checks for null because onDestroy clears loadingDialog.
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public final void initView() {
        titleBar = new LoadingProgressDialog(this, true);
        returnHomeView = findViewById(R.id.return_home);
        completeView = findViewById(R.id.complete);
        saveToView = findViewById(R.id.save_to);
        viewButton = findViewById(R.id.view);
        arrowView = findViewById(R.id.iv_arrow);

        savePathText = findViewById(R.id.save_path);
        resultCoverImage = findViewById(R.id.iv_result_cover);
        openWordView = findViewById(R.id.open_word);
        folderNameText = findViewById(R.id.tv_folder_name);
        folderEditView = findViewById(R.id.folder_edit);
        docLayout = findViewById(R.id.scan_complete_doc_layout);
        cardLayout = findViewById(R.id.scan_complete_card_layout);
        textLayout = findViewById(R.id.scan_complete_text_layout);
        tableLayout = findViewById(R.id.scan_complete_table_layout);
        localLayout = findViewById(R.id.scan_complete_local_layout);
        weixinLayout = findViewById(R.id.scan_complete_weinxin_layout);
        moreLayout = findViewById(R.id.scan_complete_more_layout);
        freeCountView = findViewById(R.id.free_layout);
        maxSizeWarningLayout = findViewById(R.id.max_size_waring_layout);
        maxSizeWarningText = findViewById(R.id.max_size_waring_tv);
        fileSizeLabel = findViewById(R.id.file_size_label);
        // Every listed view shares this activity as its listener, and onClick tells them apart by
        // id.
        returnHomeView.setOnClickListener(this);
        completeView.setOnClickListener(this);
        saveToView.setOnClickListener(this);
        viewButton.setOnClickListener(this);
        arrowView.setOnClickListener(this);
        savePathText.setOnClickListener(this);
        resultCoverImage.setOnClickListener(this);
        folderNameText.setOnClickListener(this);
        folderEditView.setOnClickListener(this);
        docLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        textLayout.setOnClickListener(this);
        tableLayout.setOnClickListener(this);
        localLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        openWordView.setOnClickListener(this);
        resultCoverImage.setOnClickListener(this);
        loadingDialog = new LoadingDialogBuilder(this).build();
        // The flag defaults to true when absent and is written false right away, so the recommend
        // panel is only considered on the first visit.
        boolean isFirst = ((MMKV) SettingsStore.instance.storage).decodeBool("is_first_scan_complete", true);
        if (isFirst) {
            SettingsStore.instance.putBoolean("is_first_scan_complete", false);
            // Runs before onCreate sets user_guide_share to 1. On the very first launch the stored
            // value is still -1 here, so the panel is shown.
            if (((MMKV) SettingsStore.instance.storage).decodeInt("user_guide_share", -1) != 1) {
                final View recommendFeatureView = findViewById(R.id.recommend_feature);
                recommendFeatureView.setVisibility(View.VISIBLE);
                LottieAnimationView lottieView = recommendFeatureView.findViewById(R.id.recommend_icon);
                // The recommend button's clicks are handled by ClickDispatcher3 in mode 5.
                recommendFeatureView.findViewById(R.id.recommend_btn).setOnClickListener(new ClickDispatcher3(this, 5));
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Reports statistics after the superclass handles the back press.
        super.onBackPressed();
        reportStatistics();

        VCodePrefs.clearVCodePathId();
        // When SCAN_ADD is null the activity just finishes. Otherwise it posts a scan complete
        // event of type 1 and returns to main_activity with CLEAR_TOP, passing the folder and
        // running FolderPathLoader mode 2 afterwards.
        if (GlobalVcodeExtra$ScanType.SCAN_ADD == null) {
            finish();
        } else {
            postScanCompleteEvent(1, VCodePrefs.getScanFileId(), false);
            Router.with(this)
                    .host("Router")
                    .path("main_activity")
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putSerializable("folder", folder)
                    .afterAction(new FolderPathLoader(this, 2))
                    .forward();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Drops a click that comes within 500 ms of the previous one, before modified is touched,
        // so a dropped click does not count as a change.
        if (ClickUtils2.isFastClick(500L)) {
            return;
        }
        if (id != R.id.return_home) {
            modified = true;
        }
        // Used as the export name when folder is null.
        String defaultName = "";
        if (id == R.id.return_home) {
            // Statistics are reported before the word task id is cleared and the route is
            // forwarded. The event type 0 then asks the main screen for its default fragment with
            // the scan file id.
            reportStatistics();
            VCodeTracker.INSTANCE.reportFileBatch("finish",buildShareParams());
            VCodePrefs.clearVCodePathId();
            SettingsStore.instance.putString("key_word_task_id", "");
            //返回到首页
            postScanCompleteEvent(0, VCodePrefs.getScanFileId(), false);
            // Sets add_new_file so the main screen can tell a new file was added. CLEAR_TOP
            // returns to the existing main_activity instead of stacking a new one.
            SettingsStore.instance.putBoolean("add_new_file", true);
            Router.with(this)
                    .host("Router")
                    .path("main_activity")
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putSerializable("folder", folder)// 返回
                    .afterAction(new FolderPathLoader(this, 3))
                    .forward();
        } else if (id == R.id.complete) {
            VCodePrefs.clearVCodePathId();
            VCodeTracker.INSTANCE.reportFileBatch("view_file",buildShareParams());
            SettingsStore.instance.putString("key_word_task_id", "");
            VCodePrefs.clearVCodePathId();
            SettingsStore.instance.putString("key_word_task_id", "");
            //返回上一级
            postScanCompleteEvent(1, folder.getParentFileId(), true);
            SettingsStore.instance.putBoolean("add_new_file", true);
            Router.with(this)
                    .host("Router")
                    .path("main_activity")
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putSerializable("folder", folder)// 返回
                    .afterAction(new FolderPathLoader(this, 4))
                    .forward();
        } else if (id == R.id.save_to || id == R.id.view || id == R.id.save_path || id == R.id.iv_arrow) {
            // Opens the move dialog in save-to mode, not copy, with this folder as the only
            // selection and its parent as the starting location. Cancel uses
            // DialogCancelClickListener mode 1, confirm uses ClickDispatcher2 mode 6, and copy
            // results go to WordCompleteCopyCallback.
            VCodeTracker.INSTANCE.reportFileBatch("modify_dir",buildShareParams());
            //修改文件夹位置
            MoveFolderDialog.Builder builder = new MoveFolderDialog.Builder(this);
            ArrayList<ScanFolderFile> folders = new ArrayList<>();
            folders.add(new ScanFolderFile(folder));
            builder.setIsCopyMove(false).setIsSaveTo(true).setIsShowCloudTip(false).setTabType(2).setSelectedFolders(folders)
                    .setParentId(folder.getParentFileId())
                    .setCanceledOnTouchOutside(false)
                    .setCancelButton(new DialogCancelClickListener(builder, 1))
                    .setConfirmButton(new ClickDispatcher2(this, 6))
                    .setCopyListener(new WordCompleteCopyCallback(this, builder));
            builder.createDialog(this).show();
        } else if (id == R.id.folder_edit || id == R.id.tv_folder_name) {
            // A second double-click guard, on top of the 500 ms check, keeps the rename dialog
            // from opening twice.
            if (ClickUtils2.isFastDoubleClick()) {
                return;
            }
            VCodeTracker.INSTANCE.reportFileBatch("rename",buildShareParams());

            // The handler is built once, bound to the folder at that moment, and reused on later
            // taps. FolderPathLoader mode 1 receives its result.
            if (renameDialog == null) {
                renameDialog = new FileActionHandler(this, folder,
                        new FolderPathLoader(this, 1));
            }
            renameDialog.showRenameDialog();
        } else if (id == R.id.scan_complete_doc_layout) {
            // Each scan-type branch reports statistics and an event, then runs
            // ActivityActionRunnable3 on the UI thread with that scan key and code 13.
            VCodeTracker.INSTANCE.reportFileBatch("docscan",buildShareParams());
            reportStatistics();
            this.runOnUiThread(new ActivityActionRunnable3(this, "doc_scan", 13));
        } else if (id == R.id.scan_complete_card_layout) {
            reportStatistics();
            VCodeTracker.INSTANCE.reportFileBatch("cdscan",buildShareParams());
            this.runOnUiThread(new ActivityActionRunnable3(this, "card_scan", 13));
        } else if (id == R.id.scan_complete_text_layout) {
            reportStatistics();
            VCodeTracker.INSTANCE.reportFileBatch("textrec",buildShareParams());
            this.runOnUiThread(new ActivityActionRunnable3(this, "recognize", 13));
        } else if (id == R.id.scan_complete_table_layout) {
            reportStatistics();
            VCodeTracker.INSTANCE.reportFileBatch("tbscan",buildShareParams());
            this.runOnUiThread(new ActivityActionRunnable3(this, "table", 13));
        } else if (id == R.id.scan_complete_weinxin_layout) {
            // 微信分享
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From Android R on, this needs all-files access and stops if it is not granted.
                // Below R, it stores the view, shows the purpose dialog and requests code 888, so
                // onPermissionsGranted can replay this click.
                if (!AppUtils2.requestAllFilesAccess(this)) {
                    return;
                }
            } else if (!PermissionUtils.hasPermissions(this, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                pendingClickView = v;
                PermissionPurposeDialog.showPermissionPurposeDialog(this);
                requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 888);
                return;
            }
            // 转word微信分享
            VCodeTracker.INSTANCE.reportFileBatch("share_word_wx",buildShareParams());
            if (pictureList == null) {
                Logger.log(logTag, "mPictures is null !");
            } else {
                // Shows the loading dialog before WordPathsLoader runs on an IO thread.
                // WordCompleteObserver mode 1 receives the paths on the main thread.
                showLoading();
                Observable.create(new WordPathsLoader(this)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new WordCompleteObserver(this, 1));
            }
        } else if (id == R.id.scan_complete_local_layout) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!AppUtils2.requestAllFilesAccess(this)) {
                    return;
                }
            } else if (!PermissionUtils.hasPermissions(this, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                pendingClickView = v;
                PermissionPurposeDialog.showPermissionPurposeDialog(this);
                requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 888);
                return;
            }
            //保存到本地
            VCodeTracker.INSTANCE.reportFileBatch("share_word_local",buildShareParams());
            // Exports only the non-card files, named after the folder, and shares them as a Word
            // file. The more-share branch below does the same with ShareType.MORE.
            presenter.exportWord(getNonCardFiles(), folder != null ? folder.getName() : defaultName,
                    WordCompletePresenter.ShareType.WORD);
        } else if (id == R.id.scan_complete_more_layout) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!AppUtils2.requestAllFilesAccess(this)) {
                    return;
                }
            } else if (!PermissionUtils.hasPermissions(this, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                pendingClickView = v;
                PermissionPurposeDialog.showPermissionPurposeDialog(this);
                requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 888);
                return;
            }
            //更多分享
            VCodeTracker.INSTANCE.reportFileBatch("share_more",buildShareParams());
            presenter.exportWord(getNonCardFiles(), folder != null ? folder.getName() : defaultName,
                    WordCompletePresenter.ShareType.MORE);
        } else if (id == R.id.open_word || id == R.id.iv_result_cover) {
            //打开文件
            VCodeTracker.INSTANCE.reportFileBatch("open_word",buildShareParams());
            // Uses the first file of the first entry only, and does nothing when the list is null
            // or empty.
            if (pictureList != null && pictureList.size2() > 0) {
                ScanFile file = pictureList.getFirstFile(0);
                if (file != null) {
                    long createTime = file.getCreateTime();
                    String wordItemName = file.getFileName();
                    // The path is root, createTime, "word" and file name joined by slashes. Root
                    // "/r", createTime 123 and name "a.docx" give "/r/123/word/a.docx".
                    String path = new StringBuilder().append(app.file.api.FilePaths.getRootDir()).append("/").append(createTime).append("/word/").append(wordItemName).toString();
                    // Until the user sets close_word_remind_dialog, a tip dialog appears first.
                    // Its ConfirmClickListener in mode 2 carries the path. Once the flag is true,
                    // the file opens directly.
                    boolean isRemind = ((MMKV) SettingsStore.instance.storage).decodeBool("close_word_remind_dialog", false);
                    if (!isRemind) {
                        DialogUtils.showCloseDialog(this,
                                getString(R.string.common_title),
                                getString(R.string.open_word_tips),
                                getString(R.string.open_word_continue),
                                getString(R.string.no_remind_1),
                                new ConfirmClickListener(2, path, this),
                                new ViewActionListener(27));
                    } else {
                        openWordFile(path);
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs right after super.onCreate, before the guide keys below get their
        // defaults.
        initView();

        // Each guide key is set to 1 only when it is absent, so a value stored earlier is kept.
        if (((MMKV) SettingsStore.instance.storage).decodeInt("user_guide_share", -1) == -1) {
            SettingsStore.instance.putInt("user_guide_share", 1);
        }
        if (((MMKV) SettingsStore.instance.storage).decodeInt("user_guide_change_single", -1) == -1) {
            SettingsStore.instance.putInt("user_guide_change_single", 1);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清空转word任务Id
        SettingsStore.instance.putString("key_word_task_id", "");

        freeCountView.onDestroy();
        // 释放 Dialog 资源
        if (loadingDialog != null) {
            // The dialog is dismissed and its reference set to null, so later showLoading or
            // hideLoading calls do nothing.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hides the loading dialog when the screen leaves the foreground.
        hideLoading();
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only closes the purpose dialog. The pending click is not replayed.
        PermissionPurposeDialog.dismissPermissionDialog();
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        // Broadcasts the granted permissions before checking the request code.
        PermissionGrantedEvent.send(perms);
        if (requestCode == 888) {
            // Replays the pending click only for request 888 and only when both storage
            // permissions were granted. The replay runs through the same onClick checks again.
            if (perms.contains(android.Manifest.permission.READ_EXTERNAL_STORAGE) && perms.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionPurposeDialog.dismissPermissionDialog();
                onClick(pendingClickView);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to PermissionUtils, with this activity as the callback receiver.
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the timer that reportStatistics measures from.
        startTime = System.currentTimeMillis();
        SettingsStore.instance.readBoolean("single_photo_select", true);
        HashMap tempHashMap = new HashMap();
        // Adds word_task_id only when a non-empty task id is stored.
        if (!TextUtils.isEmpty(((MMKV) SettingsStore.instance.storage).decodeString("key_word_task_id", ""))) {
            tempHashMap.put("word_task_id", ((MMKV) SettingsStore.instance.storage).decodeString("key_word_task_id", ""));
        }
        tempHashMap.put("sub_mode", VCodePrefs.getScanMode());
        tempHashMap.put("pic_num", String.valueOf(scanCount > 0 ? scanCount : 1));
        tempHashMap.put("shot_mode", VCodePrefs.getPhotoSourceString());
        VCodeTracker.INSTANCE.reportPageEnterWithExtras(AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_sfinish), tempHashMap);
        // Clears the map after the page-enter report, since the map is local to this call.
        tempHashMap.clear();
    }

    @Override
    public final void showLoading() {
        // Checks for null because onDestroy clears the dialog.
        TipDialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
    }


}
