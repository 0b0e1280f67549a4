/*
 * Handles taps on one row of the scan file list. With type 0 the row toggles its selection bit in
 * the adapter, updates the checkbox to match, and refreshes the action bar. Any other type opens
 * the picture. In big picture mode, a tap on the current page alternates between showing and
 * dismissing an immersive full-screen fragment, tracked by the activity's pendingDismiss flag.
 * Outside that mode it either starts a download or opens the big picture preview for the tapped
 * position.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListController;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.ScanFileImmersiveFragment;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListHolder;

import java.util.ArrayList;

public final class FileItemClickListener implements View.OnClickListener {
    public final ScanFileListAdapter adapter;
    public final int position;
    public final DocListHolder holder;
    /**
     * 0 means checkbox selection; every other value means open or preview the picture.
     */
    public final int type;

    public FileItemClickListener(ScanFileListAdapter adapter, int position, DocListHolder holder, int type) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                // The old state is read first, so the checkbox is set to its opposite, matching
                // the flag just written.
                boolean isSelect = adapter.selection.isSet(position);
                if (isSelect) {
                    adapter.selection.setFlag(position, false);
                } else {
                    adapter.selection.setFlag(position, true);
                }
                holder.checkBox.setChecked(!isSelect);
                adapter.updateActionBar();
                break;
            }
            default: {
                // Without a bottom bar activity, a preview tap does nothing.
                ScanFileListActivity activity = adapter.bottomBarActivity;
                if (activity != null) {
                    ImageView imageView = holder.detailCover;
                    // A tap for which ClickUtils2.isFastClick(500L) returns true is dropped, so
                    // rapid double taps do not open or close the viewer twice.
                    if (!ClickUtils2.isFastClick(500L)) {
                        if (activity.bigPicMode) {
                            // In big picture mode, only a tap on the page currently shown reacts;
                            // taps on other pages are ignored.
                            if (position == activity.getCurrentPosition()) {
                                VCodeTracker.INSTANCE.reportFmDetail("click_pic", activity.pageType, activity.bigPicMode);
                                // pendingDismiss is true while an immersive fragment is open, so
                                // this tap closes it and clears the flag.
                                if (activity.pendingDismiss) {
                                    if (activity.immersiveFragment != null) {
                                        activity.immersiveFragment.dismissAllowingStateLoss();
                                    }
                                    activity.pendingDismiss = false;
                                } else {
                                    if (activity.bigPicMode) {
                                        // A fresh fragment is built on each opening. It is given
                                        // the representatives list and current position, and
                                        // animated from the row's detail cover image.
                                        activity.immersiveFragment = new ScanFileImmersiveFragment();
                                        ArrayList items = activity.scanFileList.getRepresentatives();
                                        activity.immersiveFragment.updateItems(activity.getCurrentPosition(),
                                                items);
                                        activity.immersiveFragment.showFrom(activity.getSupportFragmentManager(), imageView);
                                        // Marked pending so the next tap on this page takes the
                                        // dismiss branch.
                                        activity.pendingDismiss = true;
                                        activity.immersiveFragment.dismissListener = new ScanFileListController(activity);
                                    }
                                }
                            }
                        } else {
                            // When files must be downloaded first, downloadForOcr is called with
                            // this position instead of opening the preview.
                            if (activity.needDownloadBeforeShare) {
                                activity.downloadForOcr(6, 2, position);
                            } else {
                                activity.openBigPicPreview(position);
                            }
                        }
                    }
                }
            }
        }
    }
}
