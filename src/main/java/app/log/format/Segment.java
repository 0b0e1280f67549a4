package app.log.format;

/**
 * 对外设计的格式字段
 * 该类应该起到一个抓取 pattern 中表达式,转化为自己期望的log进行输出
 */
public abstract class Segment {
    /**
     * Matched as literal text, not as a regex, and every occurrence is replaced.
     */
    public final String token;

    public Segment(String token) {
        this.token = token;
    }

    /**
     * 将 context 中的 token 替换为对应的内容
     */
    public abstract String format2(long timestamp, String context, String tag);
}
