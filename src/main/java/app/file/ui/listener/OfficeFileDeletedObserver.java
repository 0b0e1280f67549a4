/*
 * Reacts to a file-deleted notification on the office transform folder screen. It shows the
 * deleted-file toast, leaves select mode and reloads the view model's data. The notified value is
 * ignored.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.OfficeTransformFolderActivity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

/**
 * 文件被删除
 */
public final class OfficeFileDeletedObserver implements Observer {
    public final OfficeTransformFolderActivity activity;

    public OfficeFileDeletedObserver(OfficeTransformFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        ToastUtils.show(activity.getString(R.string.file_deleted_tip));
        activity.exitSelectMode();
        activity.viewModel.loadData();
    }
}
