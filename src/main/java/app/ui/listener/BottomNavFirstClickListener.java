/*
 * Click handler for the first bottom-navigation entry that reports tab index 0 to the navigation's
 * tab listener.
 */
package app.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.ui.view.BottomNavigationView;

public final class BottomNavFirstClickListener implements View.OnClickListener {
    public final BottomNavigationView navigation;

    public BottomNavFirstClickListener(BottomNavigationView bottomNavigationView) {
        this.navigation = bottomNavigationView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Unlike the second and third handlers, this one leaves the radio buttons' checked states
        // alone; it only notifies, and does nothing when no listener is set.
        BottomNavigationView.OnTabSelectedListener listener = this.navigation.tabSelectedListener;
        if (listener != null) {
            listener.onTabSelected(0);
        }
    }
}
