/*
 * An RxJava Consumer that updates a PaintTaskDialog from a remaining-times result: it sets the
 * dialog's submitEnabled flag and writes the left_times text into its noticeView.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.dialog;

import com.dorrador.bigbang.ocr.resource.R;

import io.reactivex.functions.Consumer;

public final class LeftTimesConsumer implements Consumer {
    public final int kind;
    public final PaintTaskDialog owner;

    public LeftTimesConsumer(PaintTaskDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object t) {
        // kind 0 receives the remaining count, any other kind receives an error
        switch(kind) {
            case 0:
                Integer leftTimes = (Integer) t;
                final PaintTaskDialog dialog = owner;
                // Submit is enabled only for a positive count: 3 enables it, while 0 or a negative
                // value disables it.
                dialog.submitEnabled = leftTimes > 0;
                dialog.noticeView.setText(dialog.getContext().getString(R.string.left_times, leftTimes));
                return;
            default:
                Throwable throwable = (Throwable) t;
                // After an error the dialog is disabled and the notice shows a count of 0, the
                // same as running out.
                owner.submitEnabled = false;
                owner.noticeView.setText(owner.getContext().getString(R.string.left_times, 0));
                return;
        }
    }
}
