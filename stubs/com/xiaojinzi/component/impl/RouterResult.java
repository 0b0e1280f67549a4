// Stand-in for the xiaojinzi Component router library (component-impl, not served here): the outcome of a finished route.
package com.xiaojinzi.component.impl;

import android.content.Intent;

public class RouterResult {
    private final Intent intent;

    RouterResult(Intent intent) {
        this.intent = intent;
    }

    /** The intent the route started. */
    public Intent getIntent() {
        return intent;
    }
}
