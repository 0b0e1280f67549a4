/*
 * Shows a bottom sheet in which the user browses scan folders level by level and picks a
 * destination, then imports external files, or regroups selected pictures or folder entries, into
 * that destination. The Builder inflates the layout into a MoveFolderDialog, and createDialog
 * wires the list, breadcrumb, back, new-folder, confirm and cancel controls before returning it.
 * Every database read and write runs as a Runnable on HeavyworkThreadHolder's handler, and results
 * return as Messages to mHandler on the Builder's thread, which refreshes the adapter or, once a
 * batch is done, navigates and dismisses. The shared state is the breadcrumb stack openedFolders
 * with its top openedFolder, the shown list mFolders, and currentScanFolders, which later
 * name-uniqueness checks read.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.activity.FolderClassifyFragmentActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.FileNameLevelAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.MoveFolderAdapter;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.support.Action;

import android.app.Activity;
import app.session.ActivityStack;
import app.util2.AppUtils;
import app.thread.HeavyworkThreadHolder;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.scan.file.business.ScanFileUtils;
import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import app.file.share.task.FolderListUtils;
import app.support.base.kit.file.helper.FolderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A Dialog subclass whose two constructors only pass their arguments through to Dialog; the
 * Builder below puts its content into a MoveFolderDialog instead.
 */
public class ClassifyFolderDialog extends Dialog {

    /**
     * Unlike the themed constructor, this one also lets a touch outside the window close the
     * dialog.
     */
    public ClassifyFolderDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    public ClassifyFolderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Collects the selection and the dialog type through chained setters, and builds and drives
     * the dialog through createDialog; the confirm button starts one of three background jobs
     * chosen by dialogType.
     */
    public static class Builder {

        public Context context;
        private MoveFolderDialog dialog;
        private View.OnClickListener mConfirmClickListener;
        private View.OnClickListener mCancelClickListener;

        private ImageView backIv;
        public FolderEditDialog.Builder mNewFolderBuilder;
        private RecyclerView recyclerView, fileNameRecyclerView;

        private View convertView;

        private TextView folderNameTv, classifyNameTv, newFolderTv, confirmTv, cancelTv;

        private MoveFolderAdapter adapter;
        private FileNameLevelAdapter nameLevelAdapter;

        /**
         * Breadcrumb stack of the folders opened from the root down; while navigating, its last
         * element is openedFolder, and an empty list means the root level is shown.
         */
        private List<Folder> openedFolders = new ArrayList<>(); //控制文件夹级别列表显示
        private List<ScanFile> selectedPictures = new ArrayList<>();
        /**
         * Tab type written onto every folder and file created here and used to filter listed
         * folders; 2 also selects the value 2 for the tar_dir statistic.
         */
        private int tabType = 2;
        private String folderName;
        /**
         * Folders currently shown in the list; also the set of names a new folder's name is
         * checked against.
         */
        private List<Folder> mFolders = new ArrayList<>();

        /**
         * Destination of confirm actions; null means the root, which created items record as an
         * empty parent id.
         */
        private Folder openedFolder = null;
        private String dialogType = "";
        /**
         * Folders at the shown level whose type is one of the four scan types; refilled by each
         * query and used to make generated folder names unique at that level.
         */
        private List<Folder> currentScanFolders = new ArrayList<>();

        private List<ScanFolderFile> scanFolderFiles = new ArrayList<>(); //文件夹内部的文件
        /**
         * Each field holds the Runnable last posted for its job, so removeRunnable can drop it
         * from the worker queue; a new call overwrites the previous reference.
         */
        private Runnable queryFolderRunnable;
        private Runnable queryFolderByIdRunnable;
        private Runnable newFolderRunnable;
        private Runnable processFoldersRunnable;

        /**
         * Message codes sent from worker Runnables back to mHandler.
         */
        private final static int UPDATE_ALL_FOLDERS_LIST = 10001;
        private final static int UPDATE_CHILDREN_FOLDERS_LIST = 10002;
        private final static int UPDATE_CREATE_NEW_FOLDER = 10003; //创建新的文件夹
        private final static int CLASSIFY_ALL_COMPLETED = 10004; //移动所有文件夹结束
        private final static int IMPORT_FILE_ALL_COMPLETED = 10005; //导入文件结束

        private List<FileInfoBean> selectedFiles = new ArrayList<>();

        /**
         * new Handler(Callback) binds to the Looper of the thread that builds the Builder, so the
         * constructor must run on a Looper thread, normally the UI thread, for adapter updates and
         * navigation here.
         */
        private Handler mHandler = new Handler(new Handler.Callback() {

            @SuppressWarnings("unchecked")
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Both list codes replace the whole shown list: root queries send
                // UPDATE_ALL_FOLDERS_LIST and child queries send UPDATE_CHILDREN_FOLDERS_LIST.
                switch (msg.what) {
                    case UPDATE_ALL_FOLDERS_LIST:
                    case UPDATE_CHILDREN_FOLDERS_LIST:
                        List<Folder> folders = (List<Folder>) msg.obj;
                        // mFolders is cleared before copying, so a null result shows an empty list
                        // rather than the previous level.
                        mFolders.clear();
                        if (folders != null) {
                            mFolders.addAll(folders);
                        }
                        adapter.update(mFolders);
                        break;
                    case UPDATE_CREATE_NEW_FOLDER:
                        Folder folder = (Folder) msg.obj;
                        if (folder != null) {
                            // A newly created folder is put at index 0, so it appears first
                            // without a fresh query.
                            mFolders.add(0, folder);
                            adapter.update(mFolders);
                        }
                        break;
                    // After an import, control goes to the opened folder's file list or, for the
                    // root, closes the classify screen and posts an import event.
                    case IMPORT_FILE_ALL_COMPLETED:
                        dialog.dismiss();
                        removeRunnable();
                        if (openedFolder != null) {
                            // NEW_TASK together with CLEAR_TOP reuses an existing file list screen
                            // instead of stacking another on top of it.
                            Router.with(context)
                                    .host("file")
                                    .path("file_detail_list_activity")
                                    .putSerializable("folder", FolderListUtils.toFolderFile(openedFolder))
                                    .putString("parent_folder_id", openedFolder.getId() + "")
                                    .addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .afterAction(new Action() {
                                         @Override
                                         public void run() {
                                         }
                                     }
                                    ).forward();

                        } else {
                            ActivityStack.getInstance().finishActivitiesOf(FolderClassifyFragmentActivity.class);
                            AppUtils.postEvent("import_file_success", 1010, EventBus.getDefault());
                        }
                        break;
                    // After a regroup, the classify screen is always closed and the user is taken
                    // to the destination folder, or for the root the scan file list is closed too
                    // and a list-refresh event is posted.
                    case CLASSIFY_ALL_COMPLETED:
                        ToastUtils.show(context.getString(R.string.dialog_classify_success));
                        ActivityStack.getInstance().finishActivitiesOf(FolderClassifyFragmentActivity.class);
                        //跳转文件夹
                        if (openedFolder != null) {
                            Router.with(context)
                                    .host("file")
                                    .path("file_detail_list_activity")
                                    .putSerializable("folder", FolderListUtils.toFolderFile(openedFolder))
                                    .putString("parent_folder_id", openedFolder.getId() + "")
                                    .afterAction(() -> { }).forward();
                        } else {
                            ActivityStack.getInstance().finishActivitiesOf(FolderClassifyFragmentActivity.class);
                            ActivityStack.getInstance().finishActivitiesOf(ScanFileListActivity.class);
                            AppUtils.postEvent("update_classify_folder_list", 1010, EventBus.getDefault());
                        }
                        dialog.dismiss();
                        removeRunnable();
                        break;

                }
                // Returning false lets the Handler's own handleMessage run too, which on a plain
                // Handler does nothing.
                return false;
            }

        });

        /**
         * The context is cast to Activity, so passing any other kind of Context throws
         * ClassCastException here.
         */
        public Builder(Context context) {
            this.context = context;
            dialog = new MoveFolderDialog((Activity) context, R.style.dialog_style);
            adapter = new MoveFolderAdapter(context);

            // The view is inflated with a null parent, so layout params from the root tag are not
            // applied; createDialog sizes the window itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_classify_folder, null);

            recyclerView = convertView.findViewById(R.id.folder_list_recycler);
            backIv = convertView.findViewById(R.id.back_iv);
            folderNameTv = convertView.findViewById(R.id.folder_name_tv);
            classifyNameTv = convertView.findViewById(R.id.name_tv);
            newFolderTv = convertView.findViewById(R.id.new_folder_tv);
            confirmTv = convertView.findViewById(R.id.confirm_tv);
            cancelTv = convertView.findViewById(R.id.cancel_tv);
            recyclerView.setAdapter(adapter);

            fileNameRecyclerView = convertView.findViewById(R.id.file_name_recyclerView);
            nameLevelAdapter = new FileNameLevelAdapter(context);
            // The breadcrumb row scrolls horizontally, so deep paths stay on one line.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            fileNameRecyclerView.setLayoutManager(linearLayoutManager);
            fileNameRecyclerView.setAdapter(nameLevelAdapter);

            // The content view is set once here; createDialog later only wires listeners and sizes
            // the window.
            dialog.setContentView(convertView);
        }

        /**
         * 是否显示新建文件夹
         */
        private void checkNeedToShowNewFolderTv() {
            // Depth equals the number of opened folders: at the root it is 0, after opening A then
            // B it is 2.
            int level = openedFolders == null ? 0 : openedFolders.size();
            // From depth 5 on the new-folder button is hidden, so folders cannot be created below
            // the fifth level; INVISIBLE keeps its layout space, so the row does not shift.
            if (level >= 5) {
                newFolderTv.setVisibility(View.INVISIBLE);
            } else {
                newFolderTv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 创建新的文件夹对象
         */
        private Folder createNewFolder(ScanFile file, String uniqueFolderName, long time) {
            // Builds the folder in memory only; the caller inserts it after the copied files have
            // been written and the cover is set.
            Folder newFolder = new Folder();
            newFolder.setId(AppUtils.generateId());
            newFolder.setName(uniqueFolderName);
            newFolder.setCreateTime(time);
            newFolder.setUpdateTime(time);
            newFolder.setTabType(tabType);
            newFolder.setType(file.getType());
            newFolder.setCardType(file.getCardType());
            // At the root the no-argument setParentFileId overload is used; otherwise the parent
            // is the opened folder's id as a string.
            if (openedFolder == null) {
                newFolder.setParentFileId();
            } else {
                newFolder.setParentFileId("" + openedFolder.getId());
            }
            return newFolder;
        }

        /**
         * Runs on the worker thread for each query, so currentScanFolders always reflects the
         * level most recently queried.
         */
        private void addScanFolder(List<Folder> folders) {
            currentScanFolders.clear();
            if (folders != null && folders.size() > 0) {
                for (Folder folder : folders) {
                    // Only these four types count as scan folders; other types never take part in
                    // name uniqueness.
                    if ("doc_scan".equalsIgnoreCase(folder.getType())
                            || "certificate".equalsIgnoreCase(folder.getType())
                            || "recognize".equalsIgnoreCase(folder.getType())
                            || "table".equalsIgnoreCase(folder.getType())
                    ) {
                        currentScanFolders.add(folder);
                    }
                }
            }
        }

        /**
         * 设置新建文件的封面
         */
        private void setCoverPath(Folder currentFolder, List<ScanFile> newScanFiles) {
            // With no copies the folder keeps whatever cover it had, which for a new folder is
            // none.
            if (newScanFiles == null || newScanFiles.size() == 0) {
                return;
            }
            // The cover is the image path of the first copied file, so list order decides the
            // cover.
            ScanFile scanFile = newScanFiles.get(0);
            String coverPath = ScanFileUtils.getImagePath(scanFile);
            currentFolder.setCoverPath(coverPath);
        }

        /**
         * 获取新的ScanFileList
         *
         * @param currentScanFiles 已复制的Files
         * @param toFolderId       存放的目标文件夹id
         * @param time             移动的时间
         */
        private List<ScanFile> getNewScanFileList(List<ScanFile> currentScanFiles, String toFolderId, long time) {
            //获取新的文件夹文件
            List<ScanFile> newScanFilesList = new ArrayList<>();
            // Every copy shares the same time stamp and points to toFolderId; the copies keep the
            // order of the sources.
            for (int i = 0; i < currentScanFiles.size(); i++) {
                ScanFile newFile = FolderUtils.copyScanFile(time, currentScanFiles.get(i), toFolderId);
                newScanFilesList.add(newFile);
            }
            //移动文件夹内文件，更新各关联Id
            FolderUtils.updateRelatedIds(time, currentScanFiles, newScanFilesList);

            // Related ids are fixed before the insert, so rows reach the database already pointing
            // at each other; sources and copies are matched in list order.
            ScanFile[] scanFiles = new ScanFile[newScanFilesList.size()];
            ScanFileUtils.getScanFileDao().insertPictures(newScanFilesList.toArray(scanFiles));
            return newScanFilesList;
        }

        /**
         * 从文件列表移动图片到新的文件夹下
         */
        public void classifyPicturesToFolder() {
            // Work runs on the worker thread; the folder is built first so its id exists before
            // copies are made that refer to it.
            processFoldersRunnable = new Runnable() {
                public void run() {
                    // An empty selection returns without sending CLASSIFY_ALL_COMPLETED, so the
                    // dialog stays open.
                    if (selectedPictures == null || selectedPictures.size() == 0) {
                        return;
                    }
                    long time = System.currentTimeMillis();
                    // folderName comes from setFolderName and is made unique against the scan
                    // folders at the shown level.
                    String uniqueFolderName = FolderUtils.getUniqueFolderName(folderName, currentScanFolders); //获取新的唯一的文件夹名
                    //创建新的文件夹
                    Folder currentFolder = createNewFolder(selectedPictures.get(0), uniqueFolderName, time);

                    //更新文件夹状态
                    List<ScanFile> newScanFilesList = getNewScanFileList(selectedPictures, currentFolder.getId(), time);

                    // The folder is given its cover from the copies and only then inserted, so it
                    // is written once, already complete.
                    setCoverPath(currentFolder, newScanFilesList);

                    ScanFileUtils.getFolderDao().insertFolder(currentFolder);

                    // The 100 ms delay comes after all inserts, so the completion handler runs
                    // only once the writes are done.
                    mHandler.sendEmptyMessageDelayed(CLASSIFY_ALL_COMPLETED, 100);
                }
            };
            HeavyworkThreadHolder.getHandler().post(processFoldersRunnable);
        }

        /**
         * 根据文件夹内的文件创建新的ScanFile
         */
        private ScanFile createNewScanFile(ScanFolderFile file) {
            // Each call reads the clock, so files created in one batch may differ slightly in time
            // stamps.
            long time = System.currentTimeMillis();
            ScanFile newScanFile = new ScanFile();
            newScanFile.setFileId(AppUtils.generateId());
            newScanFile.setType(file.getType());
            newScanFile.setCreateTime(time);
            newScanFile.setUpdateTime(time);
            newScanFile.setCoverURL(file.getCoverURL());
            newScanFile.setFileName(file.getName());
            newScanFile.setTabType(tabType);
            newScanFile.setLabel(file.getLabel());
            newScanFile.setFileDownloadUrl(file.getFileDownloadUrl());
            // The new file's path is taken from the source entry's cover path.
            newScanFile.setPath(file.getCoverPath());
            newScanFile.setVer(file.getVer());

            // At the root the parent id is the empty string, the same value root queries ask for.
            if (openedFolder == null) {
                newScanFile.setParentFileId("");
            } else {
                newScanFile.setParentFileId(openedFolder.getId());
            }

            return newScanFile;
        }

        /**
         * 将选择的文件导入到当前文件夹下面
         */
        public void classifyFolderScanFile() {
            // Each selected folder entry of a scan type becomes a new folder holding copies of its
            // child files, and each office-document entry becomes one new file; entries of any
            // other type are skipped.
            processFoldersRunnable = new Runnable() {
                public void run() {
                    // Nothing selected means no completion message, so the dialog stays open.
                    if (scanFolderFiles == null || scanFolderFiles.size() == 0) {
                        return;
                    }

                    List<Folder> folderList = new ArrayList<>();
                    List<ScanFile> scanFileList = new ArrayList<>();
                    for (ScanFolderFile file : scanFolderFiles) {
                        // Scan-type entries are copied with their children, following the same
                        // steps as classifyPicturesToFolder for each one.
                        if ("doc_scan".equalsIgnoreCase(file.getType())
                                || "certificate".equalsIgnoreCase(file.getType())
                                || "recognize".equalsIgnoreCase(file.getType())
                                || "table".equalsIgnoreCase(file.getType())
                        ) {
                            //创建文件夹
                            List<ScanFile> sourceScanFiles = ScanFileUtils.getScanFileDao().queryScanFileByParentId(file.getId());
                            // An entry without child files is skipped, so no empty folder is
                            // created for it.
                            if (sourceScanFiles == null || sourceScanFiles.size() == 0) {
                                continue;
                            }
                            long time = System.currentTimeMillis();
                            // Each new folder keeps its source entry's name, made unique against
                            // the scan folders at the destination level.
                            String uniqueFolderName = FolderUtils.getUniqueFolderName(file.getName(), currentScanFolders); //获取新的唯一的文件夹名
                            //创建新的文件夹
                            Folder currentFolder = createNewFolder(sourceScanFiles.get(0), uniqueFolderName, time);

                            //更新文件夹状态
                            List<ScanFile> newScanFilesList = getNewScanFileList(sourceScanFiles, currentFolder.getId(), time);

                            setCoverPath(currentFolder, newScanFilesList);

                            ScanFileUtils.getFolderDao().insertFolder(currentFolder);
                        } else if ("word".equalsIgnoreCase(file.getType())
                                || "excel".equalsIgnoreCase(file.getType())
                                || "ppt".equalsIgnoreCase(file.getType())
                                || "pdf".equalsIgnoreCase(file.getType())) {
                            //创建文件
                            ScanFile newScanFile = createNewScanFile(file);
                            scanFileList.add(newScanFile);

                            // Document entries are inserted one at a time as they are met, with no
                            // child files copied.
                            ScanFileUtils.getScanFileDao().insertPictures(newScanFile);
                        }
                    }

                    // Sent once after the loop, even when every entry was skipped.
                    mHandler.sendEmptyMessageDelayed(CLASSIFY_ALL_COMPLETED, 100);
                }
            };
            HeavyworkThreadHolder.getHandler().post(processFoldersRunnable);
        }

        /**
         * 导入文件
         */
        public void importExternalFiles() {
            // Each chosen external file becomes one ScanFile row that refers to the file's own
            // path; no file content is copied here.
            processFoldersRunnable = new Runnable() {
                public void run() {
                    // An empty selection sends no IMPORT_FILE_ALL_COMPLETED, so the dialog stays
                    // open.
                    if (selectedFiles == null || selectedFiles.size() == 0) {
                        return;
                    }
                    // One time stamp is shared by every file in this import.
                    long time = System.currentTimeMillis();
                    ArrayList<ScanFile> files = new ArrayList<>();
                    for (FileInfoBean selectedFile : selectedFiles) {
                        ScanFile newScanFile = new ScanFile();
                        newScanFile.setFileId(AppUtils.generateId()); //id
                        newScanFile.setFileName(selectedFile.getFileName());  //name
                        newScanFile.setCoverURL("");
                        newScanFile.setCreateTime(time);
                        newScanFile.setUpdateTime(time);
                        newScanFile.setType(selectedFile.getType());
                        newScanFile.setPath(selectedFile.getFilePath());
                        newScanFile.setTabType(tabType);
                        // Root imports get an empty parent id; otherwise the opened folder's id as
                        // a string.
                        if (openedFolder == null) {
                            newScanFile.setParentFileId("");
                        } else {
                            newScanFile.setParentFileId(openedFolder.getId() + "");//parentFileId
                        }
                        ScanFileUtils.getScanFileDao().insertPictures(newScanFile);
                        files.add(newScanFile);
                    }
                    // Completion is signalled only after every row has been inserted.
                    mHandler.sendEmptyMessageDelayed(IMPORT_FILE_ALL_COMPLETED, 100);
                }
            };

            // The import job is queued before the statistics task starts; the two run on different
            // threads and do not wait for each other.
            HeavyworkThreadHolder.getHandler().post(processFoldersRunnable);

            // 统计导入被选中的文件类型
            if (selectedFiles != null) {
                // Sends one statistics event describing this import: the distinct extensions, the
                // file count and whether the target is tab 2.
                ThreadUtils.Task<String> task = new ThreadUtils.Task<String>() {
                    @Override
                    public String doInBackground() throws Throwable {

                        // A map is used as a set, so duplicate extensions are reported once.
                        Map<String, String> rst = new HashMap<String, String>();
                        for (FileInfoBean selectedFileF : selectedFiles) {
                            String ext = null;
                            if (selectedFileF != null
                                    && !TextUtils.isEmpty(selectedFileF.getFileName())) {
                                try {
                                    // Takes the text after the last dot, so "report.v2.pdf" gives
                                    // "pdf"; a name with no dot has lastIndexOf -1, so the whole
                                    // name is used.
                                    ext = selectedFileF.getFileName().substring(selectedFileF.getFileName().lastIndexOf(".") + 1);
                                    rst.put(ext, ext);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        StringBuilder stringBuilder = new StringBuilder();
                        // Extensions are joined with a trailing separator, for example
                        // "pdf|docx|"; the order follows the HashMap and is not fixed.
                        for (String string : rst.keySet()) {
                            stringBuilder.append(string)
                                    .append("|");
                        }
                        // An empty string here means no file had a name, and file_type is then
                        // left out.
                        String fileTypes = stringBuilder.toString();
                        int fileNum = selectedFiles.size();
                        //导入到文件夹 还是图片
                        int tarDir = tabType == 2 ? 2 : 1;
                        // tar_dir is 2 when tabType is 2 and 1 otherwise.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("btn", "import");
                        if (!TextUtils.isEmpty(fileTypes)) {
                            params.put("file_type", fileTypes);
                        }
                        if (fileNum >= 0) {
                            params.put("file_num", String.valueOf(fileNum));
                        }
                        if (tarDir >= 0) {
                            params.put("tar_dir", String.valueOf(tarDir));
                        }
                        // The event id is a fixed string passed through unchanged.
                        EventReporter.instance.trackEvent("A553|4|1|10", params);
                        return null;
                    }

                    @Override
                    public void onSuccess(String result) {

                    }
                };
                // Runs on a pool from ThreadUtils; the task returns null and onSuccess does
                // nothing.
                ThreadUtils.execute(ThreadUtils.getPool(-1), task);
            }
        }

        /**
         * 创建新的文件夹
         */
        public void newCreateFolder(String folderName, int type, String parentFileId, String label) {

            // Creates an empty folder of type "normal" under parentFileId, so it is never counted
            // among scan folders for name uniqueness.
            newFolderRunnable = new Runnable() {
                public void run() {
                    long time = System.currentTimeMillis();
                    Folder folder = new Folder();
                    folder.setId(AppUtils.generateId());
                    folder.setName(folderName);
                    folder.setCoverURL("");
                    folder.setCreateTime(time);
                    folder.setUpdateTime(time);
                    // A new folder starts with a count of 0 and an empty cover URL.
                    folder.setCount(0);
                    folder.setType("normal");
                    folder.setParentFileId(parentFileId);
                    folder.setTabType(type);
                    // A null label leaves the folder's label unset instead of storing null.
                    if (label != null) {
                        folder.setLabel(label);
                    }
                    ScanFileUtils.getFolderDao().insertFolder(folder);

                    // The inserted folder goes back to the UI thread, which prepends it to the
                    // shown list without a new query.
                    Message message = mHandler.obtainMessage(UPDATE_CREATE_NEW_FOLDER);
                    message.obj = folder;
                    mHandler.sendMessage(message);
                }
            };
            // Only the latest newFolderRunnable is kept, so removeRunnable can cancel just that
            // one if it is still pending.
            HeavyworkThreadHolder.getHandler().post(newFolderRunnable);

        }

        /**
         * 根据Id获取下面的所有文件文件夹
         */
        public void queryFoldersById(String id) {
            // Lists the children of one folder, records the scan-type ones for name checks, and
            // sends the tab-filtered rest for display.
            queryFolderByIdRunnable = new Runnable() {
                public void run() {
                    List<Folder> allFolderList = ScanFileUtils.getFolderDao().queryFoldersByParentId(id);
                    // The scan folder set is taken from the unfiltered list, so names from other
                    // tabs still count as taken.
                    addScanFolder(allFolderList);

                    // Only folders matching tabType are shown.
                    List<Folder> folders = FolderUtils.filterByTabType(allFolderList, tabType);

                    Message message = mHandler.obtainMessage(UPDATE_CHILDREN_FOLDERS_LIST);
                    message.obj = folders;
                    mHandler.sendMessage(message);
                }
            };
            HeavyworkThreadHolder.getHandler().post(queryFolderByIdRunnable);
        }

        /**
         * 根据文件夹类型获取所有相同文件夹
         */
        public void queryFoldersByType() {

            // Loads the root level, the folders whose parent id is the empty string, sorted before
            // display.
            queryFolderRunnable = new Runnable() {
                public void run() {
                    List<Folder> allFolderList = ScanFileUtils.getFolderDao().queryFoldersByParentId("");
                    // Sorting needs a list; a null result is passed on unsorted.
                    if (allFolderList != null) {
                        FolderUtils.sortFolders(allFolderList);
                    }
                    addScanFolder(allFolderList);
                    List<Folder> folderList = FolderUtils.filterByTabType(allFolderList, tabType);

                    // With a null result no message is sent, so the list keeps whatever it showed
                    // before.
                    if (allFolderList != null) {
                        Message message = mHandler.obtainMessage(UPDATE_ALL_FOLDERS_LIST);
                        message.obj = folderList;
                        mHandler.sendMessage(message);
                    }
                }
            };
            HeavyworkThreadHolder.getHandler().post(queryFolderRunnable);
        }

        /**
         * removeCallbacks only drops Runnables still waiting in the queue; a job already running
         * on the worker thread still finishes and sends its message.
         */
        public void removeRunnable() {
            if (queryFolderRunnable != null) {
                HeavyworkThreadHolder.getHandler().removeCallbacks(queryFolderRunnable);
            }
            if (queryFolderByIdRunnable != null) {
                HeavyworkThreadHolder.getHandler().removeCallbacks(queryFolderByIdRunnable);
            }
            if (newFolderRunnable != null) {
                HeavyworkThreadHolder.getHandler().removeCallbacks(newFolderRunnable);
            }
            if (processFoldersRunnable != null) {
                HeavyworkThreadHolder.getHandler().removeCallbacks(processFoldersRunnable);
            }
        }

        /**
         * cancel() goes through the dialog's cancel path, unlike the dismiss() calls used
         * elsewhere.
         */
        public void cancelDialog() {
            if (dialog != null) {
                dialog.cancel();
            }
        }

        /**
         * Wires every control and sizes the window; call it after the setters, since confirm reads
         * dialogType and the selection when tapped.
         */
        public Dialog createDialog(final Context context) {
            // Only "type_import_file" gets the import title; every other type gets the classify
            // title.
            if ("type_import_file".equalsIgnoreCase(dialogType)) {
                folderNameTv.setText(context.getString(R.string.dialog_import_message));
            } else {
                folderNameTv.setText(context.getString(R.string.dialog_classify_message));
            }

            // The root level load starts now and fills the list when its message arrives.
            queryFoldersByType();

            // Tapping a folder goes one level down: it is pushed onto the breadcrumb and becomes
            // the destination.
            adapter.setOnItemClickListener(new MoveFolderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Folder folder) {
                    // Pushed before the query so the breadcrumb and depth check reflect the new
                    // level even before children arrive.
                    openedFolders.add(folder);
                    openedFolder = folder;
                    //根据id到recycler view 查询文件夹
                    queryFoldersById(folder.getId() + "");

                    nameLevelAdapter.update(openedFolders);
                    // Keeps the newest breadcrumb entry in view on long paths.
                    fileNameRecyclerView.scrollToPosition(openedFolders.size() - 1);
                    checkNeedToShowNewFolderTv();
                }
            });

            // New folders go into the level currently shown: the root with an empty parent id, or
            // the opened folder.
            newFolderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PluginAgent.onClick(view);
                    // At the root the new folder's tab type is the dialog's tabType.
                    if (openedFolders == null || openedFolders.size() == 0) { //根目录 创建文件夹类型由tab类型确定
                        showNewFolderDialog(context, tabType, "");
                    } else {
                        if (openedFolder != null) {
                            showNewFolderDialog(context, tabType, openedFolder.getId() + "");
                        }
                    }
                }
            });

            // Back goes up one level: at the root it closes the dialog, at depth one it returns to
            // the root, and deeper it reopens the previous folder.
            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PluginAgent.onClick(view);
                    // At the root there is nothing to go back to, so the dialog is dismissed.
                    if (openedFolders == null || openedFolders.size() == 0) {
                        dialog.dismiss();
                        return;
                    } else if (openedFolders.size() == 1) {
                        // Removes the top entry by equality, which leaves the stack empty at this
                        // depth.
                        openedFolders.remove(openedFolder);
                        if (nameLevelAdapter != null) {
                            nameLevelAdapter.update(openedFolders);
                        }
                        openedFolder = null;
                        queryFoldersByType();
                    } else {
                        // Pops the top, then makes the new last element the destination; with
                        // [A,B,C] open, C is removed and B is opened.
                        openedFolders.remove(openedFolder);
                        openedFolder = openedFolders.get(openedFolders.size() - 1);
                        //根据id到recycler view 查询文件夹
                        queryFoldersById(openedFolder.getId() + "");

                        nameLevelAdapter.update(openedFolders);
                        fileNameRecyclerView.scrollToPosition(openedFolders.size() - 1);
                    }
                    // The new depth may again allow creating folders.
                    checkNeedToShowNewFolderTv();

                }
            });

            // Tapping a breadcrumb entry jumps to that level and drops every deeper entry.
            nameLevelAdapter.setOnItemClickListener(new FileNameLevelAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Folder folder, int position) {
                    // With an empty breadcrumb there is no entry to return to, so the dialog is
                    // dismissed.
                    if (openedFolders == null || openedFolders.size() == 0) {
                        dialog.dismiss();
                        return;
                    }
                    // The tapped folder becomes the destination before its children are loaded.
                    openedFolder = folder;
                    //根据id到recycler view 查询文件夹
                    queryFoldersById(openedFolder.getId() + "");

                    //删除后面的内容
                    List<Folder> foldersList = new ArrayList<>();
                    // Keeps entries 0 through position inclusive; with [A,B,C] and B tapped at
                    // position 1, the stack becomes [A,B].
                    for (int i = 0; i <= position; i++) {
                        foldersList.add(openedFolders.get(i));
                    }
                    // A copy is rebuilt first because openedFolders is cleared before the kept
                    // entries are added back.
                    openedFolders.clear();
                    openedFolders.addAll(foldersList);

                    nameLevelAdapter.update(openedFolders);
                    fileNameRecyclerView.scrollToPosition(position);

                    checkNeedToShowNewFolderTv();
                }
            });

            // The root label returns straight to the root level from any depth.
            classifyNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PluginAgent.onClick(v);
                    // Already at the root, so nothing is reloaded.
                    if (openedFolders == null || openedFolders.size() == 0) {
                        return;
                    }
                    // Clearing the whole stack and nulling the destination makes confirm target
                    // the root.
                    openedFolders.clear();
                    nameLevelAdapter.update(openedFolders);
                    openedFolder = null;
                    //根据id到recycler view 查询文件夹
                    queryFoldersByType();

                    checkNeedToShowNewFolderTv();
                }
            });

            // Confirm does nothing unless a confirm listener was set; when one is, it runs first,
            // and then the job chosen by dialogType starts.
            confirmTv.setOnClickListener((view -> {
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick(view);
                    // An unknown dialogType starts no job, so only the listener runs.
                    if ("type_import_file".equalsIgnoreCase(dialogType)) {
                        importExternalFiles();
                    } else if ("type_classify_pictures".equalsIgnoreCase(dialogType)) {
                        classifyPicturesToFolder();
                    } else if ("type_classify_folder".equalsIgnoreCase(dialogType)) {
                        classifyFolderScanFile();
                    }
                }
            }));

            // Cancel always closes the dialog and drops pending jobs, whether or not a listener
            // was set.
            cancelTv.setOnClickListener(v -> {
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(v);
                }
                // Pending jobs are removed after dismissing, so a queued job does not later write
                // to the database.
                dialog.dismiss();
                removeRunnable();
            });


            // A transparent background lets the layout's own shape show, and the animation style
            // applies to show and hide.
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.AppTipDialog);
            window.setBackgroundDrawableResource(android.R.color.transparent);

            // The full display metrics give the screen size used for the window.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int widthPixels = outMetrics.widthPixels;
            int heightPixels = outMetrics.heightPixels;
            // Full width and four fifths of the height; on a 1080 by 2340 screen the window is
            // 1080 by 1872.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = widthPixels;
            layoutParams.height = heightPixels * 4 / 5; //得設置高度，否者dialog高度會很高
            dialog.getWindow().setAttributes(layoutParams);

            // Anchored to the bottom, so the sheet rises from the lower edge.
            window.setGravity(Gravity.BOTTOM);

            return dialog;

        }

        /**
         * The edit dialog is built once and reused; only the confirm button is rebound on each
         * show, so it targets the type and parent of the level open at that moment.
         */
        private void showNewFolderDialog(Context context, int type, String parentFileId) {
            // Built lazily on the first tap; later taps reuse the same dialog and its text field.
            if (mNewFolderBuilder == null) {
                mNewFolderBuilder = new FolderEditDialog.Builder(context);
                mNewFolderBuilder
                        .setTitle(context.getString(R.string.new_folder))
                        .setMessageVisibility(View.VISIBLE)
                        .setMessage(context.getString(R.string.name))
                        .setMessageVisibility(View.GONE)
                        .setFolderTypeSelectVisibility(View.GONE, null)
                        .setLeftButton(context.getString(R.string.cancel), view -> mNewFolderBuilder.cancelDialog())
                        .create();
            }
            // The right button is replaced on every show, so an earlier parent id is never reused.
            mNewFolderBuilder.setRightButton(context.getString(R.string.conform),
                            view -> confirmCreateFolder(context, type, parentFileId, view))
                    .show();
            // Records that the create-folder dialog was shown.
            EventReporter.instance.reportDialogExposure("mkdir", false);
        }

        /**
         * Checks the typed name and, if it passes, starts creating the folder and closes the edit
         * dialog; a failed check leaves the edit dialog open for correction.
         */
        public void confirmCreateFolder(Context context, int type, String parentFileId, View view) {
            EventReporter.instance.reportPopupBtnFull("dialog_mkdir_define", "", false, "", "");

            // Reads the text field of the reused edit dialog, so this must run after
            // showNewFolderDialog has built it.
            String folderName = FolderEditDialog.Builder.getEditText(mNewFolderBuilder).getText().toString();
            // Names with characters that FolderListUtils rejects are refused with a toast.
            if (FolderListUtils.hasIllegalChars(folderName)) {
                ToastUtils.show(context.getString(R.string.special_char));
                return;
            }
            // Duplicates are checked only against mFolders, the list of the level shown.
            if (FolderListUtils.hasNormalFolderNamed(folderName, FolderListUtils.toFolderFiles(mFolders))) {
                ToastUtils.show(context.getString(R.string.folder1_name_already_exists));
                return;
            }

            // The label from the edit dialog is passed through validFolderLabel before being
            // stored.
            newCreateFolder(folderName, type, parentFileId, FolderListUtils.validFolderLabel(mNewFolderBuilder.getFolderLabel()));

            // The edit dialog closes at once; the new folder appears in the list when the worker's
            // message arrives.
            mNewFolderBuilder.cancelDialog();
        }


        /**
         * Selects the confirm job and the title: "type_import_file", "type_classify_pictures" or
         * "type_classify_folder".
         */
        public Builder setDialogType(String type) {
            dialogType = type;
            return this;
        }

        /**
         * Copies the given items into the Builder's own list; a null argument makes addAll throw
         * NullPointerException.
         */
        public Builder setSelectedFiles(List<FileInfoBean> selectedFiles) {
            this.selectedFiles.clear();
            this.selectedFiles.addAll(selectedFiles);
            return this;
        }

        /**
         * The listener runs before the confirm job starts, and without it confirm starts no job at
         * all.
         */
        public Builder setConfirmButton(@NonNull String confirmButtonText, View.OnClickListener confirmClickListener) {
            confirmTv.setText(confirmButtonText);
            this.mConfirmClickListener = confirmClickListener;
            return this;
        }

        public Builder setCancelButton(@NonNull String cancelButtonText, View.OnClickListener cancelClickListener) {
            cancelTv.setText(cancelButtonText);
            this.mCancelClickListener = cancelClickListener;
            return this;
        }

        /**
         * Copies the pictures regrouped by "type_classify_pictures"; the first one gives the new
         * folder its type and card type.
         */
        public Builder setSelectedPictures(List<ScanFile> selectedFiles) {
            this.selectedPictures.clear();
            this.selectedPictures.addAll(selectedFiles);
            return this;
        }

        /**
         * Base name for the folder created from selected pictures, made unique at the destination
         * level.
         */
        public Builder setFolderName(@NonNull String folderName) {
            this.folderName = folderName;
            return this;
        }

        /**
         * Copies the entries regrouped by "type_classify_folder".
         */
        public Builder setScanFolderFiles(List<ScanFolderFile> folderFiles) {
            this.scanFolderFiles.clear();
            this.scanFolderFiles.addAll(folderFiles);
            return this;
        }

    }

}
