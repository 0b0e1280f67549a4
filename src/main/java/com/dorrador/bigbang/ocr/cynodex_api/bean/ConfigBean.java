package com.dorrador.bigbang.ocr.cynodex_api.bean;

import java.util.List;

/**
 * The paint settings of a module: its styles, cached per user.
 */
public class ConfigBean {
    public String uid;
    public List<Style> styles;
}
