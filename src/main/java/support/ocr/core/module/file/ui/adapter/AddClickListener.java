package support.ocr.core.module.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.DocListAdapter;
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.Router;

/**
 * The add tile: opens the camera to add pages to this document (up to 100 pages in all), as the
 * scan list does; the list reloads on return.
 */
public final class AddClickListener implements View.OnClickListener {
    public final DocListAdapter adapter;

    public AddClickListener(DocListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        DocPictureListActivity activity = (DocPictureListActivity) adapter.activityCallback;
        Folder folder = activity.folder;
        if (ClickUtils.isFastClick() || folder == null || activity.scanFiles == null) {
            return;
        }
        VCodePrefs.setExpPhotoType("3");
        VCodePrefs.clearVCodePathId();
        PdfImportTask2.getInstance();
        PdfImportTask2.pdfDirectoryId = folder.getId();
        ScanFileListTransManager.INSTANCE.putDataList("scan/main", activity.scanFiles);
        Router.with(activity)
                .hostAndPath("scan/main")
                .putInt("append_index", activity.scanFiles.size())
                .putString("type", "type_add")
                .putString("document_type", folder.getType())
                .putInt("number_of_photos_allowed", 100 - activity.scanFiles.size())
                .forward();
        activity.needRefresh = true;
    }
}
