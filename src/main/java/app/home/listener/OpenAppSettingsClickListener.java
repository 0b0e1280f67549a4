/*
 * On click, opens the system app-details settings page for this app's package. It starts that page
 * for a result with request code 995, so the fragment can react when the user returns.
 */
package app.home.listener;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment;

/**
 * 打开权限设置监听
 */
public final class OpenAppSettingsClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public OpenAppSettingsClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // getActivity() returns null for a detached fragment, so a click after detach would throw
        // NullPointerException here.
        intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        fragment.startActivityForResult(intent, 995);
    }
}
