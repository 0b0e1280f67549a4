/*
 * Relays events from the color edit panel to the A4 adjust activity it was built with. A picked
 * color first increments the activity's card click count and updates the card type. It then asks
 * the view model to apply that card and reports the choice. Confirming stores the chosen color and
 * brings the top and bottom bars back, and closing behaves like a back press.
 */
package app.file.ui.listener;

import app.settings.MultiTargetHandler;
import app.report.EventReporter;
import app.scan.crop.ColorEditPanel;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.ArrayList;

public class A4AdjustCallback2 implements ColorEditPanel.ColorEditListener {
    public final A4AdjustActivity activity;

    public A4AdjustCallback2(A4AdjustActivity a4AdjustActivity) {
        this.activity = a4AdjustActivity;
    }

    @Override
    public void onColorClose() {
        this.activity.onBackPressed();
    }

    @Override
    public void onColorPicked(int i2) {
        this.activity.cardClickCount++;
        this.activity.updateCardType(i2);
        A4AdjustActivity a4AdjustActivity = this.activity;
        // In batch mode the files outside the current index are passed as well, so the card can
        // reach them; in single mode null is passed in their place.
        if (a4AdjustActivity.isBatch) {
            A4AdjustViewModel a4AdjustViewModel = a4AdjustActivity.viewModel;
            ArrayList<ScanFile> files = a4AdjustActivity.fileProvider.getFiles(a4AdjustActivity.currentIndex);
            ArrayList<ScanFile> otherFiles = this.activity.fileProvider.getOtherFiles();
            A4AdjustActivity a4AdjustActivity2 = this.activity;
            a4AdjustViewModel.applyCard(i2, files, otherFiles, a4AdjustActivity2.currentIndex, a4AdjustActivity2.isBatch);
        } else {
            a4AdjustActivity.viewModel.applyCard(i2, a4AdjustActivity.fileProvider.getFiles(a4AdjustActivity.currentIndex), null, this.activity.currentIndex, this.activity.isBatch);
        }
        // The report is sent only after applyCard returns, labelled with the filter name for the
        // picked value and the "card" type.
        EventReporter.instance.reportBtnPopup(ScanFileUtils.getColorFilterName(i2), "card", this.activity.buildReportParams());
    }

    @Override
    public void onColorSure(ColorItemBean colorItemBean) {
        // A null bean skips saving the preference, but the tools and bars are still shown again
        // below.
        if (colorItemBean != null) {
            int color = colorItemBean.getColor();
            // The color is kept under the "user_card_filter_type" key through the shared handler.
            MultiTargetHandler.sInstance.putInt("user_card_filter_type", color);
        }
        int i2 = A4AdjustActivity.DEFAULT_INT_VALUE;
        this.activity.setToolsVisible(true);
        A4AdjustActivity a4AdjustActivity = this.activity;
        ScanFileUtils.animateViewPairIn(a4AdjustActivity.mTopBar, a4AdjustActivity.mBottomBtn);
    }

    @Override
    public void onApplyAllChanged(boolean z) {
        int i2 = A4AdjustActivity.DEFAULT_INT_VALUE;
        // The apply-to-all state is passed straight through to enable or disable the bottom
        // controls.
        this.activity.setBottomEnabled(z);
    }
}
