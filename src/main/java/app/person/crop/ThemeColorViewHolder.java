/*
 * Looks up the four views of a theme list item once, so the adapter can bind them without
 * searching again. The Lottie view starts hidden, and binding code must make it visible
 * explicitly.
 */
package app.person.crop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrador.bigbang.ocr.person.R;

public final class ThemeColorViewHolder extends RecyclerView.ViewHolder {
    public final ImageView backgroundView;
    public final ImageView confirmView;
    public final TextView colorNameView;
    public final LottieAnimationView animationView;

    public ThemeColorViewHolder(View view) {
        super(view);
        this.backgroundView = view.findViewById(R.id.bg);
        this.confirmView = view.findViewById(R.id.confirm);
        this.colorNameView = view.findViewById(R.id.color_name);
        this.animationView = view.findViewById(R.id.anim);
        this.animationView.setVisibility(View.GONE);
    }
}
