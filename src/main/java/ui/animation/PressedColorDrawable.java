package ui.animation;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * An item background that shows pressedColor while the item is pressed and nothing otherwise.
 */
public class PressedColorDrawable extends StateListDrawable {
    public final Context context;
    public final int pressedColor;

    public PressedColorDrawable(Context context, int pressedColor) {
        this.context = context;
        this.pressedColor = pressedColor;
        addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        addState(new int[0], new ColorDrawable(0));
    }
}
