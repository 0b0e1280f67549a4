/*
 * Runs one of several process-wide checks chosen by an int given at construction, reading shared
 * state from AppUtils2 and KeyList. Type 0 compares an uppercase hex MD5 of the app's signing
 * certificate against KeyList.signatures and exits the process with status 1 on a miss. Type 5
 * exits with status 0 if the app is debuggable, a debugger is attached or AppUtils2.isTracing()
 * reports true, and it may then schedule AppUtils2.cache on the main handler. Types 23 and 24 show
 * a toast, types 1 to 4, 6 to 22 and 25 do nothing, and any other value calls
 * FallbackUtils.handleFallback.
 */
package com.dorrador.bigbang.ocr;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Debug;

import app.log2.Logger;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.KeyList;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import handler.MainHandler;
import fallback.FallbackUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Runs the check or task selected by taskType.
 */
public final class SecurityCheckTask implements Runnable {
    /**
     * Final and set once in the constructor, so every run of the same instance takes the same
     * branch.
     */
    public final int taskType;
    public SecurityCheckTask(int type) {
        taskType = type;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                // AppUtils2.app must be assigned before this runs, since getPackageName and
                // getPackageManager are called on it directly.
                String packageName = AppUtils2.app.getPackageName();
                Context mContext = AppUtils2.app;
                ArrayList<String> knownSignatures = KeyList.signatures;
                // sign keeps this initial value when the package lookup fails or no signatures are
                // returned, because only the loop below assigns it.
                String sign = "";
                Signature[] sigs;
                try {
                    sigs = mContext.getPackageManager().
                            getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    sigs = null;
                }
                if (sigs != null) {
                    // Each pass overwrites sign, so with more than one signature only the digest
                    // of the last one reaches the comparison below.
                    for (Signature sig : sigs) {
                        byte[] sigBytes = sig.toByteArray();
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            if (md != null) {
                                byte[] digestResult = md.digest(sigBytes);
                                StringBuilder buffer = new StringBuilder();

                                for (byte fromByte : digestResult) {
                                    // Adding 0x100 forces three hex digits and substring(1, 3)
                                    // keeps the low two, giving a zero-padded pair: byte 0x0A
                                    // becomes 0x10A, "10a", then "0a", and byte -1 masks to 255,
                                    // becomes 0x1FF, then "ff". A 16-byte MD5 therefore yields 32
                                    // characters.
                                    buffer.append(Integer.toHexString(0x0100 + (fromByte & 0x00FF)).
                                            substring(1, 3));
                                }
                                sign = buffer.toString();
                            } else {
                                sign = "error!";
                            }
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                            sign = "error!";
                        }
                    }
                }
                // toHexString produces lowercase letters, so after this uppercasing the entries in
                // KeyList.signatures must be uppercase to match.
                sign = sign.toUpperCase();
                if (!KeyList.signatures.contains(sign)) {
                    // System.exit terminates the whole process with status 1, not just this task.
                    System.exit(1);
                }

                break;
            }
            case 1:
            case 2:
            case 3:
            case 4: {
                break;
            }
            case 5: {
                try {
                    // Debuggable flag is computed once and cached
                    if (AppUtils2.flag == null) {
                        // flag is compared with null, so it is a boxed Boolean, and once set it is
                        // reused by every later run in the process.
                        AppUtils2.flag = (AppUtils2.app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                    }
                    if (AppUtils2.flag) {
                        System.exit(0);
                    }
                    // Unlike the cached flag, the debugger and tracing checks are evaluated again
                    // on every run.
                    if (Debug.isDebuggerConnected()) {
                        System.exit(0);
                    }
                    if (AppUtils2.isTracing()) {
                        System.exit(0);
                    }
                } catch (Exception e) {
                    Logger.logErrorArgs("check Debug exception!", e);
                }
                if (AppUtils2.debugFlag && !Logger.config.debugEnabled) {
                    AppUtils2.debugFlag = true;

                    // Removing before posting leaves at most one pending posting of
                    // AppUtils2.cache, so repeated runs do not stack. The task fires after 3123 ms.
                    MainHandler.getHandler().removeCallbacks(AppUtils2.cache);
                    MainHandler.getHandler().postDelayed(
                            AppUtils2.cache,
                            3123L
                    );
                }
                break;
            }
            // Shows the same message, with the same arguments, as case 24.
            case 23: {
                ToastUtils.showToastCharSequence("已领取完毕", 0);
                break;
            }
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22: {
                break;
            }
            case 24: {
                ToastUtils.showToastCharSequence("已领取完毕", 0);
                break;
            }
            case 25: {
                break;
            }
            default: {
                // Reached for any taskType outside 0 to 25, including negative values.
                FallbackUtils.handleFallback();
            }
        }
    }

    private void emptyTask1() {
    }

    private void emptyTask2() {
    }

    private void emptyTask3() {
    }

    private void emptyTask4() {
    }

    private void emptyTask6() {
    }

    private void emptyTask7() {
    }

    private void emptyTask8() {
    }

    private void emptyTask9() {
    }

    private void emptyTask10() {
    }

    private void emptyTask11() {
    }

    private void emptyTask12() {
    }

    private void emptyTask13() {
    }

    private void emptyTask14() {
    }

    private void emptyTask15() {
    }

    private void emptyTask16() {
    }

    private void emptyTask17() {
    }

    private void emptyTask18() {
    }

    private void emptyTask19() {
    }

    private void emptyTask20() {
    }

    private void emptyTask21() {
    }

    private void emptyTask22() {
    }

    private void emptyTask25() {
    }
}
