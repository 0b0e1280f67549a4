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
    /** Menus and checks of the album screen; the stand-in only holds them. */
    public static boolean showPuzzleMenu = false;
    public static boolean showCleanMenu = false;
    public static boolean showOriginalMenu = false;
    public static boolean singleSelect = false;
    public static boolean finishOnPick = false;
    /** The screen that opened the album, as the caller tags it (for example "CynoDex"). */
    public static String source;
    /** Told about the picking session; the stand-in never calls it. */
    public static Callback callback;

    /** The album's session callback; it declares nothing the app implements. */
    public interface Callback {
    }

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
        showPuzzleMenu = false;
        showCleanMenu = false;
        showOriginalMenu = false;
        singleSelect = false;
        finishOnPick = false;
        source = null;
        callback = null;
    }
}
