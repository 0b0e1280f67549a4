/*
 * Performs process-wide startup for the application. onCreate registers this instance with shared
 * utility holders, builds a keyword trie for FileNameUtils and works out whether it runs in the
 * main process. It then opens a multi-process key-value store that backs PreferenceStore and
 * MultiTargetHandler. Only the main process goes on to set up logging windows, SDKs, skin
 * resources, the component router and the file log printer, checking "is_first_entry_app" several
 * times to decide what starts now. initSdks is public and guarded by sdkInitialized, so repeated
 * calls do nothing, and MobSDK.init runs last in every process.
 */
package com.dorrador.bigbang.ocr;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.system.Os;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.vcode.TrackerConfig;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import com.dorrador.bigbang.ocr.common.net.NetCallback;
import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;
import app.session.ActivityStack;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils;
import com.dorrador.bigbang.ocr.common.utils.PerfLog;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;
import com.dorrador.bigbang.ocr.scan.ai.AIManager;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.Config;
import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.application.ModuleManager;
import com.xiaojinzi.component.support.RxErrorIgnoreUtil;

import backup.SizeBackupStrategy;
import shared.scan.ocr.core.file.utils.FileNameUtils;
import files.TrieCallback;
import fileprinter.FilePrinter;
import handler.MainHandler;
import keyword.KeywordSource;
import app.lifecycle.ActivityLifecycleLogger;
import lifecycle.VCodeHandler;
import app.log2.LogConfig;
import app.log2.Logger;
import logconfig.LogConfiguration;
import app.log.format.DatePatternSegment;
import app.log.format.LevelSegment;
import app.log.format.LogFormatter;
import app.log.format.Segment;
import logformat.TextSegment;
import logging.LogManager;
import applog.AppLogger;
import app.log3.LogPrinter;
import output.SimpleWriter;
import platform.Platform;
import printer.FilePrinterBuilder;
import printerset.PrinterSet;
import app.resource.ThemeManager;
import app.settings.MultiTargetHandler;
import app.settings.PreferenceStore;
import app.settings.ThreadLocalProvider;
import app.card.CryptoHelper;
import app.common.FileUtils;
import stacktrace.StackTraceFormatter;
import strategy.DefaultStrategy;
import throwable.ThrowableFormatter;
import line.range.TrieNode;
import wordmatch.KeywordMatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * 初始化APP
 */
public class App extends Application {

    /**
     * Assigned in onCreate after the process name is resolved and the WebView directory suffix is
     * set, and before the key-value store is opened.
     */
    public static App instance;
    /**
     * True only when the current process name was found and equals the package name; other
     * processes skip nearly all of onCreate.
     */
    public boolean isMainProcess;
    /**
     * Guard for initSdks; it is set before any SDK starts, so an exception thrown by an SDK still
     * leaves it true and the call is not retried.
     */
    public boolean sdkInitialized = false;
    /**
     * Wall-clock milliseconds taken at the start of onCreate.
     */
    public long startTime = 0L;

    /**
     * Initializes crash reporting, upgrades and tracking, only once.
     */
    public final void initSdks() {
        // The flag is set before any work, so a second call, even one made during the first,
        // returns at once.
        if (sdkInitialized) return;
        sdkInitialized = true;
        String channel = AppUtils.getChannel();
        // The crash-report strategy carries the device model so reports are tagged with it.
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(getApplicationContext());
        userStrategy.setDeviceModel(DeviceUtils.getModel());
        if ("forTest".equals(channel) || "gpForTest".equals(channel)) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, userStrategy);
        } else {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, userStrategy);
        }
        // Upgrade checking is started only on channels that are not test channels.
        if (!AppUtils.isTestChannel()) {
            UpgrageModleHelper.getInstance().initialize(this, new UpgradeIdentifier());
        }
        TrackerConfig.setTrackerEnable(true);
        TrackerConfig.init(this, false, new NetCallback(this, 3));
    }

    /**
     * Runs on every process start. Shared holders and the keyword matcher are set up first, then
     * the process name decides which path is taken. The store must be initialized before
     * PreferenceStore is used, and the main-process branch reads it for first-entry, logging and
     * skin state.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        startTime = System.currentTimeMillis();
        // Keeps one Application registered with the activity stack. On first start this instance
        // is registered; if a different Application was stored, the stack's activities are cleared
        // and its callbacks move from the old instance to this one. If it is already this
        // instance, nothing changes, so callbacks are never registered twice.
        Application existing = AppUtils.application;
        if (existing == null) {
            AppUtils.application = this;
            ActivityStack stack = ActivityStack.getInstance();
            registerActivityLifecycleCallbacks(stack);
        } else if (!existing.equals(this)) {
            Application application = AppUtils.application;
            ActivityStack stack = ActivityStack.getInstance();
            stack.activities.clear();
            application.unregisterActivityLifecycleCallbacks(stack);
            AppUtils.application = this;
            registerActivityLifecycleCallbacks(stack);
        }
        AppUtils2.app = this;
        AppUtils2.appContext = this;

        TrieCallback callback = new TrieCallback();
        // Double-checked locking creates the shared keyword source once, even if several threads
        // reach this point together.
        if (KeywordSource.instance == null) {
            synchronized (KeywordSource.class) {
                if (KeywordSource.instance == null) {
                    KeywordSource.instance = new KeywordSource(this);
                }
            }
        }
        KeywordSource source = KeywordSource.instance;
        // The list stays null only if the shared source is null; then no matcher is built and
        // FileNameUtils is left unchanged.
        ArrayList<KeywordSource> keywordSources;
        if (source != null) {
            keywordSources = new ArrayList<>();
            keywordSources.add(source);
        } else {
            keywordSources = null;
        }
        if (keywordSources != null) {
            // Wrapped read-only so holders of FileNameUtils.sources cannot add or remove sources.
            FileNameUtils.sources = Collections.unmodifiableList(keywordSources);
            // A TreeSet drops keywords repeated across sources and gives a sorted, repeatable
            // order of insertion into the trie.
            TreeSet<String> keywords = new TreeSet<>();
            // The root has depth 0 and each new node is one deeper than its parent, so a node's
            // depth equals the length of the prefix it spells.
            KeywordMatcher keywordMatcher = new KeywordMatcher(25, false);
            keywordMatcher.root = new TrieNode(0);
            for (KeywordSource keywordSource : keywordSources) {
                if (keywordSource != null) {
                    // Only sources with a non-null keyword map contribute, and only the map's keys
                    // are used.
                    HashMap keywordMap = keywordSource.keywords;
                    if ((keywordMap != null ? keywordMap.keySet() : null) != null) {
                        HashMap sourceMap = keywordSource.keywords;
                        keywords.addAll(sourceMap != null ? sourceMap.keySet() : null);
                    }
                }
            }
            // With no keywords the matcher is set to null, so a null FileNameUtils.keywordMatcher
            // means there is nothing to match.
            if (keywords.size() > 0) {
                // build the keyword trie
                for (String keyword : keywords) {
                    // Null and empty keywords are skipped, since an empty one would end on the
                    // root and mark it as a match.
                    if (keyword != null && keyword.length() != 0) {
                        char[] chars = keyword.toCharArray();
                        int length = chars.length;
                        TrieNode node = (TrieNode) keywordMatcher.root;
                        for (int i = 0; i < length; i++) {
                            Character character = chars[i];
                            // A null result means no edge exists for this character, so a node one
                            // level deeper is added under it and the walk continues from there.
                            TrieNode next = node.nextState(character, true);
                            if (next == null) {
                                int depth = node.depth + 1;
                                next = new TrieNode(depth);
                                node.children.put(character, next);
                            }
                            node = next;
                        }
                        // The node where a keyword ends records it as an output; inserting "ab"
                        // and "b" gives node a→b the output {"ab"} and node b the output {"b"}.
                        if (node.outputs == null) {
                            node.outputs = new TreeSet<>();
                        }
                        node.outputs.add(keyword);
                    }
                }
                // link failure states breadth first and merge their outputs
                LinkedBlockingDeque<TrieNode> queue = new LinkedBlockingDeque<>();
                TrieNode root = (TrieNode) keywordMatcher.root;
                // Depth-1 nodes fail back to the root and seed the breadth-first queue, so every
                // parent's failure link exists before its children are processed.
                for (TrieNode child : (Collection<TrieNode>) root.children.values()) {
                    child.failure = root;
                    queue.add(child);
                }
                while (!queue.isEmpty()) {
                    TrieNode node = queue.remove();
                    for (Character character : (Set<Character>) node.children.keySet()) {
                        TrieNode child = node.nextState(character, false);
                        queue.add(child);
                        TrieNode state;
                        // Follows failure links upward until a state has an edge for this
                        // character; the child's failure becomes that edge's target. With "ab" and
                        // "b", node a fails to the root, the root has an edge b, so "ab" fails to
                        // node b.
                        for (state = node.failure; state.nextState(character, false) == null; state = state.failure) {}
                        // The failure target's outputs are merged into the child, so reaching "ab"
                        // also reports "b".
                        Collection<String> failureOutputs = (child.failure = state.nextState(character, false)).outputs;
                        if (failureOutputs == null) {
                            // An empty list stands in when the failure target has no outputs, so
                            // the merge loop adds nothing.
                            failureOutputs = Collections.emptyList();
                        }
                        for (String output : failureOutputs) {
                            if (child.outputs == null) {
                                child.outputs = new TreeSet<>();
                            }
                            child.outputs.add(output);
                        }
                    }
                }
            } else {
                keywordMatcher = null;
            }
            FileNameUtils.keywordMatcher = keywordMatcher;
            FileNameUtils.callback = callback;
        }

        // Finds this process's name by matching its pid in the running-process list; the name
        // stays null if the list is null or empty or has no match.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        String processName = null;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses != null && runningAppProcesses.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
        }

        // A null or empty name counts as not main, so an unresolved process takes the reduced
        // startup path.
        isMainProcess = !TextUtils.isEmpty(processName) && TextUtils.equals(processName, getPackageName());
        LogConfig logConfig = Logger.config;
        // With debug logging on, the debug log is deleted once its length divided by 1,000,000
        // (integer division) exceeds 200. For example, 250,000,000 bytes gives 250 and the file is
        // deleted. This check reads debugEnabled before the release-log adjustment below.
        if (logConfig.debugEnabled && AppUtils.getFileLength("/sdcard/ScanOfficer/debug.log") / 1000000L > 200L) {
            AppUtils.deleteFileByPath("/sdcard/ScanOfficer/debug.log");
        }
        // From Android P on, processes cannot share a WebView data directory, so each non-main
        // process gets its process name as a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String packageName = App.this.getPackageName();
            if (!TextUtils.isEmpty(packageName) && processName != null && !packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }

        }

        instance = this;

        // MMKV must be initialized before mmkvWithID; multi-process mode lets every process of the
        // app read and write the same store.
        MMKV.initialize(this);
        MMKV mmkv = MMKV.mmkvWithID("__big_bang_ocr_", MMKV.MULTI_PROCESS_MODE);
        PreferenceStore.instance = new PreferenceStore(mmkv, 18);
        MultiTargetHandler.sInstance = new MultiTargetHandler(mmkv, 18);

        if (isMainProcess) {
            // Sets the RxJava 2 scheduler purge period to 3600 seconds.
            System.setProperty("rx2.purge-period-seconds", "3600");
            PerfLog.enabled = false;
            PerfLog.mark("app create");
            // When release logging is off, a stored release_log_on_time turns debug logging on for
            // one hour. Stored 1,000,000 and now 2,000,000 gives 1,000,000 ms, less than
            // 3,600,000, so debug stays on; later the key is removed and debug is turned off. A
            // stored 0 leaves debugEnabled as it was.
            if (!logConfig.releaseLogEnabled) {
                long releaseTime = ((MMKV) PreferenceStore.instance.delegate).decodeLong("release_log_on_time", 0L);
                if (releaseTime != 0L) {
                    // debug logging stays enabled for one hour after release_log_on_time
                    if (System.currentTimeMillis() - releaseTime < 3600000L) {
                        logConfig.debugEnabled = true;
                    } else {
                        PreferenceStore.instance.remove("release_log_on_time");
                        logConfig.debugEnabled = false;
                    }
                }
            }
            try {
                // Os.setenv can throw ErrnoException; the failure is logged and startup continues.
                Os.setenv("KMP_AFFINITY", "disabled", true);
            } catch (Exception e) {
                Logger.logErrorArgs("set KMP_AFFINITY Failed", e);
            }
            // The first-entry flag defaults to true, so on a fresh install initSdks is not called
            // here and only QbSdk.disableSensitiveApi runs.
            if (!((MMKV) PreferenceStore.instance.delegate).decodeBool("is_first_entry_app", true)) {
                initSdks();
            } else {
                QbSdk.disableSensitiveApi();
            }

            // vcode register
            PluginAgent.init(this);
            PluginAgent.addVCodeHandler(new VCodeHandler());
            PluginAgent.addVCodeViewHandler(new ActivityLifecycleLogger());

            // On tablets, AutoSize adapts layouts by height instead of width.
            if (ToastUtils.isTablet(this)) {
                AutoSizeConfig.getInstance().setBaseOnWidth(false);
            }
            // Set Skin
            ThemeManager themeManager = ThemeManager.getInstance();
            // The theme manager needs this context before either skin step below reads preferences
            // through it.
            themeManager.context = getApplicationContext();
            // A custom skin path other than the default name, together with a stored skin version
            // other than 48 (default 1), triggers CryptoHelper.applySkin. Storing 48 afterwards
            // keeps the step from repeating on later starts.
            if (!"cn_feng_skin_default".equals(getSharedPreferences("cn_feng_skin_pref", 0)
                    .getString("cn_feng_skin_custom_path", "cn_feng_skin_default"))
                    && 48 != ((MMKV) PreferenceStore.instance.delegate).decodeInt("current_skin_version", 1)) {
                Logger.logWarn("find new skin,copy res ！ may consume time!");
                ThemeManager copyManager = ThemeManager.getInstance();
                String customSkinPath = copyManager.context.getSharedPreferences("cn_feng_skin_pref", 0)
                        .getString("cn_feng_skin_custom_path", "cn_feng_skin_default");
                CryptoHelper.applySkin(copyManager.context, customSkinPath);
                PreferenceStore.instance.putInt("current_skin_version", 48);
            }
            ThemeManager skinManager = ThemeManager.getInstance();
            Context skinContext = skinManager.context;
            // Loads the saved skin as a separate Resources object, but only when FileUtils finds a
            // file at the stored path.
            if (skinContext != null) {
                String skinPath = skinContext.getSharedPreferences("cn_feng_skin_pref", 0)
                        .getString("cn_feng_skin_custom_path", "cn_feng_skin_default");
                if (FileUtils.isFileExists(skinPath)) {
                    try {
                        // Flag 1 is PackageManager.GET_ACTIVITIES; the package name is taken from
                        // the archive only when it can be parsed.
                        PackageInfo packageArchiveInfo = skinManager.context.getPackageManager().getPackageArchiveInfo(skinPath, 1);
                        if (packageArchiveInfo != null) {
                            skinManager.packageName = packageArchiveInfo.packageName;
                        }
                        // AssetManager has no public constructor and addAssetPath is not public
                        // API, so both are reached by reflection; any exception in this block is
                        // printed and startup continues.
                        AssetManager assetManager = AssetManager.class.newInstance();
                        assetManager.getClass().getMethod("addAssetPath", String.class).invoke(assetManager, skinPath);
                        Resources resources = skinManager.context.getResources();
                        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        Configuration configuration = resources.getConfiguration();
                        // Display metrics and configuration come from the app's own resources, so
                        // skin values resolve for the current screen and locale.
                        Resources skinResources = new Resources(assetManager, displayMetrics, configuration);
                        ThemeManager.saveSkinPath(skinManager.context, skinPath);
                        // The skin name is the last path segment; "/sdcard/skins/dark.skin" gives
                        // "dark.skin".
                        if (skinPath.contains("/")) {
                            skinManager.skinName = skinPath.substring(skinPath.lastIndexOf("/") + 1);
                        } else {
                            skinManager.skinName = skinPath;
                        }
                        skinManager.defaultSkin = false;
                        skinManager.builtInSkin = false;
                        skinManager.resources = skinResources;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            PerfLog.mark("app initComponent");
            String tag = Logger.TAG;
            // Routes use the "router" scheme, and a repeat of the same route within 1000 ms is
            // intercepted.
            Component.init(false, Config.with(this)
                    .defaultScheme("router")
                    .useRouteRepeatCheckInterceptor(true)
                    .routeRepeatCheckDuration(1000L)
                    .tipWhenUseApplication(true)
                    .build());

            RxErrorIgnoreUtil.ignoreError();
            // Module names are registered before RouterCenter registers the "app" module.
            ModuleManager.getInstance().registerArr("app"
                    , "login"
                    , "scan"
                    , "vcode"
                    , "file"
                    , "share"
                    , "person"
                    , "main"
                    , "base"
                    , "scanapi"
                    , "cloud"
                    , "cynodex"
                    , "pay"
            );
            RouterCenter.getInstance().register("app");

            PerfLog.end(10L, "app initComponent");

            if (((MMKV) PreferenceStore.instance.delegate).decodeBool("is_first_entry_app", true)) {
                TrackerConfig.setIdentifier("A553", 255);
            }
            boolean pendingUpload = VCodePrefs.pendingUpload;

            PreferenceStore.instance.putBoolean("_cold_start", true);

            //设置log
            LogConfiguration.Builder configBuilder = new LogConfiguration.Builder(0);
            if (configBuilder.r == null) {
                configBuilder.r = new DefaultStrategy(0);
            }
            if (configBuilder.s == null) {
                configBuilder.s = new SimpleWriter();
            }
            if (configBuilder.t == null) {
                configBuilder.t = new ThrowableFormatter();
            }
            if (configBuilder.u == null) {
                configBuilder.u = new LogConfiguration(10);
            }
            if (configBuilder.v == null) {
                configBuilder.v = new StackTraceFormatter(0);
            }
            if (configBuilder.w == null) {
                configBuilder.w = new ShareHelper();
            }
            if (configBuilder.x == null) {
                // The platform's object formatters are copied into a new map, so changes to the
                // builder's map leave the platform's map untouched.
                Map objectFormatters = Platform.current.getObjectFormatters();
                configBuilder.x = new HashMap<>(objectFormatters);
            }
            LogConfiguration logConfiguration = new LogConfiguration(configBuilder);
            File externalFilesDir = getExternalFilesDir(null);
            StringBuilder builder = new StringBuilder().append((externalFilesDir != null ? externalFilesDir : getFilesDir()).getPath());
            String separator = File.separator;
            String defaultLogDir = builder.append(separator).append("log/").toString();
            // Test and pre-release channels log to a public ScanOfficer folder. All other channels
            // log under the app's external files directory (or its files directory when there is
            // none) in "log/".
            String logDir = AppUtils.getChannel().equals("forTest") || AppUtils.getChannel().equals("preRelease")
                    || AppUtils.getChannel().equals("gpForTest") || AppUtils.getChannel().equals("gpPreRelease")
                    ? Environment.getExternalStorageDirectory().toString() + separator + "ScanOfficer/" : defaultLogDir;
            FilePrinterBuilder printerBuilder = new FilePrinterBuilder(6, false);
            printerBuilder.folderPath = logDir;
            // file name generator
            printerBuilder.fileNameGenerator = new ThreadLocalProvider(0);
            // The backup strategy is given 104,857,600, which is 100 × 1024 × 1024.
            printerBuilder.backupStrategy = new SizeBackupStrategy(104857600L);
            printerBuilder.writer = new SimpleWriter();
            TimeUnit.DAYS.toMillis(14L);
            printerBuilder.cleanStrategy = new DefaultStrategy(0);
            LogFormatter formatter = new LogFormatter();
            ArrayList<String> parameters = new ArrayList<>(4);
            // The first group of each placeholder match is collected. The loop below maps d (with
            // an optional date pattern after "d "), l, L, t and m to segments and drops any other
            // name.
            Matcher matcher = LogFormatter.placeholderPattern.matcher("{m}");
            while (matcher.find()) {
                parameters.add(matcher.group(1));
            }
            int size = parameters.size();
            ArrayList<Segment> segments = new ArrayList<>(size);
            for (String parameter : parameters) {
                String placeholder = new StringBuilder().append("{").append(parameter).append("}").toString();
                String trimmed = parameter.trim();
                Segment segment;
                // "{d HH:mm}" gives a DatePatternSegment using "HH:mm", while a bare "d" uses the
                // full default timestamp pattern.
                if (trimmed.startsWith("d ") && trimmed.length() > 2) {
                    String datePattern = trimmed.substring(2);
                    segment = new DatePatternSegment(placeholder, datePattern);
                } else if ("d".equals(trimmed)) {
                    segment = new DatePatternSegment(placeholder, "yyyy-MM-dd HH:mm:ss.SSS");
                } else {
                    segment = null;
                }
                if (segment == null) {
                    if ("l".equals(trimmed)) {
                        segment = new LevelSegment(placeholder, false);
                    } else if ("L".equals(trimmed)) {
                        segment = new LevelSegment(placeholder, true);
                    } else {
                        segment = null;
                    }
                    if (segment == null) {
                        if ("t".equals(trimmed)) {
                            segment = new TextSegment(placeholder, 1);
                        } else {
                            segment = null;
                        }
                        if (segment == null) {
                            if ("m".equals(trimmed)) {
                                segment = new TextSegment(placeholder, 0);
                            } else {
                                segment = null;
                            }
                            if (segment == null) {
                                segment = null;
                            }
                        }
                    }
                }
                if (segment != null) {
                    segments.add(segment);
                }
            }
            formatter.segments = segments;
            // A pattern with no recognized placeholder is rejected with an exception instead of
            // producing empty log lines.
            if (segments.size() == 0) {
                String message = "No recognizable parameter found in the pattern ".concat("{m}");
                throw new IllegalArgumentException(message);
            }
            printerBuilder.flattener = formatter;
            // These defaults apply only to fields still null; the file name generator, writer,
            // backup strategy and clean strategy were all set above.
            if (printerBuilder.fileNameGenerator == null) {
                printerBuilder.fileNameGenerator = new ShareHelper();
            }
            if (printerBuilder.writer == null) {
                printerBuilder.writer = new LogConfiguration(11);
            }
            if (printerBuilder.backupStrategy == null) {
                printerBuilder.backupStrategy = new SizeBackupStrategy(1048576L);
            }
            if (printerBuilder.cleanStrategy == null) {
                printerBuilder.cleanStrategy = new StackTraceFormatter(0);
            }
            LogPrinter[] printers = {new FilePrinter(printerBuilder)};
            // If logging was already initialized in this process, the platform is told before the
            // logger is replaced.
            if (LogManager.initialized) {
                Platform.current.onReinitialize();
            }
            LogManager.initialized = true;
            PrinterSet printerSet = new PrinterSet();
            printerSet.printers = printers;
            AppLogger appLogger = new AppLogger(16);
            appLogger.config = logConfiguration;
            appLogger.printer = printerSet;
            // The new logger combines the built configuration with the single file printer and
            // replaces LogManager.logger.
            LogManager.logger = appLogger;

            // Device IDs are set up only after the first entry is over.
            if (isMainProcess && !((MMKV) PreferenceStore.instance.delegate).decodeBool("is_first_entry_app", true)) {
                DeviceIdManager.instance.init(this);
            }

            // Each main-process start clears the stored scan file id and resets
            // DrawUtils.cacheTime.
            PreferenceStore.instance.putString("scan_file_id", "");
            DrawUtils.cacheTime = 0L;
            // The security check is queued on the handler instead of running inside onCreate.
            MainHandler.getHandler().post(new SecurityCheckTask(0));


            if (((MMKV) PreferenceStore.instance.delegate).decodeBool("is_first_entry_app", true)) {
                // AI setup is started here only while the first-entry flag is still true.
                AIManager.init(0);
            }

            PerfLog.end(50L, "app create");
        }
        // Runs in every process, including those that are not main.
        MobSDK.init(this);
    }
}
