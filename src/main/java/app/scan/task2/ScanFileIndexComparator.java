/*
 * Comparator that orders scan files by their index field; the presenter passed to the constructor
 * is not kept.
 */
package app.scan.task2;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.Comparator;

public class ScanFileIndexComparator implements Comparator {
    public ScanFileIndexComparator(ScannerPresenter presenter) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        ScanFile scanFile1 = (ScanFile) o1;
        ScanFile scanFile2 = (ScanFile) o2;
        // Sorts ascending by index. Nulls sort before all non-null entries.
        if (scanFile1 != null && scanFile2 != null) {
            // Example: indexes 3 and 7 give -4, so the file with index 3 sorts first.
            return scanFile1.getIndex() - scanFile2.getIndex();
        } else {
            return scanFile1 == scanFile2 ? 0 : (scanFile1 == null ? -1 : 1);
        }
    }
}
