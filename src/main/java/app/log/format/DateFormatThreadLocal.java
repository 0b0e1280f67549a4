/*
 * Gives each thread its own SimpleDateFormat, built from the owner's pattern with the US locale,
 * because SimpleDateFormat is not thread-safe.
 */
package app.log.format;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 该内部类应该是通过 pattern 转化我们传入的参数,这里应该是时间,所以进行时间转化
 */
public final class DateFormatThreadLocal extends ThreadLocal {
    public final DatePatternSegment owner;

    public DateFormatThreadLocal(DatePatternSegment datePatternSegment) {
        this.owner = datePatternSegment;
    }

    @Override
    public final Object initialValue() {
        // Reads owner.pattern on each thread's first get, so the pattern must already be assigned.
        return new SimpleDateFormat(this.owner.pattern, Locale.US);
    }
}
