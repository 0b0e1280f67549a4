package com.torviria.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The check box the title bar shows in edit mode for selecting all items.
 */
public class VToolbarCheckBox extends CheckBox {
    public VToolbarCheckBox(Context context) {
        this(context, null);
    }

    public VToolbarCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
