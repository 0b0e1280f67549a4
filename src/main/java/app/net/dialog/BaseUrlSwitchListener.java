/*
 * Handles a radio-group choice by setting the shared ModuleConfig.BASE_URL, showing it in an
 * optional tip view, saving it in the settings store and then ending the process.
 */
package app.net.dialog;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.common.R;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;

import app.AppManager;
import app.storage.KeyValueStore;

/**
  * 切换服务器地址，保存后退出应用。
  */
 public final class BaseUrlSwitchListener implements RadioGroup.OnCheckedChangeListener {
   public final TextView tipView;
   public final String baseLabel;
   public final KeyValueStore settings;
   @Override
   public final void onCheckedChanged(RadioGroup radioGroup, int i) {
     // Any other id leaves BASE_URL unchanged, but that current value is still saved and the app
     // still exits.
     if (i == R.id.rb_debug) {
       ModuleConfig.BASE_URL = "http://172.25.69.180:5666";
     } else if (i == R.id.rb_release) {
       ModuleConfig.BASE_URL = "http://release-server.example";
     }
     if (tipView != null) {
       tipView.setText(baseLabel + "\n" + ModuleConfig.BASE_URL);
     }
     String baseUrl = ModuleConfig.BASE_URL;
     settings.prefs.putString("dev_base_url", baseUrl);
     // prepareExit runs before System.exit(0), which ends the process at once, so nothing after
     // this line runs.
     AppManager.prepareExit();
     System.exit(0);
   }

   public BaseUrlSwitchListener(TextView tipView, String baseLabel, KeyValueStore settings) {
     this.tipView = tipView;
     this.baseLabel = baseLabel;
     this.settings = settings;
   }
 }
