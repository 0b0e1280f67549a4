/*
 * Binds the cloud module's service into ServiceManager for the module's lifetime: onCreate maps
 * the CloudManager interface key to a callable that produces CloudSyncService, onDestroy removes
 * that same key, and getHost reports "cloud". A lookup by CloudManager.class can find this service
 * only between the two lifecycle calls.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

import app.cloud.sync.CloudSyncService;
import app.cloud.api.CloudManager;

/**
 * Host: cloud
 */
@Keep
@ComponentGeneratedAnno
public final class CloudServiceGenerated extends MuduleServiceImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        ServiceManager.register(
                /* key path */
                CloudManager.class,
                new SingletonCallable<CloudSyncService>() {

                    @Override
                    public CloudSyncService getRaw() {
                        // Creates a new instance on each call; whether one instance is reused
                        // across lookups rests on SingletonCallable.
                        return new CloudSyncService();
                    }

                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceManager.unregister(
                /* path */
                CloudManager.class
        );
    }

    @Override
    public String getHost() {
        return "cloud";
    }

}
