/*
 * Orders scan files by ascending seq, placing null before non-null and treating two nulls as
 * equal.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.Comparator;

// 按序号比较扫描文件
public class ScanFileSeqComparator2 implements Comparator {
    public ScanFileSeqComparator2(TaskPresenter presenter) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        ScanFile file1 = (ScanFile) o1;
        ScanFile file2 = (ScanFile) o2;
        // For seq 3 and 5 the result is 3 - 5 = -2, so the first file sorts earlier.
        return file1 != null && file2 != null ? file1.getSeq() - file2.getSeq() : (file1 == file2 ? 0 : (file1 == null ? -1 : 1));
    }

}
