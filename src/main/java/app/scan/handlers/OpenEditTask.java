/*
 * Runnable that hands captured or imported files from the scanner to the file edit page. It calls
 * show2, disables shooting, handles card-mode or torch state and works out whether the batch
 * counts as a single photo. Unless a recognize session has retakeFlag set, it resets the
 * flashlight and stores the files in ScanFileListTransManager under the route path. It then
 * forwards through the Router with the retake, document, card and crop details. ScanCleanupAction
 * is the after action, and RouterNextCallback takes the result.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropSingleView;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.xiaojinzi.component.impl.Navigator;
import com.xiaojinzi.component.impl.Router;

import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import app.report.VcodePrefs;
import app.storage.KeyValueStore;
import app.util2.AppUtils;

import java.util.ArrayList;

public final class OpenEditTask implements Runnable {
   public final ScannerActivity activity;
   public final ArrayList files;
   public final String path;
   public final String type;

   @Override
   public final void run() {
      ScannerActivity activity = this.activity;
      ArrayList files = this.files;
      String path = this.path;
      String type = this.type;

      activity.show2();

      // Blocks further shots while the hand-off to the edit page runs.
      activity.setShootEnabled(false);

      // Card mode calls setGitAutoPlay with false for the card type; the torch is turned off only
      // outside card mode.
      if (activity.isCardMode) {
         VcodePrefs.setGitAutoPlay(false, activity.cardType);
      } else if (activity.isTorchOn()) {
         activity.presenter.turnOffTorch();
      }

      // Starts from the activity's own flag; album imports may override it below.
      boolean isSinglePhotoMode = activity.isSinglePhoto;

      // 相册导入时按导入数量判断是否单张模式
      if (activity.isHomeAlbumImport || activity.isScannerAlbumImport) {
         if ("doc_scan".equals(activity.documentType)) {
            isSinglePhotoMode = files.size() == 1;
         } else if ("recognize".equals(activity.documentType)) {
            isSinglePhotoMode = files.size() == 1;
         }
      }

      LogUtils.b( " path = "
                      + path
                      + ",isHomeAlbumImport="
                      + activity.isHomeAlbumImport
                      + ", isScannerAlbumImport="
                      + activity.isScannerAlbumImport
                      + ", " +
                      "size="
                      + files.size()
                      + ", mIsSinglePhotoMode="
                      + activity.isSinglePhoto
                      + ", ==>isSinglePhotoMode="
                      + isSinglePhotoMode
              );


      // Only a recognize session with retakeFlag set skips navigation; RecognizeCancelListener
      // sets that flag when the recognizing dialog is cancelled.
      if (!activity.retakeFlag || !"recognize".equals(activity.documentType)) {

         if (activity.isFlashOn()) {
            // The counter goes up once per hand-off while the flash is on, before the stored
            // flashlight value is cleared.
            AppUtils.counter++;
         }

         // Stores the flashlight setting as false and shows the off icon, so the stored value and
         // the icon agree.
         KeyValueStore.instance.store.putBoolean("flashlight", false);

         activity.ivFlashlight.setImageResource(R.drawable.svg_flashlight_off);

         // Files go through ScanFileListTransManager keyed by path rather than the intent, so the edit
         // page must read them with the same path.
         ScanFileListTransManager.INSTANCE.putDataList(path, files);

         // retake_pos carries retakePosition only when fromType is type_retake, and 0 otherwise.
         Navigator callback = Router.with(activity)
                 .host("file")
                 .path(path)
                 .putInt("retake_pos", "type_retake".equals(activity.fromType) ? activity.retakePosition : 0)
                 .putString("retake_from", activity.retakeFrom);

         ScanFile retakeFile = activity.retakeFile;
         // A new empty ScanFile is sent when there is no retake file, so the retake extra is never
         // null.
         if (retakeFile == null) {
            retakeFile = new ScanFile();
         }

         callback.putParcelable("retake", retakeFile)
                 .putString("type", type)
                 .putString("document_type", activity.documentType)
                 .putInt("card_type", activity.cardType)
                 .putInt("number_of_photos_allowed", activity.maxPhotoCount)
                 .putInt("append_index", activity.appendIndex)
                 .putBoolean("is_single_photo_from_scan", isSinglePhotoMode)
                 .putString("from_activity_path", activity.fromActivityPath);
         CropSingleView cropSingleView = activity.cropSingleView;
         int moveTimes;
         // crop_pic_t is the crop view's move count, or 0 when there is no crop view.
         if (cropSingleView != null) {
            moveTimes = cropSingleView.getCropPhotoViewMoveTimes();
         } else {
            moveTimes = 0;
         }

         callback.putInt("crop_pic_t", moveTimes)
                 .putBoolean("card_retake_more", activity.cardRetakeMore);

         ArrayList<ScanFile> list = activity.cardRetakeSource;
         // An empty list replaces a null source, so the card_retake_more_source extra is always
         // present.
         if (list == null) {
            list = new ArrayList<>();
         }


         // A random request code ties the result to RouterNextCallback, and afterAction gets
         // ScanCleanupAction with the same file list that was stored above.
         callback.putSerializable("card_retake_more_source", list)
                 .addIntentFlags(67108864)
                 .requestCodeRandom()
                 .afterAction(new ScanCleanupAction(activity, files))
                 .forwardForResult(new RouterNextCallback(activity));
      }




   }


   public OpenEditTask(ScannerActivity activity, ArrayList files, String path, String type) {
      this.activity = activity;
      this.files = files;
      this.path = path;
      this.type = type;
   }
}
