package api;

import android.Manifest;

/** The permission sets the screens ask for. */
public final class PermissionConstants {
    private PermissionConstants() {
    }

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] STORAGE = STORAGE_PERMISSIONS;
    public static final String[] storagePermissions = STORAGE_PERMISSIONS;

    /** The camera first, then storage. */
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** What the scan entries (home, guide, web pages) check and ask for: the camera, then storage. */
    public static final String[] permissions = CAMERA_PERMISSIONS;
    public static final String[] cameraPermissions = CAMERA_PERMISSIONS;
    public static final String[] scanPermissions = CAMERA_PERMISSIONS;
    public static final String[] PERMISSIONS = CAMERA_PERMISSIONS;
    public static final String[] ALL_PERMISSIONS = CAMERA_PERMISSIONS;
    public static final String[] REQUESTED_PERMISSIONS = CAMERA_PERMISSIONS;

    public static final String[] MEDIA_IMAGE_PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES};
    public static final String[] MEDIA_IMAGES_PERMISSIONS = MEDIA_IMAGE_PERMISSIONS;
}
