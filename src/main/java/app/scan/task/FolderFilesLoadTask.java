/*
 * Loads scan files for the given folders from the scan file DAO and posts the result to the
 * presenter's main handler. With more than one folder, each folder is queried on its own, gets the
 * first files of a ScanFileList built from its result, and then NotifyResultsRunnable is posted
 * once. With one folder or none, ids are pooled into a recognize/table group and an other group.
 * Each group is queried, reduced to first files and sorted, and both lists go to
 * SortedFilesDisplayTask. A null list posts nothing.
 */
package app.scan.task;

import android.text.TextUtils;

import app.scan.file.business.ScanFileUtils;
import file.selection.ScanFileList;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.text.StringsKt;

// 文件夹文件加载任务
public final class FolderFilesLoadTask implements Runnable {
    public final OfficeFilePresenter presenter;
    public final List folderFiles;

    public FolderFilesLoadTask(OfficeFilePresenter presenter, List folderFiles) {
        this.presenter = presenter;
        this.folderFiles = folderFiles;
    }

    @Override
    public final void run() {
        OfficeFilePresenter presenter = this.presenter;
        List folderFiles = this.folderFiles;

        if (folderFiles != null) {
            int size = folderFiles.size();
            ArrayList<String> recogIds;
            ArrayList<String> docIds;
            // Only a size above 1 takes the per-folder path; a size of 0 or 1 takes the pooled
            // path, so an empty list still queries with two empty id lists and posts
            // SortedFilesDisplayTask.
            if (size > 1) {
                for (Object value : folderFiles) {
                    ScanFolderFile folder = (ScanFolderFile) value;
                    // Fresh id lists for each folder keep each query limited to that folder's own
                    // id, so one folder's files are never attached to another.
                    recogIds = new ArrayList<String>();
                    docIds = new ArrayList<>();
                    String folderType = folder.getType();
                    if ("recognize".equals(folderType) || "table".equals(folderType)) {
                        recogIds.add(folder.getId());
                    } else {
                        String type = folder.getType();
                        boolean isDocument = false;
                        // isDocument is true only when the type is non-empty and matches word,
                        // excel, ppt or pdf ignoring case; for example "PDF" sets it, while null,
                        // "" or "normal" leave it false.
                        if (!(TextUtils.isEmpty(type) || !StringsKt.equals("word", type, true)
                                && !StringsKt.equals("excel", type, true)
                                && !StringsKt.equals("ppt", type, true)
                                && !StringsKt.equals("pdf", type, true))) {
                            isDocument = true;
                        }

                        // 非 word/excel/ppt/pdf 类型才加入
                        if (!isDocument) {
                            docIds.add(folder.getId());
                        }
                    }

                    // Each folder lands in exactly one of the two lists, so one of these queries
                    // runs with an empty id list, and its result is appended in place to the
                    // recognize result list.
                    List<ScanFile> recogFiles = ScanFileUtils.getScanFileDao().queryScanFileByParentIds(recogIds);
                    recogFiles.addAll(ScanFileUtils.getScanFileDao().queryScanFileByParentIds(docIds));
                    ScanFileList fileList = ScanFileList.create(new ArrayList<>(recogFiles));
                    // A null ScanFileList falls back to an empty list, so on this path each folder
                    // ends with a non-null scan file list.
                    folder.setScanFileList(fileList != null ? fileList.getFirstFiles() : new ArrayList<>());
                }

                // The whole folder list, now carrying its scan file lists, goes to the main
                // handler in a single post after the loop.
                presenter.mainHandler.post(new NotifyResultsRunnable(presenter, folderFiles));
            } else {
                // Pooled path: ids from all folders share one pair of lists, so a single query per
                // group covers every folder.
                recogIds = new ArrayList<>();
                docIds = new ArrayList<>();

                for (Object value : folderFiles) {
                    ScanFolderFile folder = (ScanFolderFile) value;
                    String folderType = folder.getType();
                    if ("recognize".equals(folderType) || "table".equals(folderType)) {
                        recogIds.add(folder.getId());
                    } else {
                        String type = folder.getType();
                        boolean isDocument = false;
                        if (!(TextUtils.isEmpty(type) || !StringsKt.equals("word", type, true)
                                && !StringsKt.equals("excel", type, true)
                                && !StringsKt.equals("ppt", type, true)
                                && !StringsKt.equals("pdf", type, true))) {
                            isDocument = true;
                        }

                        // 非 word/excel/ppt/pdf 类型才加入
                        if (!isDocument) {
                            docIds.add(folder.getId());
                        }
                    }
                }

                List<ScanFile> recogFiles = ScanFileUtils.getScanFileDao().queryScanFileByParentIds(recogIds);
                List<ScanFile> docFiles = ScanFileUtils.getScanFileDao().queryScanFileByParentIds(docIds);
                // The query results are copied into a new ArrayList before create, and a null
                // return becomes an empty list so the sort and the view always receive a list.
                ScanFileList recogList = ScanFileList.create(new ArrayList(recogFiles));
                ArrayList<ScanFile> sortedRecog;
                if (recogList != null) {
                    sortedRecog = recogList.getFirstFiles();
                } else {
                    sortedRecog = new ArrayList<>();
                }

                // Recognize/table files are ordered by ScanFileSeqComparator and the other files
                // by ScanFileSeqOrderComparator; both sorts finish before the post.
                Collections.sort(sortedRecog, new ScanFileSeqComparator(presenter));
                ScanFileList docList = ScanFileList.create(new ArrayList(docFiles));
                ArrayList<ScanFile> sortedDoc;
                if (docList != null) {
                    sortedDoc = docList.getFirstFiles();
                } else {
                    sortedDoc = new ArrayList<>();
                }

                Collections.sort(sortedDoc, new ScanFileSeqOrderComparator(presenter));
                presenter.mainHandler.post(new SortedFilesDisplayTask(presenter, sortedRecog, sortedDoc, folderFiles));
            }
        }
    }
}
