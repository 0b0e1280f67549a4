/*
 * Serializable wrapper holding a list of FileBean records in its data field.
 */
package com.dorrador.bigbang.ocr.cloud.bean;

import java.io.Serializable;
import java.util.List;

public class DataListBean implements Serializable {

    private static final long serialVersionUID = -2960539275682049677L;

    public List<FileBean> data;

}
