/*
 * Handles the result of an import pick by collecting file URIs from the returned intent and
 * dispatching them by tag. URIs come from the first source present: clip data items, a pdfs extra
 * converted to file URIs, or the single data URI. The tag transform_word posts an
 * ImportPdfResultEvent on EventBus. The tag signature posts SignatureEvent(true) and imports
 * without a size check. Any other tag posts SignatureEvent(false), runs the normal import and asks
 * the ScanImageProcessor service to finish the scanner activity. Both imports report back through
 * the fragment's import callback.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.ImportPdfResultEvent;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2;
import org.greenrobot.eventbus.EventBus;
import event.SignatureEvent;
import app.imaging2.ScanImageProcessor;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ImportResultCallback extends BiCallback.BiCallbackAdapter<ActivityResult> {

    public final int requestCode;

    public final FolderClassifyFragment fragment;
    public final String tag;

    public ImportResultCallback(FolderClassifyFragment fragment, String tag, int requestCode) {
        super();
        this.fragment = fragment;
        this.tag = tag;
        this.requestCode = requestCode;
    }

    @Override
    public final void onSuccess(RouterResult result, ActivityResult activityResult) {
        super.onSuccess(result, activityResult);
        // A null intent ends the callback without posting any event or starting an import.
        Intent intent = activityResult.intentCheckAndGet();
        if (intent != null) {
            ArrayList<Uri> list = new ArrayList<>();
            ClipData clipData = intent.getClipData();
            String pkgName = intent.getPackage();
            String srcDir = intent.getStringExtra("src_dir");
            String srcDirName = intent.getStringExtra("src_dir_name");
            // The three URI sources are checked in order and are exclusive: when clip data is
            // present, a pdfs extra or data URI on the same intent is ignored.
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    list.add(item.getUri());
                }
            } else if (intent.hasExtra("pdfs")) {

                String pdfsStr = intent.getStringExtra("pdfs");
                Type type = new TypeToken<ArrayList<FileInfoBean>>() {
                }.getType();
                // The pdfs extra holds a JSON array of FileInfoBean entries, and each entry's file
                // path becomes a file URI.
                List<FileInfoBean> pdfs = JsonUtils.gson.fromJson(pdfsStr, type);
                for (FileInfoBean bean : pdfs) {
                    list.add(Uri.fromFile(new File(bean.getFilePath())));
                }
            } else if (intent.getData() != null) {
                list.add(intent.getData());
            }
            // An empty list, for example clip data with zero items, skips every dispatch below.
            if (!list.isEmpty()) {
                // Comparing from the literal keeps a null tag safe: it matches neither branch and
                // takes the default import path.
                if ("transform_word".equals(tag)) {
                    EventBus.getDefault().post(new ImportPdfResultEvent(list, pkgName, srcDir, srcDirName, this.tag, requestCode));
                } else if ("signature".equals(tag)) {
                    EventBus.getDefault().post(new SignatureEvent(true));
                    PdfImportTask2.getInstance().importPdfFilesWithoutSizeCheck(list, pkgName, srcDir, srcDirName, this.tag, requestCode,
                            FolderClassifyFragment.getImportCallback(fragment));
                } else {
                    EventBus.getDefault().post(new SignatureEvent(false));
                    PdfImportTask2.getInstance().importPdfFiles(list, pkgName, srcDir, srcDirName, this.tag, requestCode,
                            FolderClassifyFragment.getImportCallback(fragment));
                    ScanImageProcessor service = ServiceManager.get(ScanImageProcessor.class);
                    service.FinishScannerActivity();
                }
            }
        }
    }
}
