package support.ocr.core.module.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.DocListAdapter;
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2;
import com.xiaojinzi.component.impl.Router;

/**
 * The add tile: opens the scanner to append pages after the last one of this document. Card
 * documents hold at most 100 pages, others 300; at the cap only a toast shows.
 */
public final class AddClickListener implements View.OnClickListener {
    public final DocListAdapter adapter;

    public AddClickListener(DocListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        DocPictureListActivity activity = (DocPictureListActivity) adapter.activityCallback;
        if (activity == null || activity.folder == null || activity.scanFiles == null) {
            return;
        }
        boolean card = "certificate".equals(activity.scanType);
        int max = card ? 100 : 300;
        int count = activity.scanFiles.size();
        if (count >= max) {
            ToastUtils.showToast(activity.getString(card ? R.string.card_photo_max_num_tips : R.string.max_num_tips, max));
            return;
        }
        PdfImportTask2.getInstance();
        PdfImportTask2.pdfDirectoryId = activity.folder.getId();
        ScanFileListTransManager.INSTANCE.putDataList("scan/main", activity.scanFiles);
        Router.with(activity)
                .hostAndPath("scan/main")
                .putInt("append_index", count - 1)
                .putString("type", "type_add")
                .putString("document_type", activity.scanType)
                .putInt("number_of_photos_allowed", max - count)
                .forward();
    }
}
