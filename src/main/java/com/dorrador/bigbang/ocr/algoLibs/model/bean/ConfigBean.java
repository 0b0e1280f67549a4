/*
 * A response with a status code, a message and a map of named boolean reading flags.
 */
package com.dorrador.bigbang.ocr.algoLibs.model.bean;

import java.io.Serializable;
import java.util.HashMap;

public class ConfigBean implements Serializable {

    public int code;
    public String msg;
    public HashMap<String,Boolean> reading;
}
