/*
 * Reacts to a saved folder on the A4 adjust screen by taking one of three exits. When
 * VcodePrefs.finishOnSave is set it simply finishes. When opened from the modify page it returns
 * result code 301 with a flag extra. Otherwise it routes to the scan-complete page with the folder
 * and posts a sync tip event.
 */
package app.file.ui.listener;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.xiaojinzi.component.impl.Router;

import app.report.VcodePrefs;
import app.util2.AppUtils;

public final class A4AdjustFolderObserver implements Observer<Object> {
    public final A4AdjustActivity activity;

    public A4AdjustFolderObserver(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        final A4AdjustActivity outer = this.activity;
        Folder folder = (Folder) value;
        // The preference is checked first, so it wins even when the screen was opened from the
        // modify page.
        if (VcodePrefs.finishOnSave) {
            outer.finish();
        } else if (outer.isFromModify()) {
            // 从修改页进入时把结果带回
            Intent intent = new Intent();
            intent.putExtra("from_modify_activity", true);
            outer.setResult(301, intent);
            outer.finish();
        } else {
            // CLEAR_TOP drops screens above an existing scan-complete page instead of stacking
            // another; A4CreateFolderAction is given to the router as the after-navigation action.
            Router.with(outer)
                    .host("file")
                    .path("scan_file_complete_activity")
                    .putSerializable("folder", folder)
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .afterAction(new A4CreateFolderAction(outer))
                    .forward();
            AppUtils.postEvent("sync_tip_dialog", 1014, org.greenrobot.eventbus.EventBus.getDefault());
        }
    }


}
