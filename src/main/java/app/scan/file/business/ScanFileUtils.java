/*
 * Static helpers for scanned pages (ScanFile) and the folders that hold them. The delete and
 * folder-building operations work in a fixed order. They first write rows through the picture and
 * folder managers, then delete or copy image files at paths from FilePaths, and last record add,
 * update, delete or sort operations through getSyncDao(). The other members build bottom dialogs,
 * slide and fade views, and turn table HTML into a row-and-column cell map. They also split text
 * into word or sentence beans, render pages and a tiled watermark into bitmaps, and keep a recent
 * share-target list in SharedPreferences. The class holds no fields, so shared state lives only in
 * those managers, the file system and preferences.
 */
package app.scan.file.business;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.TableCell;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.bean.SplitTextBean;
import com.dorrador.bigbang.ocr.file.ui.adapter.MoreOperationAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.SelectionListener2;
import app.dialog3.FileSortLabel;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.api.banner.RecognitionNetUtils;
import app.common.BitmapUtil;
import app.common.DateUtils2;
import app.common.DisplayUtils;
import app.common.FileUtils;
import app.file.api.FilePaths;
import app.file.dao2.CorrectionServiceImpl;
import app.login.wechat.LoginServiceImpl;
import app.file.dao2.SignatureRepository;
import app.file.dao2.SignatureRepositoryImpl;
import app.file.share.task.HtmlTextNodeVisitor;
import app.file.share.task.TableCellData;
import file.selection.ScanFileList;
import app.file.store.OralCorrectionService;
import com.dorrador.bigbang.ocr.file.manager.FileSyncManager;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.manager.ISearchManager;
import app.util3.CommonUtils2;
import com.dorrador.bigbang.ocr.file.manager.IFolderManager;
import com.dorrador.bigbang.ocr.file.manager.IPictureManager;
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManagerPortal;
import app.http.HttpLogicManagerPortal;
import app.login.api.LoginApi;
import app.login.wechat.LoginService;
import com.dorrador.bigbang.ocr.login.db.IUserManager;
import app.storage.KeyValueStore;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import ui.animation.AlphaFadeUpdater;
import ui.animation.HideBothOnStartListener;
import ui.animation.HideOnStartListener;
import ui.animation.XPositionListener;
import ui.animation.XTranslateUpdater;
import ui.layout.PageCard;
import file.ui.dialog.ActionCallback;
import file.ui.dialog.CallbackDismissClickListener;
import file.ui.dialog.CloseDialogClickListener;
import file.ui.dialog.DialogDismissClickListener;
import file.ui.dialog.LastAddClickListener;
import file.ui.dialog.MoreOperationCallback;
import file.ui.dialog.MoreOperationListenerFour;
import file.ui.dialog.MoreOperationListenerOne;
import file.ui.dialog.MoreOperationListenerThree;
import file.ui.dialog.MoreOperationListenerTwo;
import file.ui.dialog.MoreOperationSelectorA;
import file.ui.dialog.MoreOperationSelectorB;
import file.ui.dialog.MoreOperationSelectorC;
import file.ui.dialog.MoreOperationSelectorD;
import file.ui.dialog.SortOrderOption;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.text.StringsKt;

import org.jsoup.Jsoup;
import org.jsoup.select.NodeTraversor;
import app.util2.AndroidUtils;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.ParseErrorList;

/**
 * Every member is static and no field is kept; storage is reached anew on each call through
 * getters such as getScanFileDao, getFolderDao and getSyncDao.
 */
public class ScanFileUtils {
    /**
     * The entry name is the file path after basePath and one separator. Example: basePath /a/b and
     * file /a/b/c/d.jpg give the entry c/d.jpg. When the path does not start with basePath, the
     * absolute path is used as is. The caller owns the zip stream; only the entry is closed here.
     */
    public static void addFileToZip(String basePath, File sourceFile, ZipOutputStream zipOutputStream) throws Exception {
        int BUFFER_SIZE = 1024;
        byte[] buffer = new byte[BUFFER_SIZE];
        int length;
        String filePath = sourceFile.getAbsolutePath();
        if (filePath.startsWith(basePath)) {
            filePath = filePath.substring(basePath.length());
            // Drops the separator left over after basePath so the entry name is relative; when
            // basePath already ends in a separator, nothing more is stripped.
            if (filePath.startsWith(File.separator)) {
                filePath = filePath.substring(File.separator.length());
            }
        }
        // The entry must be opened before its bytes are written and closed afterwards, so the
        // caller can go on to add the next entry to the same stream.
        ZipEntry zipEntry = new ZipEntry(filePath);
        zipOutputStream.putNextEntry(zipEntry);
        // The input stream is closed in the finally block even when a write throws; the exception
        // then skips closeEntry and reaches the caller.
        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(sourceFile));
        try {
            // read can return fewer bytes than the buffer holds, so only length bytes are written
            // each time; -1 marks the end of the file.
            while ((length = bufferedInputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                zipOutputStream.write(buffer, 0, length);
            }
        } finally {
            bufferedInputStream.close();
        }
        zipOutputStream.closeEntry();
    }

    /**
     * Looks up the login API through ServiceManager on each call and passes the code and runnable
     * to runIfLoggedIn, which decides whether and when the runnable runs.
     */
    public static void runWithServiceCallback(Context context, final int code, final Runnable runnable) {
        final LoginApi api = ServiceManager.get(LoginApi.class);
        api.runIfLoggedIn(context, code, runnable);
    }

    /**
     * Picks the image for a page in three steps: first the temp photo if its file exists, else the
     * photo path; then a type-specific override; then the photo path again if the chosen file is
     * missing. Example: a table page with no temp photo file gets the temp path from the override,
     * fails the existence check and ends on the photo path. That path is returned even if its file
     * is missing too.
     */
    public static String getScanFilePath(ScanFile scanFile) {
        String path = null;
        if (!FileUtils.isFileExists(FilePaths.tempPhotoPath(scanFile))) {
            path = FilePaths.photoPath(scanFile);
        } else {
            path = FilePaths.tempPhotoPath(scanFile);
        }
        // Certificate pages use the A4 image only when that file exists; otherwise the choice from
        // the first step stands.
        if ("certificate".equals(scanFile.getType()) && FileUtils.isFileExists(FilePaths.resolveA4Path(scanFile))) {
            path = FilePaths.resolveA4Path(scanFile);
        } else if ("photo_repair_scan".equals(scanFile.getType())) {
            // A repair flag of 1 selects the crop image; any other flag selects the temp photo.
            if (scanFile.getRepairFlag() == 1) {
                path = FilePaths.cropPath(scanFile);
            } else {
                path = FilePaths.tempPhotoPath(scanFile);
            }

        } else if ("recognize".equals(scanFile.getType()) || "table".equals(scanFile.getType())) {
            path = FilePaths.tempPhotoPath(scanFile);
        } else if ("doc_scan".equals(scanFile.getType()) && !TextUtils.isEmpty(scanFile.getSignatures())) {
            path = FilePaths.signaturePath(scanFile);
        }
        // The result must be an existing file or the photo path; an empty path also falls back to
        // the photo path.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) {
                path = FilePaths.photoPath(scanFile);
            }
        } else {
            path = FilePaths.photoPath(scanFile);
        }
        return path;
    }

    /**
     * Unlike getScanFilePath, an existing signature file wins for every page type. The temp photo
     * returned last gets no existence check and no photo-path fallback. A null page gives an empty
     * string.
     */
    public static String getPreviewImagePath(ScanFile scanFile) {
        if (scanFile == null) {
            return "";
        }
        String signaturePath = FilePaths.signaturePath(scanFile);
        if (FileUtils.isFileExists(signaturePath)) {
            return signaturePath;
        }
        if (!"recognize".equals(scanFile.getType()) && !"table".equals(scanFile.getType())) {
            return FileUtils.isFileExists(FilePaths.resolveA4Path(scanFile))
                    ? FilePaths.resolveA4Path(scanFile) : FilePaths.tempPhotoPath(scanFile);
        }
        return FilePaths.tempPhotoPath(scanFile);
    }

    /**
     * Returns the file sync manager typed as OperationFlowDao; every add, delete and sort
     * operation in this class is recorded through it.
     */
    @NonNull
    public static app.dao.OperationFlowDao getSyncDao() {
        return BusinessFileManager.fileSyncManager();
    }

    /**
     * Picture manager from BusinessFileManager; page rows are read, inserted, updated and deleted
     * through it.
     */
    @NonNull
    public static IPictureManager getScanFileDao() {
        return BusinessFileManager.pictureManager();
    }

    @NonNull
    public static LoginService getLoginService() {
        return HttpLogicManagerPortal.getInstance().getLogicManager(LoginServiceImpl.class);
    }

    /**
     * Same lookup as getLoginService; both return the logic manager registered for
     * LoginServiceImpl.
     */
    @NonNull
    public static LoginService obtainLoginService() {
        return HttpLogicManagerPortal.getInstance().getLogicManager(LoginServiceImpl.class);
    }

    @NonNull
    public static SignatureRepository getSignatureRepository() {
        return HttpLogicManagerPortal.getInstance().getLogicManager(SignatureRepositoryImpl.class);
    }

    /**
     * Looks up FileSyncManager through BaseHttpLogicManagerPortal, a different path from
     * getSyncDao, which takes its manager from BusinessFileManager.
     */
    @NonNull
    public static FileSyncManager getFileSyncManager() {
        return BaseHttpLogicManagerPortal.getInstance().findByLogicManagerClass(FileSyncManager.class);
    }

    /**
     * Uses the first page as the folder cover. Its image, resolved as in getScanFilePath, is
     * transcoded to the folder thumb path, and then a sort operation is recorded so the change is
     * synced. An empty list or a null folder does nothing; the list itself must not be null.
     */
    public static void updateFolderCover(List<ScanFile> picturesCurrent, Folder folder) {
        if (picturesCurrent.isEmpty()) {
            return;
        }
        if (folder == null) {
            return;
        }
        BitmapUtil.transcodeBitmapFile(ScanFileUtils.getScanFilePath(picturesCurrent.get(0)), FilePaths.folderThumbPath(folder));
        getSyncDao().createSortOperation(folder);
        LogUtils.d(true, "ScanFileBusiness", "<updateCover> createSortOperation folderId = " + folder.getId() + ", updateTime = " + folder.getUpdateTime());
    }

    /**
     * Counts pages as display units: pages that share a non-empty group id count once, and each
     * page without one counts alone. Example: group ids a, a, empty, b, null give 4, namely a, the
     * empty one, b and the null one.
     */
    public static int countDistinctGroups(List<ScanFile> files) {
        if (files == null || files.isEmpty()) {
            return 0;
        }
        HashSet<String> groupIds = new HashSet<>();
        int count = 0;
        for (ScanFile file : files) {
            String groupId = file.getGroupId();
            if (!TextUtils.isEmpty(groupId)) {
                if (!groupIds.contains(groupId)) {
                    groupIds.add(groupId);
                    count++;
                }
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts the entries whose first page has a card type other than 20; each entry is read by
     * index through getFirstFile.
     */
    public static int countVisibleCards(ScanFileList computedFiles) {
        if (computedFiles == null) {
            return 0;
        }
        int visibleCount = 0;
        for (int i = 0; i < computedFiles.size(); i++) {
            ScanFile scanFile = computedFiles.getFirstFile(i);
            if (scanFile.getCardType() != 20) {
                visibleCount++;
            }
        }
        return visibleCount;
    }

    /**
     * Gives the same name form that createMergedFolder and createOrUpdateFolder use when no folder
     * name is passed: the temporary-name string followed by the creation time as yyyy-MM-dd
     * HH:mm:ss.
     */
    public static String buildTempName(ScanFile file, Context context) {
        return getTemporaryName() + DateUtils2.formatWithPattern(file.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Maps a card type to a short key; types 0 and 1 share one key, and any type outside 0 to 10
     * gives an empty string. getCardTypeName uses a different mapping, in which type 0 has no
     * entry.
     */
    public static String getCardTypeKey(int cardType) {
        String eventCardType;
        switch (cardType) {
            case 0:
            case 1:
                eventCardType = "oneside";
                break;
            case 2:
                eventCardType = "twoside";
                break;
            case 3:
                eventCardType = "rsdcbkt";
                break;
            case 4:
                eventCardType = "passport";
                break;
            case 5:
                eventCardType = "drvpmt";
                break;
            case 6:
                eventCardType = "drvlcs";
                break;
            case 7:
                eventCardType = "rsdcbkt_two";
                break;
            case 8:
                eventCardType = "bankcard";
                break;
            case 9:
                eventCardType = "idcard";
                break;
            case 10:
                eventCardType = "bls";
                break;
            default:
                eventCardType = "";
                break;
        }
        return eventCardType;
    }

    /**
     * Deletes a batch of pages. All rows are deleted in one call before the loop, so each page's
     * child query below already sees the whole batch removed. For each page, its five image files
     * are deleted, and its parent folder is either deleted when no children remain or given the
     * new count and cover. One batch delete operation is recorded at the end, even when both lists
     * are empty.
     */
    public static void deleteScanFileList(ArrayList<ScanFile> scanFileList) {
        if (scanFileList == null) {
            LogUtils.d(true, "ScanFileBusiness", "deletePictures : scanFiles is null");
            return;
        }
        // The array is sized to the list, so toArray fills it instead of allocating a new one.
        ScanFile[] scanFiles = new ScanFile[scanFileList.size()];
        getScanFileDao().deletePictures(scanFileList.toArray(scanFiles));
        ArrayList<Folder> folderList = new ArrayList<>();
        ArrayList<ScanFile> fileList = new ArrayList<>();

        for (int i = 0; i < scanFileList.size(); i++) {
            ScanFile scanFile = scanFileList.get(i);
            FileUtils.deleteFile(FilePaths.photoPath(scanFile));
            FileUtils.deleteFile(FilePaths.tempPhotoPath(scanFile));
            FileUtils.deleteFile(FilePaths.tempPath(scanFile));
            FileUtils.deleteFile(FilePaths.thumbPath(scanFile));
            FileUtils.deleteFile(FilePaths.signaturePath(scanFile));
            Folder folder = null;
            if (!TextUtils.isEmpty(scanFile.getParentFileId())) {
                folder = getFolderDao().queryFoldersById(scanFile.getParentFileId());
            }
            // For an empty parent id or an unknown folder, the files are already gone, but the
            // folder update and the sync record are skipped for this page.
            if (folder == null) {
                LogUtils.d(true, "ScanFileBusiness", "<deletePictures> folder is null");
                continue;
            }
            boolean isDelete;
            List<ScanFile> childFiles = getScanFileDao().queryScanFileByParentId(folder.getId());

            // No children remain, so the folder row and its directory, built from the uid
            // directory plus the creation time, are removed.
            if (childFiles == null || childFiles.size() < 1) {
                isDelete = true;
                getFolderDao().deleteFolder(folder);
                FileUtils.deleteFile(FilePaths.resolveDir(folder.getUid()) + folder.getCreateTime());
                LogUtils.d(true, "ScanFileBusiness", "<deletePictures> deleteFolder folderId = " + folder.getId() + ", updateTime = " + folder.getUpdateTime());
            } else {
                // Children remain, so the count becomes the remaining child total and the cover
                // moves to the first remaining child.
                isDelete = false;
                folder.setCount(childFiles.size());
                getFolderDao().updateFolder(folder);
                LogUtils.d(true, "ScanFileBusiness", "<deletePictures> updateFolder folderId = " + folder.getId() + ", updateTime = " + folder.getUpdateTime());
                updateFolderCover(childFiles, folder);
            }
            // Only folders with local status 0 are synced: a deleted folder is recorded as a
            // whole; otherwise only this page is recorded as deleted.
            if (folder.getLocalStatus() == 0) {
                if (isDelete) {
                    folderList.add(folder);
                } else {
                    fileList.add(scanFile);
                }
            }
        }
        getSyncDao().batchCreateDelOperation(folderList, fileList);
    }

    /**
     * Deletes one page. With updateFolder false, the page is queued for a delete record at once
     * and the folder is left alone. With true, the parent folder is recounted or deleted as in
     * deleteScanFileList, and the page or the folder is queued only when the folder's local status
     * is 0.
     */
    public static void deletePicture(ScanFile scanFile, boolean updateFolder) {
        boolean isDelete = true;
        AppUtils.logIfEnabled("deletePicture ==>", updateFolder, true, "ScanFileBusiness");
        if (scanFile == null) {
            LogUtils.d(true, "ScanFileBusiness", "deletePicture : picture is null");
            return;
        }
        ArrayList<Folder> folderList = new ArrayList<>();
        ArrayList<ScanFile> fileList = new ArrayList<>();
        if (!updateFolder) {
            fileList.add(scanFile);
        }
        getScanFileDao().deletePicture(scanFile);
        File photoFile = new File(FilePaths.photoPath(scanFile));
        File parentFile = photoFile.getParentFile();
        // If the photo's directory holds at most one entry, the directory two levels up is deleted
        // whole instead of file by file. Example: a photo at X/Y/p.jpg, with Y holding only p.jpg,
        // removes X.
        if (photoFile.exists() && parentFile.exists() && parentFile.list() != null && parentFile.list().length <= 1) {
            FileUtils.deleteDir(photoFile.getParentFile().getParentFile());
        } else {
            FileUtils.deleteFile(FilePaths.photoPath(scanFile));
            FileUtils.deleteFile(FilePaths.tempPhotoPath(scanFile));
            FileUtils.deleteFile(FilePaths.tempPath(scanFile));
            FileUtils.deleteFile(FilePaths.thumbPath(scanFile));
            FileUtils.deleteFile(FilePaths.signaturePath(scanFile));
        }
        if (updateFolder) {
            Folder folder = null;
            if (!TextUtils.isEmpty(scanFile.getParentFileId())) {
                folder = getFolderDao().queryFoldersById(scanFile.getParentFileId());
            }
            // Without a parent folder this returns before the sync call, so no delete record is
            // made for this page.
            if (folder == null) {
                LogUtils.d(true, "ScanFileBusiness", "deletePicture : folder is null");
                return;
            }
            if (scanFile.getParentFileId().isEmpty()) {
                return;
            }
            List<ScanFile> childFiles = getScanFileDao().queryScanFileByParentId(scanFile.getParentFileId());
            // At least one child is left: the folder is recounted, the cover moves, and the page
            // is recorded rather than the folder.
            if (childFiles != null && childFiles.size() >= 1) {
                folder.setCount(childFiles.size());
                getFolderDao().updateFolder(folder);
                LogUtils.d(true, "ScanFileBusiness", "<deletePicture> updateFolder folderId = " + folder.getId() + ", updateTime = " + folder.getUpdateTime());
                updateFolderCover(childFiles, folder);
                isDelete = false;
            } else {
                // The last child is gone: the folder row and its directory are removed, and the
                // folder itself is recorded.
                getFolderDao().deleteFolder(folder);
                LogUtils.d(true, "ScanFileBusiness", "<deletePicture> deleteFolder folderId = " + folder.getId() + ", updateTime = " + folder.getUpdateTime());
                FileUtils.deleteFile(FilePaths.resolveDir(folder.getUid()) + folder.getCreateTime());
            }
            if (folder.getLocalStatus() == 0) {
                if (isDelete) {
                    folderList.add(folder);
                } else {
                    fileList.add(scanFile);
                }
            }
        }
        getSyncDao().batchCreateDelOperation(folderList, fileList);
    }

    /**
     * Puts back into edited the pages of originals whose ids were registered as placeholders (by a
     * retake or by onNewIntent from the scan list) and that edited no longer holds, at their
     * original position where the list is long enough, else at its end.
     */
    public static void mergeEditedFiles(ArrayList<ScanFile> originals, ArrayList<ScanFile> edited, java.util.Set<String> placeholderIds) {
        if (originals == null || edited == null || placeholderIds == null || placeholderIds.isEmpty()) {
            return;
        }
        // Ids already in edited are skipped, so a page is never inserted twice.
        HashSet<String> editedIds = new HashSet<>();
        for (ScanFile file : edited) {
            if (file != null) {
                editedIds.add(file.getFileId());
            }
        }
        for (int i = 0; i < originals.size(); i++) {
            ScanFile file = originals.get(i);
            if (file != null && placeholderIds.contains(file.getFileId()) && !editedIds.contains(file.getFileId())) {
                // Clamping keeps the index valid while edited grows. Example: with originals A, B,
                // C, edited A and placeholders B and C, B goes in at min(1, 1) = 1 and C at min(2,
                // 2) = 2, giving A, B, C.
                edited.add(Math.min(i, edited.size()), file);
                // Recording the id also stops a second original with the same id from being added.
                editedIds.add(file.getFileId());
            }
        }
    }

    /**
     * Builds a bottom sheet with close, current-add and last-add buttons; the callback may be null
     * and is passed, with the dialog to dismiss, to both add listeners.
     */
    public static AlertDialog showContinueAddDialog(Context context, @Nullable ActionCallback callback) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_continue_add, null);
        AlertDialog dialog = AppUtils.showConfiguredDialog(new AlertDialog.Builder(context, R.style.dialog_style), true, contentView);
        contentView.findViewById(R.id.close).setOnClickListener(new DialogDismissClickListener(dialog));
        contentView.findViewById(R.id.current_add).setOnClickListener(new CallbackDismissClickListener(callback, dialog));
        contentView.findViewById(R.id.last_add).setOnClickListener(new LastAddClickListener(callback, dialog));
        // The window background is transparent so only the inflated layout is drawn; the width is
        // set to the display's full pixel width and the sheet is docked to the bottom.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AppTipDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager windowManager = (WindowManager) window.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = metrics.widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /**
     * MoreOperationAdapter reports FileSortLabel items through SelectionListener2; the dialog's
     * listeners take the matching SortOrderOption.
     */
    private static SelectionListener2 asSelection(MoreOperationAdapter.OperationClickListener listener) {
        // A new SortOrderOption is built on each click from the label's type and enabled state.
        return label -> listener.onOperationSelected(new SortOrderOption(label.type, label.getEnabled()));
    }

    /**
     * Builds a bottom sheet with a top row and a bottom list of operation labels chosen by
     * fileType 0 to 3. Any other value leaves both lists without adapters, so only the close
     * button works. Each fileType uses its own pair of listener classes, and every label reaches
     * the callback as a SortOrderOption through asSelection.
     */
    public static AlertDialog showMoreOperationDialog(final Context context, final MoreOperationCallback mOperationCallback,
                                                      int fileType, String scanType, boolean isSorted, boolean isCertificateCard, boolean isExcelT) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_more_operation, null);
        // show() runs before setContentView because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_style).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        contentView.findViewById(R.id.close).setOnClickListener(new CloseDialogClickListener(dialog));
        RecyclerView top = contentView.findViewById(R.id.recycler_view_1);
        RecyclerView bottom = contentView.findViewById(R.id.recycler_view_2);
        // The top row holds the sort label built from isSorted plus labels 1 and 2; the bottom
        // list holds labels 3 and 4.
        if (fileType == 0) {
            ArrayList<FileSortLabel> sortList1 = new ArrayList<>();
            sortList1.add(new FileSortLabel(isSorted));
            sortList1.add(new FileSortLabel(1));
            sortList1.add(new FileSortLabel(2));

            MoreOperationAdapter mAdapter1 = new MoreOperationAdapter(context, sortList1, 0,
                    asSelection(new MoreOperationListenerOne(mOperationCallback, dialog)));

            int count = sortList1.size();
            int columnWidth = DisplayUtils.getRealScreenWidth() / count;
            int wpx = context.getResources().getDimensionPixelOffset(R.dimen.dp_20);

            // One grid column per label keeps the whole top set on a single row.
            top.setLayoutManager(new GridLayoutManager(context, sortList1.size()));
            top.setAdapter(mAdapter1);

            ArrayList<FileSortLabel> sortList2 = new ArrayList<>();
            sortList2.add(new FileSortLabel(3));
            sortList2.add(new FileSortLabel(4));

            MoreOperationAdapter mAdapter2 = new MoreOperationAdapter(context, sortList2, 1,
                    asSelection(new MoreOperationListenerTwo(mOperationCallback, dialog)));
            bottom.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            bottom.setAdapter(mAdapter2);
        } else if (fileType == 1) {
            ArrayList<FileSortLabel> sortList1 = new ArrayList<>();
            sortList1.add(new FileSortLabel(isSorted));
            sortList1.add(new FileSortLabel(1));
            sortList1.add(new FileSortLabel(2));

            MoreOperationAdapter mAdapter1 = new MoreOperationAdapter(context, sortList1, 0,
                    asSelection(new MoreOperationListenerThree(mOperationCallback, dialog)));

            int count = sortList1.size();
            int columnWidth = DisplayUtils.getRealScreenWidth() / count;
            int wpx = context.getResources().getDimensionPixelOffset(R.dimen.dp_20);
            top.setLayoutManager(new GridLayoutManager(context, sortList1.size()));
            top.setAdapter(mAdapter1);

            ArrayList<FileSortLabel> sortList2 = new ArrayList<>();
            // When isExcelT is set, labels 5 and 6 are dropped, so the bottom list is 3, 4, -1
            // instead of 5, 3, 4, 6, -1.
            if (!isExcelT) {
                sortList2.add(new FileSortLabel(5));
            }
            sortList2.add(new FileSortLabel(3));
            sortList2.add(new FileSortLabel(4));
            if (!isExcelT) {
                sortList2.add(new FileSortLabel(6));
            }
            sortList2.add(new FileSortLabel(-1));
            MoreOperationAdapter mAdapter2 = new MoreOperationAdapter(context, sortList2, 1,
                    asSelection(new MoreOperationListenerFour(mOperationCallback, dialog)));
            bottom.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            bottom.setAdapter(mAdapter2);
        } else if (fileType == 2) {
            ArrayList<FileSortLabel> sortList1 = new ArrayList<>();
            // Top labels depend on the scan type: recognize gives 8, table gives 7, and any other
            // value, empty or null gives 7 and 8. Label 11 is added for every type except
            // certificate. Example: certificate gives 7 and 8, a two-column row.
            if (!TextUtils.isEmpty(scanType)) {
                if (Objects.equals(scanType, "recognize")) {
                    sortList1.add(new FileSortLabel(8));
                } else if (scanType.equals("table")) {
                    sortList1.add(new FileSortLabel(7));
                } else {
                    sortList1.add(new FileSortLabel(7));
                    sortList1.add(new FileSortLabel(8));
                }
            } else {
                sortList1.add(new FileSortLabel(7));
                sortList1.add(new FileSortLabel(8));
            }

            if (!TextUtils.equals(scanType, "certificate")) {
                sortList1.add(new FileSortLabel(11));
            }

            MoreOperationAdapter mAdapter1 = new MoreOperationAdapter(context, sortList1, 0,
                    asSelection(new MoreOperationSelectorA(mOperationCallback, dialog)));

            int count = sortList1.size();
            int columnWidth = DisplayUtils.getRealScreenWidth() / count;
            int wpx = context.getResources().getDimensionPixelOffset(R.dimen.dp_20);
            top.setLayoutManager(new GridLayoutManager(context, sortList1.size()));
            top.setAdapter(mAdapter1);

            ArrayList<FileSortLabel> sortList2 = new ArrayList<>();
            // Label 9 is left out for certificate cards; labels 12, 10 and -1 always follow.
            if (!isCertificateCard) {
                sortList2.add(new FileSortLabel(9));
            }
            sortList2.add(new FileSortLabel(12));
            sortList2.add(new FileSortLabel(10));
            sortList2.add(new FileSortLabel(-1));
            MoreOperationAdapter mAdapter2 = new MoreOperationAdapter(context, sortList2, 1,
                    asSelection(new MoreOperationSelectorB(mOperationCallback, dialog)));
            bottom.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            bottom.setAdapter(mAdapter2);
        } else if (fileType == 3) {
            // Same top labels as fileType 2, but wired to this type's own listeners.
            ArrayList<FileSortLabel> sortList1 = new ArrayList<>();
            if (!TextUtils.isEmpty(scanType)) {
                if (Objects.equals(scanType, "recognize")) {
                    sortList1.add(new FileSortLabel(8));
                } else if (scanType.equals("table")) {
                    sortList1.add(new FileSortLabel(7));
                } else {
                    sortList1.add(new FileSortLabel(7));
                    sortList1.add(new FileSortLabel(8));
                }
            } else {
                sortList1.add(new FileSortLabel(7));
                sortList1.add(new FileSortLabel(8));
            }

            if (!TextUtils.equals(scanType, "certificate")) {
                sortList1.add(new FileSortLabel(11));
            }

            MoreOperationAdapter mAdapter1 = new MoreOperationAdapter(context, sortList1, 0,
                    asSelection(new MoreOperationSelectorC(mOperationCallback, dialog)));

            int count = sortList1.size();
            int columnWidth = DisplayUtils.getRealScreenWidth() / count;
            int wpx = context.getResources().getDimensionPixelOffset(R.dimen.dp_20);
            top.setLayoutManager(new GridLayoutManager(context, sortList1.size()));
            top.setAdapter(mAdapter1);

            ArrayList<FileSortLabel> sortList2 = new ArrayList<>();
            // The bottom list is fixed: 13, 12, 10, -1.
            sortList2.add(new FileSortLabel(13));
            sortList2.add(new FileSortLabel(12));
            sortList2.add(new FileSortLabel(10));
            sortList2.add(new FileSortLabel(-1));

            MoreOperationAdapter mAdapter2 = new MoreOperationAdapter(context, sortList2, 1,
                    asSelection(new MoreOperationSelectorD(mOperationCallback, dialog)));
            bottom.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            bottom.setAdapter(mAdapter2);
        }

        // Same window setup as showContinueAddDialog: transparent background, full display width
        // and bottom gravity.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AppTipDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager windowManager = (WindowManager) window.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = metrics.widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /**
     * Stores the given files and deletes nothing. A single file is inserted when its id is
     * unknown; otherwise the passed object is stored over it, marked updated and unsynced.
     * Any other count, including zero, goes through insertFiles.
     */
    public static void deleteScanFiles(List<ScanFile> scanFileList) {
        ScanFile[] scanFiles = new ScanFile[scanFileList.size()];
        if (scanFileList.size() == 1) {
            ScanFile temp = getScanFileDao().queryScanFileByFileId(scanFileList.get(0).getFileId());
            if (temp == null) {
                getScanFileDao().insertPicture(scanFileList.get(0));
            } else {
                getScanFileDao().updateFile(scanFileList.get(0));
            }
        } else {
            getScanFileDao().insertPictures(scanFileList.toArray(scanFiles));
        }
    }

    /**
     * Builds a repeating shader whose tile is a width-by-height bitmap of the watermark text,
     * written diagonally in rows. The text is black at alpha 64 of 255, with a size of 12 dp times
     * scale. Random extra spaces make each call's tile slightly different.
     */
    public static BitmapShader createWatermarkShader(int width, int height, String watermarkSurround, float scale) {
        final String cellString = "     ";
        final int lineSpace = 3;
        final int textSize = 12;
        TextPaint mTextPaint = new TextPaint();
        // dialog holds the diagonal length of the tile. Example: 1080 by 1920 gives sqrt(1166400 +
        // 3686400), about 2202.
        int dialog = (int) Math.sqrt(Math.pow(height, 2) + Math.pow(width, 2));

        mTextPaint.setTextSize(AppUtils2.dpToPx(scale * textSize));
        mTextPaint.setColor(ContextCompat.getColor(ModuleApplication.getApplication(), R.color.black));
        mTextPaint.setAlpha(64);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas watermarkCanvas = new Canvas(bitmap);
        // Rotating by 315 degrees about the centre tilts the rows 45 degrees. Moving the origin up
        // and left by half the diagonal lets rows twice the diagonal long cover the rotated
        // corners.
        watermarkCanvas.rotate(45f + 270f, width >> 1, height >> 1);
        watermarkCanvas.translate(-dialog / 2, -dialog / 2);

        String textSurround = watermarkSurround + cellString;
        Rect rt = new Rect();
        mTextPaint.getTextBounds(textSurround, 0, textSurround.length(), rt);
        int diagonal = dialog * 2;
        // Rows sit about three text heights apart, matching the layout's spacing multiplier below,
        // so the count is twice the diagonal divided by that. Example: diagonal 2202 and text
        // height 30 give 4404 / 90 = 48 rows.
        int rowCount = (int) ((float) diagonal / (rt.height() * (float) lineSpace));
        // number of text repetitions needed to fill every row across the diagonal
        int repeatCount = (int) ((float) diagonal / rt.width() * rowCount);

        // Example: a text width of 200 with 48 rows gives 4404 / 200 × 48, truncated to 1056
        // repeats.
        StringBuilder rowString = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < repeatCount; i++) {
            rowString.append(textSurround);
            // A random extra space after some repeats shifts where the text falls on each wrapped
            // row, so the copies do not line up in columns.
            if (random.nextBoolean()) {
                rowString.append(" ");
            }
        }

        // The layout starts halfway into the first repeat and wraps at twice the diagonal;
        // lineSpace is used as the spacing multiplier, with no added spacing or padding.
        StaticLayout staticLayout = new StaticLayout(rowString.toString(), textSurround.length() / 2,
                rowString.toString().length(), mTextPaint, diagonal, Layout.Alignment.ALIGN_NORMAL, lineSpace, 0, false);
        staticLayout.draw(watermarkCanvas);
        // REPEAT in both directions tiles this bitmap over whatever area the paint fills.
        return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    /**
     * Returns true only for a non-null context with an active network that reports both
     * isConnected and the CONNECTED state; no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                boolean available = mNetworkInfo.isConnected();
                boolean connected = (mNetworkInfo.getState() == NetworkInfo.State.CONNECTED);
                return available && connected;
            }
        }
        return false;
    }

    /**
     * Copies the first page's image to the folder thumb path. The source is the A4 image if it
     * exists, else the temp photo, and the signature image replaces either when the page has
     * signatures and that file exists. Unlike updateFolderCover, this copies instead of
     * transcoding and records a sort operation only when setSort is true. A null or empty list
     * does nothing.
     */
    public static void setFolderCover(Folder folder, List<ScanFile> scanFiles, boolean setSort) {
        String coverPath = FilePaths.folderThumbPath(folder);
        if (scanFiles == null || scanFiles.isEmpty()) {
            return;
        }
        ScanFile scanFile = scanFiles.get(0);
        String tempPhotoPath = FilePaths.tempPhotoPath(scanFile);
        String resolveA4 = FilePaths.resolveA4Path(scanFile);
        String src = FileUtils.isFileExists(resolveA4) ? resolveA4 : tempPhotoPath;
        String signaturePath = FilePaths.signaturePath(scanFile);
        if (!TextUtils.isEmpty(scanFile.getSignatures()) && FileUtils.isFileExists(signaturePath)) {
            //有签名的文档取签名后的图片
            src = signaturePath;
        }
        FileUtils.copyFile(src, coverPath);
        if (setSort) {
            getSyncDao().createSortOperation(folder);
            LogUtils.d(true, "FolderBusiness", "<setFolderCoverPath> createSortOperation folderId = " + folder.getId() + ", updateTime = " + folder.getUpdateTime());
        }
    }

    /**
     * Zoom levels must rise strictly, so equal values also throw. Example: 1, 1, 3 fails the first
     * check and 1, 3, 3 fails the second.
     */
    public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        }
        if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * Deletes only the image files, six paths including the crop, of pages whose id is in fileIds.
     * Rows, sync records and the list itself stay as they are, and an empty id set does nothing.
     */
    public static void deleteSelectedImages(ArrayList<ScanFile> scanFiles, HashSet<String> fileIds) {
        if (scanFiles == null) {
            return;
        }
        if (fileIds == null) {
            return;
        }
        if (fileIds.size() > 0) {
            ArrayList<ScanFile> selectedFiles = new ArrayList<>();
            for (int i = 0; i < scanFiles.size(); i++) {
                ScanFile scanFile = scanFiles.get(i);
                if (fileIds.contains(scanFile.getFileId())) {
                    selectedFiles.add(scanFile);
                }
            }
            for (ScanFile scanFile : selectedFiles) {
                FileUtils.deleteFile(FilePaths.tempPhotoPath(scanFile));
                FileUtils.deleteFile(FilePaths.photoPath(scanFile));
                FileUtils.deleteFile(FilePaths.tempPath(scanFile));
                FileUtils.deleteFile(FilePaths.thumbPath(scanFile));
                FileUtils.deleteFile(FilePaths.cropPath(scanFile));
                FileUtils.deleteFile(FilePaths.signaturePath(scanFile));
            }
        }
    }

    /**
     * Picks pages by index: a selection entry with a matching id marks the page at the same index
     * in scanFiles, so the two lists must be index-aligned. Indexes past the end of scanFiles are
     * skipped. The picked pages are deleted locally through ScanFileNetworkManager and recorded as
     * a batch delete with no folders.
     */
    public static void removeSelectedFiles(ArrayList<ScanFile> scanFiles, ArrayList<ScanFile> selectionFiles, HashSet<String> fileIds) {
        if (scanFiles == null) {
            return;
        }
        if (selectionFiles == null) {
            return;
        }
        if (fileIds == null) {
            return;
        }
        if (fileIds.size() > 0) {
            ArrayList<ScanFile> removeList = new ArrayList<>();
            for (int i = 0; i < selectionFiles.size(); i++) {
                if (fileIds.contains(selectionFiles.get(i).getFileId()) && scanFiles.size() > i) {
                    removeList.add(scanFiles.get(i));
                }
            }
            com.dorrador.bigbang.ocr.file.manager.ScanFileNetworkManager.getInstance().deleteLocalScanFile(removeList);
            getSyncDao().batchCreateDelOperation(null, removeList);
        }
    }

    /**
     * Matches one share activity by both its class name and its package, so a same-named class in
     * another package does not match; activityInfo must not be null.
     */
    public static boolean isQqShareActivity(ResolveInfo info) {
        return info.activityInfo.name.equals("com.tencent.mobileqq.activity.JumpActivity") &&
                info.activityInfo.packageName.equals("com.tencent.mobileqq");
    }

    @NonNull
    public static IUserManager getCloudService() {
        return BusinessFileManager.UserManager();
    }

    /**
     * Turns escaped table HTML into a map from grid position to cell, kept in the order the cells
     * appear. Point x is the row and y is the first column the cell occupies. Header and footer
     * text are written into tableRecg before the table is looked for, so they are set even when
     * the result is empty.
     */
    public static LinkedHashMap<Point, TableCellData> parseTableH5Content(String content, TableRecg tableRecg) {
        LinkedHashMap<Point, TableCellData> map = new LinkedHashMap<>();
        // Records cells that reach down from earlier rows: the key is the (row, column) where a
        // rowspan cell continues, and the value is its colspan.
        HashMap<Point, Integer> length = new HashMap<>();
        // decode \\uXXXX sequences and escaped control characters
        int contentLength = content.length();
        StringBuffer decoded = new StringBuffer(contentLength);
        int index = 0;
        while (index < contentLength) {
            char ch = content.charAt(index++);
            // A backslash starts an escape. Backslash-u with four hex digits becomes one UTF-16
            // unit, and t, r, n and f become their control characters. Any other escaped character
            // is kept without its backslash, so an escaped backslash or quote gives the plain
            // character. A non-hex digit throws IllegalArgumentException. An escape cut short by
            // the end of the string throws an index exception from charAt.
            if (ch == '\\') {
                char escaped = content.charAt(index++);
                if (escaped == 'u') {
                    int value = 0;
                    for (int k = 0; k < 4; k++) {
                        char hex = content.charAt(index++);
                        switch (hex) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each hex digit shifts the value left by four bits. Example: the
                                // digits 0041 give 0, 0, 4 and then 4 × 16 + 1 = 65, the letter A.
                                value = (value << 4) + hex - '0';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + hex - 'A';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + hex - 'a';
                                break;
                            default:
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    decoded.append((char) value);
                    continue;
                }
                if (escaped == 't') {
                    escaped = '\t';
                } else if (escaped == 'r') {
                    escaped = '\r';
                } else if (escaped == 'n') {
                    escaped = '\n';
                } else if (escaped == 'f') {
                    escaped = '\f';
                }
                decoded.append(escaped);
                continue;
            }
            decoded.append(ch);
        }
        String h5Html = decoded.toString();
        LogUtils.d(true, "TableH5Utils", "<parseH5Content> decodeUnicode html: " + h5Html);
        Document document = Jsoup.parse(h5Html);

        AndroidUtils.requireNotEmpty("header");
        ArrayList<Element> header_elements = document.getElementsByTag("header");
        if (header_elements.size() > 0) {
            Element element = header_elements.get(0);
            String text = getElementText(element);
            tableRecg.header_text = text;
        }

        AndroidUtils.requireNotEmpty("footer");
        ArrayList<Element> footer_elements = document.getElementsByTag("footer");
        if (footer_elements.size() > 0) {
            Element element = footer_elements.get(0);
            String text = getElementText(element);
            tableRecg.footer_text = text;
        }

        AndroidUtils.requireNotEmpty("table");
        ArrayList<Element> table_elements = document.getElementsByTag("table");
        Element table_el = null;
        if (table_elements.size() > 0) {
            table_el = table_elements.get(0);
        }
        // Only the first table is read; when there is no table, the result is an empty map.
        if (table_el == null) {
            return map;
        }

        ArrayList<Element> trlist = table_el.getElementsByTag("tr");
        Point p = new Point();
        for (int i = 0; i < trlist.size(); i++) {
            p.set(i, 0);
            Element tr = trlist.get(i);
            ArrayList<Element> children = tr.getElementsByTag("td");
            int sum = 0;
            for (int j = 0; j < children.size(); j++) {
                // Before each td is placed, positions taken by rowspan cells from earlier rows are
                // skipped. Example: row 0 has a td with rowspan 2 at column 0 and another td at
                // column 1. In row 1, the first td finds (1, 0) taken, moves on by 1 and lands at
                // (1, 1).
                while (length.containsKey(p)) {
                    sum += length.get(p);
                    p.set(i, sum);
                }
                Element td = children.get(j);
                int colspan = 1;
                String span1 = td.attr("colspan");
                // A missing or non-numeric span counts as 1.
                if (!TextUtils.isEmpty(span1) && TextUtils.isDigitsOnly(span1)) {
                    colspan = Integer.parseInt(span1);
                }
                int rowspan = 1;
                String span2 = td.attr("rowspan");
                if (!TextUtils.isEmpty(span2) && TextUtils.isDigitsOnly(span2)) {
                    rowspan = Integer.parseInt(span2);
                }
                String text = getElementText(td);
                // p is reused and moved along the row, so the map key must be a copy.
                Point temp = new Point(p);
                TableCellData cellData = new TableCellData(colspan, rowspan, text);
                map.put(temp, cellData);
                // The same columns are reserved in each of the next rowspan - 1 rows, starting at
                // this cell's column, which sum still holds here.
                if (rowspan > 1) {
                    for (int k = 1; k < rowspan; k++) {
                        Point p2 = new Point(i + k, sum);
                        length.put(p2, colspan);
                    }
                }
                // The next cell starts after this cell's full width.
                sum += colspan;
                p.set(i, sum);
            }
        }
        return map;
    }

    /**
     * Returns a cell's text with the line breaks produced by HtmlTextNodeVisitor. Without div
     * descendants, the whole element is visited and one trailing newline is dropped. With divs,
     * each div's text is followed by a newline unless it already ends in one, and the final
     * character is then removed. Example: divs a and b plus newline give a, newline, b. An element
     * whose text() is empty gives an empty string.
     */
    public static String getElementText(Element el) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(el.text())) {
            return builder.toString();
        }
        ArrayList<Element> divs = el.getElementsByTag("div");
        if (divs.isEmpty()) {
            StringBuilder temp = new StringBuilder();
            HtmlTextNodeVisitor visitor = new HtmlTextNodeVisitor(temp);
            NodeTraversor.traverse(visitor, el);
            String text = temp.toString();
            if (text.endsWith("\n")) {
                text = text.substring(0, text.length() - 1);
            }
            builder.append(text);
        } else {
            for (Element div : divs) {
                StringBuilder temp = new StringBuilder();
                HtmlTextNodeVisitor visitor = new HtmlTextNodeVisitor(temp);
                NodeTraversor.traverse(visitor, div);
                String text = temp.toString();
                builder.append(text);
                if (!text.endsWith("\n")) {
                    builder.append('\n');
                }
            }
            if (!divs.isEmpty()) {
                //去掉最后的\n
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        return builder.toString();
    }

    /**
     * Clears splitList and fills it with one bean per word or punctuation mark. The trimmed text
     * is split on whitespace runs, and blankMatcher walks those same runs in order, so one find()
     * per token reaches the whitespace that follows it.
     */
    public static void splitTextWords(String text, ArrayList<SplitTextBean> splitList) {
        splitList.clear();
        //匹配文字、标点符号
        String wordRegex = "[0-9]+|[a-zA-Z]+|[\\u4e00-\\u9fa5]|,|、|，|。|；|？|！|,|.|;|!|:|：|\\?";
        Pattern wordPattern = Pattern.compile(wordRegex);
        //匹配空格空行
        String blankRegex = "\\s+";
        Pattern trimPattern = Pattern.compile(blankRegex);
        Matcher blankMatcher = trimPattern.matcher(text.trim());
        String[] contentArray = trimPattern.split(text.trim());

        if (contentArray.length > 0) {
            boolean isNewLines = false;
            for (int i = 0; i < contentArray.length; i++) {
                String content = contentArray[i];
                Matcher wordMatcher = wordPattern.matcher(content);
                // Alternatives are tried left to right: a digit run such as 123 or a run of Latin
                // letters is one word, while each CJK ideograph and each punctuation mark is a
                // word of its own.
                while (wordMatcher.find()) {
                    String word = wordMatcher.group(0);
                    SplitTextBean bean = new SplitTextBean(word);
                    if (isNewLines) {
                        bean.setNewLines(true);
                        isNewLines = false;
                    }
                    splitList.add(bean);
                }

                // The whitespace after this token is added to the share text of the last bean so
                // far, which may belong to an earlier token if this one yielded no words. Example:
                // ab 12, newline, cd gives ab with a trailing space and hasSpace, 12 with a
                // trailing newline, and cd marked as starting a new line.
                if (blankMatcher.find()) {
                    String group = blankMatcher.group();
                    if (!TextUtils.isEmpty(group) && splitList.size() > 0) {
                        SplitTextBean bean = splitList.get(splitList.size() - 1);
                        if (bean != null) {
                            bean.setShareText(bean.getShowString() + group);
                        }
                        if (group.endsWith("\n")) {
                            isNewLines = true;
                        }
                        if (group.endsWith(" ")) {
                            bean.setHasSpace(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rounds to the nearest pixel for positive values. Example: 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Works like splitTextWords, except each whitespace-free token is cut after every listed
     * punctuation mark, which stays with the piece before it. Example: Hi,there. gives Hi, and
     * there., and split drops the trailing empty piece.
     */
    public static void splitTextSentences(String text, ArrayList<SplitTextBean> splitList) {
        splitList.clear();
        //匹配句 逗号、顿号、句号、分号、问号、感叹号,.句
        String wordRegex = "(?<=[、，。；？！,.;?!:：])";
        //匹配空格空行
        String blankRegex = "\\s+";
        Pattern trimPattern = Pattern.compile(blankRegex);
        Matcher blankMatcher = trimPattern.matcher(text.trim());
        String[] contentArray = trimPattern.split(text.trim());
        if (contentArray.length > 0) {
            boolean isNewLines = false;
            for (int i = 0; i < contentArray.length; i++) {
                String content = contentArray[i];
                String[] spilts = content.split(wordRegex);
                for (int j = 0; j < spilts.length; j++) {
                    String sentence = spilts[j];
                    SplitTextBean bean = new SplitTextBean(sentence);
                    if (isNewLines) {
                        bean.setNewLines(true);
                        isNewLines = false;
                    }
                    // Only the last piece of a token takes the following whitespace, together with
                    // its new-line and space flags.
                    if (j == spilts.length - 1) {
                        if (blankMatcher.find()) {
                            String group = blankMatcher.group();
                            if (!TextUtils.isEmpty(group)) {
                                sentence = sentence + group;
                                bean.setShareText(sentence);
                                if (group.endsWith("\n")) {
                                    isNewLines = true;
                                }
                                if (group.endsWith(" ")) {
                                    bean.setHasSpace(true);
                                }
                            }
                        }
                    }
                    splitList.add(bean);
                }
            }
        }
    }

    /**
     * A view not yet laid out reports a height of 0, so AppUtils.measureViewHeight supplies a
     * measured value instead.
     */
    public static int getViewHeight(View view) {
        int viewHeight = view.getHeight();
        if (viewHeight == 0) {
            viewHeight = AppUtils.measureViewHeight(0, 0, view, 0);
        }
        return viewHeight;
    }

    /**
     * 显示控件: slides the view up from its own height into place over 300 ms.
     */
    public static void slideUpView(View view) {
        if (view == null) {
            return;
        }
        // getViewHeight gives a measured start offset even for a view not yet laid out.
        TranslateAnimation inAnimation = new TranslateAnimation(0.0f, 0.0f, getViewHeight(view), 0.0f);
        inAnimation.setDuration(300);
        view.startAnimation(inAnimation);
    }

    /**
     * 隐藏控件
     */
    public static void hideViewWithSlide(View view) {
        if (view == null) {
            return;
        }
        // Visibility becomes GONE before the slide starts. The slide moves down by getHeight,
        // which is 0 for a view that was never laid out.
        view.setVisibility(View.GONE);
        TranslateAnimation outAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, view.getHeight());
        outAnimation.setDuration(300);
        view.startAnimation(outAnimation);
    }

    /**
     * Slides view1 up and view2 down, each by its own height, over 300 ms; neither view may be
     * null. Visibility is left to HideBothOnStartListener, which is attached only to the second
     * animation.
     */
    public static void slideViewPair(View view1, View view2) {
        TranslateAnimation transView1 = new TranslateAnimation(0.0f, 0.0f, 0.0f, -view1.getHeight());
        TranslateAnimation transView2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, view2.getHeight());
        int duration = 300;
        transView1.setDuration(duration);
        transView2.setDuration(duration);
        transView2.setAnimationListener(new HideBothOnStartListener(view1, view2));
        view1.startAnimation(transView1);
        view2.startAnimation(transView2);
    }

    /**
     * Does the reverse of slideViewPair: view1 enters from above and view2 from below. Visibility
     * is not changed here.
     */
    public static void animateViewPairIn(View view1, View view2) {
        int duration = 300;
        if (view1 == null || view2 == null) {
            return;
        }
        TranslateAnimation transView1 = new TranslateAnimation(0.0f, 0.0f, -view1.getHeight(), 0.0f);
        TranslateAnimation transView2 = new TranslateAnimation(0.0f, 0.0f, view2.getHeight(), 0.0f);
        transView1.setDuration(duration);
        transView2.setDuration(duration);
        view1.startAnimation(transView1);
        view2.startAnimation(transView2);

    }

    /**
     * Slides the view down by its height over 300 ms and leaves any visibility change to
     * HideOnStartListener; the view must not be null.
     */
    public static void animateViewOut(View view) {
        int duration = 300;
        TranslateAnimation transView1 = new TranslateAnimation(0.0f, 0.0f, 0.0f, view.getHeight());
        transView1.setDuration(duration);
        transView1.setAnimationListener(new HideOnStartListener(view));
        view.startAnimation(transView1);
    }

    /**
     * Performs the same slide-in as slideUpView: the view moves from its possibly measured height
     * back into place over 300 ms.
     */
    public static void animateViewIn(View view) {
        if (view == null) {
            return;
        }
        int duration = 300;
        int height = getViewHeight(view);
        TranslateAnimation transView1 = new TranslateAnimation(0.0f, 0.0f, height, 0.0f);
        transView1.setDuration(duration);
        view.startAnimation(transView1);
    }

    /**
     * Shows or hides a view with a 300 ms slide, and does nothing if the view is already in the
     * requested state. islanscape picks the side: true slides from or to below, false from or to
     * above. Example: isIn true with islanscape false and height 200 animates from -200 to 0.
     * Visibility is set before the animation starts in both directions.
     */
    public static void animateViewVisibility(View view, boolean isIn, boolean islanscape) {
        if (view == null) {
            return;
        }

        if (isIn && view.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!isIn && view.getVisibility() == View.GONE) {
            return;
        }

        int height = getViewHeight(view);
        float from = 0.0f;
        float to = 0.0f;
        if (isIn) {
            if (islanscape) {
                from = height;
            } else {
                from = -height;
            }
        } else {
            if (islanscape) {
                to = height;
            } else {
                to = -height;
            }
        }
        view.setVisibility(isIn ? View.VISIBLE : View.GONE);

        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, from, to);
        int duration = 300;
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Runs three separate 300 ms animations, skipping each one whose view is null. Example with a
     * 1080-pixel screen and 200-pixel covers: the big cover moves its X from 440 to 848, the right
     * edge less 32, while fading in. The small cover moves from 440 to 32, and the bottom bar
     * slides up by its height.
     */
    public static void animateCoverViews(View bottomNav, View coverBig, View coverSmall) {

        if (coverBig != null) {
            int width = getViewWidth(coverBig);
            ValueAnimator moveAnimator = ValueAnimator.ofFloat(DisplayUtils.getRealScreenWidth() * 1.0f / 2 - width * 1.0f / 2, DisplayUtils.getRealScreenWidth() - width - 32);
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
            moveAnimator.addUpdateListener(new XTranslateUpdater(coverBig));
            alphaAnimator.addUpdateListener(new AlphaFadeUpdater(coverBig));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(moveAnimator, alphaAnimator);
            animatorSet.setDuration(300);
            animatorSet.start();
        }
        if (coverSmall != null) {
            // This width comes from getWidth without measuring, so it is 0 for a view not yet laid
            // out.
            int width = coverSmall.getWidth();
            ValueAnimator moveAnimator = ValueAnimator.ofFloat(DisplayUtils.getRealScreenWidth() * 1.0f / 2 - width * 1.0f / 2, 32);
            moveAnimator.addUpdateListener(new XPositionListener(coverSmall));
            moveAnimator.setDuration(300);
            moveAnimator.start();
        }
        if (bottomNav != null) {
            int height = getViewHeight(bottomNav);
            TranslateAnimation inAnimation = new TranslateAnimation(0.0f, 0.0f, height, 0.0f);
            inAnimation.setDuration(300);
            bottomNav.startAnimation(inAnimation);
        }
    }

    /**
     * Hides the view by sliding it down, the islanscape direction of animateViewVisibility.
     */
    public static void hideViewAnimated(View view) {
        ScanFileUtils.animateViewVisibility(view, false, true);
    }

    @NonNull
    public static OralCorrectionService getScanFileService() {
        return HttpLogicManagerPortal.getInstance().getLogicManager(CorrectionServiceImpl.class);
    }

    /**
     * Builds a folder for pages under the first page's parent id, reusing that id instead of
     * creating one. Name, times, type and card type come from the first page, and the count from
     * the list size. Pages get the folder's tab type and a sequence number; their parent id is not
     * rewritten. Pages are always stored through deleteScanFiles, but operations are recorded only
     * at local status 0. An empty list gives null.
     */
    public static Folder createMergedFolder(List<ScanFile> list, Context context, String folderNameInput) {
        LogUtils.i(true, "FolderBusiness", " createFolderWithMergeScanFiles ===> ", list.size());
        if (list.size() == 0) {
            LogUtils.e(true, "FolderBusiness", "createFolderWithMergeScanFiles: list == null || list.size() == 0");
            return null;
        }
        Folder targetFolder = new Folder();
        targetFolder.setId(list.get(0).getParentFileId());
        String folderName = TextUtils.isEmpty(folderNameInput) ? getTemporaryName() + DateUtils2.formatWithPattern(list.get(0).getCreateTime(), "yyyy-MM-dd HH:mm:ss") : folderNameInput;
        targetFolder.setName(folderName);
        targetFolder.setCreateTime(list.get(0).getCreateTime());
        targetFolder.setUpdateTime(list.get(0).getCreateTime());
        targetFolder.setSyncStatus(0);
        targetFolder.setCount(list.size());
        targetFolder.setType(list.get(0).getType());
        targetFolder.setCardType(list.get(0).getCardType());
        targetFolder.setParentFileId();
        // Local status comes from the folder named by the parent file id, as looked up by
        // getFolderLocalStatus.
        targetFolder.setLocalStatus(getFolderLocalStatus(targetFolder.getParentFileId()));
        getFolderDao().insertFolder(targetFolder);
        for (ScanFile scanFile : list) {
            // indexOf finds the first equal element, so three distinct pages get 1, 2 and 3.
            int index = list.indexOf(scanFile) + 1;
            scanFile.setTabType(targetFolder.getTabType());
            scanFile.setSeq(index);
        }
        ArrayList<Folder> folderList = new ArrayList<>();
        folderList.add(targetFolder);
        if (targetFolder.getLocalStatus() == 0) {
            deleteScanFiles(list);
            getSyncDao().batchCreateOperation(folderList, "add", (ArrayList) list, "add");
            getSyncDao().createSortOperation(targetFolder);
        } else {
            deleteScanFiles(list);
        }
        return targetFolder;
    }

    /** The page's image path under the root directory (AppUtils2.getImagePath). */
    public static String getImagePath(ScanFile scanFile) {
        return app.util2.AppUtils2.INSTANCE.getImagePath(scanFile);
    }

    /**
     * Adds pages to the folder named by the first page's parent id, or to a new folder when none
     * is found. A new folder gets a random UUID, a default name when none is given, and pages
     * numbered 1 to n. An existing folder can be renamed, and it takes the pages at targetIndex or
     * after its last child. Operations are recorded only when the folder's local status is 0;
     * otherwise the pages are just stored.
     */
    public static Folder createOrUpdateFolder(List<ScanFile> list, String folderName, ArrayList<ScanFile> removedFiles, boolean isOnlyCurrent, int targetIndex) {
        LogUtils.i(true, "FolderBusiness", " createFolder ===> " + isOnlyCurrent, removedFiles == null ? "null" : removedFiles.size());
        ArrayList<ScanFile> insertList = null;
        if (list == null || list.size() == 0) {
            LogUtils.e(true, "FolderBusiness", "createFolder: list == null || list.size() == 0");
            return null;
        }
        Folder getFolder = null;
        if (!TextUtils.isEmpty(list.get(0).getParentFileId())) {
            getFolder = getFolderDao().queryFoldersById(list.get(0).getParentFileId());
        }
        String action;
        if (getFolder == null) {
            Folder folder = new Folder();
            folder.setId(ToastUtils.randomUuid());
            String folderName1 = !TextUtils.isEmpty(folderName) ? folderName : FileUtils.getString(R.string.file_temporary_name) + DateUtils2.formatWithPattern(list.get(0).getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            folder.setName(folderName1);
            folder.setCreateTime(list.get(0).getCreateTime());
            folder.setUpdateTime(list.get(0).getCreateTime());
            folder.setSyncStatus(0);
            folder.setCount(list.size());
            folder.setType(list.get(0).getType());
            folder.setCardType(list.get(0).getCardType());
            folder.setParentFileId();
            folder.setLocalStatus(getFolderLocalStatus(folder.getParentFileId()));
            getFolderDao().insertFolder(folder);
            for (ScanFile scanFile : list) {
                int index = list.indexOf(scanFile) + 1;
                scanFile.setParentFileId(folder.getId());
                scanFile.setTabType(folder.getTabType());
                scanFile.setSeq(index);
            }
            getFolder = folder;
            action = "add";
        } else {
            if (!TextUtils.isEmpty(folderName)) {
                getFolder.setName(folderName);
            }

            List<ScanFile> folderChildFiles = getScanFileDao().queryScanFileByParentId(getFolder.getId());
            int startSort;
            // The starting seq is targetIndex when one is given, else the seq of the element
            // AppUtils.getFromEnd returns for 1, else 0 for a folder without children.
            if (targetIndex >= 0) {
                startSort = targetIndex;
            } else if (folderChildFiles != null && !folderChildFiles.isEmpty()) {
                ScanFile sourceFile = (ScanFile) AppUtils.getFromEnd(folderChildFiles, 1);
                startSort = sourceFile.getSeq();
            } else {
                startSort = 0;
            }
            // Inserting at targetIndex renumbers the children after it to make room. Example:
            // targetIndex 2, two new pages and six children give children at positions 3 to 5 the
            // seq values 5, 6 and 7, and the new pages 3 and 4.
            if (targetIndex >= 0) {
                int nextIndex = targetIndex + 1;
                if (AppUtils.isIndexValid(nextIndex, folderChildFiles)) {
                    insertList = new ArrayList<>(folderChildFiles.subList(nextIndex, folderChildFiles.size()));
                } else {
                    insertList = new ArrayList<>();
                }
                int addSize2 = list.size();
                LogUtils.i(" 1 preScanFiles=" + insertList.size());
                // Each seq here is targetIndex plus the number of new pages plus the child's
                // 1-based place in insertList.
                for (ScanFile scanFile : insertList) {
                    int index = targetIndex + addSize2 + (insertList.indexOf(scanFile) + 1);
                    scanFile.setSeq(index);
                    LogUtils.i(" 2 addSize=" + addSize2 + " newSep=" + index + " getFileName=" + scanFile.getFileName());
                }
            }
            for (ScanFile scanFile : list) {
                int index = list.indexOf(scanFile) + 1;
                scanFile.setParentFileId(getFolder.getId());
                scanFile.setSeq(startSort + index);
                LogUtils.i(" 3 startSort=" + startSort + " index=" + index + " getFileName=" + scanFile.getFileName());
            }

            // With isOnlyCurrent, the folder is updated only when removedFiles is non-empty;
            // otherwise it always gets a new update time and sync status 0.
            if (isOnlyCurrent) {
                if (removedFiles != null && !removedFiles.isEmpty()) {
                    getFolder.setUpdateTime(System.currentTimeMillis());
                    getFolder.setSyncStatus(0);
                    getFolderDao().updateFolder(getFolder);
                }
            } else {
                getFolder.setUpdateTime(System.currentTimeMillis());
                getFolder.setSyncStatus(0);
                getFolderDao().updateFolder(getFolder);
            }
            action = "update";
        }
        ArrayList<Folder> foldersList = new ArrayList<>();
        foldersList.add(getFolder);
        // With isOnlyCurrent and an empty or null removedFiles, the pages are not stored here and
        // nothing is recorded. Otherwise any renumbered children are written and recorded as
        // updates first. Then the new pages are stored and recorded as adds under the given
        // action, followed by a sort operation.
        if (getFolder.getLocalStatus() == 0) {
            if (isOnlyCurrent) {
                if (removedFiles != null && !removedFiles.isEmpty()) {
                    deleteScanFiles(list);
                    getSyncDao().batchCreateOperation(foldersList, action, removedFiles, "update");
                    getSyncDao().createSortOperation(getFolder);
                }
            } else {
                if (targetIndex >= 0 && insertList != null && insertList.size() > 0) {
                    ScanFile[] temp = new ScanFile[insertList.size()];
                    getScanFileDao().updatePictures(insertList.toArray(temp));
                    getSyncDao().batchCreateOperation(foldersList, action, insertList, "update");
                }
                deleteScanFiles(list);
                getSyncDao().batchCreateOperation(foldersList, action, (ArrayList) list, "add");
                getSyncDao().createSortOperation(getFolder);
            }
        } else {
            deleteScanFiles(list);
        }
        return getFolder;
    }

    @NonNull
    public static IFolderManager getFolderDao() {
        return BusinessFileManager.folderManager();
    }

    public static String getTemporaryName() {
        return FileUtils.getString(R.string.file_temporary_name);
    }

    /**
     * Builds the path from the root path that AppUtils.appendRootDirPath writes for the creation
     * time, followed by the file name. The folder directory from the file contents manager is used
     * only if that string is empty.
     */
    public static String getTempPhotoPath(ScanFile scanFile) {
        String path;
        long createTime = scanFile.getCreateTime();
        String name = scanFile.getFileName();

        StringBuilder builder = new StringBuilder();
        AppUtils.appendRootDirPath("fileContentsManager().rootDir", builder, '/', createTime, "/tempPhoto/");
        path = builder.append(name).toString();
        if (TextUtils.isEmpty(path)) {
            path = CommonUtils2.INSTANCE.getFileContentsManager().getFolderDir(scanFile.getCreateTime()) + scanFile.getFileName();
        }
        return path;
    }

    /**
     * Uses the same class-and-package match as isQqShareActivity, for another fixed share
     * activity.
     */
    public static boolean isHuaweiShareActivity(ResolveInfo info) {
        return info.activityInfo.name.equals("com.huawei.android.hwshare.ui.ThirdShareActivity") &&
                info.activityInfo.packageName.equals("com.huawei.android.instantshare");
    }

    /**
     * Uses the same class-and-package match as isQqShareActivity, for a third fixed share
     * activity.
     */
    public static boolean isWeChatShareActivity(ResolveInfo info) {
        return info.activityInfo.name.equals("com.tencent.mm.ui.tools.ShareImgUI") &&
                info.activityInfo.packageName.equals("com.tencent.mm");
    }

    // True when the files directory is not at the package's default data location
    public static boolean isForeignFilesDir(Context context, String packageName) {
        String absolutePath = context.getFilesDir().getAbsolutePath();
        // Both the /data/data form and the user-0 form count as the default location; any other
        // location, such as a secondary user's /data/user/10 path, gives true.
        String dataPath = "/data/data/" + packageName + "/files";
        String userPath = "/data/user/0/" + packageName + "/files";
        return !dataPath.equals(absolutePath) && !userPath.equals(absolutePath);
    }

    /**
     * Fills fileNames and imageBytes with one entry per page whose temp image decodes and rotates.
     * Pages that fail are skipped, so the two outputs stay aligned with each other but not with
     * filteredFiles. The loop runs over a copy, so later changes to filteredFiles do not affect
     * it.
     */
    public static void getBitmapFromFileMap(ArrayList<ScanFile> filteredFiles, ArrayList<String> fileNames, ArrayList<byte[]> imageBytes) {
        CopyOnWriteArrayList<ScanFile> snapshot = new CopyOnWriteArrayList<>(filteredFiles);
        for (ScanFile scanFile : snapshot) {
            long createTime = scanFile.getCreateTime();
            String fileName = scanFile.getFileName();
            StringBuilder builder = new StringBuilder();
            AppUtils.appendRootDirPath("fileContentsManager().rootDir", builder, '/', createTime, "/tempPath/");
            String tempPath = builder.append(fileName).toString();
            Bitmap srcBitmap = BitmapUtil.decodeBitmap(tempPath);
            if (srcBitmap == null) {
                LogUtils.e(true, "RecognitionUtils", "can not decode temp path bitmap: " + tempPath);
                continue;
            }
            Bitmap bitmap = BitmapUtil.rotateBitmapCentered(srcBitmap, scanFile.getAngle());
            if (bitmap == null) {
                LogUtils.e(true, "RecognitionUtils", "failed to rotate temp path bitmap: " + tempPath);
                continue;
            }
            // rotateBitmapCentered may return the same bitmap, so the source is recycled here only
            // when a new bitmap was made; otherwise the recycle after encoding covers it.
            if (srcBitmap != bitmap) {
                BitmapUtil.recycleBitmap(srcBitmap);
            }
            // The rotated bitmap is scaled and JPEG-encoded through RecognitionNetUtils, and then
            // recycled.
            byte[] bytes = RecognitionNetUtils.toJpegBytes(RecognitionNetUtils.scaleBitmap(bitmap));
            imageBytes.add(bytes);
            fileNames.add(scanFile.getFileName());
            BitmapUtil.recycleBitmap(bitmap);
        }
    }

    /**
     * Draws a page layout into one bitmap. The page size and every frame value are multiplied by
     * screenDensity, and pages without a frame in pageCard are skipped. Each page image is
     * stretched to fill its frame rectangle, and the first page's watermark, if any, is then tiled
     * over the whole result. files must hold at least one page.
     */
    public static Bitmap renderScanFilesBitmap(PageCard pageCard, ArrayList<ScanFile> files, int screenDensity) {
        int pageWidth = pageCard.pageWidth * screenDensity;
        int pageHeight = pageCard.pageHeight * screenDensity;
        Bitmap resultBitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawColor(Color.WHITE);
        Bitmap decodedBitmap;
        int topPadding;
        int leftPadding;
        for (ScanFile scanFile : files) {
            PageCard.CardFrame frame = pageCard.cardFrames.get(scanFile.getFileId());
            if (frame == null) {
                continue;
            }
            // The frame is copied before the in-place scaling below, so the frames stored in
            // pageCard keep their unscaled values.
            frame = frame.copy();
            // In-memory bytes take precedence over the temp file, and the decoder receives a clone
            // of them.
            if (scanFile.getTempByte() != null) {
                decodedBitmap = BitmapUtil.decodeByteArray(scanFile.getTempByte().clone());
            } else {
                long createTime = scanFile.getCreateTime();
                String fileName = scanFile.getFileName();
                StringBuilder builder = new StringBuilder();
                AppUtils.appendRootDirPath("fileContentsManager().rootDir", builder, '/', createTime, "/tempPath/");
                decodedBitmap = AppUtils.decodeBitmapFromBuilder(builder, fileName);
            }
            frame.top *= screenDensity;
            frame.left *= screenDensity;
            frame.height = frame.scaledHeight *= screenDensity;
            frame.width = frame.scaledWidth *= screenDensity;

            Rect srcRect = new Rect(0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight());
            decodedBitmap.getWidth();
            decodedBitmap.getHeight();
            // For non-negative values this equals frame.left. Example: width 301 and left 10 give
            // 321 / 2 - 301 / 2 = 160 - 150 = 10.
            leftPadding = ((frame.scaledWidth + frame.left + frame.left) / 2) - (frame.scaledWidth / 2);
            topPadding = ((frame.scaledHeight + frame.top + frame.top) / 2) - (frame.scaledHeight / 2);
            Rect destRect = new Rect(leftPadding, topPadding, leftPadding + frame.scaledWidth, topPadding + frame.scaledHeight);

            canvas.drawBitmap(decodedBitmap, srcRect, destRect, null);
            BitmapUtil.recycleBitmap(decodedBitmap);
        }
        ScanFile firstFile = files.get(0);
        String watermark = firstFile.getWatermark();
        if (!TextUtils.isEmpty(watermark)) {
            drawWatermark(resultBitmap, canvas, pageWidth, watermark);
        }
        return resultBitmap;
    }

    /**
     * Text size scales with page width against a base of 1080 pixels. Example: width 2160 gives
     * ratio 2, so the text is 24 dp. The shader rectangle covers the whole bitmap, on top of what
     * is already drawn.
     */
    public static void drawWatermark(Bitmap imageBitmap, Canvas canvas, int width, String surround) {
        float ratio = width / 1080f;
        BitmapShader bitmapShader = createWatermarkShader(imageBitmap.getWidth(), imageBitmap.getHeight(), surround, ratio);
        Paint paint = new Paint();
        paint.setShader(bitmapShader);
        canvas.drawRect(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), paint);
    }

    /**
     * Serializes the capture settings as a JSON object of strings. Flashlight defaults to off, and
     * document detection and grid lines both default to on; each is written as 1 or 0. The hd
     * value comes from AppUtils2.getFromPreferences. Key order follows the HashMap, so it is not
     * fixed.
     */
    public static String buildScanPhotoParams() {
        HashMap<String, String> scanPhotoParam = new HashMap<>();
        boolean isChecked = KeyValueStore.INSTANCE.getBoolean("flashlight", false);
        scanPhotoParam.put("fls", isChecked ? "1" : "0");
        boolean checkDocument = KeyValueStore.INSTANCE.getBoolean("check_document", true);
        scanPhotoParam.put("doc_dect", checkDocument ? "1" : "0");
        boolean gridLine = KeyValueStore.INSTANCE.getBoolean("grid_line", true);
        scanPhotoParam.put("grid", gridLine ? "1" : "0");
        String hdParam = (String) AppUtils2.getFromPreferences(ModuleApplication.getApplication(), "");
        scanPhotoParam.put("hd", hdParam);
        String doParam = new Gson().toJson(scanPhotoParam);
        LogUtils.i("scan photo param : " + doParam);
        return doParam;
    }

    @NonNull
    public static ISearchManager getSortDao() {
        return BusinessFileManager.searchManager();
    }

    // Gives consecutive double-sided cards of the same type a shared group id
    public static void assignCardGroupIds(List<ScanFile> scanFiles) {
        if (scanFiles == null) {
            return;
        }
        // Only double-sided types without a group id are considered, and pairing runs over this
        // filtered list, so two paired pages need not be adjacent in scanFiles.
        ArrayList<ScanFile> cardFiles = new ArrayList<>();
        for (ScanFile scanFile : scanFiles) {
            if (isDoubleSidedCard(scanFile.getCardType()) && TextUtils.isEmpty(scanFile.getGroupId())) {
                cardFiles.add(scanFile);
            }
        }
        if (cardFiles.isEmpty()) {
            return;
        }
        int size = cardFiles.size();
        int i = 0;
        // Each group holds one or two cards. Example: types 2, 2, 2, 5 get ids A, A, B, C, because
        // the third 2 has no same-type card after it and the 5 stands alone.
        while (i < size) {
            String groupId = ToastUtils.randomUuid();
            cardFiles.get(i).setGroupId(groupId);
            if (++i < size && cardFiles.get(i).getCardType() == cardFiles.get(i - 1).getCardType()) {
                cardFiles.get(i).setGroupId(groupId);
                i++;
            }
        }
    }

    /**
     * Turns each page's excel result into a cleaned JSON string appended to jsonList. Pages whose
     * result does not parse are skipped. Returns the first page that parsed, or null when none
     * did.
     */
    public static ScanFile collectTableJson(ArrayList<ScanFile> scanFiles, List<String> jsonList) {
        ScanFile firstFile = null;
        for (ScanFile scanFile : scanFiles) {
            TableRecg tableRecg = TableRecg.parse(scanFile.getExcelResult());
            if (tableRecg == null) {
                Log.e("GenerateExcelFileHelper", "generateExcelFile, parse tableRecg null, continue");
                continue;
            }
            scanFile.getExcelResult();
            if (firstFile == null) {
                Log.e("GenerateExcelFileHelper", "generateExcelFile, parse tableRecg null, continue");
                firstFile = scanFile;
            }
            // Only the last word entry of each cell is cleaned: its text at position 4 loses one
            // trailing newline. An entry left empty is removed; otherwise the text is written
            // back, and position 5, when present, is set to the new length. Example: abc followed
            // by a newline becomes abc with length 3.
            for (TableCell cell : tableRecg.map.values()) {
                List<List<Object>> word = cell.word;
                if (word != null) {
                    int size = word.size();
                    if (size > 0) {
                        size--;
                        List<Object> lastWord = word.get(size);
                        if (lastWord != null && lastWord.size() > 4) {
                            String text = lastWord.get(4).toString();
                            if (text.endsWith("\n")) {
                                text = text.substring(0, text.length() - 1);
                            }
                            if (TextUtils.isEmpty(text)) {
                                word.remove(size);
                                continue;
                            }
                            lastWord.set(4, text);
                            if (lastWord.size() > 5) {
                                lastWord.set(5, text.length());
                            }
                        }
                    }
                }
            }
            String json = TableRecg.toJsonString(tableRecg);
            if (json != null) {
                jsonList.add(json);
            }
        }
        return firstFile;
    }

    /**
     * Measures only when the height is 0. A width spec of 0 is UNSPECIFIED with size 0, so both
     * dimensions are measured without limits.
     */
    public static int getViewWidth(View view) {
        int width;
        if (view.getHeight() == 0) {
            view.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
        } else {
            width = view.getWidth();
        }
        return width;
    }

    /**
     * Looks the name up in the card_name array through mapCardTypeToIndex; unknown types and
     * indexes beyond the array give an empty string. Example: type 9 maps to index 1.
     */
    public static String getCardTypeName(@NonNull Context context, int cardType) {
        String typeName = "";
        String[] cards = context.getResources().getStringArray(R.array.card_name);
        int index = mapCardTypeToIndex(cardType);
        if (index >= 0 && index < cards.length) {
            typeName = cards[index];
        }
        return typeName;
    }

    /**
     * Array order differs from type order: for example, 2 maps to 2 but 4 maps to 6. Type 0 and
     * unknown types give -1.
     */
    public static int mapCardTypeToIndex(int cardType) {
        int index;
        switch (cardType) {
            case 1:
                index = 0;
                break;
            case 2:
                index = 2;
                break;
            case 3:
                index = 3;
                break;
            case 4:
                index = 6;
                break;
            case 5:
                index = 8;
                break;
            case 6:
                index = 7;
                break;
            case 7:
                index = 4;
                break;
            case 8:
                index = 9;
                break;
            case 9:
                index = 1;
                break;
            case 10:
                index = 5;
                break;
            default:
                index = -1;
                break;
        }
        return index;
    }

    /**
     * Mode 0 and any unknown mode give color_original.
     */
    public static String getColorFilterKey(int colorMode) {
        String key = "color_original";
        switch (colorMode) {
            case 1:
                key = "color_light";
                break;
            case 2:
                key = "color_heighten";
                break;
            case 3:
                key = "color_gray";
                break;
            case 4:
                key = "color_soft";
                break;
            case 5:
                key = "color_bw";
                break;
            case 6:
                key = "color_ai";
                break;
            case 7:
                key = "color_remove_moire";
                break;
            default:
                break;
        }
        return key;
    }

    /**
     * These are the types assignCardGroupIds pairs into groups.
     */
    public static boolean isDoubleSidedCard(int cardType) {
        return cardType == 2 || cardType == 5 || cardType == 7 || cardType == 9;
    }

    /**
     * True for every value except 7 and 10, negatives included.
     */
    public static boolean isRegularCardType(int cardType) {
        return cardType != 7 && cardType != 10;
    }

    /**
     * Checks only for a plain space; a tab, a newline or an empty builder gives false.
     */
    public static boolean endsWithSpace(StringBuilder temp) {
        boolean dispatchBackPressed = false;
        if (temp.length() != 0 && temp.charAt(temp.length() - 1) == ' ') {
            dispatchBackPressed = true;
        }
        return dispatchBackPressed;
    }

    /**
     * Puts the activity's class name first in the recent list for this share method and writes the
     * list at once with commit. A missing or empty class name leaves the stored list unchanged.
     */
    public static void saveRecentShareTarget(Context context, ResolveInfo info, String method) {
        String activityName = "";
        if (!TextUtils.isEmpty(info.activityInfo.name)) {
            activityName = info.activityInfo.name;
        }
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        String savedInfo = mergeRecentShareTargets(context, activityName, method); // e.g. com.xxx.yyy,com.xxx.yyy,...
        if (TextUtils.isEmpty(savedInfo)) {
            return;
        }
        SharedPreferences.Editor shareInfoEdit = context.getSharedPreferences("share_info_last", Context.MODE_PRIVATE).edit();
        shareInfoEdit.putString(method, savedInfo);
        shareInfoEdit.commit();
    }

    /**
     * Returns null, not an empty array, when nothing is stored for the method.
     */
    public static String[] loadRecentShareTargets(Context context, String shareMethodFlag) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_info_last", Context.MODE_PRIVATE);
        String infoStr = sharedPreferences.getString(shareMethodFlag, "");
        if (!TextUtils.isEmpty(infoStr)) {
            return infoStr.split(",");
        }
        return null;
    }

    /**
     * Returns the comma-joined list with packageName first, followed by older entries other than
     * it, capped at six entries in total. Example: stored B,A,C with new A gives A,B,C. An empty
     * packageName gives an empty string, which saveRecentShareTarget treats as nothing to store.
     */
    public static String mergeRecentShareTargets(Context context, String packageName, String shareMethodFlag) {
        String[] historyInfoArray = loadRecentShareTargets(context, shareMethodFlag);
        List<String> shareInfoList = new ArrayList<>();
        if (!TextUtils.isEmpty(packageName)) {
            shareInfoList.add(packageName);
            if (historyInfoArray != null && historyInfoArray.length > 0) {
                for (String info : historyInfoArray) {
                    if (!TextUtils.isEmpty(info) && !info.equals(packageName)) { // current first
                        if (shareInfoList.size() < 6) { // max 6, drop
                            shareInfoList.add(info);
                        }
                    }
                }
            }
            return String.join(",", shareInfoList);
        }
        return "";
    }

    /**
     * A missing id or an unknown folder counts as 0, the status under which the folder-building
     * methods record sync operations.
     */
    public static int getFolderLocalStatus(String parentID) {
        if (parentID == null || parentID.isEmpty()) {
            return 0;
        }

        Folder folder = getFolderDao().queryFoldersById(parentID);
        if (folder == null) {
            return 0;
        }
        return folder.getLocalStatus();
    }

    /**
     * Rebuilds a folder cover only when the cover file is missing and the folder type is not
     * normal, compared case-insensitively. The source is the first child's image, picked as in
     * setFolderCover. If that file is missing too, the child's thumbnail is copied, provided the
     * child has a file name. A folder without children is left without a cover.
     */
    public static void checkFolderCoverPath(ScanFolderFile folderFile) {
        String coverPath = FilePaths.thumbPathForId(folderFile.getCreateTime(), folderFile.getId());
        LogUtils.d(true, "FolderBusiness", "<checkFolderCoverPath> coverPath = " + coverPath);
        if (FileUtils.isFileExists(coverPath)) {
            LogUtils.d(true, "FolderBusiness", "<checkFolderCoverPath> cover file is exists, no check");
            return;
        }
        String folderType = folderFile.getType();
        if (!TextUtils.isEmpty(folderType) && StringsKt.equals("normal", folderType, true)) {
            return;
        }
        List<ScanFile> picturesCurrent = getScanFileDao().queryScanFileByParentId(folderFile.getId());
        String targetPath = FilePaths.thumbPathForId(folderFile.getCreateTime(), folderFile.getId());
        if (picturesCurrent != null && !picturesCurrent.isEmpty()) {
            ScanFile scanFile = picturesCurrent.get(0);
            LogUtils.d(true, "FolderBusiness", "<setFolderCoverPath> fid + " + scanFile.getFileId() + ", createTime = " + scanFile.getCreateTime()
                    + ", name = " + scanFile.getFileName() + ", seq = " + scanFile.getSeq());
            String src = FilePaths.tempPhotoPath(scanFile);
            String resolveA4 = FilePaths.resolveA4Path(scanFile);
            if (FileUtils.isFileExists(resolveA4)) {
                src = resolveA4;
            }
            String signaturePath = FilePaths.signaturePath(scanFile);
            if (!TextUtils.isEmpty(scanFile.getSignatures()) && FileUtils.isFileExists(signaturePath)) {
                src = signaturePath;
            }
            if (FileUtils.isFileExists(targetPath)
                    && FileUtils.isFileExists(src)
                    && Objects.equals(String.valueOf(Arrays.hashCode(BitmapUtil.readDecryptedBytes(targetPath))),
                    String.valueOf(Arrays.hashCode(BitmapUtil.readDecryptedBytes(src))))) {
                LogUtils.d(true, "FolderBusiness", "<setFolderCoverPath> has exists same image");
            } else if (FileUtils.isFileExists(src)) {
                LogUtils.d(true, "FolderBusiness", "<setFolderCoverPath> dest =" + src + ", coverPath =" + targetPath);
                FileUtils.copyFile(src, targetPath);
            } else if (!TextUtils.isEmpty(scanFile.getFileName())) {
                String thumbPath = FilePaths.thumbPath(scanFile);
                LogUtils.d(true, "FolderBusiness", "setFolderCoverPath  src =" + thumbPath + ", coverPath =" + targetPath);
                FileUtils.copyFile(thumbPath, targetPath);
            }
        }
    }

    /** The ScanFileStore service the router hands out (FileSyncManagerImpl), or null before the start registers it. */
    public static app.file.store.ScanFileStore getStore() {
        return ServiceManager.get(app.file.store.ScanFileStore.class);
    }
}
