/*
 * Hook that keeps another hook, given to its constructor, in a public field.
 */
package web.engine.base;

import web.engine.api.EngineHook;

public abstract class EngineDelegate implements EngineHook {

    public EngineHook hook;

    public EngineDelegate(EngineHook hook) {
        this.hook = hook;
    }
}
