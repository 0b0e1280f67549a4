/*
 * Click handler that selects the first tab of a TabLayout and then reports index 0 to its
 * listener.
 */
package app.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.ui.view.TabLayout;

public final class TabLayoutFirstClickListener implements View.OnClickListener {
    public final TabLayout tabLayout;

    public TabLayoutFirstClickListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TabLayout tabLayout = this.tabLayout;
        // selectTab runs before the listener, so the layout's selection is already updated when
        // onTabSelected fires; a missing listener is skipped.
        tabLayout.selectTab(0);
        TabLayout.OnTabSelectedListener listener = tabLayout.tabSelectedListener;
        if (listener != null) {
            listener.onTabSelected(0);
        }
    }
}
