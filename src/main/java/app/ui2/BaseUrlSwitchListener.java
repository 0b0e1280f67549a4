/*
 * Switches the shared ModuleConfig base URL when the debug or release radio button is picked,
 * shows it after a prefix label, and saves it under dev_base_url. It then finishes every activity
 * in ActivityStack and exits the process.
 */
package app.ui2;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.settings.MultiTargetHandler;
import com.dorrador.bigbang.ocr.common.R;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import app.session.ActivityStack;

import java.util.LinkedList;

public final class BaseUrlSwitchListener implements RadioGroup.OnCheckedChangeListener {
    public final String prefix;
    public final TextView urlView;
    public final MultiTargetHandler prefs;

    public BaseUrlSwitchListener(TextView urlView, String prefix, MultiTargetHandler prefs) {
        this.urlView = urlView;
        this.prefix = prefix;
        this.prefs = prefs;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves the URL as it was, but the rest still runs: the current URL
        // is saved and the process still exits.
        if (checkedId == R.id.rb_debug) {
            ModuleConfig.BASE_URL = "https://text-api.example";
        } else if (checkedId == R.id.rb_release) {
            ModuleConfig.BASE_URL = "https://text-api.example";
        }
        TextView t = urlView;
        if (t != null) {
            String cur = ModuleConfig.BASE_URL;
            t.setText(prefix+"\n"+cur);
        }
        String cur = ModuleConfig.BASE_URL;
        prefs.putString("dev_base_url", cur);

        // 结束所有页面并退出进程
        for (Activity activity: (LinkedList<Activity>) ActivityStack.instance.getActivities()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
        System.exit(0);
    }
}
