/*
 * A RecyclerView adapter that gives an ImmersiveFragment one full-size zoomable PhotoView per
 * entry in the fragment's items list. getItemCount and onBindViewHolder both read fragment.items
 * each time they run rather than keeping a copy. Tapping any page runs the same exit sequence as
 * ImmersiveBackDialog's back press: leave fullscreen, reverse the animator, and post DispatchTask
 * code 2 after 300 ms.
 */
package app.immersive;

import android.animation.ValueAnimator;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrador.bigbang.ocr.common.fragment.ImmersiveFragment;

import java.lang.reflect.Field;
import java.util.List;

import app.topic.tasks.DispatchTask;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

public final class ImmersivePhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> implements View.OnClickListener {

    public final ImmersiveFragment fragment;

    public ImmersivePhotoAdapter(ImmersiveFragment immersiveFragment) {
        this.fragment = immersiveFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // A null items list counts as zero pages instead of throwing.
        List list = this.fragment.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(PhotoViewHolder photoViewHolder, int i) {
        ImmersiveFragment immersiveFragment = this.fragment;
        List list = immersiveFragment.items;
        // This guards against binding a position the list no longer holds. For example, if the
        // list shrinks from 5 to 3 and position 4 is bound, nothing is loaded and the view keeps
        // its previous content.
        if (list == null || i >= list.size()) {
            return;
        }
        // The cast depends on onCreateViewHolder making the PhotoView itself the itemView.
        ImmersiveFragment.loadImage(immersiveFragment, immersiveFragment.items.get(i), (ImageView) photoViewHolder.itemView);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImmersiveFragment immersiveFragment = this.fragment;
        immersiveFragment.setFullscreen(false);
        immersiveFragment.animatingOut = true;
        ValueAnimator valueAnimator = immersiveFragment.animator;
        if (valueAnimator != null) {
            valueAnimator.reverse();
        }
        immersiveFragment.viewPager.postDelayed(new DispatchTask(immersiveFragment, 2), 300L);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PhotoView photoView = new PhotoView(this.fragment.getContext(), null);
        // Allows zooming up to 20 times.
        photoView.setMaximumScale(20.0f);
        PhotoViewAttacher photoViewAttacher = photoView.getAttacher();
        // Lower the scale detector's minimum span so small pinches still zoom
        try {
            // The chain walks from the attacher to its mScaleDragDetector, then to that object's
            // mDetector, which is a ScaleGestureDetector instance, and sets that instance's
            // mMinSpan field to 1.
            Field declaredField = photoViewAttacher.getClass().getDeclaredField("mScaleDragDetector");
            declaredField.setAccessible(true);
            Object scaleDragDetector = declaredField.get(photoViewAttacher);
            Field declaredField2 = scaleDragDetector.getClass().getDeclaredField("mDetector");
            declaredField2.setAccessible(true);
            Object detector = declaredField2.get(scaleDragDetector);
            Object objInvoke = Class.class.getDeclaredMethod("getDeclaredField", String.class).invoke(ScaleGestureDetector.class, "mMinSpan");
            ((Field) objInvoke).setAccessible(true);
            ((Field) objInvoke).set(detector, 1);
        } catch (Exception e) {
            // Any failure, such as a missing field or refused access, is only printed. The default
            // minimum span then stays and the view is still returned.
            e.printStackTrace();
        }
        photoView.setOnClickListener(this);
        // -1 is MATCH_PARENT for both width and height, so each page fills the pager.
        photoView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new PhotoViewHolder(photoView);
    }
}
