/*
 * Picks and caches one process-wide Context for the library. Below Android N, or when the given
 * context already uses device-protected storage, it stores that context as given. Otherwise it
 * asks VCodeContextCompat whether the app is direct-boot aware and, if so, stores a
 * device-protected storage context instead. Once a context is stored, later init calls return
 * early, and getGlobalContext returns null until then.
 */
package com.vivo.vcode.fbe;

import android.content.Context;

import androidx.annotation.Keep;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;

import java.util.Objects;

@Keep
public class DirectBootCompat {
	
	private static final String TAG = RuleUtil.genTag("DirectBootCompat");
	
    private static Context gContext;

    public static void appInit(Context context) {
    	
    	appContextInit(context);
        
    }
    
    public static void appContextInit(Context context) {

        Objects.requireNonNull(context, "Context should not be null!");
        // Null means nothing has been stored yet, so a call after a failed device-protected
        // creation tries again.
        if (gContext != null) {
            return;
        }
        
        LogUtil.d(TAG, "DirectBootCompat app context init");

        boolean isUseDirectBoot;
        if (!VCodeContextCompat.isSdkSupported()) {
            setupContext(context);
            return;
        } else if(VCodeContextCompat.isDeviceProtected(context)) {
            setupContext(context);
            return;
        } else {
            isUseDirectBoot = VCodeContextCompat.isDirectBootAware(context);
        }

        LogUtil.d(TAG, "isUseDirectBoot = " + isUseDirectBoot);

        if (isUseDirectBoot) {
            Context deviceProtectedContext = VCodeContextCompat.createDeviceProtectedContext(context);
            // If creation fails, nothing is stored.
            if (deviceProtectedContext != null) {
                setupContext(deviceProtectedContext);
            }
        } else {
            setupContext(context);
        }
    }

    public static Context getGlobalContext() {
        return gContext;
    }

    private static void setupContext(Context context) {

        gContext = context;
    }
}
