/*
 * Holds the one process-wide ActivityStackState, built once at class initialization with both its
 * started and created counts set to zero.
 */
package com.dorrador.bigbang.ocr.common.utils;

public abstract class AppState {
    public static final ActivityStackState state;

    static {
        ActivityStackState activityStackState = new ActivityStackState();
        activityStackState.startedCount = 0;
        activityStackState.createdCount = 0;
        state = activityStackState;
    }
}
