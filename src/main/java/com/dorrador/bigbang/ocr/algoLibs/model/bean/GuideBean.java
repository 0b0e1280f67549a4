/*
 * A serializable holder for a single guide type string.
 */
package com.dorrador.bigbang.ocr.algoLibs.model.bean;

import java.io.Serializable;

public class GuideBean implements Serializable {
    public String guide_type;
}
