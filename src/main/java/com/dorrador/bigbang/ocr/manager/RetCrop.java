/*
 * Holds a crop result from the erase library in a Gson-friendly form. It copies the error code,
 * the leftPoint array and the size, and replaces each bitmap with a Base64 string of its JPEG
 * bytes. setEraseCrop must run before getRetString, otherwise the JSON holds only defaults. The
 * whole copy sits in one try block, so an exception part-way leaves earlier fields set and later
 * ones at their defaults; the exception is only printed.
 */
package com.dorrador.bigbang.ocr.manager;

import android.graphics.Bitmap;
import android.util.Base64;

import com.aierase.vivoimageerase.RetEraseCrop;
import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;

import java.io.ByteArrayOutputStream;

public class RetCrop {

    public int errorCode;
    public int[] leftPoint;
    public int width;

    public int height;
    public String cropBitmap;
    public String cropMaskBitmap;

    public  void setEraseCrop(RetEraseCrop retEraseCrop) {

        try{
            this.errorCode = retEraseCrop.errorCode;
            Gson gson = new Gson();
            // Array assignment shares the library's leftPoint array by reference, so later changes
            // to it show up here.
            this.leftPoint = retEraseCrop.leftPoint;

            this.width = retEraseCrop.width;
            this.height = retEraseCrop.height;
            {
                // Reset to an empty string first, so that a null or non-Bitmap cropBitmap
                // serialises as "" instead of null.
                this.cropBitmap = "";
                Object bitmap = retEraseCrop.cropBitmap;
                if (bitmap != null) {
                    Bitmap resultBitmap;
                    if (bitmap instanceof Bitmap) {
                        resultBitmap = (Bitmap) bitmap;
                    } else {
                        resultBitmap = null;
                    }
                    if (resultBitmap != null)
                        this.cropBitmap = bitmap2StrByBase64(resultBitmap);
                }
            }

            {
                // Same handling as the crop image: an absent or non-Bitmap mask becomes an empty
                // string.
                this.cropMaskBitmap = "";
                Object bitmap = retEraseCrop.cropMaskBitmap;
                if (bitmap != null) {
                    Bitmap resultBitmap;
                    if (bitmap instanceof Bitmap) {
                        resultBitmap = (Bitmap) bitmap;
                    } else {
                        resultBitmap = null;
                    }
                    if (resultBitmap != null)
                        this.cropMaskBitmap = bitmap2StrByBase64(resultBitmap);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * Encodes as JPEG, which carries no transparency, then recycles the source bitmap, so the
     * library's bitmap cannot be drawn after this returns.
     */
    private String bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();

        if (!bit.isRecycled()){
            bit.recycle();
        }
        System.gc();
        // Base64.DEFAULT wraps its output with line breaks, so the string contains newlines that
        // any decoder must accept.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
    public String getRetString() {
        // Serialises every public field through the shared JsonUtils gson instance, with leftPoint
        // emitted as a JSON array.
        return JsonUtils.gson.toJson(this);
    }

}
