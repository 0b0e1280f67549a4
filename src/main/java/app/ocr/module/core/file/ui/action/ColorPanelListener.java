package app.ocr.module.core.file.ui.action;

import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PictureDetailActivity;
import com.dorrador.bigbang.ocr.file.ui.controller.ColorAdjustControllerListener;

import app.ocr.module.core.file.ui.presenter.UpdateRecognizeTask;

import java.util.ArrayList;

/**
 * The color panel of PictureDetailActivity: the confirmed filter goes to the current page (or every
 * page with "apply to all") and is saved; confirm and close both bring the main menu back.
 */
public final class ColorPanelListener implements ColorAdjustControllerListener {
    public final PictureDetailActivity activity;
    public boolean applyToAll;

    public ColorPanelListener(PictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void applyFlag(boolean checked) {
        applyToAll = checked;
    }

    @Override
    public void onCardSelected(int colorId) {
        activity.colorPanel.updateSelectedColor(colorId);
    }

    @Override
    public void onColorFilterChanged(ColorItemBean colorItemBean) {
        if (colorItemBean != null && activity.scanFiles != null) {
            ArrayList<ScanFile> files = new ArrayList<>();
            if (applyToAll) {
                files.addAll(activity.scanFiles);
            } else {
                files.add(activity.scanFiles.get(activity.getCurrentIndex()));
            }
            for (ScanFile file : files) {
                file.setColor(colorItemBean.getColor());
            }
            activity.presenter.handler.post(new UpdateRecognizeTask(activity.presenter, files));
            activity.adapter.notifyDataSetChanged();
        }
        onExit();
    }

    @Override
    public void onExit() {
        activity.showEditMenu();
        app.common2.AppUtils2.slideInPair(activity.topBar, activity.bottomBtn);
    }
}
