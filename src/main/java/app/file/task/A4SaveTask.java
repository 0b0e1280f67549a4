/*
 * Saves the user's modified pages, group by group, and then syncs and refreshes the folder. In
 * each non-empty group, files in modifiedFileIds are sorted into new or updated lists, have any
 * pending rotation applied, and release their model. A group with modified files gets a composed
 * A4 image when allowed, has its files updated in the DAO, and has its folder cover copied from
 * its first file. The folder of the last such group drives the sync. Finally the bitmap cache is
 * cleared, saveState is set to SUCCESS, and a PDF of all files is generated.
 */
package app.file.task;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.file.api.FilePaths;
import file.selection.ScanFileList;
import app.file.share.task.PdfUtil;
import app.util2.AppUtils;
import app.scan.file.business.ScanFileUtils;
import app.scan.signature.TransformationModel;
import ui.layout.PageCard;

import java.util.ArrayList;
import java.util.List;

public final class A4SaveTask implements Runnable {
  public final A4AdjustViewModel viewModel;
  public final ScanFileList fileGroups;
  public final List editors;

  public A4SaveTask(
      A4AdjustViewModel viewModel, ScanFileList fileGroups, List editors) {
    this.viewModel = viewModel;
    this.fileGroups = fileGroups;
    this.editors = editors;
  }

  @Override
  public final void run() {
    int groupCount = fileGroups.getGroupCount();
    ArrayList<ScanFile> updatedFiles = new ArrayList<>();
    ArrayList<ScanFile> newFiles = new ArrayList<>();
    Folder folder = null;
    // editors is read at the same index as the group, so it needs an entry for every group that
    // has modified files.
    for (int i = 0; i < groupCount; i++) {
      ArrayList<ScanFile> group = fileGroups.getGroup(i);
      if (group != null && !group.isEmpty()) {
        boolean modified = false;
        for (ScanFile file : group) {
          if (viewModel.modifiedFileIds.contains(file.getFileId())) {
            // A file counts as new only if its id is in newFileIds; every other modified file goes
            // to the update sync.
            if (!viewModel.newFileIds.isEmpty() && viewModel.newFileIds.contains(file.getFileId())) {
              newFiles.add(file);
            } else {
              updatedFiles.add(file);
            }
            TransformationModel model = viewModel.getModel(file);
            // Apply a pending rotation and regenerate the cached image bytes
            if (file.getTempAngle() != 0 || file.getTempByte() == null) {
              int angle = file.getAngle();
              file.setAngle(file.getTempAngle() + angle);
              file.setTempAngle(0);
              model.transform(4, file);
              file.setTempByte(model.getImageBytes(file, false));
            }
            // The model is released only after the bytes it produced have been read.
            model.release(file);
            modified = true;
          }
        }
        if (modified) {
          PageCard card = (PageCard) editors.get(i);
          // A group whose first file has card type 20, or which has no card, skips the A4 image
          // and keeps the paths its files already had.
          if (20 != group.get(0).getCardType() && card != null) {
            Bitmap bitmap = ScanFileUtils.composeBitmap(card, group, 3);
            String path;
            if (bitmap != null) {
              path = FilePaths.getA4ImagePath(group.get(0));
              // An existing A4 image is overwritten in place. Otherwise a new file is written
              // under the directory for the first file's create time, and saveA4Bitmap returns its
              // path.
              if (!FileUtils.exists(path)) {
                path = viewModel.saveA4Bitmap(bitmap, AppUtils.fileContentsManager().getA4ImageDir(group.get(0).getCreateTime()),
                    group.get(0).getFileName());
              } else {
                BitmapUtil.writeToFile(bitmap, path);
              }
              BitmapUtil.recycle(bitmap);
            } else {
              // If no bitmap could be composed, every file in the group gets a null A4 path.
              path = null;
            }
            for (ScanFile file : group) {
              file.setA4ImgPath(path);
            }
          }
          if (!group.isEmpty()) {
            ScanFile[] files = new ScanFile[group.size()];
            ScanFileUtils.getScanFileDao().updatePictures(group.toArray(files));
            // folder is overwritten on each modified group, so only the last one's folder is
            // synced below; it stays null if nothing was modified.
            folder = ScanFileUtils.getFolderDao().queryFoldersById(files[0].getParentFileId());
            BitmapUtil.copyFile(ScanFileUtils.getImagePath(files[0]), FilePaths.getFolderCoverPath(folder));
          }
          LogUtils.info(true, "A4AdjustViewModel", "save modified picture success, index: " + i);
        }
      }
    }
    // Syncing happens only for a folder with local status 0, and each sync call is skipped when
    // its list is empty.
    if (folder != null && folder.getLocalStatus() == 0) {
      ArrayList<Folder> folders = new ArrayList<>();
      folders.add(folder);
      if (!newFiles.isEmpty()) {
        ScanFileUtils.getStore().syncNewFiles(folders, newFiles, true);
      }
      if (!updatedFiles.isEmpty()) {
        ScanFileUtils.getStore().syncUpdatedFiles(folders, "update", updatedFiles, "update");
      }
      ScanFileUtils.getStore().refreshFolder(folder);
    }
    BitmapUtil.clearCache();
    // saveState reports success before the PDF is generated, and generatePdf is passed no
    // listener.
    viewModel.saveState.postValue(BaseViewModel.SUCCESS);
    PdfUtil.getInstance().generatePdf(fileGroups.getAllFiles(), null);
  }
}
