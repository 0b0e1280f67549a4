package app.common;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;

import java.util.concurrent.Executor;

/**
 * UiThreadExecutor
 * <p>
 * desc: hands every command to ThreadUtils.runOnUiThread
 * <p>
 */
public final class UiThreadExecutor implements Executor {

    /**
     * Lets APIs that take an Executor run their callbacks on the UI thread.
     */
    @Override
    public void execute(@NonNull Runnable command) {
        ThreadUtils.runOnUiThread(command);
    }

}
