/*
 * Serializable drawing-style template with its short prompts. It derives a cached list of the
 * prompts' long texts and a random pick of up to five prompts.
 */
package com.dorrador.bigbang.ocr.cynodex_api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Style implements Serializable {
    private static final long serialVersionUID = -3572521764462117633L;

    public String style_id; //模板ID
    public String style_name; //名称
    public String style_icon; //icon 地址
    public int is_default; //是否默认模板
    public List<ShortStyle> style_prompts; //短提示词
    public boolean isSelect = false;
    private List<String> longTextList;
    public Style(){

    }
    public List<String> getLongPrompts () {
        // Built once and cached, so later changes to style_prompts are not reflected. A non-null
        // list passed to the full constructor is returned as is.
        if (longTextList == null) {
            longTextList = new ArrayList<>();
            if (style_prompts != null) {
                for (ShortStyle shortStyle : style_prompts) {
                    longTextList.add(shortStyle.long_text);
                }
            }
        }
        return longTextList;
    }

    public List<ShortStyle> getRandomPromptList() {
        if (style_prompts == null) {
            style_prompts = new ArrayList<>();
        }
        // With five or more prompts, the field list itself is shuffled in place and its first five
        // are copied, so 8 prompts yield 5 random ones. Fewer than five returns the stored list,
        // unshuffled and uncopied.
        if (style_prompts.size() >= 5) {
            List<ShortStyle> randomStyles = new ArrayList<>();
            Collections.shuffle(style_prompts);
            for (int i = 0; i < 5; i++) {
                randomStyles.add(style_prompts.get(i));
            }
            return randomStyles;
        }
        return style_prompts;
    }

    public Style(String style_id, String style_name, String style_icon, int is_default, List<ShortStyle> style_prompts, boolean isSelect, List<String> longTextList) {
        this.style_id = style_id;
        this.style_name = style_name;
        this.style_icon = style_icon;
        this.is_default = is_default;
        this.style_prompts = style_prompts;
        this.isSelect = isSelect;
        this.longTextList = longTextList;
    }
}
