package app.module.base.core.file.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PictureDetailActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;

import java.util.ArrayList;

import app.ocr.scanner.core.common.stats.Analytics;
import shared.display.util.DialogHelper;

/**
 * Delete button of a delete confirmation; each screen's constructor sets the deletion it runs.
 * The page list: a single-page document deletes its page, otherwise the selected pages go; the
 * presenter deletes them and then calls back deleteSelectedFiles.
 */
public final class DeleteConfirmListener implements View.OnClickListener, DialogHelper.OnClickListener {
    /** The screen that showed the dialog. */
    public final Object owner;
    /** The deletion the confirm runs. */
    public final Runnable action;

    public DeleteConfirmListener(DocPictureListActivity activity) {
        this.owner = activity;
        this.action = () -> deleteDocPages(activity);
    }

    /** Any screen: action runs the deletion it needs. */
    public DeleteConfirmListener(Object owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Analytics.instance.trackDialogClick("dialog_delete_confirm", "", false);
        action.run();
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        onClick(view);
    }

    private static void deleteDocPages(DocPictureListActivity activity) {
        if (activity.scanFiles == null) {
            return;
        }
        ArrayList<ScanFile> files = new ArrayList<>(activity.singleFile
                ? activity.scanFiles : activity.docAdapter.getSelectedFiles());
        if (files.isEmpty()) {
            return;
        }
        activity.presenter.deleteFiles(files);
    }

    /** PictureDetailActivity: the presenter deletes the page shown. */
    public DeleteConfirmListener(PictureDetailActivity activity) {
        this.owner = activity;
        this.action = () -> activity.presenter.deleteFile(activity.scanFiles.get(activity.getCurrentIndex()));
    }
}
