/*
 * Builds a four-tab file import screen in which each tab page is an ImportFileFragment filtered by
 * a category string. initData creates the fragments through the router and fills tabTitles in the
 * same order, so one tab position indexes both lists. A TabLayoutMediator labels the tabs, and the
 * tab listener refreshes the matching fragment and sets the state of its import button. initView
 * wires the back and cancel views to onClick, which drops fast repeat clicks and otherwise goes
 * back.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.ImportFileFragment;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import app.ocr.scanner.core.common.stats.Analytics;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import strings.StringUtils;
import app.ocr.scanner.core.file.ui.activity.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@Deprecated
@RouterAnno(desc = "导入文件界面", path = "import_external_file_activity")
public class ImportFileActivity extends BaseMvpActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public ImageView backImage;
    public TextView cancelText;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public FragmentStateAdapter adapter;
    public List<ImportFileFragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_import_file;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //接收数据
        getIntent();

        //全部
        ImportFileFragment allFragment = (ImportFileFragment) Router.with("import_file_fragment").navigate();
        allFragment.categoryType = "all";
        fragments.add(allFragment);

        ImportFileFragment pdfFragment = (ImportFileFragment) Router.with("import_file_fragment").navigate();
        pdfFragment.categoryType = "pdf";
        fragments.add(pdfFragment);

        ImportFileFragment docFragment = (ImportFileFragment) Router.with("import_file_fragment").navigate();
        docFragment.categoryType = "doc";
        fragments.add(docFragment);

        ImportFileFragment xlsFragment = (ImportFileFragment) Router.with("import_file_fragment").navigate();
        xlsFragment.categoryType = "xls";
        fragments.add(xlsFragment);

        //禁止滑动
        viewPager = findViewById(R.id.mainViewpager);
        // Swiping is turned off, so pages change only by tapping a tab, which always passes
        // through the tab listener below.
        viewPager.setUserInputEnabled(false);
        // The limit equals the fragment count, four, so every page stays laid out and alive on
        // both sides of the current one instead of being recreated on tab switches.
        viewPager.setOffscreenPageLimit(fragments.size());
        adapter = new TabFragmentAdapter(ImportFileActivity.this, this);
        viewPager.setAdapter(adapter);
        final TabLayoutMediator tabLayoutMediator;
        // The mediator labels tab N with tabTitles.get(N), so these titles must be added in the
        // same order as the fragments above.
        tabTitles.add("全部");
        tabTitles.add("PDF");
        tabTitles.add("DOC");
        tabTitles.add("XLS");
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(tabTitles.get(position));
                        // The tag holds the position as an Integer, and it is only read back in
                        // the log lines.
                        tab.setTag(position);
                    }
                });
        tabLayoutMediator.attach();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("", "--onTabSelected--" + tab.getTag() + "; " + tab.getPosition());
                // tab.getPosition() indexes fragments directly, which relies on the list order
                // matching the pager pages.
                ImportFileFragment fragment = fragments.get(tab.getPosition());
                fragment.adapter.refreshData(true);
                fragment.importButton.setVisibility(View.VISIBLE);
                // An empty or null fileList hides the button, overriding the VISIBLE set just
                // before.
                if (fragment.fileList == null || fragment.fileList.size() == 0) {
                    fragment.importButton.setVisibility(View.GONE);
                }
                // The button is enabled at full opacity only when at least one item is selected;
                // otherwise it is disabled and dimmed to 0.25 alpha.
                if (fragment.adapter != null && fragment.adapter.selectedList != null && fragment.adapter.selectedList.size() > 0) {
                    fragment.importButton.setEnabled(true);
                    fragment.importButton.setAlpha(1.0f);
                } else {
                    fragment.importButton.setEnabled(false);
                    fragment.importButton.setAlpha(0.25f);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.e("", "--onTabUnselected--" + tab.getTag() + "; " + tab.getPosition());
                ImportFileFragment fragment = fragments.get(tab.getPosition());
                fragment.adapter.refreshData(true);
                fragment.importButton.setVisibility(View.VISIBLE);
                // Here a null adapter also hides the button, unlike in onTabSelected.
                if (fragment.fileList == null || fragment.fileList.size() == 0 || fragment.adapter == null) {
                    fragment.importButton.setVisibility(View.GONE);
                }
                if (fragment.adapter != null) {
                    // Leaving a tab clears its selection and disables its button, so coming back
                    // starts with nothing selected until onTabSelected checks again.
                    fragment.adapter.clearSelection();
                }
                fragment.importButton.setEnabled(false);
                fragment.importButton.setAlpha(0.25f);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e("", "--onTabReselected--" + tab.getTag());
            }
        });
        Analytics.StatisticsUtils.reportPage(StringUtils.getResString(R.string.vcode_page_farch_fimp));
    }

    @Override
    public void initView() {
        backImage = findViewById(R.id.back_iv);
        cancelText = findViewById(R.id.cancel_tv);
        backImage.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Every granted list is forwarded, whatever the request code.
        PermissionGrantedEvent.send(perms);
        if (requestCode == 1000) {
            if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    //    返回事件处理
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //    点击事件处理
    @Override
    public void onClick(View v) {
        // PluginAgent sees each click before the fast-click check, including clicks that are then
        // dropped.
        PluginAgent.onClick(v);
        int vID = v.getId();
        // If ClickUtils reports a repeat click within the 100 ms window, the click is ignored.
        if (ClickUtils.isFastClick(100L)) {
            return;
        }
        // Back and cancel do the same thing.
        if (vID == R.id.back_iv || vID == R.id.cancel_tv) {
            onBackPressed();
        }
    }
}
