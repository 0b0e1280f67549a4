package app.main.fragment.actions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorrador.bigbang.ocr.fragment.MainFragment;

public class MainPagerAdapter extends FragmentStateAdapter {
    public final MainFragment owner;

    public MainPagerAdapter(MainFragment mainFragment, Fragment fragment) {
        super(fragment);
        this.owner = mainFragment;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    @NonNull
    public Fragment createFragment(int position) {
        // Position 1 gives fileMainFragment and every other position gives homeFragment, always the
        // same instances held by the owner.
        return position != 1 ? this.owner.homeFragment : this.owner.fileMainFragment;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public int getItemCount() {
        // Must stay in step with createFragment, which only tells position 1 apart.
        return 2;
    }
}
