/*
 * Keeps the ID photo bottom bar's pager in step with its tab strip: selecting a tab jumps the
 * pager to the same position without animation, and reselect and unselect do nothing.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.google.android.material.tabs.TabLayout;
import com.dorrador.bigbang.ocr.file.databinding.ActivityIdPhotoBinding;

public final class IdPhotoTabListener implements TabLayout.OnTabSelectedListener {
    public final IdPhotoActivity activity;

    public IdPhotoTabListener(IdPhotoActivity idPhotoActivity) {
        this.activity = idPhotoActivity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int i = IdPhotoActivity.zeroCode;
        ((ActivityIdPhotoBinding) this.activity.binding).specificationBottomBar.viewPager.setCurrentItem(tab != null ? tab.getPosition() : 0, false);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
