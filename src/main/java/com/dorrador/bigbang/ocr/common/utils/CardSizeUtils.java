package com.dorrador.bigbang.ocr.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Size;
import android.view.View;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.List;

import app.common.AppInstallChecker;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.tencent.mmkv.MMKV;

import app.settings.MultiTargetHandler;
import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

/**
 * Static helpers the file screens share: the report values kept in the settings store, as the
 * scan list keeps them (recent document type, scan mode, source), the card display size, bar visibility and sharing. Page and editing
 * state for reports is kept only in memory.
 */
public final class CardSizeUtils {

    /** Page id last set by a screen on resume, for reports. */
    public static String currentPage = "";

    /** True while a screen has handed its files to an editor that has not returned yet. */
    public static boolean editing;

    /** Export type last recorded, for reports. */
    public static String exportType = "";

    private CardSizeUtils() {
    }

    private static MMKV store() {
        return (MMKV) MultiTargetHandler.sInstance.target;
    }

    /** Looks folders up by id. */
    public static final class FolderStore {
        public Folder getFolder(String folderId) {
            return BusinessFileManager.folderManager().queryFoldersById(folderId);
        }
    }

    public static FolderStore getFolderStore() {
        return new FolderStore();
    }

    /** 1 shot-scene view, 2 archive view, anything else the scan result (default 3). */
    public static int getRecentDocument() {
        return store().decodeInt("_vcode_recent_doc", 3);
    }

    public static int getCardSizeType() {
        return getRecentDocument();
    }

    public static int getEntranceType() {
        return getRecentDocument();
    }

    public static int getSourceType() {
        return getRecentDocument();
    }

    /** Records the file category ("doc", "text", "table", "card") as the report scan mode. */
    public static void setFileCategory(String category) {
        VCodePrefs.setScanMode(category);
    }

    public static void setSubMode(String subMode) {
        VCodePrefs.setScanMode(subMode);
    }

    public static String getSubMode() {
        return VCodePrefs.getScanMode();
    }

    public static String getSource() {
        return store().decodeString("_vcode_source", "1");
    }

    public static String getSourceTag() {
        return getSource();
    }

    public static String getFromPage() {
        return getSource();
    }

    public static String getPageId() {
        return VCodePrefs.getVCodePathId();
    }

    /** Key of the current card type, as the scan list reports it. */
    public static String getCardSizeKey() {
        return ScanFileUtils.getCardTypeKey(-1);
    }

    /** The opened folder's id is the current scan file id in reports, until resetPageState. */
    public static void updateRecentOpen(String folderId) {
        MultiTargetHandler.sInstance.putString("scan_file_id", folderId);
    }

    public static void resetPageState() {
        MultiTargetHandler.sInstance.putString("scan_file_id", "");
        currentPage = "";
    }

    public static void setCurrentPage(String pageId) {
        currentPage = pageId;
    }

    public static void setEditing(boolean value) {
        editing = value;
    }

    public static void recordExportType(String type) {
        exportType = type;
    }

    public static String getCoverPath(ScanFile scanFile) {
        return scanFile.getPath();
    }

    public static String getFileName(ScanFile scanFile, Context context) {
        return scanFile.getFileName();
    }

    public static String newId() {
        return AppUtils.generateId();
    }

    public static String formatPixels(int x, int y) {
        return AppUtils.formatPixels(x, y);
    }

    public static boolean isNetworkConnected(Context context) {
        return ScanFileUtils.isNetworkConnected(context);
    }

    /** Dark status bar icons unless the app runs in night mode. */
    public static boolean isLightStatus(Activity activity) {
        int mode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode != Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Display size of a card page: 80% of the screen width, height by the card's proportions in
     * mm (types 0, 1, 2, 9: 85.6 x 54; 3: 148 x 105; 4: 125 x 88; 5, 6: 176 x 125; others A4).
     */
    public static Size getCardSize(int cardType) {
        double w;
        double h;
        switch (cardType) {
            case 0:
            case 1:
            case 2:
            case 9:
                w = 85.6;
                h = 54.0;
                break;
            case 3:
                w = 148.0;
                h = 105.0;
                break;
            case 4:
                w = 125.0;
                h = 88.0;
                break;
            case 5:
            case 6:
                w = 176.0;
                h = 125.0;
                break;
            default:
                w = 210.0;
                h = 297.0;
                break;
        }
        int width = (int) (ScreenUtils.getScreenWidth() * 0.8f);
        return new Size(width, (int) (width * h / w));
    }

    /** The top bar slides up and the bottom bar down, out of view. */
    public static void hideBars(View top, View bottom) {
        app.common2.AppUtils2.slideOutPair(top, bottom);
    }

    public static void showBars(View top, View bottom) {
        app.common2.AppUtils2.slideInPair(top, bottom);
    }

    public static void collapseBars(View top, View bottom) {
        app.common2.AppUtils2.slideOutPair(top, bottom);
    }

    public static void restoreBars(View top, View bottom) {
        app.common2.AppUtils2.slideInPair(top, bottom);
    }

    /** Edit mode brings in the edit views (the check box row) with their animations. */
    public static void enterEditViews(View editView, View checkView, View indexView) {
        app.common2.AppUtils2.showPopupAnimations(editView, checkView, indexView);
    }

    /** Leaves edit mode: the check box row goes, the page index stays. */
    public static void exitEditViews(View editView, View checkView, View indexView) {
        setVisibility(View.GONE, editView, checkView);
        setVisibility(View.VISIBLE, indexView);
    }

    private static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /** Shares the files' images through the system share sheet. */
    public static void shareImages(Context context, List<ScanFile> files, Object unused) {
        if (files == null) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (ScanFile file : files) {
            paths.add(file.getPath());
        }
        new ShareTask(context, 0, paths).run();
    }

    public static void shareFiles(Context context, List<ScanFile> files, Object unused) {
        shareImages(context, files, unused);
    }

    public static void shareFile(Activity activity, String path, String mimeType) {
        AppInstallChecker.shareFileByIntent(activity, path, mimeType);
    }
}
