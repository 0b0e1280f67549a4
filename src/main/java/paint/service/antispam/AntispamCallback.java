/*
 * Receives the outcome of PaintService.checkAntispam: a code, a message, the anti-spam info and
 * the task that was checked.
 */
package paint.service.antispam;

import com.dorrador.bigbang.ocr.cynodex_api.bean.AntispamInfo;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;

public interface AntispamCallback {
    /**
     * 风控请求回调
     */
    void onResult(int code, String message, AntispamInfo info, PaintTask task);
}
