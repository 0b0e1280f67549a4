package rootdir;

import android.graphics.BitmapFactory;

import app.common.BitmapUtil;
import app.common.DateUtils2;
import app.file.api.FilePaths;
import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Scans the documents' root directory (root/createTime/photo|tempPath/fileName) and brings into the
 * database every document directory that has images on disk but no folder or page with that create
 * time.
 * Emits true when at least one folder was added, then completes.
 */
public final class RootDirFileOnSubscribe implements ObservableOnSubscribe<Boolean> {

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        boolean changed = false;
        File[] dirs = new File(AppUtils.fileContentsManager().getRootDir()).listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                long createTime;
                try {
                    createTime = Long.parseLong(dir.getName());
                } catch (NumberFormatException e) {
                    continue;
                }
                // Each stored page keeps its pictures under its own create time, so a directory is
                // known when a folder or a page has that time.
                if (createTime <= 0 || ScanFileUtils.getFolderDao().queryFolderByTimeStamp(createTime) != null
                        || !ScanFileUtils.getScanFileDao().queryPictureByTime(createTime).isEmpty()) {
                    continue;
                }
                // Pages are taken from photo/, or from tempPath/ when photo/ holds none.
                File[] images = new File(dir, "photo").listFiles();
                if (images == null || images.length == 0) {
                    images = new File(dir, "tempPath").listFiles();
                }
                if (images == null) {
                    continue;
                }
                Arrays.sort(images);
                ArrayList<ScanFile> scanFiles = new ArrayList<>();
                for (File image : images) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapUtil.decodeBitmapWithOptions(image.getAbsolutePath(), options);
                    if (!image.isFile() || options.outWidth <= 0 || options.outHeight <= 0) {
                        continue;
                    }
                    ScanFile scanFile = ScanFile.createTempDefault("");
                    scanFile.setCreateTime(createTime);
                    scanFile.setUpdateTime(createTime);
                    scanFile.setSyncStatus(0);
                    scanFile.setFileName(image.getName());
                    scanFile.setType("doc_scan");
                    scanFile.setImageId("");
                    scanFile.setCropCoords(PointList.getFullImgCropPoints(options.outWidth, options.outHeight));
                    scanFiles.add(scanFile);
                }
                if (scanFiles.isEmpty()) {
                    continue;
                }
                Folder folder = new Folder();
                folder.setId(AppUtils.generateUuid());
                folder.setName(DateUtils2.formatWithPattern(createTime, "yyyy-MM-dd HH:mm:ss"));
                folder.setCreateTime(createTime);
                folder.setUpdateTime(createTime);
                folder.setSyncStatus(0);
                folder.setCount(scanFiles.size());
                folder.setType("doc_scan");
                folder.setParentFileId("");
                folder.setLocalStatus(ScanFileUtils.getFolderLocalStatus(folder.getParentFileId()));
                BitmapUtil.transcodeBitmapFile(ScanFileUtils.getScanFilePath(scanFiles.get(0)), FilePaths.folderThumbPath(folder));
                ScanFileUtils.getFolderDao().insertFolder(folder);
                for (int seq = 0; seq < scanFiles.size(); seq++) {
                    ScanFile scanFile = scanFiles.get(seq);
                    scanFile.setParentFileId(folder.getId());
                    scanFile.setTabType(folder.getTabType());
                    scanFile.setSeq(seq);
                }
                ScanFileUtils.getScanFileDao().insertPictures(scanFiles.toArray(new ScanFile[0]));
                changed = true;
            }
        }
        emitter.onNext(changed);
        emitter.onComplete();
    }
}
