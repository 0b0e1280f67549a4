/*
 * ViewPager2 adapter that returns existing page fragments instead of creating new ones: mode 0
 * shows the single page FileMainFragment gives, other modes show a MainFragment's two pages.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorrador.bigbang.ocr.common.base.ui.BaseFragment;
import com.dorrador.bigbang.ocr.fragment.MainFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public final BaseFragment fragment;
    public final int mode;

    public MainPagerAdapter(BaseFragment baseFragment, BaseFragment saveScanFilesAsync2, int i) {
        // The second fragment is the lifecycle host for FragmentStateAdapter; the first is only
        // where pages are read from.
        super(saveScanFilesAsync2);
        mode = i;
        this.fragment = baseFragment;
    }

    @Override
    public final Fragment createFragment(int id) {
        switch (mode) {
            case 0: {
                return FileMainFragment.getPageFragment((FileMainFragment) fragment);
            }
            default: {
                MainFragment recycledParams = (MainFragment) fragment;
                // Position 1 gives fileMainFragment; every other position, 0 included, gives
                // homeFragment.
                if (id != 1) {
                    return recycledParams.homeFragment;
                }
                return recycledParams.fileMainFragment;
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return 1;
            default:
                return 2;
        }
    }
}
