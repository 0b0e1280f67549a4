/*
 * Confirms a retake from the text recognition edit screen. It reports the click, copies the
 * activity's start time into the static AppUtils.timestamp, stores the whole page list under
 * scan/main and routes to scan/main as type_retake. The extras carry the page being retaken as an
 * index and as the ScanFile itself, plus the album flag, table mode, document type and card type.
 * They also carry whether the edit screen was opened from either of the two picture detail
 * screens.
 */
package app.file.ui.listener;

import android.view.View;

import app.util2.AppUtils;
import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.xiaojinzi.component.impl.Router;

/**
 * Sends the current page back to the camera screen for a retake. The page list goes through
 * ScanFileListTransManager under "scan/main", the same key the route uses.
 */
public final class RetakeClickListener implements View.OnClickListener {
    public final TextRecognitionResultEditActivity activity;

   public RetakeClickListener(TextRecognitionResultEditActivity textrecognitionresulteditactivity) {
      this.activity = textrecognitionresulteditactivity;
   }

   @Override
   public final void onClick(View view) {
      // retake takes the ScanFile at getCurrentPosition, while retake_pos is currentPage - 1, so
      // both point to one page only when those two values agree.
      TextRecognitionResultEditActivity editActivity = this.activity;
      EventReporter.instance.reportBtnDefault("dialog_confirm_rephoto_define");
      AppUtils.timestamp = editActivity.startTimeMillis;
      ScanFileListTransManager.INSTANCE.putDataList("scan/main", editActivity.scanFiles);
      // retake_pos is the 1-based currentPage minus one, so page 3 sends 2.
      Router.with(editActivity).hostAndPath("scan/main").putString("type", "type_retake")
              .putBoolean("is_from_album", editActivity.isFromAlbum)
              .putInt("retake_pos", editActivity.currentPage - 1)
              .putString("retake_from",
                      editActivity.isTableMode() ? "retake_from_activity_table_recognition_on_text"
                              : "retake_from_activity_recognition_on_text")
              .putString("document_type", editActivity.documentType)
              .putInt("card_type", editActivity.cardType)
              .putParcelable("retake", editActivity.scanFiles.get(editActivity.getCurrentPosition()))
              .putBoolean("is_from_detail", "picture_detail_activity".equals(editActivity.fromActivityPath)
                      || "a4picture_detail_activity".equals(editActivity.fromActivityPath))
              .forward();
   }
}
