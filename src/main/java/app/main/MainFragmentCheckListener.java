/*
 * Updates the fragment's mine tab label whenever the compound button it listens to is toggled.
 */
package app.main;

import android.widget.CompoundButton;

import com.dorrador.bigbang.ocr.fragment.MainFragment;
import com.dorrador.bigbang.ocr.resource.R;

public final class MainFragmentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MainFragment fragment;

    public MainFragmentCheckListener(MainFragment mainFragment)
    {
        fragment = mainFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        MainFragment mainFragment = fragment;
        // The top-fragment label appears only when the fragment is flagged as top and the button
        // is checked; every other combination, including unchecking, shows the person label.
        if (mainFragment.isTopFragment) {
            if (isChecked) {
                mainFragment.mineTab.setText(R.string.top_fragment);
            } else {
                mainFragment.mineTab.setText(R.string.person_fragment);
            }
        } else {
            mainFragment.mineTab.setText(R.string.person_fragment);
        }
    }
}
