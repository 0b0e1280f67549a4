/*
 * Applies a themed drawable chosen by attrName: drawableTop, drawableLeft and drawableRight go to
 * a TextView's compound drawables, button goes to a CheckBox, src goes to an ImageView and
 * progressDrawable goes to a ProgressBar. Each branch fetches the drawable from ThemeManager by
 * attrValueRefId before it checks the view type. A view of the wrong type or an unknown attrName
 * leaves the view unchanged.
 */
package app.skin.attr;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resource.ThemeManager;

public class SkinDrawableView extends SkinAttr {
    @Override
    public void apply(View view) {
        if ("drawableTop".equals(attrName)) {//top
            Drawable drawableTop = ThemeManager.getInstance().getDrawable(attrValueRefId);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // setCompoundDrawablesWithIntrinsicBounds sets all four slots, so applying
                // drawableTop clears any left, right or bottom drawable; each drawable is sized to
                // its intrinsic width and height.
                tv.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
            }
        } else if ("drawableLeft".equals(attrName)) {//left
            Drawable drawableLeft = ThemeManager.getInstance().getDrawable(attrValueRefId);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            }
        } else if ("drawableRight".equals(attrName)) {
            //right
            Drawable drawableRight = ThemeManager.getInstance().getDrawable(attrValueRefId);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            }
        } else if ("button".equals(attrName)) {//button
            Drawable drawableButton = ThemeManager.getInstance().getDrawable(attrValueRefId);
            // Only CheckBox and its subclasses match; other CompoundButton views such as
            // RadioButton are skipped.
            if (view instanceof CheckBox) {
                CheckBox cb = (CheckBox) view;
                cb.setButtonDrawable(drawableButton);
            }
        } else if ("src".equals(attrName)) {//src
            Drawable drawableSrc = ThemeManager.getInstance().getDrawable(attrValueRefId);
            if (view instanceof ImageView) {
                if (drawableSrc instanceof StateListDrawable) {
                    ImageView imageSrc = (ImageView) view;
                    imageSrc.setImageDrawable(drawableSrc);
                } else {
                    ((ImageView) view).setImageDrawable(drawableSrc);
                }
            }
        } else if ("progressDrawable".equals(attrName)) {
            //progress drawable
            Drawable drawableProgress = ThemeManager.getInstance().getDrawable(attrValueRefId);
            if (view instanceof ProgressBar) {
                ProgressBar progressBar = (ProgressBar) view;
                progressBar.setProgressDrawable(drawableProgress);
            }
        }
    }
}
