/*
 * Serves MainActivity as three callbacks at once: it applies a chosen skin, receives the logged-in
 * user's data and, as an RxJava source, gathers storage and folder statistics. The skin path
 * reports the choice and stores a skin version. It then either resets to the default theme or
 * applies the skin once storage access is held, asking for that access otherwise. The statistics
 * path writes byte totals into the activity's lastLoadTime and lastRefreshTime fields and rebuilds
 * folderItems through collectFolderTree. It then emits one JSON array string, with one object per
 * folder level, and completes.
 */
package com.dorrador.bigbang.ocr;

import app.permission.PermissionUtils;
import app.dao.OperationFlowDao;
import app.dialog.ThemeSelectListener;
import app.resource.ThemeManager;
import app.settings.MultiTargetHandler;
import app.folder.FolderCount;
import app.tasks.PermissionPurposeDialog;
import download.DownloadStatusCallback;

import android.os.Build;

import api.PermissionConstants;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.person.model.AppData;
import com.xiaojinzi.component.impl.service.ServiceManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainActivityCallbacks implements ThemeSelectListener, ObservableOnSubscribe, ILoginModuleApi.IUserConfig {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.dialog.ThemeSelectListener
    public final void onThemeSelected(String skinName) {
        OperationFlowDao operationFlowDao;
        OperationFlowDao operationFlowDao2;
        MainActivity mainActivity = this.activity;
        // The name is stored on the activity before any permission check, so it is set even when
        // the skin is not applied in this call.
        mainActivity.skinName = skinName;
        // Only non-empty names are reported. The switch maps the three known skin files to their
        // report keys, and any other name, "default" included, goes to basic_color.
        if (!AppUtils2.isEmptySequence(skinName)) {
            switch (skinName) {
                case "theme1.skin":
                    VCodeTracker.INSTANCE.reportPopupButtonSimple("hermes_orange");
                    operationFlowDao = ServiceManager.get(OperationFlowDao.class);
                    if (operationFlowDao != null) {
                        operationFlowDao.deleteAll();
                        break;
                    }
                    break;
                case "theme2.skin":
                    VCodeTracker.INSTANCE.reportPopupButtonSimple("fbl_green");
                    operationFlowDao2 = ServiceManager.get(OperationFlowDao.class);
                    break;
                case "theme3.skin":
                    VCodeTracker.INSTANCE.reportPopupButtonSimple("vivo_blue");
                    operationFlowDao = ServiceManager.get(OperationFlowDao.class);
                    break;
                default:
                    VCodeTracker.INSTANCE.reportPopupButtonSimple("basic_color");
                    break;
            }
        }
        // This is written on every call, the default skin included, before the theme changes.
        MultiTargetHandler.sInstance.putInt("current_skin_version", 48);
        // The name "default" restores the built-in theme and needs no storage access.
        if (skinName.equals("default")) {
            ThemeManager.getInstance().resetTheme();
            return;
        }
        // Below API 30 the skin needs the legacy read and write storage permissions. If either is
        // missing, a dialog explains why, the system request runs with request code 1001, and
        // nothing is applied in this call.
        if (Build.VERSION.SDK_INT < 30) {
            if (PermissionUtils.checkPermissions(mainActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                ThemeManager.getInstance().applyTheme(skinName, new DownloadStatusCallback(0));
                return;
            } else {
                PermissionPurposeDialog.showPermissionPurposeDialog(mainActivity);
                mainActivity.requestPermissions(PermissionConstants.storagePermissions, 1001);
                return;
            }
        }
        // Android 11 and later: the skin is applied only with all-files access
        if (AppUtils2.requestAllFilesAccess(mainActivity)) {
            ThemeManager.getInstance().applyTheme(skinName, new DownloadStatusCallback(0));
        }
    }

    @Override // com.dorrador.bigbang.ocr.login.api.ILoginModuleApi.IUserConfig
    public final void onResult(Object obj) {
        MainActivity mainActivity = this.activity;
        if (obj instanceof AppData) {
            mainActivity.initLoginAppData((AppData) obj);
        }
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        MainActivity mainActivity = this.activity;
        // Both totals restart at zero so that each subscription counts from scratch. lastLoadTime
        // sums the original image files, and lastRefreshTime sums the OCR and A4 result files of
        // each picture.
        mainActivity.lastRefreshTime = 0L;
        mainActivity.lastLoadTime = 0L;
        List<ScanFile> queryAllPictures = BusinessFileManager.pictureManager().queryAllPictures();
        String countMessage = "pic scan file count\uff1a " + queryAllPictures.size();
        if (queryAllPictures != null) {
            Iterator<ScanFile> it = queryAllPictures.iterator();
            while (it.hasNext()) {
                ScanFile next = it.next();
                mainActivity.lastLoadTime += AppUtils2.getFileLength(next.getPath());
                long j = mainActivity.lastRefreshTime;
                mainActivity.lastRefreshTime = AppUtils2.getFileLength(next.getOcrFilePath()) + j;
                long fileLength = AppUtils2.getFileLength(next.getA4ImgPath());
                mainActivity.lastRefreshTime += fileLength;
            }
        }
        // Integer division turns bytes into thousands of bytes and drops the remainder, so
        // 2,500,999 bytes become 2500.
        mainActivity.lastLoadTime /= 1000;
        mainActivity.lastRefreshTime /= 1000;
        String sizeMessage = String.format("ori img size: %d, res img size: %d ", mainActivity.lastLoadTime, mainActivity.lastRefreshTime);
        List arrayList = mainActivity.folderItems;
        // The list is cleared before collectFolderTree refills it, so entries are not counted
        // twice across runs.
        arrayList.clear();
        // folderItems is read right after this call returns, so it must be filled by the time the
        // call ends.
        mainActivity.collectFolderTree(0, "");
        // merge the statistics of folders on the same level
        HashMap<Integer, FolderCount> hashMap = new HashMap<>();
        Iterator iterator = arrayList.iterator();
        // The first entry seen for a level is stored as is, and later entries of that level are
        // added into it. That object in folderItems is therefore changed. Two level-1 entries
        // with fileNum 3 and 4 give one file_num of 7.
        while (true) {
            if (iterator.hasNext()) {
                FolderCount folderStats = (FolderCount) iterator.next();
                // Null entries are skipped. If the level already has a non-null total in the map,
                // this entry's counts are added to it; otherwise this entry becomes the total for
                // its level.
                if (folderStats != null && hashMap.containsKey(Integer.valueOf(folderStats.folderLevel)) && hashMap.get(Integer.valueOf(folderStats.folderLevel)) != null) {
                    FolderCount levelStats = (FolderCount) hashMap.get(Integer.valueOf(folderStats.folderLevel));
                    Objects.requireNonNull(levelStats);
                    levelStats.folderNum += folderStats.folderNum;
                    levelStats.fileNum += folderStats.fileNum;
                    levelStats.doc += folderStats.doc;
                    levelStats.text += folderStats.text;
                    levelStats.card += folderStats.card;
                    levelStats.table += folderStats.table;
                    levelStats.repic += folderStats.repic;
                    levelStats.oralCheck += folderStats.oralCheck;
                    levelStats.translate += folderStats.translate;
                    levelStats.paperErasure += folderStats.paperErasure;
                } else if (folderStats != null) {
                    hashMap.put(Integer.valueOf(folderStats.folderLevel), folderStats);
                }
            } else {
                // The array is built once the iterator runs out. HashMap order is not specified,
                // so the levels in the array come in no fixed order.
                JSONArray jSONArray = new JSONArray();
                for (Map.Entry<Integer, FolderCount> entry : hashMap.entrySet()) {
                    FolderCount levelStats = entry.getValue();
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("folder_level", levelStats.folderLevel);
                        jSONObject.put("folder_num", levelStats.folderNum);
                        jSONObject.put("file_num", levelStats.fileNum);
                        jSONObject.put("doc", levelStats.doc);
                        jSONObject.put("text", levelStats.text);
                        jSONObject.put("card", levelStats.card);
                        jSONObject.put("table", levelStats.table);
                        jSONObject.put("repic", levelStats.repic);
                        jSONObject.put("oral_check", levelStats.oralCheck);
                        jSONObject.put("translate", levelStats.translate);
                        jSONObject.put("paper_erasure", levelStats.paperErasure);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jSONArray.put(jSONObject);
                }
                // One string is emitted and then completion follows, for example
                // [{"folder_level":1,"folder_num":2,"file_num":7,...}].
                emitter.onNext(jSONArray.toString());
                emitter.onComplete();
                return;
            }
        }
    }
}
