/*
 * Shows a source text next to its translation, with language labels and a swap icon, in an
 * inflated layout. onFinishInflate finds the child views, and bindTranslation fills them. From the
 * translation's from and to codes, bindTranslation picks a LanguageMode, sets the left and right
 * labels for it, and attaches a new switch listener on each call. getSelectText and
 * getTranslationText read the last bound result, so they need a non-null result to have been
 * bound.
 */
package com.dorrador.bigbang.ocr.file.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ThemeManager;

import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextResultCallback;

public class TextTranslationLayout extends LinearLayout {
    public TextView sourceText;
    public TextView translationText;
    public ImageView switchIcon;
    public TextView leftLangText;
    public TextView rightLangText;
    public final Context context;
    public SingleTranslationResult translationResult;
    /**
     * Set only by bindTranslation; it stays null until the first bind.
     */
    public LanguageMode languageMode;
    public LanguageSelectListener translationCallback;
    public TextResultCallback copyButtonListener;

    /**
     * Decides the label order: the source language is shown on the left and the target language on
     * the right.
     */
    public enum LanguageMode {
        CHS_TO_EN, EN_TO_CHS
    }

    public TextTranslationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TextTranslationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setTranslationCallBack(LanguageSelectListener callback) {
        translationCallback = callback;
    }

    public void setUpdateCopyButtonListener(TextResultCallback updateCopyButtonListener) {
        copyButtonListener = updateCopyButtonListener;
    }

    /**
     * Finds all child views here, so bindTranslation must not be called before inflation finishes.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        sourceText = findViewById(R.id.tv_src_content);
        translationText = findViewById(R.id.tv_translation_content);
        leftLangText = findViewById(R.id.tv_lan_switch_left);
        rightLangText = findViewById(R.id.tv_lan_switch_right);
        switchIcon = findViewById(R.id.iv_switch);
        switchIcon.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.svg_change_translation));
    }

    /**
     * A null result shows an empty translation and defaults to CHS_TO_EN. A null or empty
     * originalText shows an empty source.
     */
    public final void bindTranslation(String originalText, SingleTranslationResult translationResult) {
        this.translationResult = translationResult;
        String translation = "";
        if (translationResult != null) {
            translation = translationResult.getTranslation();
        }

        translationText.setText(translation);

        // 更新CopyButton
        if (copyButtonListener != null) {
            // Resets the select-all state of the copy button on every bind, because the shown text
            // has just changed.
            copyButtonListener.updateSelectAllState(false);
        }


        sourceText.setText(TextUtils.isEmpty(originalText) ? "" : originalText);
        if (translationResult == null) {
            languageMode = LanguageMode.CHS_TO_EN;
        } else {
            String from = translationResult.getFrom();
            String to = translationResult.getTo();
            // Only the exact pair en to zh-CHS selects EN_TO_CHS; every other pair, including
            // zh-CHS to en or any missing code, gives CHS_TO_EN.
            if (from != null && to != null && "en".equals(from) && "zh-CHS".equals(to)) {
                languageMode = LanguageMode.EN_TO_CHS;
            } else {
                languageMode = LanguageMode.CHS_TO_EN;
            }
        }

        if (languageMode == LanguageMode.CHS_TO_EN) {
            leftLangText.setText(context.getString(com.dorrador.bigbang.ocr.resource.R.string.chs_language));
            rightLangText.setText(context.getString(com.dorrador.bigbang.ocr.resource.R.string.english_language));
        } else if (languageMode == LanguageMode.EN_TO_CHS) {
            leftLangText.setText(context.getString(com.dorrador.bigbang.ocr.resource.R.string.english_language));
            rightLangText.setText(context.getString(com.dorrador.bigbang.ocr.resource.R.string.chs_language));
        }

        // Replaces the swap handler on every bind, so the handler always refers to this layout in
        // its latest state.
        switchIcon.setOnClickListener(new LanguageSwitchClickListener(this));
    }

    /**
     * Turns a null or empty translation into "", but throws if no result was ever bound.
     */
    public String getSelectText() {
        String selectContent = translationResult.getTranslation();
        if (TextUtils.isEmpty(selectContent)) {
            return "";
        } else {
            return selectContent;
        }
    }

    /**
     * Unlike getSelectText, this can return null when the result holds no translation.
     */
    public String getTranslationText() {
        return translationResult.getTranslation();
    }
}
