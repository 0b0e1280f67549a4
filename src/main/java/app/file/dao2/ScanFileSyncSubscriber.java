/*
 * Runs as an RxJava source that moves a list of scan files to the given uid. Each file is stamped
 * with the uid and has its path, OCR path and temp path cleared. For card types other than 20, the
 * file's A4 image is located under rootDir/createTime/a4Path using the last segment of its stored
 * path, a thumbnail is made once per parent, and the image is renamed to the file's name. Each
 * file then gets an "add" operation flow and is saved through FileSyncManagerImpl. The emitter
 * gets one Boolean and completes: FALSE on the first failed rename, otherwise TRUE.
 */
package app.file.dao2;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.file.api.FilePaths;
import app.file.share.task.OperationFlowConverter;
import app.util2.AppUtils;
import app.scan.file.business.ScanFileUtils;
import app.util2.StringBuilderUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class ScanFileSyncSubscriber implements ObservableOnSubscribe<Boolean> {
   public final List scanFileList;
   public final FileSyncManagerImpl fileSyncManager;
   public final String uid;

   public ScanFileSyncSubscriber(List scanFileList, FileSyncManagerImpl fileSyncManager, String uid) {
      this.scanFileList = scanFileList;
      this.fileSyncManager = fileSyncManager;
      this.uid = uid;
   }

   @Override
   public final void subscribe(ObservableEmitter<Boolean> emitter) {
      List scanFileList = this.scanFileList;
      FileSyncManagerImpl fileSyncManager = this.fileSyncManager;
      String uid = this.uid;
      if (scanFileList != null && !scanFileList.isEmpty()) {
         // Groups whose A4 image has already been handled on the supported-card path, so each
         // group is renamed only once.
         ArrayList<String> handledGroupIds = new ArrayList<>();
         // Parents already thumbnailed on the supported-card path; thumbParentIds tracks the other
         // path separately, so each branch makes at most one thumbnail per parent.
         ArrayList<String> groupThumbParentIds = new ArrayList<>();
         ArrayList<String> thumbParentIds = new ArrayList<>();
         for (ScanFile file : (List<ScanFile>) scanFileList) {
            // Every file loses its uid-independent paths up front, including files whose rename
            // later fails.
            file.setUser(uid);
            file.setPath("");
            file.setOcrFilePath("");
            file.setTempPath("");
            // Card type 20 skips the whole A4 image step and goes straight to recording the flow.
            if (20 != file.getCardType()) {
               // Path of the A4 image inside the scan root directory
               String orgA4Path;
               if (!TextUtils.isEmpty(file.getA4ImgPath())) {
                  String a4ImgPath = file.getA4ImgPath();
                  String separator = File.separator;
                  // Only the last path segment is kept; with "/" as separator, "x/y/a.jpg" and
                  // createTime 123 give rootDir/123/a4Path/a.jpg.
                  List parts = StringsKt.split(a4ImgPath, new String[]{separator}, false, 0);
                  String fileName = (String) parts.get(parts.size() - 1);
                  orgA4Path = AppUtils.fileContentsManager().getRootDir() + separator + file.getCreateTime() + separator + "a4Path"
                        + separator + fileName;
               } else {
                  orgA4Path = "";
               }
               LogUtils.debug(true, "FileSyncManager",
                     StringBuilderUtils.concatBuilder("<syncScanFile> orgA4Path = ", orgA4Path, ", exists = ")
                     .append(FileUtils.isFileExist(orgA4Path)).toString());
               if (app.card.DeviceUtils2.isSupportedCardType(file.getCardType())) {
                  // For supported card types, only the first file of a group whose image exists is
                  // handled; later files in that group keep their haveA4Image value and are not
                  // renamed.
                  if (FileUtils.isFileExist(orgA4Path) && !handledGroupIds.contains(file.getGroupId())) {
                     // The thumbnail is made once per parent id; later files with the same parent
                     // skip it.
                     if (!groupThumbParentIds.contains(file.getParentFileId())) {
                        String parentFileId = file.getParentFileId();
                        groupThumbParentIds.add(parentFileId);
                        long createTime = file.getCreateTime();
                        String id = file.getParentFileId();
                        // The thumbnail is made from orgA4Path before that path is renamed below.
                        BitmapUtil.transcodeBitmapFile(orgA4Path,
                              FilePaths.thumbPathForId(createTime, id));
                     }
                     boolean renamed = FileUtils.renameFile(orgA4Path, file.getFileName());
                     LogUtils.debug(true, "FileSyncManager",
                           StringBuilderUtils.concatBuilder("<syncScanFile> rename ", orgA4Path, " to ")
                           .append(file.getFileName()).append(", result = ").append(renamed).toString());
                     String groupId = file.getGroupId();
                     // The group is marked handled and haveA4Image is set before the rename result
                     // is checked.
                     handledGroupIds.add(groupId);
                     file.setHaveA4Image(true);
                     if (!renamed) {
                        // A failed rename stops the whole pass; files earlier in the list are
                        // already saved with their flows.
                        emitter.onNext(Boolean.FALSE);
                        emitter.onComplete();
                        return;
                     }
                  }
               } else if (FileUtils.isFileExist(orgA4Path)) {
                  if (!thumbParentIds.contains(file.getParentFileId())) {
                     String parentFileId = file.getParentFileId();
                     thumbParentIds.add(parentFileId);
                     long createTime = file.getCreateTime();
                     String id = file.getParentFileId();
                     BitmapUtil.transcodeBitmapFile(orgA4Path,
                           FilePaths.thumbPathForId(createTime, id));
                  }
                  boolean renamed = FileUtils.renameFile(orgA4Path, file.getFileName());
                  LogUtils.debug(true, "FileSyncManager",
                        StringBuilderUtils.concatBuilder("<syncScanFile> rename ", orgA4Path, " to ").append(file.getFileName())
                        .append(", result = ").append(renamed).toString());
                  file.setHaveA4Image(true);
                  if (!renamed) {
                     emitter.onNext(Boolean.FALSE);
                     emitter.onComplete();
                     return;
                  }
               }
            }
            // The A4 path is cleared on every file, so neither the recorded flow nor the saved
            // file carries it.
            file.setA4ImgPath("");
            // The flow is inserted before the file is saved.
            fileSyncManager.insertFlow(OperationFlowConverter.flowFromScanFile(file, "add", uid));
            fileSyncManager.saveScanFile(file);
            LogUtils.debug(true, "FileSyncManager",
                  "<syncScanFile> create scanFile add operationFolw, scanFileId = " + file.getFileId()
                  + ", pid = " + file.getParentFileId());
         }
         // As with folders, the pass reports once, after every file.
         emitter.onNext(Boolean.TRUE);
         emitter.onComplete();
      } else {
         // A null list and an empty one both land here and report TRUE.
         LogUtils.warn(true, "FileSyncManager", "<syncScanFile> scanFileList is null");
         emitter.onNext(Boolean.TRUE);
         emitter.onComplete();
      }
   }
}
