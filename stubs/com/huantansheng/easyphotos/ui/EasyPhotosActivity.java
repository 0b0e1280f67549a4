// Stand-in for EasyPhotos' album screen (com.huantansheng.easyphotos.ui.EasyPhotosActivity): a grid of the device's
// images (MediaStore), newest first; tapping picks or unpicks one, up to Setting.count; the done bar returns the
// picked photos in "keyOfEasyPhotosResult" (and "keyOfEasyPhotosResultSelectedOriginal"). The views are built in
// code, the library's layouts not being available.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;
import com.huantansheng.easyphotos.ui.widget.PressedImageView;

import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    public static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";
    private static final int SPAN_COUNT = 4;

    public final ArrayList<Photo> photos = new ArrayList<>();
    public final ArrayList<Photo> selected = new ArrayList<>();
    /** The album's loading dialog, shown and dismissed by the app while photos load; none here. */
    public Dialog loadingDialog;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PhotosAdapter adapter;
    private TextView doneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selected.addAll(Setting.selectedPhotos);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        adapter = new PhotosAdapter();
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        doneView = new Button(this);
        doneView.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        doneView.setPadding(pad, pad, pad, pad);
        doneView.setOnClickListener(v -> done());
        root.addView(doneView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateDone();

        hasPermissions();
    }

    /** The permissions the album needs to list the images. */
    public String[] getNeedPermissions() {
        return Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }

    /** Called once the permissions are held: (re)loads the images. */
    public void hasPermissions() {
        new Thread(() -> {
            ArrayList<Photo> loaded = queryImages();
            mainHandler.post(() -> {
                photos.clear();
                photos.addAll(loaded);
                adapter.notifyDataSetChanged();
            });
        }, "EasyPhotosQuery").start();
    }

    /** The images MediaStore knows, newest first; none when storage may not be read. */
    private ArrayList<Photo> queryImages() {
        ArrayList<Photo> result = new ArrayList<>();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor cursor = getContentResolver().query(collection, projection, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return result;
            }
            while (cursor.moveToNext()) {
                String type = cursor.getString(7);
                if (!Setting.showGif && type != null && type.endsWith("gif")) {
                    continue;
                }
                Uri uri = ContentUris.withAppendedId(collection, cursor.getLong(0));
                result.add(new Photo(cursor.getString(1), uri, cursor.getString(2), cursor.getLong(3),
                        cursor.getInt(4), cursor.getInt(5), cursor.getLong(6), type));
            }
        } catch (SecurityException e) {
            // Without the storage permission the album stays empty.
        }
        return result;
    }

    private void toggle(Photo photo) {
        if (selected.remove(photo)) {
            photo.selected = false;
        } else if (selected.size() >= Setting.count) {
            Toast.makeText(this, String.valueOf(Setting.count), Toast.LENGTH_SHORT).show();
            return;
        } else {
            photo.selected = true;
            selected.add(photo);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        doneView.setText("Done (" + selected.size() + "/" + Setting.count + ")");
        doneView.setEnabled(!selected.isEmpty());
    }

    private void done() {
        if (selected.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(RESULT_PHOTOS, new ArrayList<>(selected));
        data.putExtra(RESULT_SELECTED_ORIGINAL, Setting.selectedOriginal);
        setResult(RESULT_OK, data);
        finish();
    }

    private final class PhotosAdapter extends RecyclerView.Adapter<PhotoHolder> {
        @NonNull
        @Override
        public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int side = parent.getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(side, side));
            PressedImageView image = new PressedImageView(parent.getContext());
            image.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(side, side));
            TextView mark = new TextView(parent.getContext());
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(0x99000000);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return new PhotoHolder(cell, image, mark);
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
            Photo photo = photos.get(position);
            if (Setting.imageEngine != null) {
                Setting.imageEngine.loadToImageView(EasyPhotosActivity.this, photo.uri, holder.image);
            } else {
                holder.image.setImageURI(photo.uri);
            }
            int index = selected.indexOf(photo);
            holder.mark.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            holder.mark.setText(String.valueOf(index + 1));
            holder.itemView.setOnClickListener(v -> toggle(photo));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }

    private static final class PhotoHolder extends RecyclerView.ViewHolder {
        final PressedImageView image;
        final TextView mark;

        PhotoHolder(View itemView, PressedImageView image, TextView mark) {
            super(itemView);
            this.image = image;
            this.mark = mark;
        }
    }
}
