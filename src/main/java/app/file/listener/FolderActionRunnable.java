/*
 * Runs one of three folder actions, chosen by the integer code given at construction. Code 0
 * performs the fragment's pending action and code 1 confirms the folder dialog with a null
 * argument. Code 2 sums the image counts of the selected folders, then either shows a toast or
 * reports a merge click and routes to the merge screen with those folders.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.xiaojinzi.component.impl.Router;

import java.io.Serializable;
import java.util.List;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.EventReporter;

public class FolderActionRunnable implements Runnable {
    public final FolderClassifyFragment fragment;
    public final int action;

    public FolderActionRunnable(FolderClassifyFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        // These are separate ifs rather than else-ifs, but action is final, so at most one branch
        // runs.
        if (action == 0) {
            fragment.performPendingAction();
        }
        if (action == 1) {
            fragment.folderDialog.confirm(null);
        }
        if (action == 2) {
            List<ScanFolderFile> selected = fragment.folderAdapter.selectedFolders;
            int totalCount = 0;
            for (ScanFolderFile file : selected) {
                totalCount += file.getCount();
            }
            // merging is limited to 300 images in total
            if (totalCount > 300) {
                // Over the limit, only the toast appears and nothing is reported or opened.
                // Folders of 200 and 150 images total 350 and stop here. Folders of 200 and 100
                // total 300 and pass, because the check is strictly greater.
                ToastUtils.show("\u5df2\u9009\u6587\u6863\u5185\u56fe\u7247\u603b\u8ba1\u4e0d\u53ef\u8d85\u8fc7300\u5f20");
            } else {
                EventReporter.reportClick("merge_file");
                // The selected list is cast to Serializable to go into the route extras, so the
                // adapter's list must be serializable at run time or the cast throws.
                Router.with(fragment.activity).host("file").putString("page_id", fragment.getString(R.string.vcode_page_farch_fview_textrec))
                        .path("merge_scan_files_activity").putInt("from_activity", 1)
                        .putSerializable("folder_list", (Serializable) selected).forward();
            }
        }
    }
}
