/*
 * Loads a folder's scan files into the list view model. If a user with a non-empty uid is signed
 * in and a directory named after the folder's create time exists under the empty-uid root, that
 * directory is moved under the user's root first. The files are then queried by the folder id. A
 * non-empty result is posted as a ScanFileList, along with whether any file lacks an OCR result or
 * a table result on disk. A null or empty result posts null and FALSE to all four values.
 */
package app.file.task;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.dorrador.bigbang.ocr.login.bean.User;

import app.common.FileUtils;
import app.file.api.FilePaths;
import file.selection.ScanFileList;
import app.file.store.ScanFileStore;
import app.util2.AppUtils;
import app.scan.file.business.ScanFileUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LoadFolderFilesTask implements Runnable {
  public final ScanFileListViewModel viewModel;
  public final Folder folder;

  public LoadFolderFilesTask(ScanFileListViewModel viewModel, Folder folder) {
    this.viewModel = viewModel;
    this.folder = folder;
  }

  @Override
  public final void run() {
    User user = ScanFileUtils.getLoginService().getUser();
    // The move happens only when the user is signed in; with a null user or an empty uid, files
    // are read from wherever they already are.
    if (user != null && !TextUtils.isEmpty(user.getUid())) {
      // Move the folder's directory from the empty-uid location to the signed-in user's one
      String guestDir = Intrinsics.stringPlus(AppUtils.fileContentsManager().getRootDir(""), "/") + folder.getCreateTime();
      if (FileUtils.exists(guestDir)) {
        ScanFileStore store = ScanFileUtils.getStore();
        String uid = user.getUid();
        store.moveDir(guestDir, Intrinsics.stringPlus(AppUtils.fileContentsManager().getRootDir(uid), "/") + folder.getCreateTime());
      }
    }
    String id = folder.getId();
    List files = ScanFileUtils.getScanFileDao().queryScanFileByParentId(id);
    if (files != null && !files.isEmpty()) {
      boolean ocrResultMissing = false;
      boolean tableResultMissing = false;
      for (ScanFile file : (List<ScanFile>) files) {
        String ocrPath = FilePaths.getOcrResultPath(file);
        // Each flag is set by the first file missing that result file and is not checked again
        // after that. For example, three files with only the second missing its table file give
        // ocr false and table true.
        if (!ocrResultMissing && !FileUtils.exists(ocrPath)) {
          ocrResultMissing = true;
        }
        String tablePath = FilePaths.getTableResultPath(file);
        if (!tableResultMissing && !FileUtils.exists(tablePath)) {
          tableResultMissing = true;
        }
      }
      // The query result is copied into a new ArrayList before being grouped by ScanFileList.from.
      viewModel.scanFileList.postValue(ScanFileList.from(new ArrayList<>(files)));
      viewModel.ocrResultMissing.postValue(ocrResultMissing);
      viewModel.tableResultMissing.postValue(tableResultMissing);
      viewModel.hasFiles.postValue(Boolean.TRUE);
    } else {
      viewModel.scanFileList.postValue(null);
      Boolean none = Boolean.FALSE;
      viewModel.ocrResultMissing.postValue(none);
      viewModel.tableResultMissing.postValue(none);
      viewModel.hasFiles.postValue(none);
    }
  }
}
