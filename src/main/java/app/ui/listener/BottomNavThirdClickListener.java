/*
 * Click handler that sets the radio buttons for the third bottom-navigation entry and then reports
 * tab index 2.
 */
package app.ui.listener;

import android.view.View;
import android.widget.RadioButton;

import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.view.BottomNavigationView;

public final class BottomNavThirdClickListener implements View.OnClickListener {
    public final BottomNavigationView navigation;

    public BottomNavThirdClickListener(BottomNavigationView bottomNavigationView) {
        this.navigation = bottomNavigationView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomNavigationView bottomNavigationView = this.navigation;
        // Unchecks radio_tab1 and checks radio_tab2, the reverse of the second handler; null
        // lookups are skipped.
        RadioButton firstTab = (RadioButton) bottomNavigationView.findCachedViewById(R.id.radio_tab1);
        if (firstTab != null) {
            firstTab.setChecked(false);
        }
        RadioButton secondTab = (RadioButton) bottomNavigationView.findCachedViewById(R.id.radio_tab2);
        if (secondTab != null) {
            secondTab.setChecked(true);
        }
        // The listener is called last, after the buttons are updated, and only if one has been
        // set.
        BottomNavigationView.OnTabSelectedListener listener = bottomNavigationView.tabSelectedListener;
        if (listener != null) {
            listener.onTabSelected(2);
        }
    }
}
