/*
 * Writes a crash report to a file and then ends the app. When an uncaught exception reaches
 * uncaughtException, it puts the app's version and every static field of Build into the shared
 * deviceInfo map. It adds those pairs and the stack traces to a text report and appends the report
 * to crashLog.txt on external storage. The activity field supplies the package manager, so it must
 * be set before any crash arrives. Control then passes to defaultHandler if one is set; otherwise
 * the process kills itself.
 */
package app.log2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.dorrador.bigbang.ocr.MainActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 崩溃处理器，当APP崩溃时，记录崩溃时APP的属性及堆栈，并写入本地崩溃日志文件。
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Single shared instance, built in the static block with an empty deviceInfo map.
     */
    public static final CrashHandler INSTANCE;

    /**
     * Receives the exception after the report is written; when it is null, this class kills the
     * process itself.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    public MainActivity activity;

    /**
     * The only map this instance has, so repeated crashes overwrite the same keys instead of
     * starting from an empty map.
     */
    public HashMap deviceInfo;

    static {
        CrashHandler handler = new CrashHandler();
        handler.deviceInfo = new HashMap<>();
        INSTANCE = handler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {

        // 将异常信息记录到本地
        if (throwable != null) {

            // Only NameNotFoundException is caught below, so a null activity ends the handler with
            // a NullPointerException before anything is recorded.
            Context context = this.activity;
            HashMap deviceInfo = this.deviceInfo;

            try
            {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
                // A missing versionName is stored as the text "null", and versionCode is stored as
                // its decimal string.
                if (pi != null) {
                    String versionName = pi.versionName == null ? "null" : pi.versionName;
                    String versionCode = pi.versionCode + "";
                    deviceInfo.put("versionName", versionName);
                    deviceInfo.put("versionCode", versionCode);
                }
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // A missing package only logs the error, and the report is still built without the
                // version keys.
                Logger.logErrorArgs("CrashHandler", "an error occured when collect package info", e);
            }
            // get(null) reads the static fields of Build. A field that throws, including one whose
            // null value fails toString, is logged and left out of the map.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields)
            {
                try
                {
                    field.setAccessible(true);
                    deviceInfo.put(field.getName(), field.get(null).toString());
                    field.getName();
                    Objects.toString(field.get(null));
                }
                catch (Exception e)
                {
                    Logger.logErrorArgs("CrashHandler", "an error occured when collect crash info", e);
                }
            }

            Logger.logErrorArgs("CrashHandler", new StringBuilder("------1").append(throwable.getMessage()).toString());
            StringBuffer sb = new StringBuffer();
            sb.append("\r\n" + "\r\n" + "\r\n");
            Calendar calendar = Calendar.getInstance();
            // Parts are joined without zero padding, and Calendar.MONTH counts from zero, hence
            // the +1; 9 h 5 min 3 s prints as 9:5:3.
            String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                    + calendar.get(Calendar.DAY_OF_MONTH) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":"
                    + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
            sb.append("************************************************" + date
                    + "****************************************" + "\r\n");
            sb.append("\r\n");
            // The raw map is cast to String entries; every value this method puts in it is a
            // String.
            for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) deviceInfo
                    .entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key + "=" + value + "\n");
            }

            // 异常堆栈信息
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            // The outer trace is printed first, then the loop appends the trace of each cause in
            // turn.
            throwable.printStackTrace(printWriter);
            Throwable cause = throwable.getCause();

            // 遍历堆栈信息，输出相应异常信息
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            // Closing flushes the PrintWriter so that the StringWriter holds the full text before
            // it is read.
            printWriter.close();
            String stackTraceInfo = writer.toString();
            sb.append(stackTraceInfo);

            try {
                // The file is written only when external storage is mounted. Any exception below
                // is swallowed, so control still reaches the delegation step.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    Logger.logErrorArgs("CrashHandler", "-----2" + "/sdcard/ScanOfficer/");
                    File parent = new File("/sdcard/ScanOfficer/");
                    File file;
                    FileWriter fileWriter;
                    if (!parent.exists())
                        parent.mkdir();
                    file = new File("/sdcard/ScanOfficer/" + File.separator + "crashLog.txt");
                    if (!file.exists())
                        file.createNewFile();
                    // Append mode keeps earlier reports, and the finally block closes the writer
                    // even if the write fails.
                    fileWriter = new FileWriter(file, true);
                    try {
                        fileWriter.write(sb.toString());
                    } finally {
                        fileWriter.close();
                    }
                }
            } catch (Exception ignore){

            }

        }

        // 交给系统来处理异常或者自己杀死进程
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            // With no previous handler, a 3 second pause comes before the process is killed and
            // exits with status 1.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException exception) {
                Logger.logErrorArgs("CrashHandler", "error : ", exception);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }

    }
}
