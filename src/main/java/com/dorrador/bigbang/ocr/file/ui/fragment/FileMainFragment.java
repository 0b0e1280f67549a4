/*
 * Hosts a ViewPager2 whose swiping is turned off, so its page is chosen only in code. initView
 * opens the page named by a stored preference, and each ScanCompleteEvent later switches between
 * page 0 and page 1. The fragment registers with the default EventBus in onCreate, unregisters in
 * onDestroy, and keeps the latest sticky LoginUserInfoEventBus it receives. Back presses are
 * forwarded to the folder fragment resolved through the router.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.base.bean.BaseEventBus;
import com.dorrador.bigbang.ocr.common.base.bean.LoginUserInfoEventBus;
import com.dorrador.bigbang.ocr.common.base.bean.ScanCompleteEvent;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;
import com.xiaojinzi.component.anno.FragmentAnno;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import app.settings.MultiTargetHandler;

@FragmentAnno("file_main_fragment")
public class FileMainFragment extends BaseMvpFragment<OfficeFilePresenter> implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    FragmentStateAdapter adapter;
    public FolderClassifyFragment folderFragment;
    private List<String> tabTitles = new ArrayList<>();
    private LoginUserInfoEventBus mUserInfoEventBus;
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The start page comes from the MMKV store held by MultiTargetHandler; when the key is
        // missing, the default "file_list_fragment" selects page 0.
        String firstShouldPage = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("first_in_should_fragment_to_go", "file_list_fragment");
        View view = inflater.inflate(R.layout.fragment_file_main, null);
        view.setPadding(0, 0, 0, 0);
        viewPager = view.findViewById(R.id.mainViewpager);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        initListener();
        // The adapter is attached before setViewpager picks the start page, so the index refers to
        // the adapter's pages.
        initViewPager();
        setViewpager(firstShouldPage);
        return view;
    }

    private void initListener() {
    }

    private void initViewPager() {
        folderFragment = (FolderClassifyFragment) Router.with("folder_fragment").navigate();
        adapter = new MainPagerAdapter(this, this, 0);
        viewPager.setAdapter(adapter);
        // With user input disabled, pages change only through setViewpager and the
        // ScanCompleteEvent handler.
        viewPager.setUserInputEnabled(false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initPresenter() {

    }
    /** The pager's page: the folder list resolved in initViewPager. */
    public static androidx.fragment.app.Fragment getPageFragment(FileMainFragment fragment) {
        return fragment.folderFragment;
    }

    public boolean onBackPress() {
        // The folder fragment may still be null, for example before initView has run, so it is
        // resolved through the router on demand; if the router yields nothing, the method returns
        // false.
        if (folderFragment == null) {
            folderFragment = (FolderClassifyFragment) Router.with("folder_fragment").navigate();
        }
        if (folderFragment != null) {
            return folderFragment.onBackPress();
        }
        return false;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when a subscriber registers twice, so registration is skipped if this
        // instance is already registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, a login event posted before registration is still
     * delivered once this registers; BaseEventBus subtypes other than LoginUserInfoEventBus are
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBus(BaseEventBus baseEventBus){
        if (baseEventBus == null)
            return;
        if (baseEventBus instanceof LoginUserInfoEventBus) {
            mUserInfoEventBus = (LoginUserInfoEventBus) baseEventBus;
        }
    }

    public void setViewpager(String firstShouldPage) {

        if(viewPager != null) {
            // TextUtils.equals tolerates null, so anything other than "file_list_fragment", null
            // included, maps to page 1; passing false jumps there without a scroll animation.
            int shouldIndex = TextUtils.equals(firstShouldPage, "file_list_fragment") ? 0 : 1;
            viewPager.setCurrentItem(shouldIndex, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanCompleteEvent event) {
        // The event is not sticky, so one arriving before viewPager exists is dropped;
        // toFolderClassify true selects page 1 and false selects page 0.
        if (viewPager != null && event != null) {
            boolean b = event.toFolderClassify();
            if (b) {
                viewPager.setCurrentItem(1, false);
            } else {
                viewPager.setCurrentItem(0,false);
            }

        }
    }
}
