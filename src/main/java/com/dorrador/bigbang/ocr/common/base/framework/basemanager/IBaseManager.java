package com.dorrador.bigbang.ocr.common.base.framework.basemanager;

/**
 * A logic manager's life cycle: init when it is first obtained, unInit when it is released.
 * Managers with nothing to set up keep the empty defaults.
 */
public interface IBaseManager {
    default void init() {
    }

    default void unInit() {
    }
}
