package com.dorrador.bigbang.ocr.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.scan.file.business.ScanFileUtils;

/** Hands the pages' images to whatever app the user picks in the system chooser. */
public final class ShareUtils {

    private ShareUtils() {
    }

    /** A null title gives the system chooser's own title. */
    public static void shareImages(Activity activity, List<ScanFile> scanFiles, String title) {
        if (scanFiles == null || scanFiles.isEmpty()) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (ScanFile scanFile : scanFiles) {
            File file = new File(ScanFileUtils.getImagePath(scanFile));
            uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
