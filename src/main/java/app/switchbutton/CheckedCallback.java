/*
 * PointerBinder whose behavior is picked by mode: the no-argument constructor sets 0, and the
 * helper constructor sets 1 and ignores the helper. Only mode 0 reaches releaseOff and releaseOn,
 * and both have empty bodies, so neither mode changes any state.
 */
package app.switchbutton;

import photopicker.PhotoPickerHelper;

public final class CheckedCallback implements PointerBinder {
    public final int mode;

    public CheckedCallback() {
        this.mode = 0;
    }

    public CheckedCallback(PhotoPickerHelper photoPickerHelper) {
        this.mode = 1;
    }

    private final void releaseOff() {
    }

    private final void releaseOn() {
    }

    @Override
    public final void onCheckedOff() {
        switch (this.mode) {
            case 0:
                releaseOff();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCheckedOn() {
        switch (this.mode) {
            case 0:
                releaseOn();
                return;
            default:
                return;
        }
    }
}
