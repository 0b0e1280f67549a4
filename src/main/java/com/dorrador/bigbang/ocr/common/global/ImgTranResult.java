/*
 * Mutable holder for a response made of an int code, a cost_time string, a msg string and a list
 * of ImageResult entries, with plain getters and setters. toString renders these as text,
 * summarising each entry by five of its fields.
 */
package com.dorrador.bigbang.ocr.common.global;

import java.util.List;

public class ImgTranResult {
    public int code;
    public String cost_time;
    public String msg;
    /**
     * Null until set; toString then prints result = null, and prints an empty list as [].
     */
    public List<ImageResult> result;

    public int getCode() {
        return this.code;
    }

    public String getCost_time() {
        return this.cost_time;
    }

    public String getMsg() {
        return this.msg;
    }

    public List<ImageResult> getResult() {
        return this.result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCost_time(String cost_time) {
        this.cost_time = cost_time;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ImageResult> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // For code 0, cost_time 12, msg ok and one entry whose code is 0 and other fields null,
        // this yields {code = 0,cost_time =12,result = [{code =0,image_id
        // =null,img_url=null,requestId =null,text =null}],msg =ok.
        StringBuilder sb = new StringBuilder();
        String str = "result = null";
        if (this.result != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("[");
            // Entries are written back to back with no separator, and dataSource, filename,
            // imgOverlay and index are left out.
            for (ImageResult imageResult : this.result) {
                sb2.append("{");
                sb2.append("code =");
                sb2.append(imageResult.code);
                sb2.append(",");
                sb2.append("image_id =");
                sb2.append(imageResult.image_id);
                sb2.append(",");
                sb2.append("img_url=");
                sb2.append(imageResult.img_url);
                sb2.append(",");
                sb2.append("requestId =");
                sb2.append(imageResult.requestId);
                sb2.append(",");
                sb2.append("text =");
                sb2.append(imageResult.text);
                sb2.append("}");
            }
            sb2.append("]");
            str = sb2.toString();
        }
        sb.append("{");
        sb.append("code = ");
        sb.append(this.code);
        sb.append(",");
        sb.append("cost_time =");
        sb.append(this.cost_time);
        sb.append(",");
        sb.append("result = ");
        sb.append(str);
        sb.append(",");
        sb.append("msg =");
        sb.append(this.msg);
        sb.append("");
        return sb.toString();
    }
}
