/*
 * Sorts FileInfoBean items by getTime in descending order, because second is compared to first;
 * times 5 and 9 put 9 first.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;

import java.util.Comparator;

public final class FileTimeDescComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        FileInfoBean first = (FileInfoBean) o;
        FileInfoBean second = (FileInfoBean) o1;
        int compareTo = second.getTime().compareTo(first.getTime());
        return compareTo;
    }
}
