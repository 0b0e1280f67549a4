/*
 * Forwards a click first to PluginAgent.onClick and then to the builder's confirmListener, which
 * is read at click time, so it must be non-null by the time a tap happens.
 */
package app.ui.dialog2;

import android.view.View;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class SecondButtonClickForwarder implements View.OnClickListener {
    public final RenameDialog.RenameDialogBuilder builder;

    public SecondButtonClickForwarder(RenameDialog.RenameDialogBuilder renameDialogBuilder) {
        this.builder = renameDialogBuilder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PluginAgent.onClick(view);
        this.builder.confirmListener.onClick(view);
    }
}
