// Stand-in for EasyPhotos (com.huantansheng.easyphotos.setting.Setting): the picker's options, static as in the
// library, set by the caller before it starts the album.
package com.huantansheng.easyphotos.setting;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import app.imageloader.ImageLoader;

public final class Setting {
    /** How many photos may be picked. */
    public static int count = 1;
    public static boolean showCamera = false;
    public static boolean showGif = false;
    public static boolean showVideo = false;
    /** Photos already picked, shown as selected when the album opens. */
    public static final ArrayList<Photo> selectedPhotos = new ArrayList<>();
    public static boolean selectedOriginal = false;
    public static ImageLoader imageEngine;
    /** The scanner's album options, set before it opens the album. */
    public static boolean isCardDoubleSide = false;
    public static boolean isRetake = false;
    public static String docMode;
    public static boolean keepOriginal = false;

    private Setting() {
    }

    public static void clear() {
        count = 1;
        showCamera = false;
        showGif = false;
        showVideo = false;
        selectedPhotos.clear();
        selectedOriginal = false;
        isCardDoubleSide = false;
        isRetake = false;
        docMode = null;
        keepOriginal = false;
    }
}
