/*
 * Event that lists granted permission names; send creates and posts one in a single call.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import android.Manifest;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import java.util.List;

public class PermissionGrantedEvent extends BaseEventBus {
    @Nullable
    private List<String> perms;

    public PermissionGrantedEvent(@Nullable List<String> perms) {
        this.perms = perms;
    }

    /**
     * Null-safe: a null list gives false, and so does a list without WRITE_EXTERNAL_STORAGE.
     */
    public boolean hasWritePermission() {
        return perms != null && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Posts a new instance to greenrobot's process-wide default EventBus; perms may be null.
     */
    public static void send(List<String> perms) {
        EventBus.getDefault().post(new PermissionGrantedEvent(perms));
    }
}
