/*
 * ViewPager2 adapter with a single page. getItemCount returns 1, and createFragment hands back the
 * FileMainFragment's fgFolder.
 */
package app.file.listener;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorrador.bigbang.ocr.file.ui.fragment.FileMainFragment;

public class FileMainPagerAdapter extends FragmentStateAdapter {

    public final FileMainFragment m;

    public FileMainPagerAdapter(FileMainFragment fileMainFragment, Fragment fragment) {
        super(fragment);
        this.m = fileMainFragment;
    }

    @NonNull
    @Override
    public Fragment createFragment(int i) {
        // The position argument is ignored, and the same stored fragment instance is returned on
        // every call instead of a new one.
        return this.m.fgFolder;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
