/*
 * A single shared LiveData observer; each update is cast to Boolean and unboxed, so a null value
 * throws NullPointerException.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.MainActivity;

public final class BooleanStateObserver implements Observer {
    public static final BooleanStateObserver INSTANCE = new BooleanStateObserver();

    @Override public final void onChanged(Object t) {
        Boolean value = (Boolean) t;
        boolean cloudSettingShown = MainActivity.cloudSettingShown;
        value.booleanValue();
    }
}
