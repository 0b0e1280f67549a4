/*
 * Runtime signature check. It reads the app's own signing certificates and hashes them through
 * SignatureUtils. It ends the process with status 1 when the upper-cased hash is not in
 * allowedSignatures.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.dorrador.bigbang.ocr.App;

import app.util2.AppUtils;
import app.common.SignatureUtils;

import java.util.ArrayList;

public class SignatureCheckRunnable implements Runnable {
    /**
     * The App argument is not stored.
     */
    public SignatureCheckRunnable(App app) {
    }

    @Override // java.lang.Runnable
    public void run() {
        String packageName = AppUtils.application.getPackageName();
        Context application = AppUtils.application;
        ArrayList<String> arrayList = SignatureUtils.allowedSignatures;
        Signature[] signatureArr;
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures array read
            // here.
            signatureArr = application.getPackageManager().getPackageInfo(packageName, 64).signatures;
        } catch (PackageManager.NameNotFoundException e3) {
            e3.printStackTrace();
            // If the lookup fails, the array stays null and no hash is computed.
            signatureArr = null;
        }
        String str = "";
        if (signatureArr != null) {
            // Each pass overwrites str, so only the hash of the last signature in the array is
            // compared.
            for (Signature signature : signatureArr) {
                str = SignatureUtils.getSignatureHash(signature, "MD5");
            }
        }
        // Because of the upper-casing, entries in allowedSignatures must be stored in upper case
        // to match.
        String upperCase = str.toUpperCase();
        // Quit when the package is not signed with a known key
        if (!SignatureUtils.allowedSignatures.contains(upperCase)) {
            System.exit(1);
        }
    }
}
