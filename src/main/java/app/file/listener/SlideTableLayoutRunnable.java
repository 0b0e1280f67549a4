/*
 * Applies an editing state to a table result item. The hosting edit activity, if any, is told the
 * state. The dp_30 pixel size while editing, or 0 otherwise, is passed as the last margin value to
 * AppUtils.setMargins. When not editing, a TableSyncPopupRunnable is scheduled 100 ms later.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTableResultItem;

import app.util2.AppUtils;

public final class SlideTableLayoutRunnable implements Runnable {
    public final SlideTableResultItem tableItem;
    public final boolean editing;
    public SlideTableLayoutRunnable(SlideTableResultItem slideTableResultItem, boolean editing) {
        this.tableItem = slideTableResultItem;
        this.editing = editing;
    }
    @Override
    public final void run() {
        SlideTableResultItem item = this.tableItem;
        boolean isEditing = this.editing;
        TextRecognitionResultEditActivity textRecognitionResultEditActivity = item.editActivity;
        if (textRecognitionResultEditActivity != null) {
            textRecognitionResultEditActivity.setTableEditing(isEditing);
        }
        // A null context skips only the margin change; the delayed popup step below still runs.
        if (item.getContext() != null) {
            float f = 0.0f;
            if (isEditing) {
                f = (float) item.getResources().getDimensionPixelSize(R.dimen.dp_30);
            }
            AppUtils.setMargins(0,0,0, (int) f,item.webView);
        }
        if (!this.editing) {
            item.webView.postDelayed(new TableSyncPopupRunnable(this.tableItem), 100);
        }
    }
}
