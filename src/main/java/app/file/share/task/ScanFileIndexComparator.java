/*
 * Stateless shared comparator that sorts ScanFile objects by ascending index, e.g. indices 7, 2, 5
 * sort to 2, 5, 7.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.Comparator;

public final class ScanFileIndexComparator implements Comparator {
    public static final ScanFileIndexComparator INSTANCE = new ScanFileIndexComparator();


    @Override
    public final int compare(Object obj, Object obj2) {
        // Orders by ascending index; equal indices compare as 0.
        return ((ScanFile) obj).getIndex() < ((ScanFile) obj2).getIndex() ? -1
                : (((ScanFile) obj).getIndex() > ((ScanFile) obj2).getIndex() ? 1 : 0);
    }
}
