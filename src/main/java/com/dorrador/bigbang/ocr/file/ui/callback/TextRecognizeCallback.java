/*
 * Receives text recognition progress counts and a final outcome together with the scan file list.
 */
package com.dorrador.bigbang.ocr.file.ui.callback;

import java.util.ArrayList;

public interface TextRecognizeCallback {
    void onProgress(int nowNum, int totalNum);

    void onComplete(boolean isSuccess, boolean isTimeOut, String result, ArrayList scanFiles);
}
