/*
 * Replaces its token with the timestamp, formatted by a per-thread formatter, and rejects a bad
 * pattern at construction.
 */
package app.log.format;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DatePatternSegment extends Segment {
    public final DateFormatThreadLocal formatterHolder;

    public final String pattern;

    /**
     * 构造时先格式化一次当前时间,用来校验日期格式
     */
    public DatePatternSegment(String token, String pattern) {
        super(token);
        this.formatterHolder = new DateFormatThreadLocal(this);
        // This must come before the get below, because initialValue reads the pattern. Otherwise
        // construction fails with a wrapped error.
        this.pattern = pattern;
        try {
            ((SimpleDateFormat) this.formatterHolder.get()).format(new Date());
        } catch (Exception e) {
            throw new IllegalArgumentException(new StringBuilder().append("Bad date pattern: ").append(pattern).toString(), e);
        }
    }

    @Override
    public final String format2(long timesta, String context, String tokenp) {
        // Uses the default time zone; for example, pattern HH:mm at 14:05 local time yields 14:05.
        String formatted = ((SimpleDateFormat) formatterHolder.get()).format(new Date(timesta));
        return context.replace(token, formatted);   //将占位符替换为格式化后的时间
    }
}
