/*
 * Runs the setup that follows acceptance of the privacy dialog: device-id and tracker setup,
 * replay of a stored event, click and guide reports, clearing the first-entry flag, third-party
 * SDK start-up, a user data load and device-id provider start. It then starts the guide flow,
 * checks for an app update and posts a poster request on the EventBus, reading and writing its
 * state through KeyValueStore and the held MainActivity.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.device.ids.DeviceIdProvider;
import app.report.EventReporter;
import app.report.StringMapTypeToken;
import app.report.VcodePrefs;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.storage.KeyValueStore;

import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.secverify.SecVerify;
import com.vivo.vcode.TrackerConfig;
import com.dorrador.bigbang.ocr.App;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.base.bean.AgreePolicyEvent;
import com.dorrador.bigbang.ocr.common.base.bean.GetPosterEventBus;
import com.dorrador.bigbang.ocr.viewModel.MainViewModel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

// 同意隐私弹窗的点击监听
public final class AgreePolicyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override public final void onClick(View it) {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        DeviceIdManager.INSTANCE.init(activity);
        TrackerConfig.setIdentifier("YOUR_APP_ID", 223);
        EventReporter.instance.isFirstEntry = false;
        boolean vcodeEnabled = VcodePrefs.initialized;
        // A saved event payload under this key is parsed as a string map; when the parse yields
        // null, the replay below is skipped.
        String eventJson = KeyValueStore.instance.store.getString("A553|15|1|7", null);
        Type type = new StringMapTypeToken().getType();
        HashMap hashMap = (HashMap) JsonUtils.fromJson(eventJson, type);
        if (hashMap != null)
            EventReporter.instance.trackEventAsync("A553|15|1|7", hashMap);
        EventReporter.instance.reportBtnDefault("dialog_usragr_note_positive");
        EventReporter.instance.reportGuideUser("1", KeyValueStore.instance.store.getString("new_user_guide_type", ""));
        EventReporter.instance.reportGuideBtn("1", "agree", KeyValueStore.instance.store.getString("new_user_guide_type", ""));
        // Storing false ends first-launch handling across restarts; EventReporter's in-memory flag
        // was already cleared above.
        KeyValueStore.instance.store.putBoolean("is_first_entry_app", false);
        SecVerify.preVerify(new PreVerifyLogCallback(activity));
        MobPush.addPushReceiver(activity);
        App.instance.initSdks();
        activity.loadUserData(true);
        MobSDK.submitPolicyGrantResult(true, new PolicyGrantCallback(activity));
        EventBus.getDefault().post(new AgreePolicyEvent());
        // The provider is created once and kept on the activity, so a repeated click reuses it
        // instead of building another.
        if (activity.oaidManager == null) {
            activity.oaidManager = new DeviceIdProvider(activity);
        }
        String path = KeyValueStore.instance.store.getString("oaid_cert_path", "");
        activity.oaidManager.startInit(App.instance, path);
        String guideType = KeyValueStore.instance.store.getString("new_user_guide_type", "");
        // When no guide type is stored yet, the view model requests one; otherwise the stored type
        // drives the guide at once.
        if (TextUtils.isEmpty(guideType)) {
            ((MainViewModel) activity.viewModel).requestUserGuide();
        } else {
            activity.handleGuideType(guideType);
        }
        activity.checkAppUpdate();
        EventBus.getDefault().post(new GetPosterEventBus(true));
    }

    public AgreePolicyClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
