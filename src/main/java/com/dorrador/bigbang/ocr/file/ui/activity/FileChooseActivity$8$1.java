/*
 * Gives Gson the FileUploadData type through a TypeToken subclass, so JSON can be parsed straight
 * into that class.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.FileUploadData;

class FileChooseActivity$8$1 extends TypeToken<FileUploadData> {
    public FileChooseActivity$8$1() {
        super();
    }
}
