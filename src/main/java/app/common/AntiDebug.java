/*
 * Ends the process with System.exit(0) when the application is marked debuggable, a Java debugger
 * is connected, or /proc reports a nonzero TracerPid. startDebugCheck posts debugCheckTask on the
 * heavy-work handler after 3123 ms. While keepChecking stays true, each run calls startDebugCheck
 * again, so the check repeats. Nothing is scheduled when LogUtils.Config.debugMode is set.
 */
package app.common;

import android.content.pm.ApplicationInfo;
import android.os.Debug;

import app.util2.AppUtils;
import app.thread.HeavyworkThreadHolder;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

/**
 * AntiDebug
 * <p>
 * desc: exits the process when the app is debuggable or a debugger or tracer is attached
 *
 */
public class AntiDebug {
    /**
     * Cached debuggable flag; null means ApplicationInfo has not been read yet.
     */
    public static Boolean debuggable = null;
    public static boolean keepChecking = false;

    public static boolean isTracerAttached() {
        // Reads this process's status file, whose TracerPid line holds the pid of a ptrace tracer,
        // or 0 when there is none. For example, "TracerPid:\t1234" splits into two parts and gives
        // 1234, so the method returns true. Any read or parse error is printed and counts as no
        // tracer.
        String path =  String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File file = new File(path);
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ( (line = reader.readLine()) != null) {
                if  (line.contains("TracerPid")) {
                    String [] temp = line.split(":");
                    if (temp.length == 2) {
                        int tracerpid = Integer.parseInt(temp[1].trim());
                        if (tracerpid != 0) {
                            return true;
                        }
                    }
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void startDebugCheck() {
        if (LogUtils.Config.debugMode)
            return;
        keepChecking = true;
        LogUtils.log("keep check debug");
        // Removing a pending copy first leaves at most one queued task, so repeated calls do not
        // stack checks.
        HeavyworkThreadHolder.getHandler().removeCallbacks(debugCheckTask);
        HeavyworkThreadHolder.getHandler().postDelayed(debugCheckTask, 3123);
    }

    public static Runnable debugCheckTask = new Runnable() {

        @Override
        public void run() {
            try {
                if (null == debuggable) {
                    debuggable = ((AppUtils.application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                }

                if (debuggable)
                    System.exit(0);
                if (Debug.isDebuggerConnected())
                    System.exit(0);

                if (isTracerAttached()) {
                    System.exit(0);
                }

            } catch (Exception e) {
                LogUtils.e("check Debug exception!", e);
            }

            if (keepChecking) {
                startDebugCheck();
            }
        }
    };
}
