/*
 * Passes each AppData update, null included, straight to the activity's initLoginAppData, so all
 * handling of login data lives in that method.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.person.model.AppData;

public final class UserDataObserver implements Observer {
    public final MainActivity activity;

    @Override public final void onChanged(Object t) {
        MainActivity activity = this.activity;
        AppData it = (AppData) t;
        boolean cloudSettingShown = MainActivity.cloudSettingShown;
        activity.initLoginAppData(it);
    }

    public UserDataObserver(MainActivity activity) {
        this.activity = activity;
    }
}
