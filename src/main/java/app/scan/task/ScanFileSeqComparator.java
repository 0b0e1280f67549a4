package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.Comparator;

/**
 * Orders ScanFiles by ascending seq; nulls sort before all others. Presenter is unused.
 */
public class ScanFileSeqComparator implements Comparator {

    public ScanFileSeqComparator(OfficeFilePresenter presenter) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        ScanFile n1 = (ScanFile)o1;
        ScanFile n2 = (ScanFile)o2;
        return null != n1 && null != n2 ? n1.getSeq() - n2.getSeq() : (n1 == n2 ? 0 : (n1 == null ? -1 : 1));
    }
}
