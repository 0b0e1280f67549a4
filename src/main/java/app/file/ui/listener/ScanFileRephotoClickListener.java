/*
 * Starts a retake from the scan file list. It reports the confirm click and chooses which files to
 * retake. It then sets the retake photo state in VcodePrefs, caches the files under the scan/main
 * key and routes to scan/main with the retake extras, including the current file and the card
 * type.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.xiaojinzi.component.impl.Router;

import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import app.report.EventReporter;
import app.report.VcodePrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

public final class ScanFileRephotoClickListener implements View.OnClickListener {
    public final ScanFileListActivity activity;

    public ScanFileRephotoClickListener(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EventReporter.instance.reportBtnDefault("dialog_confirm_rephoto_define");

        // Stays -1 for every document type except certificate, where it becomes 0.
        int cardStep = -1;
        final int i3 = activity.getCurrentPosition();
        ScanFile currentFile = activity.fileList.getFirstFile(i3);
        // By default, only the first file of the current group is retaken.
        ArrayList<ScanFile> retakeFiles = AppUtils.singletonScanList(currentFile);
        // For certificates, a mergeable card type widens the retake to the whole group. Any
        // certificate, mergeable or not, gets card step 0.
        if("certificate".equals(activity.documentType)){
            if(ScanFileUtils.isMergeableCardType(currentFile.getCardType())){
                retakeFiles = activity.fileList.getGroupFiles(i3);
            }
            cardStep = 0;
        }


        // The photo type, a new path id and the initialized flag are all set before routing, and
        // isRetaking is flagged on the activity.
        VcodePrefs.setVcodeExpPhotoType("3");
        VcodePrefs.createVcodePathId();
        VcodePrefs.initialized = true;
        activity.isRetaking = true;

        // retakeFiles 数据放入缓存
        ScanFileListTransManager.INSTANCE.putDataList("scan/main", retakeFiles);

        // retake_size and retake_pos are fixed at 1 and 0. The cached list and
        // card_retake_more_source can still hold a whole certificate group. document_position
        // comes from the current folder's card type, not the file's.
        Router.with(activity).hostAndPath("scan/main")
                .putString("type", "type_retake")
                .putInt("retake_size", 1) // 只重拍一页
                .putInt("retake_pos", 0)
                .putString("retake_from", "from_color_adjust_activity")
                .putBoolean("is_from_detail", true)
                .putBoolean("is_from_album", false)
                .putString("document_type", activity.documentType)
                .putParcelable("retake", currentFile)
                .putInt("card_step", cardStep)
                .putInt("card_type", currentFile.getCardType()) // 添加证件类型
                .putBoolean("card_retake_more", ScanFileUtils.isMergeableCardType(currentFile.getCardType()))
                .putSerializable("card_retake_more_source", retakeFiles)
                .putString("from_activity_path", "scan_file_list_activity")
                .putInt("document_position", ScanFileUtils.mapCardTypeToIndex(activity.currentFolder.getCardType()))
                .forward();
    }
}
