/*
 * Answers whether tracking is fused by running the tracker config's check on GlobalExecutor's
 * low-priority executor and waiting up to two seconds for the answer. Every failure path yields
 * true: a missing config, an interrupt, an exception in the task, a timeout, a cancellation or any
 * other throwable. Callers therefore treat uncertainty as fused.
 */
package com.vivo.vcode.fuse;

import androidx.annotation.Keep;

import com.vivo.vcode.executor.GlobalExecutor;
import com.vivo.vcode.impl.tracking.TrackerHolder;
import com.vivo.vcode.interf.ITrackerConfig;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Keep
public class FuseUtil {
    private static final String TAG = RuleUtil.genTag(FuseUtil.class);


    public static boolean isFused() {
        Future<Boolean> future = GlobalExecutor.getInstance().doLow(new Callable<Boolean>() {
        	@Override
            public Boolean call() throws Exception {
                ITrackerConfig trackerConfig = TrackerHolder.getTrackerConfig();
                if(trackerConfig != null){
                    // The answer comes from the config that TrackerHolder.init created.
                    return trackerConfig.isFused();
                }                
	            LogUtil.e(TAG, "TrackerConfig: fused by fatal");
	            // The config is null until TrackerHolder.init has run, and that case is reported
	            // as fused.
	            return Boolean.TRUE;
        	}
        });
        try {
            // This blocks the calling thread for up to two seconds, and a slower answer counts as
            // fused.
            return future.get(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LogUtil.e(TAG, "isFused error", e);
        } catch (ExecutionException e) {
            LogUtil.e(TAG, "isFused error", e.getCause());
        } catch (TimeoutException e) {
            LogUtil.e(TAG, "isFused error", e);
        } catch (CancellationException e) {
            LogUtil.e(TAG, "isFused error", e);
        } catch (Throwable e){
            LogUtil.e(TAG, "isFused error", e);
        }
        LogUtil.e(TAG, "TrackerConfig: fused by timeout");
        return true;
    }
}
