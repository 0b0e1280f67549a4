package app.pay.web;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int mode;

    public BackKeyListener(int i) {
        this.mode = i;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                return i == KeyEvent.KEYCODE_BACK;
            default:
                return i == KeyEvent.KEYCODE_BACK;
        }
    }
}
