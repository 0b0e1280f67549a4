/*
 * Maps a file path string to a Uri for sharing, as an RxJava function. The flag fixed at
 * construction picks the route. True builds a FileProvider content Uri whose authority is the
 * app's package name plus ".fileProvider". False asks the ShareHandler for the Uri, using the
 * handler's own context.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import androidx.core.content.FileProvider;

import com.dorrador.bigbang.ocr.file.ModuleApplication;

import io.reactivex.functions.Function;

import java.io.File;

public final class FileUriMapper implements Function {
    public final ShareHandler handler;
    public final boolean useFileProvider;

    public FileUriMapper(ShareHandler shareHandler, boolean useFileProvider) {
        this.handler = shareHandler;
        this.useFileProvider = useFileProvider;
    }

    @Override
    public final Object apply(Object obj) {
        ShareHandler shareHandler = this.handler;
        boolean useFileProvider = this.useFileProvider;
        // Input must be a String path; any other type throws ClassCastException here.
        String path = (String) obj;
        File file = new File(path);
        return useFileProvider ? FileProvider.getUriForFile(ModuleApplication.getApplication(),
                ModuleApplication.getApplication().getPackageName() + ".fileProvider", file)
                : shareHandler.getFileUri(shareHandler.getContext(), file);
    }
}
