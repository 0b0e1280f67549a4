package app.file.share.task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.util2.AppUtils;
import app.report.EventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class RateAppPositiveListener implements View.OnClickListener {

    public final Context context;

    public RateAppPositiveListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        LogUtils.log(true, "EvaluateControl", "EvaluateControl: onClick positive btn");
        EventReporter.instance.reportBtnDefault("encourage");
        String packageName = AppUtils.application.getPackageName();
        // Locale.ROOT keeps the match independent of the default locale, so "Xiaomi" becomes
        // "xiaomi" and matches a case.
        String lowerCase = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        // Pick the app store of the device vendor.
        String marketPackage;
        switch (lowerCase) {
            case "huawei":
                marketPackage = "com.huawei.appmarket";
                break;
            case "xiaomi":
                marketPackage = "com.xiaomi.market";
                break;
            case "360":
                marketPackage = "com.qihoo.appstore";
                break;
            case "oppo":
                marketPackage = "com.oppo.market";
                break;
            case "vivo":
                packageName = app.util2.AppUtils.concatTwo(packageName, "&&th_name=need_comment");
                marketPackage = "com.bbk.appstore";
                break;
            case "meizu":
                marketPackage = "com.meizu.mstore";
                break;
            // Any other maker, including an empty or unknown one, falls back to this store
            // package.
            default:
                marketPackage = "com.tencent.android.qqdownloader";
                break;
        }
        // Installed package names are copied into a list so the chosen store can be found by exact
        // name. A null result leaves the list empty, and the method then returns.
        List<PackageInfo> installedPackages = AppUtils.application.getPackageManager().getInstalledPackages(0);
        ArrayList arrayList = new ArrayList();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                arrayList.add(installedPackages.get(i).packageName);
            }
        }
        if (!arrayList.contains(marketPackage)) {
            return;
        }
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri parse = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            if (!TextUtils.isEmpty(marketPackage)) {
                intent.setPackage(marketPackage);
            }
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.application.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
