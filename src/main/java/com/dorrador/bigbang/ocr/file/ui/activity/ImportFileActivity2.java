/*
 * Hosts an import screen with an all-files tab and a local-files tab, and turns photos picked from
 * the album into a new folder that is handed to the document list screen. initData reads an
 * optional parent folder from the intent, and initView builds the two fragments, the pager
 * adapter, the tab mediator and a tab strip sized to its widest title. EventBus messages that open
 * or close a folder show or hide the title and tab bars and set folderState, which onBackPressed
 * reads to choose between closing the folder and leaving. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, so updateFolders only runs between those two calls.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.ImportFileAllFragment;
import com.dorrador.bigbang.ocr.file.ui.fragment.ImportFileLocalFragment;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.support.Action;

import shared.display.util.DialogHelper;
import com.dorrador.bigbang.ocr.common.utils.CardSizeUtils;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import app.common.DateUtils;
import strings.StringUtils;
import app.ocr.scanner.core.common.stats.Analytics;
import app.ocr.scanner.core.file.ui.activity.FileTabPagerAdapter;
import app.ocr.scanner.core.file.ui.activity.FileTabSelectedListener;
import app.ocr.scanner.core.file.ui.activity.FileTabTitleStrategy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

@RouterAnno(desc = "导入文件界面", path = "import_external_file_activity2")
public class ImportFileActivity2 extends BaseMvpActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public ImageView backImage;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public FragmentStateAdapter adapter;
    public ImportFileAllFragment allFragment;
    public ImportFileLocalFragment localFragment;

    public RelativeLayout titleLayout;
    public RelativeLayout tabParentLayout;
    public View line1View;
    public View line2View;

    public List<String> tabTitles = new ArrayList<>();
    /**
     * Null until the first folder EventMessage arrives, and then either the open or the close type
     * string.
     */
    public String folderState;
    /**
     * Stays null when the intent has no "folder" extra, which later gives a new folder an empty
     * parent id.
     */
    public ScanFolderFile parentFolder;



    @Override
    public int getLayoutId() {
        return R.layout.activity_import_file_new;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Analytics.StatisticsUtils.reportPage(StringUtils.getResString(R.string.vcode_page_farch_fimp));
        //接收数据
        if (getIntent() != null) {
            parentFolder = (ScanFolderFile) getIntent().getSerializableExtra("folder");
        }
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.mainViewpager);
        tabLayout = (TabLayout) findViewById(R.id.file_tab_layout);
        backImage = findViewById(R.id.back_iv);
        tabParentLayout = findViewById(R.id.tab_parent_layout);
        titleLayout = findViewById(R.id.title_layout);
        line1View = findViewById(R.id.line1_view);
        line2View = findViewById(R.id.line2_view);
        backImage.setOnClickListener(this);

        allFragment = (ImportFileAllFragment) Router.with("import_file_fragment_all").navigate();
        // Only the all-files fragment gets a categoryType; the local fragment is used as the
        // router returns it.
        allFragment.categoryType = "all";
        localFragment = (ImportFileLocalFragment) Router.with("import_local_file_fragment").navigate();

        adapter = new FileTabPagerAdapter(ImportFileActivity2.this, this);
        viewPager.setAdapter(adapter);
        DialogHelper.setupTabLayout(getApplicationContext(), tabLayout);
        tabTitles.add(getString(R.string.import_file_all));
        tabTitles.add(getString(R.string.import_file_local));

        TabLayoutMediator tabLayoutMediator = null;
        // The tabs are created by attach(), so the custom-view loop below must run after it or
        // getTabAt would find no tabs.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                new FileTabTitleStrategy(this));
        tabLayoutMediator.attach();

        // tab width follows the widest title
        int maxWidth = 0;
        for (int i = 0; i < tabTitles.size(); i++) {
            // Each tab gets its own inflated title view; with no parent, the UNSPECIFIED measure
            // below yields the text's natural width, unconstrained by the strip.
            View view = LayoutInflater.from(this).inflate(R.layout.file_tab_top_text_layout, null);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(view);
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_title_tv);
            tv.setText(tabTitles.get(i));


            tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int medium = tv.getMeasuredWidth();
            if (medium > maxWidth) {
                maxWidth = medium;
            }
        }
        // The strip is as wide as one widest title times the count; if the titles measure 80 and
        // 120 px, maxWidth is 120 and the strip is 2 × 120 = 240 px, so both tabs are equal and
        // neither title is clipped.
        tabLayout.getLayoutParams().width = tabTitles.size() * maxWidth;

        tabLayout.addOnTabSelectedListener(new FileTabSelectedListener(this));


    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        PermissionGrantedEvent.send(perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
        super.onActivityResult(pRequestCode, pResultCode, pData);
        // Cancelled or failed results are ignored.
        if (Activity.RESULT_OK == pResultCode) {
            if (1001 == pRequestCode) { //从相册 选择图片
                ArrayList<Parcelable> photos = null;
                // pData is read without a null check, and a missing list leaves photos null so
                // nothing is reported or forwarded.
                photos = pData.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (photos != null) {
                    Analytics.StatisticsUtils.reportImport("import", "img", photos.size(), 2, 4);
                }

                // The folder is built even when photos is null, but it is only passed on inside
                // the photos check below.
                Folder rootFolder = new Folder();
                rootFolder.setId(CardSizeUtils.newId());
                rootFolder.setTabType(2);
                // One timestamp feeds the name suffix (formatted yyyy-MM-dd HH:mm:ss after the
                // resource prefix), the creation time and the update time, so all three agree.
                long time = System.currentTimeMillis();
                String dateStr = DateUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss");
                rootFolder.setName(getString(R.string.import_folder_name)+dateStr);
                rootFolder.setCreateTime(time);
                rootFolder.setUpdateTime(time);
                rootFolder.setType("doc_scan");
                // Without a parent folder from the intent, the parent id is the empty string
                // rather than null.
                if (parentFolder != null) {
                    rootFolder.setParentFileId(parentFolder.getId());
                } else {
                    rootFolder.setParentFileId("");
                }


                if (photos != null) {
                    // The folder and the picked photos go to doc_list_activity with from_activity
                    // 4, and afterAction finishes this screen once navigation is done.
                    Router.with(ImportFileActivity2.this).host("file")
                            .path("doc_list_activity")
                            .putInt("from_activity", 4)
                            .putSerializable("folder", rootFolder)
                            .putSerializable("import_photo_list", photos)
                            .afterAction(new Action() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            })
                            .forward();
                }
            }
        }
    }

    //    返回事件处理
    @Override
    public void onBackPressed() {
        // While a folder is open, back closes it in the local fragment instead of leaving;
        // folderState starts null, so back leaves until the first open message.
        if ("import_file_open_folder".equalsIgnoreCase(folderState)) {
            if (localFragment != null) {
                localFragment.closeFolder();
            }
        } else {
            super.onBackPressed();
        }
    }

    //    点击事件处理
    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        int vID = v.getId();
        if (ClickUtils.isFastClick(100L)) {
            return;
        }
        // back_iv is the only view that is given this listener here, and it logs a click before
        // going back through onBackPressed.
        if (vID == R.id.back_iv) {
            Analytics.StatisticsUtils.reportClick("import_folder_back");
            onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate, so any later folder message reaches
        // updateFolders.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * MAIN thread mode lets the handler change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFolders(EventMessage eventMessage) {
        if ("import_file_open_folder".equalsIgnoreCase(eventMessage.getType())) {
            // Opening a folder hides the title, the tabs and both lines, and turns off swiping so
            // the open folder can't be swiped away.
            titleLayout.setVisibility(View.GONE);
            tabParentLayout.setVisibility(View.GONE);
            line1View.setVisibility(View.GONE);
            line2View.setVisibility(View.GONE);
            folderState = "import_file_open_folder";
            viewPager.setUserInputEnabled(false);
            viewPager.setOffscreenPageLimit(2);
            // The all-files selection is dropped when a folder opens, so it doesn't carry over
            // behind the folder view.
            if (allFragment.adapter != null) {
                allFragment.adapter.clearSelection();
            }
        } else if ("import_file_close_folder".equalsIgnoreCase(eventMessage.getType())) {
            titleLayout.setVisibility(View.VISIBLE);
            tabParentLayout.setVisibility(View.VISIBLE);
            // The two lines stay hidden after closing too, so only the title and tabs come back.
            line1View.setVisibility(View.GONE);
            line2View.setVisibility(View.GONE);
            folderState = "import_file_close_folder";
            // Swiping comes back only after a close message; both branches use the same offscreen
            // limit of 2, which keeps both pages alive.
            viewPager.setUserInputEnabled(true);
            viewPager.setOffscreenPageLimit(2);
        }
    }
}
