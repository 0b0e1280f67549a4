/*
 * Holds one shared CallbackDispatcher whose target is an AtomicReference starting at null, which
 * FrameRenderer claims by compare-and-set and then clears.
 */
package app.render;

import app.bus.CallbackDispatcher;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 渲染辅助类
 */
public abstract class RendererHolder {

    /**
     * 渲染辅助器
     */
    public static final CallbackDispatcher renderer;

    static {
        CallbackDispatcher dispatcher = new CallbackDispatcher(20, false);
        dispatcher.setTarget(new AtomicReference<>(null));
        renderer = dispatcher;
    }
}
