/*
 * LiveData observer that turns each new file list into OfficeTransformFolderActivity's screen
 * state. It records the count, then either fills the list and adapter or switches to the empty
 * view, and finally enables or greys out the style and choose icons to match whether any files
 * exist.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.ui.activity.OfficeTransformFolderActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.OfficeTransformAdapter;

import java.util.ArrayList;
import java.util.List;

public final class OfficeFileListObserver implements Observer {
    public final OfficeTransformFolderActivity activity;

    @Override
    public final void onChanged(Object obj) {
        OfficeTransformFolderActivity activity = this.activity;
        List list = (List) obj;
        activity.fileCount = list.size();
        int size = list.size();
        boolean hasFiles = false;
        // Non-empty: the list is copied into the activity's fileList, then from there into the
        // adapter's dataList, which is created on first use, before notifyDataSetChanged redraws
        // the rows.
        if (size > 0) {
            activity.fileListRecycler.setVisibility(0);
            activity.noFile.setVisibility(8);
            activity.fileList.clear();
            activity.fileList.addAll(list);
            OfficeTransformAdapter adapter = activity.adapter;
            List<FileInfoBean> fileList = activity.fileList;
            if (adapter.dataList == null) {
                adapter.dataList = new ArrayList<>();
            }
            adapter.dataList.clear();
            adapter.dataList.addAll(fileList);
            adapter.notifyDataSetChanged();
        } else {
            // Empty: besides showing the empty view, it hides the bottom bar and the selected top
            // bar and shows the initial one, leaving selection mode; fileList and the adapter keep
            // their earlier rows.
            activity.fileListRecycler.setVisibility(8);
            activity.noFile.setVisibility(0);
            activity.bottomLayout.setVisibility(8);
            activity.initTopBarLayout.setVisibility(0);
            activity.selectedTopBarLayout.setVisibility(8);
        }
        if (list.size() > 0) {
            hasFiles = true;
        }
        activity.changeStyleIv.setEnabled(hasFiles);
        // With files, updateStyleIcon picks the style icon; without, it gets the disabled grid
        // drawable.
        if (hasFiles) {
            activity.updateStyleIcon();
        } else {
            activity.changeStyleIv.setImageResource(R.drawable.svg_grid_sort_unable);
        }
        activity.chooseFileIv.setEnabled(hasFiles);
        activity.chooseFileIv.setImageResource(hasFiles ? R.drawable.ic_file_choice_tab : R.drawable.ic_file_choice_tab_unable);
    }

    public OfficeFileListObserver(OfficeTransformFolderActivity officeTransformFolderActivity) {
        this.activity = officeTransformFolderActivity;
    }
}
