/*
 * Runs follow-up work when a dialog is dismissed, chosen by mode. Mode 0 hides the soft keyboard
 * for a RenameTextWatcher's input. Mode 1 stores a page id string. Mode 2 reports through
 * VCodeTracker how long a TipDialog stayed open and how it closed. Any other mode hides the
 * keyboard for an InputDialog.
 */
package app.tasks;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.settings.MultiTargetHandler;
import app.dialog3.InputDialog;
import app.ui2.TipDialog;
import app.util3.CommonUtils2;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int mode;

    /**
     * target must match mode: a RenameTextWatcher for 0, a String for 1, and an InputDialog for
     * any value except 0, 1 and 2.
     */
    public DismissListener(Object t, int mode) {
        this.mode = mode;
        target = t;
    }

    /**
     * Holds the dialog weakly, so this listener does not keep it alive.
     */
    public DismissListener(TipDialog dialog) {
        mode = 2;
        target = new WeakReference<>(dialog);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0:
                //隐藏键盘
                RenameTextWatcher tempTarget = (RenameTextWatcher) target;
                // Flag 0 passes no hide options; the window token comes from the input field.
                tempTarget.inputMethodManager.hideSoftInputFromWindow(tempTarget.inputView.getWindowToken(), 0);

                break;
            case 1:
                String str = (String) target;
                // A null or empty string leaves the stored page id unchanged.
                if (!TextUtils.isEmpty(str)) {
                    VCodePrefs.setDialogPageId(str);
                }
                break;
            case 2:
                //查看目标
                TipDialog tipDialog = ((WeakReference<TipDialog>) target).get();
                // If the dialog has already been collected, no event is sent and autoShow is left
                // as it is.
                if (tipDialog != null) {

                    //获取时长
                    String duration = String.valueOf(System.currentTimeMillis() - tipDialog.shownAtMillis);

                    // autoShow true reports "0" and false reports "1". After the event, autoShow
                    // is set back to true, so the next close reports "0" unless it is set to false
                    // again.
                    String closeType = TipDialog.autoShow ? "0" : "1";

                    VCodeTracker vCodeTracker = VCodeTracker.INSTANCE;
                    {

                        String pageId = VCodePrefs.getDialogPageId();

                        String subMode = VCodePrefs.getScanMode();

                        // The handler's target is cast to MMKV; if no button id is stored, the
                        // value is "".
                        String btnId =
                                ((MMKV) MultiTargetHandler.sInstance.target).decodeString("caused_button_id", "");
                        // Starts from page_id and sub_mode, then adds trigger_btn, close_type and
                        // duration before sending.
                        HashMap objectObjectMap = CommonUtils2.mapOfPairs(
                                "page_id", pageId,
                                "sub_mode", subMode);
                        objectObjectMap.put("trigger_btn", btnId);
                        objectObjectMap.put("close_type", closeType);
                        objectObjectMap.put("duration", duration);
                        vCodeTracker.sendEvent("A553|10|1|14", objectObjectMap);
                    }

                    // 重置关闭方式标记
                    TipDialog.autoShow = true;

                }
                break;
            default:
                InputDialog inputDialog = (InputDialog) target;
                //隐藏键盘
                inputDialog.inputManager.hideSoftInputFromWindow(inputDialog.inputEdit.getWindowToken(), 0);
                break;
        }
    }
}
