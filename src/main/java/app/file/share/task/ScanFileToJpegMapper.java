/*
 * Copies a ScanFile's share image into outputDir under a random UUID name with ".jpg" and returns
 * a Uri for the copy, as an RxJava function. The flag fixed at construction picks the Uri route: a
 * FileProvider content Uri with the authority formed from the package name plus ".fileProvider",
 * or the ShareHandler's own Uri built with its context.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import androidx.core.content.FileProvider;

import app.common.FileUtils;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.UUID;

public final class ScanFileToJpegMapper implements Function {
    public final boolean useFileProvider;
    public final ShareHandler handler;
    public final File outputDir;

    public ScanFileToJpegMapper(ShareHandler shareHandler, File outputDir, boolean useFileProvider) {
        this.handler = shareHandler;
        this.outputDir = outputDir;
        this.useFileProvider = useFileProvider;
    }

    @Override
    public final Object apply(Object obj) {
        ShareHandler handler = this.handler;
        File outputDir = this.outputDir;
        boolean useFileProvider = this.useFileProvider;
        ScanFile scanFile = (ScanFile) obj;
        String sourcePath = ShareHandler.getSharePath(scanFile);
        // A random UUID name means repeated shares of the same scan get separate copies instead of
        // writing over one file.
        String fileName = AppUtils.appendAndBuild(new StringBuilder(UUID.randomUUID().toString()), ".jpg");
        // The path is outputDir's string form, then "/", then the generated name.
        String targetPath = outputDir + "/" + fileName;
        FileUtils.copyFile(sourcePath, targetPath);
        File targetFile = new File(targetPath);
        return useFileProvider ? FileProvider.getUriForFile(ModuleApplication.getApplication(),
                ModuleApplication.getApplication().getPackageName() + ".fileProvider", targetFile)
                : handler.getFileUri(handler.getContext(), targetFile);
    }
}
