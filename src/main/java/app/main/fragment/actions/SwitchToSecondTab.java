/*
 * A Runnable that moves MainFragment's pager straight to page 1, with smooth scrolling turned off.
 */
package app.main.fragment.actions;

import com.dorrador.bigbang.ocr.fragment.MainFragment;

public final class SwitchToSecondTab implements Runnable {
    public final MainFragment fragment;

    public SwitchToSecondTab(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void run() {
        fragment.viewPager.setCurrentItem(1, false);
    }
}
