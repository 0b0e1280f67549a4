// Stand-in for vivo's springkit (com.vivo.springkit.widget.VivoViewPager): a ViewPager; H holds the current page
// scroll offset (0..1) its listener stores, L the library's log switch value.
package com.vivo.springkit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class VivoViewPager extends ViewPager {
    public static int L;
    public float H;

    public VivoViewPager(Context context) {
        super(context);
    }

    public VivoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
