package com.dorrador.bigbang.ocr.cynodex.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.Router;

import app.settings.PreferenceStore;

/**
 * Clicks of the AI art guide page: 0 is the title's back icon (closes the guide), 1 is the make
 * button: it marks the guide as seen ("show_ai_art_guide_activity", which PaintTaskActivity reads to
 * go straight to the make page from then on), opens the AI art make page and closes the guide.
 */
public final class GuideClickListener implements View.OnClickListener {
    public final AIArtGuideActivity activity;
    public final int kind;

    public GuideClickListener(AIArtGuideActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        if (kind == 1) {
            PreferenceStore.instance.putBoolean("show_ai_art_guide_activity", true);
            Router.with(activity).host("CynoDex").path("ai_art_make_activity").forward();
        }
        activity.finish();
    }
}
