/*
 * Applies each new list of scanned files from the view model to the table result pager. The list
 * is stored on the fragment and the adapter, the adapter's cached fragments are dropped and the
 * pager is notified. On the first list only, the pager moves to the fragment's initial position,
 * and the page indicator is updated every time.
 */
package app.file.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.adapter.SlideRecognitionResultPagerAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

import java.util.ArrayList;

public final class TableResultsObserver implements Observer {
    public final TableSlideRecognitionResultFragment fragment;

    public TableResultsObserver(TableSlideRecognitionResultFragment tableSlideRecognitionResultFragment) {
        this.fragment = tableSlideRecognitionResultFragment;
    }

    public final void onChanged(Object obj) {
        TableSlideRecognitionResultFragment tableSlideRecognitionResultFragment = this.fragment;
        ArrayList arrayList = (ArrayList) obj;
        tableSlideRecognitionResultFragment.scanFiles = arrayList;
        // The first delivered list restores the initial page
        boolean isFirstList = true ^ (tableSlideRecognitionResultFragment.pagerAdapter.scanFiles != null);
        SlideRecognitionResultPagerAdapter slideRecognitionResultPagerAdapter = tableSlideRecognitionResultFragment.pagerAdapter;
        slideRecognitionResultPagerAdapter.scanFiles = arrayList;
        slideRecognitionResultPagerAdapter.fragments.clear();
        slideRecognitionResultPagerAdapter.notifyDataSetChanged();
        if (isFirstList) {
            int initialPosition = tableSlideRecognitionResultFragment.initialPosition;
            // An out-of-range position falls back to page 0, e.g. initialPosition 5 with 3 files,
            // or -1. The list must be non-null here, since size() is called on it.
            if (initialPosition < 0 || initialPosition >= tableSlideRecognitionResultFragment.scanFiles.size()) {
                tableSlideRecognitionResultFragment.mViewPager.setCurrentItem(0);
            } else {
                tableSlideRecognitionResultFragment.mViewPager.setCurrentItem(tableSlideRecognitionResultFragment.initialPosition);
            }
        }
        tableSlideRecognitionResultFragment.updatePageIndicator();
    }
}
