/*
 * Makes a ViewPager wrap around. setAdapter wraps the given adapter in LoopPagerAdapter, which
 * adds a copy of the last page before the first and a copy of the first page after the last.
 * LoopPageChangeListener, installed through the overridden setOnPageChangeListener, jumps without
 * animation from either copy to the matching real page once scrolling stops. After each settle it
 * reports the real page index to the HomeFragment reached through the picture listener.
 */
package com.dorrador.bigbang.ocr.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment;
import com.dorrador.bigbang.ocr.main.ui.fragment.HomePictureListener;

/**
 * 循环viewpager
 */
public class CycleViewPager extends ViewPager {
    public PictureSelectedListener pictureSelectedListener;

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing null still installs LoopPageChangeListener, because the override wraps whatever it
     * receives. Position 1 is the first real page.
     */
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(new LoopPagerAdapter(adapter));
        setOnPageChangeListener(null);
        setCurrentItem(1, false);
    }

    public class LoopPagerAdapter extends PagerAdapter {
        public PagerAdapter adapter;

        public LoopPagerAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, position, object);
        }

        public int getCount() {
            return adapter.getCount() + 2;
        }

        /**
         * With n real pages the wrapper has n+2 positions: 0 maps to n-1, n+1 maps to 0, and every
         * other position maps to position-1. For n=3, positions 0 to 4 give 2, 0, 1, 2, 0.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            int realPos = position;
            if (position == getCount() - 1) {
                realPos = 0;
            } else if (position == 0) {
                realPos = getCount() - 3;
            } else {
                realPos = position - 1;
            }
            return adapter.instantiateItem(container, realPos);
        }

        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(new LoopPageChangeListener(listener));
    }

    public class LoopPageChangeListener implements OnPageChangeListener {
        public OnPageChangeListener listener;
        public int currentPage;

        public LoopPageChangeListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        public void onPageScrollStateChanged(int state) {
            if (state == SCROLL_STATE_IDLE) {
                // For n=3, settling on position 4 moves to 1 and settling on 0 moves to 3, which
                // show the same content.
                if (currentPage == getAdapter().getCount() - 1) {
                    // 是最后一页，就跳到第二页，就是第一页
                    currentPage = 1;
                } else if (currentPage == 0) {
                    // 是第一页，就跳到倒数第二页，也就是最后一页
                    currentPage = getAdapter().getCount() - 2;
                }
                //不带动画，跳到第二页，就是第一页（position = 1）；如果是最后一页，就是倒数第二页(getAdapter().getCount() - 2)
                setCurrentItem(currentPage, false);
                // Runs on every idle state, not only after a wrap, and needs
                // setSelecterPictureListener to have been given a HomePictureListener first.
                // currentPage-1 turns the wrapper position into the real index, so 3 becomes 2.
                HomeFragment homeFragment = ((HomePictureListener) pictureSelectedListener).homeFragment;
                homeFragment.onPictureSelected(currentPage - 1);
            }
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (listener != null) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        public void onPageSelected(int position) {
            // Remembers the wrapper position so the idle handler knows whether it landed on a
            // copy.
            currentPage = position;
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }
    }

    public void setSelecterPictureListener(PictureSelectedListener listener) {
        this.pictureSelectedListener = listener;
    }


    /**
     * Declares no methods; the idle handler casts the listener to HomePictureListener to reach the
     * fragment.
     */
    public interface PictureSelectedListener {
    }

}
