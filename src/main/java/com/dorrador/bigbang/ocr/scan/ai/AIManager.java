package com.dorrador.bigbang.ocr.scan.ai;

import android.os.Handler;
import android.os.Looper;

import com.dorrador.bigbang.ocr.scan.ai.aifilter.manager.DocumentFilterManager;
import com.dorrador.bigbang.ocr.scan.ai.aifilter.manager.IDocumentFilterManager;
import com.dorrador.bigbang.ocr.scan.ai.airegion.manager.DocumentRegionManager;
import com.dorrador.bigbang.ocr.scan.ai.airegion.manager.IDocumentRegionManager;

import java.util.ArrayList;
import java.util.List;

import app.imaging2.ScanListener;

/**
 * The scan module's document AI: one detection manager and one filter manager. init loads the
 * detection model off the main thread; a listener given to checkListener hears on the main thread
 * once the model is loaded (at once if it already is).
 */
public final class AIManager {
    private static IDocumentRegionManager regionManager;
    private static IDocumentFilterManager filterManager;
    private static final List<ScanListener> listeners = new ArrayList<>();
    private static boolean loaded;

    private AIManager() {
    }

    public static synchronized IDocumentRegionManager documentRegionManager() {
        if (regionManager == null) {
            regionManager = new DocumentRegionManager();
        }
        return regionManager;
    }

    public static synchronized IDocumentFilterManager documentFilterManager() {
        if (filterManager == null) {
            filterManager = new DocumentFilterManager();
        }
        return filterManager;
    }

    public static void init(int threadConfig) {
        new Thread(() -> {
            documentRegionManager().init(threadConfig);
            synchronized (listeners) {
                loaded = documentRegionManager().isLoaded();
            }
            if (loaded) {
                new Handler(Looper.getMainLooper()).post(AIManager::notifyLoaded);
            }
        }, "AIManager-init").start();
    }

    public static void checkListener(ScanListener listener) {
        synchronized (listeners) {
            if (!loaded) {
                listeners.add(listener);
                return;
            }
        }
        listener.onResult();
    }

    private static void notifyLoaded() {
        List<ScanListener> loaded;
        synchronized (listeners) {
            loaded = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ScanListener listener : loaded) {
            listener.onResult();
        }
    }
}
