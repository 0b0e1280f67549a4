/*
 * Click listener whose mode picks one action on ScanFileListActivity. Those actions are previous
 * and next page scrolling with bounds checks, cancelling the single-page crop, the share-dialog
 * and word-task variants, opening the app's system settings page, split-or-copy, dismissing the
 * permission dialog, and a retake of the current page. The retake branch builds the list of files
 * to retake and sets the retake state in VCodePrefs and the activity. It then stores the list in
 * ScanFileListTransManager under the route path and forwards a set of extras to scan/main.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter;
import com.xiaojinzi.component.impl.Router;

import app.common.util.card.data.type.CardTypeHelper;

import java.util.ArrayList;

public final class ScanFileListClickListener2 implements View.OnClickListener {
    public final int mode;
    public final ScanFileListActivity activity;

    public ScanFileListClickListener2(ScanFileListActivity scanFileListActivity, int i) {
        this.mode = i;
        this.activity = scanFileListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        ScanFileListActivity scanFileListActivity = this.activity;
        switch (this.mode) {
            case 0: {
                int previousPosition = scanFileListActivity.getCurrentPosition() - 1;
                // At position 0 there is no previous page, so the click does nothing.
                if (previousPosition >= 0) {
                    scanFileListActivity.mRecyclerView.smoothScrollToPosition(previousPosition);
                }
                return;
            }
            case 1: {
                int currentPosition = scanFileListActivity.getCurrentPosition();
                ScanFileListAdapter scanFileListAdapter = scanFileListActivity.adapter;
                // With no adapter the count is 0 and nothing scrolls. For example, position 4 of 5
                // items gives 5 < 5, which is false, so the last page stays put.
                if (currentPosition + 1 < (scanFileListAdapter != null ? scanFileListAdapter.getItemCount() : i)) {
                    scanFileListActivity.mRecyclerView.smoothScrollToPosition(currentPosition + 1);
                }
                return;
            }
            case 2:
                // The crop is cancelled before the view is hidden.
                scanFileListActivity.cropSingleView.cancelCrop();
                scanFileListActivity.cropSingleView.hide();
                return;
            case 3: {
                scanFileListActivity.showShareDialog(Boolean.TRUE);
                return;
            }
            case 4: {
                scanFileListActivity.showShareDialog(Boolean.FALSE);
                return;
            }
            case 5: {
                scanFileListActivity.getClass();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", scanFileListActivity.getPackageName(), null));
                // Opens the system app-details settings screen for this package; its result
                // returns to the activity with request code 995.
                scanFileListActivity.startActivityForResult(intent, 995);
                return;
            }
            case 6: {
                VCodeTracker.INSTANCE.reportPageBtn("dialog_confirm_rephoto_define");
                int currentPosition = scanFileListActivity.getCurrentPosition();
                // The retake starts from the first file of the group at the current page.
                ScanFile scanFile = scanFileListActivity.scanFileList.getFirstFile(currentPosition);
                ArrayList list = new ArrayList<>();
                list.add(scanFile);
                int cardStep;
                if ("certificate".equals(scanFileListActivity.folderType)) {
                    // For a double-sided card in a certificate folder, the whole group at that
                    // position replaces the one-file list.
                    if (app.scan.file.business.ScanFileUtils.isDoubleSidedCard(scanFile.getCardType())) {
                        list = scanFileListActivity.scanFileList.getFiles(currentPosition);
                    }
                    // card_step is 0 for certificate folders and -1 for every other folder type.
                    cardStep = 0;
                } else {
                    cardStep = -1;
                }
                // Retake state is set on VCodePrefs and the activity before routing: the source
                // becomes "3", the path id is cleared, and both retake flags turn true.
                VCodePrefs.setVCodeSource("3");
                VCodePrefs.clearVCodePathId();
                VCodePrefs.isRetake = true;
                scanFileListActivity.isRetaking = true;
                // The list is passed in ScanFileListTransManager under the route path, and again
                // as the card_retake_more_source extra.
                ScanFileListTransManager.INSTANCE.putDataList("scan/main", list);
                String documentType = scanFileListActivity.folderType;
                Folder folder = BusinessFileManager.folderManager().queryFoldersById(scanFileListActivity.mFolder.getId());
                // getLabel is evaluated only for doc_scan folders. A doc_scan folder whose label
                // passes isIdPhotoType is sent as id_photo and also sets the scan mode, while
                // other folders keep folderType.
                if ("doc_scan".equalsIgnoreCase(documentType) && ScanFileListActivity.isIdPhotoType(folder.getLabel())) {
                    documentType = "id_photo";
                    VCodePrefs.setScanMode("id_photo");
                }
                // Requests one retake at position 0 of scanFile. card_retake_more repeats the
                // double-sided check, and document_position comes from the folder's card type, not
                // the file's.
                Router.with(scanFileListActivity).hostAndPath("scan/main").putString("type", "type_retake").putInt("retake_size", 1)
                        .putInt("retake_pos", 0).putString("retake_from", "from_color_adjust_activity")
                        .putBoolean("is_from_detail", true).putBoolean("is_from_album", false)
                        .putString("document_type", documentType).putParcelable("retake", scanFile).putInt("card_step", cardStep)
                        .putInt("card_type", scanFile.getCardType()).putBoolean("tablev2", scanFileListActivity.isTableFormatSupported())
                        .putBoolean("card_retake_more", app.scan.file.business.ScanFileUtils.isDoubleSidedCard(scanFile.getCardType()))
                        .putSerializable("card_retake_more_source", list)
                        .putString("from_activity_path", "scan_file_list_activity")
                        .putInt("document_position", app.scan.file.business.ScanFileUtils.mapCardTypeToIndex(scanFileListActivity.mFolder.getCardType())).forward();
                return;
            }
            case 7: {
                scanFileListActivity.forwardWordTask(true);
                return;
            }
            case 8: {
                scanFileListActivity.forwardWordTask(false);
                return;
            }
            case 9:
                if (!scanFileListActivity.isSelectMode && !scanFileListActivity.adapter.isInSelectMode()) {
                    scanFileListActivity.handleSplitOrCopy(true);
                } else {
                    scanFileListActivity.handleSplitOrCopy(true);
                }
                return;
            case 10:
                if (!scanFileListActivity.isSelectMode && !scanFileListActivity.adapter.isInSelectMode()) {
                    scanFileListActivity.handleSplitOrCopy(false);
                } else {
                    scanFileListActivity.handleSplitOrCopy(false);
                }
                return;
            default:
                // Any mode outside 0 to 10 cancels the permission dialog.
                scanFileListActivity.permissionDialog.cancel();
                return;
        }
    }
}
