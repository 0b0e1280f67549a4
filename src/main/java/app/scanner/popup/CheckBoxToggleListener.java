/*
 * Click handler that flips the guideShown flag on a CommonGuideView and mirrors it on the view's
 * cached checkBox child. It reapplies the themed small selector drawable on each click, so the box
 * follows the current theme.
 */
package app.scanner.popup;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.resource.ThemeManager;

import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.widget.CommonGuideView;

public final class CheckBoxToggleListener implements View.OnClickListener {
    public final CommonGuideView guideView;

    public CheckBoxToggleListener(CommonGuideView commonGuideView) {
        this.guideView = commonGuideView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The flag flips before the checkbox is read, so setChecked below receives the new value.
        this.guideView.guideShown = !this.guideView.guideShown;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) this.guideView.findCachedView(R.id.checkBox);
        if (appCompatCheckBox != null) {
            appCompatCheckBox.setButtonDrawable(ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector_small));
        }
        CheckBox checkBox = (AppCompatCheckBox) this.guideView.findCachedView(R.id.checkBox);
        if (checkBox != null) {
            checkBox.setChecked(this.guideView.guideShown);
        }
    }
}
