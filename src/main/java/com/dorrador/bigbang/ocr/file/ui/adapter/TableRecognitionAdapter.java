/*
 * Pager adapter over fragments that reports zero pages. Its getItemPosition returns POSITION_NONE,
 * so on each notifyDataSetChanged the pager treats every existing page as gone and recreates it.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorrador.bigbang.ocr.file.ui.fragment.TableRecognitionItem;
import app.log2.Logger;

public class TableRecognitionAdapter extends FragmentStatePagerAdapter {

    /**
     * The constructor is protected, so only subclasses and classes in this package can create an
     * instance.
     */
    protected TableRecognitionAdapter() {
        super(null);
    }

    @Override
    public final int getCount() {
        return  0;
    }

    @Override
    public final Fragment getItem(int position) {
        String tag = Logger.TAG;
        int index = TableRecognitionItem.currentIndex;
        throw null;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        String tag = Logger.TAG;
        throw null;
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
