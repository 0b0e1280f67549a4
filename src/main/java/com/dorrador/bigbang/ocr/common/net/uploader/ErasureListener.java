/*
 * Receives erasure outcomes: onResult gets an index, a tag and the bean, and onError gets a tag, a
 * bean and a message; both also get two time values.
 */
package com.dorrador.bigbang.ocr.common.net.uploader;

import com.dorrador.bigbang.ocr.common.base.bean.PaperErasureBean;

public interface ErasureListener {

    void onResult(int index, String tag, PaperErasureBean rspBodyEntity, long preUpTime, long reqUpTime);

    void onError(String tag, PaperErasureBean rspBodyEntity, long preUpTime, long reqUpTime, String msg);

}
