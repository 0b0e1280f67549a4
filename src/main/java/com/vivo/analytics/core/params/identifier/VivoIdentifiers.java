/*
 * Resolves device and advertising identifiers, either from an injected ExternalIdentifier or from
 * local sources. Each local source is a fetch routine wrapped in CachedIdentifier, which allows at
 * most one real call per 5 seconds and 10 real calls in all. Provider-backed IDs fall back to
 * values persisted in IdentifierStorage. GAID flows from GaidCache (overseas only, fetched by a
 * timed task) into storage. The factory picks the provider backend by region and by which SDK
 * classes are present, and the flag methods take bitmasks with one bit per identifier: 1 IMEI, 2
 * MEID, 8 AAID, 16 OAID, 32 VAID, 64 UDID, 128 GAID, 256 GUID, 512 serial.
 */
package com.vivo.analytics.core.params.identifier;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.analytics.base.data.DataConfig;
import com.vivo.analytics.base.data.DataField;
import com.vivo.analytics.base.data.DataName;
import com.vivo.analytics.base.data.DataStore;
import com.vivo.analytics.base.log.LogUtil;
import com.vivo.analytics.base.task.TimeoutTask;
import com.vivo.analytics.config.Config;
import com.vivo.analytics.config.Identifier;
import com.vivo.analytics.core.utils.AppInfo;
import com.vivo.analytics.core.utils.AppUtils;
import com.vivo.analytics.core.utils.DeviceIdUtils;
import com.vivo.analytics.core.utils.DeviceUtils;
import com.vivo.analytics.core.utils.FlagUtils;
import com.vivo.analytics.core.utils.VersionUtils;
import com.vivo.identifier.IdentifierManager;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/**
 * Every public getter follows the same rule: when an ExternalIdentifier is set, it answers by
 * flag; otherwise the matching local CachedIdentifier answers.
 */
public final class VivoIdentifiers implements IdentifierProvider, Identifier {

    private static final String TAG = "Identifiers";

    private final Context context;

    /**
     * Volatile because setExternalIdentifier may replace it after construction. While it is
     * non-null it overrides every getter, makes isSupported false and disables interception.
     */
    private volatile ExternalIdentifier externalIdentifier;

    private IdentifierSources sources;
    /**
     * 存入配置文件的数据,如原生gaid接口不能用的时候从这里取
     */
    private IdentifierStorage storage;
    private final AppInfo appInfo;

    /**
     * Holds the constructor's deferredInitDuration. GaidCache uses it as a timeout in seconds, and
     * the factory receives the same number.
     */
    private final int type;

    /**
     * When true, getGaid and isGaidLimited pull GaidCache into storage before reading, so they see
     * the newest GAID even if the gaid source is throttled.
     */
    private final boolean deferredInit;

    private boolean intercepting;

    /**
     * gaid缓存，在缓存周期内不重复请求gaid
     */
    private final GaidCache gaidCache;
    /**
     * 全局控制参数
     */
    private Config config;

    /**
     * The order matters: gaidCache, appInfo and type are assigned before initSources. Storage and
     * sources need appInfo, and the gaid path needs gaidCache and type.
     */
    public VivoIdentifiers(Context ctx, Config config, AppInfo appInfo, int deferredInitDuration, ExternalIdentifier extIdentifier) {
        this.context = ctx;
        this.deferredInit = AppUtils.isDeferredInit(ctx);
        this.type = deferredInitDuration;
        this.gaidCache = new GaidCache();
        this.appInfo = appInfo;
        this.config = config;
        this.externalIdentifier = extIdentifier;
        initSources(ctx, deferredInitDuration);
    }

    /**
     * Storage is built before the sources. The provider-backed and gaid sources read and write it
     * from value(), so it must exist before any fetch.
     */
    private void initSources(Context ctx, int deferredInitDuration) {
        this.storage = new IdentifierStorage(ctx, appInfo);
        this.sources = new IdentifierSources(ctx, deferredInitDuration);
    }

    /**
     * Copies the GaidCache result into storage in memory only; nothing is saved here. A null
     * result leaves the stored GAID and flag untouched. The return value tells whether fresh data
     * was available, and no caller in this class uses it.
     */
    private boolean syncGaidToStorage() {

        GaidFetcher.GaidInfo gaidInfo = this.gaidCache.getGaidData();
        if (gaidInfo != null) {
            this.storage.setGaid(gaidInfo.getGaid());
            this.storage.setGaidLimited(gaidInfo.isLimited());
        }
        return gaidInfo != null;
    }


    /**
     * The returned value comes from the throttled gaid source. Its value() syncs again on a real
     * call, but GaidCache's own refetch rules keep repeated syncs cheap.
     */
    public String getGaid() {

        if (deferredInit) {
            syncGaidToStorage();
        }

        return sources.getGaidSource().getIdentifier();
    }

    /**
     * Reads the limited flag from storage rather than from a source. Without deferredInit, the
     * flag reflects the last sync done by the gaid source or the persisted value.
     */
    public boolean isGaidLimited() {

        if (deferredInit) {
            syncGaidToStorage();
        }

        return sources.isGaidLimited();
    }

    /**
     * With an external identifier this returns the same flag-1 value as getTransformedImei; only
     * the local path tells the two IMEI forms apart.
     */
    public String getNonTransformImei() {
        return hasExternalIdentifier()?externalIdentifier.getIdentifierByFlag(1):sources.getNonTransformImeiSource().getIdentifier();
    }

    public String getSerialNumber() {
        return hasExternalIdentifier()?externalIdentifier.getIdentifierByFlag(512):sources.getSerialSource().getIdentifier();
    }

    public void setExternalIdentifier(ExternalIdentifier externalIdentifier) {
        this.externalIdentifier = externalIdentifier;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Outside isOyVersion the caller's flag is passed through; under isOyVersion the fallback is
     * always requested with false.
     */
    public String getImeiWithFlag(boolean flag) {

        if (!VersionUtils.isOyVersion()) {
            String imei = DeviceIdUtils.getFallbackImei(flag);
            return imei;
        }

        return DeviceIdUtils.getFallbackImei(false);

    }

    public String getMeid() {
        return hasExternalIdentifier()?externalIdentifier.getIdentifierByFlag(2):sources.getMeidSource().getIdentifier();
    }

    /**
     * External path: the candidate list depends on transformState. Under isOyVersion the IMEI flag
     * 1 is left out, just as the local path skips the IMEI source in that mode.
     */
    public int findIdentifierByFlags(int flags, boolean transformState) {
        if (hasExternalIdentifier()) {
            boolean isOyVersion = VersionUtils.isOyVersion();
            int[] transformIdent = isOyVersion ? new int[]{128, 512, 256} : new int[]{128, 512, 1, 256};
            int[] ident = isOyVersion ? new int[]{32, 512, 16, 8, 64} : new int[]{32, 512, 1, 16, 8, 64};

            int[] returnIdentifiers = transformState ? transformIdent : ident;
            return externalIdentifier.getSingleIdentifier(flags, returnIdentifiers);
        }
        return sources.findIdentifierByFlags(flags, transformState);
    }

    public String getTransformedImei() {
        return hasExternalIdentifier()?externalIdentifier.getIdentifierByFlag(1):sources.getImeiSource().getIdentifier();
    }

    public boolean hasExternalIdentifier() {
        return externalIdentifier != null;
    }

    /**
     * Returns true only when no requested identifier has a value yet and at least one requested
     * source can still be retried. flags == 0 and an external identifier never intercept.
     */
    public boolean shouldIntercept(int flags) {
        if (flags == 0) {
            if (LogUtil.DEBUG) {
                LogUtil.debug(TAG, "MASK_NONE don't intercept");
            }
            return false;
        }

        if (!hasExternalIdentifier()) {
            boolean enable = false;
            boolean finished = true;
            CachedIdentifier imei = null;
            // The IMEI check runs whether or not the provider is supported. Its result replaces
            // the starting values, so finished starts out as the IMEI source's retry state.
            if (isIdentifiersEnable(flags, 1)) {
                imei = sources.getImeiSource();
                enable = imei.refresh().isSourceSupported();
                finished = imei.hasExceededRetries();
            }

            // The provider-backed sources are consulted only when no external identifier is set
            // and the provider reports support. Otherwise only the IMEI bit can influence the
            // result.
            if (isSupported()) {
                if (isIdentifiersEnable(flags, 128)) {
                    CachedIdentifier gaid = sources.getGaidSource();
                    // Each later source is refreshed only while no earlier one has a value,
                    // because the ternary short-circuits. finished stays true only if every
                    // refreshed source has used all 10 calls.
                    enable = enable ? true : gaid.refresh().isSourceSupported();
                    finished = finished ? gaid.hasExceededRetries() : false;
                }

                if (isIdentifiersEnable(flags, 256)) {
                    CachedIdentifier guid = sources.getGuidSource();
                    enable = enable ? true : guid.refresh().isSourceSupported();
                    finished = finished ? guid.hasExceededRetries() : false;
                }

                if (isIdentifiersEnable(flags, 32)) {
                    CachedIdentifier vaid = sources.getVaidSource();
                    enable = enable ? true : vaid.refresh().isSourceSupported();
                    finished = finished ? vaid.hasExceededRetries() : false;
                }

                if (isIdentifiersEnable(flags, 16)) {
                    CachedIdentifier oaid = sources.getOaidSource();
                    enable = enable ? true : oaid.refresh().isSourceSupported();
                    finished = finished ? oaid.hasExceededRetries() : false;
                }

                if (isIdentifiersEnable(flags, 8)) {
                    CachedIdentifier aaid = sources.getAaidSource();
                    enable = enable ? true : aaid.refresh().isSourceSupported();
                    finished = finished ? aaid.hasExceededRetries() : false;
                }
            }
            // Example: flags = 1|128 with a supported provider, where IMEI and GAID are both still
            // empty after 3 calls each. This gives enable false and finished false, so the method
            // returns true. If the flags hold only bits with no check here (2, 64, 512), enable
            // stays false and finished stays true, so there is no interception.
            boolean intercepting = !enable && !finished;
            if (LogUtil.DEBUG) {
                LogUtil.debug(TAG, "intercept() identifiers: " + flags + ", enable: " + enable
                        + ", finished: " + finished + ", needIntercept:" + intercepting);
            }
            return intercepting;
        }
        if (LogUtil.DEBUG) {
            LogUtil.debug(TAG, "ExternalIdentifier don't intercept");
        }
        return false;
    }

    /**
     * Example: flags 129 (128|1) with key 128 gives 128, which is nonzero, so the identifier is
     * requested.
     */
    private boolean isIdentifiersEnable(int flags, int key) {
        return (flags & key) != 0;
    }

    @Override
    public String getAAID() {
        return hasExternalIdentifier()?externalIdentifier.getIdentifierByFlag(8):sources.getAaidSource().getIdentifier();
    }

    @Override
    public String getGUID() {
        return hasExternalIdentifier()?externalIdentifier.getIdentifierByFlag(256):sources.getGuidSource().getIdentifier();
    }

    @Override
    public String getOAID() {
        return hasExternalIdentifier()?externalIdentifier.getIdentifierByFlag(16):sources.getOaidSource().getIdentifier();
    }

    @Override
    public String getUDID() {
        return hasExternalIdentifier()?externalIdentifier.getIdentifierByFlag(64):sources.getUdidSource().getIdentifier();
    }

    @Override
    public String getVAID() {
        return hasExternalIdentifier()?externalIdentifier.getIdentifierByFlag(32):sources.getVaidSource().getIdentifier();
    }

    /**
     * Calls the source directly, which skips the 5-second throttle and the retry counter. The
     * fresh value goes into the source's own field and into the wrapper's cachedValue.
     */
    public boolean refreshTransformedImei() {
        CachedIdentifier imeiSource = sources.getImeiSource();
        imeiSource.cachedValue = imeiSource.source.value();
        return imeiSource.isSourceSupported();
    }

    /**
     * Everything is set up in the constructor, so this reports success without doing any work.
     */
    @Override
    public boolean init(Context paramContext) {
        return true;
    }

    /**
     * An injected external identifier always makes this false, whatever the provider reports.
     */
    @Override
    public boolean isSupported() {
        return !hasExternalIdentifier() && sources.isProviderSupported();
    }

    /**
     * Chooses which IdentifierProvider backs the provider-based sources. When no backend is found,
     * it returns an EmptyIdentifier instead of null.
     */
    public static class IdentifierFactory {

        public static IdentifierProvider createProvider(Context ctx, int gaidWaitTime) {
            return createForDevice(ctx, gaidWaitTime);
        }

        /**
         * Outside the overseas configuration it tries IdentifierManager first, then the JLibrary
         * class, then EmptyIdentifier. The overseas configuration offers only IdentifierManager.
         * code is passed only to MSAIdentifier.
         */
        private static IdentifierProvider createForDevice(Context ctx, int code) {
            // 国内外使用不同sdk获取
            if (!DataConfig.isOverseas()) {
                if (isIdentifierManagerSupported(ctx, false)) {
                    return new VivoSdkIdentifier(false);
                }

                if (isJLibraryPresent()) {
                    return new MSAIdentifier(code);
                }

                if (LogUtil.DEBUG) {
                    LogUtil.error(TAG, "identifier sdk is not found");
                }
                return new EmptyIdentifier();
            }

            if (isIdentifierManagerSupported(ctx, true)) {
                return new VivoSdkIdentifier(true);
            }

            if (LogUtil.DEBUG) {
                LogUtil.error(TAG, "identifier sdk is not found");
            }
            return new EmptyIdentifier();
        }

        /**
         * Checks by class name alone. Any Throwable, including linkage errors, counts as absent,
         * and the log line is written even when DEBUG is off.
         */
        private static boolean isJLibraryPresent() {
            Class<?> aClass = null;
            try {
                aClass = Class.forName("com.bun.miitmdid.core.JLibrary");
            } catch (Throwable t) {
                LogUtil.error(TAG, "JLibrary class not found");
            }
            return aClass != null;
        }

        /**
         * Returns false whenever DeviceUtils.isVivoPhone is false. In overseas mode it answers
         * true without touching IdentifierManager.
         */
        private static boolean isIdentifierManagerSupported(Context ctx, boolean isOy) {
            if (DeviceUtils.isVivoPhone) {
                try {
                    if (isOy) {
                        return true;
                    } else {
                        // Calls the static isSupported(Context) by reflection. A missing method, a
                        // failed call or a null Boolean during unboxing all throw an Exception,
                        // which is caught and yields false.
                        Method isSupported = IdentifierManager.class.getMethod("isSupported", Context.class);
                        return (Boolean) isSupported.invoke(null, ctx);
                    }
                } catch (Exception e) {
                    if (LogUtil.DEBUG) {
                        LogUtil.error(TAG, "IdentifierManager class not found");
                    }
                }
            }
            return false;
        }

        private IdentifierFactory() {
        }
    }

    /**
     * An inner class, so each source can use the outer storage, config, context and
     * syncGaidToStorage. The flag given to each CachedIdentifier is the bit that
     * findIdentifierByFlags tests.
     */
    public final class IdentifierSources {

        /**
         * The transformed IMEI, which getImeiSource and the outer getTransformedImei return.
         */
        private final CachedIdentifier imeiTransformedSource = new CachedIdentifier(1,
                new IdentifierSource() {

                    private volatile String cachedValue = "";

                    private boolean fetched = false;

                    @Override
                    public String value() {
                        // Locks on the wrapper's lock, which getIdentifier already holds when it
                        // calls value(). Java monitors are reentrant, so the nested lock does not
                        // block.
                        synchronized (imeiTransformedSource.lock) {
                            if (LogUtil.DEBUG) {
                                LogUtil.debug(TAG, "transformIMEI.value() isVivoPhone:" + DeviceUtils.isVivoPhone + " , globalConfig:" + config);
                            }
                            // The device IMEI is read only outside isOyVersion and when
                            // isVivoDevice holds. Every other case stores the fallback IMEI and
                            // marks the source as fetched.
                            if (!VersionUtils.isOyVersion() && IdentifierSources.this.isVivoDevice()) {
                                cachedValue = DeviceIdUtils.readImei(context, true);
                            } else {

                                cachedValue = DeviceIdUtils.getFallbackImei(false);
                                fetched = true;
                            }

                            return cachedValue;
                        }
                    }

                    @Override
                    public boolean isValueCached() {
                        synchronized (imeiTransformedSource.lock) {
                            // Under isOyVersion, one value() call is enough to count as cached,
                            // even when the fallback is empty, so the wrapper stops calling.
                            // Otherwise an empty result or one equal to getFallbackImei(true)
                            // counts as no value, and the wrapper keeps retrying.
                            return VersionUtils.isOyVersion() ? fetched : !TextUtils.isEmpty(cachedValue) && !cachedValue.equals(DeviceIdUtils.getFallbackImei(true));
                        }
                    }
                });
        /**
         * The non-transformed IMEI, despite the field name. getNonTransformImeiSource returns it,
         * and both flag searches use it for bit 1.
         */
        private final CachedIdentifier imeiSource = new CachedIdentifier(1,
                new IdentifierSource() {

                    private volatile String cachedValue = "";

                    private boolean fetched = false;

                    @Override
                    public String value() {
                        synchronized (imeiSource.lock) {
                            if (LogUtil.DEBUG) {
                                LogUtil.debug(TAG, "nonTransformIMEI.value() isVivoPhone:" + DeviceUtils.isVivoPhone + " , globalConfig:" + config);
                            }
                            if (!VersionUtils.isOyVersion() && IdentifierSources.this.isVivoDevice()) {
                                cachedValue = DeviceIdUtils.readImei(context, false);
                            } else {
                                cachedValue = DeviceIdUtils.getFallbackImei(false);
                                fetched = true;
                            }
                            return cachedValue;
                        }
                    }

                    @Override
                    public boolean isValueCached() {
                        synchronized (imeiSource.lock) {
                            // The same rule as the transformed source, except that the compared
                            // fallback is getFallbackImei(false).
                            return VersionUtils.isOyVersion() ? fetched : !TextUtils.isEmpty(cachedValue) && !cachedValue.equals(DeviceIdUtils.getFallbackImei(false));
                        }
                    }
                });
        /**
         * Reads the serial on every real call. Any non-empty result counts as cached.
         */
        private final CachedIdentifier serialSource = new CachedIdentifier(512,
                new IdentifierSource() {

                    private volatile String cachedValue = "";

                    @Override
                    public String value() {
                        cachedValue = DeviceUtils.getSerial();
                        return cachedValue;
                    }

                    @Override
                    public boolean isValueCached() {
                        return !TextUtils.isEmpty(cachedValue);
                    }
                });

        private final CachedIdentifier meidSource = new CachedIdentifier(2,
                new IdentifierSource() {

                    private volatile String cachedValue = "";

                    @Override
                    public String value() {
                        // On other devices the value stays at its last content, which starts as
                        // "". The source then never counts as cached, and each call spends a
                        // retry.
                        if (isVivoDevice()) {
                            cachedValue = DeviceIdUtils.readMeid(context);
                        }
                        return cachedValue;
                    }


                    @Override
                    public boolean isValueCached() {
                        return !TextUtils.isEmpty(cachedValue);
                    }
                });


        /**
         * The OAID, AAID, VAID, UDID and GUID sources share one pattern. Ask the provider; if it
         * returns a new non-empty value, persist it; if it returns empty, use the stored value.
         */
        private final CachedIdentifier oaidSource = new CachedIdentifier(16,
                new IdentifierSource() {

                    private volatile String cachedValue = "";

                    @Override
                    public String value() {
                        cachedValue = provider.getOAID();
                        String cachedOaid = storage.getOaid();
                        if (!TextUtils.isEmpty(cachedValue)) {
                            // Saves only when the value changed, so repeated successful calls with
                            // the same value do not rewrite the store.
                            if (!cachedValue.equals(cachedOaid)) {
                                storage.setOaid(cachedValue).save();
                            }
                            if (LogUtil.DEBUG) {
                                LogUtil.debug(TAG, "real oaid:" + cachedValue + ", old:" + cachedOaid);
                            }
                        } else {
                            // Example: the provider returns "" and storage holds a value from an
                            // earlier run. That stored value is returned and counts as cached, so
                            // no further real calls are made.
                            cachedValue = cachedOaid;
                            if (LogUtil.DEBUG) {
                                LogUtil.debug(TAG, "use old oaid:" +  cachedOaid);
                            }
                        }
                        return cachedValue;
                    }

                    @Override
                    public boolean isValueCached() {
                        return !TextUtils.isEmpty(cachedValue);
                    }
                });

        /**
         * Same pattern as the OAID source, using provider.getAAID and the aaid storage field.
         */
        private final CachedIdentifier aaidSource = new CachedIdentifier(8,
                new IdentifierSource() {

                    private volatile String cachedValue = "";

                    @Override
                    public String value() {
                        cachedValue = provider.getAAID();
                        String cachedAaid = storage.getAaid();
                        if (!TextUtils.isEmpty(cachedValue)) {
                            if (!cachedValue.equals(cachedAaid)) {
                                storage.setAaid(cachedValue).save();
                            }
                            if (LogUtil.DEBUG) {
                                LogUtil.debug(TAG, "real aaid:" + cachedValue + ", old:" + cachedAaid);
                            }
                        } else {
                            cachedValue = cachedAaid;
                            if (LogUtil.DEBUG) {
                                LogUtil.debug(TAG, "use old aaid:" +  cachedAaid);
                            }
                        }
                        return cachedValue;
                    }

                    @Override
                    public boolean isValueCached() {
                        return !TextUtils.isEmpty(cachedValue);
                    }
                });

        /**
         * Same pattern as the OAID source, using provider.getVAID and the vaid storage field.
         */
        private final CachedIdentifier vaidSource = new CachedIdentifier(32,
                new IdentifierSource() {

                    private volatile String cachedValue = "";

                    @Override
                    public String value() {
                        cachedValue = provider.getVAID();
                        String cachedVaid = storage.getVaid();
                        if (!TextUtils.isEmpty(cachedValue)) {
                            if (!cachedValue.equals(cachedVaid)) {
                                storage.setVaid(cachedValue).save();
                            }
                            if (LogUtil.DEBUG) {
                                LogUtil.debug(TAG, "real vaid:" + cachedValue + ", old:" + cachedVaid);
                            }
                        } else {
                            cachedValue = cachedVaid;
                            if (LogUtil.DEBUG) {
                                LogUtil.debug(TAG, "use old vaid:" +  cachedVaid);
                            }
                        }
                        return cachedValue;
                    }

                    @Override
                    public boolean isValueCached() {
                        return !TextUtils.isEmpty(cachedValue);
                    }
                });

        /**
         * Same pattern as the OAID source, using provider.getUDID and the udid storage field.
         */
        private final CachedIdentifier udidSource = new CachedIdentifier(64,
                new IdentifierSource() {

                    private volatile String cachedValue = "";

                    @Override
                    public String value() {
                        cachedValue = provider.getUDID();
                        String cachedUdid = storage.getUdid();
                        if (!TextUtils.isEmpty(cachedValue)) {
                            if (!cachedValue.equals(cachedUdid)) {
                                storage.setUdid(cachedValue).save();
                            }
                            if (LogUtil.DEBUG) {
                                LogUtil.debug(TAG, "real udid:" + cachedValue + ", old:" + cachedUdid);
                            }
                        } else {
                            cachedValue = cachedUdid;
                            if (LogUtil.DEBUG) {
                                LogUtil.debug(TAG, "use old udid:" +  cachedUdid);
                            }
                        }
                        return cachedValue;
                    }

                    @Override
                    public boolean isValueCached() {
                        return !TextUtils.isEmpty(cachedValue);
                    }
                });

        /**
         * Same pattern as the OAID source, using provider.getGUID and the guid storage field.
         */
        private final CachedIdentifier guidSource = new CachedIdentifier(256,
                new IdentifierSource() {

                    private volatile String cachedValue = "";

                    @Override
                    public String value() {
                        cachedValue = provider.getGUID();
                        String cachedGuid = storage.getGuid();
                        if (!TextUtils.isEmpty(cachedValue)) {
                            if (!cachedValue.equals(cachedGuid)) {
                                storage.setGuid(cachedValue).save();
                            }
                            if (LogUtil.DEBUG) {
                                LogUtil.debug(TAG, "real guid:" + cachedValue + ", old:" + cachedGuid);
                            }
                        } else {
                            cachedValue = cachedGuid;
                            if (LogUtil.DEBUG) {
                                LogUtil.debug(TAG, "use old guid:" +  cachedGuid);
                            }
                        }
                        return cachedValue;
                    }

                    @Override
                    public boolean isValueCached() {
                        return !TextUtils.isEmpty(cachedValue);
                    }
                });

        /**
         * Unlike the other sources, it takes the GAID from GaidCache through storage, not from the
         * provider.
         */
        private final CachedIdentifier gaidSource = new CachedIdentifier(128,
                new IdentifierSource() {

                    private volatile String cachedValue = "";

                    @Override
                    public String value() {
                        // Remembers the previous result, so save() runs only when the GAID
                        // actually changes.
                        String last = cachedValue;
                        // Puts any fresh GaidCache data into storage in memory. If there is none,
                        // the stored or persisted GAID is read unchanged.
                        syncGaidToStorage();
                        cachedValue = storage.getGaid();
                        // The save also persists the limited flag that syncGaidToStorage wrote
                        // alongside the GAID.
                        if (!TextUtils.isEmpty(cachedValue) && !cachedValue.equals(last)) {
                            storage.save();
                        }
                        return cachedValue;
                    }


                    @Override
                    public boolean isValueCached() {
                        return !TextUtils.isEmpty(cachedValue);
                    }
                });

        private final IdentifierProvider provider;

        /**
         * The anonymous sources above are field initializers and run before this body, but they
         * read provider only inside value(). So provider is set before any fetch can happen.
         */
        public IdentifierSources(Context ctx,int deferredInitDuration) {
            provider = IdentifierFactory.createProvider(ctx, deferredInitDuration);
            provider.init(ctx);

        }

        public CachedIdentifier getAaidSource() {
            return this.aaidSource;
        }

        public CachedIdentifier getMeidSource() {
            return meidSource;
        }

        public CachedIdentifier getGaidSource() {
            return gaidSource;
        }

        public boolean isGaidLimited() {
            return storage.isGaidLimited();
        }

        public CachedIdentifier getGuidSource() {
            return guidSource;
        }

        public CachedIdentifier getNonTransformImeiSource() {
            return this.imeiSource;
        }

        public CachedIdentifier getOaidSource() {
            return this.oaidSource;
        }

        public CachedIdentifier getSerialSource() {
            return serialSource;
        }

        /**
         * Returns the transformed IMEI source. getNonTransformImeiSource returns the other one.
         */
        public CachedIdentifier getImeiSource() {
            return this.imeiTransformedSource;
        }

        public CachedIdentifier getUdidSource() {
            return this.udidSource;
        }

        public CachedIdentifier getVaidSource() {
            return this.vaidSource;
        }

        public boolean isProviderSupported() {
            return provider.isSupported();
        }

        /**
         * This reduces to isVivoPhone || config != null. Supplying any Config through the
         * constructor or setConfig enables the IMEI and MEID reads.
         */
        private boolean isVivoDevice() {
            return DeviceUtils.isVivoPhone || (!DeviceUtils.isVivoPhone && config != null);
        }


        /**
         * Returns the flag of the first source, in a fixed priority order, whose bit is in flags
         * and which holds a value after a refresh. It returns 0 if none does. Unrequested sources
         * are never refreshed, so they spend no retries.
         */
        public int findIdentifierByFlags(int flags, boolean transformState) {
            if (transformState) {
                // Transformed order: GAID 128, serial 512, IMEI 1, GUID 256.
                if ((this.gaidSource.flag & flags) != 0 && this.gaidSource.refresh().isSourceSupported()) {
                    return this.gaidSource.flag;
                }
                if ((this.serialSource.flag & flags) != 0 && this.serialSource.refresh().isSourceSupported()) {
                    return this.serialSource.flag;
                }
                // The isOyVersion test comes before refresh(), so the IMEI source spends no retry
                // in that mode.
                if ((this.imeiSource.flag & flags) != 0 && !VersionUtils.isOyVersion() && this.imeiSource.refresh().isSourceSupported()) {
                    return this.imeiSource.flag;
                }
                if ((this.guidSource.flag & flags) != 0 && this.guidSource.refresh().isSourceSupported()) {
                    return this.guidSource.flag;
                }
                return 0;
            }
            // Untransformed order: VAID 32, serial 512, IMEI 1, OAID 16, AAID 8, UDID 64. Example:
            // flags = 48 with VAID empty and OAID present returns 16.
            if ((this.vaidSource.flag & flags) != 0 && this.vaidSource.refresh().isSourceSupported()) {
                return this.vaidSource.flag;
            }
            if ((this.serialSource.flag & flags) != 0 && this.serialSource.refresh().isSourceSupported()) {
                return this.serialSource.flag;
            }
            if ((this.imeiSource.flag & flags) != 0 && !VersionUtils.isOyVersion() && this.imeiSource.refresh().isSourceSupported()) {
                return this.imeiSource.flag;
            }

            if ((this.oaidSource.flag & flags) != 0 && this.oaidSource.refresh().isSourceSupported()) {
                return this.oaidSource.flag;
            }

            if ((this.aaidSource.flag & flags) != 0 && this.aaidSource.refresh().isSourceSupported()) {
                return this.aaidSource.flag;
            }
            if ((this.udidSource.flag & flags) != 0 && this.udidSource.refresh().isSourceSupported()) {
                return this.udidSource.flag;
            }

            return 0;

        }
    }

    /**
     * Wraps one IdentifierSource with throttling and a retry cap. The source decides whether a
     * value is usable; the wrapper keeps the last value returned from a real call.
     */
    public static class CachedIdentifier {

        /**
         * The cap counts real calls over the wrapper's lifetime and is never reset. After ten
         * calls the last result is returned for good.
         */
        private static final int MAX_RETRIES = 10;

        private final IdentifierSource source;

        /**
         * Shared with the IMEI sources, so their value and cached check cannot interleave with a
         * real call.
         */
        protected final Object lock = new Object();


        /**
         * The number of real source calls made so far. hasExceededRetries reports once it reaches
         * MAX_RETRIES.
         */
        private volatile int callCount;

        /**
         * Null until the first real call. The throttled and capped paths can therefore return
         * null.
         */
        private volatile String cachedValue;

        private final int flag;

        /**
         * Starts at 0, so a first call made within 5 seconds of boot, as measured by
         * elapsedRealtime, is throttled too.
         */
        private long lastCallTime = 0;
        // 最小调用间隔 5 秒（毫秒）
        private static final long MIN_INTERVAL_MS = 5 * 1000;

        public boolean hasExceededRetries() {
            return callCount >= MAX_RETRIES;
        }

        public CachedIdentifier(int flag, IdentifierSource source) {
            this.flag = flag;
            this.source = source;
        }

        /**
         * Returns the wrapper's last result as soon as the source reports a usable value. A real
         * call happens only when the source has none, at least MIN_INTERVAL_MS has passed since
         * the last attempt, and callCount is still below MAX_RETRIES. Every real call counts
         * toward the limit, whether or not it produced a value.
         */
        public String getIdentifier() {
            // Checked without the lock. The IMEI sources take the lock themselves inside
            // isValueCached.
            if (source.isValueCached()) {
                return cachedValue;
            }
            synchronized (lock) {
                long now = SystemClock.elapsedRealtime();
                // Example: a last attempt at 10,000 ms and now 13,000 ms gives a delta of 3,000,
                // which is under 5,000, so the old value is returned.
                long delta = Math.abs(now - lastCallTime);
                // 校验是否在 5 秒内
                if (delta < MIN_INTERVAL_MS) {
                    if (LogUtil.DEBUG) {
                        LogUtil.debug(TAG, "get identifier: " + FlagUtils.getName(this.flag) + " is frequently, don't real call!!!");
                    }
                    return cachedValue;
                }
                // Set before the cap check, so even an attempt blocked by the cap restarts the
                // 5-second window.
                lastCallTime = now;
                if (callCount >= MAX_RETRIES) {
                    if (LogUtil.DEBUG) {
                        LogUtil.debug(TAG, "get identifier: " + FlagUtils.getName(this.flag) + " retry count is finished(" + callCount + "), don't real call!!!");
                    }
                    return cachedValue;
                }
                // Counted before the call, so an attempt that fails or returns nothing still uses
                // up one of the ten.
                callCount++;
                cachedValue = source.value();
                if (LogUtil.DEBUG) {
                    LogUtil.debug(TAG, "real call identifier"+ FlagUtils.getName(this.flag) + ", count: " + callCount + ", success:" + source.isValueCached() + "，result:" + cachedValue);
                }
            }
            return cachedValue;

        }

        /**
         * Runs the same throttled and capped lookup for its side effect and returns this, so a
         * check such as isSourceSupported can be chained.
         */
        public CachedIdentifier refresh() {
            getIdentifier();
            return this;
        }

        /**
         * True when the source now holds a usable value. It does not say whether the backend
         * exists.
         */
        public boolean isSourceSupported() {
            return source.isValueCached();
        }
    }

    /**
     * Implementations return the newest value from value() and report through isValueCached
     * whether that value is usable. CachedIdentifier stops calling value() once it is.
     */
    public interface IdentifierSource {
        String value();

        boolean isValueCached();
    }

    /**
     * A DataStore holding the provider-backed IDs and GAID under the field keys below. The setters
     * only assign the field; callers chain save() to persist.
     */
    @DataName("identifier_ids")
    public static class IdentifierStorage extends DataStore {

        /**
         * The ID fields are marked encrypt = true. gaid_limited is not.
         */
        @DataField(value = "oaid", encrypt = true)
        private String oaidValue = "";

        @DataField(value = "vaid", encrypt = true)
        private String vaidValue = "";

        @DataField(value = "aaid", encrypt = true)
        private String aaidValue = "";

        @DataField(value = "udid", encrypt = true)
        private String udidValue = "";

        @DataField(value = "guid", encrypt = true)
        private String guidValue = "";

        @DataField(value = "gaid", encrypt = true)
        private String gaidValue = "";

        @DataField(value = "gaid_limited")
        private boolean gaidLimited = false;

        /**
         * Called only from syncGaidToStorage. Persistence waits for the gaid source's save().
         */
        public IdentifierStorage setGaid(String value) {
            this.gaidValue = value;
            return this;
        }

        public IdentifierStorage setGaidLimited(boolean gaidLimited) {
            this.gaidLimited = gaidLimited;
            return this;
        }

        public IdentifierStorage(Context ctx, AppInfo appInfo) {
            // A null appInfo gives an empty app id instead of failing.
            super(ctx, appInfo == null ? "" : appInfo.getAppId(), "", 2);
            this.setEnabled(true);
        }

        public String getAaid() {
            return this.aaidValue;
        }

        public String getGaid() {
            return this.gaidValue;
        }

        public String getGuid() {
            return this.guidValue;
        }

        public String getOaid() {
            return this.oaidValue;
        }

        public String getUdid() {
            return this.udidValue;
        }

        public String getVaid() {
            return this.vaidValue;
        }

        public boolean isGaidLimited() {
            return this.gaidLimited;
        }

        public IdentifierStorage setAaid(String value) {
            this.aaidValue = value;
            return this;
        }

        public IdentifierStorage setGuid(String value) {
            this.guidValue = value;
            return this;
        }

        public IdentifierStorage setOaid(String value) {
            this.oaidValue = value;
            return this;
        }

        public IdentifierStorage setUdid(String value) {
            this.udidValue = value;
            return this;
        }

        public IdentifierStorage setVaid(String value) {
            this.vaidValue = value;
            return this;
        }
    }

    /**
     * gaid缓存类，提供了缓存和重试机制。
     */
    public final class GaidCache {
        /**
         * 缓存持续时间 1小时
         */
        private final long CACHE_DURATION = TimeUnit.HOURS.toMillis(1);
        /**
         * The number of consecutive failed fetches allowed before GaidCache waits for the hour to
         * pass.
         */
        private final int maxAttempts = 2;
        /**
         * Stays null when not overseas, so syncGaidToStorage then never changes storage.
         */
        private GaidFetcher.GaidInfo cachedGaid = null;
        /**
         * 0 means never fetched. Otherwise it holds elapsedRealtime at the last attempt, whether
         * that attempt succeeded or failed.
         */
        private long lastFetchTime = 0;
        /**
         * Consecutive null results. A successful fetch resets it to 0.
         */
        private int attemptCount = 0;

        /**
         * 获取gaid数据，若缓存有效则返回缓存值，否则重新获取。
         *
         * @return gaid相关数据
         */
        public GaidFetcher.GaidInfo getGaidData() {
            // Outside the overseas configuration no fetch ever happens, and the method returns the
            // initial null.
            if (DataConfig.isOverseas()) {
                long now = SystemClock.elapsedRealtime();
                // Refetch when never fetched, when more than an hour has passed, or when the last
                // result was null and fewer than 2 failures have occurred in a row. Example: two
                // failures in a row give attemptCount 2, so the method returns null until an hour
                // after the second attempt.
                if (lastFetchTime <= 0 || Math.abs(now - lastFetchTime) > CACHE_DURATION
                        || (cachedGaid == null && attemptCount < maxAttempts)) {
                    // A refetch replaces the old value even when it yields null, so a failed fetch
                    // after the hour has passed discards the earlier GAID.
                    cachedGaid = new TimeoutTask<GaidFetcher.GaidInfo>("v-vivo-data-gaid") {

                        @Override
                        public long getTimeoutMillis() {
                            // type is read as whole seconds.
                            return TimeUnit.SECONDS.toMillis(type);
                        }

                        @Override
                        public GaidFetcher.GaidInfo execute() {
                            return GaidFetcher.fetch(context);
                        }

                    }.call();
                    lastFetchTime = now;
                    // Any null result counts as a failed attempt, whatever the task returned it
                    // for.
                    if (cachedGaid == null) {
                        attemptCount++;
                    } else {
                        attemptCount = 0;
                    }

                }
            }
            return cachedGaid;
        }

    }

}
