/*
 * Shows a bottom dialog where the user picks a destination folder, then moves or copies the
 * selected folders or files into it, or creates a new folder there. The nested Builder holds all
 * the state: the breadcrumb list openedFolders with the current openedFolder (null meaning root),
 * the listed mFolders, and the selectedFolders. It inflates and binds the layout, and createDialog
 * wires the listeners and starts the root query. Database work runs as Runnables on the heavy-work
 * handler and reports back through messages to mHandler, which refreshes the list, title and empty
 * view, or after a move or copy shows a toast, calls the callback and dismisses. Setters must run
 * before createDialog, and setSelectedFolders before confirm, which reads the first selected
 * entry's local status.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;
import app.session.ActivityStack;
import app.thread.HeavyworkThreadHolder;
import app.report.EventReporter;
import app.common.DialogHolder;
import app.common.FileUtils;
import app.common.ShowNoSpaceDialogTask;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils;
import app.scan.file.business.ScanFileUtils;
import app.file.api.FileTypeChecks;
import app.scanfile.dialog.NoOpClickListener;
import app.scanfile.dialog.ParentQueryClickListener;
import app.file.share.task.FolderListUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.FileNameLevelAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.MoveFolderAdapter;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain Dialog subclass; all behaviour lives in Builder, whose constructor creates the instance
 * with the dialog_style theme.
 */
public class MoveFolderDialog extends Dialog {
    public MoveFolderDialog(@NonNull Activity activity) {
        super(activity);
    }

    public MoveFolderDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    //自定义回调
    public interface CopyCallBack {
        //复制完成回调
        void finishCopyCallBack();

        //复制中不断更新进度
        void updateProgress(int num, int total);

        /**
         * Invoked from newCreateFolder on the heavy-work thread, after the folder row is inserted
         * and its sync add operation is queued, not on the main thread.
         */
        void onNewFolderSuccess(Folder folder);
    }

    /**
     * Builds and drives one MoveFolderDialog; an instance keeps navigation, selection and
     * pending-work state for the life of that dialog.
     */
    public static class Builder {
        /**
         * Tag for the debug logs written in the confirm paths.
         */
        private String TAG = "MoveFolderDialog";
        //剩余空间
        public long space = AppUtils.getServiceProvider().getAvailableBytes2();
        private Activity context;
        private MoveFolderDialog dialog;
        private MoveFolderAdapter adapter;
        private TextView folderNameTv;
        private AppCompatButton newFolderTv;
        private AppCompatButton confirmTv;
        private ImageView closeIm;
        private int tabType;
        /**
         * Chooses copy or move in the title, the button text, moveFolders and the success toast;
         * when true, the queries skip the step that enables or disables the confirm button.
         */
        private boolean isCopy = false;
        private View.OnClickListener mCancelClickListener;
        private View.OnClickListener mCheckClickListener;
        private View.OnClickListener mConfirmClickListener;
        /**
         * 复制回调接口
         */
        private CopyCallBack mCopyCallBack;
        private Disposable mDisposable = null;
        /**
         * Changes only the title and the confirm button text; the confirm flow itself is the same
         * as for a move or copy.
         */
        private boolean mIsSaveTo;
        /**
         * Read only on the move path where the first selected item has local status 0 and the
         * target has status 1.
         */
        private boolean mIsShowCloudTip = true;

        /**
         * The four Runnable fields keep the last posted task of each kind so removeRunnable can
         * take it off the heavy-work queue.
         */
        private Runnable moveFoldersRunnable;
        private Runnable newFolderRunnable;
        private Runnable queryFolderByIdRunnable;
        private Runnable queryFolderRunnable;

        private RecyclerView file_name_recyclerView;
        private RecyclerView recyclerView;
        private FileNameLevelAdapter nameLevelAdapter;
        /**
         * Backs the folder list adapter; query results replace its contents, a new folder is put
         * at its head, and the new-folder name check reads it.
         */
        private List<Folder> mFolders = new ArrayList<>();
        /**
         * Items to move or copy; its first entry alone decides the confirm-button checks and
         * selectedFolderStatus.
         */
        private List<ScanFolderFile> selectedFolders = new ArrayList<>();
        /**
         * Breadcrumb path from the top-level folder (index 0) to the open one; its size limits
         * nesting, since the new-folder button is enabled only below 4 entries.
         */
        private ArrayList<Folder> openedFolders = new ArrayList<>();//已打开文件夹层级列表
        private AlertDialog tipDialog;

        /**
         * Null stands for the root, which maps to parent id "" in queries and to local status 0 in
         * getTargetLocalStatus.
         */
        private Folder openedFolder = null;//当前已打开文件夹，默认为根目录
        private View convertView;
        private TextView classifyNameTv;
        private TextView preFolderTextView;
        private String parentId = "";
        private View noneFolderView;
        /**
         * Applied to the dialog only in createDialog, so it must be set before that call.
         */
        private boolean canceledOnTouchOutside = true;

        /**
         * Must run on a thread with a Looper, because mHandler is created in the field initializer
         * and binds to the constructing thread's Looper.
         */
        public Builder(Activity context) {
            this.context = context;
            this.dialog = new MoveFolderDialog(context, R.style.dialog_style);
            adapter = new MoveFolderAdapter(context);

            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_move_folder, null);
            recyclerView = convertView.findViewById(R.id.folder_list_recycler);
            folderNameTv = convertView.findViewById(R.id.folder_name_tv);
            newFolderTv = convertView.findViewById(R.id.new_folder_tv);
            confirmTv = convertView.findViewById(R.id.confirm_tv);
            closeIm = convertView.findViewById(R.id.close);
            classifyNameTv = convertView.findViewById(R.id.name_tv);
            preFolderTextView = convertView.findViewById(R.id.pre_tv);
            noneFolderView = convertView.findViewById(R.id.none_view);
            recyclerView.setAdapter(adapter);

            file_name_recyclerView = convertView.findViewById(R.id.file_name_recyclerView);
            nameLevelAdapter = new FileNameLevelAdapter(context);
            LinearLayoutManager llm = new LinearLayoutManager(context);
            // Horizontal layout so the breadcrumb reads as a single row of folder names.
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            file_name_recyclerView.setLayoutManager(llm);
            file_name_recyclerView.setAdapter(nameLevelAdapter);

            dialog.setContentView(convertView);

            ViewUtils.setTextWeight(70, newFolderTv, confirmTv);
        }

        /**
         * Opens the name dialog for a new folder; on confirm the name is checked for illegal
         * characters, then against the listed folders, and only a name that passes both leads to
         * newCreateFolder under parentId.
         */
        private void showNewFolderDialog(Context context, int tabType, String parentId) {
            FolderEditDialog.Builder builder = new FolderEditDialog.Builder(context);
            Dialog newFolderDialog = builder
                    .setTitle(context.getString(R.string.new_folder))
                    .setMessageVisibility(View.VISIBLE)
                    .setMessageVisibility(View.GONE)
                    .setDefaultFileNameInEdit(getFolderId(getOpenedFolder()))
                    .setFolderTypeSelectVisibility(View.GONE, "")
                    .setLeftButton(context.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PluginAgent.onClick(v);
                            EventReporter.INSTANCE.reportBtnDefault("dialog_mkdir_cancel");
                            builder.cancelDialog();
                        }
                    })
                    .setRightButton(context.getString(R.string.conform), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PluginAgent.onClick(v);
                            EventReporter.INSTANCE.reportBtnDefault("dialog_mkdir_define");
                            // Trimmed, so "  Notes " is checked and saved as "Notes".
                            String newFolderName = builder.getEditView().getText().toString().trim();
                            if (FolderListUtils.hasIllegalChars(newFolderName)) {
                                ToastUtils.show(context.getString(R.string.special_char));
                            } else {
                                boolean isAlreadyExist = false;

                                // Only the listed folders are checked, and only those whose type
                                // is "normal" case-insensitively, so a scan item with the same
                                // name does not block the new name.
                                List<Folder> existFolders = mFolders;
                                if (existFolders != null && existFolders.size() != 0) {
                                    for (Folder file : existFolders) {
                                        // 排除文件不做重名校验
                                        if (!"normal".equalsIgnoreCase(file.getType())) {
                                            continue;
                                        }
                                        if (newFolderName.equals(file.getName())) {
                                            isAlreadyExist = true;
                                            break;
                                        }
                                    }
                                }
                                if (isAlreadyExist) {
                                    ToastUtils.show(context.getString(R.string.folder1_name_already_exists));
                                } else {
                                    // The label is passed as "", so the new folder gets an empty
                                    // label.
                                    newCreateFolder(newFolderName, tabType, parentId, "");
                                    builder.cancelDialog();
                                }
                            }
                        }
                    }).create();
            newFolderDialog.show();
            //统计新建文件夹弹出
            EventReporter.INSTANCE.reportPopupSubMode("mkdir", false);
        }

        /**
         * Maps a null folder to "", the same parent id the root queries use, so callers can pass
         * getOpenedFolder() without a null check.
         */
        private String getFolderId(Folder folder) {
            if (folder == null) {
                return "";
            }
            return folder.getId();
        }

        /**
         * 开启一个文件夹，追加到当前路径 添加到layer 层级列表
         */
        public void openFolder(Folder folder) {
            // Pushes the folder onto the breadcrumb, then queries its children on the worker
            // thread and refreshes the breadcrumb row.
            openedFolders.add(folder);
            openedFolder = folder;

            queryFoldersById("" + getFolderId(openedFolder));

            nameLevelAdapter.folders = openedFolders;
            nameLevelAdapter.notifyDataSetChanged();

            // Example: opening a third level gives size 3, button enabled; opening a fourth gives
            // size 4, button disabled.
            setNewFolderTvEnable(openedFolders.size() < 4);
            // 文件夹层级较多时滚动到最后一级
            file_name_recyclerView.scrollToPosition(openedFolders.size() - 1);
        }

        /**
         * 打开指定层级的文件夹
         */
        public void openFolderAtLevel(Folder folder, int layer) {
            // Cuts the breadcrumb back to the entries 0..layer inclusive and lists the given
            // folder's children; with an empty breadcrumb the whole dialog is dismissed instead.
            if (openedFolders == null || openedFolders.size() == 0) {
                dialog.dismiss();
            } else {
                // The open folder comes from the argument, not from openedFolders.get(layer), so
                // the caller must pass the folder shown at that level.
                openedFolder = folder;

                queryFoldersById("" + getFolderId(getOpenedFolder()));

                // Example: breadcrumb [A, B, C] with layer 1 gives [A, B]; layer must be below the
                // current size or get throws IndexOutOfBoundsException.
                ArrayList<Folder> folderList = new ArrayList<>();//已打开文件夹层级列表
                for (int i = 0; i <= layer; i++) {
                    folderList.add(openedFolders.get(i));
                }

                // The kept entries are copied out first because nameLevelAdapter.folders points to
                // this same list, and clearing it would also clear what the adapter shows.
                openedFolders.clear();
                openedFolders.addAll(folderList);
                nameLevelAdapter.folders = openedFolders;
                nameLevelAdapter.notifyDataSetChanged();
                file_name_recyclerView.scrollToPosition(layer);

                setNewFolderTvEnable(openedFolders.size() < 4);
            }
        }

        public Folder getOpenedFolder() {
            return openedFolder;
        }

        public ArrayList<Folder> getOpenedFolders() {
            return openedFolders;
        }

        public void cancelDialog() {
            if (dialog != null) {
                dialog.cancel();
            }
        }

        public Builder setParentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder setCheckButton(View.OnClickListener listener) {
            this.mCheckClickListener = listener;
            return this;
        }

        public Builder setCancelButton(View.OnClickListener listener) {
            this.mCancelClickListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean outside) {
            canceledOnTouchOutside = outside;
            return this;
        }

        /**
         * 确认按钮点击监听
         */
        public Builder setConfirmButton(View.OnClickListener listener) {
            this.mConfirmClickListener = listener;
            return this;
        }

        /**
         * 设置是否展示移动到云端弹窗
         */
        public Builder setIsShowCloudTip(boolean isShow) {
            this.mIsShowCloudTip = isShow;
            return this;
        }

        public Builder setIsCopyMove(boolean copy) {
            this.isCopy = copy;
            return this;
        }

        // 设置文件夹来源
        public Builder setTabType(@NonNull int tabType) {
            this.tabType = tabType;
            return this;
        }

        /**
         * 保存至按钮
         *
         * @param isSaveTo 是否为保存至按钮
         */
        public Builder setIsSaveTo(boolean isSaveTo) {
            this.mIsSaveTo = isSaveTo;
            return this;
        }

        /**
         * 选中的文件夹
         */
        public Builder setSelectedFolders(List<ScanFolderFile> currentSelectFolders) {
            if (selectedFolders != null) {
                selectedFolders.clear();
                selectedFolders.addAll(currentSelectFolders);
            }
            return this;
        }

        /**
         * copy or move listener
         */
        public Builder setCopyListener(CopyCallBack listener) {
            this.mCopyCallBack = listener;
            return this;
        }

        /**
         * Converts on every call, so each call returns a new list.
         */
        public List<Folder> getSelectedFolders() {
            return FolderListUtils.toFolders(selectedFolders);
        }

        // 无数据时显示空视图
        public void updateListView() {
            // Shows the empty view when the adapter list is empty; adapter.folders must be
            // non-null here.
            if (adapter != null && adapter.folders.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noneFolderView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noneFolderView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Puts the open folder's name, or the root label when none is open, into the message for
         * save, copy or move; copy and move also show the selection count.
         */
        public void updateTitle() {
            if (null == folderNameTv) {
                return;
            }

            String parentName = context.getString(R.string.all_file2);
            if (getOpenedFolder() != null) {
                parentName = getOpenedFolder().getName();
            }
            if (mIsSaveTo) {
                folderNameTv.setText(context.getResources().getString(R.string.dialog_save_to_message, parentName));
            } else if (isCopy) {
                folderNameTv.setText(context.getResources().getString(R.string.dialog_copy_message, selectedFolders != null ? "" + selectedFolders.size() : 0, parentName));
            } else {
                folderNameTv.setText(context.getResources().getString(R.string.dialog_move_message, selectedFolders != null ? "" + selectedFolders.size() : 0, parentName));
            }
        }

        /**
         * 获取双击选中的下级文件夹内容
         *
         * @param id 文件夹id
         */
        public void queryFoldersById(String id) {
            // In move mode the confirm button is enabled only when the target is neither the first
            // item's current parent nor the item itself. Example: item "x" with parent "p1":
            // opening "p1" or "x" disables it, opening "p2" enables it. When the selection is
            // empty or the first parent id is null, the method returns before querying, so the
            // list is not refreshed.
            if (!isCopy) {
                if (selectedFolders == null || selectedFolders.isEmpty()) {
                    return;
                }
                if (selectedFolders.get(0) == null || selectedFolders.get(0).getParentFileId() == null) {
                    return;
                }
                setMoveEnable(!TextUtils.equals(id, selectedFolders.get(0).getParentFileId()) && !TextUtils.equals(id, selectedFolders.get(0).getId()));
            }
            queryFolderByIdRunnable = new Runnable() {
                @Override
                public void run() {
                    // Runs on the heavy-work thread; the result goes back as
                    // MSG_UPDATE_LIST_NO_NAME, which shows the parent link and does not filter out
                    // the selected items.
                    List<Folder> folders = ScanFileUtils.getFolderDao().queryFoldersByParentId(id);
                    Message message = mHandler.obtainMessage(MSG_UPDATE_LIST_NO_NAME);
                    message.obj = folders;
                    mHandler.sendMessage(message);
                }
            };
            HeavyworkThreadHolder.getHandler().post(queryFolderByIdRunnable);
        }

        /**
         * 查询根目录下的文件夹
         */
        public void queryFoldersByType() {
            // Lists the root; in move mode confirm is enabled only when the first selected item is
            // not already at the root, meaning its parent id is not "".
            if (!isCopy) {
                if (selectedFolders == null || selectedFolders.isEmpty()) {
                    return;
                }
                if (selectedFolders.get(0) == null || selectedFolders.get(0).getParentFileId() == null) {
                    return;
                }
                setMoveEnable(!TextUtils.equals("", selectedFolders.get(0).getParentFileId()));
            }

            queryFolderRunnable = new Runnable() {
                @Override
                public void run() {
                    List<Folder> folders;
                    folders = ScanFileUtils.getFolderDao().queryFoldersByParentId("");
                    // A null result posts nothing, so the list keeps its previous contents.
                    if (folders != null) {
                        Message message = mHandler.obtainMessage(MSG_UPDATE_LIST);
                        message.obj = folders;
                        mHandler.sendMessage(message);
                    }
                }
            };
            HeavyworkThreadHolder.getHandler().post(queryFolderRunnable);
        }

        /**
         * 查询并更新当前文件夹列表
         */
        public void queryParentIdAndUpdate() {
            // Goes up one level: the parent folder row is read on the calling thread, then its
            // children are queried on the worker thread and the last breadcrumb entry is dropped.
            if (openedFolders == null || openedFolders.size() == 0) {
                return;
            }
            if (openedFolder != null) {
                String parentFileId = getOpenedFolder().getParentFileId();
                // An empty parent id means the open folder sits at the root, so the else branch
                // clears the breadcrumb and lists the root instead.
                if (!TextUtils.isEmpty(parentFileId)) {
                    Folder parentFolder = ScanFileUtils.getFolderDao().queryFoldersById(parentFileId);
                    // When the parent row is not found, only the new-folder button state below is
                    // updated.
                    if (parentFolder != null) {
                        openedFolder = parentFolder;
                        queryFoldersById("" + getFolderId(getOpenedFolder()));
                        ArrayList<Folder> folderList = new ArrayList<>();//已打开文件夹层级列表
                        // Example: breadcrumb [A, B, C] gives end 1 and keeps [A, B]; with one
                        // entry end is -1 and the breadcrumb is left as it is.
                        int end = openedFolders.size() - 2;
                        if (end >= 0) {
                            for (int i = 0; i <= end; i++) {
                                folderList.add(openedFolders.get(i));
                            }

                            openedFolders.clear();
                            openedFolders.addAll(folderList);
                            nameLevelAdapter.folders = openedFolders;
                            nameLevelAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    openedFolders.clear();
                    nameLevelAdapter.folders = openedFolders;
                    nameLevelAdapter.notifyDataSetChanged();
                    openedFolder = null;
                    queryFoldersByType();
                }
            }
            setNewFolderTvEnable(openedFolders.size() < 4);
        }

        /**
         * Reads isCopy, mIsSaveTo, canceledOnTouchOutside and the selection, so all setters must
         * be called first; it starts the root query before wiring the listeners.
         */
        public Dialog createDialog(Context context) {
            /**
             * 弹框后首先查询根目录下所有文件夹
             * 点击展开，根据文件夹fileID查询对应的子文件夹
             */
            queryFoldersByType();

            // The folder list and the breadcrumb each get their own MoveFolderDialogBuilderHolder
            // built on this Builder.
            adapter.listener = new MoveFolderDialogBuilderHolder(this);
            newFolderTv.setOnClickListener(view -> {
                // With no folder open the new folder goes to the root (parent ""), otherwise under
                // the open folder.
                if (openedFolders == null || openedFolders.size() == 0) {
                    showNewFolderDialog(context, tabType, "");
                } else {
                    if (getOpenedFolder() != null) {
                        showNewFolderDialog(context, tabType, getFolderId(getOpenedFolder()) + "");
                    }
                }
            });

            nameLevelAdapter.itemClickListener = new MoveFolderDialogBuilderHolder(this);

            // Tapping the root name clears the breadcrumb and lists the root; it does nothing when
            // already at the root.
            classifyNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PluginAgent.onClick(view);
                    if (openedFolders == null || openedFolders.size() == 0) {
                        return;
                    }
                    openedFolders.clear();
                    nameLevelAdapter.folders = openedFolders;
                    nameLevelAdapter.notifyDataSetChanged();

                    openedFolder = null;
                    queryFoldersByType();
                }
            });

            // A check listener replaces confirm entirely, so confirm only runs if that listener
            // calls it.
            confirmTv.setOnClickListener(v -> {
                if (mCheckClickListener != null) {
                    LogUtils.d(true, TAG, " confirmTv -----> onclick  check listener != null ");
                    mCheckClickListener.onClick(v);
                } else {
                    LogUtils.d(true, TAG, " confirmTv -----> onclick");
                    confirm(v);
                }
            });

            // The cancel listener runs before dismissal; removeRunnable then drops queued tasks
            // that have not started.
            closeIm.setOnClickListener(v -> {
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(v);
                }
                dialog.dismiss();

                removeRunnable();
            });
            preFolderTextView.setOnClickListener(new ParentQueryClickListener(this));

            if (mIsSaveTo) {
                confirmTv.setText(R.string.save);
            } else {
                confirmTv.setText(isCopy ? R.string.dialog_copy_confirm : R.string.dialog_move_confirm);
            }

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.AppTipDialog);

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);

            // Example: on a 1080 x 2400 screen the dialog is 1080 wide and 4 * 2400 / 5 = 1920
            // tall, anchored to the bottom.
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = screenWidth;
            params.height = 4 * screenHeight / 5;
            dialog.getWindow().setAttributes(params);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            return dialog;
        }

        /**
         * Builds the id string for the event report from selected items that are not null and not
         * of type "normal". Example: scan items "a" and "b" give "a|b|".
         */
        private void onClickVCodeSend() {
            StringBuilder builder = new StringBuilder();
            for (ScanFolderFile file : selectedFolders) {
                if (file == null) {
                    continue;
                }
                if ("normal".equalsIgnoreCase(file.getType())) {
                    continue;
                }
                builder.append(file.getId()).append("|");
            }
            String fileIds = builder.toString();
            //埋点：弹窗内按钮
            EventReporter.INSTANCE.reportPopupBtnFull(isCopy ? "copy_define" : "move_define",
                    "", false, fileIds, "");
        }

        /**
         * Records the first item's local status, then picks a path: status 1 to a target with
         * status 0 shows a tip whose OK moves; status 0 to status 1 checks space for a copy, or
         * shows a tip for a move when mIsShowCloudTip is set; other cases check space for a copy,
         * then move. moveFolders runs only when mConfirmClickListener is set, and the event is
         * reported on every path.
         */
        public void confirm(View v) {
            LogUtils.d(true, TAG, " confirm  ------->");

            if (selectedFolders != null && !selectedFolders.isEmpty()) {
                // With an empty selection the field keeps its previous value, 0 at first.
                selectedFolderStatus = selectedFolders.get(0).getLocalStatus();
            }
            if (isPrivateToPublic()) {
                LogUtils.d(true, TAG, " confirm  -------> move from private");
                // 私密文件夹转移出来，展示提示弹窗
                showTipDialog(FileUtils.getString(isCopy ? R.string.copy_private_to_public_msg : R.string.move_private_to_public_msg));
            } else if (isPublicToPrivate()) {
                LogUtils.d(true, TAG, " confirm  -------> move to private");
                if (isCopy) {
                    // Below 10 MiB free, measured at Builder construction, the copy is not started
                    // and a no-space dialog is shown instead.
                    if (space < 10 * 1024 * 1024) {
                        LogUtils.d(true, TAG, " confirm  -------> space not enough");
                        // DialogHolder.dialog is checked so a second no-space dialog is not
                        // stacked on one already showing.
                        boolean isShowDialog = DialogHolder.dialog != null && DialogHolder.dialog.isShowing();
                        if (!isShowDialog) {
                            Activity activity = ActivityStack.getInstance().getTopActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new ShowNoSpaceDialogTask(activity, null));
                            }
                        }
                    } else if (mConfirmClickListener != null) {
                        mConfirmClickListener.onClick(v);
                        LogUtils.d(true, TAG, " confirm  -------> start copy");
                        moveFolders();
                    }
                } else {
                    if (mIsShowCloudTip) {
                        showTipDialog(FileUtils.getString(R.string.move_public_to_private_msg));
                    } else {
                        if (mConfirmClickListener != null) {
                            mConfirmClickListener.onClick(v);
                            moveFolders();
                        }
                    }
                }
            } else {
                if (isCopy && space < 10 * 1024 * 1024) {
                    LogUtils.d(true, TAG, " confirm  public to public -------> space not enough");
                    boolean isShowDialog = DialogHolder.dialog != null && DialogHolder.dialog.isShowing();
                    if (!isShowDialog) {
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new ShowNoSpaceDialogTask(activity, null));
                        }
                    }
                } else if (mConfirmClickListener != null) {
                    LogUtils.d(true, TAG, " confirm public to public -------> start copy");
                    mConfirmClickListener.onClick(v);
                    moveFolders();
                }
            }
            onClickVCodeSend();
        }

        /**
         * The root counts as status 0.
         */
        private int getTargetLocalStatus() {
            return getOpenedFolder() == null ? 0 : getOpenedFolder().getLocalStatus();
        }

        // 私密文件夹转移出来
        private boolean isPrivateToPublic() {
            // These two checks read selectedFolderStatus set by confirm, and moveFolders on the
            // worker thread calls them again, so confirm must run first.
            return selectedFolderStatus == 1 && getTargetLocalStatus() == 0;
        }

        // 公共文件夹转移进去
        private boolean isPublicToPrivate() {
            return selectedFolderStatus == 0 && getTargetLocalStatus() == 1;
        }

        /**
         * Cancel does nothing; OK runs the confirm listener and then moveFolders, the same pair
         * the direct paths run.
         */
        private void showTipDialog(String msg) {
            tipDialog = AppUtils.showAlertDialog(context, msg, FileUtils.getString(R.string.cancel), FileUtils.getString(R.string.sure), 1,
                    NoOpClickListener.INSTANCE, (v) -> {
                        if (mConfirmClickListener != null) {
                            mConfirmClickListener.onClick(v);
                            moveFolders();
                        }
                    });
            if (!tipDialog.isShowing()) {
                tipDialog.show();
            }
        }

        /**
         * 新建文件夹
         *
         * @param folderName
         * @param tabType      文件夹类型
         * @param parentFileId 父文件夹id
         * @param label        文件夹标签
         */
        public void newCreateFolder(String folderName, int tabType, String parentFileId, String label) {
            newFolderRunnable = new Runnable() {
                @Override
                public void run() {
                    long now = System.currentTimeMillis();
                    Folder folder = new Folder();
                    String fileId = AppUtils.generateId();
                    folder.setId(fileId);

                    folder.setName(folderName);
                    folder.setCoverURL("");
                    folder.setCreateTime(now);
                    folder.setUpdateTime(now);
                    folder.setSyncStatus(0);
                    folder.setCount(0);
                    folder.setType("normal");
                    // 设置父文件夹id
                    folder.setParentFileId(parentFileId);
                    // 设置本地状态
                    folder.setLocalStatus(ScanFileUtils.getFolderLocalStatus(parentFileId));
                    folder.setTabType(tabType);
                    // A null label leaves the folder's default label untouched.
                    if (label != null) {
                        folder.setLabel(label);
                    }

                    // 本地insert folder
                    ScanFileUtils.getFolderDao().insertFolder(folder);

                    // 同步到云端
                    ArrayList<Folder> folders = new ArrayList<>();
                    folders.add(folder);
                    ScanFileUtils.getSyncDao().batchCreateAddOperation(folders, null);

                    Message message = mHandler.obtainMessage(MSG_UPDATE_FOLDER);
                    message.obj = folder;
                    mHandler.sendMessage(message);

                    if (mCopyCallBack != null) {
                        mCopyCallBack.onNewFolderSuccess(folder);
                    }
                }
            };
            HeavyworkThreadHolder.getHandler().post(newFolderRunnable);
        }

        /**
         * Removes only tasks still queued; because each field holds the last task of its kind,
         * earlier posts of the same kind stay queued, and a task already running is not stopped.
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
            if (moveFoldersRunnable != null) {
                HeavyworkThreadHolder.getHandler().removeCallbacks(moveFoldersRunnable);
            }
        }

        /**
         * 移动文件夹到某个文件夹下
         */
        public void moveFolders() {
            moveFoldersRunnable = () -> {
                // An empty selection calls the finish callback and returns without a toast,
                // leaving the dialog open.
                if (selectedFolders == null || selectedFolders.size() == 0) {
                    LogUtils.d(true, TAG, "moveFolders selectedFolders is empty  ");
                    if (mCopyCallBack != null) {
                        mCopyCallBack.finishCopyCallBack();
                    }
                    return;
                }
                // Starts at -1 so the first non-null item reports progress 0; null entries are
                // skipped and not counted.
                int num = -1;
                //copy folder 集合
                ArrayList<Folder> copeFolders = new ArrayList<>();
                //copy file集合
                ArrayList<ScanFile> copyFiles = new ArrayList<>();
                //move folder 集合
                ArrayList<Folder> moveFoldersList = new ArrayList<>();
                ArrayList<Folder> privateFolders = new ArrayList<>();
                for (ScanFolderFile scanFolderFile : selectedFolders) {
                    if (scanFolderFile == null) {
                        continue;
                    }
                    num++;
                    // Captured before the moves below overwrite the parent id; it is passed to
                    // moveFolder and kept as the old parent for the sync move.
                    String oldParentId = scanFolderFile.getParentFileId();

                    if (getOpenedFolder() == null) {
                        if (!isCopy) {
                            // Moving into the item's own parent shows a toast, calls the finish
                            // callback and returns at once, so later items and the sync step are
                            // not run.
                            if ((scanFolderFile.getParentFileId() == null || scanFolderFile.getParentFileId().isEmpty())) {
                                ToastUtils.show("文件已存在该文件夹内");

                                if (mCopyCallBack != null) {
                                    mCopyCallBack.finishCopyCallBack();
                                }
                                return;
                            } else {
                                scanFolderFile.setParentFileId("");
                            }
                        }
                    } else {
                        if (!isCopy) {
                            // getParentFileId() must be non-null here, or equals throws.
                            if (scanFolderFile.getParentFileId().equals(getFolderId(getOpenedFolder()))) {
                                ToastUtils.show("文件已存在该文件夹内");

                                if (mCopyCallBack != null) {
                                    mCopyCallBack.finishCopyCallBack();
                                }
                                return;
                            } else {
                                scanFolderFile.setParentFileId("" + getFolderId(getOpenedFolder()));
                            }
                        }
                    }

                    if (FileTypeChecks.isNormalType(scanFolderFile.getType())
                            || FileTypeChecks.isScanType(scanFolderFile.getType())) {
                        //获取重命名的名称
                        List<String> newName = ScanFileUtils.getFolderDao().queryFoldersByName(scanFolderFile.getName(), getFolderId(getOpenedFolder()));
                        String finalName = FolderListUtils.uniqueName(newName, scanFolderFile.getName());
                        //转换为按重命名的folder
                        Folder subFolder = FolderListUtils.toFolderNamed(scanFolderFile, finalName);
                        //复制文件夹
                        if (isCopy) {
                            String oldId = scanFolderFile.getId();
                            String newId = AppUtils.generateId();
                            long newTime = System.currentTimeMillis();
                            // The original create time is passed so copyScanFile can find the
                            // item's image directory under the root dir.
                            ArrayList<ScanFile> scanFiles = copyScanFile(oldId, newId, scanFolderFile.getCreateTime(), newTime);
                            copyFiles.addAll(scanFiles);

                            subFolder.setId(newId);
                            if (getOpenedFolder() != null) {
                                subFolder.setParentFileId(getOpenedFolder().getId());
                            } else {
                                subFolder.setParentFileId("");
                            }
                            // The copy takes the target's local status, not the source's.
                            subFolder.setLocalStatus(getTargetLocalStatus());
                            subFolder.setCreateTime(newTime);
                            subFolder.setUpdateTime(newTime);
                            subFolder.setSyncStatus(0);

                            ScanFileUtils.getFolderDao().insertFolder(subFolder);
                            copeFolders.add(subFolder);
                        } else {
                            //名称有变化的放到重命名集合里
                            if (!TextUtils.equals(finalName, scanFolderFile.getName())) {
                                moveFoldersList.add(subFolder);
                            }

                            // Moving from status 1 to 0 recreates the item: new id, target parent
                            // and status, old row deleted, new row inserted, and its contents
                            // re-created under the new id.
                            if (isPrivateToPublic()) {
                                String oldId = scanFolderFile.getId();
                                String newId = AppUtils.generateId();
                                long newTime = System.currentTimeMillis();

                                subFolder.setId(newId);
                                if (getOpenedFolder() != null) {
                                    subFolder.setParentFileId(getOpenedFolder().getId());
                                } else {
                                    subFolder.setParentFileId("");
                                }
                                subFolder.setLocalStatus(getTargetLocalStatus());
                                subFolder.setUpdateTime(newTime);
                                subFolder.setSyncStatus(0);

                                if (FileTypeChecks.isNormalType(subFolder.getType())) {
                                    moveFolderByPrivateToPublic(copeFolders, copyFiles, oldId, newId, newTime);
                                } else {
                                    // A scan-type item keeps its pictures: each gets a new file id
                                    // and the new parent, and they are re-inserted after the old
                                    // ones are deleted by parent id.
                                    List<ScanFile> scanFiles = ScanFileUtils.getScanFileDao().queryScanFileByParentId(oldId);
                                    for (ScanFile scanFile : scanFiles) {
                                        scanFile.setParentFileId(newId);
                                        scanFile.setFileId(AppUtils.generateId());
                                        scanFile.setUpdateTime(newTime);
                                        scanFile.setSyncStatus(0);
                                    }
                                    ScanFile[] sc = new ScanFile[scanFiles.size()];
                                    ScanFileUtils.getScanFileDao().deletePictureByPid(oldId);
                                    ScanFileUtils.getScanFileDao().insertPictures(scanFiles.toArray(sc));
                                    copyFiles.addAll(scanFiles);
                                }
                                ScanFileUtils.getFolderDao().deleteFolder(oldId);
                                ScanFileUtils.getFolderDao().insertFolder(subFolder);
                                // Descendants were already appended by
                                // moveFolderByPrivateToPublic, so inserting at index 0 puts this
                                // folder ahead of them in the sync list.
                                copeFolders.add(0, subFolder);
                            } else if (isPublicToPrivate()) {
                                // Moving from status 0 to 1 updates the row in place through
                                // moveFolder, then updateFiles marks every descendant folder
                                // status 1; the moved folders are collected for sync delete
                                // operations.
                                long newTime = ScanFileUtils.getFolderDao()
                                        .moveFolder(scanFolderFile.getId(), scanFolderFile.getParentFileId(),
                                                scanFolderFile.getTabType(), getTargetLocalStatus(),
                                                finalName, scanFolderFile.syncStatus, oldParentId);
                                scanFolderFile.setName(finalName);
                                scanFolderFile.setUpdateTime(newTime);
                                Folder subFolder2 = FolderListUtils.toFolder(scanFolderFile);
                                privateFolders.add(subFolder2);
                                updateFiles(scanFolderFile.getId(), privateFolders);
                            } else {
                                // A plain move resets the sync status to 0 and keeps the id; the
                                // time moveFolder returns becomes the item's update time.
                                scanFolderFile.syncStatus = 0;
                                long newTime = ScanFileUtils.getFolderDao().moveFolder(scanFolderFile.getId(), scanFolderFile.getParentFileId(), scanFolderFile.getTabType(), getTargetLocalStatus(), finalName, scanFolderFile.syncStatus, oldParentId);
                                scanFolderFile.setName(finalName);
                                scanFolderFile.setUpdateTime(newTime);
                                scanFolderFile.setOldParentFileId(oldParentId);
                                Folder subFolder2 = FolderListUtils.toFolder(scanFolderFile);

                                copeFolders.add(subFolder2);

                                List<ScanFile> scanFileList = ScanFileUtils.getScanFileDao().queryScanFileByParentId(scanFolderFile.getId());
                                copyFiles.addAll(scanFileList);
                            }

                        }
                    }
                    // Reports the 0-based index of the item just handled against the selection
                    // size.
                    if (mCopyCallBack != null) {
                        mCopyCallBack.updateProgress(num, selectedFolders.size());
                    }
                }
                if (isCopy) {
                    // Copies into a target with status 0 get add and sort sync operations; copies
                    // into a status 1 target are only written locally.
                    if (getTargetLocalStatus() == 0) {
                        ScanFileUtils.getSyncDao().batchCreateAddOperation(copeFolders, copyFiles);
                        for (Folder file : copeFolders) {
                            ScanFileUtils.getSyncDao().createSortOperation(file);
                        }
                    }

                } else {
                    if (!moveFoldersList.isEmpty()) {
                        ScanFileUtils.getSyncDao().batchCreateRenameOperation(moveFoldersList);
                    }

                    // 私密文件夹转移出来
                    if (isPrivateToPublic()) {
                        // Items recreated from status 1 are synced as new folders and files, not
                        // as moves.
                        ScanFileUtils.getSyncDao().batchCreateAddOperation(copeFolders, copyFiles);
                        for (Folder file : copeFolders) {
                            ScanFileUtils.getSyncDao().createSortOperation(file);
                        }
                    } else if (isPublicToPrivate()) {
                        ScanFileUtils.getSyncDao().batchCreateDelOperation(privateFolders, null);
                    } else {
                        ScanFileUtils.getSyncDao().batchCreateMoveOperation(copeFolders);
                    }
                }

                if (mCopyCallBack != null) {
                    // Example: three non-null items end with num 2, so progress 3 of 3 is sent
                    // and, since 3 equals the size, the finish callback runs here as well as in
                    // the finish message handler.
                    mCopyCallBack.updateProgress(num + 1, selectedFolders.size());
                    if (num + 1 == selectedFolders.size()) {
                        mCopyCallBack.finishCopyCallBack();
                    }
                }
                // Hands completion to the main thread, where the toast, callback and dismissal
                // happen.
                mHandler.sendEmptyMessageDelayed(MSG_DELETE_CHECKED_FILE_FINISH, 0);
            };
            HeavyworkThreadHolder.getHandler().post(moveFoldersRunnable);
        }

        /**
         * Walks the tree below parentId depth-first, setting local status 1 on every child folder
         * and recursing only into "normal" children; the list argument is passed along without
         * changes.
         */
        public void updateFiles(String parentId, List<Folder> privateFolders) {
            List<Folder> folders = ScanFileUtils.getFolderDao().queryChildFolders(parentId);
            for (Folder file : folders) {
                file.setLocalStatus(1);
                ScanFileUtils.getFolderDao().updateFolder(file);
                String type = file.getType();
                if ("normal".equalsIgnoreCase(type)) {
                    updateFiles(file.getId(), privateFolders);
                }
            }
        }

        /**
         * Written only in confirm, from the first selected item; read by the two direction checks.
         */
        public int selectedFolderStatus = 0;


        /**
         * 文件夹底下可能有多级目录，所以要查询所有数据
         */
        public void moveFolderByPrivateToPublic(ArrayList<Folder> folders, ArrayList<ScanFile> files, String id, String newID, long newTime) {
            List<Folder> folderList = ScanFileUtils.getFolderDao().queryChildFolders(id);
            for (Folder folder : folderList) {
                String type = folder.getType();
                if ("normal".equalsIgnoreCase(type)) {
                    String oldId = folder.getId();
                    String id2 = AppUtils.generateId();
                    folder.setId(id2);
                    folder.setParentFileId(newID);
                    folder.setLocalStatus(getTargetLocalStatus());
                    folder.setUpdateTime(newTime);
                    folder.setSyncStatus(0);

                    // The old id is saved before setId so the old row can be deleted and its
                    // children found.
                    ScanFileUtils.getFolderDao().deleteFolder(oldId);
                    ScanFileUtils.getFolderDao().insertFolder(folder);
                    folders.add(folder);
                    moveFolderByPrivateToPublic(folders, files, oldId, id2, newTime);
                } else {
                    String oldId = folder.getId();
                    String newId = AppUtils.generateId();
                    folder.setId(newId);
                    folder.setParentFileId(newID);
                    folder.setLocalStatus(getTargetLocalStatus());
                    folder.setUpdateTime(newTime);
                    folder.setSyncStatus(0);

                    ScanFileUtils.getFolderDao().deleteFolder(oldId);
                    ScanFileUtils.getFolderDao().insertFolder(folder);
                    folders.add(folder);
                    List<ScanFile> scanFiles = ScanFileUtils.getScanFileDao().queryScanFileByParentId(oldId);
                    for (ScanFile scanFile : scanFiles) {
                        scanFile.setParentFileId(newId);
                        scanFile.setFileId(AppUtils.generateId());
                        scanFile.setUpdateTime(newTime);
                        scanFile.setSyncStatus(0);
                    }
                    // Old pictures are deleted by parent id before the re-parented ones are
                    // inserted, so both sets never exist at once.
                    ScanFile[] sc = new ScanFile[scanFiles.size()];
                    ScanFileUtils.getScanFileDao().deletePictureByPid(oldId);
                    ScanFileUtils.getScanFileDao().insertPictures(scanFiles.toArray(sc));
                    files.addAll(scanFiles);
                }
            }
        }

        private static final int MSG_UPDATE_LIST = 10001;
        private static final int MSG_UPDATE_LIST_NO_NAME = 10002;
        private static final int MSG_UPDATE_FOLDER = 10003;
        private static final int MSG_DELETE_CHECKED_FILE_FINISH = 10004;
        /**
         * Created with the constructing thread's Looper, so every message below is handled on that
         * thread, where the views may be touched.
         */
        private Handler mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                List<Folder> folders;
                switch (msg.what) {
                    // Contents of an open folder: shown unfiltered with the parent link visible.
                    case MSG_UPDATE_LIST_NO_NAME:
                        folders = (List<Folder>) msg.obj;
                        if (null != folders) {
                            mFolders.clear();
                            mFolders.addAll(folders);
                            adapter.folders = mFolders;
                            adapter.notifyDataSetChanged();
                        }
                        if (preFolderTextView != null) {
                            preFolderTextView.setVisibility(View.VISIBLE);
                        }
                        updateTitle();
                        updateListView();
                        break;
                    // A newly created folder is put at the top without a new query.
                    case MSG_UPDATE_FOLDER:
                        Folder folder = (Folder) msg.obj;
                        if (folder != null) {
                            mFolders.add(0, folder);
                            adapter.folders = mFolders;
                            adapter.notifyDataSetChanged();
                        }
                        updateListView();
                        break;
                    // Root contents: selected items are removed through removeAll, which relies on
                    // Folder equality, so a folder cannot be chosen as a destination for itself at
                    // this level.
                    case MSG_UPDATE_LIST:
                        folders = (List<Folder>) msg.obj;
                        if (null != folders) {
                            mFolders.clear();
                            mFolders.addAll(folders);

                            if (selectedFolders != null && !selectedFolders.isEmpty()) {
                                mFolders.removeAll(FolderListUtils.toFolders(selectedFolders));
                            }

                            adapter.folders = mFolders;
                            adapter.notifyDataSetChanged();
                            updateTitle();
                            updateListView();
                        }
                        if (preFolderTextView != null) {
                            preFolderTextView.setVisibility(View.GONE);
                        }
                        break;
                    // Completion of moveFolders: toast, finish callback, dismissal, and removal of
                    // queued tasks.
                    case MSG_DELETE_CHECKED_FILE_FINISH:
                        ToastUtils.show(FileUtils.getString(isCopy ? R.string.copy_success : R.string.move_success));

                        if (mCopyCallBack != null) {
                            mCopyCallBack.finishCopyCallBack();
                        }
                        dialog.dismiss();

                        removeRunnable();
                        break;
                }
                // Returning false lets Handler also call its own handleMessage, which this plain
                // Handler leaves empty.
                return false;
            }
        });

        /**
         * 复制文件夹下的扫描文件到新文件夹
         *
         * @param id    老的文件夹id
         * @param sid   新的文件夹id
         * @param ctime 原文件夹的创建时间
         * @param ntime 复制后的创建时间
         * @return 复制后的文件列表
         */
        private ArrayList<ScanFile> copyScanFile(@NonNull String id, String sid, long ctime, long ntime) {
            // The cast assumes the DAO returns an ArrayList.
            ArrayList<ScanFile> fileList = (ArrayList<ScanFile>) ScanFileUtils.getScanFileDao().queryScanFileByParentId(id);
            if (fileList == null || fileList.isEmpty()) {
                return fileList;
            }
            for (ScanFile file : fileList) {
                if (file == null) {
                    continue;
                }
                if (TextUtils.isEmpty(file.getFileName())) {
                    continue;
                }
                file.setFileId(AppUtils.generateId());
                file.setParentFileId(sid);
                file.setCreateTime(ntime);
                file.setUpdateTime(ntime);
                file.setSyncStatus(0);
            }
            ScanFile[] sc = new ScanFile[fileList.size()];
            String rootDir = AppUtils.getServiceProvider().getRootDir();
            String oldPath = rootDir + "/" + ctime;

            rootDir = AppUtils.getServiceProvider().getRootDir();
            String newPath = rootDir + "/" + ntime;
            FileUtils.createDir(newPath);
            com.dorrador.bigbang.ocr.common.utils.AppUtils2.copyFileOrDir(oldPath, newPath);
            ScanFileUtils.getScanFileDao().insertPictures(fileList.toArray(sc));

            return fileList;
        }

        /**
         * Disabled buttons are dimmed to alpha 0.25 as well as made unclickable.
         */
        private void setNewFolderTvEnable(boolean enabled) {
            newFolderTv.setEnabled(enabled);
            newFolderTv.setAlpha(enabled ? 1.0f : 0.25f);
        }

        private void setMoveEnable(boolean enabled) {
            confirmTv.setEnabled(enabled);
            confirmTv.setAlpha(enabled ? 1.0f : 0.25f);
        }
    }
}
