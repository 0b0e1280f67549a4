/*
 * Resolves a badge's full state in layers. An optional XML resource holding a <VBadge> tag
 * supplies the attributes and style, and the theme is read twice: first to enforce a text
 * appearance, then for the badge attributes. For each field, a value already on the input state
 * wins, then the styled attribute, then a dimension, color or fixed default. The result goes into
 * badgeState, and the input is kept as inputState so callers that change offsets can update both.
 */
package badge;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;

import app.util2.AndroidUtils;
import app.util2.AppUtils2;

import com.torviria.widget.vbadgedrawable.R;
import com.torviria.widget.vbadgedrawable.VBadgeState$State;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class BadgeStateLoader {
    /**
     * Holds the result of AppUtils2.getMergedRomVersion and is passed to BadgeColors.keyText; it
     * is -1 until the constructor sets it.
     */
    public float density;
    public final VBadgeState$State badgeState;
    /**
     * The values the resolution started from; callers that change an offset write it and
     * badgeState together so the two stay in step.
     */
    public final VBadgeState$State inputState;

    /**
     * Number text "-2" means no number is set; this decides which horizontal inset
     * getHorizontalOffset uses.
     */
    public final boolean hasNumber() {
        return !android.text.TextUtils.equals(this.badgeState.C, "-2");
    }

    public final int getHorizontalOffset() {
        float f;
        // With a number the text inset A is used, otherwise the plain inset z.
        if (hasNumber()) {
            f = (float) this.badgeState.A;
        } else {
            f = (float) this.badgeState.z;
        }
        return (int) f;
    }

    public final int getGravity() {
        // Falls back to 8388661, the same default the constructor uses for vbadgeGravity, whenever
        // G is not an Integer, for example while it is still null.
        return (this.badgeState.G instanceof Integer ? (Integer) this.badgeState.G : 8388661);
    }

    /**
     * i is an XML resource id holding a <VBadge> element, or 0 to use only the theme and default
     * styles.
     */
    public BadgeStateLoader(Context context, int i) {
        boolean z;
        int i2;
        int[] iArr;
        AttributeSet attributeSet;
        int i3;
        int i4;
        // i5 and i6 start as the default style attribute and style resource for
        // obtainStyledAttributes; i6 is replaced when the XML tag names its own style.
        int i5 = BadgeDrawable.DEFAULT_STYLE_ATTR;
        int i6 = BadgeDrawable.DEFAULT_STYLE_RES;
        this.badgeState = new VBadgeState$State();
        this.density = -1.0f;
        VBadgeState$State vBadgeState$State = new VBadgeState$State();
        if (i != 0) {
            vBadgeState$State.r = Integer.valueOf(i);
        }
        this.badgeState.r = i;
        this.density = AppUtils2.getMergedRomVersion(context);
        XmlResourceParser xml = null;
        if (vBadgeState$State.r != 0) {
            int intValue = vBadgeState$State.r;
            try {
                xml = context.getResources().getXml(intValue);
                // Skips parser events until the first start tag (2) or the end of the document
                // (1). Reaching the end first, or a first tag other than VBadge, is an error.
                while (true) {
                    int next = xml.next();
                    if (next == 2 || next == 1) {
                        if (next != 2) {
                            throw new XmlPullParserException("No start tag found");
                        } else if (TextUtils.equals(xml.getName(), "VBadge")) {
                            // The parser stays on the tag so its attributes can feed both
                            // obtainStyledAttributes calls; it is closed only after the last
                            // attribute is read.
                            AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
                            attributeSet = asAttributeSet;
                            i3 = asAttributeSet.getStyleAttribute();
                            iArr = R.styleable.VBadge;
                            break;
                        } else {
                            throw new XmlPullParserException("Must have a <VBadge> start tag");
                        }
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // Any parse or read error is rethrown as Resources.NotFoundException carrying the
                // id in hex, for example 255 is reported as #0xff, with the original error kept as
                // the cause.
                xml.close();
                Resources.NotFoundException notFoundException = new Resources.NotFoundException("Can't load badge resource ID #0x" + Integer.toHexString(intValue));
                notFoundException.initCause(e);
                throw notFoundException;
            }
        } else {
            attributeSet = null;
            i3 = 0;
            iArr = R.styleable.VBadge;
        }
        // A style named on the <VBadge> tag overrides the default style resource.
        if (i3 != 0) {
            i6 = i3;
        }
        int[] iArr2 = iArr;
        AttributeSet attributeSet2 = attributeSet;
        // First pass, theme check only: when venforceTextAppearance is true, a text appearance
        // resource must be set, or the parser is closed and the constructor throws.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.VThemeEnforcement, i5, i6);
        if (!obtainStyledAttributes.getBoolean(R.styleable.VThemeEnforcement_venforceTextAppearance, false)) {
            obtainStyledAttributes.recycle();
        } else {
            if (obtainStyledAttributes.getResourceId(R.styleable.VThemeEnforcement_android_textAppearance, -1) != -1) {
                z = true;
            } else {
                z = false;
            }
            obtainStyledAttributes.recycle();
            if (!z) {
                if (xml != null) {
                    xml.close();
                }
                throw new IllegalArgumentException("This component requires that you specify a valid VTextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
            }
        }
        // Second pass reads the badge attributes with the same attribute set and styles.
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet2, iArr2, i5, i6);
        Resources resources = context.getResources();
        // Each size takes the styled attribute if present, else the matching dimension resource.
        this.badgeState.w = obtainStyledAttributes2.getDimensionPixelSize(R.styleable.VBadge_vbadgeRadius, resources.getDimensionPixelSize(R.dimen.torviria_vbadge_radius_default_rom13_5));
        this.badgeState.y = obtainStyledAttributes2.getDimensionPixelSize(R.styleable.VBadge_vbadgeWidePadding, resources.getDimensionPixelSize(R.dimen.torviria_vbadge_long_text_horizontal_padding_default_rom13_5));
        this.badgeState.x = obtainStyledAttributes2.getDimensionPixelSize(R.styleable.VBadge_vbadgeWithTextRadius, resources.getDimensionPixelSize(R.dimen.torviria_vbadge_with_text_radius_default_rom13_5));
        this.badgeState.z = obtainStyledAttributes2.getDimensionPixelSize(R.styleable.VBadge_vbadgeInset, resources.getDimensionPixelSize(R.dimen.torviria_vbadge_edge_horizontal_offset_default_rom13_5));
        this.badgeState.A = obtainStyledAttributes2.getDimensionPixelSize(R.styleable.VBadge_vbadgeTextInset, resources.getDimensionPixelSize(R.dimen.torviria_vbadge_edge_horizontal_offset_default_text_rom13_5));
        // Only an attribute value of 1 sets B; any other or missing value leaves it false.
        this.badgeState.B = obtainStyledAttributes2.getInt(R.styleable.VBadge_vbadgeOuterAnchorView, 0) == 1;
        VBadgeState$State vBadgeState$State2 = this.badgeState;
        // -2 marks a value that was not set on the input state
        Integer num = vBadgeState$State.v;
        if (num.intValue() != -2) {
            i2 = num.intValue();
        } else {
            // An unset v resolves to 255.
            i2 = 255;
        }
        vBadgeState$State2.v = i2;
        Boolean bool = vBadgeState$State.H;
        // H is true unless the input holds an explicit false, so null counts as true.
        boolean z2 = true;
        if (bool != null && !bool.booleanValue()) {
            z2 = false;
        }
        this.badgeState.H = Boolean.valueOf(z2);
        VBadgeState$State vBadgeState$State3 = this.badgeState;
        Integer num2 = vBadgeState$State.D;
        if (num2.intValue() != -2) {
            i4 = num2.intValue();
        } else {
            // With no input value, D comes from vbadgeMaxCharacterCount, or 4 if that attribute is
            // absent.
            i4 = obtainStyledAttributes2.getInt(R.styleable.VBadge_vbadgeMaxCharacterCount, 4);
        }
        vBadgeState$State3.D = Integer.valueOf(i4);
        // Explicit input text wins; otherwise the vbadgeNumber attribute becomes a decimal string,
        // for example 12 becomes "12"; with neither, "-2" marks no number.
        if (!android.text.TextUtils.equals(vBadgeState$State.C, String.valueOf(-2))) {
            this.badgeState.C = vBadgeState$State.C;
        } else if (obtainStyledAttributes2.hasValue(R.styleable.VBadge_vbadgeNumber)) {
            this.badgeState.C = String.valueOf(obtainStyledAttributes2.getInt(R.styleable.VBadge_vbadgeNumber, 0));
        } else {
            this.badgeState.C = "-2";
        }
        // Read as background at index 0 and text at index 1; when it is null, the red and text
        // color resources serve as the last fallback.
        int[] keyText = BadgeColors.keyText(context, this.density, i);
        Integer num3 = vBadgeState$State.s;
        // Background order: input value, then vbadgeBackgroundColor, then the keyText pair, then
        // the red resource.
        if (num3 != null) {
            this.badgeState.s = num3;
        } else if (obtainStyledAttributes2.hasValue(R.styleable.VBadge_vbadgeBackgroundColor)) {
            this.badgeState.s = Integer.valueOf(obtainStyledAttributes2.getColor(R.styleable.VBadge_vbadgeBackgroundColor, AndroidUtils.getColorSafe(context, R.color.torviria_badgedrawable_colortype_red_rom13_5)));
        } else if (keyText != null) {
            this.badgeState.s = Integer.valueOf(keyText[0]);
        } else {
            this.badgeState.s = Integer.valueOf(AndroidUtils.getColorSafe(context, R.color.torviria_badgedrawable_colortype_red_rom13_5));
        }
        Integer num4 = vBadgeState$State.t;
        if (num4 != null) {
            this.badgeState.t = num4;
        } else if (obtainStyledAttributes2.hasValue(R.styleable.VBadge_vbadgeTextColor)) {
            this.badgeState.t = Integer.valueOf(obtainStyledAttributes2.getColor(R.styleable.VBadge_vbadgeTextColor, AndroidUtils.getColorSafe(context, R.color.torviria_badgedrawable_textcolor_rom13_5)));
        } else if (keyText != null) {
            this.badgeState.t = Integer.valueOf(keyText[1]);
        } else {
            this.badgeState.t = Integer.valueOf(AndroidUtils.getColorSafe(context, R.color.torviria_badgedrawable_textcolor_rom13_5));
        }
        VBadgeState$State vBadgeState$State4 = this.badgeState;
        Integer num5 = vBadgeState$State.G;
        if (num5 != null) {
            // i5 is reused here; its style-attribute value is no longer needed because both
            // attribute passes have run.
            i5 = num5.intValue();
        } else {
            i5 = obtainStyledAttributes2.getInt(R.styleable.VBadge_vbadgeGravity, 8388661);
        }
        num5 = Integer.valueOf(i5);
    
        vBadgeState$State4.G = num5;
        VBadgeState$State vBadgeState$State5 = this.badgeState;
        Integer num6 = vBadgeState$State.I;
        if (num6 != null) {
            i5 = num6.intValue();
        } else {
            i5 = obtainStyledAttributes2.getDimensionPixelOffset(R.styleable.VBadge_vbadgeHorizontalOffset, 0);
        }
        vBadgeState$State5.I = Integer.valueOf(i5);
        this.badgeState.J = vBadgeState$State.J != null ? vBadgeState$State.J : Integer.valueOf(obtainStyledAttributes2.getDimensionPixelOffset(R.styleable.VBadge_vbadgeVerticalOffset, 0));
        this.badgeState.K = vBadgeState$State.K != null ? vBadgeState$State.K : Integer.valueOf(obtainStyledAttributes2.getDimensionPixelOffset(R.styleable.VBadge_vbadgeHorizontalOffsetWithText, this.badgeState.I));
        this.badgeState.L = vBadgeState$State.L != null ? vBadgeState$State.L : Integer.valueOf(obtainStyledAttributes2.getDimensionPixelOffset(R.styleable.VBadge_vbadgeVerticalOffsetWithText, this.badgeState.J));
        // M and N take no attribute; they default to 0 and are set later by callers, for example
        // updateMenuItemOffsets writes M.
        this.badgeState.M = vBadgeState$State.M != null ? vBadgeState$State.M : Integer.valueOf(0);
        this.badgeState.N = vBadgeState$State.N != null ? vBadgeState$State.N : Integer.valueOf(0);
        // The TypedArray is recycled after the last read, and only then is the parser closed,
        // since the attribute set reads from it.
        obtainStyledAttributes2.recycle();
        if (xml != null) {
            xml.close();
        }
        if (vBadgeState$State.E == null) {
            // With no explicit locale, the default FORMAT locale is used.
            this.badgeState.E = Locale.getDefault(Locale.Category.FORMAT);
        } else {
            this.badgeState.E = vBadgeState$State.E;
        }
        this.inputState = vBadgeState$State;
    }
}
