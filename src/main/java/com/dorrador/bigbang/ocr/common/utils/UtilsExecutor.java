/*
 * Executor that hands every runnable to ThreadUtils.post instead of running it directly.
 */
package com.dorrador.bigbang.ocr.common.utils;

import java.util.concurrent.Executor;

public final class UtilsExecutor implements Executor {

    @Override
    public final void execute(Runnable run) {
        ThreadUtils.post(run);
    }
}
