package app.ocr.module.core.file.ui.action;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PictureDetailActivity;
import com.dorrador.bigbang.ocr.file.ui.view.RepairPanelListener;

import app.ocr.module.core.file.ui.presenter.UpdateRecognizeTask;

import java.util.ArrayList;

/**
 * The repair panel of PictureDetailActivity sets the repair of the current page (0 original, 1
 * demoire, 2 deshadow, as A4AdjustActivity numbers them); sure saves it, close restores the page.
 * Both bring the main menu back.
 */
public final class RepairListener implements RepairPanelListener {
    public final PictureDetailActivity activity;

    public RepairListener(PictureDetailActivity activity) {
        this.activity = activity;
    }

    public ScanFile currentFile() {
        return activity.scanFiles.get(activity.getCurrentIndex());
    }

    public void setRepairFlag(int flag) {
        currentFile().setRepairFlag(flag);
        activity.adapter.notifyItemChanged(activity.getCurrentIndex());
    }

    public void closePanel() {
        activity.mIncludeMinorMenu.setVisibility(android.view.View.VISIBLE);
        activity.bottomBtn.setVisibility(android.view.View.VISIBLE);
        activity.topBar.setVisibility(android.view.View.VISIBLE);
        activity.repairHelper.setPanelVisible(false);
        app.common2.AppUtils2.slideInPair(activity.topBar, activity.bottomBtn);
    }

    @Override
    public void onPanelTitleClick() {
        setRepairFlag(0);
    }

    @Override
    public void onSureClick() {
        ArrayList<ScanFile> files = new ArrayList<>();
        files.add(currentFile());
        activity.presenter.handler.post(new UpdateRecognizeTask(activity.presenter, files));
        closePanel();
    }

    @Override
    public void onDemoireSelected() {
        setRepairFlag(1);
    }

    @Override
    public void onDeshadowSelected() {
        setRepairFlag(2);
    }

    @Override
    public void onCloseClick() {
        closePanel();
        activity.presenter.restoreFile(currentFile());
    }
}
