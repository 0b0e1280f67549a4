package app.module.base.core.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;
import com.dorrador.bigbang.ocr.file.views.ClassifyTipDialog;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/** Closes the classify tip. */
public final class ClassifyTipCancelListener implements View.OnClickListener {
    public final DocPictureListActivity activity;
    public final ClassifyTipDialog.Builder builder;

    public ClassifyTipCancelListener(DocPictureListActivity activity, ClassifyTipDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        builder.cancelDialog();

    }
}
