/*
 * Hosts the main screen: a two-page ViewPager2 (page 0 home, page 1 documents) that changes page
 * only through the bottom tabs, code and EventBus events, plus a photo button that starts document
 * scanning behind a permission flow. initView wires the views and picks the first page from a
 * stored MMKV string; onCreate registers for EventBus events and onDestroy unregisters, and every
 * handler runs on the main thread. Scanning goes startScan, then a request with code 999, then
 * onRequestPermissionsResult, then PermissionUtils, then the granted or denied callback. A
 * repeated permanent denial shows a settings dialog that opens the system app settings with code
 * 995, and onActivityResult checks again on return. Permanent-denial flags live in
 * MultiTargetHandler under "PermanentlyDenied" plus the permission name.
 */
package com.dorrador.bigbang.ocr.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.common.base.bean.AgreePolicyEvent;
import com.dorrador.bigbang.ocr.common.base.bean.BaseEventBus;
import com.dorrador.bigbang.ocr.common.base.bean.DrawerLayoutEventBus;
import com.dorrador.bigbang.ocr.common.base.bean.DrawerLayoutStatusEventBus;
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.bean.ScanCompleteEvent;
import com.dorrador.bigbang.ocr.common.base.bean.StartCaptureEvent;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.databinding.FragmentMainBinding;
import app.main.fragment.actions.NoOpClickListener;
import com.dorrador.bigbang.ocr.file.ui.fragment.FileMainFragment;
import com.dorrador.bigbang.ocr.file.ui.fragment.MainPagerAdapter;
import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment;
import com.dorrador.bigbang.ocr.viewModel.MainFragmentViewModel;
import com.xiaojinzi.component.impl.Router;

import app.permission.PermissionUtils;
import org.greenrobot.eventbus.EventBus;
import app.main.MainFragmentCheckListener;
import app.main.MainFragmentTask;
import app.resource.ThemeManager;
import app.settings.MultiTargetHandler;
import app.tasks.DialogUtils;
import app.tasks.PermissionPurposeDialog;
import app.ui2.ShareClickListener;
import api.PermissionConstants;

import java.util.HashMap;
import java.util.List;

import events.BackToTopEvent;
import event.TopMenuEvent;
import event.SignatureEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import theme.ThemeListener;

public class MainFragment extends BaseMvvmFragment<MainFragmentViewModel, FragmentMainBinding> implements View.OnClickListener, EasyPermissions.PermissionCallbacks, ThemeListener {
    /** Read by the bottom bar's no-op click listener; nothing sets it beyond its default. */
    public static int state;
    /**
     * Built once by showPermissionDialog and reused. onDestroy dismisses it and clears it.
     */
    public AlertDialog permissionDialog;
    public ViewPager2 viewPager;
    public RadioButton homeTab;
    public RadioButton mineTab;
    public View photoButton;
    /**
     * Set only by TopMenuEvent. It decides the mine tab's label and icon and whether a second tap
     * on that tab posts BackToTopEvent.
     */
    public boolean isTopFragment = false;

    /**
     * Both page fragments come from Router in initView. homeFragment is also used in onClick to
     * tell whether the top child fragment is the home page.
     */
    public FileMainFragment fileMainFragment;

    public HomeFragment homeFragment;
    public View bottomTabLayout;
    public HashMap pendingData = new HashMap<>();


    /**
     * Passing true stores true under "PermanentlyDenied" plus the permission name, and passing
     * false removes that key. onPermissionsDenied reads the key to tell a first permanent denial
     * from a repeated one.
     */
    public static void savePermanentlyDenied(String permission, boolean isGranted) {
        if (isGranted) {
            MultiTargetHandler.sInstance.putBoolean("PermanentlyDenied" + permission, true);
        } else {
            MultiTargetHandler.sInstance.removeKey("PermanentlyDenied" + permission);
        }
    }

    @Override
    public final int layoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public final void initView(View view, Bundle savedInstanceState) {
        // The stored value chooses the start page. "file_list_fragment" or "folder_fragment" opens
        // page 1, and anything else, including the default "file_main_fragment", opens page 0.
        String firstInViewPage = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("first_in_should_fragment_to_go", "file_main_fragment");
        homeTab = view.findViewById(R.id.tv_home);
        mineTab = view.findViewById(R.id.tv_mine);
        mineTab.setOnClickListener(this);
        mineTab.setOnCheckedChangeListener(new MainFragmentCheckListener(this));
        homeTab.setOnClickListener(this);
        viewPager = view.findViewById(R.id.mainViewpager);
        photoButton = view.findViewById(R.id.photo_iv);
        photoButton.setOnClickListener(this);
        bottomTabLayout = view.findViewById(R.id.bottom_tab_layout);

        // With swiping off, only the tab clicks and event handlers below can change the page. An
        // offscreen limit of 2 keeps both pages alive while the other is shown.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(2);

        homeFragment = (HomeFragment) Router.with("home_fragment").navigate();
        fileMainFragment = (FileMainFragment) Router.with("file_main_fragment").navigate();

        MainPagerAdapter pagerAdapter = new MainPagerAdapter(this, this, 1);
        viewPager.setAdapter(pagerAdapter);
        if (viewPager != null) {
            if (TextUtils.equals(firstInViewPage, "file_list_fragment") || TextUtils.equals(firstInViewPage, "folder_fragment")) {
                // Tab checks are set by hand because the page change does not touch the radio
                // buttons. The stored value is then passed on so the document page can choose its
                // own inner page.
                viewPager.setCurrentItem(1, false);
                mineTab.setChecked(true);
                homeTab.setChecked(false);
                fileMainFragment.setViewpager(firstInViewPage);
            } else {
                viewPager.setCurrentItem(0, false);
            }
        }

        ViewUtils.setTextWeight(60, mineTab, homeTab);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartCaptureEvent event) {
        startScan();
    }

    /**
     * A main fragment id of 0 selects page 0 with the home tab checked. Any other id, such as 1 or
     * 5, selects page 1 with the mine tab checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanCompleteEvent event) {
        if (viewPager != null) {
            if (event.getMainFragmentId() == 0) {
                viewPager.setCurrentItem(0, false);
            } else {
                viewPager.setCurrentItem(1, false);
            }
            mineTab.setChecked(!(event.getMainFragmentId() == 0));
            homeTab.setChecked(event.getMainFragmentId() == 0);
        }
    }

    @Override
    public final void onThemeUpdate() {

    }

    @Override
    public final void onClick(View v) {
        // -1 is View.NO_ID, so views without an id are ignored.
        if (v == null || v.getId() == -1) return;

        int viewId = v.getId();
        // Each tab branch sets both radio buttons itself, so exactly one stays checked. It also
        // makes the photo button visible before switching pages.
        if (viewId == R.id.tv_home) {
            homeTab.setChecked(true);
            mineTab.setChecked(false);
            photoButton.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(0, false);
            VCodeTracker.INSTANCE.reportFileAction(-1, "tab_hp", "", VCodePrefs.getDialogPageId());
        } else if (viewId == R.id.tv_mine) {
            // Tapping the mine tab while it is already selected and in top mode posts a
            // BackToTopEvent instead of switching pages.
            if (!homeTab.isChecked() && mineTab.isChecked() && isTopFragment) {
                EventBus.getDefault().post(new BackToTopEvent());
            } else {
                homeTab.setChecked(false);
                mineTab.setChecked(true);
                // This text and icon choice must stay in sync with the TopMenuEvent handler,
                // which sets the same pair.
                if (isTopFragment) {
                    mineTab.setText(com.dorrador.bigbang.ocr.resource.R.string.top_fragment);
                    mineTab.setCompoundDrawablesWithIntrinsicBounds(null, ThemeManager.getInstance().getDrawable(R.drawable.home_tab_mine_selector2), null, null);
                } else {
                    mineTab.setText(com.dorrador.bigbang.ocr.resource.R.string.person_fragment);
                    mineTab.setCompoundDrawablesWithIntrinsicBounds(null, ThemeManager.getInstance().getDrawable(R.drawable.home_tab_mine_selector), null, null);
                }
                photoButton.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1, false);
                VCodeTracker.INSTANCE.reportFileAction(-1, "tab_doc", "", VCodePrefs.getDialogPageId());
            }
        } else if (viewId == R.id.photo_iv) {
            // The fast-click guard returns before any prefs are written, so a double tap starts at
            // most one scan.
            if (ClickUtils2.isFastClick()) {
                return;
            }
            MultiTargetHandler.sInstance.putInt("_vcode_recent_doc", 3);
            // The report label is "photo" when the current page id is "page_fm_folder", compared
            // without case. Otherwise it is "home_take_phone_icon".
            VCodeTracker.INSTANCE.reportFileBtn("page_fm_folder".equalsIgnoreCase(VCodePrefs.getDialogPageId()) ? "photo" : "home_take_phone_icon");
            Fragment currentFragment = AppUtils2.getTopShowFragment(this.getChildFragmentManager(), null, false);
            // The photo type is set only when both fragments are known. If the top child fragment
            // has the same class as homeFragment it is "1", otherwise "3".
            if (null != homeFragment && null !=currentFragment) {

                boolean isHome = currentFragment.getClass().equals(homeFragment.getClass());
                VCodePrefs.setExpPhotoType(isHome? "1":"3");
                VCodePrefs.setStartPhotoType(2);
            }
            startScan();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopMenuEvent event) {
        // Only the label and icon change here and the current page stays as it is. The stored flag
        // changes how the next tap on the mine tab behaves.
        isTopFragment = event.show;
        if (isTopFragment) {
            mineTab.setText(com.dorrador.bigbang.ocr.resource.R.string.top_fragment);
            mineTab.setCompoundDrawablesWithIntrinsicBounds(null, ThemeManager.getInstance().getDrawable(R.drawable.home_tab_mine_selector2), null, null);
        } else {
            mineTab.setText(com.dorrador.bigbang.ocr.resource.R.string.person_fragment);
            mineTab.setCompoundDrawablesWithIntrinsicBounds(null, ThemeManager.getInstance().getDrawable(R.drawable.home_tab_mine_selector), null, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void navigationFragment(SignatureEvent signatureEvent) {
        // The tab checks change at once. MainFragmentTask with index 0 or 1 is posted to the
        // pager's queue, so it runs after the current main-thread work has finished.
        if (signatureEvent.showHome) {
            viewPager.post(new MainFragmentTask(this, 0));
            mineTab.setChecked(false);
            homeTab.setChecked(true);
        } else {
            viewPager.post(new MainFragmentTask(this, 1));
            mineTab.setChecked(true);
            homeTab.setChecked(false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when the fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistering first stops events from reaching views that are being torn down.
        // Dismissing the dialog avoids keeping a window that belongs to the destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }

        if (pendingData != null) {
            pendingData.clear();
            pendingData = null;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BaseEventBus baseEventBus) {
        if (baseEventBus == null) {
            return;
        }

        // Either drawer event calls updateGuideState(false), but only when it reports a closed
        // drawer. An open drawer changes nothing.
        if (baseEventBus instanceof DrawerLayoutStatusEventBus) {
            if (!((DrawerLayoutStatusEventBus) baseEventBus).isOpened()) {
                updateGuideState(false);
            }
        } else if (baseEventBus instanceof DrawerLayoutEventBus) {
            if (!((DrawerLayoutEventBus) baseEventBus).isOpen()) {
                updateGuideState(false);
            }
        }
    }


    public static void updateGuideState(boolean isShow) {
        // Passing true stores 1 under "user_guide_scan". In this class only the AgreePolicyEvent
        // handler passes true.
        if (isShow) {
            MultiTargetHandler.sInstance.putInt("user_guide_scan", 1);
        } else {
            ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_first_entry_app", true);
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateGuideState(false);
        }
    }

    @Override
    public final void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        updateGuideState(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateGuideState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMessage(EventMessage eventMessage) {
        // Types are compared without case. The visibility checks make repeated events do nothing,
        // and a tab bar that is INVISIBLE is left as it is by the show message.
        if ("main_hide_bottom_tab".equalsIgnoreCase(eventMessage.getType())){
            if (null != bottomTabLayout && bottomTabLayout.getVisibility() == View.VISIBLE){
                bottomTabLayout.setVisibility(View.GONE);
            }
        }else if ("main_show_bottom_tab".equalsIgnoreCase(eventMessage.getType())){
            if (null != bottomTabLayout && bottomTabLayout.getVisibility() == View.GONE){
                bottomTabLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(AgreePolicyEvent agreePolicyEvent) {
        updateGuideState(true);
    }

    public final void startScan() {
        String[] permissions = PermissionConstants.permissions;
        // With every permission held, the stored denial flag for the first permission is cleared.
        // The scan prefs are set, and then the router opens "scan/main" with the document type and
        // position 1.
        if (PermissionUtils.hasPermissions(getActivity(), permissions)) {
            savePermanentlyDenied(permissions[0], false);
            VCodePrefs.setVCodeSource("1");
            VCodePrefs.setScanMode("doc");
            VCodePrefs.saveVCodePathId();
            Router.with(getActivity()).hostAndPath("scan/main").putString("document_type", "doc_scan").putInt("document_position", 1).forward();
        } else {
            // Request code 999 is what both permission callbacks check. Results come back through
            // onRequestPermissionsResult.
            PermissionPurposeDialog.showPermissionPurposeDialog(getActivity());
            requestPermissions(permissions, 999);
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The grant is broadcast for every request code. The scan follow-up runs only for request
        // 999 when CAMERA is among the granted permissions.
        PermissionGrantedEvent.send(perms);
        if (requestCode == 999 && perms.contains(Manifest.permission.CAMERA)) {
            PermissionPurposeDialog.dismissPermissionDialog();
            VCodePrefs.setScanMode("doc");
             // MainFragmentTask with index 2 runs after 200 ms on ThreadUtils. The stored denial
             // flags for every granted permission are then cleared.
             ThreadUtils.postDelayed(new MainFragmentTask(this, 2), 200);
            for (String s : perms) {
                savePermanentlyDenied(s, false);
            }
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 999) {
            PermissionPurposeDialog.dismissPermissionDialog();
            // The settings dialog is shown only when every denied permission was already recorded as permanently denied.
            boolean allPermissionDeniedPermanently = true;
            for (String permission : perms) {
                // Example: the user first denies with "don't ask again", so there is no rationale
                // and no flag yet. The flag is stored and the loop falls through to set the result
                // to false, so no dialog appears. On the next denial the flag is already set, the
                // loop skips the rest of its body, and the dialog appears. A permission that still
                // allows a rationale always sets the result to false.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                    if (((MMKV) MultiTargetHandler.sInstance.target).decodeBool("PermanentlyDenied" + permission, false)) {
                        continue;
                    }
                    savePermanentlyDenied(permission, true);
                }
                allPermissionDeniedPermanently = false;
            }
            if (allPermissionDeniedPermanently) {
                showPermissionDialog();
            }
        }
    }

    public final void showPermissionDialog() {
        // Later calls reuse the same dialog. The positive button gets ShareClickListener with
        // index 1, and the negative button does nothing.
        if (permissionDialog == null) {
            permissionDialog = DialogUtils.showSimpleDialog(mActivity, getString(com.dorrador.bigbang.ocr.resource.R.string.permission_setting),
                    getString(com.dorrador.bigbang.ocr.resource.R.string.permission_go_open), getString(com.dorrador.bigbang.ocr.resource.R.string.permission_cancel),
                    new ShareClickListener(MainFragment.this, 1), NoOpClickListener.INSTANCE);
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The raw result is passed, with this fragment as callback, to PermissionUtils, which
        // leads to the granted and denied methods above.
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 995 comes from openAppSettings. If hasPermissions still reports false for camera
        // and the two storage permissions after the user returns, the settings dialog is shown
        // again.
        if (requestCode == 995 && !PermissionUtils.hasPermissions(mActivity, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showPermissionDialog();
        }
    }

    /**
     * Opens this app's page in the system settings through a package URI built from the host
     * activity's package name. It starts the screen with code 995 so that onActivityResult can
     * check again on return.
     */
    public static void openAppSettings(MainFragment mainFragment) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mainFragment.mActivity.getPackageName(), null));
        mainFragment.startActivityForResult(intent, 995);
    }


}
