/*
 * RxJava mapping from a ScanFile to a Uri for a fresh copy of its image. The image path is
 * resolved through ShareHandler and copied into the given directory under a millisecond timestamp
 * name. The copy is then either inserted into the system MediaStore or turned into a Uri by
 * ShareHandler.getMediaStoreUri.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.net.Uri;
import android.provider.MediaStore;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileNotFoundException;

public final class SaveImageFunction implements Function {
    public final ShareHandler helper;
    public final boolean useMediaStore;
    public final File directory;

    public SaveImageFunction(ShareHandler helper, File directory, boolean useMediaStore) {
        this.helper = helper;
        this.directory = directory;
        this.useMediaStore = useMediaStore;
    }

    @Override
    public final Object apply(Object obj) throws FileNotFoundException {
        ScanFile scanFile = (ScanFile) obj;

        ShareHandler shareHandler = helper;
        String sourceImagePath = ShareHandler.resolveImagePath(scanFile);
        // A call at time t ms writes to directory/t.jpg, so two calls within the same millisecond
        // target the same path.
        String operatePAth = directory + "/" + System.currentTimeMillis() + ".jpg";
        AppUtils2.copyFileOrDir(sourceImagePath, operatePAth);

        File targetFile = new File(operatePAth);
        Uri result;
        if (useMediaStore) {
            String imageUrl = MediaStore.Images.Media.insertImage(
                    ModuleApplication.getApplication().getContentResolver(), targetFile.getAbsolutePath(),
                    targetFile.getName(), null);
            // insertImage returns null when the insert fails. That case is turned into
            // FileNotFoundException, so the error travels down the Rx chain instead of a null Uri.
            if (imageUrl == null) {
                throw new FileNotFoundException("Could not insert image into media store: " + targetFile.getAbsolutePath());
            }
            result = Uri.parse(imageUrl);
        } else {
            result = ShareHandler.getMediaStoreUri(shareHandler.getContext(), targetFile);
        }
        return result;
    }
}
