/*
 * Runnable that passes a fixed pair of ints to the updateSelectionRange method of the scan file
 * list activity.
 */
package app.file.ui.listener;

import android.util.Pair;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity.ScanFileListHolder;

public final class ScanFileListPairRunnable implements Runnable {
    public final ScanFileListHolder holder;
    public final int second;
    public final int first;

    public ScanFileListPairRunnable(ScanFileListHolder scanFileListHolder, int i2, int i3) {

        this.holder = scanFileListHolder;
        // first is the constructor's second argument and second is its third, and the pair keeps
        // that order; for example, (holder, 2, 5) gives Pair(2, 5).
        this.first = i2;
        this.second = i3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.activity.updateSelectionRange(new Pair<>(Integer.valueOf(this.first), Integer.valueOf(this.second)));
    }
}
