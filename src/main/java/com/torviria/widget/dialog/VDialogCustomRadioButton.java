/*
 * A VRadioButton for dialogs that can pin its text color to a color resource looked up by name.
 * When ActivityAction.cusValueForPc is true for the context, the constructor stores and applies
 * that id. setTextAppearance then re-applies it after the appearance has set its own color, so the
 * pinned color takes precedence.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.widget.selection.VRadioButton;

import dialog.ActivityAction;

public class VDialogCustomRadioButton extends VRadioButton {

    public int textColorResId = 0;
    public VDialogCustomRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDialogCustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        Configuration configuration = context.getResources().getConfiguration();
        int mCurrentUiMode = configuration.uiMode;
        // 设置文本颜色
        boolean value = ActivityAction.cusValueForPc(context);
        if (value) {
            int id = GlobalThemeUtils.getResourceId(context, "dialog_text_color", "color", "vivo");
            // An id of 0 means the lookup found nothing, so the theme text color stays and
            // textColorResId remains 0.
            if (id != 0) {
                textColorResId = id;
                setTextColor(context.getResources().getColor(textColorResId));
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean enabled = ActivityAction.sEnabled;
    }

    @Override
    public final void setTextAppearance(Context context, int textAppearanceResId) {
        super.setTextAppearance(context, textAppearanceResId);
        if (textColorResId != 0) {
            setTextColor(context.getResources().getColor(textColorResId));
        }
    }

    /**
     * Stores the id only; the color changes at the next setTextAppearance call, and 0 turns the
     * override off.
     */
    public void setTextColorResId(int textColorResId) {
        this.textColorResId = textColorResId;
    }
}
