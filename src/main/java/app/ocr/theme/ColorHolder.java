/*
 * Holds the views of one color row in a RecyclerView: background, confirm mark, name label and a
 * Lottie animation view. All four are looked up once from the row layout, and the animation view
 * starts hidden until binding code makes it visible.
 */
package app.ocr.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrador.bigbang.ocr.R;

public final class ColorHolder extends RecyclerView.ViewHolder {
    public final ImageView backgroundView;
    public final ImageView confirmView;
    public final TextView colorNameView;
    public final LottieAnimationView animView;

    public ColorHolder(View view) {
        super(view);
        backgroundView = view.findViewById(R.id.bg);
        confirmView = view.findViewById(R.id.confirm);
        colorNameView = view.findViewById(R.id.color_name);

        animView = view.findViewById(R.id.anim);
        animView.setVisibility(View.GONE);
    }
}
