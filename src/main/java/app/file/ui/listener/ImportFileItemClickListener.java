/*
 * Handles taps on imported file items in the office transform folder activity. An empty path only
 * shows a no-file toast. When the activity was opened for doc-reading import, the path is handed
 * back to the caller and the activity finishes. Otherwise the file is opened with a VIEW intent
 * built for it, or a toast is shown if no app can open it.
 */
package app.file.ui.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util3.CommonUtils2;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.ui.activity.OfficeTransformFolderActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ImportFileAdapter;

import java.io.File;

public class ImportFileItemClickListener implements ImportFileAdapter.ImportFileActionListener {
    public final OfficeTransformFolderActivity activity;

    public ImportFileItemClickListener(OfficeTransformFolderActivity pdfTransformFolderActivity) {
        this.activity = pdfTransformFolderActivity;
    }

    @Override
    public void onItemClick(FileInfoBean fileInfoBean) {
        String filePath = fileInfoBean.getFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            if (this.activity.docReadingImport) {
                Intent intent = new Intent();
                intent.putExtra("filePath", filePath);
                // -1 equals Activity.RESULT_OK, and the caller reads the path from the "filePath"
                // extra.
                this.activity.setResult(-1, intent);
                this.activity.finish();
                return;
            }
            Intent openFileIntent = CommonUtils2.openFileIntent(ModuleApplication.getApplication(), new File(filePath));
            // The action is forced to VIEW, whatever action openFileIntent set.
            openFileIntent.setAction("android.intent.action.VIEW");
            // resolveActivity returns null when no installed app handles the intent; startActivity
            // would then throw ActivityNotFoundException, so a toast is shown instead.
            if (openFileIntent.resolveActivity(this.activity.getPackageManager()) == null) {
                ToastUtils.showToast(this.activity.getString(R.string.activity_no_found));
            } else {
                this.activity.startActivity(openFileIntent);
            }
        } else {
            ToastUtils.showToast(this.activity.getString(R.string.no_file));
        }
    }
}
