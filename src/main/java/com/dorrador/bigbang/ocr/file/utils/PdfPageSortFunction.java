/*
 * Final step of a PDF-to-pages import. If the task was cancelled or fewer than minCount pages were
 * produced, it deletes the files in filePaths and returns null. Otherwise it sorts the pages with
 * ScanFileIndexComparator, reports them through the task's scanFile callback, and returns them.
 * Both paths close the file descriptor and the PdfDocument, so neither may be used after apply
 * runs.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.os.ParcelFileDescriptor;

import app.log2.Logger;

import com.dorrador.bigbang.ocr.file.manager.ScanFileNetworkManager;
import com.dorrador.bigbang.pdfium.PdfDocument;
import com.dorrador.bigbang.pdfium.PdfiumCore;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.file.share.task.ScanFileIndexComparator;

public final class PdfPageSortFunction implements Function {
    public final ParcelFileDescriptor descriptor;
    public final PdfDocument document;
    public final String fileName;
    public final ArrayList filePaths;
    public final PdfImportTask2 mInstance;
    public final int minCount;
    public final ArrayList pages;

    public PdfPageSortFunction(PdfImportTask2 task, int minCount, ArrayList pages, ArrayList filePaths, String fileName, ParcelFileDescriptor descriptor, PdfiumCore core, PdfDocument document) {
        this.mInstance = task;
        this.minCount = minCount;
        this.pages = pages;
        this.filePaths = filePaths;
        this.fileName = fileName;
        this.descriptor = descriptor;
        this.document = document;
    }

    @Override
    public final Object apply(Object obj) {
        PdfImportTask2 pdfImportTask2 = this.mInstance;
        int size = this.pages.size();
        boolean enoughPages = false;
        // For example, minCount 5 with 4 pages takes the discard path even when the task was not
        // cancelled.
        if (this.minCount <= size) {
            enoughPages = true;
        }
        if (pdfImportTask2.cancelled || !enoughPages) {
            ScanFileNetworkManager.getInstance().deleteLocalScanFile(this.filePaths);
            try {
                this.descriptor.close();
            } catch (IOException e) {
                Logger.logError("ImportPdfUtils", e.toString());
            }
            this.document.close();
            return null;
        } else {
            Collections.sort(this.pages, ScanFileIndexComparator.INSTANCE);
            // scanFile is cast to ImportCallback. onFinished receives false as its flag and
            // fileName in the path slot.
            ImportCallback importCallback = (ImportCallback) pdfImportTask2.scanFile;
            if (importCallback != null) {
                importCallback.onFinished(false, this.pages, null, this.fileName, this.pages.size());
            }
            try {
                this.descriptor.close();
            } catch (IOException e) {
                Logger.logError("ImportPdfUtils", e.toString());
            }
            this.document.close();
        }
        return this.pages;
    }
}
