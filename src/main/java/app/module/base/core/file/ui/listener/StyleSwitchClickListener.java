package app.module.base.core.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;

/** Switches between the pager and the grid, keeping the current page. */
public final class StyleSwitchClickListener implements View.OnClickListener {
    public final DocPictureListActivity activity;

    public StyleSwitchClickListener(DocPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        if (ClickUtils.isFastClick()) {
            return;
        }
        activity.switchStyle(activity.picMode ? activity.getSnapPosition() : Math.max(activity.currentPosition - 1, 0));
    }
}
