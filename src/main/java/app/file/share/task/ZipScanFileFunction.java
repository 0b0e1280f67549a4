/*
 * Mapping step that adds each ScanFile's share file to a shared ZipOutputStream and passes the
 * share path on downstream.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.zip.ZipOutputStream;

import app.scan.file.business.ScanFileUtils;

public final class ZipScanFileFunction implements Function {
    public final ZipOutputStream zipStream;

    public ZipScanFileFunction(ZipOutputStream zipStream) {
        this.zipStream = zipStream;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        ZipOutputStream stream = this.zipStream;
        String sharePath = ShareHandler.getSharePath((ScanFile) o);
        // The part before the last separator is passed to addFileToZip as the directory:
        // "/a/b/c.jpg" gives "/a/b", and a path with no separator gives an empty string.
        int lastIndexOf = sharePath.lastIndexOf(File.separator);
        ScanFileUtils.addFileToZip(lastIndexOf != -1 ? sharePath.substring(0, lastIndexOf) : "", new File(sharePath), stream);
        return sharePath;
    }
}
