/*
 * Upgrade-query callback that refreshes SettingActivity's version row and cache label from a query
 * result. With status 210 it shows the reported version name. It adds a warning icon to the cache
 * label only when the reported version code is above the installed one. Any other status shows the
 * installed version name and the plain label. Both paths need activity.versionTextView to be bound
 * already, and both restyle activity.cacheTextView through SpanBuilder.
 */
package app.guide;

import android.widget.TextView;

import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.activity.SettingActivity;
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.common.FileUtils;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class UpgradeQueryListener implements OnUpgradeQueryListener {
    public final /* synthetic */ SettingActivity activity;

    public UpgradeQueryListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUpgradeQueryResult(AppUpdateInfo appUpdateInfo) {
        SettingActivity activity = this.activity;
        int defaultRequestCode = SettingActivity.defaultRequestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Example: stat 210, vername 2.1 and vercode 21 against installed code 20 shows the 2.1
        // text plus the warning icon. With vercode 20 it still shows the 2.1 text but skips the
        // icon.
        if (appUpdateInfo.stat == 210) {
            String newVersionText = activity.getString(R.string.person_center_discover_new_version, appUpdateInfo.vername);
            Intrinsics.checkNotNullExpressionValue(newVersionText, "getString(R.string.perso\u2026ew_version, info.vername)");
            LogUtils.print(Intrinsics.stringPlus("UpgradeInfo : app code =", AppUtils.getVersionCode()));
            LogUtils.print(Intrinsics.stringPlus("UpgradeInfo : bugly code =", appUpdateInfo.vercode));
            // The comparison is strict, so an equal code gets no icon and the cache label keeps
            // whatever it showed before.
            if (appUpdateInfo.vercode > AppUtils.getVersionCode()) {
                TextView cacheView = activity.cacheTextView;
                SpanBuilder spanUtils = SpanBuilder.create(cacheView);
                spanUtils.append(FileUtils.getString(R.string.person_center_check_new_version));
                spanUtils.appendImage(R.drawable.person_icon_warning, 3);
                spanUtils.foregroundColor = FileUtils.getColor(R.color.main_chambray_primary_light);
                spanUtils.absoluteSize = 16;
                spanUtils.absoluteSizeDip = true;
                // apply() comes last, after the text, the icon and every style field have been set
                // on the builder.
                spanUtils.apply();
            }
            TextView versionView = activity.versionTextView;
            // checkNotNull fails fast if the activity has not bound versionTextView yet, rather
            // than calling setText on null.
            Intrinsics.checkNotNull(versionView);
            versionView.setText(newVersionText);
            // The return keeps the fallback below from overwriting the new-version text just set.
            return;
        }
        // Fallback for every status other than 210: the installed version name from AppUtils fills
        // the version string.
        String versionText = activity.getString(R.string.person_view_show_version, AppUtils.getVersionName());
        Intrinsics.checkNotNullExpressionValue(versionText, "getString(R.string.perso\u2026tils.getAppVersionName())");
        TextView cacheView = activity.cacheTextView;
        SpanBuilder spanUtils = SpanBuilder.create(cacheView);
        spanUtils.append(FileUtils.getString(R.string.person_center_check_new_version));
        spanUtils.foregroundColor = FileUtils.getColor(R.color.main_chambray_primary_light);
        spanUtils.absoluteSize = 16;
        spanUtils.absoluteSizeDip = true;
        spanUtils.apply();
        TextView versionView = activity.versionTextView;
        Intrinsics.checkNotNull(versionView);
        versionView.setText(versionText);
    }
}
