/*
 * Click listener whose only work is passing the view to PluginAgent.onClick; the fragment given to
 * its constructor is not kept.
 */
package app.file.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class FolderNoopClickListener implements View.OnClickListener {
    public FolderNoopClickListener(FolderClassifyFragment fragment) {
        // no-op
    }
    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
    }
}
