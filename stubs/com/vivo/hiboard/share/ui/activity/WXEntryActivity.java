// Stand-in for vivo's hiboard share library (com.vivo.hiboard.share.ui.activity.WXEntryActivity): the activity that
// shares a web page to WeChat; its fields are what the share tasks read (api sends the request).
package com.vivo.hiboard.share.ui.activity;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WXEntryActivity extends Activity {
    public IWXAPI api;
    public String url;
    public String webpageUrl;
    public String imagePath;
    public String thumbPath;
    public String title;
    public String description;
    public int scene;
}
