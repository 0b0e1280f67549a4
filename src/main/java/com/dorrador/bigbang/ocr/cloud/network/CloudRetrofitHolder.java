package com.dorrador.bigbang.ocr.cloud.network;

import kotlin.LazyThreadSafetyMode;

import retrofit2.Retrofit;

/**
 * Retrofit实例相关的静态状态，实例通过线程安全的懒加载创建
 */
public final class CloudRetrofitHolder
{
    /**
     * SYNCHRONIZED lazy: the initializer runs once, even when threads race on first access.
     */
    public static final Object instanceLock = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, CloudRetrofitManager::new);

    public static boolean isReady = false;

    public static boolean isCreating = false;

    public static Retrofit retrofit;

    static {
        // The manager builds the client once; its readers (CloudApi2, NetworkManager) take it from here.
        CloudRetrofitManager.getInstance();
        retrofit = CloudRetrofitManager.retrofit;
    }

    /**
     * Set by cancelSync, cleared when a backup starts.
     */
    public static boolean cancelled = false;

    public static boolean requestCancelStatus = false;

}
