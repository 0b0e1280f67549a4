/*
 * Lifecycle observer that shows each emitted value as toast text. Values must be Strings, since
 * onChanged casts them and a non-String throws ClassCastException.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

public final class ToastObserver implements Observer {
    public final ScanFileListActivity activity;

    @Override
    public final void onChanged(Object value) {
        ToastUtils.showText((String) value);
    }

    public ToastObserver(ScanFileListActivity activity) {
        this.activity = activity;
    }
}
