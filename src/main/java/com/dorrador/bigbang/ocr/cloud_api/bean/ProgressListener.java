/*
 * Reports progress as a current value against a maximum.
 */
package com.dorrador.bigbang.ocr.cloud_api.bean;

public interface ProgressListener {

    void progress(int progress, int max);

}
