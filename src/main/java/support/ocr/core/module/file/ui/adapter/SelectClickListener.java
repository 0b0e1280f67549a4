package support.ocr.core.module.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.DocListAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListHolder;

import java.util.List;

/**
 * Select mode: a tap toggles this page in the adapter's selection, its checkbox and the bottom bar.
 */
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
        if (position < 0 || position >= adapter.scanFiles.size()) {
            return;
        }
        ScanFile file = adapter.scanFiles.get(position);
        List<ScanFile> selected = adapter.getSelectedFiles();
        boolean wasSelected = selected.contains(file);
        if (wasSelected) {
            selected.remove(file);
        } else {
            selected.add(file);
        }
        holder.checkBox.setChecked(!wasSelected);
        adapter.updateSelectionUi();
    }
}
