/*
 * Orders ScanFiles by ascending seq, with null entries placed first. For example, seq 3 against
 * seq 5 returns -2, while two nulls compare equal.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.Comparator;

public class SeqComparator implements Comparator {
    public SeqComparator(TaskPresenter taskPresenter) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        ScanFile st1 = (ScanFile) o1;
        ScanFile st2 = (ScanFile) o2;
        if (st1 != null && st2 != null) {
            return st1.getSeq() - st2.getSeq();
        }
        return st1 == st2 ? 0 : (st1 == null ? -1 : 1);
    }
}
