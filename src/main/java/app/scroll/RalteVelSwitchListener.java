/*
 * Switch listener that stores the new state under "check_document" in MultiTargetHandler.sInstance
 * and shows the matching document-detection open or close toast.
 */
package app.scroll;

import android.widget.CompoundButton;

import app.settings.MultiTargetHandler;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.resource.R;

public final class RalteVelSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MultiTargetHandler.sInstance.putBoolean("check_document", isChecked);
        ToastUtils.showToastById(isChecked ? R.string.doc_detect_open : R.string.doc_detect_close, 0);
    }
}
