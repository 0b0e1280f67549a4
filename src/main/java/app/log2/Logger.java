/*
 * Formats log arguments and writes them to logcat and, once LogManager is set up, to a log file.
 * The static block fills config once from system properties and the app channel. Each level method
 * hands its arguments to writeLog, which formats them with formatObject and names the tag after a
 * caller's source file. writeLog then cuts the text into 1100-character chunks for writeChunk.
 * logError, logErrorThrowable and logInfo pass isStd as true, so their lines reach the file even
 * when config turns off logging below WARN.
 */
package app.log2;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorrador.bigbang.ocr.common.utils.ReflectUtils;
import com.dorrador.bigbang.ocr.common.utils.Reflector;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

import app.permission.PermissionUtils;
import logging.LogManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class Logger
{

	public static final String lineSeparator = System.getProperty("line.separator");

	/** The prefix of every tag Logger writes under. */
	public static final String TAG = "Bigbang_V_";

	/**
	 * Set once by the static block; writeLog reads it on every call.
	 */
	public static final LogConfig config;

	// 静态初始化
	static
	{
		LogConfig logConfig = new LogConfig();
		logConfig.sysLogEnabled = true;
		logConfig.releaseLogEnabled = false;
		logConfig.debugEnabled = false;

        Class systemProperties;
        try
        {
            systemProperties = Class.forName("android.os.SystemProperties");
        }
        catch (ClassNotFoundException ex)
        {
            // A missing SystemProperties class fails class initialization with a ReflectException,
            // so every later use of Logger fails too.
            throw new ReflectUtils.ReflectException(ex);
        }
        // System logging is on only when persist.sys.log.ctrl comes back as exactly "yes"; "no" is
        // passed to callGet as the fallback.
        logConfig.sysLogEnabled = "yes".equals((String) new Reflector(systemProperties, systemProperties).callGet("persist.sys.log.ctrl", "no").receiver);
        String channel = AppUtils2.getChannel();
        // Test channels always get release logging. Other channels read bigbang_release_log_on and
        // compare it to "yes" ignoring case. debugEnabled stays false.
        if ("forTest".equals(channel) || "gpForTest".equals(channel))
        {
            logConfig.releaseLogEnabled = true;
        }
        else
        {
            Class releaseProperties;
            try
            {
                releaseProperties = Class.forName("android.os.SystemProperties");
            }
            catch (ClassNotFoundException ex)
            {
                throw new ReflectUtils.ReflectException(ex);
            }
            logConfig.releaseLogEnabled = "yes".equalsIgnoreCase((String) new Reflector(releaseProperties, releaseProperties).callGet("bigbang_release_log_on", "no").receiver);
        }
            config = logConfig;
	}

	public static void logError(String tag, String msg)
	{
		writeLog(new Object[]{tag, msg}, Log.ERROR, true);
	}

	/**
	 * 输出error级别日志
	 *
	 */
	public static void logErrorThrowable(String tag, String msg, Throwable tr)
	{
		writeLog(new Object[]{tag, msg, tr}, Log.ERROR, true);
	}

	public static void logErrorArgs(Object... args)
	{
		writeLog(args, Log.ERROR, false);
	}

	/**
	 * Converts one argument to text. null becomes "null", primitive arrays go through
	 * Arrays.toString and object arrays through Arrays.deepToString. Bundle and Intent go to
	 * LogValueFormatter, and other objects use toString.
	 */
	public static String formatObject(Object obj)
	{
		if (null == obj)
		{
			return "null";
		}
		Object value = obj;
		Class<?> objClass = obj.getClass();
		if (objClass.isArray())
		{
			if (obj instanceof boolean[])
			{
				value = Arrays.toString((boolean[]) obj);
			}
			else if (obj instanceof byte[])
			{
				value = Arrays.toString((byte[]) obj);
			}
			else if (obj instanceof char[])
			{
				value = Arrays.toString((char[]) obj);
			}
			else if (obj instanceof double[])
			{
				value = Arrays.toString((double[]) obj);
			}
			else if (obj instanceof float[])
			{
				value = Arrays.toString((float[]) obj);
			}
			else if (obj instanceof int[])
			{
				value = Arrays.toString((int[]) obj);
			}
			else if (obj instanceof long[])
			{
				value = Arrays.toString((long[]) obj);
			}
			else if (obj instanceof short[])
			{
				value = Arrays.toString((short[]) obj);
			}
			else
			{
				if (obj instanceof Object[])
				{
					value = Arrays.deepToString((Object[]) obj);
				}
				else
				{
					throw new IllegalArgumentException("Array has incompatible type: " + obj.getClass());
				}
			}
		}
		else
		{
			if (obj instanceof Throwable)
			{
				Throwable tr = (Throwable) obj;
				// Collects the cause chain from outer to inner and stops at the first throwable
				// already seen, so a cyclic chain cannot loop forever.
				ArrayList<Throwable> throwableList = new ArrayList<Throwable>();

				while (null != tr)
				{
					if (throwableList.contains(tr))
					{
						break;
					}
					throwableList.add(tr);
					tr = tr.getCause();
				}

				int listSize = throwableList.size();
				ArrayList<String> printTrList = new ArrayList<String>();
				ArrayList<String> currentList = LogValueFormatter.getStackTraceLines(
						(Throwable) throwableList.get(listSize - 1));
				// Printing starts at the innermost cause, and each outer throwable follows with "
				// Caused by: ". Before a throwable's lines are added, each line that equals the
				// outer trace's line at the same distance from the end is removed. If both traces
				// end with the same two frames, those two are dropped from the inner one. The
				// outermost trace is kept whole.
				for (int i = listSize - 1; i >= 0; i--)
				{
					ArrayList<String> nextList = null;
					if (i != 0)
					{
						nextList = LogValueFormatter.getStackTraceLines((Throwable) throwableList.get(i - 1));
						// 去掉与下一层异常相同的堆栈尾部
						for (int j = currentList.size() - 1, k = nextList.size() - 1;
								 j >= 0 && k >= 0; --j, --k)
						{
							String jValue = (String) currentList.get(j);
							String kValue = (String) nextList.get(k);
							if (jValue.equals(kValue))
							{
								currentList.remove(j);
							}
						}
					}
					if (i == listSize - 1)
					{
						printTrList.add(((Throwable) throwableList.get(i)).toString());
					}
					else
					{
						printTrList.add(" Caused by: " + ((Throwable) throwableList.get(i)).toString());
					}
					printTrList.addAll(currentList);

					if (null != nextList)
					{
						currentList = nextList;
					}
				}

				StringBuilder stringBuilder = new StringBuilder();
				for (String info : printTrList)
				{
					stringBuilder.append(info).append(lineSeparator);
				}
				value = stringBuilder.toString();
			}
			else if (obj instanceof Bundle)
			{
				value = LogValueFormatter.formatBundle((Bundle) obj);
			}
			else if (obj instanceof Intent)
			{
				value = LogValueFormatter.formatIntent((Intent) obj);
			}
			else
			{
				value = obj.toString();
			}
		}
		return (String) value;
	}

	/**
	 * Uses the frame's file name. When the frame has none, it takes the last dotted part of the
	 * class name, cuts it at the first '$' and adds ".java", so "a.b.Outer$Inner" gives
	 * "Outer.java".
	 */
	public static String getSourceName(StackTraceElement logFile)
	{
		String fileName = logFile.getFileName();
		if (null == fileName)
		{
			String className = logFile.getClassName();
			String[] classNameInfos = className.split("\\.");
			if (classNameInfos.length > 0)
			{
				className = classNameInfos[classNameInfos.length - 1];
			}
			int dollarIndex = className.indexOf('$');
			if (dollarIndex != -1)
			{
				className = className.substring(0, dollarIndex);
			}
			fileName = new StringBuilder().append(className).append(".java").toString();
		}
		return fileName;
	}

	/**
	 * 输出info级别日志
	 *
	 */
	public static void logInfo(String tag, String msg)
	{
		writeLog(new Object[]{tag, msg}, Log.INFO, true);
	}

	public static void logInfoArgs(Object... args)
	{
		writeLog(args, Log.INFO, false);
	}

	public static void writeLog(Object[] args, int level, boolean isStd)
	{
		LogConfig logConfig = config;
		// True only when all three switches are off and the level's low four bits are below WARN,
		// so WARN and ERROR lines are never suppressed. Calls with isStd false return early in
		// that case.
		boolean shouldNotLog = !logConfig.sysLogEnabled && !logConfig.releaseLogEnabled &&
				!logConfig.debugEnabled && (level & 0xf) < Log.WARN;
		if (!isStd && shouldNotLog)
		{
			return;
		}
		String logText;
		// A single argument is logged as it is. Several are listed one per line as "args[i] =
		// value", so a tag and a message give the lines args[0] and args[1].
		if (args.length == 1)
		{
			logText = Logger.formatObject(args[0]);
		}
		else
		{
			StringBuilder logStr = new StringBuilder();
			for (int i = 0, argc = args.length; i < argc; i++)
			{
				Object logArg = args[i];
				logStr.append("args[").append(i).append("] = ").append(Logger.formatObject(logArg)).
						append(lineSeparator);
			}
			logText = logStr.toString();
		}

		// Empty text is replaced so that the line still shows up.
		if (logText.length() == 0)
		{
			logText = "log nothing";
		}
		// Frame 0 is writeLog itself. The tag uses the source file of frame 3 with everything from
		// its first dot cut off, so "MainActivity.java" gives the tag "Bigbang_V_MainActivity".
		StackTraceElement[] temp = new Throwable().getStackTrace();
		String source;
		if (3 >= temp.length)
		{
			source = getSourceName(temp[3]);
			int p = source.indexOf('.');
			if (p != -1)
			{
				source = source.substring(0, p);
			}
		}
		else
		{
			source = getSourceName(temp[3]);
			int i = source.indexOf('.');
			if (i != -1)
			{
				source = source.substring(0, i);
			}
		}
		String tag = new StringBuilder().append("Bigbang_V_").append(source).toString();

		// Text is cut into whole 1100-character chunks plus a remainder. For 2500 characters,
		// chunkCount is 2, giving 0 to 1100, 1100 to 2200, and the rest from 2200 to 2500.
		int sectionSize = 1100;
		int len = logText.length();
		int chunkCount = len / sectionSize;
		if (chunkCount > 0)
		{
			int offset = 0;
			for (int i = 0; i < chunkCount; ++i)
			{
				int end = offset + sectionSize;
				writeChunk(tag, level, isStd, shouldNotLog, logText.substring(offset, end));
				offset = end;
			}
			if (offset != len)
			{
				writeChunk(tag, level, isStd, shouldNotLog, logText.substring(offset, len));
			}
		}
		else
		{
			writeChunk(tag, level, isStd, shouldNotLog, logText);
		}
	}

	/**
	 * Splits a chunk into lines. Each line goes to logcat with a bar prefix unless shouldNotLog is
	 * set. It goes to the file when the call has isStd set or logging is not suppressed.
	 */
	public static void writeChunk(String tag, int level, boolean isStd, boolean shouldNotLog, String logText)
	{
		String[] logLines = logText.split(lineSeparator);
		for (String line : logLines)
		{
			if (!shouldNotLog)
			{
				Log.println(level, tag, "\u2502 " + line);
			}
			if (isStd || !shouldNotLog)
			{
				// File output needs the app set, the log file set up (LogManager), a non-empty line and
				// both storage permissions. A new formatter is built for every line.
				if (AppUtils2.app != null && LogManager.initialized && LogManager.logger != null && !TextUtils.isEmpty(line))
				{
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
					StringBuilder stringBuilder = new StringBuilder();
					long date = System.currentTimeMillis();
					stringBuilder.append(format.format(date));
					if (!TextUtils.isEmpty(""))
					{
						stringBuilder.append("|");
					}
					stringBuilder.append("|3.6.3.5");
					if (level == Log.DEBUG || level == Log.INFO || level == Log.ERROR)
					{
						stringBuilder.append("|");
						String levelDesc;
						switch (level)
						{
							case 2 :
								levelDesc = "VERBOSE";
								break;
							case 3 :
								levelDesc = "DEBUG";
								break;
							case 4 :
								levelDesc = "INFO";
								break;
							case 5 :
								levelDesc = "WARN";
								break;
							case 6 :
								levelDesc = "ERROR";
								break;
							case 7 :
								levelDesc = "ASSERT";
								break;
							default :
								levelDesc = "OTHER";
						}
						stringBuilder.append(levelDesc);
					}
					String printMsg = stringBuilder.append("|").append(line).toString();
					// Without both storage permissions, the line is dropped without any notice.
					if (PermissionUtils.hasPermissions(AppUtils2.app, Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_EXTERNAL_STORAGE) && !TextUtils.isEmpty(printMsg))
					{
						LogManager.logger.print(printMsg);
					}
				}
			}
		}
	}

	public static void logWarn(Object... args)
	{
		writeLog(args, Log.WARN, false);
	}

	// Other names callers give the level methods above; the first argument is the tag.

	public static void logVerbose(Object... args)
	{
		writeLog(args, Log.VERBOSE, false);
	}

	public static void logDebug(Object... args)
	{
		writeLog(args, Log.DEBUG, false);
	}

	public static void debug(Object... args)
	{
		writeLog(args, Log.DEBUG, false);
	}

	public static void d(Object... args)
	{
		writeLog(args, Log.DEBUG, false);
	}

	public static void log(Object... args)
	{
		writeLog(args, Log.INFO, false);
	}

	public static void info(Object... args)
	{
		writeLog(args, Log.INFO, false);
	}

	public static void print(Object... args)
	{
		writeLog(args, Log.INFO, false);
	}

	public static void i(Object... args)
	{
		writeLog(args, Log.INFO, false);
	}

	public static void warn(Object... args)
	{
		writeLog(args, Log.WARN, false);
	}

	public static void w(Object... args)
	{
		writeLog(args, Log.WARN, false);
	}

	public static void logWarnWithTag(String tag, String msg)
	{
		// isStd is false here, but WARN is never suppressed, so this still logs whatever the
		// config says.
		writeLog(new Object[]{tag, msg}, Log.WARN, false);
	}

	public static void error(Object... args)
	{
		writeLog(args, Log.ERROR, false);
	}

	public static void e(Object... args)
	{
		writeLog(args, Log.ERROR, false);
	}

	/** Whether lines below WARN are logged (system, release or debug logging is on). */
	public static boolean isEnabled()
	{
		return config.sysLogEnabled || config.releaseLogEnabled || config.debugEnabled;
	}

}
