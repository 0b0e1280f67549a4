/*
 * Sorts FileInfoBean items newest first by comparing their time strings as text. INSTANCE can be
 * shared because the comparator keeps no state.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;

import java.util.Comparator;

/**
 * 文件修改时间比较器 (降序比较)
 */
public final class FileTimeComparator implements Comparator<FileInfoBean> {
    public static final FileTimeComparator INSTANCE = new FileTimeComparator();
    @Override
    public final int compare(FileInfoBean file1, FileInfoBean file2) {
        String pdfDir = FolderListUtils.PDF_DIR;
        String fileTime1 = file1.getTime();
        String fileTime2 = file2.getTime();
        // The arguments are swapped to give descending order. With the "yyyy-MM-dd" strings from
        // fileToBean, "2024-05-02" sorts before "2024-05-01", and two files from the same day
        // compare as equal.
        return fileTime2.compareTo(fileTime1);
    }
}
