package support.ocr.core.module.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.DocListAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListHolder;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/** A page tap in select mode toggles the page in the selection and updates the bars. */
public final class SelectClickListener implements View.OnClickListener {
    public final DocListAdapter adapter;
    public final int position;
    public final DocListHolder holder;

    public SelectClickListener(DocListAdapter adapter, int position, DocListHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        if (position < 0 || position >= adapter.scanFiles.size()) {
            return;
        }
        ScanFile scanFile = adapter.scanFiles.get(position);
        if (adapter.getSelectedFiles().contains(scanFile)) {
            adapter.getSelectedFiles().remove(scanFile);
            scanFile.setSelected(false);
        } else {
            adapter.getSelectedFiles().add(scanFile);
            scanFile.setSelected(true);
        }
        holder.checkBox.setChecked(scanFile.isSelected());
        adapter.updateSelectionUi();
    }
}
