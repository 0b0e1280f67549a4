/*
 * Menu handler for the scan file list that maps each SortOrderOption type to an action. Every
 * handled type first reports a detail-button event with the preview flag and entry source. It then
 * deletes, recognizes text or tables, renames, moves, adds a signature, shares images or adds
 * pictures. Recognition and signature run inside ScanFileUtils.runWithServiceCallback, and when
 * OCR or original files still need downloading they wait for checkDownload to complete before
 * going on.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.utils.CommonUtils;
import app.report.EventReporter;
import app.scan.file.business.ScanFileUtils;
import file.ui.dialog.MoreOperationCallback;
import file.ui.dialog.SortOrderOption;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanFileMenuListener implements MoreOperationCallback {

    public final ScanFileListActivity activity;

    public ScanFileMenuListener(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuAction(SortOrderOption option) {
        // Handled types are -1 and 7 through 13; any other value reaches default and does nothing,
        // with no event reported.
        switch (option.type) {
            case -1:
                EventReporter.instance.reportFmDetailBtn(activity.isPreviewMode, "delete", activity.entrySource);
                // The dialog flag is the negation of preview mode: true in list mode and false in
                // preview.
                activity.showDeleteDialog(!activity.isPreviewMode);
                break;
            case 7:
                EventReporter.instance.reportFmDetailBtn(activity.isPreviewMode, "textrec", activity.entrySource);
                // Each action passes its own number to runWithServiceCallback (1 here, 7 for
                // tables, 14 for signature); the runnable holds the follow-up work.
                ScanFileUtils.runWithServiceCallback(activity, 1, new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debug(true, activity.tag, AppUtils.newBuilderWith(" edit_tv needDownloadOcr =").append(activity.needDownloadOcr).append(",needDownloadOrg=").append(activity.needDownloadOrg).toString());
                        // Recognition starts at once only when neither OCR nor original files need
                        // downloading; otherwise checkDownload runs first and the same
                        // gotoRecognize call happens in onComplete.
                        if (!activity.needDownloadOcr && !activity.needDownloadOrg) {
                            // getRecognizeFiles is called at the moment recognition starts, so
                            // after a download it returns the list as it is then.
                            activity.gotoRecognize(activity.getRecognizeFiles(), "recognize");
                        } else {
                            activity.checkDownload(5, true, false, new ScanFileListActivity.CompleteCallback() {
                                @Override
                                public void onComplete() {
                                    activity.gotoRecognize(activity.getRecognizeFiles(), "recognize");
                                }
                            });
                        }
                    }
                });
                break;
            case 8:
                EventReporter.instance.reportFmDetailBtn(activity.isPreviewMode, "tablerec", activity.entrySource);
                ScanFileUtils.runWithServiceCallback(activity, 7, new Runnable() {
                    @Override
                    public void run() {
                        // This uses the same download gate as text recognition, with "table" as
                        // the recognize type.
                        if (!activity.needDownloadOcr && !activity.needDownloadOrg) {
                            activity.gotoRecognize(activity.getRecognizeFiles(), "table");
                        } else {
                            activity.checkDownload(5, true, false, new ScanFileListActivity.CompleteCallback() {
                                @Override
                                public void onComplete() {
                                    activity.gotoRecognize(activity.getRecognizeFiles(), "table");
                                }
                            });
                        }
                    }
                });
                break;
            case 9:
                EventReporter.instance.reportFmDetailBtn(activity.isPreviewMode, "rnfile", activity.entrySource);
                // prepareRenameFile runs first, then the rename helper is started with
                // "ScanFileListActivity" as its argument.
                activity.prepareRenameFile();
                activity.renameHelper.rename("ScanFileListActivity");
                break;
            case 10:
                EventReporter.instance.reportFmDetailBtn(activity.isPreviewMode, "move", activity.entrySource);
                // The move dialog gets separate confirm and dismiss listeners bound to this
                // activity, and the last argument is passed as true.
                CommonUtils.showMoveDialog(activity, new MoveConfirmListener(activity), new MoveDismissListener(activity), true);
                break;
            case 11:
                EventReporter.instance.reportFmDetailBtn(activity.isPreviewMode, "add_sign", activity.entrySource);
                ScanFileUtils.runWithServiceCallback(activity, 14, new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.needDownloadOcr && !activity.needDownloadOrg) {
                            activity.gotoEdit("signature");
                        } else {
                            activity.checkDownload(5, true, false, new ScanFileListActivity.CompleteCallback() {
                                @Override
                                public void onComplete() {
                                    activity.gotoEdit("signature");
                                }
                            });
                        }
                    }
                });
                break;
            case 12:
                EventReporter.instance.reportFmDetailBtn(activity.isPreviewMode, "share_pic_album", activity.entrySource);
                // Only needDownloadOcr gates sharing; when it is set, downloadForShare starts and
                // the method returns without building the share list.
                if (activity.needDownloadOcr) {
                    activity.downloadForShare(4, true, 3, 0);
                    return;
                }
                ArrayList<ScanFile> selectedFiles = new ArrayList<>();
                // In preview mode only the page at currentIndex is shared; in list mode every
                // selected file is shared.
                if (activity.isPreviewMode) {
                    ScanFile file = activity.scanFileAdapter.getItem(activity.currentIndex);
                    selectedFiles.add(file);
                } else {
                    List<ScanFile> scanFiles = activity.getSelectedScanFiles();
                    selectedFiles.addAll(scanFiles);
                }
                activity.shareImages(selectedFiles);
                break;
            case 13:
                EventReporter.instance.reportFmDetailBtn(activity.isPreviewMode, "add_pic_after", activity.entrySource);
                // The insert position is stored on the activity before pictures are added, so it
                // stays available after this call.
                activity.insertPosition = activity.getInsertPosition();
                activity.addPicturesAfter(activity.insertPosition);
                break;
            default:
                break;
        }
    }
}
