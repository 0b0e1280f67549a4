/*
 * Base for the pages of the slide recognition result pager. onCreateView inflates the subclass
 * layout and lets initViews find its views. Then, when a file is set, it calls bindData with that
 * file and isNetWork false, and records this fragment in the adapter's fragments map under its
 * position. Subclasses can therefore rely on initViews having run before bindData.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.SlideRecognitionResultPagerAdapter;

import app.log2.Logger;

public abstract class ScanFileItemFragment extends Fragment {
    public ScanFile scanFile;
    public int position;
    public SlideRecognitionResultPagerAdapter pagerAdapter;
    public Context context;
    public ViewGroup containerView;

    /**
     * The no-argument form leaves scanFile and pagerAdapter null, so onCreateView then only builds
     * the views, with no binding and no registration.
     */
    public ScanFileItemFragment() {
    }

    public ScanFileItemFragment(ScanFile file, int pos, SlideRecognitionResultPagerAdapter adapter) {
        scanFile = file;
        position = pos;
        pagerAdapter = adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        containerView = (ViewGroup) LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
        initViews(containerView);
        if (scanFile != null) {
            bindData(scanFile, false);

            if (pagerAdapter != null) {
                pagerAdapter.mode.toString();
                String tag = Logger.TAG;
                // Registration repeats on every view creation, so a re-created view replaces the
                // entry already held for this position.
                pagerAdapter.fragments.put(position, this);
            }
        }
        return containerView;
    }

    /**
     * @return 获取该类的布局
     */
    public abstract int getLayoutId();
    public abstract void bindData(ScanFile scanFile, boolean isNetWork);
    public abstract void initViews(ViewGroup container);
}
