/*
 * Handles the result of a routed pick activity and passes a local file path to the file choose
 * screen for upload. With type 0 it gathers uris from the clip data, from a JSON list of PDF
 * entries, or from the single data uri. It then resolves only the first uri to a path, checking
 * document providers, then content and file schemes. Any other type reads a filePath extra
 * directly and shows a warning toast when it is empty. Both branches end in uploadFile with the
 * activity's sectionId.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.App;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.resource.R;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.RouterResult;

import app.scanutil.ScanUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class FilePickResultCallback extends BiCallback.BiCallbackAdapter {
    public final FileChooseActivity activity;
    public final int type;

    public FilePickResultCallback(FileChooseActivity fileChooseActivity, int type) {
        this.type = type;
        this.activity = fileChooseActivity;
    }

    @Override // com.xiaojinzi.component.impl.BiCallback.BiCallbackAdapter
    public final void onSuccess(RouterResult routerResult, Object obj) {
        switch (this.type) {
            case 0: {
                ActivityResult activityResult = (ActivityResult) obj;
                super.onSuccess(routerResult, activityResult);
                Intent intent = activityResult.intentCheckAndGet();
                // When the result carries no intent, nothing is uploaded.
                if (intent != null) {
                    ArrayList uris = new ArrayList<>();
                    ClipData clipData = intent.getClipData();
                    intent.getPackage();
                    intent.getStringExtra("src_dir");
                    intent.getStringExtra("src_dir_name");
                    // The sources are exclusive and tried in order: multi-select clip data wins
                    // over the pdfs extra, which wins over getData.
                    if (clipData != null) {
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            uris.add(clipData.getItemAt(i).getUri());
                        }
                    } else if (intent.hasExtra("pdfs")) {
                        String pdfsJson = intent.getStringExtra("pdfs");
                        Type jsonType = new FileChooseActivity$7$1().getType();
                        for (FileInfoBean bean : (List<FileInfoBean>) (List) JsonUtils.gson.fromJson(pdfsJson, jsonType)) {
                            uris.add(Uri.fromFile(new File(bean.getFilePath())));
                        }
                    } else if (intent.getData() != null) {
                        uris.add(intent.getData());
                    }
                    // Only the first uri is resolved and uploaded, even when several were picked.
                    if (!uris.isEmpty()) {
                        Uri uri = (Uri) uris.get(0);
                        Context context = AppUtils2.app;
                        FileChooseActivity activity = this.activity;
                        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, giving this app's own
                        // package read access to the uri.
                        context.grantUriPermission(activity.getPackageName(), uri, 1);
                        App app = AppUtils2.app;
                        int sdkInt = Build.VERSION.SDK_INT;
                        boolean documentUri = DocumentsContract.isDocumentUri(app, uri);
                        Uri contentUri = null;
                        String path = null;
                        // resolve the picked uri to a file path
                        if (documentUri) {
                            // Only "primary" ids such as "primary:DCIM/a.jpg" are resolved; other
                            // volumes leave path null. The rest goes under external storage.
                            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                                if ("primary".equalsIgnoreCase(split[0])) {
                                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                                }
                            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                                // A "raw:" id carries the path itself; a numeric id is looked up in
                                // public downloads, and any other id queries the uri's data column.
                                String documentId = DocumentsContract.getDocumentId(uri);
                                if (documentId.startsWith("raw:")) {
                                    path = documentId.substring(4);
                                } else {
                                    try {
                                        path = ScanUtils.getDataColumn(app,
                                                ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                                Long.valueOf(documentId)), null, null);
                                    } catch (NumberFormatException e) {
                                        path = ScanUtils.getDataColumn(app, uri, null, null);
                                    }
                                }
                            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                                // Media ids look like "image:42": the prefix picks the MediaStore
                                // table and the number is matched against _id. An unknown prefix
                                // leaves contentUri null for the query.
                                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                                String mediaType = split[0];
                                if ("image".equals(mediaType)) {
                                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                } else if ("video".equals(mediaType)) {
                                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                } else if ("audio".equals(mediaType)) {
                                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                }
                                path = ScanUtils.getDataColumn(app, contentUri, "_id=?", new String[]{split[1]});
                            }
                        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                            // For the Google Photos content authority, the last path segment is
                            // taken as the path; other content uris are queried for their data
                            // column.
                            path = "com.google.android.apps.photos.content".equals(uri.getAuthority())
                                    ? uri.getLastPathSegment() : ScanUtils.getDataColumn(app, uri, null, null);
                        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                            path = uri.getPath();
                        }
                        // path stays null when no rule matched, such as a non-primary storage
                        // volume, and is passed on unchanged.
                        activity.uploadFile(path, activity.sectionId);
                    }
                }
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) obj;
                super.onSuccess(routerResult, activityResult);
                Intent intent = activityResult.intentCheckAndGet();
                if (intent != null) {
                    String filePath = intent.getStringExtra("filePath");
                    // A missing or empty filePath shows the support warning toast instead of
                    // uploading.
                    if (!TextUtils.isEmpty(filePath)) {
                        FileChooseActivity activity = this.activity;
                        activity.uploadFile(filePath, activity.sectionId);
                    } else {
                        ToastUtils.show(AppUtils2.getStringRes(R.string.support_file_warning1));
                    }
                }
                return;
            }
        }
    }
}
