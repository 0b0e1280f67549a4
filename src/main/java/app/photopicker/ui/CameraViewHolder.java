package app.photopicker.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;

public final class CameraViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout cameraLayout;

    public CameraViewHolder(View itemView) {
        super(itemView);
        // Looked up once by id when the holder is created, so binding can reuse it; null if the
        // item view has no such child.
        cameraLayout = itemView.findViewById(R.id.fl_camera);
    }
}
