package app.callbacks;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.MainActivity;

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
        activity.runOnUiThread(new TitleUpdateRunnable(activity, title));
        activity.viewModel.fetchUserInfo(activity);
    }
}
