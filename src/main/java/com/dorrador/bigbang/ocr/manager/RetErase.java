/*
 * Converts the results of the two pixel-point erase calls into one JSON-ready shape.
 * setRetEraseBloat fills only errorCode and maskBitmap. setRetEraseRing also stores the point list
 * as a nested JSON string, along with the selectType array and expandFlag. Each setter encodes the
 * mask as Base64 JPEG and recycles it. Only the ring setter catches exceptions, so a failure while
 * encoding in the bloat setter reaches the caller of AiEraseBloatBuding.
 */
package com.dorrador.bigbang.ocr.manager;

import android.graphics.Bitmap;
import android.util.Base64;

import com.aierase.vivoimageerase.RetEraseBloat;
import com.aierase.vivoimageerase.RetEraseRing;
import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;

import java.io.ByteArrayOutputStream;

public class RetErase {

    public int errorCode;
    public String maskBitmap;
    public String pointfs;
    public int[] selectType;
    public int expandFlag;

    public  void setRetEraseBloat(RetEraseBloat retEraseBloat) {
        this.errorCode = retEraseBloat.errorCode;
        // The empty-string default keeps maskBitmap non-null in the JSON when the library returns
        // no Bitmap.
        this.maskBitmap = "";
        Object bitmap = retEraseBloat.maskBitmap;
        if (bitmap != null) {
            Bitmap resultBitmap;
            if (bitmap instanceof Bitmap) {
                resultBitmap = (Bitmap) bitmap;
            } else {
                resultBitmap = null;
            }
            if (resultBitmap != null)
                this.maskBitmap = bitmap2StrByBase64(resultBitmap);
        }
    }
    public  void setRetEraseRing(RetEraseRing retEraseBloat) {
        try{
            this.errorCode = retEraseBloat.errorCode;
            Gson gson = new Gson();
            // pointfs becomes a JSON string here, so getRetString later emits it as a quoted
            // string inside the outer object, and readers must parse it a second time.
            this.pointfs = gson.toJson(retEraseBloat.pointfs);
            this.selectType = retEraseBloat.selectType;
            this.maskBitmap = "";
            Object bitmap = retEraseBloat.maskBitmap;
            if (bitmap != null) {
                Bitmap resultBitmap;
                if (bitmap instanceof Bitmap) {
                    resultBitmap = (Bitmap) bitmap;
                } else {
                    resultBitmap = null;
                }
                if (resultBitmap != null)
                    this.maskBitmap = bitmap2StrByBase64(resultBitmap);
            }
            // expandFlag is copied last; if encoding the mask throws, the catch leaves it at its
            // previous value, which is 0 on a fresh object.
            this.expandFlag = retEraseBloat.expandFlag;
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Same encoding as RetCrop: JPEG bytes, the source bitmap recycled afterwards, and
     * Base64.DEFAULT output with line breaks.
     */
    private String bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();

        if (!bit.isRecycled()){
            bit.recycle();
        }
        System.gc();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
    public String getRetString() {
        return JsonUtils.gson.toJson(this);
    }

}
