/*
 * Click handler for the language swap control: a click more than 500 ms after the previous one
 * reads the layout's current mode and offers the layout's callback the opposite Chinese/English
 * pair.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

/**
 * 语言模式切换点击监听器
 * 负责处理中英互译模式的切换点击事件，并通知外部回调
 */
public final class LanguageSwitchClickListener implements View.OnClickListener {
    
    public final TextTranslationLayout translationLayout;
    
    public LanguageSwitchClickListener(TextTranslationLayout layout) {
        this.translationLayout = layout;
    }
    
    @Override
    public void onClick(View view) {
        if (!ClickUtils2.isFastClick(500L)) {
            // 通知外部回调
            final LanguageSelectListener callback = translationLayout.translationCallback;
            // In CHS_TO_EN mode the pair en to zh-CHS is offered; every other mode gets zh-CHS to
            // en. Only that second branch reports the tracking event, and only when a callback
            // exists.
            if(translationLayout.languageMode == TextTranslationLayout.LanguageMode.CHS_TO_EN) {
                if(callback != null) {
                    callback.onLanguagePairSelected("en", "zh-CHS");
                }
            } else {
                if(callback != null) {
                    callback.onLanguagePairSelected("zh-CHS", "en");
                    //埋点
                    VCodeTracker.INSTANCE.reportBtnWithSubMode("en_chn");
                }
            }
        }
    }
}
