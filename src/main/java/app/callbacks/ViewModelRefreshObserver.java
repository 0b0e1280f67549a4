/*
 * On any emitted value, whether true, false or null, asks the main view model to open the bind
 * page for the activity; the Boolean is never checked.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.viewModel.MainViewModel;

// 收到通知后通过 ViewModel 打开绑定页
public final class ViewModelRefreshObserver implements Observer {
    public final MainActivity activity;

    @Override public final void onChanged(Object t) {
        Boolean value = (Boolean) t;
        ((MainViewModel) activity.viewModel).openBindPage(activity, true);
    }

    public ViewModelRefreshObserver(MainActivity activity) {
        this.activity = activity;
    }
}
