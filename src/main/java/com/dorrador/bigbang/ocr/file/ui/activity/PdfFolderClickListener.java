/*
 * Opens the PDF import screen for the folder in a clicked row. The click records a file source
 * code based on the folder's type, then routes to file/import_pdf_activity with the folder as JSON
 * and the activity's two import options, awaiting a result handled by ImportPdfResultCallback code
 * 1.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.file.bean.PdfFolderbean;
import com.xiaojinzi.component.impl.Router;

public final class PdfFolderClickListener extends ImportAppViewHolder {
    public final ImportPdfActivity importActivity;
    /**
     * Must be set before any click, because onClick reads its type with no null check.
     */
    public PdfFolderbean bean;

    public PdfFolderClickListener(ImportPdfActivity importPdfActivity, View view) {
        super(importPdfActivity, view);
        this.importActivity = importPdfActivity;
    }

    @Override
    public final void onClick(View view) {
        PdfFolderbean pdfFolderbean = this.bean;
        int flag = ImportPdfActivity.FLAG_NONE;
        ImportPdfActivity importPdfActivity = this.importActivity;
        // qq_file maps to "5", weixin_file to "4", and any other type, null included, to "7".
        if ("qq_file".equals(pdfFolderbean.getType())) {
            VCodePrefs.setFileSource("5");
        } else if ("weixin_file".equals(pdfFolderbean.getType())) {
            VCodePrefs.setFileSource("4");
        } else {
            VCodePrefs.setFileSource("7");
        }
        // The folder is serialized with the shared Gson instance, and the import flags are read
        // from the activity at click time.
        Router.with(importPdfActivity).host("file").path("import_pdf_activity").putString("folder", JsonUtils.gson.toJson(pdfFolderbean)).putBoolean("import_fdf_and_word", importPdfActivity.importFdfAndWord).putBoolean("pdf_import_limit_one_file", importPdfActivity.limitOneFile).requestCodeRandom().forwardForResult(new ImportPdfResultCallback(importPdfActivity, 1));
    }
}
