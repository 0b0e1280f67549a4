/*
 * Forwards ViewPager2 page selections for an ImmersiveFragment. When a selected position falls
 * inside the fragment's items, it may load that item into the fragment's imageView, then passes
 * the position to the fragment's dismissListener if one is set. Scroll progress is ignored.
 */
package app.immersive;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dorrador.bigbang.ocr.common.fragment.ImmersiveFragment;

import java.util.List;

public final class ImmersivePageListener extends ViewPager2.OnPageChangeCallback {

    public final ImmersiveFragment fragment;

    public ImmersivePageListener(ImmersiveFragment immersiveFragment) {
        this.fragment = immersiveFragment;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        ImmersiveFragment immersiveFragment = this.fragment;
        List list = immersiveFragment.items;
        // A null list or an index past its end returns before any loading or notification, so the
        // listener only hears of positions the list holds.
        if (list == null || position >= list.size()) {
            return;
        }
        View view = immersiveFragment.imageView;
        // The image is loaded only while that view is hidden.
        if (view != null && view.getVisibility() == View.GONE) {
            ImmersiveFragment.loadImage(immersiveFragment, immersiveFragment.items.get(position), immersiveFragment.imageView);
        }
        // The listener is notified whether or not an image was loaded.
        PageSelectionListener pageSelectionListener = immersiveFragment.dismissListener;
        if (pageSelectionListener != null) {
            pageSelectionListener.onPageSelected(position);
        }
    }
}
