package app.file.share.task;

import com.google.android.material.snackbar.Snackbar;

/**
 * show accepts a Snackbar and does nothing with it, so calling it never displays anything.
 */
public class SnackbarUtils {
    public static void show(Snackbar snackbar) {
    }
}
