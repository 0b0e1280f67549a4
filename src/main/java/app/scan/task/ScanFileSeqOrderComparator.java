package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.Comparator;

/**
 * Orders ScanFiles by ascending seq; returns -1 if either is null. Presenter is unused.
 */
public class ScanFileSeqOrderComparator implements Comparator {

    public ScanFileSeqOrderComparator(OfficeFilePresenter presenter) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        ScanFile n1 = (ScanFile)o1;
        ScanFile n2 = (ScanFile)o2;
        return null != n1 && null != n2 ? n1.getSeq() - n2.getSeq() : -1;
    }
}
