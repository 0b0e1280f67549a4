/*
 * Holds ArrayList<PdfFolderbean> as a Gson TypeToken; ImportPdfActivity.initData uses its
 * getType() to parse the "folders" JSON extra.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.file.bean.PdfFolderbean;

import java.util.ArrayList;

class ImportPdfActivity$3 extends TypeToken<ArrayList<PdfFolderbean>> {
    public ImportPdfActivity$3() {
        super();
    }
}
