/*
 * Stateless shared Runnable that shows a short toast with the login-success string resource,
 * looked up through FileUtils.getString each time it runs.
 */
package app.login.callback;

import android.widget.Toast;

import com.dorrador.bigbang.ocr.login.R;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

/**
 * 登录成功提示
 */
public final class ShowLoginSuccessTask implements Runnable {

    public static final ShowLoginSuccessTask instance = new ShowLoginSuccessTask();

    @Override
    public final void run() {
        ToastUtils.show(FileUtils.getString((R.string.login_success)), Toast.LENGTH_SHORT);
    }
}
