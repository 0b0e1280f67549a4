/*
 * Shows a document's scanned pages in a two-column grid where they can be reordered by dragging,
 * and on Complete hands the new order back. Pages arrive through ScanFileListTransManager under
 * the key "sort_activity" and leave through the same key, and a SortChangedEvent is posted so
 * subscribers can react. Any files collected in selectedFiles are deleted through the picture
 * manager before the list is stored. Leaving through the title's back icon closes without storing
 * anything.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.adapter.SortAdapter;
import com.dorrador.bigbang.ocr.file.ui.presenter.CoroutineScopePresenter2;
import com.dorrador.bigbang.ocr.file.views.DefaultItemTouchHelpCallback;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.xiaojinzi.component.anno.RouterAnno;

import app.event.SortChangedEvent;
import app.model.ScanList;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the router under the path sort_activity, the same string used as the
 * data-transfer key below.
 */
@RouterAnno(path = "sort_activity", desc = "排序页面")
public class SortActivity extends BaseMvpActivity<CoroutineScopePresenter2> implements IBaseView, View.OnClickListener {
    public static final int NONE_VALUE = 0;
    public AlertDialog dialog;
    public boolean hasChanges;
    public boolean isLoaded;
    public ItemTouchHelper itemTouchHelper;

    @BindView(746)
    TextView mComplete;

    @BindView(1197)
    RecyclerView mRecycler;

    @BindView(1378)
    TitleView mTitleView;
    /**
     * Files to delete on save; saveAndExit skips deletion when this is null or empty.
     */
    public ArrayList selectedFiles;
    public SortAdapter sortAdapter;
    public ScanList sortData;

    public SortActivity() {
        this.hasChanges = false;
        this.isLoaded = false;
    }

    /**
     * Deletion runs first; the list stored afterwards is taken from sortData as it stands, without
     * filtering.
     */
    public final void saveAndExit() {
        if (this.selectedFiles != null && !this.selectedFiles.isEmpty()) {
            BusinessFileManager.pictureManager().deletePictures((ScanFile[]) this.selectedFiles.toArray(new ScanFile[this.selectedFiles.size()]));
        }
        ScanFileListTransManager.INSTANCE.putDataList("sort_activity", this.sortData.getAllFiles());
        // Posted after the list is stored, so a subscriber that reads the sort_activity entry on
        // this event sees the new order.
        EventBus.getDefault().post(new SortChangedEvent());
        finish();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sort;
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            this.sortData = ScanList.create(ScanFileListTransManager.INSTANCE.getDataList("sort_activity"));
        }
        // An empty list ends the screen at once, before any adapter or touch helper is created.
        if (this.sortData.isEmpty()) {
            finish();
            return;
        }
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        this.mRecycler.setLayoutManager(gridLayoutManager);
        this.sortAdapter = new SortAdapter(this);
        this.sortAdapter.setDataSource(this.sortData);
        // Drag gestures on grid items are handled by DefaultItemTouchHelpCallback, which reports
        // them to a SortItemTouchListener built on this activity.
        this.itemTouchHelper = new ItemTouchHelper(new DefaultItemTouchHelpCallback(new SortItemTouchListener(this)));
        this.itemTouchHelper.attachToRecyclerView(this.mRecycler);
        this.mRecycler.setAdapter(this.sortAdapter);
        // hostActivity gives the adapter a back-reference to this activity.
        this.sortAdapter.hostActivity = this;
    }

    @Override
    public final void initListener() {
        this.presenter = new CoroutineScopePresenter2();
    }

    @Override
    public final void initView() {
        // Binding must come before the uses of mTitleView and mComplete below, which are null
        // until then.
        ButterKnife.bind(this);
        this.mTitleView.setTitleText(getString(R.string.adjust_title));
        // This path finishes without storing the order or deleting anything; only the Complete
        // button saves.
        this.mTitleView.setLeftIconClickListener(view -> finish());
        this.mComplete.setOnClickListener(view -> saveAndExit());
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The check avoids the exception EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object obj) {
    }

    @Override
    public final void showLoading() {
    }
}
