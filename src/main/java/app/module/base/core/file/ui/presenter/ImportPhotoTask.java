package app.module.base.core.file.ui.presenter;

import android.net.Uri;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;
import handler.MainHandler;

/**
 * Adds the handed-over photos (paths or file uris) to the folder as new pages, in order, then
 * reloads the folder's pages into the view.
 */
public final class ImportPhotoTask implements Runnable {
    public final DocPictureListPresenter presenter;
    public final List photos;
    public final Folder folder;

    public ImportPhotoTask(DocPictureListPresenter presenter, List photos, Folder folder) {
        this.presenter = presenter;
        this.photos = photos;
        this.folder = folder;
    }

    @Override
    public void run() {
        ArrayList<ScanFile> newFiles = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < photos.size(); i++) {
            Object photo = photos.get(i);
            String path = photo instanceof Uri ? ((Uri) photo).getPath() : String.valueOf(photo);
            ScanFile scanFile = new ScanFile();
            scanFile.setFileId(AppUtils.generateId());
            scanFile.setParentFileId(folder.getId());
            scanFile.setType(folder.getType());
            scanFile.setFileName(folder.getName());
            scanFile.setPath(path);
            scanFile.setAlbumPath(path);
            scanFile.setCreateTime(now + i);
            scanFile.setUpdateTime(now + i);
            newFiles.add(scanFile);
        }
        if (!newFiles.isEmpty()) {
            BusinessFileManager.pictureManager().insertPictures(newFiles.toArray(new ScanFile[0]));
        }
        presenter.importFiles.clear();
        presenter.importTask = null;
        MainHandler.getHandler().post(() -> {
            if (presenter.getDocView() != null) {
                presenter.getDocView().hideProgress();
            }
        });
        presenter.loadScanFiles(folder.getId());
    }
}
