/*
 * Static helpers for the folder list, which fall into four groups. The first group is export
 * directory paths and media-scan broadcasts. The second covers naming: suffixes, unique names,
 * illegal characters and duplicate-name checks. The third converts between ScanFolderFile and
 * Folder. The fourth lists PDF and office files as FileInfoBean. The database-backed helpers go
 * through the DAOs from ScanFileUtils, and each locates a folder's pictures on disk under the root
 * directory from AppUtils.fileContentsManager() plus the folder's createTime. collectScanFiles
 * walks the folder tree and feeds hasFileConflict, and deleteFolders walks the same tree to remove
 * rows and directories.
 */
package app.file.share.task;

import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import app.common.FileUtils;
import com.blankj.utilcode.util.ConvertUtils;
import app.file.api.FilePaths;
import app.file.api.FileTypeChecks;
import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

/**
 * 文件夹列表相关的一些基础工具方法
 */
public class FolderListUtils {
    /**
     * These are computed once, when the class loads, from the external storage root. The trailing
     * slash lets a file name be appended directly.
     */
    public static final String PDF_DIR = Environment.getExternalStorageDirectory().toString()
            + "/ScanOfficer/pdf/";
    public static final String WORD_DIR = Environment.getExternalStorageDirectory().toString()
            + "/ScanOfficer/word/";
    public static final String EXCEL_DIR = Environment.getExternalStorageDirectory().toString()
            + "/ScanOfficer/excel/";

    /**
     * 通知媒体扫描文件
     */
    public static void notifyMediaScan(String path) {
        ModuleApplication.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + path)));
    }

    /**
     * 给文件名添加后缀
     *
     * @param fileName 文件名
     * @param counter  后缀
     */
    public static String withSuffixIndex(String fileName, int counter) {
        // Counter 0 returns the bare name, so uniqueName tries the name without a suffix first.
        // Because the left operand is a String, the escaped characters are appended as characters
        // and not added as numbers. For example, ("Doc", 2) gives "Doc" followed by the first
        // escaped character, then "2", then the second escaped character.
        if (counter == 0) return fileName;
        return fileName + '\uff08' + counter + '\uff09';
    }

    /**
     * 判断文件夹下是否有扫描图片文件缺失
     */
    public static boolean hasFileConflict(String itemId, int importType) {
        // A null or empty id means there is nothing to check, so it is reported as no conflict.
        if (itemId == null || itemId.isEmpty()) { return false; }
        boolean confItemExist = false;
        // This gathers the pages of the folder and, for a normal folder, of all its descendants. A
        // folder with no pages cannot have missing images.
        List<ScanFile> scanFileList = collectScanFiles(itemId);
        if (scanFileList.isEmpty()) { return false; }
        for (ScanFile scanFile : scanFileList) {
            // Any non-zero importType also requires the original photo under
            // rootDir/createTime/photo/.
            if (importType != 0) {
                String tempPhoto = AppUtils.fileContentsManager().getRootDir()
                        + '/' + scanFile.getCreateTime() + "/photo/"
                        + scanFile.getFileName();
                // The first missing file sets the flag and leaves the loop. The result is true as
                // soon as any single required image is absent.
                if (!FileUtils.fileExists(tempPhoto)) { confItemExist = true; break; }
            }
            // Only certificate pages whose card type is not 20 and that have an A4 image need two
            // files, the A4 image and the temp photo. Every other page needs only its copy in
            // tempPhoto/.
            if ("certificate".equals(scanFile.getType()) && scanFile.getCardType() != 20
                    && scanFile.isHaveA4Image()) {
                String A4Photo = FilePaths.resolveA4Path(scanFile);
                if (!FileUtils.fileExists(A4Photo)) { confItemExist = true; break; }
                String favourPhoto = FilePaths.tempPhotoPath(scanFile);
                if (!FileUtils.fileExists(favourPhoto)) { confItemExist = true; break; }
            } else {
                String A4Photo = AppUtils.fileContentsManager().getRootDir()
                        + '/' + scanFile.getCreateTime() + "/tempPhoto/"
                        + scanFile.getFileName();
                if (!FileUtils.fileExists(A4Photo)) { confItemExist = true; break; }
            }
        }
        return confItemExist;
    }

    /**
     * Builds an in-memory placeholder folder for the office-transform entry. It has an empty id
     * and parent, zero timestamps and a localized name, and it is not written to the database
     * here.
     */
    public static ScanFolderFile createTransformFolder() {
        ScanFolderFile scanFolderFile = new ScanFolderFile();
        scanFolderFile.setId("");
        scanFolderFile.setType("type_transform_office");
        scanFolderFile.setCreateTime(0L);
        scanFolderFile.setUpdateTime(0L);
        scanFolderFile.setCoverURL("");
        scanFolderFile.setName(ModuleApplication.getApplication()
                .getString(R.string.all_office_transform_documents));
        scanFolderFile.setParentFileId("");
        scanFolderFile.setTabType(1);
        scanFolderFile.setCoverPath("");
        scanFolderFile.setVersion(1);
        scanFolderFile.setOperatingType(0);
        scanFolderFile.setLocalStatus(0);
        return scanFolderFile;
    }

    /**
     * Deletes database rows and disk directories for each folder. Normal folders are skipped, and
     * types that are neither scan nor office are left untouched. A null or empty list does
     * nothing.
     */
    public static void deleteFolders(List<ScanFolderFile> folders) {
        if (folders == null || folders.isEmpty()) { return; }
        LogUtils.a(true, "FolderListUtils", "<deleteFolders>  size = " + folders.size());
        for (ScanFolderFile folder : folders) {
            if (FileTypeChecks.isNormalType(folder.getType())) { continue; }
            if (FileTypeChecks.isScanType(folder.getType())) {
                // Scan folders lose their pictures first, then their directory, then their own
                // row.
                ScanFileUtils.getScanFileDao().deletePictureByPid(folder.getId());
                long createTime = folder.getCreateTime();
                String rootDir = AppUtils.fileContentsManager().getRootDir();
                // Each folder's files live under rootDir/createTime/, so two folders with the same
                // createTime would share one directory.
                FileUtils.deleteDirectory(rootDir + "/" + createTime + "/");
                ScanFileUtils.getFolderDao().deleteFolder(folder.getId());
                continue;
            }
            if (FileTypeChecks.isOfficeType(folder.getType())) {
                // Office folders delete their children recursively before the parent's rows go,
                // while the child rows can still be queried. Children with operatingType 3 are
                // dropped by toFolderFiles, so their subfolders and directories are not visited by
                // the recursion.
                List<Folder> child = ScanFileUtils.getFolderDao().queryChildFolders(folder.getId());
                if (child != null && child.size() > 0) {
                    deleteFolders(toFolderFiles(child));
                }
                ScanFileUtils.getFolderDao().deleteFolderByPid(folder.getId());
                long createTime = folder.getCreateTime();
                String rootDir = AppUtils.fileContentsManager().getRootDir();
                FileUtils.deleteDirectory(rootDir + "/" + createTime + "/");
                ScanFileUtils.getFolderDao().deleteFolder(folder.getId());
            }
        }
    }

    /**
     * Keeps every item whose file path contains any of the three keywords, in the original order.
     * A null or empty input gives a new empty list.
     */
    public static List<FileInfoBean> filterByPathKeywords(List<FileInfoBean> originList,
                                                          String kw1, String kw2, String kw3) {
        List<FileInfoBean> latestList = new ArrayList<>();
        if (originList == null || originList.size() == 0) { return latestList; }
        for (FileInfoBean item : originList) { // 遍历列表 筛选出符合条件的项
            if (item.getFilePath().contains(kw1) || item.getFilePath().contains(kw2)
                    || item.getFilePath().contains(kw3)) { latestList.add(item); }
        }
        return latestList;
    }

    /**
     * Returns null for null input. Otherwise it copies the folder and keeps its own name.
     */
    public static Folder toFolder(ScanFolderFile src) {
        if (src == null) { return null; }
        return toFolderNamed(src, src.getName());
    }

    /**
     * Copies the folder field by field and puts the given name in place of the source's name.
     * folderPriority maps to priority, and syncStatus is read straight from the public field.
     */
    public static Folder toFolderNamed(ScanFolderFile f, String name) {
        Folder folder = new Folder();
        folder.setId(f.getId());
        folder.setType(f.getType());
        folder.setCardType(f.getCardType());
        folder.setCreateTime(f.getCreateTime());
        folder.setUpdateTime(f.getUpdateTime());
        folder.setSyncStatus(f.syncStatus);
        folder.setCoverURL(f.getCoverURL());
        folder.setName(name);
        folder.setParentFileId(f.getParentFileId());
        folder.setTabType(f.getTabType());
        folder.setLabel(f.getLabel());
        folder.setVersion(f.getVersion());
        folder.setOperatingType(f.getOperatingType());
        folder.setPriority(f.getFolderPriority());
        folder.setCount(f.getCount());
        folder.setLocalStatus(f.getLocalStatus());
        return folder;
    }

    /**
     * Unlike toFolderFiles, this returns null and not an empty list when the input is null or
     * empty, so callers must check for null.
     */
    public static List<Folder> toFolders(List<ScanFolderFile> src) {
        if (src == null || src.size() == 0) { return null; }
        List<Folder> result = new ArrayList<>();
        for (ScanFolderFile f : src) { result.add(toFolder(f)); }
        return result;
    }

    /**
     * Does the reverse of toFolderNamed: priority maps back to folderPriority, and syncStatus is
     * written to the public field.
     */
    public static ScanFolderFile toFolderFile(Folder src) {
        ScanFolderFile scanFolderFile = new ScanFolderFile();
        scanFolderFile.setId(src.getId());
        scanFolderFile.setType(src.getType());
        scanFolderFile.setCardType(src.getCardType());
        scanFolderFile.setCreateTime(src.getCreateTime());
        scanFolderFile.setUpdateTime(src.getUpdateTime());
        scanFolderFile.setCoverURL(src.getCoverURL());
        scanFolderFile.setName(src.getName());
        scanFolderFile.setParentFileId(src.getParentFileId());
        scanFolderFile.setTabType(src.getTabType());
        scanFolderFile.setLabel(src.getLabel());
        scanFolderFile.setVersion(src.getVersion());
        scanFolderFile.setOperatingType(src.getOperatingType());
        scanFolderFile.setFolderPriority(src.getPriority());
        scanFolderFile.setCount(src.getCount());
        scanFolderFile.setLocalStatus(src.getLocalStatus());
        scanFolderFile.syncStatus = src.getSyncStatus();
        return scanFolderFile;
    }

    /**
     * Entries with operatingType 3 are left out, so the result can be shorter than the input. Null
     * or empty input gives an empty list.
     */
    public static List<ScanFolderFile> toFolderFiles(List<Folder> src) {
        List<ScanFolderFile> result = new ArrayList<>();
        if (src == null || src.size() == 0) { return result; }
        for (Folder f : src) {
            if (3 == f.getOperatingType()) { continue; }
            result.add(toFolderFile(f));
        }
        return result;
    }

    /**
     * 将文件夹下的文档文件转换为文件信息列表
     * @param rootDir 文件夹路径
     * @return 文件信息列表
     */
    public static List<FileInfoBean> listOfficeFiles(String rootDir) {
        // A missing folder, or a listFiles() result of null, gives an empty list. Subdirectories
        // are ignored, and the extension match is case-sensitive, so "A.PDF" is skipped. Entries
        // keep the order listFiles() returns, and each one is opened by fileToBean to count its
        // PDF pages.
        List<FileInfoBean> fileInfoList = new ArrayList<>();
        File folder = new File(rootDir);
        if (!folder.exists()) { return fileInfoList; }
        File[] files = folder.listFiles();
        if (files == null) { return fileInfoList; }
        List<File> fileList = new ArrayList<>();
        for (File file : files) { // 将需要的文件添加到列表
            if (file.isFile()) {
                String name = file.getName();
                if (name.endsWith(".pdf") || name.endsWith(".doc") || name.endsWith(".docx") ||
                        name.endsWith(".xls") || name.endsWith(".xlsx") || name.endsWith(".ppt") ||
                        name.endsWith(".pptx")) {
                    fileList.add(file);
                }
            }
        }
        for (File tmp : fileList) { fileInfoList.add(fileToBean(tmp)); }
        return fileInfoList;
    }

    /**
     * 将文件夹的所有PDF文件转换为文件信息列表
     * @param rootDir 文件夹路径
     * @return 文件信息列表
     */
    public static List<FileInfoBean> listPdfFiles(String rootDir) {
        // Works the same way as listOfficeFiles but keeps only regular files ending in ".pdf",
        // case-sensitively.
        List<FileInfoBean> fileInfoList = new ArrayList<>();
        File folder = new File(rootDir);
        if (!folder.exists()) { return fileInfoList; }
        File[] files = folder.listFiles();
        if (files == null) { return fileInfoList; }
        List<File> fileList = new ArrayList<>();
        for (File file : files) { // 将所需的文件添加到列表
            if (file.isFile() && file.getName().endsWith(".pdf")) {
                fileList.add(file);
            }
        }
        for (File tmp : fileList) { fileInfoList.add(fileToBean(tmp)); }
        return fileInfoList;
    }

    /**
     * 获取不重复的文件夹名称
     *
     * @param existingInParent 已经存在的文件夹名称列表
     * @param fileName 原始文件夹名称
     */
    public static String uniqueName(List<String> existingInParent, String fileName) {
        // Returns the input unchanged when there are no names to clash with or the name is null or
        // empty.
        if (existingInParent == null || existingInParent.isEmpty()
                || fileName == null || fileName.isEmpty()) {
            return fileName;
        }
        int counter = 0;
        // Tries counter 0, 1, 2 and so on until a candidate is free. For example, if "A" and "A"
        // with suffix 1 both exist, the loop stops at 2 and returns "A" with suffix 2. The list is
        // finite, so the loop always ends.
        while (existingInParent.contains(withSuffixIndex(fileName, counter))) { counter++; }
        return withSuffixIndex(fileName, counter);
    }

    /**
     * 将File类型的文件转换成FileInfoBean类型的文件
     */
    public static FileInfoBean fileToBean(File file) {
        FileInfoBean fileInfoBean = new FileInfoBean();
        fileInfoBean.setFileName(file.getName());
        fileInfoBean.setFilePath(file.getPath());
        // The size is stored as a display string, rounded to one decimal place by
        // byte2FitMemorySize.
        fileInfoBean.setFileSize(ConvertUtils.byte2FitMemorySize(file.length(), 1));
        ParcelFileDescriptor pfd = null;
        PdfRenderer renderer = null;
        try {
            // Every file is opened as a PDF. Word, Excel, PPT or unreadable files throw, and their
            // page count is set to -1.
            pfd = ParcelFileDescriptor.open(file,
                    ParcelFileDescriptor.parseMode("r"));
            renderer = new PdfRenderer(pfd);
            int pageNum = renderer.getPageCount();
            fileInfoBean.setPdfPage(pageNum);
        } catch (Exception e) {
            fileInfoBean.setPdfPage(-1);
        } finally {
            // Closing the PdfRenderer also closes its descriptor. The descriptor is closed on its
            // own only when the renderer was never created.
            if (renderer != null) {
                renderer.close();
            } else if (pfd != null) {
                try {
                    pfd.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The date uses the default time zone and day precision. It is the string that
        // FileTimeComparator sorts on.
        Calendar cal = Calendar.getInstance();
        long time = file.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        cal.setTimeInMillis(time);
        fileInfoBean.setTime(formatter.format(cal.getTime()));
        String name = file.getName();
        // The type comes from a case-sensitive extension match. Any other extension leaves the
        // type as an empty string.
        String type = "";
        if (!TextUtils.isEmpty(name)) {
            if (name.endsWith(".pdf")) {
                type = "pdf";
            } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
                type = "word";
            } else if (name.endsWith(".xlsx") || name.endsWith(".xls")) {
                type = "excel";
            } else if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
                type = "ppt";
            }
        }
        fileInfoBean.setType(type);
        return fileInfoBean;
    }

    /**
     * 判断是否是有效的类型
     * @param label 标签
     * @return 合法返回原 否则返回null
     */
    public static String validFolderLabel(String label) {
        // Only the three known folder labels pass through. Null and any other value give null.
        if (label == null) { return null; }
        if ("label_folder_work".equals(label)
                || "label_folder_study".equals(label)
                || "label_folder_cards".equals(label)) {
            return label;
        }
        return null;
    }

    /**
     * 判定是否已有同名的文档类型文件夹
     *
     * @param name 文件名
     * @return true or false
     */
    public static boolean hasDocumentNamed(String name, List<ScanFolderFile> folders) {
        if (folders == null || folders.size() == 0) { return false; }
        for (ScanFolderFile folder : folders) {
            // Only doc_scan, certificate, recognize and table folders count. The type match
            // ignores case, but the name must match exactly, including case.
            if ("doc_scan".equalsIgnoreCase(folder.getType())
                    || "certificate".equalsIgnoreCase(folder.getType())
                    || "recognize".equalsIgnoreCase(folder.getType())
                    || "table".equalsIgnoreCase(folder.getType())) {
                if (!TextUtils.isEmpty(folder.getName()) && name.equals(folder.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判定该文件名是否与已有的Normal类型文件名字相同
     *
     * @param name    待判定的文件夹名字
     * @param folders 已有的文件集合
     * @return 返回true 说明该文件夹已存在 不能新建
     */
    public static boolean hasNormalFolderNamed(String name, List<ScanFolderFile> folders) {
        // Null folders in the list are skipped. An empty name never counts as taken.
        if (folders == null || folders.size() == 0 || TextUtils.isEmpty(name)) {
            return false;
        }
        for (ScanFolderFile folder : folders) {
            if (folder != null && "normal".equalsIgnoreCase(folder.getType())) {
                if (name.equals(folder.getName())) { return true; }
            }
        }
        return false;
    }

    /**
     * 检测名称是否有非法字符
     *
     * @param name 字符串
     * @return 包含非法字符会返回true
     */
    public static boolean hasIllegalChars(String name) {
        // The character class matches a newline, a backslash, square brackets, < and >, a slash, a
        // double quote, * , ? and |. The pattern is compiled again on every call, and find()
        // returns true at the first match anywhere in the name.
        String regEx = "[\n\\\\\\[\\]<>/\"*?<>|]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(name);
        return m.find();
    }

    /**
     * 递归获取文件夹下的所有扫描文件
     *
     * @param folderId 文件夹ID
     */
    public static List<ScanFile> collectScanFiles(String folderId) {
        List<ScanFile> result = new ArrayList<>();
        // An unknown id, or a folder with no type, gives an empty list.
        Folder currentFolder = ScanFileUtils.getFolderDao().queryFoldersById(folderId);
        if (currentFolder == null || currentFolder.getType() == null) { return result; }
        String folderType = currentFolder.getType();
        if (!TextUtils.isEmpty(folderType)
                && (StringsKt.equals("normal", folderType, true))) {
            List<Folder> childFolderList = ScanFileUtils.getFolderDao()
                    .queryChildFolders(currentFolder.getId());
            for (Folder childFolder : childFolderList) {
                List<ScanFile> pages = collectScanFiles(childFolder.getId());
                result.addAll(pages);
            }
        } else {
            String scanType = currentFolder.getType();
            // Only these scan types have pages, matched ignoring case, and they are fetched by
            // parent id. A folder of any other type adds nothing.
            if (!TextUtils.isEmpty(scanType)
                    && (StringsKt.equals("doc_scan", scanType, true)
                    || StringsKt.equals("table", scanType, true)
                    || StringsKt.equals("recognize", scanType, true)
                    || StringsKt.equals("certificate", scanType, true)
                    || StringsKt.equals("photo_repair_scan", scanType, true)
                    || StringsKt.equals("photo_translate", scanType, true)
                    || StringsKt.equals("photo_oral_correction", scanType, true)
                    || StringsKt.equals("paper_erasure", scanType, true))) {
                result.addAll(ScanFileUtils.getScanFileDao().queryScanFileByParentId(currentFolder.getId()));
            }
        }
        return result;
    }
}
