/*
 * Declares the operations of a payment service keyed by integer module ids. It covers configuring
 * the service with a Context and checking module or VIP access, with follow-up Runnables. It also
 * covers querying free counts through PayCheckCallback, recording usage with a ChangeCallback,
 * fetching modules and plans, and showing a pay dialog.
 */
package payment;

import android.content.Context;

public interface PayService {
    void addModuleUsageWithCallBack(int module, ChangeCallback changeCallback);

    void checkModule(Context context, int module, Runnable runnable, boolean flag);

    void checkModuleFreeCount(int module, PayCheckCallback payCheckCallback);

    void checkModuleVip(Context context, int module, Runnable runnable, boolean flag);

    void checkModuleVipFreeCount(int module, PayCheckCallback payCheckCallback);

    void configPayService(Context context);

    void getPayModules();

    void getPayPlans(int module, Runnable runnable, Runnable secondRunnable);

    void getUserTestType();

    void jumpToWebInVoiceActivity(Context context);

    void showPayDialog(Context context, int module, Runnable runnable);
}
