/*
 * Import request that carries an importType, a maxSize and the isAdd mode, plus an optional
 * fromType tag.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class ImportPdfEvent {
    /**
     * 是一次导入所有 true  还是 逐次添加导入 false
     */
    public boolean isAdd;
    /**
     * maxSize is stored as given, with no bounds check.
     */
    public int maxSize;
    public String importType;
    public String fromType;

    /**
     * The three-argument form leaves fromType null, so receivers must handle a missing fromType.
     */
    public ImportPdfEvent(String value, int maxSize, boolean isAdd) {
        this.importType = value;
        this.maxSize = maxSize;
        this.isAdd = isAdd;
    }

    public ImportPdfEvent(String value, int maxSize, boolean isAdd, String fromType) {
        this.importType = value;
        this.maxSize = maxSize;
        this.isAdd = isAdd;
        this.fromType = fromType;
    }
}
