/*
 * Copies every orientation reading in degrees, including -1 when the angle is unknown, into the
 * activity's displayRotation unchanged, with no rounding to a quarter turn.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.OrientationEventListener;

public final class OrientationListener extends OrientationEventListener {
    public final ScannerActivity activity;

    public OrientationListener(ScannerActivity activity, ScannerActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onOrientationChanged(int i) {
        this.activity.displayRotation = i;
    }
}
