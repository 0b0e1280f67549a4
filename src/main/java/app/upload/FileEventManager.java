/*
 * Stores event payloads as files and uploads them later. onFileDelayEvent copies an event's bytes
 * into the file store and inserts a database row built by buildSingleEvent, which carries a random
 * delay. doReportFileDataFromDB later reads a module's rows, filters them by configuration and
 * device state, and uploads the files one at a time, pausing on lock after each.
 * handleUploadSuccess removes the file and its row and re-emits the event through
 * reportSingleDbEvent. Two static per-module maps are shared across threads: dbBusyFlags stops two
 * scans of one module from overlapping, and networkRetryFlags can make a non-forced scan skip
 * once.
 */
package app.upload;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.vcode.bean.DataEvent;
import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.io.FileUtil;
import com.vivo.vcodecommon.io.IoUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.TrackerImpl;
import com.vivo.vcodeimpl.config.ConfigChecker;
import com.vivo.vcodeimpl.config.ConfigManager;
import com.vivo.vcodeimpl.config.ModuleConfig;
import com.vivo.vcodeimpl.core.DeviceStateMonitor;
import com.vivo.vcodeimpl.db.interf.BaseDbEntity;

import app.util3.CommonUtils2;
import app.filedb.FileDao;
import app.filedb.FileDaoHolder;
import app.filedb.FileDbEntity;
import app.helpers.ScanFileHelper;
import prefs.PrefsHolder;
import stats.StatsReporter;
import app.callback2.TaskCallback;
import utils.FileStore;
import utils.MapUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import network.NetworkListener;

/**
 * Process-wide singleton that also receives network change callbacks, which it uses to reset the
 * skip flags.
 */
public final class FileEventManager implements NetworkListener {
    public static final String TAG;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    public static volatile FileEventManager instance;
    /**
     * Per-module flag that is true while a scan of that module's rows is running. A missing key
     * counts as false.
     */
    public static final ConcurrentHashMap<String, Boolean> dbBusyFlags;
    /**
     * Per-module flag: true means the next non-forced scan returns at once and resets the flag to
     * false.
     */
    public static final ConcurrentHashMap<String, Boolean> networkRetryFlags;
    public final Context context;
    /**
     * Monitor the upload loop waits on between files.
     */
    public final Object lock = new Object();

    /**
     * Double-checked locking: the unsynchronized read avoids locking once the instance exists, and
     * the second check stops two racing threads from each constructing one.
     */
    public static FileEventManager getInstance() {
        if (instance == null) {
            synchronized (FileEventManager.class) {
                if (instance == null) {
                    instance = new FileEventManager();
                }
            }
        }
        return instance;
    }

    /**
     * Construction registers this object for network callbacks, so getInstance is the only path
     * that should create it.
     */
    public FileEventManager() {
        this.context = TrackerConfigImpl.getInstance().getContext();
        CommonUtils2.registerNetworkCallback(this);
    }

    @Override
    public final void onNetworkChanged(Bundle bundle) {
        int networkType = bundle.getInt("network_type");
        // A change to network type 1 clears every module's skip flag, so the next non-forced scan
        // of any module proceeds.
        if (networkType == 1) {
            ConcurrentHashMap<String, Boolean> concurrentHashMap = networkRetryFlags;
            synchronized (concurrentHashMap) {
                concurrentHashMap.clear();
            }
        }
    }

    /**
     * Saves the payload to a file, then records it in the database. Any failure along the way
     * leaves saveResult empty, so no row is inserted.
     */
    public static void onFileDelayEvent(DataEvent event, boolean isRetry) {
        if (!ConfigManager.getInstance().hasEnoughSpace()) {
            LogUtil.e(TAG, "sdcard no enough space");
            StatsReporter.getInstance().reportEventFailure(event.getModuleId(), 1, event.getEventId());
            return;
        }

        String random = FileStore.buildFileName(event.getModuleId(), event.getFileName());
        String moduleId = event.getModuleId();
        byte[] data = event.getData();
        String eventId = event.getEventId();
        String copyTag = FileStore.TAG;
        String saveResult = "";
        ByteArrayInputStream stream = null;
        // set to false when the space check before copying fails, which skips the result log
        boolean copyAttempted = true;
        try {
            // Expired files are cleared when the stored clear time is more than 28,800,000 ms (8
            // hours) away from now. Math.abs makes a clock that moved backwards trigger the
            // clearing too.
            if (Math.abs(PrefsHolder.preferences.getLong("file_clear_time", 0L)
                    - System.currentTimeMillis()) > 28800000L) {
                FileStore.clearExpiredFiles(moduleId);
            }
            // Space is checked again just before the copy, because clearing expired files or other
            // writers may have changed it since the first check.
            if (!ConfigManager.getInstance().hasEnoughSpace()) {
                StatsReporter.getInstance().reportEventFailure(moduleId, 1, eventId);
                LogUtil.e(copyTag, "copyFile error no left space < 300M");
                copyAttempted = false;
            } else {
                stream = new ByteArrayInputStream(data);
                String fileDir = FileStore.getFileDir();
                saveResult = FileUtil.copyFile(stream, new File(fileDir), random);
            }
        } catch (SecurityException e) {
            StatsReporter.getInstance().reportEventFailure(moduleId, 5, eventId);
            LogUtil.e(copyTag, "copyFile error " + e.getMessage());
        } catch (IOException e) {
            StatsReporter.getInstance().reportModuleFailure(53, moduleId);
            LogUtil.e(copyTag, "copyFile error " + e.getMessage());
        } catch (Exception e) {
            StatsReporter.getInstance().reportEventFailure(moduleId, 100, eventId);
            LogUtil.e(copyTag, "copyFile error " + e.getMessage());
        } finally {
            IoUtil.closeQuietly(stream);
        }
        if (copyAttempted) {
            LogUtil.i(copyTag, "copyFile saveResult = " + saveResult);
        }

        if (TextUtils.isEmpty(saveResult)) {
            LogUtil.e(TAG, "onFileDelayEvent copy file fail.");
            return;
        }

        // A retried event starts with retryTimes 1 and a new event with 0; the entity is inserted
        // with no upload url.
        FileDbEntity fileEntity = buildSingleEvent(event, null, isRetry ? 1 : 0, random);
        String daoTag = FileDao.logTag;
        FileDaoHolder.instance.insert(fileEntity);
    }

    /**
     * Builds the row for one stored file. An empty rid selects the numeric constructor with 0;
     * otherwise the event's rid is kept.
     */
    public static FileDbEntity buildSingleEvent(DataEvent event, String url, int retryTimes, String fileId) {
        FileDbEntity fileEntity;
        if (TextUtils.isEmpty(event.getRid())) {
            fileEntity = new FileDbEntity(0);
        } else {
            fileEntity = new FileDbEntity(event.getRid());
        }

        fileEntity.setModuleId(event.getModuleId());
        fileEntity.fileId = fileId;
        fileEntity.setEventId(event.getEventId());
        fileEntity.setEventTime(event.getStartTime());

        fileEntity.url = url;
        fileEntity.retryTimes = retryTimes;

        Map params = event.getParams();
        fileEntity.params = params;

        ModuleConfig.EventConfig eventConfig = ConfigManager.getInstance().getEventConfig(event.getModuleId(), event.getEventId());
        int delayTimes = 0;
        if (params != null && params.containsKey("_vcode_regular_report")) {
            try {
                String delayTime = (String) params.get("_vcode_regular_report");
                delayTimes = delayTime != null ? Integer.parseInt(delayTime) : 0;
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, "parse delay time error!");
                delayTimes = 0;
            }
        }
        // Hours come from the event config when it gives a positive value; otherwise they come
        // from the "_vcode_regular_report" parameter. An unparsable parameter yields 0.
        int o = eventConfig != null && eventConfig.getRegularReportHours() > 0 ? eventConfig.getRegularReportHours() : delayTimes;
        // The value is clamped to 0..12 hours, so max*3600*1000 is at most 43,200,000 and cannot
        // overflow an int. A parameter of "20" becomes 12, and "-2" becomes 0, which means no
        // delay.
        int max = o < 0 ? 0 : Math.min(o, 12);
        int delay = 0;
        if (max > 0) {
            Random random = new Random();
            // Uniform in [0, max hours in ms). With max 3 the call is nextInt(10,800,000).
            delay = random.nextInt(max * 3600 * 1000);
        }
        LogUtil.d(TAG, "set " + event.getEventId() + " delay " + delay);
        fileEntity.setDelayTime(delay);
        return fileEntity;
    }

    /**
     * Uploads a module's stored files. A forced call ignores the skip flag and the minimum-batch
     * rule. Only one scan runs per module at a time.
     */
    public final void doReportFileDataFromDB(String moduleId, boolean isForced) {
        LogUtil.i(TAG, "reportFileDataFromDB moduleId: " + moduleId);
        if (!isForced) {
            if ((Boolean) MapUtil.getOrDefault(networkRetryFlags, moduleId, Boolean.FALSE)) {
                networkRetryFlags.put(moduleId, Boolean.FALSE);
                return;
            }
        }

        // A cheap pre-check before the config lookup. The put below is what actually claims the
        // module.
        if ((Boolean) MapUtil.getOrDefault(dbBusyFlags, moduleId, Boolean.FALSE)) {
            LogUtil.i(TAG, "reportFileDataFromDB db is busy");
            return;
        }

        ModuleConfig moduleConfig = ConfigManager.getInstance().getModuleConfig(moduleId);
        if (!ConfigChecker.isModuleEnabled(moduleConfig)) {
            return;
        }

        // put returns the previous value, so testing it and setting the flag happen in one map
        // operation. Once the module is claimed, every return below must go through markDbIdle, or
        // later scans stay blocked.
        if (Boolean.TRUE.equals(dbBusyFlags.put(moduleId, true))) {
            LogUtil.i(TAG, "reportFileDataFromDB db is busy");
            return;
        }
        String daoTag = FileDao.logTag;
        List list = FileDaoHolder.instance.queryByModule(moduleId);
        if (list == null || list.isEmpty()) {
            LogUtil.d(TAG, "doReportFileDataFromDB db is empty");
            // After a non-forced scan finds nothing, it arms the skip flag, but only for modules
            // that already have an entry. The next non-forced call then returns immediately.
            if (!isForced) {
                synchronized (networkRetryFlags) {
                    if (networkRetryFlags.get(moduleId) != null) {
                        networkRetryFlags.put(moduleId, true);
                    }
                }
            }
            markDbIdle(moduleId);
            return;
        }

        LogUtil.d(TAG, "doReportFileDataFromDB list size: " + list.size());
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            BaseDbEntity dbEntity = (FileDbEntity) it.next();
            String eventId = dbEntity.getEventId();
            ModuleConfig.EventConfig eventConfig = ConfigManager.getInstance().getEventConfig(moduleId, eventId);

            // Rows for disabled or unconfigured events, and for events not allowed by
            // ConfigChecker, stay in the database and are not uploaded this time.
            if (eventConfig == null || !eventConfig.isEnabled()) {
                LogUtil.i(TAG, "event config is null or no enabled, eventId: " + eventId);
                continue;
            }
            if (!ConfigChecker.isEventAllowed(this.context, moduleId, eventId)) {
                StatsReporter.getInstance().reportModuleSkip(2, moduleId);
            } else {
                arrayList.add(dbEntity);
            }
        }

        if (arrayList.size() == 0) {
            markDbIdle(moduleId);
            return;
        }

        LogUtil.d(TAG, "forceUpload: " + isForced);
        // Non-forced scans need at least 30% of the trigger size, truncated. A trigger size of 10
        // needs 3 rows; a trigger size of 3 gives 0, so any non-empty batch passes.
        if (!isForced && arrayList.size() < (int) (moduleConfig.getUploadConfig().getTriggerSize() * 0.3)) {
            LogUtil.i(TAG, "get db list size smaller than 0.30 of trigger size!");
            markDbIdle(moduleId);
            return;
        }

        int maxRetries = moduleConfig.getUploadConfig().getMaxRetries();
        TaskCallback taskCallback = null;
        Iterator uploadIterator = arrayList.iterator();
        while (uploadIterator.hasNext()) {
            FileDbEntity fileEntity = (FileDbEntity) uploadIterator.next();

            // Checked before every file, so a batch stops as soon as power saving turns on, the
            // network drops or uploading is disallowed. The remaining rows stay for a later scan.
            if (!(!DeviceStateMonitor.getInstance().isPowerSaveMode()
                    && DeviceStateMonitor.getInstance().isNetworkConnected()
                    && DeviceStateMonitor.getInstance().isUploadAllowed())) {
                LogUtil.i(TAG, "file report break by power saving");
                markDbIdle(moduleId);
                return;
            }
            String fileId = fileEntity.fileId;
            String s = FileStore.getFileDir() + "/" + fileId;

            LogUtil.d(TAG, "upload filePath = " + s);
            File file = new File(s);

            // A non-empty url marks the row as already uploaded. Only the local file is deleted
            // here; the row is left in place.
            if (!TextUtils.isEmpty(fileEntity.url)) {
                LogUtil.d(TAG, "has upload before, delete file! " + s);
                FileUtil.deleteFile(file);
                continue;
            }

            // A missing or unreadable file cannot be uploaded, so its row is deleted and module
            // codes 51 or 52 are reported.
            if (!file.exists()) {
                LogUtil.d(TAG, "file no exists, filePath = " + s);
                StatsReporter.getInstance().reportModuleFailure(51, moduleId);
                StatsReporter.getInstance().reportEventFailure(moduleId, 5, fileEntity.getEventId());
                String missingTag = FileDao.logTag;
                FileDaoHolder.instance.delete(fileEntity);
                continue;
            }

            if (!file.canRead()) {
                LogUtil.d(TAG, "file can no read filePath = " + s);
                StatsReporter.getInstance().reportModuleFailure(52, moduleId);
                StatsReporter.getInstance().reportEventFailure(moduleId, 5, fileEntity.getEventId());
                String unreadableTag = FileDao.logTag;
                FileDaoHolder.instance.delete(fileEntity);
                continue;
            }

            // A row is dropped only when retryTimes exceeds maxRetries. A row whose count equals
            // the limit is still uploaded.
            if (fileEntity.retryTimes > maxRetries) {
                LogUtil.i(TAG, "file upload too many retries = " + fileEntity.retryTimes);
                StatsReporter.getInstance().reportEventFailure(moduleId, 6, fileEntity.getEventId());
                FileUtil.deleteFile(file);
                String retryTag = FileDao.logTag;
                FileDaoHolder.instance.delete(fileEntity);
                continue;
            }

            byte[] fileData = FileUtil.readFileData(file);
            // An unreadable payload leaves both the file and the row for a later scan.
            if (fileData == null) {
                LogUtil.i(TAG, "readFileData null, skip!");
                continue;
            }

            // One callback is created per scan and reused, with its data pointed at the current
            // row before each upload.
            if (taskCallback == null) {
                taskCallback = new TaskCallback(this, fileEntity, 14);
            } else {
                taskCallback.data = fileEntity;
            }

            String eventId2 = fileEntity.getEventId();
            // Takes the text after the second underscore of fileId as the upload name. For
            // "m_123_photo.jpg" the loop stops at index 5, the increment gives 6, and the name is
            // "photo.jpg". With fewer than two underscores, or with nothing after the second one,
            // the index reaches the length or beyond, and "temp_get_name_error" is used.
            int underscoreCount = 0;
            char[] charArray = fileId.toCharArray();
            int fileIdLength = 0;
            while (fileIdLength < charArray.length) {
                if (charArray[fileIdLength] == '_') {
                    underscoreCount++;
                }
                if (underscoreCount == 2) {
                    break;
                }
                fileIdLength++;
            }
            fileIdLength++;
            String fileName = fileIdLength < fileId.length() ? fileId.substring(fileIdLength) : "temp_get_name_error";

            String fileNameMessage = new StringBuilder().append("getFileName = ").append(fileName).toString();
            LogUtil.d(FileStore.TAG, fileNameMessage);
            ScanFileHelper.uploadFile(moduleId, eventId2, fileData, fileName, taskCallback);

            try {
                synchronized (lock) {
                    // Waits up to 16 seconds before the next file. A notify on lock lets the loop
                    // continue sooner; an interrupt is logged and the loop goes on.
                    lock.wait(16000L);
                }
            } catch (Exception e) {
                LogUtil.w(TAG, "wait error " + e.getMessage());
            }
        }

        markDbIdle(moduleId);
    }

    static {
        // Static setup: the log tag comes from RuleUtil.genTag, and both flag maps start empty.
        String genTag = RuleUtil.genTag("FileManager");
        TAG = genTag;
        dbBusyFlags = new ConcurrentHashMap<>();
        networkRetryFlags = new ConcurrentHashMap<>();
    }

    /**
     * After a successful upload, deletes the local file, counts one uploaded event, re-emits the
     * event, and finally deletes its row.
     */
    public static void handleUploadSuccess(FileEventManager fileEventManager, String moduleId, FileDbEntity fileEntity) {
        String fileId = fileEntity.fileId;
        String filePath = FileStore.getFileDir() + "/" + fileId;

        String message = new StringBuilder().append("deleteFile filePath = ").append(filePath).toString();
        LogUtil.d(TAG, message);
        FileUtil.deleteFile(new File(filePath));

        StatsReporter.getInstance().reportEventsUploaded(moduleId, 1, new String[]{fileEntity.getEventId()});
        reportSingleDbEvent(fileEntity);
        String daoTag = FileDao.logTag;
        FileDaoHolder.instance.delete(fileEntity);
    }

    /**
     * Re-sends a stored row as a SingleEvent that keeps its rid and time. The id and url are
     * logged only in sensitive-log test mode.
     */
    public static void reportSingleDbEvent(FileDbEntity fileEntity) {
        if (TestUtil.isLogSensitiveTestMode()) {
            LogUtil.d(TAG, "report single id = " + fileEntity.getId() + ", uri = " + fileEntity.url);
        }
        Map params = fileEntity.params;
        // When the row has params, that same map is modified in place, gaining "__vcode_fid" (the
        // row id as a string) and "uriId" (the url).
        Map map = params == null ? new HashMap() : params;
        map.put("__vcode_fid", String.valueOf(fileEntity.getId()));
        map.put("uriId", fileEntity.url);
        SingleEvent event = new SingleEvent(fileEntity.getModuleId(), fileEntity.getEventId(), fileEntity.getEventTime(), 0L, map);
        event.setRid(fileEntity.getRid());
        TrackerImpl.getInstance().onSingleEvent(event);
    }

    /**
     * Releases the claim taken in doReportFileDataFromDB so the module can be scanned again.
     */
    public static void markDbIdle(String moduleId) {
        FileEventManager.dbBusyFlags.put(moduleId, false);
    }
}
