/*
 * Click handler that updates the bottom navigation's radio buttons and then reports tab index 1 to
 * its listener.
 */
package app.ui.listener;

import android.view.View;
import android.widget.RadioButton;

import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.view.BottomNavigationView;

public final class BottomNavSecondClickListener implements View.OnClickListener {
    public final BottomNavigationView navigation;

    public BottomNavSecondClickListener(BottomNavigationView bottomNavigationView) {
        this.navigation = bottomNavigationView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomNavigationView bottomNavigationView = this.navigation;
        // Checks radio_tab1 and unchecks radio_tab2; either lookup may return null, and a missing
        // button is skipped rather than failing the click.
        RadioButton firstTab = (RadioButton) bottomNavigationView.findCachedViewById(R.id.radio_tab1);
        if (firstTab != null) {
            firstTab.setChecked(true);
        }
        RadioButton secondTab = (RadioButton) bottomNavigationView.findCachedViewById(R.id.radio_tab2);
        if (secondTab != null) {
            secondTab.setChecked(false);
        }
        // Notification comes after the checked states change, so a listener that reads the buttons
        // sees the new state.
        BottomNavigationView.OnTabSelectedListener listener = bottomNavigationView.tabSelectedListener;
        if (listener != null) {
            listener.onTabSelected(1);
        }
    }
}
