package app.log3;

/**
 * Sink for finished log text; each call prints one content string.
 */
public interface LogPrinter {
    /**
     * 打印日志
     *
     * @param content 需要打印的日志内容
     */
    void print(String content);
}
