/*
 * Starts from the text {m} and lets each segment, in list order, rewrite it, so later segments see
 * earlier replacements.
 */
package app.log.format;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 当一般传递的格式化字符表达式时,通过该formatter转化内容
 */
public final class LogFormatter implements Formatter {

    /**
     * {} 以内的所有
     */
    public static final Pattern placeholderPattern = Pattern.compile("\\{([^{}]*)\\}");

    /**
     * Must be set before format runs, because iterating a null list throws.
     */
    public ArrayList segments;  //该数组持有的元素为Segment的集合

    @Override
    public final String format(long l, String st) {
        String mess = "{m}";
        for (Segment segment : (ArrayList<Segment>) segments) {
            mess = segment.format2(l, mess, st);
        }
        return mess;
    }
}
