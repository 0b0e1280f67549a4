/*
 * Mutable wrapper around a PaintTask, so the task can be swapped while the holder itself is
 * shared.
 */
package paint.service.model;

import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;

public class PaintTaskHolder {
    public PaintTask task;

    public PaintTaskHolder(PaintTask task) {
        this.task = task;
    }
}
