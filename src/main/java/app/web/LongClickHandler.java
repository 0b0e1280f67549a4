/*
 * Long-click listener that consumes every long press: each mode, including 0, returns true, so the
 * view's own long-click handling does not run.
 */
package app.web;

import android.view.View;

import com.dorrador.bigbang.ocr.common.webview.H5Activity;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int mode;

    public LongClickHandler(int mode) {
        this.mode = mode;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                int flag = H5Activity.DEFAULT_FLAG;
                return true;
            default:
                return true;
        }
    }
}
