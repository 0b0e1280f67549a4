/*
 * Shows one group of specification items as a list, lets the user toggle a single item's
 * selection, and returns a chosen item to the calling activity as JSON. The host supplies the
 * group title, that group's list and the map of all groups, and selection flags live on the beans
 * themselves. When a page resumes it clears the flags of every other group and posts a
 * RefreshEvent; each registered fragment handles it by redrawing its adapter. After re-creation
 * only the title survives, and the lists are fetched again from SpecificationActivity.
 */
package com.dorrador.bigbang.ocr.scan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.SpecificationActivity;
import com.dorrador.bigbang.ocr.scan.ui.adapter.SpecificationDetailAdapter;
import com.xiaojinzi.component.anno.FragmentAnno;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

import app.bean.event.RefreshEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import panel.listener.ItemClickListener;

@FragmentAnno("specification_fragment")
public class SpecificationFragment extends Fragment implements ItemClickListener {
    private String mTitle;
    private int mPosition;
    private SpecificationDetailAdapter mAdapter;
    private List<SpecificationBean> mDatas;
    private Map<String, List<SpecificationBean>> mDataMap;

    /**
     * The framework re-creates fragments through this constructor; onCreateView then takes the
     * title from the saved state and the lists and map from the activity.
     */
    public SpecificationFragment() {

    }

    public SpecificationFragment(String title, int position, List<SpecificationBean> dataList, Map<String, List<SpecificationBean>> mapData) {
        mTitle = title;
        mPosition = position;
        mDatas = dataList;
        mDataMap = mapData;
    }

    /**
     * Clears isSelected on every bean of each group whose key differs from mTitle, compared
     * ignoring case, so only this page's group can keep a selection; this page's own flags are
     * left untouched.
     */
    private void dealWithMapData() {
        for (Map.Entry<String, List<SpecificationBean>> entry : mDataMap.entrySet()) {
            if (mTitle.equalsIgnoreCase(entry.getKey())) {
                continue;
            }
            for (SpecificationBean bean : entry.getValue()) {
                bean.isSelected = false;
            }
        }
    }

    @Override
    public void onArrowClick(int position) {
        //点击其他条目时，需要把之前选中的设置为未选中
        final int selectedPosition = mAdapter.selectedPosition;
        if (selectedPosition != -1 && position != selectedPosition) {
            mDatas.get(selectedPosition).setSelected(false);
        }
        if (AppUtils2.isValidIndex(position, mDatas)) {
            final SpecificationBean bean = mDatas.get(position);
            // A second tap on the selected row deselects it, and a tap on another row first clears
            // the old one; e.g. with row 2 selected, tapping row 5 leaves row 2 false and row 5
            // true.
            bean.setSelected(!bean.isSelected);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only a re-created fragment built with the empty constructor arrives here without a map.
        // It then requires the host to be SpecificationActivity, takes its groupedSpecs and looks
        // up this page's list by the saved title.
        if (mDataMap == null && savedInstanceState != null) {
            mTitle = savedInstanceState.getString("title");
            mDataMap = ((SpecificationActivity) requireActivity()).groupedSpecs;
            mDatas = mDataMap.get(mTitle);
        }
        final View view = inflater.inflate(R.layout.fragment_specification, container, false);
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SpecificationDetailAdapter(getContext(), mDatas);
        mAdapter.callback = this;
        recyclerView.setAdapter(mAdapter);
        // The view can be created several times for one instance while registration lasts until
        // onDestroy, so the check prevents registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", mTitle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        //刷新adapter
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        //页面可见的时候才去处理，处理掉其他页面的选中状态
        dealWithMapData();
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onStartClick(int position) {
        if (AppUtils2.isValidIndex(position, mDatas)) {
            final SpecificationBean specificationBean = mDatas.get(position);
            // The bean goes back with RESULT_OK under the key SpecificationData and the activity
            // closes; with no attached activity nothing happens.
            final String json = JsonUtils.gson.toJson(specificationBean);
            Intent data = new Intent();
            data.putExtra("SpecificationData", json);
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        }
    }
}
