/*
 * Runnable that, when run, calls a static HomeFragment method on the stored fragment. Action 0
 * dismisses the share-app dialog, and any other action asks the fragment to show share-app tips if
 * it is visible.
 */
package com.dorrador.bigbang.ocr.main.ui.fragment;

public final class FragmentTaskRunnable implements Runnable {
    public final int action;
    public final HomeFragment fragment;

    public FragmentTaskRunnable(HomeFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
            HomeFragment.dismissShareAppDialog(this.fragment);
            break;
            default:
            HomeFragment.showShareAppTipsIfVisible(this.fragment);
            break;
        }
    }
}
