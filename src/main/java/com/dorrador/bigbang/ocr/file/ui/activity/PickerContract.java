package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Opens the chosen app (its package name is the input) with GET_CONTENT for PDFs, the same query
 * the import screen lists those apps with. The result is the returned data intent, or null when the
 * pick was cancelled.
 */
public final class PickerContract extends ActivityResultContract<String, Intent> {
    public final ImportPdfActivity activity;

    public PickerContract(ImportPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public Intent createIntent(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        intent.setPackage(packageName);
        return intent;
    }

    @Override
    public Intent parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK ? intent : null;
    }
}
