package com.dorrador.bigbang.ocr.file.ui.view;

/**
 * 语言选择回调接口
 */
public interface LanguageSelectListener {
    /**
     * 语言对选择结果
     * 
     * @param sourceCode 源语言代码
     * @param targetCode 目标语言代码
     */
    void onLanguagePairSelected(String sourceCode, String targetCode);
    
    /**
     * 源语言变更回调
     * 
     * @param code 源语言代码
     */
    void onSourceChanged(String code);
    
    /**
     * 目标语言变更回调
     * 
     * @param code 目标语言代码
     */
    void onTargetChanged(String code);
    
}
