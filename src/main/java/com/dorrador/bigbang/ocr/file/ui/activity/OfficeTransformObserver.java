/*
 * Observes LiveData for OfficeTransformFolderActivity. Mode 0 receives the file list and updates
 * the activity's list, the adapter and the toolbar icons. Any other mode handles a deletion: it
 * shows a toast, leaves select mode and reloads the list in the background. In mode 0 the items
 * are copied into the activity's fileList, then into the adapter's files, so both hold the same
 * items after a non-empty update.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.adapter.OfficeTransformAdapter;
import com.dorrador.bigbang.ocr.file.viewmodel.OfficeTransformViewModel;

import java.util.ArrayList;
import java.util.List;

public final class OfficeTransformObserver implements Observer {
    public final int mode;
    public final OfficeTransformFolderActivity activity;

    public OfficeTransformObserver(OfficeTransformFolderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        OfficeTransformFolderActivity currentActivity = this.activity;
        switch (mode) {
            // The emitted value must be a List, and a null value throws on size().
            case 0:
                List files = (List) t;
                // The count is set before the empty check, so an empty list sets it to 0.
                currentActivity.totalFileCount = files.size();
                if (files.size() > 0) {
                    currentActivity.fileListRecycler.setVisibility(View.VISIBLE);
                    currentActivity.noFile.setVisibility(View.GONE);
                    // fileList is cleared and refilled in place rather than replaced, so any other
                    // holder of that list sees the new items.
                    currentActivity.fileList.clear();
                    currentActivity.fileList.addAll(files);
                    OfficeTransformAdapter adapter = currentActivity.adapter;
                    ArrayList fileList = currentActivity.fileList;
                    // The adapter's list is created on first use, then refilled from fileList and
                    // redrawn in full.
                    if (adapter.files == null) {
                        adapter.files = new ArrayList<>();
                    }
                    adapter.files.clear();
                    adapter.files.addAll(fileList);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty result hides the list, the bottom bar and the selection top bar,
                    // and shows the empty view with the normal top bar.
                    currentActivity.fileListRecycler.setVisibility(View.GONE);
                    currentActivity.noFile.setVisibility(View.VISIBLE);
                    currentActivity.bottomLayout.setVisibility(View.GONE);
                    currentActivity.initTopBarLayout.setVisibility(View.VISIBLE);
                    currentActivity.selectedTopBarLayout.setVisibility(View.GONE);
                }
                // Both toolbar icons are enabled only when files exist. When enabled, the style
                // icon gets its image from updateListStyle; otherwise it gets a fixed disabled
                // image.
                boolean b = files.size() > 0;
                currentActivity.changeStyleIv.setEnabled(b);
                if (b) {
                    currentActivity.updateListStyle();
                } else {
                    currentActivity.changeStyleIv.setImageResource(R.drawable.svg_grid_sort_unable);
                }
                currentActivity.chooseFileIv.setEnabled(b);
                currentActivity.chooseFileIv.setImageResource(b ? R.drawable.ic_file_choice_tab : R.drawable.ic_file_choice_tab_unable);
                break;
            // Any mode other than 0 ignores the emitted value.
            default:
                ToastUtils.showToast(currentActivity.getString(R.string.file_deleted_tip));
                currentActivity.exitSelectMode();
                // The reload is queued through postBackground instead of running inside the
                // observer call.
                OfficeTransformViewModel model = (OfficeTransformViewModel) currentActivity.viewModel;
                // The list is reloaded, as after a rename.
                model.postBackground(() -> model.loadTransform());
                break;


        }
    }
}
