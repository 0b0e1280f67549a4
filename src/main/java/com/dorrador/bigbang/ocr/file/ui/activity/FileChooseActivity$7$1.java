/*
 * Holds the generic type ArrayList<FileInfoBean> as a Gson TypeToken, so a JSON array can be
 * parsed into a list of FileInfoBean elements.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;

import java.util.ArrayList;

class FileChooseActivity$7$1 extends TypeToken<ArrayList<FileInfoBean>> {
    public FileChooseActivity$7$1() {
        super();
    }
}
