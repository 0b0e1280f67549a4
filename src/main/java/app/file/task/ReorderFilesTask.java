/*
 * Renumbers a folder's files by their order in the list and stores only the ones whose seq
 * changed. It then copies the first file's image as the folder cover and updates and refreshes the
 * folder. The list must have at least one element, and its first element must not be null, because
 * the cover is always taken from files.get(0).
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.common.BitmapUtil;
import app.file.api.FilePaths;
import app.scan.file.business.ScanFileUtils;

import java.util.ArrayList;
import java.util.List;

public final class ReorderFilesTask implements Runnable {
  public final List files;
  public final Folder folder;

  public ReorderFilesTask(List files, Folder folder) {
    this.files = files;
    this.folder = folder;
  }

  @Override
  public final void run() {
    ArrayList<ScanFile> changedFiles = new ArrayList<>();
    for (ScanFile file : (List<ScanFile>) files) {
      if (file == null) {
        continue;
      }
      // Sequence numbers are 1-based positions in the list
      int seq = files.indexOf(file) + 1;
      if (file.getSeq() != seq) {
        file.setSeq(seq);
        changedFiles.add(file);
      }
    }
    if (!changedFiles.isEmpty()) {
      ScanFile[] array = new ScanFile[changedFiles.size()];
      // No update call is made when every seq already matches.
      ScanFileUtils.getScanFileDao().updatePictures(false, changedFiles.toArray(array));
    }
    BitmapUtil.copyFile(ScanFileUtils.getImagePath((ScanFile) files.get(0)), FilePaths.getFolderCoverPath(folder));
    ScanFileUtils.getFolderDao().updateFolder(folder);
    ScanFileUtils.getStore().refreshFolder(folder);
  }
}
