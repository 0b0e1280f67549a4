// Stand-in for vivo's springkit (com.vivo.springkit.snap.ReboundSmoothScroller), which no registry serves: the smooth
// scroller a snap helper subclasses, here RecyclerView's LinearSmoothScroller.
package com.vivo.springkit.snap;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class ReboundSmoothScroller extends LinearSmoothScroller {
    public ReboundSmoothScroller(Context context) {
        super(context);
    }
}
