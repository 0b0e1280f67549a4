package com.dorrador.bigbang.ocr.cynodex_api.bean;

import java.io.Serializable;

/**
 * A painting task: what the paint screen submits, and its state as the server reports it while it is queued and painted.
 */
public class PaintTask implements Serializable {
    private static final long serialVersionUID = 1L;

    public String task_id;
    public int module; //0 文生图, 1 图生图
    public String style_id;
    public String prompt;
    public String scale; //宽:高
    public int similarity;
    public String image; //上传后的原图地址
    public String imagePath; //本地原图
    public int pic_source;
    public int auto_post;
    public int status;
    public int queue_ahead; //前面排队的任务数
    public long task_eta; //预计剩余秒数
    public String org_image_url;

    /**
     * Width over height from scale ("宽:高"), e.g. "3:4" gives 0.75; 1 when scale is missing or
     * malformed.
     */
    public float getScale() {
        if (scale != null) {
            String[] parts = scale.split(":");
            if (parts.length == 2) {
                try {
                    float width = Float.parseFloat(parts[0].trim());
                    float height = Float.parseFloat(parts[1].trim());
                    if (width > 0f && height > 0f) {
                        return width / height;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return 1f;
    }
}
