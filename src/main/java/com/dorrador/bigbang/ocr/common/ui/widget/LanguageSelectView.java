/*
 * A compound view that inflates layout_language_select and shows a source and a target language
 * name with a swap icon between them. onFinishInflate binds the child views with ButterKnife and
 * attaches a LanguageSwapListener to the icon. setModel then fills fromLanguage and toLanguage and
 * refreshes both labels. The listener, the two animators and needCheckNet are only stored by this
 * class.
 */
package com.dorrador.bigbang.ocr.common.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.bubble.StringPairCallback;
import app.resource.ThemeManager;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.ui.R2;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

public class LanguageSelectView extends FrameLayout {
    @BindView(R2.id.from_language_tv)
    TextView mFromLanguageTv;
    @BindView(R2.id.exchange_iv)
    ImageView mExchangeIv;
    @BindView(R2.id.to_language_tv)
    TextView mToLanguageTv;
    public String fromLanguage, toLanguage;
    public static final int DEFAULT_VALUE = 0;
    public StringPairCallback listener;
    public ObjectAnimator exchangeAnimator;
    public ObjectAnimator reverseAnimator;
    public boolean needCheckNet = false;

    public LanguageSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_language_select, this);
    }

    public LanguageSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_language_select, this);
    }

    public static String getLanguageName(String language) {
        // The comparisons call equalsIgnoreCase on the literal, so null is accepted. Only "en"
        // maps to language_en; "zh-CHS" and every other value, null included, map to language_ch.
        if ("en".equalsIgnoreCase(language)) {
            return AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.language_en);
        } else if ("zh-CHS".equalsIgnoreCase(language)) {
            return AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.language_ch);
        } else {
            return AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.language_ch);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Runs before any setModel call, while both codes may still be null, so both labels first
        // show the language_ch name.
        mFromLanguageTv.setText(getLanguageName(fromLanguage));
        mToLanguageTv.setText(getLanguageName(toLanguage));
        mExchangeIv.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.ic_exchanage));
        mExchangeIv.setOnClickListener(new LanguageSwapListener(this));
    }

    public void setListener(StringPairCallback listener) {
        this.listener = listener;
    }

    public void setIsNeedCheckNet(boolean isNeed) {
        needCheckNet = isNeed;
    }

    public void setModel(String model) {
        // An empty model picks defaults: zh-CHS to en on the test channel, and en to zh-CHS
        // otherwise.
        if (AppUtils2.isEmptySequence(model)) {
            fromLanguage = AppUtils2.isTestChannel() ? "zh-CHS" : "en";
            toLanguage = AppUtils2.isTestChannel() ? "en" : "zh-CHS";
        }else{
            // Expects "from to" separated by single spaces; "en zh-CHS" gives from en and to
            // zh-CHS. A model without a space throws ArrayIndexOutOfBoundsException at spstr[1].
            String[] spstr = model.split(" ");
            fromLanguage = spstr[0];
            toLanguage = spstr[1];
        }
        // The labels are bound in onFinishInflate, so calling setModel before inflation finishes
        // would hit null fields.
        mFromLanguageTv.setText(getLanguageName(fromLanguage));
        mToLanguageTv.setText(getLanguageName(toLanguage));
    }
}
