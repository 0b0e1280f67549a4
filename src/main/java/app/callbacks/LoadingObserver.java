/*
 * LiveData observer on a boolean. When the value is true it asks the view model to fetch user
 * info. It hides the logout view for both true and false.
 */
package app.callbacks;

import android.view.View;
import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.MainActivity;

public final class LoadingObserver implements Observer {
    public final MainActivity activity;

    public LoadingObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean loaded = (Boolean) obj;
        if (loaded) {
            activity.viewModel.fetchUserInfo(activity);
        }
        activity.logoutView.setVisibility(View.GONE);
    }
}
