/*
 * Groups static helpers for building and updating scan folders and their page records, alongside
 * unit conversion, logging and IV helpers, on an abstract page-placement base.
 * createOrUpdateFolder and createFolderFromScanFiles settle on a folder, number its files through
 * seq, store them with saveScanFiles and, only when the folder's local status is 0, queue sync and
 * sort operations through the file sync manager. getFolderLocalStatus supplies that status from
 * the parent folder. updateFolderCover and refreshFolderThumbnail copy the first page's best
 * available image to the folder thumbnail. Subclasses supply getPageSize, which fillItems uses to
 * size and center the first bounds.
 */
package app.net;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SizeF;

import app.log2.Logger;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.common.DateUtils2;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.resource.R;


import app.download.DecodedImage;

import logswitch.LogSwitch;

import java.io.Closeable;
import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;

import kotlin.ExceptionsKt;

import okhttp3.OkHttpClient;

import panel.size.PanelItemFiller;
import panel.size.RotatableBounds;

import app.util2.StringBuilderUtils;

/**
 * Subclasses provide the page size and fillItems implements PanelItemFiller from it; every other
 * member is static and needs no instance.
 */
public abstract class FolderBusiness implements PanelItemFiller {
    public static OkHttpClient httpClient;


    /**
     * Writes the debug line only when the switch allows this tag or sensitive-log test mode is on;
     * otherwise the message is dropped.
     */
    public static void logDebug(String tag, String msg) {
        if (LogSwitch.INSTANCE.isLoggable(tag) || TestUtil.isLogSensitiveTestMode()) {
            LogUtil.d(tag, msg);
        }
    }


    /**
     * Source page size, in the same units as the pageSize given to fillItems, which divides its
     * width by pageSize's width and its height by its own width.
     */
    public abstract SizeF getPageSize();

    public abstract DecodedImage getPageSource();

    /**
     * Returns blockSize bytes where byte k is the seed's code point at (blockSize + k) % length
     * masked to 7 bits, XORed with a fresh random byte. With blockSize 16 and seed "ab", byte 0 is
     * ('a' & 127) XOR random[0], since 16 % 2 is 0. A null or empty seed is replaced by the text
     * of a random double.
     */
    public static byte[] generateIv(Cipher cipher, String str) {
        String valueOf;
        SecureRandom secureRandom = new SecureRandom();
        int blockSize = cipher.getBlockSize();
        if (TextUtils.isEmpty(str)) {
            valueOf = String.valueOf(secureRandom.nextDouble());
        } else {
            valueOf = str;
        }
        // Only the upper half of bArr is returned; the lower half is filled but discarded, and
        // index 0 is never written.
        byte[] bArr = new byte[blockSize * 2];
        byte[] bArr2 = new byte[blockSize];
        secureRandom.nextBytes(bArr2);
        for (int i = 1; i < blockSize * 2; i++) {
            bArr[i] = (byte) ((valueOf.codePointAt(i % valueOf.length())) & 127);
            if (i >= blockSize) {
                bArr[i] = (byte) ((bArr2[i - blockSize]) ^ bArr[i]);
            }
        }
        // Overwrites the random bytes in bArr2 with the mixed upper half, so the caller gets the
        // mixed values rather than the raw random bytes.
        System.arraycopy(bArr, blockSize, bArr2, 0, blockSize);

        return bArr2;
    }

    /**
     * Same gate as logDebug, at info level.
     */
    public static void logInfo(String tag, String msg) {
        if (LogSwitch.INSTANCE.isLoggable(tag) || TestUtil.isLogSensitiveTestMode()) {
            LogUtil.i(tag, msg);
        }
    }


    /**
     * Reuses the folder named by the first file's parent id when it exists, otherwise creates one;
     * a null or empty list returns null. A startIndex of 0 or more inserts the files at that
     * position, a negative one appends them after the last stored file. isChildAdd makes the
     * folder update and all storing depend on addSyncFile being non-empty.
     */
    public static Folder createOrUpdateFolder(List<ScanFile> scanFileList, String folderName, ArrayList<ScanFile> addSyncFile, boolean isChildAdd, int startIndex) {
        if (addSyncFile != null) {
            addSyncFile.size();
        }
        String tag = LogUtils.TAG;
        if (scanFileList == null || scanFileList.size() == 0) {
            Logger.logError("FolderBusiness", "createFolder: list == null || list.size() == 0");
            return null;
        }
        Folder folder = null;
        ArrayList<ScanFile> needUpdateFiles = null;

        // Only the first file's parent id is consulted; every file is then re-parented to
        // whichever folder results.
        if (!TextUtils.isEmpty(scanFileList.get(0).getParentFileId())) {
            folder = BusinessFileManager.folderManager().queryFoldersById(scanFileList.get(0).getParentFileId());
        }
        String operateType = "add";
        if (folder == null) {
            // New folder: random id, and when folderName is empty a name made of the
            // temporary-name string followed by the first file's formatted creation time.
            folder = new Folder();
            folder.setId(ToastUtils.randomUuid());
            folder.setName(TextUtils.isEmpty(folderName) ? StringBuilderUtils.concatTwo(AppUtils2.getStringRes(R.string.file_temporary_name), DateUtils2.formatDate(scanFileList.get(0).getCreateTime())) : folderName);
            folder.setCreateTime(scanFileList.get(0).getCreateTime());
            folder.setUpdateTime(scanFileList.get(0).getCreateTime());
            folder.setSyncStatus(0);
            folder.setCount(scanFileList.size());
            folder.setType(scanFileList.get(0).getType());
            folder.setCardType(scanFileList.get(0).getCardType());
            folder.setParentFileId();
            folder.setLabel(scanFileList.get(0).getLabel());
            // Local status comes from the parent folder, or 0 when none is found.
            folder.setLocalStatus(getFolderLocalStatus(folder.getParentFileId()));
            // The folder row is written before the files are numbered, so it exists even if the
            // later branch stores no files.
            BusinessFileManager.folderManager().insertFolder(folder);
            for (ScanFile file : scanFileList) {
                // Sequence numbers are 1-based list positions: three files get seq 1, 2 and 3.
                int seq = scanFileList.indexOf(file) + 1;
                file.setParentFileId(folder.getId());
                file.setTabType(folder.getTabType());
                file.setSeq(seq);
            }
            operateType = "add";
        } else {
            // An empty folderName keeps the existing name rather than generating a default.
            if (!TextUtils.isEmpty(folderName)) {
                folder.setName(folderName);
            }
            List<ScanFile> oldFiles = BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId());
            // Base for the new seqs: startIndex when given, else the last stored file's seq, else
            // 0. With no startIndex and stored seqs ending at 4, two new files get 5 and 6.
            int defaultSeq = startIndex >= 0 ? startIndex : (oldFiles != null && !oldFiles.isEmpty() ? oldFiles.get(oldFiles.size() - 1).getSeq() : 0);

            if (startIndex >= 0) {
                // Files after the insertion point are shifted past the new ones. With startIndex 2
                // and 3 new files, the stored file at index 2 moves to seq 6 (3 + 2 + 0 + 1).
                if (AppUtils2.isValidIndex(startIndex, oldFiles)) {
                    // The files to shift are copied out of the stored list so their new seqs can
                    // be written back later; an invalid index leaves nothing to shift.
                    needUpdateFiles = new ArrayList<>(oldFiles.subList(startIndex, oldFiles.size()));
                } else {
                    needUpdateFiles = new ArrayList<>();
                }
                int size = scanFileList.size();
                needUpdateFiles.size();
                for (ScanFile file : needUpdateFiles) {
                    file.setSeq((size + startIndex) + needUpdateFiles.indexOf(file) + 1);
                    file.getFileName();
                    String fileTag = LogUtils.TAG;
                }
            }
            // With startIndex 2 and three files, the new files take seq 3, 4 and 5, directly
            // before the shifted ones.
            for (ScanFile file : scanFileList) {
                int index = scanFileList.indexOf(file) + 1;
                file.setParentFileId(folder.getId());
                file.setSeq(defaultSeq + index);
                file.getFileName();
                String fileTag = LogUtils.TAG;
            }
            // For child adds the folder is only touched when there are files to sync; otherwise
            // operateType stays "add" and the update time is unchanged.
            if (isChildAdd) {
                if (addSyncFile != null && !addSyncFile.isEmpty()) {
                    operateType = "update";
                    folder.setUpdateTime(System.currentTimeMillis());
                    folder.setSyncStatus(0);
                    BusinessFileManager.folderManager().updateFolder(folder);
                }
            } else {
                operateType = "update";
                folder.setUpdateTime(System.currentTimeMillis());
                folder.setSyncStatus(0);
                BusinessFileManager.folderManager().updateFolder(folder);
            }
        }
        ArrayList<Folder> folders = new ArrayList<>();
        folders.add(folder);
        int localStatus = folder.getLocalStatus();
        // Sync and sort operations are queued only for local status 0; any other status just
        // stores the files.
        if (localStatus == 0) {
            // When isChildAdd is set but addSyncFile is null or empty, this branch stores neither
            // the files nor any operation.
            if (isChildAdd) {
                if (addSyncFile != null && !addSyncFile.isEmpty()) {
                    saveScanFiles(scanFileList);
                    BusinessFileManager.fileSyncManager().batchCreateOperation(folders, operateType, addSyncFile, "update");
                    BusinessFileManager.fileSyncManager().createSortOperation(folder);
                }
            } else {
                // Shifted files are written and queued as updates first, then the new files are
                // saved and queued as adds.
                if (startIndex >= 0 && needUpdateFiles != null && needUpdateFiles.size() > 0) {
                    ScanFile[] scanFiles = new ScanFile[needUpdateFiles.size()];
                    BusinessFileManager.pictureManager().updatePictures(needUpdateFiles.toArray(scanFiles));
                    BusinessFileManager.fileSyncManager().batchCreateOperation(folders, operateType, needUpdateFiles, "update");
                }
                saveScanFiles(scanFileList);
                // The cast requires scanFileList to be an ArrayList at runtime; any other List
                // type throws ClassCastException here.
                BusinessFileManager.fileSyncManager().batchCreateOperation(folders, operateType, (ArrayList<ScanFile>) scanFileList, "add");
                BusinessFileManager.fileSyncManager().createSortOperation(folder);
            }
        } else {
            saveScanFiles(scanFileList);
        }
        return folder;
    }

    /**
     * Closes the resource without hiding a primary failure: with th null, a close error
     * propagates; with th set, it is attached to th as suppressed and swallowed. A null resource
     * is ignored.
     */
    public static final void closeSafely(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    ExceptionsKt.addSuppressed(th, th2);
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged through rethrow, so no throws clause
            // is needed.
            throw rethrow(thrown);
        }
    }

    /**
     * Copies the first file's image to the folder thumbnail path, preferring the signature image
     * (when the file has signatures and that image exists), then the A4 image, then the temp
     * photo. A null or empty list does nothing. updateSync also queues a sort operation for the
     * folder.
     */
    public static void updateFolderCover(Folder folder, List<ScanFile> scanFileList, boolean updateSync) {
        String folderPath = app.common2.AppUtils2.getFolderThumbPath(folder);
        if (scanFileList == null || scanFileList.isEmpty()) {
            return;
        }
        ScanFile scanFile = scanFileList.get(0);
        String tempPhotoPath = app.common2.AppUtils2.getTempPhotoPath(scanFile);
        String a4ImagePath = app.common2.AppUtils2.getA4ImagePath(scanFile);
        if (AppUtils2.isUriAccessible(a4ImagePath)) {
            tempPhotoPath = a4ImagePath;
        }
        String signaturePath = app.common2.AppUtils2.getSignaturePath(scanFile);
        // Checked last so that a signature image overrides the A4 choice.
        if (!TextUtils.isEmpty(scanFile.getSignatures()) && AppUtils2.isUriAccessible(signaturePath)) {
            tempPhotoPath = signaturePath;
        }
        AppUtils2.copyFileOrDir(tempPhotoPath, folderPath);
        if (updateSync) {
            BusinessFileManager.fileSyncManager().createSortOperation(folder);
            folder.getId();
            folder.getUpdateTime();
            String tag = LogUtils.TAG;
        }
    }

    /**
     * Returns 0 for a null or empty id or an unknown folder, else that folder's stored local
     * status.
     */
    public static int getFolderLocalStatus(String parentFileId) {
        Folder queryFoldersById;
        if (parentFileId == null || parentFileId.isEmpty() || (queryFoldersById = BusinessFileManager.folderManager().queryFoldersById(parentFileId)) == null) {
            return 0;
        }
        return queryFoldersById.getLocalStatus();
    }

    /**
     * Creates a folder whose id is the first file's parent id rather than a new one, numbers the
     * files 1..n and stores them; the files' parent ids are left as they are. scanFileList must
     * not be null, since its size is read before the empty check. Operations are queued only for
     * local status 0.
     */
    public static Folder createFolderFromScanFiles(String folderName, ArrayList<ScanFile> scanFileList) {
        scanFileList.size();
        String tag = LogUtils.TAG;
        if (scanFileList.size() == 0) {
            Logger.logError("FolderBusiness", "createFolderWithMergeScanFiles: list == null || list.size() == 0");
            return null;
        }
        Folder folder = new Folder();
        folder.setId(scanFileList.get(0).getParentFileId());
        folder.setName(TextUtils.isEmpty(folderName) ? StringBuilderUtils.concatTwo(AppUtils2.getStringRes(R.string.file_temporary_name), DateUtils2.formatDate(scanFileList.get(0).getCreateTime())) : folderName);
        folder.setCreateTime(scanFileList.get(0).getCreateTime());
        folder.setUpdateTime(scanFileList.get(0).getCreateTime());
        folder.setSyncStatus(0);
        folder.setCount(scanFileList.size());
        folder.setType(scanFileList.get(0).getType());
        folder.setCardType(scanFileList.get(0).getCardType());
        folder.setParentFileId();
        folder.setLocalStatus(getFolderLocalStatus(folder.getParentFileId()));
        BusinessFileManager.folderManager().insertFolder(folder);
        for (ScanFile file : scanFileList) {
            int seq = scanFileList.indexOf(file) + 1;
            file.setTabType(folder.getTabType());
            file.setSeq(seq);
        }
        ArrayList<Folder> folders = new ArrayList<>();
        folders.add(folder);
        if (folder.getLocalStatus() == 0) {
            saveScanFiles(scanFileList);
            BusinessFileManager.fileSyncManager().batchCreateOperation(folders, "add", scanFileList, "add");
            BusinessFileManager.fileSyncManager().createSortOperation(folder);
        } else {
            saveScanFiles(scanFileList);
        }
        return folder;
    }

    /**
     * Requires strictly increasing levels, so equal values fail too: 1, 1, 3 is rejected by the
     * first check.
     */
    public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * Rebuilds the folder thumbnail from the first non-hidden page when the thumbnail is missing
     * or older than the folder's update time. Folders typed "normal" or "transform_word", in any
     * letter case, are skipped, as are folders without pages. The source image is chosen as in
     * updateFolderCover.
     */
    public static void refreshFolderThumbnail(ScanFolderFile mFolderFile) {
        String destFile = app.common2.AppUtils2.getThumbFilePath(mFolderFile.getCreateTime(), mFolderFile.getId());
        String tag = LogUtils.TAG;
        if (!AppUtils2.isUriAccessible(destFile) || new File(destFile).lastModified() < mFolderFile.getUpdateTime()) {
            String type = mFolderFile.getType();
            if ((!TextUtils.isEmpty(type) ? "normal".equalsIgnoreCase(type) : false) || ((!TextUtils.isEmpty(type) ? "transform_word".equalsIgnoreCase(type) : false))) {
                return;
            }

            List<ScanFile> scanFiles = BusinessFileManager.pictureManager().queryScanFileNotIncludeHideFileByParentId(mFolderFile.getId());
            // Same path as destFile; both are derived from the folder's creation time and id.
            String thumbFilePath = app.common2.AppUtils2.getThumbFilePath(mFolderFile.getCreateTime(), mFolderFile.getId());
            if (scanFiles != null && !scanFiles.isEmpty()) {
                ScanFile scanFile = scanFiles.get(0);
                scanFile.getFileId();
                scanFile.getCreateTime();
                scanFile.getFileName();
                scanFile.getSeq();
                String tempPhotoPath = app.common2.AppUtils2.getTempPhotoPath(scanFile);
                String a4ImagePath = app.common2.AppUtils2.getA4ImagePath(scanFile);
                if (AppUtils2.isUriAccessible(a4ImagePath)) {
                    tempPhotoPath = a4ImagePath;
                }
                String signaturePath = app.common2.AppUtils2.getSignaturePath(scanFile);
                if (!TextUtils.isEmpty(scanFile.getSignatures()) && AppUtils2.isUriAccessible(signaturePath)) {
                    tempPhotoPath = signaturePath;
                }
                // Copy only when either file is missing or their contents differ
                if (!AppUtils2.isUriAccessible(thumbFilePath) || !AppUtils2.isUriAccessible(tempPhotoPath)
                        || !Objects.equals(String.valueOf(Arrays.hashCode(BitmapUtils.readFileBytes(thumbFilePath))), String.valueOf(Arrays.hashCode(BitmapUtils.readFileBytes(tempPhotoPath))))) {
                    // When the chosen source is missing, the page's scan thumbnail is copied
                    // instead, provided the page has a file name. Contents are compared only
                    // through Arrays.hashCode of each file's bytes.
                    if (AppUtils2.isUriAccessible(tempPhotoPath)) {
                        AppUtils2.copyFileOrDir(tempPhotoPath, thumbFilePath);
                    } else if (!TextUtils.isEmpty(scanFile.getFileName())) {
                        AppUtils2.copyFileOrDir(app.common2.AppUtils2.getScanThumbPath(scanFile), thumbFilePath);
                    }
                }
            } else {
                return;
            }
        } else {
            return;
        }
        return;
    }

    /**
     * A single file is inserted or updated by its file id; two or more are batch inserted without
     * checking for existing rows. An empty list reaches insertPictures with an empty array.
     */
    public static void saveScanFiles(List<ScanFile> scanFileList) {
        ScanFile[] files = new ScanFile[scanFileList.size()];
        if (scanFileList.size() == 1) {
            ScanFile oldFiles = BusinessFileManager.pictureManager().queryScanFileByFileId(scanFileList.get(0).getFileId());
            if (oldFiles == null) {
                BusinessFileManager.pictureManager().insertPicture(scanFileList.get(0));
                return;
            } else {
                BusinessFileManager.pictureManager().updateFile(scanFileList.get(0));
                return;
            }
        }
        BusinessFileManager.pictureManager().insertPictures(scanFileList.toArray(files));
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    public static int spToPx(Context context, final float spValue) {
        // A null context or resources gives 0, as does a product within 0.2 of zero; otherwise the
        // result is rounded to nearest, e.g. 14 sp at scaledDensity 3 gives 42 px.
        if (context == null || context.getResources() == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        if (Math.abs(spValue * scale) <= 0.2f) {
            return 0;
        }
        return Math.round(spValue * scale);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(Context context, final float pxValue) {
        if (context == null || context.getResources() == null) {
            return 0;
        }

        final float scale = context.getResources().getDisplayMetrics().density;

        // Only exactly zero returns early; adding 0.5 then truncating rounds positive results half
        // up, e.g. 47 px at density 3 is 15.67 + 0.5, giving 16 dp. Negative results truncate
        // toward zero.
        if (Math.abs(pxValue) <= 0.0f) {
            return 0;
        }

        return (int) (pxValue / scale + 0.5f);
    }

    public static int pxToSp(float pxValue) {
        // Reads scaledDensity from the system resources rather than a context; zero returns 0 and
        // other values round as in pxToDp.
        final float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;

        if (Math.abs(pxValue) <= 0.0f) {
            return 0;
        }

        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 将px值转换为sp值
     */
    public static float pxToSpFloat(Context context, final float pxValue) {
        if (context == null || context.getResources() == null) {
            return 0.0f;
        }

        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        if (Math.abs(pxValue) <= 0.0f) {
            return 0;
        }

        // Unlike pxToSp, the result is not rounded: 47 px at scaledDensity 3 gives about 15.67f.
        return pxValue / scale;
    }

    public static int dpToPx(float dp) {
        // Uses the system density with the same 0.2 cutoff and rounding as the context overload:
        // 0.05 dp at density 3 is 0.15 and returns 0.
        final float scale = Resources.getSystem().getDisplayMetrics().density;

        if (Math.abs(dp * scale) <= 0.2f) {
            return 0;
        }

        return Math.round(dp * scale);
    }


    /**
     * 根据手机的分辨率从 dp(像素) 的单位 转成为 px
     */
    public static int dpToPx(Context context, final float dp) {
        if (context == null || context.getResources() == null) {
            return 0;
        }

        // Same rule as dpToPx(float), but with the given context's density; a null context or
        // resources gives 0.
        final float scale = context.getResources().getDisplayMetrics().density;

        if (Math.abs(dp * scale) <= 0.2f) {
            return 0;
        }

        return Math.round(dp * scale);
    }

    @Override
    public void fillItems(SizeF pageSize, int width, int height, ArrayList<RotatableBounds> boundsList) {
        // Only the first bounds entry is filled, so an empty list throws. Width is the
        // source-to-page width ratio applied to width, and height keeps the source aspect ratio:
        // source 210x297, page width 420 and width 1000 give 500 by 707.
        RotatableBounds bounds = boundsList.get(0);
        SizeF sourceSize = getPageSize();
        int boundsWidth = (int) (sourceSize.getWidth() / pageSize.getWidth() * width);
        int boundsHeight = (int) (sourceSize.getHeight() / sourceSize.getWidth() * boundsWidth);
        bounds.baseWidth = boundsWidth;
        bounds.width = boundsWidth;
        bounds.baseHeight = boundsHeight;
        bounds.height = boundsHeight;
        // Center the bounds inside the given area
        bounds.x = width / 2 - boundsWidth / 2;
        // Integer division: with height 1200 and boundsHeight 707, y is 600 - 353 = 247.
        bounds.y = height / 2 - boundsHeight / 2;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
