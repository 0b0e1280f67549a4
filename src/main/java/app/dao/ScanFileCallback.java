package app.dao;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 回调结果通知
 */
public interface ScanFileCallback {

    /**
     * 成功后续操作
     *
     * @param call
     * @param response
     * @param scanFile
     */
    void onSuccess(Call call, Response response, ScanFile scanFile);

    /**
     * 错误方法通知
     *
     * @param call
     * @param ex
     */
    void onError(Call call, Exception ex);

    /**
     * 数据结束发送
     *
     * @param scanFile
     */
    void onFinish(List<ScanFile> scanFile);
}
