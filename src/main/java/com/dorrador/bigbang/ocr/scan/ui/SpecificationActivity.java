/*
 * Shows a searchable, tabbed list of specifications. initData loads the beans into the presenter,
 * groups them by category, and hands the ordered category list and the grouped map to a ViewPager2
 * adapter. TabLayoutMediator keeps the tabs in step with that pager. Search input goes through a
 * text watcher and an editor-action listener, and results arrive in showSearchResults, which shows
 * either the result list or the empty-result text. A SpecificationSearchHandler with only a weak
 * reference to the activity queues messages, and onDestroy empties its queue.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.vcode.CategoryExtractor;
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.presenter.ScanPresenterHolder;
import com.dorrador.bigbang.ocr.scan.ui.adapter.SpecificationDetailAdapter;
import com.dorrador.bigbang.ocr.scan.ui.adapter.SpecificationStateAdapter;
import com.xiaojinzi.component.anno.RouterAnno;

import app.ui2.LoadingDialogBuilder;
import app.ui2.TipDialog;
import app.resource.ThemeManager;
import app.ui.view.TaskView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Registered under the route path "specification", so the router can open this screen by that
 * path.
 */
@RouterAnno(path = "specification")
public class SpecificationActivity extends BaseMvpActivity<ScanPresenterHolder> implements TaskView {
    public static final int DEFAULT_POSITION = 0;
    public final String tag = getClass().getSimpleName();
    @BindView(205)
    AppCompatImageView btnBack;
    @BindView(210)
    View edit_clear_tv;

    public SpecificationDetailAdapter detailAdapter;
    @BindView(319)
    RecyclerView mSearchResultRv;
    @BindView(317)
    View mSearchView;
    public Map<String, List<SpecificationBean>> groupedSpecs;
    public ArrayList<String> categories;
    public ArrayList<SpecificationBean> searchResults;
    @BindView(318)
    TextView searchNoResult;
    public TipDialog loadingDialog;
    @BindView(316)
    EditText searchEdit;
    public InputMethodManager inputMethodManager;
    @BindView(325)
    TabLayout tabLayout;
    @BindView(355)
    ViewPager2 viewPager;
    public String searchKeyword;
    public SpecificationSearchHandler handler;

    /**
     * The search handler gets a WeakReference to this activity, so a message still queued after
     * the activity ends does not keep it in memory.
     */
    public SpecificationActivity() {
        SpecificationSearchHandler searchHandler = new SpecificationSearchHandler();
        searchHandler.activityRef = new WeakReference<>(this);
        handler = searchHandler;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_specification;
    }

    @Override
    public final void initData() {
        // 加载规格列表
        ArrayList<SpecificationBean> fileList = new ArrayList<>();
        // The loaded list is stored on the presenter, so presenter must already exist. It is
        // created in initListener, which therefore has to run before this method.
        presenter.specificationList = SpecificationBean.loadData(this);
        if (!AppUtils2.isListEmpty(presenter.specificationList)) {
            fileList.addAll(presenter.specificationList);
        }
        // 按分类分组
        groupedSpecs = (Map) fileList.stream().collect(Collectors.groupingByConcurrent(new CategoryExtractor(2)));
        // groupingByConcurrent builds an unordered concurrent map whose keys may not be null. A
        // bean whose category extracts to null makes collect throw NullPointerException. Because
        // the map has no order, tab order is taken from the loop below instead.
        if (groupedSpecs != null && !groupedSpecs.isEmpty()) {
            // 按出现顺序收集不重复的分类
            ArrayList<String> categoryList = new ArrayList<>();
            if (!AppUtils2.isListEmpty(presenter.specificationList)) {
                // Keeps first-appearance order and skips repeats. For example, beans with
                // categories A, B, A, C give the list A, B, C.
                for (SpecificationBean bean : presenter.specificationList) {
                    if (!categoryList.contains(bean.getCategory())) {
                        categoryList.add(bean.getCategory());
                    }
                }
            }
            categories = categoryList;
        } else {
            // With nothing loaded, the pager gets an empty category list rather than null.
            categories = new ArrayList<>();
        }
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.addTextChangedListener(new SpecificationSearchWatcher(this));
        searchEdit.setOnEditorActionListener(new SpecificationEditorActionListener(this));
        // Starts with no items; showSearchResults fills it later.
        detailAdapter = new SpecificationDetailAdapter(this, null);
        detailAdapter.callback = new ShootPanelListener(this);
        mSearchResultRv.setAdapter(detailAdapter);
        SpecificationStateAdapter adapter = new SpecificationStateAdapter(this);
        adapter.keys = categories;
        adapter.groupedSpecs = groupedSpecs;
        viewPager.setAdapter(adapter);
        // TabLayoutMediator.attach throws IllegalStateException if the pager has no adapter yet,
        // so setAdapter must stay above it.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout,
                viewPager, new ActivityActionListener(this, 3));
        mediator.attach();
    }

    @Override
    public final void initListener() {
        presenter = new ScanPresenterHolder();
        // Bound to the main looper, so anything the presenter posts through this handler runs on
        // the UI thread.
        presenter.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Changes view visibility and notifies the adapter, so it must run on the UI thread. A null
     * list would throw at size(). The search panel is shown in both branches; only the result list
     * and the empty-result text swap.
     */
    public final void showSearchResults(ArrayList<SpecificationBean> updatedResults) {
        hideLoading();
        searchResults = updatedResults;
        // 显示搜索结果
        if (updatedResults.size() > 0) {
            mSearchView.setVisibility(View.VISIBLE);
            mSearchResultRv.setVisibility(View.VISIBLE);
            searchNoResult.setVisibility(View.GONE);
        } else {
            mSearchView.setVisibility(View.VISIBLE);
            mSearchResultRv.setVisibility(View.GONE);
            searchNoResult.setVisibility(View.VISIBLE);
        }
        detailAdapter.items = updatedResults;
        // Taken from the searchKeyword field, which must already hold the query behind these
        // results.
        detailAdapter.keyword = searchKeyword;
        detailAdapter.notifyDataSetChanged();
    }
    @Override
    public final void initView() {
        loadingDialog = new LoadingDialogBuilder(this).build();
        btnBack.setOnClickListener(new SpecificationClickListener(this, 1));
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        edit_clear_tv.setVisibility(View.INVISIBLE);
        edit_clear_tv.setOnClickListener(new SpecificationClickListener(this, 0));
        // The first color applies to unselected tabs, the second to the selected one.
        tabLayout.setTabTextColors(ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Quaternary_info), ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Brand_function));
        // Under a Chinese locale the tabs are fixed and stretched to fill the full width without
        // padding. Other locales keep the mode set elsewhere.
        if (AppUtils2.isChineseLocale()) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 关闭 LoadingDialog
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (handler != null) {
            // A null token removes every pending callback and message, so no queued search work
            // runs after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
    @Override
    public final void showLoading() {
        // runOnUiThread runs the action at once when already on the UI thread and posts it
        // otherwise, so this is callable from any thread. The 0 here and the 1 in hideLoading
        // choose between the runnable's two modes.
        runOnUiThread(new ScannerDialogRunnable(this, 0));
    }


    @Override
    public final void hideLoading() {
        runOnUiThread(new ScannerDialogRunnable(this, 1));
    }
}
