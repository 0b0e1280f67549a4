/*
 * Runs one of two title bar actions on the word completion screen: type 0 shows the bar and any
 * other type cancels it, so the same class serves for opening and closing.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

public final class DialogRunnable2 implements Runnable {
    public final int type;
    public final WordCompleteActivity activity;

    public DialogRunnable2(WordCompleteActivity wordCompleteActivity, int i) {
        this.type = i;
        this.activity = wordCompleteActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.activity.titleBar.show();
                return;
            default:
                this.activity.titleBar.cancel();
                return;
        }
    }
}
