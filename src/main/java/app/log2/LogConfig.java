/*
 * Logging switches that Logger fills once and reads on every write.
 */
package app.log2;

public final class LogConfig
{

	// 日志开关，取自系统属性 persist.sys.log.ctrl
    public boolean sysLogEnabled;

    // 是否输出release日志
    public boolean releaseLogEnabled;

    public boolean debugEnabled;

}
