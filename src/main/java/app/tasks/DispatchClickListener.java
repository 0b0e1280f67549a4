/*
 * Forwards a click to one of the two listeners stored on a RenameTextWatcher. The listener is read
 * at click time, so one assigned after construction still gets the click.
 */
package app.tasks;

import android.view.View;

/**
 * 点击接受处理
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int mode;
    public final RenameTextWatcher target;

    //0 为第一个按钮，其余为第二个按钮
    public DispatchClickListener(RenameTextWatcher watcher, int mode) {
        this.mode = mode;

        target = watcher;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 goes to firstClickListener; any other value goes to secondClickListener.
        switch (mode) {
            case 0:
                target.firstClickListener.onClick(v);
                break;
            default:
                target.secondClickListener.onClick(v);
                break;
        }
    }
}
