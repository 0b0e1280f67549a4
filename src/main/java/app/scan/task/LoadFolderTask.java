/*
 * Fills folder entries with their scan files and posts the outcome to the presenter's main
 * handler. Child files are looked up by parent id, grouped through ScanFileList and reduced to the
 * first file of each group. With more than one folder, each folder gets its own list and
 * NotifyFoldersTask shows the folders. With one folder or none, the ids are split into a recognize
 * list and an other list, each result is sorted, and ResultShowTask receives both lists with the
 * folders.
 */
package app.scan.task;

import android.text.TextUtils;

import app.scan.file.business.ScanFileUtils;
import file.selection.ScanFileList;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * 加载文件夹列表
 */
class LoadFolderTask implements Runnable {
    private final List folders;
    private final TaskPresenter presenter;

    LoadFolderTask(TaskPresenter presenter, final List folders) {
        this.presenter = presenter;
        this.folders = folders;
    }

    public void run() {
        // A null list posts nothing, so the view is not notified.
        if (null == folders) {
            return;
        }
        if (folders.size() > 1) {
            for (int i = 0; i < folders.size(); i++) {
                ScanFolderFile file = (ScanFolderFile) folders.get(i);
                List<String> listRecognise = new ArrayList<>();
                List<String> listOther = new ArrayList<>();
                // A folder typed recognize or table is queried as recognize. Any other type is
                // queried as other unless it is word, excel, ppt or pdf in any letter case, which
                // adds no id at all. A null or empty type counts as other.
                if ("recognize".equals(file.getType()) || "table".equals(file.getType())) {
                    listRecognise.add(file.getId());
                } else {
                    String format = file.getType();
                    boolean isProcessable = !TextUtils.isEmpty(format) && (StringsKt.equals("word", format, true) || StringsKt.equals("excel", format, true) ||
                            StringsKt.equals("ppt", format, true) || StringsKt.equals("pdf", format, true));
                    if (!isProcessable) {
                        listOther.add(file.getId());
                    }
                }

                // Each list holds at most this folder's own id, so temp is just its child files,
                // whichever list the id landed in.
                List temp = ScanFileUtils.getScanFileDao().queryScanFileByParentIds(listRecognise);
                temp.addAll(ScanFileUtils.getScanFileDao().queryScanFileByParentIds(listOther));

                ScanFileList fileList = ScanFileList.create(new ArrayList<>(temp));
                // A null ScanFileList leaves the folder with an empty list rather than null.
                file.setScanFileList(null != fileList ? fileList.getFirstFiles() : new ArrayList<>());
            }
            presenter.mainHandler.post(new NotifyFoldersTask(presenter, folders));
        } else {

            List<String> listRecognise = new ArrayList<>();
            List<String> listOther = new ArrayList<>();
            for (int i = 0; i < folders.size(); i++) {
                ScanFolderFile file = (ScanFolderFile) folders.get(i);
                if ("recognize".equals(file.getType()) || "table".equals(file.getType())) {
                    listRecognise.add(file.getId());
                } else {
                    String format = file.getType();
                    boolean isProcessable = !TextUtils.isEmpty(format) && (StringsKt.equals("word", format, true) || StringsKt.equals("excel", format, true) ||
                            StringsKt.equals("ppt", format, true) || StringsKt.equals("pdf", format, true));
                    if (!isProcessable) {
                        listOther.add(file.getId());
                    }
                }
            }
            List listRecognise1 = ScanFileUtils.getScanFileDao().queryScanFileByParentIds(listRecognise);
            List listOther1 = ScanFileUtils.getScanFileDao().queryScanFileByParentIds(listOther);

            ScanFileList fileList = ScanFileList.create(new ArrayList<>(listRecognise1));
            ArrayList list1 = null != fileList ? fileList.getFirstFiles() : new ArrayList<>();
            // The two lists are sorted with different comparators, both built from the presenter.
            Collections.sort(list1, new ScanFileSeqComparator2(presenter));

            ScanFileList fileList2 = ScanFileList.create(new ArrayList<>(listOther1));
            ArrayList list2 = null != fileList2 ? fileList2.getFirstFiles() : new ArrayList<>();
            Collections.sort(list2, new SeqComparator(presenter));

            presenter.mainHandler.post(new ResultShowTask(presenter, list1, list2, folders));
        }
    }
}
