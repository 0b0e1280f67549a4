package app.module.base.core.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.DocListAdapter;

/** The page list adapter's data listener, holding the screen it reports to. */
public final class AdapterDataListener implements DocListAdapter.DataListener {
    public final DocPictureListActivity activity;

    public AdapterDataListener(DocPictureListActivity activity) {
        this.activity = activity;
    }
}
