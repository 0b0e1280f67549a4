/*
 * Shared click handler whose onClick does nothing; setting it on a view makes the view clickable,
 * so taps are consumed with no action.
 */
package app.account.listeners;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.activity.RewardCenterActivity;

final public class RewardCenterNoOpListener implements View.OnClickListener {

    public final static RewardCenterNoOpListener INSTANCE = new RewardCenterNoOpListener();

    @Override
    public final void onClick(View v) {
    }
}
