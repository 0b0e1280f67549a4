package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.utils.PdfCallback;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import handler.MainHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * One per picture of a "share as zip of PDFs": each finished single-page PDF is added to the
 * shared zip stream. When the last picture is done (finished or failed), the zip is closed and
 * TaskRunnable type 16 hands its path to the share handler on the main thread.
 */
public final class ZipPdfCallback implements PdfCallback {
    public ShareHandler shareHandler;
    public ZipOutputStream zipStream;
    public AtomicInteger taskCount;
    public List<?> files;
    public CheckedOutputStream checksumStream;
    public String outPath;
    public String zipName;

    @Override
    public void onError(String msg) {
        finishOne();
    }

    @Override
    public void onProgress2(int current, int total) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(String result) {
        if (zipStream != null && result != null) {
            File pdf = new File(result);
            synchronized (zipStream) {
                try {
                    zipStream.putNextEntry(new ZipEntry(pdf.getName()));
                    BufferedInputStream bis = new BufferedInputStream(new FileInputStream(pdf));
                    try {
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = bis.read(buffer, 0, 1024)) != -1) {
                            zipStream.write(buffer, 0, len);
                        }
                    } finally {
                        bis.close();
                    }
                    zipStream.closeEntry();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        finishOne();
    }

    private void finishOne() {
        int total = 0;
        for (Object file : files) {
            if (file != null) {
                total++;
            }
        }
        if (taskCount.incrementAndGet() < total) {
            return;
        }
        // The zip stream must be closed before sharing, or its central directory is never written.
        try {
            if (zipStream != null) {
                zipStream.close();
            }
            if (checksumStream != null) {
                checksumStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The archive gets its ".zip" name once complete, as PdfZipCallback names the folder share's.
        String zipPath = outPath + File.separator + zipName;
        new File(zipPath).renameTo(new File(zipPath + ".zip"));
        MainHandler.getHandler().post(new TaskRunnable(this, zipPath + ".zip", 16));
    }
}
