/*
 * Calls the activity's dismissLoading on every change, whatever the Boolean is, null included.
 */
package ui.observer;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.DrawerMvvmActivity;

public final class DismissLoadingObserver implements Observer<Boolean> {

    public DismissLoadingObserver(DrawerMvvmActivity drawerMvvmActivity) {
        this.activity = drawerMvvmActivity;
    }
    public final DrawerMvvmActivity activity;

    @Override
    public void onChanged(Boolean aBoolean) {
        this.activity.dismissLoading();
    }
}
