/*
 * Mutable holder for one PaintTask reference, which starts out null.
 */
package paint.task;

import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;

public final class PaintTaskHolder {
    public PaintTask paintTask;
}
