/*
 * Static helpers for the file module. They convert between Folder records from the folder manager
 * and ScanFolderFile list items, check whether a folder's images or documents are still on disk,
 * delete folder trees with their pictures and directories, build FileInfoBean entries for office
 * documents found on disk or through MediaStore, and validate folder names. Folder trees are
 * walked recursively: a "normal" folder is descended into through queryFoldersByParentId, while a
 * scan-type folder is a leaf that owns pictures. Each folder's storage is addressed as the root
 * directory, then the creation time, then an optional subdirectory and file name.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.resource.R;

import app.file.api.FilePaths;
import app.file.api.FileTypeChecks;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ScanFileUtils {
    /**
     * Each is resolved once when the class loads, as the external storage root plus a fixed
     * subpath ending in a slash, so a file name can be appended directly.
     */
    public static final String PDF_DIR = Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/pdf/";
    public static final String WORD_DIR = Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/word/";
    public static final String EXCEL_DIR = Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/excel/";

    /**
     * Returns true at the first scan file whose expected images or document cannot be reached. It
     * returns false for a null or empty id, an unknown folder, or a folder with no scan files; a
     * normal folder is checked through all its nested scan folders via collectScanFiles.
     */
    public static boolean hasMissingFiles(int fileTabType, String folderId) {
        if (folderId == null || folderId.isEmpty()) {
            return false;
        }
        ArrayList<ScanFile> fileList = collectScanFiles(folderId);
        if (fileList.isEmpty()) {
            return false;
        }
        for (ScanFile scanFile : fileList) {
            boolean isPathAccessible;
            // The photo check is skipped when fileTabType is 0 or the file is transform_word.
            // Otherwise a file with createTime 123 and name a.jpg must exist at
            // root/123/photo/a.jpg.
            if (fileTabType == 0 || "transform_word".equals(scanFile.getType())) {
                isPathAccessible = true;
            } else {
                long createTime = scanFile.getCreateTime();
                String fileName = scanFile.getFileName();
                String photoPath = app.file.api.FilePaths.getRootDir() + "/" + createTime
                        + "/photo/" + fileName;
                isPathAccessible = AppUtils2.isUriAccessible(photoPath);
            }
            if (!isPathAccessible) {
                return true;
            }
            // Certificates with a card type other than 20 and an A4 image need both the A4 path
            // and the temp photo path resolved by FilePaths; the first one missing ends the scan.
            if ("certificate".equals(scanFile.getType()) && scanFile.getCardType() != 20
                    && scanFile.isHaveA4Image()) {
                String path = FilePaths.resolveA4Path(scanFile);
                boolean isUriAccessible = AppUtils2.isUriAccessible(path);
                if (!isUriAccessible) {
                    return true;
                }
                String tempPath = FilePaths.tempPhotoPath(scanFile);
                isUriAccessible = AppUtils2.isUriAccessible(tempPath);
                if (!isUriAccessible) {
                    return true;
                }
            } else if ("transform_word".equals(scanFile.getType())) {
                long createTime = scanFile.getCreateTime();
                String fileName = scanFile.getFileName();
                String wordPath = app.file.api.FilePaths.getRootDir() + "/" + createTime
                        + "/word/" + fileName;
                boolean isWordPathAccessible = AppUtils2.isUriAccessible(wordPath);
                if (!isWordPathAccessible) {
                    return true;
                }
            } else {
                long createTime = scanFile.getCreateTime();
                String fileName = scanFile.getFileName();
                String tempPhotoPath = app.file.api.FilePaths.getRootDir() + "/" + createTime
                        + "/tempPhoto/" + fileName;
                boolean isTempPhotoPathAccessible = AppUtils2.isUriAccessible(tempPhotoPath);
                if (!isTempPhotoPathAccessible) {
                    return true;
                }
            }

        }
        return false;
    }

    public static void scanMediaFile(String filePath) {
        ModuleApplication
                .getApplication().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + filePath)));
    }


    /**
     * Builds an in-memory placeholder folder of type type_transform_office with an empty id and
     * parent, zero timestamps, tab type 1 and a localized name; nothing is written to the database
     * here.
     */
    public static ScanFolderFile createAllOfficeFolder() {
        ScanFolderFile allOfficeFolder = new ScanFolderFile();
        allOfficeFolder.setId("");
        allOfficeFolder.setType("type_transform_office");
        allOfficeFolder.setCreateTime(0L);
        allOfficeFolder.setUpdateTime(0L);
        allOfficeFolder.setCoverURL("");
        allOfficeFolder.setName(ModuleApplication.getApplication().getString(R.string.all_office_transform_documents));
        allOfficeFolder.setParentFileId("");
        allOfficeFolder.setTabType(1);
        allOfficeFolder.setCoverPath("");
        allOfficeFolder.setVersion(1);
        allOfficeFolder.setOperatingType(0);
        allOfficeFolder.setLocalStatus(0);
        return allOfficeFolder;
    }

    /**
     * Deletes each folder according to its type. Office types are skipped, and a type that is
     * neither scan nor normal is also left untouched. For a scan folder, its pictures, its
     * root/createTime/ directory and its record are removed, in that order.
     */
    public static void deleteFolders(List<ScanFolderFile> folders) {
        if (folders == null || folders.isEmpty()) {
            return;
        }
        for (ScanFolderFile folderInfo : folders) {
            if (FileTypeChecks.isOfficeType(folderInfo.getType())) {
                continue;
            }

            if (FileTypeChecks.isScanType(folderInfo.getType())) {
                BusinessFileManager.pictureManager().deletePictureByPid(folderInfo.getId());
                long createTime = folderInfo.getCreateTime();
                String folderPath = app.file.api.FilePaths.getRootDir() + "/" + createTime
                        + "/";
                AppUtils2.deleteFileByPath(folderPath);
                BusinessFileManager.folderManager().deleteFolder(folderInfo.getId());

            } else if (FileTypeChecks.isNormalType(folderInfo.getType())) {
                // Children are deleted recursively before the parent is removed, while they can
                // still be found by parent id. toScanFolderFileList drops children with operating
                // type 3, so those are not recursed into and are left to deleteFolderByPid.
                List<Folder> childList = BusinessFileManager.folderManager().queryFoldersByParentId(folderInfo.getId());
                if (childList != null && childList.size() > 0) {
                    List<ScanFolderFile> childScanList = toScanFolderFileList(childList);
                    deleteFolders(childScanList);
                }
                BusinessFileManager.folderManager().deleteFolderByPid(folderInfo.getId());
                long createTime = folderInfo.getCreateTime();
                String folderPath = app.file.api.FilePaths.getRootDir() + "/" + createTime
                        + "/";
                AppUtils2.deleteFileByPath(folderPath);
                BusinessFileManager.folderManager().deleteFolder(folderInfo.getId());
            }

        }
    }

    /**
     * Keeps, in input order, each file whose path contains any of the three fragments. All three
     * fragments must be non-null because String.contains throws on null; a null or empty input
     * list yields a new empty list.
     */
    public static ArrayList<FileInfoBean> filterByPaths(ArrayList<FileInfoBean> fileList, String filePath0,
                                                        String filePath1, String filePath2) {
        ArrayList<FileInfoBean> resultList = new ArrayList<>();
        if (fileList == null || fileList.size() == 0) {
            return resultList;
        }
        for (FileInfoBean fileInfo : fileList) {
            if (fileInfo.getFilePath().contains(filePath0)
                    || fileInfo.getFilePath().contains(filePath1)
                    || fileInfo.getFilePath().contains(filePath2)) {
                resultList.add(fileInfo);
            }
        }
        return resultList;
    }

    public static Folder toFolder(ScanFolderFile scanFolderFile) {
        if (scanFolderFile == null) {
            return null;
        }
        // Same as toFolderNamed with the item's current name, and null for a null item.
        return toFolderNamed(scanFolderFile, scanFolderFile.getName());
    }

    /**
     * Field-by-field copy into a new Folder with the name replaced. syncStatus is read from the
     * public field, and folderPriority becomes the Folder priority, the inverse of
     * toScanFolderFile.
     */
    public static Folder toFolderNamed(ScanFolderFile scanFolderFile, String newName) {
        if (scanFolderFile == null) {
            return null;
        }
        Folder folder = new Folder();
        folder.setId(scanFolderFile.getId());
        folder.setType(scanFolderFile.getType());
        folder.setCardType(scanFolderFile.getCardType());
        folder.setCreateTime(scanFolderFile.getCreateTime());
        folder.setUpdateTime(scanFolderFile.getUpdateTime());
        folder.setSyncStatus(scanFolderFile.syncStatus);
        folder.setCoverURL(scanFolderFile.getCoverURL());
        folder.setName(newName);
        folder.setParentFileId(scanFolderFile.getParentFileId());
        folder.setTabType(scanFolderFile.getTabType());
        folder.setLabel(scanFolderFile.getLabel());
        folder.setVersion(scanFolderFile.getVersion());
        folder.setOperatingType(scanFolderFile.getOperatingType());
        folder.setPriority(scanFolderFile.getFolderPriority());
        folder.setCount(scanFolderFile.getCount());
        folder.setLocalStatus(scanFolderFile.getLocalStatus());
        return folder;
    }

    /**
     * Returns null rather than an empty list for null or empty input, unlike toScanFolderFileList,
     * so callers must check for null; null elements become null entries.
     */
    public static ArrayList<Folder> toFolderList(List<ScanFolderFile> scanFolderFiles) {
        if (scanFolderFiles == null || scanFolderFiles.size() == 0) {
            return null;
        }
        ArrayList<Folder> folders = new ArrayList<>();
        for (ScanFolderFile scanFile : scanFolderFiles) {
            folders.add(toFolder(scanFile));
        }
        return folders;
    }

    public static ScanFolderFile toScanFolderFile(Folder folder) {
        if (folder == null) {
            return null;
        }
        ScanFolderFile scanFolderFile = new ScanFolderFile();
        scanFolderFile.setId(folder.getId());
        scanFolderFile.setType(folder.getType());
        scanFolderFile.setCardType(folder.getCardType());
        scanFolderFile.setCreateTime(folder.getCreateTime());
        scanFolderFile.setUpdateTime(folder.getUpdateTime());
        scanFolderFile.setCoverURL(folder.getCoverURL());
        scanFolderFile.setName(folder.getName());
        scanFolderFile.setParentFileId(folder.getParentFileId());
        scanFolderFile.setTabType(folder.getTabType());
        scanFolderFile.setLabel(folder.getLabel());
        scanFolderFile.setVersion(folder.getVersion());
        scanFolderFile.setOperatingType(folder.getOperatingType());
        scanFolderFile.setFolderPriority(folder.getPriority());
        scanFolderFile.setCount(folder.getCount());
        scanFolderFile.setLocalStatus(folder.getLocalStatus());
        scanFolderFile.syncStatus = folder.getSyncStatus();
        return scanFolderFile;
    }

    /**
     * Returns a new list, empty for null or empty input, and leaves out every folder whose
     * operating type is 3, so the output can be shorter than the input.
     */
    public static ArrayList<ScanFolderFile> toScanFolderFileList(List<Folder> folderList) {
        ArrayList<ScanFolderFile> scanFolderFiles = new ArrayList<>();
        if (folderList == null || folderList.size() == 0) {
            return scanFolderFiles;
        }
        for (Folder folder : folderList) {
            if (3 == folder.getOperatingType()) {
                continue;
            }
            scanFolderFiles.add(toScanFolderFile(folder));
        }
        return scanFolderFiles;
    }

    /**
     * Lists only direct children ending in .pdf, .doc, .docx, .xls, .xlsx, .ppt or .pptx, with
     * case-sensitive matching. A missing or unlistable directory gives an empty list.
     */
    public static ArrayList<FileInfoBean> listOfficeFiles(String targetPath) {
        ArrayList<FileInfoBean> fileList = new ArrayList<>();
        File directory = new File(targetPath);
        if (!directory.exists()) {
            return fileList;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return fileList;
        }
        // Each matching file goes through createFileInfoByFile, which opens every PDF to count its
        // pages, so listing cost grows with the number of PDFs.
        ArrayList<FileInfoBean> officeFiles = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                String fileName = file.getName();
                if (fileName.endsWith(".pdf") || fileName.endsWith(".doc") || fileName.endsWith(".docx")
                        || fileName.endsWith(".xls") || fileName.endsWith(".xlsx") || fileName.endsWith(".ppt")
                        || fileName.endsWith(".pptx")) {
                    officeFiles.add(createFileInfoByFile(file));
                }
            }
        }
        fileList.addAll(officeFiles);
        return fileList;
    }

    /**
     * Same as listOfficeFiles but keeps only direct-child regular files ending in lowercase .pdf;
     * the order is whatever File.listFiles returns, which is not guaranteed.
     */
    public static ArrayList<FileInfoBean> listPdfFiles(String targetPath) {
        ArrayList<FileInfoBean> fileList = new ArrayList<>();
        File directory = new File(targetPath);
        if (!directory.exists()) {
            return fileList;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return fileList;
        }
        ArrayList<FileInfoBean> pdfFiles = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".pdf")) {
                pdfFiles.add(createFileInfoByFile(file));
            }
        }
        fileList.addAll(pdfFiles);
        return fileList;
    }

    /**
     * Returns the first free name among baseName, baseName（1）, baseName（2） and so on, using
     * full-width parentheses. For example, Doc with existing [Doc, Doc（1）] tests Doc and Doc（1）,
     * finds both taken, and returns Doc（2）. A null or empty base or list returns baseName
     * unchanged.
     */
    public static String uniqueName(String baseName, List<String> existingNames) {
        if (existingNames == null || existingNames.isEmpty() || baseName == null || baseName.isEmpty()) {
            return baseName;
        }
        int suffix = 0;
        while (true) {
            String testName = (suffix == 0) ? baseName : baseName + "（" + suffix + "）";
            if (!existingNames.contains(testName)) {
                break;
            }
            ++suffix;
        }
        if (suffix != 0) {
            baseName = baseName + "（" + suffix + "）";
        }
        return baseName;
    }

    /**
     * Collects FileInfoBean entries for MediaStore external files that match the caller's
     * selection, passing no selection arguments. It then appends PDFs from two fixed download
     * directories and sorts the combined list.
     */
    public static ArrayList<FileInfoBean> queryOfficeFiles(Context context, String selection) {
        ArrayList<FileInfoBean> fileList = new ArrayList<>();
        String[] projection = {"_id", "mime_type", "_size", "date_modified", "_data"};
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                selection, null, null);
        int columnIndex = 0;
        try {
            if (cursor != null) {
                // getColumnIndexOrThrow throws if _data is missing, and the finally block still
                // closes the cursor; a null cursor just leaves the MediaStore part empty.
                columnIndex = cursor.getColumnIndexOrThrow("_data");
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(columnIndex);
                    // Column 0 is _id, the first entry in the projection, and is the only
                    // MediaStore value kept besides the path.
                    int fileId = cursor.getInt(0);
                    File targetFile = new File(filePath);
                    FileInfoBean fileInfo = createFileInfoByFile(targetFile);
                    fileInfo.setId(fileId);
                    fileList.add(fileInfo);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ArrayList<FileInfoBean> qqFiles = listPdfFiles("/sdcard/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/");
        fileList.addAll(qqFiles);
        ArrayList<FileInfoBean> weChatFiles = listPdfFiles("/sdcard/Android/data/com.tencent.mm/MicroMsg/Download/");
        fileList.addAll(weChatFiles);
        // Sorts newest first: times are yyyy-MM-dd strings, so descending string order is
        // descending date order. Files from the same day fall back to descending name order, e.g.
        // b.pdf before a.pdf.
        Collections.sort(fileList, new Comparator<FileInfoBean>() {
            @Override
            public int compare(FileInfoBean t, FileInfoBean t2) {
                if (t.getTime().equals(t2.getTime())) {
                    return t2.getFileName().compareTo(t.getFileName());
                }
                return t2.getTime().compareTo(t.getTime());
            }
        });
        return fileList;
    }

    /**
     * 通过file创建filebean
     */
    public static FileInfoBean createFileInfoByFile(File tempFile) {
        FileInfoBean fileInfo = new FileInfoBean();
        fileInfo.setFileName(tempFile.getName());
        fileInfo.setFilePath(tempFile.getPath());
        String fileType = getFileType(tempFile.getName());
        // The size is formatted by AppUtils2.formatFileSize from File.length(), which is 0 for a
        // missing file.
        fileInfo.setFileSize(AppUtils2.formatFileSize(1, tempFile.length()));
        // 读取pdf页数，失败时记为-1
        if (fileType.equals("pdf")) {
            ParcelFileDescriptor fileDescriptor = null;
            PdfRenderer pdfRenderer = null;
            try {
                fileDescriptor = ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.parseMode("r"));
                pdfRenderer = new PdfRenderer(fileDescriptor);
                int pageCount = pdfRenderer.getPageCount();
                fileInfo.setPdfPage(pageCount);
            } catch (Exception e) {
                fileInfo.setPdfPage(-1);
            } finally {
                // PdfRenderer takes ownership of the descriptor and closes it in close(), so the
                // descriptor is closed directly only when the renderer was never created.
                if (pdfRenderer != null) {
                    pdfRenderer.close();
                } else if (fileDescriptor != null) {
                    try {
                        fileDescriptor.close();
                    } catch (IOException ignored) {
                    }
                }
            }

        } else {
            fileInfo.setPdfPage(-1);
        }
        // lastModified is formatted in the default time zone as yyyy-MM-dd; a missing file reports
        // 0, which gives the epoch day. fileType is empty for names that getFileType does not
        // recognise.
        Calendar calendar = Calendar.getInstance();
        long lastModifiedTime = tempFile.lastModified();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar.setTimeInMillis(lastModifiedTime);
        Date date = calendar.getTime();
        fileInfo.setTime(dateFormat.format(date));
        fileInfo.setType(fileType);

        return fileInfo;
    }

    /**
     * Passes through only the three known label keys and maps any other value, including null, to
     * null.
     */
    public static String validFolderLabel(String folderLabel) {
        if (folderLabel == null) {
            return null;
        }
        if ("label_folder_work".equals(folderLabel)
            || "label_folder_study".equals(folderLabel)
            || "label_folder_cards".equals(folderLabel)) {
            return folderLabel;
        }
        return null;
    }

    /**
     * Maps by case-sensitive suffix: a.docx gives word and a.xls gives excel, while A.PDF, a.txt,
     * or a null or empty name gives an empty string.
     */
    public static String getFileType(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        String fileType = "";
        if (fileName.endsWith(".pdf")) {
            fileType = "pdf";
        } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
            fileType = "word";
        } else if (fileName.endsWith(".xlsx") || fileName.endsWith(".xls")) {
            fileType = "excel";
        } else if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
            fileType = "ppt";
        }
        return fileType;
    }

    /**
     * 是否有扫描件类型和编辑后类型名称相同的文件夹
     *
     * @param editFolderName 编辑后文件夹名称
     * @param folderList     已有文件夹列表
     * @return 是否有相同的文件
     */
    public static boolean hasFolderNamed(String editFolderName, List<ScanFolderFile> folderList) {
        if (folderList == null || folderList.size() == 0) {
            return false;
        }
        // Only folders of the four scan types, with the type compared case-insensitively and a
        // non-empty name, are matched, and the name comparison is exact. editFolderName must be
        // non-null once such a folder is reached.
        for (ScanFolderFile folder : folderList) {
            if (("doc_scan".equalsIgnoreCase(folder.getType())
                    || "certificate".equalsIgnoreCase(folder.getType())
                    || "recognize".equalsIgnoreCase(folder.getType())
                    || "table".equalsIgnoreCase(folder.getType()))
                    && !TextUtils.isEmpty(folder.getName())) {
                if (editFolderName.equals(folder.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Exact-name match against folders of type normal only, with the type compared
     * case-insensitively. Null entries are skipped, and a null or empty name never matches.
     */
    public static boolean hasNormalFolderNamed(String editFolderName,
                                               List<ScanFolderFile> folderList) {
        if (folderList == null || folderList.size() == 0) {
            return false;
        }

        if (TextUtils.isEmpty(editFolderName)) {
            return false;
        }

        for (ScanFolderFile folder : folderList) {
            if (folder == null) {
                continue;
            }
            if ("normal".equalsIgnoreCase(folder.getType())) {
                if (editFolderName.equals(folder.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true if the name contains, anywhere, a newline, backslash, square bracket, angle
     * bracket, slash, double quote, asterisk, question mark or vertical bar, so a/b is rejected.
     * The pattern is recompiled on every call, and a null name throws.
     */
    public static boolean hasInvalidChars(String newName) {
        // 检查名称中是否含有换行或特殊字符
        Pattern pattern = Pattern.compile("[\n\\\\\\[\\]<>/\"*?<>|]");
        Matcher nameMatcher = pattern.matcher(newName);
        if (nameMatcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * 收集ScanFile
     */
    public static ArrayList<ScanFile> collectScanFiles(String folderId) {
        ArrayList<ScanFile> fileList = new ArrayList<>();
        Folder folder = BusinessFileManager.folderManager().queryFoldersById(folderId);
        if (folder == null || folder.getType() == null) {
            return fileList;
        }
        if (FileTypeChecks.isNormalType(folder.getType())) {
            List<Folder> subFolderList = BusinessFileManager.folderManager().queryFoldersByParentId(folder.getId());
            for (Folder subFolder : subFolderList) {
                fileList.addAll(collectScanFiles(subFolder.getId()));
            }
        } else if (FileTypeChecks.isScanType(folder.getType())) {
            fileList.addAll(BusinessFileManager.pictureManager().queryScanFileByParentId(folder.getId()));
        }
        return fileList;
    }
}
