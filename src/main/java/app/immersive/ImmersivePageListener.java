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
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        ImmersiveFragment immersiveFragment = this.fragment;
        List list = immersiveFragment.items;
        // Ignores a null list and any position at or past its end.
        if (list == null || i >= list.size()) {
            return;
        }
        View view = immersiveFragment.imageView;
        // 8 is View.GONE, so the image is loaded only while that view is hidden.
        if (view != null && view.getVisibility() == 8) {
            ImmersiveFragment.loadImage(immersiveFragment, immersiveFragment.items.get(i), immersiveFragment.imageView);
        }
        // Notified after the image load, and only for positions inside the list.
        PageSelectionListener pageSelectionListener = immersiveFragment.dismissListener;
        if (pageSelectionListener != null) {
            pageSelectionListener.onPageSelected(i);
        }
    }
}
