package com.vivo.wallet.pay.plugin.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

/**
 * Whether a context, activity or fragment can still show UI.
 */
public class ContextUtils {

    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() instanceof Activity) {
            return isContextValid(((ContextWrapper) context).getBaseContext());
        }
        return true;
    }

    public static boolean isContextValid(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isDetached() && isContextValid(fragment.getActivity());
    }
}
