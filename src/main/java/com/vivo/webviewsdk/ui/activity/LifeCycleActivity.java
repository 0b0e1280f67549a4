/*
 * Registers a broadcast receiver for connectivity changes in onCreate and unregisters it in
 * onDestroy. On onStop, when pageHybridHandler is set, it sends a page-hide result to the page
 * callback stored in callbackId. The share accessors report type 0 and null values.
 */
package com.vivo.webviewsdk.ui.activity;

import app.log2.Logger;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import jsbridge.CommonJsInterface;

import app.callback2.SystemEventReceiver;

import app.download.PolygonPathIterator;

public class LifeCycleActivity extends BaseShareFragmentActivity {

    /**
     * The page callback that onStop answers with the hide result.
     */
    public String callbackId;
    public SystemEventReceiver networkReceiver;
    public String pageShowCallbackId;
    public String netChangeCallbackId;
    public CommonJsInterface shareHybridHandler;
    public CommonJsInterface browserHybridHandler;
    public CommonJsInterface pageHybridHandler;

    @Override
    public int getShareType() {
        return 0;
    }

    @Override
    public String getShareDescription() {
        return null;
    }

    @Override
    public String getShareImageUrl() {
        return null;
    }

    @Override
    public String getShareTitle() {
        return null;
    }

    @Override
    public String getShareUrl() {
        return null;
    }

    @Override
    public View getShareView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkReceiver = new SystemEventReceiver(this,2);//添加网络监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Must stay paired with unregisterReceiver in onDestroy; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void setupShareView() {

    }

    @Override
    public final void onStop() {
        super.onStop();
        if (pageHybridHandler != null) {
            Logger.d("CommonJsInterface", "onPageHide callbackID " + callbackId);
            // The JSON of this result object is the payload sent to the page callback.
            pageHybridHandler.dispatchCallback(callbackId, new PolygonPathIterator(1, "", null).toJsonString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }
}
