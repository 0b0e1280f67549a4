/*
 * Start-up hook for the pay module. When the component framework calls onCreate, it keeps the
 * Application in a static field and points the PayUrls server, invoice and payment-record
 * addresses at the environment named by the build channel. forTest and gpForTest set the same
 * staging values, preRelease and gpPreRelease fall through to one shared set, and forRelease has
 * its own set. A null or unlisted channel leaves PayUrls with whatever values it held before.
 */
package com.dorrador.bigbang.ocr.pay;

import android.app.Application;

import androidx.annotation.Keep;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.xiaojinzi.component.anno.ModuleAppAnno;
import com.xiaojinzi.component.application.IComponentApplication;

import config.PayUrls;
import app.log2.Logger;

@Keep
@ModuleAppAnno
public class ModuleApplication implements IComponentApplication {
    /**
     * Null until onCreate runs, so getApplication returns null if it is called earlier.
     */
    private static Application sInstance;
    public static Application getApplication(){
        return sInstance;
    }

    @Override
    public void onCreate(Application application) {
        sInstance = application;
        String channel = AppUtils2.getChannel();
        // Logs the same message whatever the channel turns out to be.
        Logger.log(" ModuleConfig preRelease");
        // A switch on a null String throws NullPointerException, so this guard is what lets a
        // missing channel fall through with PayUrls untouched.
        if (channel != null) {
            switch (channel) {
                case "forTest":
                    PayUrls.serverUrl = "https://staging-backend.example/";
                    PayUrls.invoiceUrl = "https://pre.docs-portal.example/app/#/invoice";
                    PayUrls.paymentRecordUrl = "https://pre.docs-portal.example/app/#/paymentRecord";
                    break;
                case "forRelease":
                    PayUrls.serverUrl = "https://www.docs-portal.example/server/";
                    PayUrls.invoiceUrl = "https://www.docs-portal.example/app/#/invoice/";
                    PayUrls.paymentRecordUrl = "https://www.docs-portal.example/app/#/paymentRecord/";
                    break;
                case "gpForTest":
                    PayUrls.serverUrl = "https://staging-backend.example/";
                    PayUrls.invoiceUrl = "https://pre.docs-portal.example/app/#/invoice";
                    PayUrls.paymentRecordUrl = "https://pre.docs-portal.example/app/#/paymentRecord";
                    break;
                case "preRelease":
                case "gpPreRelease":
                    PayUrls.serverUrl = "https://prd.docs-portal.example/server/";
                    PayUrls.invoiceUrl = "https://prd.docs-portal.example/app/#/invoice";
                    PayUrls.paymentRecordUrl = "https://prd.docs-portal.example/app/#/paymentRecord";
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {

    }
}
