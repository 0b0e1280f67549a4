// Stand-in for the xiaojinzi Component router library (component-impl, not served here): the result a forwardForResult route delivers.
package com.xiaojinzi.component.bean;

import android.content.Intent;

public class ActivityResult {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    /** The returned intent; null when the target set none. */
    public Intent intentCheckAndGet() {
        return data;
    }
}
