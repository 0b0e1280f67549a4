/*
 * Maps each file path to itself after adding that file to the shared zip stream, using the path's
 * parent directory as the base. For "/a/b/c.jpg" the base is "/a/b", and a path with no separator
 * uses "".
 */
package app.file.share.task;

import app.scan.file.business.ScanFileUtils;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.zip.ZipOutputStream;

public final class ZipFileFunction implements Function {
    public final ZipOutputStream zipStream;

    public ZipFileFunction(ZipOutputStream zipOutputStream) {
        this.zipStream = zipOutputStream;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        ZipOutputStream zipOutputStream = this.zipStream;
        String path = (String) obj;
        int separatorIndex = path.lastIndexOf(File.separator);
        String baseDir = separatorIndex != -1 ? path.substring(0, separatorIndex) : "";
        File file = new File(path);
        ScanFileUtils.addFileToZip(baseDir, file, zipOutputStream);
        return path;
    }
}
