// Stand-in for EasyPhotos' puzzle editor (com.huantansheng.easyphotos.ui.PuzzleActivity), which lays several photos
// out in one collage and saves it. The editor itself is not available here: the screen says so and closes.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import java.util.ArrayList;

public class PuzzleActivity extends Activity {
    public static final String KEY_PHOTOS = "photos";
    public static final String KEY_SAVE_DIR = "saveDir";
    public static final String KEY_CERTIFICATE = "certificate";

    /** Opens the puzzle editor on these photos; the collage is saved into saveDir. */
    public static void M(Activity activity, ArrayList<? extends Parcelable> photos, String saveDir, boolean certificate) {
        Intent intent = new Intent(activity, PuzzleActivity.class);
        intent.putParcelableArrayListExtra(KEY_PHOTOS, new ArrayList<Parcelable>(photos));
        intent.putExtra(KEY_SAVE_DIR, saveDir);
        intent.putExtra(KEY_CERTIFICATE, certificate);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "Puzzle editor not available", Toast.LENGTH_SHORT).show();
        finish();
    }
}
