/*
 * Receives a result code together with the antispam info and the paint task it concerns.
 */
package app.paint.callback;

import com.dorrador.bigbang.ocr.cynodex_api.bean.AntispamInfo;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;

public interface AntispamPaintListener {
    public abstract void onPaintTask(int code, AntispamInfo antispamInfo, PaintTask paintTask);
}
