/*
 * Routes dialog commands from the upgrade flow onto the main thread and drives the upgrade dialog
 * activity. Each public bridge method only logs and posts a message to one lazily created
 * DialogHandler on the main looper. DialogHandler.handleMessage then calls a static handle*
 * method, which looks up the current VivoUpgradeActivityDialog and either acts on its DialogUI or
 * starts, updates or finishes the activity. start() and delayDestroy() share the handler's queue:
 * a destroy posted with a delay stays pending until it fires or the next start() cancels it.
 * createDialogUI() picks the DialogUI implementation from the device type and features.
 */
package com.vivo.upgradelibrary.moduleui.accessibility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.upgradelibrary.UpgradeModleBuilder;
import com.vivo.upgradelibrary.common.log.UpgradeLog;
import com.vivo.upgradelibrary.common.bean.DialogBean;
import com.vivo.upgradelibrary.common.modulebridge.ModuleBridge;
import com.vivo.upgradelibrary.common.modulebridge.bridge.DialogBridge;
import com.vivo.upgradelibrary.common.modulebridge.bridge.PermissionCallback;
import com.vivo.upgradelibrary.common.utils.ActivityUtils;
import com.vivo.upgradelibrary.common.utils.DeviceUtils;
import com.vivo.upgradelibrary.common.utils.FeatureUtils;
import com.vivo.upgradelibrary.common.utils.PlatformUtils;
import com.vivo.upgradelibrary.moduleui.ui.DialogUI;
import com.vivo.upgradelibrary.moduleui.common.DialogCommon;
import com.vivo.upgradelibrary.moduleui.dialog.NativeAlertDialog;
import com.vivo.upgradelibrary.moduleui.dialog.NormalPadDialog;
import com.vivo.upgradelibrary.moduleui.dialog.OverSeaPhoneDialog;
import com.vivo.upgradelibrary.moduleui.dialog.PhoneDialog;
import com.vivo.upgradelibrary.moduleui.dialog.ThemedDialog;
import com.vivo.upgradelibrary.upmode.appdialog.VivoUpgradeActivityDialog;
import com.vivo.upgradelibrary.vivostyledialog.style.DialogStyleUtils;

public final class DialogManager implements DialogBridge {
    /**
     * Built on first use by getHandler(); every posted message is handled on the main thread.
     */
    private DialogHandler handler = null;
    /**
     * When set, createDialogUI() builds this class by reflection instead of choosing by device.
     */
    private Class<? extends DialogUI> dialogClass = null;

    public DialogManager() {
    }

    @Override
    public final void start() {
        UpgradeLog.info("UpgradeDialogManager", "DIALOG_START");
        // A destroy left pending by delayDestroy() is cancelled and replaced by an immediate one.
        // It is posted before DIALOG_START, so the old activity is finished before handleStart()
        // runs. Without this, the delayed destroy could fire after the new start and finish the
        // new dialog.
        if(getHandler().hasMessages(DialogHandler.DIALOG_DESTROY)) {
            getHandler().removeMessages(DialogHandler.DIALOG_DESTROY);
            destroy();
        }

        getHandler().obtainMessage(DialogHandler.DIALOG_START).sendToTarget();
    }

    @Override
    public final void update() {
        UpgradeLog.info("UpgradeDialogManager", "DIALOG_UPDATE");
        getHandler().obtainMessage(DialogHandler.DIALOG_UPDATE).sendToTarget();
    }

    @Override
    public final void recovery() {
        UpgradeLog.info("UpgradeDialogManager", "ACTIVITY_RECOVERY");
        getHandler().obtainMessage(DialogHandler.ACTIVITY_RECOVERY).sendToTarget();
    }

    @Override
    public final void clearUiState() {
        DialogCommon.clearDialogCache();
        DialogCommon.clearUiCache();
    }

    @Override
    public final void destroy() {
        UpgradeLog.info("UpgradeDialogManager", "DIALOG_DESTROY");
        getHandler().obtainMessage(DialogHandler.DIALOG_DESTROY).sendToTarget();
    }

    @Override
    public final void delayDestroy() {
        UpgradeLog.info("UpgradeDialogManager", "DELAY DIALOG_DESTROY");
        // The dismiss is posted at once, and the activity finish follows 350 ms later on the same
        // handler. start() can still cancel that finish while it waits in the queue.
        dismiss();
        getHandler().sendMessageDelayed(getHandler().obtainMessage(DialogHandler.DIALOG_DESTROY), 350L);
    }

    @Override
    public final void show() {
        UpgradeLog.info("UpgradeDialogManager", "DIALOG_SHOW");
        getHandler().obtainMessage(DialogHandler.DIALOG_SHOW).sendToTarget();
    }

    @Override
    public final void dismiss() {
        UpgradeLog.info("UpgradeDialogManager", "DIALOG_DISMISS");
        getHandler().obtainMessage(DialogHandler.DIALOG_DISMISS).sendToTarget();
    }

    @Override
    public final void remove() {
        UpgradeLog.info("UpgradeDialogManager", "DIALOG_REMOVE");
        // This only clears the dialog data held by ModuleBridge; it posts nothing and does not
        // touch any shown activity.
        ModuleBridge.getInstance().setDialogBean((DialogBean)null);
    }

    @Override
    public final boolean isActive() {
        return VivoUpgradeActivityDialog.isActive();
    }

    @Override
    public final boolean isForeground() {
        VivoUpgradeActivityDialog dialog = VivoUpgradeActivityDialog.getActivity();
        // An activity that exists but is finishing counts as not in the foreground, whatever its
        // mIsForeground flag holds.
        return dialog != null && !dialog.isFinishing() ? dialog.mIsForeground : false;
    }

    private Handler getHandler() {
        // Double-checked creation that locks on the activity class. Repeated calls return the same
        // handler, so has/removeMessages in start() see messages posted earlier.
        if(this.handler == null) {
            synchronized(VivoUpgradeActivityDialog.class) {
                if(this.handler == null) {
                    this.handler = new DialogHandler(Looper.getMainLooper());
                }
            }
        }

        return this.handler;
    }

    /**
     * Returns null if dialogClass is set but reflection fails, for example when there is no public
     * no-arg constructor; the exception is logged. Otherwise the first matching case wins: tablet,
     * then phone, then overseas device. Next comes NativeAlertDialog, when the screen is not
     * split, the feature is supported and the scale ratio is not negative. ThemedDialog is the
     * fallback.
     */
    public final DialogUI createDialogUI() {
        if(this.dialogClass != null) {
            try {
                return (DialogUI)this.dialogClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                UpgradeLog.error("UpgradeDialogManager", "Exception:" + e, e);
            }
        } else {
            if("tablet".equalsIgnoreCase(PlatformUtils.getDeviceType())) {
                return new NormalPadDialog();
            }

            if(DeviceUtils.isPhoneDevice()) {
                return new PhoneDialog();
            }

            if(DeviceUtils.isOverseaDevice()) {
                return new OverSeaPhoneDialog();
            }

            if(!ActivityUtils.isSplitScreen() && FeatureUtils.isSupported() && (!FeatureUtils.isSupported() || !(DialogStyleUtils.getScaleRatio() < 0.0F))) {
                return new NativeAlertDialog();
            }

            return new ThemedDialog();
        }

        return null;
    }

    /**
     * Returns null when no dialog activity exists. Every static helper below checks this before
     * using the UI.
     */
    private static DialogUI getDialogUI()
    {
        VivoUpgradeActivityDialog localActivityDialog = VivoUpgradeActivityDialog.getActivity();
        if (localActivityDialog == null) {
        return null;
        }
        return localActivityDialog.getiDialogUI();
        }

    public static void applyState(int state) {
        if(getDialogUI() != null) {
            getDialogUI().setState(state);
        }

    }

    public static void handleShow() {
        if(getDialogUI() != null) {
            getDialogUI().show();
        }

    }

    public static void handleDismiss() {
        if(getDialogUI() != null) {
            getDialogUI().dismiss();
        }

    }

    public static void handleStopQuery() {
        // Only looks up the current dialog UI; nothing further is done with it.
        if(getDialogUI() != null) {
            getDialogUI();
        }

    }
    /**
     * There are three cases. An active activity is refreshed in place. If the activity is flagged
     * active but no instance exists, nothing happens. Otherwise the activity is marked OK and
     * started fresh without the recovery flag.
     */
    public static void handleStart() {
        UpgradeLog.info("UpgradeDialogManager", "handleStart ");
        VivoUpgradeActivityDialog activityDialog = VivoUpgradeActivityDialog.getActivity();
        if(VivoUpgradeActivityDialog.isActive() && activityDialog != null) {
            UpgradeLog.info("UpgradeDialogManager", "updateDialog");
            activityDialog.updateDialog();
        } else if(VivoUpgradeActivityDialog.isActive() && activityDialog == null) {
            UpgradeLog.info("UpgradeDialogManager", "handleUpdate Activity  return");
        } else {
            VivoUpgradeActivityDialog.setsActivityIsOk(true);
            startActivityDialog(false);
        }

    }


    /**
     * Does nothing but log when ModuleBridge has no context. Unless new-task mode is configured,
     * the top activity is used as the launching context so the dialog opens in the app's own task.
     */
    private static void startActivityDialog(boolean recovery) {
        Context context = ModuleBridge.getInstance().getContext();
        if(context == null) {
            UpgradeLog.info("UpgradeDialogManager", "startActivityDialog : context is null ");
        } else {
            Activity ac = null;
            if(!UpgradeModleBuilder.issNeedUpgradeActivityInNewTask()) {
                ac = ModuleBridge.getInstance().getActivityHolder().getTopActivity();
                if(ac != null) {
                    context = ac;
                }
            }

            UpgradeLog.info("UpgradeDialogManager", "startActivityDialog isRecovery :" + recovery);
            Intent i = new Intent(context, VivoUpgradeActivityDialog.class);
            // Android requires the new-task flag when starting an activity from a non-activity
            // context, so it is added whenever no top activity was found, as well as in new-task
            // mode.
            if(UpgradeModleBuilder.issNeedUpgradeActivityInNewTask() || ac == null) {
                // Intent.FLAG_ACTIVITY_NEW_TASK
                i.addFlags(268435456);
            }

            if(recovery) {
                // The extra tells the started activity that this launch is a recovery, not a fresh
                // start.
                i.putExtra("intent_start_activity_show_back_flag", true);
            }

            ActivityUtils.startActivity(context, i);
        }

    }

    /**
     * Finishes through the activity's own innerFinishActivity(); if no activity exists, the
     * destroy message has no effect.
     */
    private static void handleFinishActivity() {
        UpgradeLog.info("UpgradeDialogManager", "handleFinishActivity");
        VivoUpgradeActivityDialog activityDialog = VivoUpgradeActivityDialog.getActivity();
        if(activityDialog == null) {
            UpgradeLog.info("UpgradeDialogManager", "handleFinishActivity activity is null");
            return;
        }

        UpgradeLog.info("UpgradeDialogManager", "handleFinishActivity finish activity");
        activityDialog.innerFinishActivity();
    }

    /**
     * Starts the activity with the recovery extra only when none exists; an existing one is left
     * as it is.
     */
    public static void handleRecovery() {
        UpgradeLog.info("UpgradeDialogManager", "handleRecoveryActivity");
        VivoUpgradeActivityDialog activityDialog = VivoUpgradeActivityDialog.getActivity();
        if(activityDialog != null) {
            UpgradeLog.info("UpgradeDialogManager", "handleRecoveryActivity getActivity is not null");
        } else {
            startActivityDialog(true);
        }

    }

    /**
     * Unlike handleStart(), this never starts an activity: when the dialog is not active, an
     * update is dropped.
     */
    private static void handleUpdate() {
        UpgradeLog.info("UpgradeDialogManager", "handleUpdate ");
        VivoUpgradeActivityDialog activityDialog = VivoUpgradeActivityDialog.getActivity();
        if(VivoUpgradeActivityDialog.isActive() && activityDialog != null) {
            UpgradeLog.info("UpgradeDialogManager", "updateDialog");
            activityDialog.updateDialog();
        } else if(VivoUpgradeActivityDialog.isActive() && activityDialog == null) {
            UpgradeLog.info("UpgradeDialogManager", "handleUpdate Activity  return");
        }

    }

    @Override
    public final void sendState(int state) {
        // The state travels in arg1 and is applied on the main thread to the current DialogUI; if
        // no dialog UI exists when it runs, it is dropped.
        getHandler().obtainMessage(DialogHandler.DIALOG_SEND_STATE, state, 0).sendToTarget();
    }

    @Override
    public final void setStopQuery(boolean isStop) {
        VivoUpgradeActivityDialog.setStopQuery(isStop);
    }

    @Override
    public final void requestStoragePermission(String[] permissions, PermissionCallback grantCallback) {
        VivoUpgradeActivityDialog.requestStoragePermission(permissions, grantCallback);
    }

    public final class DialogHandler extends Handler {
        public static final int DIALOG_START = 0;
        public static final int DIALOG_DISMISS = 1;
        public static final int DIALOG_DESTROY = 2;
        public static final int ACTIVITY_RECOVERY = 3;
        public static final int DIALOG_SEND_STATE = 4;
        public static final int DIALOG_SHOW = 5;
        public static final int DIALOG_UPDATE = 6;
        public static final int DIALOG_STOP_QUERY = 10;

        public DialogHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case DIALOG_START:
                    DialogManager.handleStart();
                    break;
                case DIALOG_DISMISS:
                    DialogManager.handleDismiss();
                    break;
                case DIALOG_DESTROY:
                    DialogManager.handleFinishActivity();
                    break;
                case ACTIVITY_RECOVERY:
                    DialogManager.handleRecovery();
                    break;
                case DIALOG_UPDATE:
                    DialogManager.handleUpdate();
                    break;
                case DIALOG_SEND_STATE:
                    DialogManager.applyState(msg.arg1);
                    break;
                case DIALOG_SHOW:
                    DialogManager.handleShow();
                    break;
                case DIALOG_STOP_QUERY:
                    if(msg.getData() != null) {
                        boolean stopQuery = ((Boolean)msg.obj).booleanValue();
                        DialogManager.handleStopQuery();
                    }
                    break;
            }

        }
    }
}
