package com.torviria.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row that holds the dialog's buttons.
 */
public class VDialogButtonPanel extends LinearLayout {
    public VDialogButtonPanel(Context context) {
        super(context);
    }

    public VDialogButtonPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
