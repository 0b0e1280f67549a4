/*
 * Stores the A4 adjust activity it is built with as a watermark callback, and declares no methods
 * of its own.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import app.scan.crop.WatermarkPresenter;

public class A4AdjustCallback3 implements WatermarkPresenter.WatermarkCallback {
    public final A4AdjustActivity host;

    public A4AdjustCallback3(A4AdjustActivity a4AdjustActivity) {
        this.host = a4AdjustActivity;
    }
}
