package support.ocr.core.module.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.DocListAdapter;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.Router;

/**
 * A page's recognition icon: "recognize" opens the text recognition result, "table" the table
 * recognition, both at that page.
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
        PluginAgent.onClick(view);
        if (ClickUtils.isFastClick()) {
            return;
        }
        DocPictureListActivity activity = (DocPictureListActivity) adapter.activityCallback;
        Router.with(activity)
                .host("file")
                .path("table".equals(operation) ? "table_recognition_activity" : "recognition_result_activity")
                .putParcelableArrayList("path_data_list", activity.scanFiles)
                .putSerializable("folder", activity.folder)
                .putString("from_activity_path", "doc_list_activity")
                .putInt("current_position", position)
                .putBoolean("is_recognition_again", false)
                .forward();
        activity.needRefresh = true;
    }
}
