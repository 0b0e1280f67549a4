package com.dorrador.bigbang.ocr.cynodex_api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A post of a painted picture, as the post lists, the detail page and the share dialog read it.
 */
public class Topic implements Serializable {
    private static final long serialVersionUID = 1L;

    public String pid; //帖子ID
    public String uid; //作者ID
    public String nickname;
    public String avatar;
    public String prompt;
    public int module; //0 文生图, 1 图生图
    public int status;
    public String scale; //宽:高, 如 "3:4"
    public String ret_image_url; //生成的图片
    public String org_image_url; //原图
    public int create_time;
    public int hot_create_time;
    public int new_create_time;
    public int up_count;
    public int favorite_count;
    public int comment_count;
    public int up_status; //1 已点赞
    public int favorite_status; //1 已收藏
    public int evaluation_level; //作者的评分, 0 未评
    public int comment_status; //0 可评论
    public String style_id;

    public boolean hasUp() {
        return up_status == 1;
    }

    public void setUpStatus(boolean up) {
        up_status = up ? 1 : 0;
    }

    public boolean hasFavorite() {
        return favorite_status == 1;
    }

    public void setFavoriteStatus(boolean favorite) {
        favorite_status = favorite ? 1 : 0;
    }

    /**
     * Height over width of the picture, from scale "w:h"; 1 when scale is missing or malformed.
     */
    public float getScale() {
        if (scale != null) {
            String[] parts = scale.split(":");
            if (parts.length == 2) {
                try {
                    float w = Float.parseFloat(parts[0].trim());
                    float h = Float.parseFloat(parts[1].trim());
                    if (w > 0) {
                        return h / w;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return 1f;
    }

    /**
     * The pictures the detail page shows: the painted one, then the original for a picture made from a picture.
     */
    public List<String> getImageList() {
        List<String> images = new ArrayList<>();
        images.add(ret_image_url);
        if (org_image_url != null && !org_image_url.isEmpty()) {
            images.add(org_image_url);
        }
        return images;
    }
}
