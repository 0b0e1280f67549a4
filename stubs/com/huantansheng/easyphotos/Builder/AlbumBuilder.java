// Stand-in for EasyPhotos (com.huantansheng.easyphotos.Builder.AlbumBuilder): sets up the picker's options and starts
// the album (EasyPhotosActivity) for a result.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.setting.Setting;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import app.imageloader.ImageLoader;

public final class AlbumBuilder {
    private final Activity activity;
    private final Fragment fragment;

    private AlbumBuilder(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth,
                                           ImageLoader imageEngine) {
        Setting.clear();
        Setting.showCamera = isShowCamera;
        Setting.imageEngine = imageEngine;
        return new AlbumBuilder(activity, null);
    }

    public static AlbumBuilder createAlbum(Activity activity, ImageLoader imageEngine) {
        return createAlbum(activity, false, true, imageEngine);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, boolean useWidth,
                                           ImageLoader imageEngine) {
        Setting.clear();
        Setting.showCamera = isShowCamera;
        Setting.imageEngine = imageEngine;
        return new AlbumBuilder(null, fragment);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, ImageLoader imageEngine) {
        return createAlbum(fragment, false, true, imageEngine);
    }

    public AlbumBuilder setCount(int count) {
        Setting.count = count;
        return this;
    }

    /** Starts the album; the picked photos come back to onActivityResult under requestCode. */
    public void start(int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(new Intent(fragment.requireContext(), EasyPhotosActivity.class), requestCode);
        } else {
            activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
        }
    }
}
