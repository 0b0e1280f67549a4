/*
 * Entity for a file upload record kept in the file database: an upload id, a retry counter, a
 * request URL and a parameter map, on top of the inherited rid, moduleId, eventId and eventTime.
 * getType tags every record of this class as "file", and toString lists all of these fields in one
 * string.
 */
package app.filedb;

import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodeimpl.db.interf.BaseDbEntity;

import java.util.Map;

/**
 * @Description: 文件实体类
 */
public final class FileDbEntity extends BaseDbEntity {
    /**
     * 上传文件标识
     */
    public String fileId;

    /**
     * 重试次数
     */
    public int retryTimes;

    /**
     * 请求地址
     */
    public String url;

    /**
     * 参数
     */
    public Map params;

    public FileDbEntity() {

    }

    /**
     * Sets only the inherited rid; fileId, url and params stay null and retryTimes stays 0.
     */
    public FileDbEntity(String rid) {
        this.rid = rid;
    }

    public String getFileId() {
        return fileId;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Map getParams() {
        return params;
    }

    /**
     * @Description: 获取事件类型
     * @Return: event vcode 事件
     */
    @Override
    public String getType() {
        return "file";
    }

    public void setParams(Map params) {
        this.params = params;
    }

    @Override
    public String toString() {
        // StringUtil.concat joins the parts in order; retryTimes, the params map and the closing
        // '}' are passed as non-string values.
        return StringUtil.concat("FileDbEntity{",
                "id=",
                rid,
                ", moduleId='",
                moduleId,
                ", eventId='",
                eventId,
                ", startTime='",
                eventTime,
                ", fileId=",
                fileId,
                ", retryTimes=",
                retryTimes,
                ", url=",
                url,
                ", mParams =",
                params,
                '}');
    }

    /**
     * Takes an int that it ignores and leaves every field at its default, just like the
     * no-argument constructor.
     */
    public FileDbEntity(int ignored) {}
}
