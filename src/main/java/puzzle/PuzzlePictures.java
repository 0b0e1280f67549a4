package puzzle;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

/**
 * The pages a puzzle is made of, as EasyPhotos photos: one per page, on the page's processed image
 * (its temp image, else its original).
 */
public final class PuzzlePictures {
    private PuzzlePictures() {
    }

    public static ArrayList<Photo> fromScanFiles(String folderType, ArrayList<ScanFile> files) {
        ArrayList<Photo> photos = new ArrayList<>();
        if (files == null) {
            return photos;
        }
        for (ScanFile file : files) {
            String path = TextUtils.isEmpty(file.getTempPath()) ? file.getPath() : file.getTempPath();
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File image = new File(path);
            photos.add(new Photo(image.getName(), Uri.fromFile(image), path, image.lastModified(),
                    0, 0, image.length(), "image/jpeg"));
        }
        return photos;
    }
}
