/*
 * Wraps the reply result from the erase library, keeping its error code and encoding the result
 * bitmap as a Base64 JPEG string for getRetString to serialise. A missing or non-Bitmap result
 * leaves resultBitmap as an empty string, and an exception is printed and swallowed.
 */
package com.dorrador.bigbang.ocr.manager;

import android.graphics.Bitmap;
import android.util.Base64;

import com.aierase.vivoimageerase.RetEraseReply;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;

import java.io.ByteArrayOutputStream;

public class RetReply {

    public int errorCode;
    public String resultBitmap;

    public  void setEraseReply(RetEraseReply retEraseBloat) {
        try{
            this.errorCode = retEraseBloat.errorCode;
            this.resultBitmap = "";
            Object bitmap = retEraseBloat.resultBitmap;
            if (bitmap != null) {
                // This local resultBitmap shadows the field, which is why the assignment below
                // writes this.resultBitmap explicitly.
                Bitmap resultBitmap;
                if (bitmap instanceof Bitmap) {
                    resultBitmap = (Bitmap) bitmap;
                } else {
                    resultBitmap = null;
                }
                if (resultBitmap != null)
                    this.resultBitmap = bitmap2StrByBase64(resultBitmap);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Recycles the library's result bitmap after encoding, so it cannot be drawn afterwards.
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
