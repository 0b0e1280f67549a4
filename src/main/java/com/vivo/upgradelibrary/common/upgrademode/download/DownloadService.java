/*
 * Keeps the upgrade package download in a foreground service: each start command builds a progress
 * notification from the intent's progress and size extras and promotes the service with it.
 */
package com.vivo.upgradelibrary.common.upgrademode.download;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.vivo.upgradelibrary.common.log.Logger;
import com.vivo.upgradelibrary.common.modulebridge.ModuleBridge;
import com.vivo.upgradelibrary.upmode.notifymode.NotifyDealer;

/**
 * @Moudle: 该类为升级包下载的前台服务保活
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    public int startId = -1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "service stop");
    }

    /**
     * 启动服务，并加载通知栏
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "download service start command!!!!!!!!");
        NotifyDealer mNotifyDealer = ModuleBridge.getInstance().getNotifyModule().getNotifyDealer();
        int progress = 0;
        long total = 0;
        // Missing extras default to 0; a null intent throws inside the try and is swallowed,
        // leaving both at 0.
        try {
            progress = intent.getIntExtra("intent_key_progress", 0);
            total = intent.getLongExtra("intent_key_apk_size", 0l);
        } catch (Exception e) {
        }
        this.startId = startId;
        Notification notification = mNotifyDealer.createNotification(progress, total);
        // Every start uses the same notification id, so later commands replace the shown
        // notification instead of adding another.
        startForeground(10000000, notification);
        // The system does not recreate the service if it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }


}
