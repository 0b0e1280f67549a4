/*
 * ViewPager2 adapter that creates one SpecificationFragment per key in keys, handing it the key,
 * its position, that key's specifications and the whole grouped map. Both public fields must be
 * assigned before pages are requested, since the constructor sets neither.
 */
package com.dorrador.bigbang.ocr.scan.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorrador.bigbang.ocr.file.bean.SpecificationBean;
import com.dorrador.bigbang.ocr.scan.ui.fragment.SpecificationFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpecificationStateAdapter extends FragmentStateAdapter {

    public Map<String, List<SpecificationBean>> groupedSpecs;
    public ArrayList<String> keys;

    public SpecificationStateAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }


    @Override
    public Fragment createFragment(int position) {
        String key = keys.get(position);
        List<SpecificationBean> specs = groupedSpecs.get(key);

        // A key with no group, or an empty one, gets a new empty list, so the fragment always
        // receives a list.
        if (specs == null || specs.isEmpty()) {
            specs = new ArrayList<>();
        }

        return new SpecificationFragment(keys.get(position), position, specs, groupedSpecs);
    }

    @Override
    public int getItemCount() {
        // A null keys list yields zero pages, so createFragment is not called before keys is set.
        return keys != null ? keys.size() : 0;
    }
}
