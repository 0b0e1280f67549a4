package app.module.base.core.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;
import com.dorrador.bigbang.ocr.file.views.ClassifyTipDialog;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/** Closes the classify tip and opens the classify dialog for the document. */
public final class ClassifyTipConfirmListener implements View.OnClickListener {
    public final DocPictureListActivity activity;
    public final ClassifyTipDialog.Builder builder;

    public ClassifyTipConfirmListener(DocPictureListActivity activity, ClassifyTipDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        builder.cancelDialog();
        activity.showClassifyDialog(activity.folder.getName());
    }
}
