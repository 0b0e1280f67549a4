package app.callbacks;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.MainActivity;

import app.dialog.DonateDayDialog2;

public final class TitleObserver implements Observer {
    public final MainActivity activity;

    public TitleObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The title change goes to the UI thread, while user info reloads right away on the calling
     * thread.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String title = (String) obj;
        // The value is the invite code answer's pop-up picture: the invitation-gift dialog shows it.
        activity.runOnUiThread(() -> new DonateDayDialog2(activity, title).show());
        activity.viewModel.fetchUserInfo(activity);
    }
}
