/*
 * Connects the color edit panel to the text recognition edit screen. Closing the panel defers to
 * back handling. Confirming restores the top bar and bottom bars, ends recognize-again mode, hides
 * the panel and plays the edit-bottom animation. Picking a color stores it and sends it to the
 * presenter, which is cast to ScanFilePresenter at every use and so must be one.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

import app.scan.crop.ColorEditPanel;
import app.scan.task.ScanFilePresenter;

import java.util.ArrayList;

public class ColorPickerCallback implements ColorEditPanel.ColorEditListener {

    public final TextRecognitionResultEditActivity activity;
    /** The last picked color. */
    public int selectedColor;

    public ColorPickerCallback(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorClose() {
        activity.onBackPressed();
    }

    @Override
    public void onColorSure(ColorItemBean colorItem) {
        // Only the top bar may be null here; the other views are shown unconditionally.
        if (activity.topBar != null) {
            activity.topBar.setVisibility(View.VISIBLE);
        }
        activity.recognizeAgainMode = false;
        activity.textEditBottom.setVisibility(View.VISIBLE);
        activity.bottomBarContainer.setVisibility(View.VISIBLE);
        if (activity.colorPanel != null) {
            activity.colorPanel.setPanelShown(false);
        }
        activity.showEditBottomAnimation();
    }

    @Override
    public void onColorPicked(int color) {
        selectedColor = color;
        // colorPanel is read without a null check, so it must exist whenever a color is picked.
        // The batch box decides whether the color goes to every scan file or only the current one.
        if (activity.colorPanel.batchCheckBox.isChecked()) {
            ((ScanFilePresenter) activity.presenter).processFiles(color, activity.scanFiles);
        } else {
            // Wraps the file at the current position in a new one-element list, so processFiles
            // receives the same list form as in the batch case.
            ArrayList<ScanFile> arrayList = new ArrayList<>();
            arrayList.add(activity.scanFiles.get(activity.getCurrentPosition()));
            ((ScanFilePresenter) activity.presenter).processFiles(color, arrayList);
        }
    }

    @Override
    public void onApplyAllChanged(boolean isChecked) {
        // Unchecking does nothing. Checking re-applies the current file's color to all scan files,
        // so every file matches the one on screen.
        if (isChecked) {
            ((ScanFilePresenter) activity.presenter).processFiles(
                    activity.scanFiles.get(activity.getCurrentPosition()).getColor(), activity.scanFiles);
        }
    }
}
