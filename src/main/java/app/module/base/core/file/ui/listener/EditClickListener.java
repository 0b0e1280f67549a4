package app.module.base.core.file.ui.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;

import com.dorrador.bigbang.ocr.common.utils.ClickUtils;

import app.common.BitmapUtil;
import app.file.api.FilePaths;

/**
 * The edit button follows the first page's type: text pages open the text recognition result,
 * table pages the table recognition, and any other document shows the crop view over the first
 * page (its next step leads to the color filter).
 */
public final class EditClickListener implements View.OnClickListener {
    public final DocPictureListActivity activity;

    public EditClickListener(DocPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        ArrayList<ScanFile> scanFiles = activity.scanFiles;
        if (ClickUtils.isFastClick() || scanFiles == null || scanFiles.isEmpty()) {
            return;
        }
        String type = scanFiles.get(0).getType();
        if ("recognize".equals(type) || "table".equals(type)) {
            Router.with(activity)
                    .host("file")
                    .path("recognize".equals(type) ? "recognition_result_activity" : "table_recognition_activity")
                    .putParcelableArrayList("path_data_list", scanFiles)
                    .putSerializable("folder", activity.folder)
                    .putString("from_activity_path", "doc_list_activity")
                    .putInt("current_position", Math.max(activity.currentPosition - 1, 0))
                    .putBoolean("is_recognition_again", true)
                    .forward();
            activity.needRefresh = true;
        } else {
            ScanFile first = scanFiles.get(DocPictureListActivity.DEFAULT_POSITION);
            Bitmap bitmap = BitmapUtil.decodeFile(FilePaths.photoPath(first));
            if (bitmap == null) {
                return;
            }
            activity.cropSingleView.setCropPicture(new BitmapDrawable(activity.getResources(), bitmap), first);
            activity.cropSingleView.show();
        }
    }
}
