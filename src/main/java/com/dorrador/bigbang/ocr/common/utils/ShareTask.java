/*
 * Shares image files with one fixed external app, as a Runnable so the caller picks the thread.
 * Mode 0 sends up to nine images as content URIs; with more than nine it starts a new ShareTask in
 * mode 1 on its own thread. Any other mode zips the files into the app's external files directory
 * and sends the single archive. Problems are reported to the user by toast, not thrown.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;

import com.dorrador.bigbang.ocr.resource.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipOutputStream;

public final class ShareTask implements Runnable {
    public final Context context;
    public final List files;
    public final int mode;

    public ShareTask(Context context, int mode, List list) {
        this.mode = mode;
        this.context = context;
        this.files = list;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Only mode 0 checks for a null list.
                if (this.files == null) {
                    ToastUtils.showToastCharSequence("找不到您要分享的图片文件", 0);
                    return;
                }
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
                try {
                    // Example: 12 paths hand the same list to mode 1, and nothing is sent from
                    // here.
                    if (this.files.size() > 9) {
                        ShareTask shareTask = new ShareTask(this.context, 1, this.files);
                        new Thread(shareTask).start();
                        return;
                    }
                    ArrayList uris = new ArrayList();
                    for (int i = 0; i < this.files.size(); i++) {
                        // Checking stops at the first missing file, whose 1-based position is
                        // shown (i = 2 shows 3); nothing is shared, but images already inserted
                        // above API 29 stay in the media store.
                        if (!AppUtils2.isFileValid(AppUtils2.newFileOrNull((String) this.files.get(i)))) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("第");
                            sb.append(i + 1);
                            sb.append("张图片不存在，请检查后重试");
                            ToastUtils.showToast(sb.toString());
                            return;
                        }
                        // Above API 29 each image is inserted into the media store, which adds a
                        // copy there, and the returned URI string is parsed; older versions look
                        // up the image's content URI.
                        if (Build.VERSION.SDK_INT > 29) {
                            String path = (String) this.files.get(i);
                            File file = new File(path);
                            uris.add(Uri.parse(MediaStore.Images.Media.insertImage(this.context.getContentResolver(), file.getAbsolutePath(), file.getName(), (String) null)));
                        } else {
                            uris.add(AppUtils2.getImageContentUri(this.context, new File((String) this.files.get(i))));
                        }
                    }
                    Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                    intent.setType("image/*");
                    // 0x10000000 is the new-task flag, which starting an activity from a
                    // non-Activity context requires.
                    intent.addFlags(268435456);
                    intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                    this.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    ToastUtils.showToastCharSequence("导出失败，未知错误", 0);
                    return;
                }
            default:
                String zipDir = new StringBuilder().append(this.context.getExternalFilesDir(null).getAbsolutePath()).append("/zip/").toString();
                String shareName = this.context.getString(R.string.share_app_name);
                // The archive is first written under the plain share name, so a leftover file with
                // that name is removed before writing.
                File oldFile = new File(new StringBuilder().append(zipDir).append(shareName).toString());
                if (oldFile.exists()) {
                    AppUtils2.deleteFile(oldFile);
                }
                File dir = new File(zipDir);
                if (!dir.exists() || !dir.isDirectory()) {
                    dir.mkdirs();
                }
                CheckedOutputStream checkedOutputStream = null;
                ZipOutputStream zipOutputStream = null;
                try {
                    // The extra separator still points to the same file as archivePath below,
                    // since File collapses repeated separators.
                    String zipPath = zipDir + File.separator + shareName;
                    checkedOutputStream = new CheckedOutputStream(new FileOutputStream(new File(zipPath)), new CRC32());
                    zipOutputStream = new ZipOutputStream(checkedOutputStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtils.showToastCharSequence("导出失败，未知错误", 0);
                    return;
                }
                for (String path : (List<String>) this.files) {
                    File file = new File(path);
                    if (file.isFile()) {
                        // For a file, its parent directory path is passed along: /a/b/c.jpg gives
                        // /a/b; a directory path is passed whole.
                        int lastIndexOf = path.lastIndexOf(File.separator);
                        if (lastIndexOf != -1) {
                            path = path.substring(0, lastIndexOf);
                        }
                        // An error for one entry is printed and the loop goes on with the next
                        // path.
                        try {
                            ToastUtils.addFileToZip(path, file, zipOutputStream);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            ToastUtils.addFileToZip(path, file, zipOutputStream);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (zipOutputStream != null) {
                    try {
                        // Closing the zip stream writes the archive's end records before the
                        // checked stream is closed.
                        zipOutputStream.close();
                        checkedOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                String archivePath = new StringBuilder().append(zipDir).append(shareName).toString();
                String zipFilePath = new StringBuilder().append(archivePath).append(".zip").toString();
                // The rename happens only after the streams are closed, so the shared .zip is
                // complete.
                new File(archivePath).renameTo(new File(zipFilePath));
                Intent shareIntent = new Intent();
                shareIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                shareIntent.setAction("android.intent.action.SEND");
                Context context = this.context;
                shareIntent.putExtra("android.intent.extra.STREAM", AppUtils2.getFileUri(context, zipFilePath));
                shareIntent.setType("zip/*");
                context.startActivity(shareIntent);
                return;
        }
    }
}
