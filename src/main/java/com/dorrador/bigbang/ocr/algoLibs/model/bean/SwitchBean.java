/*
 * Maps the JSON key "switch", which is a Java keyword, onto the int field open. The field stays 0
 * when the key is absent.
 */
package com.dorrador.bigbang.ocr.algoLibs.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @des: 开关实体
 */
public class SwitchBean implements Serializable {
    private static final long serialVersionUID = 7305223865595535433L;
    @SerializedName("switch")
    public int open = 0;

}
