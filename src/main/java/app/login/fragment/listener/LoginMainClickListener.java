/*
 * Shared, stateless click listener for the login main screen whose handler takes no action.
 */
package app.login.fragment.listener;

import android.view.View;

public final class LoginMainClickListener implements View.OnClickListener {
    public static final LoginMainClickListener instance = new LoginMainClickListener();

    @Override
    public final void onClick(View view) {
    }
}
