/*
 * Serializable reply of getSync, carrying a single integer sync status code.
 */
package com.dorrador.bigbang.ocr.cloud.bean;

import java.io.Serializable;

public class StatusBean implements Serializable {

    private static final long serialVersionUID = -4476135665467322907L;

    public int status = 2;       // 同步状态标记, default 2

}
