/*
 * Runs one of three background jobs, chosen by taskType, with target and payload cast to whatever
 * that job needs. Type 0 moves the old ScanOfficer image folder to the directory given by a
 * FileContentsManager, rewrites matching MediaStore paths in one batch, then asks the media
 * scanner to rescan. Type 1 sends a data report through a TaskHandler's service and stores the
 * outcome in the static TaskHandler.lastReport, building a failed result on any throwable. Type 4
 * calls a named JavaScript callback with an empty string in the target's web view, and other types
 * do nothing.
 */
package app.tasks2;

import app.card.AppUtils2;

import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ConditionVariable;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.dorrador.bigbang.ocr.common.logic.filecontents.manager.FileContentsManager;

import app.folder.TaskHandler;
import app.log2.Logger;
import jsbridge.AccountJsInterface;
import threading.FoldUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;


import vivo.util.VLog;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the job in run; only the values 0, 1 and 4 have branches.
     */
    public final int taskType;

    /**
     * Cast per job to a FileContentsManager, a TaskHandler or an AccountJsInterface, so a
     * mismatched taskType fails with a ClassCastException.
     */
    public final Object target;

    /**
     * Holds a Context, a DataReportRequest or a callback name string, depending on taskType.
     */
    public final Object payload;

    public BackgroundTask(Object target, Object payload, int taskType)
    {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        switch (taskType)
        {
            case 0:
                // Move the legacy image folder and point the media store entries at the new location
                Context context = (Context) payload;
                final String sourcePath =
                        Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/image/";
                final File externImage = new File(sourcePath);
                // When the old folder is absent there is nothing to migrate and the job ends
                // quietly.
                if (externImage.exists())
                {
                    Cursor cursor = null;
                    ContentProviderClient providerClient = null;
                    try
                    {
                        final String targetPath =
                                ((FileContentsManager) target).getExternalImageDir();
                        // If the rename fails, the job returns before the media store is touched.
                        if (!externImage.renameTo(new File(targetPath)))
                            return;

                        final ContentResolver resolver = context.getContentResolver();
                        // Selects only rows whose DATA path contains ScanOfficer/image/; column 0
                        // is _ID and column 1 is DATA, matching the reads below.
                        cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.ImageColumns._ID,
                                        MediaStore.Images.ImageColumns.DATA},
                                MediaStore.Images.ImageColumns.DATA + " like '%ScanOfficer/image/%'",
                                null, null);
                        if (cursor != null && cursor.getCount() > 0)
                        {
                            final ArrayList<ContentProviderOperation> updates =
                                    new ArrayList<>();
                            final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            while (cursor.moveToNext())
                            {
                                final int id = cursor.getInt(0);
                                final String data = cursor.getString(1);

                                final Uri targetUri =
                                        Uri.withAppendedPath(uri, String.valueOf(id));
                                final ContentValues values = new ContentValues();
                                // The whole sourcePath prefix, including its trailing slash, is
                                // replaced by targetPath as given, so
                                // external/ScanOfficer/image/a.jpg becomes targetPath followed by
                                // a.jpg.
                                values.put(MediaStore.Images.ImageColumns.DATA,
                                        data.replace(sourcePath, targetPath));
                                updates.add(ContentProviderOperation.newUpdate(targetUri)
                                        .withValues(values).build());
                            }
                            // All row updates go through a single applyBatch call on one provider
                            // client, which the finally block closes.
                            providerClient = resolver.acquireContentProviderClient(uri);
                            final ContentProviderResult[] results =
                                    providerClient.applyBatch(updates);

                            updates.clear();
                            // The rescan broadcast for the new folder is sent only when the batch
                            // returned a non-empty result array.
                            if (results != null && results.length > 0)
                            {
                                final Intent mediaScanIntent = new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                mediaScanIntent.setData(Uri.fromFile(new File(targetPath)));
                                context.sendBroadcast(mediaScanIntent);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Any exception after the rename is logged and swallowed, so the folder
                        // stays moved even if the media store update did not complete.
                        Logger.logErrorArgs("modifyExternalImageDir exception!", e);
                    }
                    finally
                    {
                        // The finally block closes the cursor and client on both the success and
                        // failure paths.
                        if (cursor != null)
                            cursor.close();
                        if (providerClient != null)
                            providerClient.close();
                    }
                }
                return;
            case 1:
                try
                {
                    // The result, whether success or not, lands in the static lastReport field
                    // shared through TaskHandler.
                    TaskHandler.lastReport = ((DataReportService) ((TaskHandler)target).secondary)
                            .reportData((DataReportRequest) payload);
                }
                catch (Throwable th)
                {
                    // On any throwable a failed result replaces lastReport, and its resultCode
                    // carries the full stack trace text after a fixed prefix.
                    DataReportResult dataReportResult = new DataReportResult();
                    TaskHandler.lastReport = dataReportResult;
                    dataReportResult.success = false;
                    final StringWriter stringWriter = new StringWriter();
                    th.printStackTrace(new PrintWriter(stringWriter));
                    dataReportResult.resultCode =
                            "static data rpc upload error, " + stringWriter.toString();

                    final StringWriter str = new StringWriter();
                    th.printStackTrace(new PrintWriter(str));
                    str.toString();
                }
                return;
            case 4:
                String callbackName = (String) payload;
                // A null or empty callback name skips the call entirely.
                if (!TextUtils.isEmpty(callbackName)) {
                    try {
                        View view = ((AccountJsInterface) target).view;
                        // Only the vivo and platform WebView types get the call; for callback
                        // onOpenId the loaded URL is javascript:onOpenId('').
                        if (view instanceof com.vivo.v5.webkit.WebView) {
                            ((com.vivo.v5.webkit.WebView) view).loadUrl("javascript:" + callbackName + "('')");
                        } else if (view instanceof android.webkit.WebView) {
                            ((android.webkit.WebView) view).loadUrl("javascript:" + callbackName + "('')");
                        }
                    } catch (Exception e) {
                        // Errors are logged under the AccountJsInterface tag and not rethrown.
                        String message = "getOpenId e " + e.getMessage();
                        boolean enabled = app.log2.Logger.isEnabled();
                        VLog.i("AccountJsInterface", message);
                    }
                }
                return;
        }
    }
}
