/*
 * Button helper that overrides hooks of ApiClient to tailor behaviour to the view it manages. The
 * hooks cover four things: how the click animation's alpha is applied, the press-down alpha value,
 * accessibility focus setup, and pad and ROM dependent fillet and minimum height. It also has a
 * reset of stroke, fill, text and state colors to their stored defaults. All hooks read and write
 * state inherited from ApiClient, such as mView, mContext, mDrawType and mAnimType. A static
 * initializer copies style resource ids into deprecated public constants when the class loads.
 */
package com.torviria.widget.button;

import android.animation.ValueAnimator;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import app.net.FolderBusiness;
import app.util2.AndroidUtils;
import app.util2.AppUtils2;
import com.torviria.core.utils.TorviRiaLog;

public class ButtonHelper extends ApiClient {
    @Deprecated
    public static final int STYLE_ID_VBUTTON;
    @Deprecated
    public static final int STYLE_ID_VBUTTON_S;
    @Deprecated
    public static final int STYLE_ID_VBUTTON_L;
    @Deprecated
    public static final int STYLE_ID_VBUTTON_M;
    @Deprecated
    public static final int STYLE_ID_VBUTTON_XL;
    @Deprecated
    public static final int STYLE_ID_AnimLayout_Small;
    @Deprecated
    public static final int STYLE_ID_AnimLayout_Scale_Small;
    @Deprecated
    public static final int STYLE_ID_AnimLayout_Alpha;
    @Deprecated
    public static final int STYLE_ID_AnimLayout_Shadow;
    @Deprecated
    public static final int STYLE_ID_AnimLayout_Scale_Shadow;
    @Deprecated
    public static final int STYLE_ID_AnimLayout_Scale_Stroke;
    @Deprecated
    public static final int STYLE_ID_AnimLayout_Alpha_Stroke;
    /**
     * Same text as the literal tag used by the debug log in initPadAttr.
     */
    private static final String TAG = "vbutton_6.1.0.1";
    public static final int DRAW_DOWN = 4;
    /**
     * When non-null, it is taken out of focus and accessibility so the button itself carries both.
     */
    private LinearLayout mTitleLayout;

    public ButtonHelper() {
    }

    @Override
    public void clickAnimAlphaUpdate(ValueAnimator animation) {
        // Only a Button with draw type 3 and opaque white text (#ffffff) keeps its view alpha. The
        // animated value goes into mButtonAnimColorAlpha instead; in every other case the whole
        // view fades.
        if (this.mView instanceof Button && this.mDrawType == 3 && this.mTextColor == Color.parseColor("#ffffff")) {
            this.mButtonAnimColorAlpha = (Float)animation.getAnimatedValue("alpha");
        } else {
            this.mView.setAlpha((Float)animation.getAnimatedValue("alpha"));
        }

    }

    @Override
    public float clickAnimDownAlpha() {
        // Fixed at 1.0F, full opacity, as the press-down alpha this helper reports.
        return 1.0F;
    }

    @Override
    public void initAccessibilityDelegate() {
        if (this.mTitleLayout != null) {
            this.mTitleLayout.setFocusable(false);
            this.mTitleLayout.setFocusableInTouchMode(false);
            // A value of 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip the
            // title layout.
            this.mTitleLayout.setImportantForAccessibility(2);
        }

        // The delegate receives this helper, so accessibility handling can reach the helper's
        // state.
        this.mView.setAccessibilityDelegate(new ClickCallback(this));
    }

    @Override
    public void initPadAttr(TypedArray a) {
        // On a merged ROM version below 13, where the fillet still equals the ROM 13 default, an
        // older 12dp fillet replaces it.
        if (AppUtils2.getMergedRomVersion(this.mContext) < 13.0F && this.mDefaultFillet == this.mDefaultFilletRom13) {
            this.mFillet = this.dp2Px(this.mContext, 12.0F);
            // The default is updated too, so later comparisons with mDefaultFillet see 12dp.
            this.mDefaultFillet = this.mFillet;
            // Caps the minimum height at 40dp, or sets 40dp when none is set: 48dp becomes 40dp, 0
            // becomes 40dp, and 36dp stays unchanged.
            if (this.mView.getMinimumHeight() > this.dp2Px(this.mContext, 40.0F) || this.mView.getMinimumHeight() == 0) {
                this.setMinHeight(this.dp2Px(this.mContext, 40.0F));
            }
        } else if (this.mButtonSize == 4 && a.getResourceId(R.styleable.VButton_android_minHeight, 0) == 0) {
            int minHeightResId;
            // Four cases: pad on ROM 16 or later with draw type 1, other pads, non-pad with draw
            // type 1, and all remaining buttons.
            if (this.mIsPad) {
                if (AppUtils2.isRomAtLeast16(this.mContext) && this.mDrawType == 1) {
                    minHeightResId = R.dimen.torviria_button_xl_min_height_4_pad_text;
                } else {
                    minHeightResId = R.dimen.torviria_button_xl_min_height_4_pad;
                }
            } else if (this.mDrawType == 1) {
                minHeightResId = R.dimen.torviria_button_xl_min_height_text_rom13_0;
            } else {
                minHeightResId = R.dimen.torviria_button_xl_min_height_rom13_0;
            }

            this.setMinHeight(AndroidUtils.getDimensionSizeSafe(minHeightResId, this.mContext));
            // The message shows the chosen resource id, the resulting minimum height in dp, and
            // the text attribute.
            if (TorviRiaLog.DEBUG) {
                TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", new StringBuilder("minHeightResId:").append(minHeightResId).append(" minHeight:").append(FolderBusiness.pxToDp(this.mContext, this.mView.getMinimumHeight())).append(" text:").append(a.getString(R.styleable.VButton_android_text)).toString());
            }
        }

    }

    @Override
    public void updateColorAndFilletDefaultColor() {
        this.mStrokeColor = this.mDefaultStrokeColor;
        this.mFillColor = this.mDefaultFillColor;
        this.setTextColor(this.mDefaultTextColor);
        // The subtitle color is applied only when a subtitle view exists.
        if (this.mVSubTitleView != null) {
            this.setSubTextColor(this.mSubTitleColor);
        }

        // For anim type 5, the four state colors are restored first and initStateButton runs last,
        // with the defaults already in place.
        if (this.mAnimType == 5) {
            this.mStateButtonUnSelectedTextColor = this.mStateButtonUnSelectedTextColorDef;
            this.mStateButtonSelectedTextColor = this.mStateButtonSelectedTextColorDef;
            this.mStateButtonUnSelectedColor = this.mStateButtonUnSelectedColorDef;
            this.mStateButtonSelectedColor = this.mStateButtonSelectedColorDef;
            this.initStateButton();
        }

    }

    static {
        // Runs once at class load, filling the deprecated constants from the style resource ids.
        STYLE_ID_VBUTTON = R.style.VButton;
        STYLE_ID_VBUTTON_S = R.style.VButton_S;
        STYLE_ID_VBUTTON_L = R.style.VButton_L;
        STYLE_ID_VBUTTON_M = R.style.VButton_M;
        STYLE_ID_VBUTTON_XL = R.style.VButton_XL;
        STYLE_ID_AnimLayout_Small = R.style.AnimLayout_Small;
        STYLE_ID_AnimLayout_Scale_Small = R.style.AnimLayout_Scale_Small;
        STYLE_ID_AnimLayout_Alpha = R.style.AnimLayout_Alpha;
        STYLE_ID_AnimLayout_Shadow = R.style.AnimLayout_Shadow;
        STYLE_ID_AnimLayout_Scale_Shadow = R.style.AnimLayout_Scale_Shadow;
        STYLE_ID_AnimLayout_Scale_Stroke = R.style.AnimLayout_Scale_Stroke;
        STYLE_ID_AnimLayout_Alpha_Stroke = R.style.AnimLayout_Alpha_Stroke;
    }
}
