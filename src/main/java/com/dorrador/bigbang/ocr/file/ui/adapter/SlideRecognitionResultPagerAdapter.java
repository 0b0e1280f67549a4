/*
 * Pages recognition results for a list of ScanFile in a ViewPager, with one fragment per file
 * built as either a text item or a table item depending on the current Mode. getItemPosition
 * always returns POSITION_NONE, so every notifyDataSetChanged makes the pager drop and recreate
 * all pages; showTextMode and showTableMode rely on this to rebuild the pages in the new mode.
 * Each new page is handed to the FragmentCallback when one is set, and table pages also get the
 * owning TextSlideRecognitionResultFragment.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.os.Handler;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.ScanFileItemFragment;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTableResultItem;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import app.log2.Logger;

import java.util.ArrayList;

/**
 * 滑动识别结果界面数据适配器
 */
public class SlideRecognitionResultPagerAdapter extends FragmentStatePagerAdapter {

    public final FragmentCallback listener;

    /**
     * Starts in text mode; in this class only showTextMode and showTableMode change it, and
     * getItem reads it for each page it builds.
     */
    public Mode mode = Mode.TEXT_RESULT;

    public final TextSlideRecognitionResultFragment fragment;
    public ArrayList<ScanFile> scanFiles;
    /**
     * Position-keyed cache read by getFragment; destroyItem removes a page's entry and a mode
     * switch clears the whole cache, so a position with no entry yields null.
     */
    public final SparseArray<ScanFileItemFragment> fragments = new SparseArray<>();

    public SlideRecognitionResultPagerAdapter(FragmentManager fm, FragmentCallback listener,
                                              TextSlideRecognitionResultFragment fragment) {
        // With this behavior only the current page's fragment is resumed, and the other pages stay
        // at most started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.listener = listener;
        scanFiles = new ArrayList<>();
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return scanFiles != null ? scanFiles.size() : 0;
    }

    @Override
    public final Fragment getItem(int position) {
        mode.toString();
        String tag = Logger.TAG;
        ScanFileItemFragment itemFragment;
        // Each text page starts with no recognized text, not initialized and not editing, and with
        // a new Handler bound to the calling thread's Looper.
        if (mode == Mode.TEXT_RESULT) {
            SlideTextResultItem textResultItem = new SlideTextResultItem(scanFiles.get(position), position, this);
            itemFragment = textResultItem;
            textResultItem.recognizedText = null;
            textResultItem.isInitialized = false;
            textResultItem.isEditing = false;
            textResultItem.handler = new Handler();
        } else {
            // Table pages start with empty table data and cleared flags, and they keep a reference
            // to the owning text result fragment.
            SlideTableResultItem tableItem = new SlideTableResultItem(scanFiles.get(position), position, this);
            itemFragment = tableItem;
            tableItem.templateLoaded = false;
            tableItem.hasFocus = false;
            tableItem.pendingBlur = false;
            tableItem.tableData = "";
            tableItem.textResultFragment = fragment;
        }
        if (listener != null) {
            listener.setFragment(itemFragment);
        }
        return itemFragment;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mode.toString();
        String tag = Logger.TAG;
        // The cache entry is dropped before the superclass saves the page's state and removes the
        // fragment.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public final int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    // 切换显示模式
    public final void showTextMode() {
        Mode targetMode = Mode.TEXT_RESULT;
        if (mode != targetMode) {
            mode = targetMode;
            // The position cache is emptied first, and then the pages are rebuilt.
            fragments.clear();  // 清除缓存
            notifyDataSetChanged();  // 通知数据已更改
        }
    }

    public final void showTableMode() {
        Mode targetMode = Mode.TABLE_RESULT;
        if (mode != targetMode) {
            mode = targetMode;
            fragments.clear();
            notifyDataSetChanged();
        }
    }

    // 返回当前位置的 Fragment
    public final ScanFileItemFragment getFragment(int position) {
        return fragments.get(position);
    }

    // 模式枚举
    public enum Mode {
        TEXT_RESULT,    // 文本识别结果
        TABLE_RESULT    // 表格识别结果
    }
}
