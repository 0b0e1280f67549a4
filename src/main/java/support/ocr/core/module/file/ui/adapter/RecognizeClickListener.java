package support.ocr.core.module.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.DocListAdapter;
import com.xiaojinzi.component.impl.Router;

/**
 * The corner icon of a recognised page: opens the text ("recognize") or table ("table") result of
 * the document at this page. Ignored in select mode.
 */
public final class RecognizeClickListener implements View.OnClickListener {
    public final DocListAdapter adapter;
    public final int position;
    public final String operation;

    public RecognizeClickListener(DocListAdapter adapter, int position, String operation) {
        this.adapter = adapter;
        this.position = position;
        this.operation = operation;
    }

    @Override
    public void onClick(View view) {
        DocPictureListActivity activity = (DocPictureListActivity) adapter.activityCallback;
        if (activity == null || activity.scanFiles == null || adapter.isSelectMode()) {
            return;
        }
        // The pages travel through ScanFileListTransManager under the target's route path, as the
        // folder page list hands them over.
        ScanFileListTransManager.INSTANCE.putDataList("text_recognition_result_edit_activity", activity.scanFiles);
        Router.with(activity)
                .host("file")
                .path("text_recognition_result_edit_activity")
                .putString("type", operation)
                .putInt("retake_pos", position)
                .putInt("current_position", position)
                .putSerializable("folder", activity.folder)
                .putString("from_doc_list_activity", "from_doc_list_activity")
                .putBoolean("is_single_photo_from_scan", false)
                .forward();
    }
}
