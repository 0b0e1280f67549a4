/*
 * Forwards a click to one of two optional listeners held by a FileTaskDelegate, chosen by mode.
 * Mode 0 calls the counter listener and leaves the dialog open. Any other mode calls the fileList
 * listener and then dismisses the ExitConfirmDialog stored as the delegate's target, even when
 * that listener is null.
 */
package app.dialog4;

import android.view.View;

import com.dorrador.bigbang.ocr.MainActivityClickListener;
import com.dorrador.bigbang.ocr.file.ui.presenter.FileTaskDelegate;

public final class DialogClickDelegate implements View.OnClickListener {
    public final int mode;
    public final FileTaskDelegate presenter;

    public DialogClickDelegate(FileTaskDelegate presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                MainActivityClickListener listener = (MainActivityClickListener) presenter.counter;
                if (listener != null) {
                    listener.onClick(v);
                }
                break;
            }
            default: {
                FileTaskDelegate delegate = this.presenter;
                MainActivityClickListener listener = (MainActivityClickListener) delegate.fileList;
                if (listener != null) {
                    listener.onClick(v);
                }
                ((ExitConfirmDialog) delegate.target).dismiss();
                break;
            }
        }
    }
}
