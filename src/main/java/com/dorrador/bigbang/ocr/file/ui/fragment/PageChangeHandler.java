/*
 * Page-change listener shared by two result screens: mode 0 casts to
 * TableSlideRecognitionResultFragment and any other mode to TextSlideRecognitionResultFragment.
 * When a drag begins it blurs the table editor on the page being left; during scrolling it
 * reapplies the current display mode; on selection it saves the page being left, moves
 * currentPosition, raises a counter of pages reached by at most one and picks the right arrow's
 * background from it.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import androidx.viewpager.widget.ViewPager;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseFragment2;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.adapter.SlideRecognitionResultPagerAdapter;

import app.resource.ThemeManager;

public final class PageChangeHandler implements ViewPager.OnPageChangeListener {
    public final BaseFragment2 fragment;
    public final int mode;

    public PageChangeHandler(BaseFragment2 fragment, int i) {
        mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (mode) {
            case 0: {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so this runs once as a swipe starts,
                // not on settling or idle.
                if (state == 1) {
                    TableSlideRecognitionResultFragment targetFragment = (TableSlideRecognitionResultFragment) fragment;

                    int targetPos = targetFragment.currentPosition;
                    SlideRecognitionResultPagerAdapter pagerAdapter = targetFragment.pagerAdapter;


                    SlideTableResultItem tableItem = null;


                    if (pagerAdapter != null) {
                        // currentPosition is still the old page here; only a SlideTableResultItem
                        // has an editor to blur, and a missing adapter or other page type is
                        // skipped.
                        ScanFileItemFragment holder = pagerAdapter.getFragment(targetPos);
                        if (holder instanceof SlideTableResultItem) {
                            tableItem = (SlideTableResultItem) holder;
                        }
                    }


                    if (tableItem != null) {
                        tableItem.blurEditor();
                    }
                }
                break;
            }
            default: {
                if (state == 1) {
                    TextSlideRecognitionResultFragment textFragment = (TextSlideRecognitionResultFragment) fragment;

                    int targetPos = textFragment.currentPosition;
                    SlideRecognitionResultPagerAdapter pagerAdapter = textFragment.pagerAdapter;

                    SlideTableResultItem tableItem = null;


                    if (pagerAdapter != null) {
                        // Same lookup on the text screen, which can also host SlideTableResultItem
                        // pages.
                        ScanFileItemFragment holder = pagerAdapter.getFragment(targetPos);
                        if (holder instanceof SlideTableResultItem) {
                            tableItem = (SlideTableResultItem) holder;
                        }
                    }

                    if (tableItem != null) {
                        tableItem.blurEditor();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly during a swipe; the position arguments are ignored and the stored mode
        // is simply reapplied each time.
        switch (mode) {
            case 0: {
                TableSlideRecognitionResultFragment item = (TableSlideRecognitionResultFragment) fragment;
                item.switchTextMode(item.selectedMode);
                break;
            }
            default: {
                TextSlideRecognitionResultFragment runnable = (TextSlideRecognitionResultFragment) fragment;
                runnable.selectDisplayMode(runnable.displayMode);
                return;
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        BaseFragment2 fragment1 = this.fragment;
        switch (mode) {
            case 0: {
                TableSlideRecognitionResultFragment fragment = (TableSlideRecognitionResultFragment) fragment1;
                int previousPosition = fragment.currentPosition;
                String tag = app.log2.Logger.lineSeparator;

                // The table is saved under the old index previousPosition, so this must run before
                // currentPosition is overwritten.
                if (fragment.resultStatus == 2) {
                    fragment.saveTableThen(previousPosition, null);
                }
                fragment.saveEditedContent();
                fragment.currentPosition = position;
                // currentPosition here is the new one-based page number, not the field of the same
                // name.
                int currentPosition = position + 1;
                int i = fragment.displayMode;
                // displayMode rises by one only when it is behind the new page, so a jump from
                // page 1 to page 4 with displayMode 1 leaves it at 2.
                if (i < currentPosition) {
                    fragment.displayMode = i + 1;
                }
                // The checks run in order: first page with a counter that differs, then last page,
                // both plain; a counter equal to a page that is not last gets the themed
                // highlight; anything else plain. With 5 files, selecting index 2 when displayMode
                // is 2 makes it 3, equal to page 3, so highlighted; returning to index 1 leaves it
                // 3, so plain.
                if (currentPosition == 1 && fragment.displayMode != currentPosition) {
                    fragment.mIvRightArrow.setBackground(fragment.context.getDrawable(R.drawable.bg_bottom_back));
                } else if (currentPosition == fragment.scanFiles.size()) {
                    fragment.mIvRightArrow.setBackground(fragment.context.getDrawable(R.drawable.bg_bottom_back));
                } else if (fragment.displayMode == currentPosition && currentPosition != fragment.scanFiles.size()) {
                    fragment.mIvRightArrow.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back));
                } else {
                    fragment.mIvRightArrow.setBackground(fragment.context.getDrawable(R.drawable.bg_bottom_back));
                }

                // Refreshed only after the position and counter are both updated.
                fragment.updatePageIndicator();
                break;
            }
            default: {
                TextSlideRecognitionResultFragment activity = (TextSlideRecognitionResultFragment) fragment1;
                int previousPosition = activity.currentPosition;
                String tag = app.log2.Logger.lineSeparator;

                // The page being left is saved under its old index previousPosition before currentPosition
                // changes.
                if (activity.status == 2) {
                    activity.exportTableItem(previousPosition, null);
                }

                activity.saveCurrentEdit();
                activity.currentPosition = position;
                TextResultActions recognitionResultActivity = activity.callback;
                if (recognitionResultActivity != null) {
                    // The callback, when present, learns the new index after currentPosition is
                    // stored.
                    recognitionResultActivity.setPageIndex(position);
                }

                // currentPosition must be set above, because pageNumber is derived from it.
                int pageNumber = activity.currentPosition + 1;
                int arrowState = activity.arrowState;
                // arrowState also grows by at most one per selection, however far the
                // jump.
                if (arrowState < pageNumber) {
                    activity.arrowState = arrowState + 1;
                }

                // Same order of checks as the table branch, with arrowState as the counter and
                // files for the size: with 3 files, reaching index 2 always gives plain since it
                // is the last page.
                if (pageNumber == 1 && activity.arrowState != pageNumber) {
                    activity.mIvRightArrow.setBackground(activity.context.getDrawable(R.drawable.bg_bottom_back));

                } else if (pageNumber == activity.files.size()) {
                    activity.mIvRightArrow.setBackground(activity.context.getDrawable(R.drawable.bg_bottom_back));

                } else if (activity.arrowState == pageNumber && pageNumber != activity.files.size()) {
                    activity.mIvRightArrow.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back));

                } else {
                    activity.mIvRightArrow.setBackground(activity.context.getDrawable(R.drawable.bg_bottom_back));
                }

                activity.updateIndexAndArrows();
                return;
            }
        }
    }
}
