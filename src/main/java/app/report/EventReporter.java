/*
 * Collects analytics events for pages, buttons, popups, scanning, sharing, sync and sign-in, and
 * hands each one to the Tracker library through one shared reporter object. Most report methods
 * build a HashMap of string fields and pass it, with a fixed event id, to trackEvent. trackEvent
 * drops the event during first entry, adds shared fields read from KeyValueStore and VcodePrefs,
 * then finishes and sends it on a ThreadUtils background task. Some calls are linked by state:
 * page-view methods pass their page id to VcodePrefs.setVcodeDialogPageId, which click methods
 * read back through getVcodeDialogPageId; popup-show methods store popupType, which later popup
 * and share clicks send; and reportColdStart sets startType, which every later trackEvent event
 * sends as type. A true result means an event was queued (or a repeated card was skipped), not
 * that it was delivered.
 */
package app.report;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.vcode.Tracker;
import com.vivo.vcode.bean.TraceEvent;
import com.dorrador.bigbang.ocr.common.R;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.common.ChannelHelper;
import app.common.FileUtils;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.storage.KeyValueStore;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * State lives in instance fields, so a second object built with new would keep its own popupType,
 * cardIds and startType, apart from the shared one.
 */
public class EventReporter {
    /**
     * Not final: INSTANCE and Companion copy this reference once, at class initialisation, so
     * assigning a new object here later would not change what they point to.
     */
    public static EventReporter instance = new EventReporter();
    /** The same reporter as instance, under the names other callers use. */
    public static final EventReporter INSTANCE = instance;
    public static final EventReporter Companion = instance;

    /**
     * Returns the same object as INSTANCE and Companion for as long as instance has not been
     * reassigned.
     */
    public static EventReporter getInstance() {
        return instance;
    }
    /**
     * Sent as the type field of every trackEvent event. It starts at 1 and only reportColdStart
     * replaces it, with a positive start type. The background task reads it when the task runs,
     * not when trackEvent is called.
     */
    public int startType = 1;
    /**
     * Assigned by reportPopupEvent and reportPopupWithMap, even when the new type is empty. Read
     * by reportPopupBtnFull, reportShareFull, reportShareDetail and reportPopupExpBtn, so a popup
     * click carries the type of the popup last shown.
     */
    public String popupType = "";//统计弹出事件的窗口
    /**
     * No method of this class assigns it, and it starts empty, so share_popup_type is only added
     * once outside code stores a non-empty value here.
     */
    public String sharePopupType = "";//分享弹窗类型
    /**
     * Card ids already sent by reportCardShowOnce, used as a set in which each key maps to itself.
     * It is created on first use and nothing here clears it, so each card is reported at most once
     * per instance.
     */
    public HashMap<String, String> cardIds;
    /**
     * Read once, when the object is built. If it is empty then, trackEvent asks ChannelHelper
     * again for every event.
     */
    public String channelName = ChannelHelper.getChannel();
    /**
     * Read once at construction with default true, so a store with no value counts as first entry.
     * While this is true, trackEvent and trackEventAsync return false and send nothing. Later
     * changes to the stored flag are not seen unless this field is assigned.
     */
    public boolean isFirstEntry = KeyValueStore.instance.getBoolean("is_first_entry_app", true);

    /**
     * Uses a fixed page id instead of the stored one, and does not call setCausedButtonId.
     */
    public boolean reportCloudSyncBtn(String btn){
        /**
         * EventId: A553|2|2|10
         * 事件描述: 用户点击vcode 通用按钮
         * 页面: page_cloud_sync 云同步主页
         */
        return trackEvent("A553|2|2|10", AppUtils.mapOfPairs(
                        "page_id", "page_cloud_sync",
                        "btn", btn
                ));
    }

    /**
     * With isSinglePhoto true, the click fields are built here: photo_type is "1" when
     * isSinglePhotoMode reports single shot and "2" otherwise, sub_mode is the stored scan mode,
     * totalFileNum goes out as sub_mode_type, and non-empty counts are added. Otherwise it falls
     * back to reportBtnFull with only the counts and the map. Entries of map are always added
     * last, so they replace any field of the same name.
     */
    public boolean reportPhotoBtn(String btn, boolean isSinglePhoto, String photoNum, String albumNum, String totalFileNum, HashMap<String, String> map) {
        if (isSinglePhoto) {
            String scanMode = VcodePrefs.getScanMode();
            String photoType = "";
            // Trace: with currentDocMode "recognize" and single_photo_recognize_select false,
            // photo_type becomes "2".
            if (isSinglePhotoMode()) {
                photoType = "1";
            } else {
                photoType = "2";

            }
            //表示此关联事件为用户点击事件
            VcodePrefs.setCausedButtonId(btn);
            // 通用按钮点击事件
            HashMap<String, String> eventParams = new HashMap<String, String>();
            // Page id from VcodePrefs; it is not taken from any argument.
            String vId = VcodePrefs.getVcodeDialogPageId();
            eventParams.put("page_id", vId);
            eventParams.put("btn", btn);
            if (!TextUtils.isEmpty(photoType)) {
                eventParams.put("photo_type", photoType);//拍照处点击
            }
            String popType = "";
            if (!TextUtils.isEmpty(popType)) {
                eventParams.put("popup_type", popType);//拍照处点击
            }
            String fileType = "";
            if (!TextUtils.isEmpty(fileType)) {
                eventParams.put("file_type", fileType);//拍照处点击
            }
            String shareApp = "";
            if (!TextUtils.isEmpty(shareApp)) {
                eventParams.put("share_app", shareApp);//拍照处点击
            }
            if (!TextUtils.isEmpty(scanMode)) {
                eventParams.put("sub_mode", scanMode);//拍照处点击
            }
            if (!TextUtils.isEmpty(photoNum)) {
                eventParams.put("photo_num", photoNum);//拍照处点击
            }
            if (!TextUtils.isEmpty(albumNum)) {
                eventParams.put("album_num", albumNum);//拍照处点击
            }
            if (!TextUtils.isEmpty(albumNum)) {
                eventParams.put("album_num", albumNum);//拍照处点击
            }
            if (!TextUtils.isEmpty(totalFileNum)) {
                eventParams.put("sub_mode_type", totalFileNum);//拍照处点击
            }
            // A null or empty map leaves the fields as built.
            if (map != null && map.size() > 0) {
                eventParams.putAll(map);
            }
            return trackEvent("A553|2|2|10", eventParams);
        } else {
            return reportBtnFull(btn, "", "", "", -1, "", "", photoNum, albumNum, map);
        }

    }

    /**
     * Makes the same photo_type choice as reportPhotoBtn, but the result goes through
     * reportBtnPhotoParam, so photoParam is sent as photo_param. With isSinglePhoto false,
     * photo_type and sub_mode are left out.
     */
    public boolean reportPhotoPopupBtn(String btn, boolean isSinglePhoto, String photoParam, HashMap<String, String> map) {

        if (isSinglePhoto) {
            String scanMode = VcodePrefs.getScanMode();
            String photoType = "";
            if (isSinglePhotoMode()) {
                photoType = "1";
            } else {
                photoType = "2";
            }
            return reportBtnPhotoParam(btn, photoType, "", "", -1, "", scanMode, photoParam, map);
        } else {
            return reportBtnPhotoParam(btn, "", "", "", -1, "", "", photoParam, map);
        }

    }

    /**
     * Like reportPhotoPopupBtn, except that photo_param comes from
     * ScanFileUtils.buildScanPhotoParams at call time instead of from the caller.
     */
    public boolean reportPhotoModeBtn(String btn, boolean isSinglePhoto, HashMap<String, String> map) {

        if (isSinglePhoto) {
            String scanMode = VcodePrefs.getScanMode();
            String photoType = "";
            if (isSinglePhotoMode()) {
                photoType = "1";
            } else {
                photoType = "2";
            }
            return reportBtnPhotoParam(btn, photoType, "", "", -1, "", scanMode, ScanFileUtils.buildScanPhotoParams(), map);
        } else {
            return reportBtnPhotoParam(btn, "", "", "", -1, "", "", ScanFileUtils.buildScanPhotoParams(), map);
        }

    }


    /**
     * source is set here from the int argument, so trackEvent keeps it and does not fill in the
     * stored source. For example, source 3 is sent as "3". afterReshot goes out as post_id.
     */
    public boolean reportSourceBtn(String pageId, String btn, String photoType, int source, String afterReshot) {
        /**
         * EventId: A553|2|2|10
         * 事件描述: 带来源的按钮点击事件
         */
        HashMap<String, String> eventParams = AppUtils.mapOfPairs("page_id", pageId, "sub_mode", photoType);
        eventParams.put("btn", btn);
        eventParams.put("source", String.valueOf(source));
        eventParams.put("post_id", afterReshot);
        return trackEvent("A553|2|2|10", eventParams);
    }


    /**
     * trackEvent can replace the user_type set here: whenever a new_user_guide_type value is
     * stored, that value wins.
     */
    public boolean reportGuideBtn(String guiType, String btn, String startType) {
        /**
         * EventId: A553|21|2|10
         * 事件描述: 用户点击vcode 引导位按钮
         *  guid_func 引导类型
         *  user_type：新老用户
         */
        HashMap<String, String> eventParams = AppUtils.mapOfPairs("guid_func", guiType, "btn", btn);
        eventParams.put("user_type", startType);
        return trackEvent("A553|21|2|10", eventParams);
    }


    /**
     * Every optional argument is empty or -1, so only page_id (the stored one) and btn are built
     * before trackEvent adds its shared fields.
     */
    public boolean reportBtn(String btnName) {
        return reportBtnDetail(btnName, "", "", "", -1, "", "");
    }


    /**
     * Unlike reportBtnWithPage, this leaves the caused button id unchanged.
     */
    public boolean reportPageBtn(@NotNull String btnName) {
        // 通用按钮点击事件
        HashMap<String, String> eventParams = new HashMap<String, String>();
        String vId = VcodePrefs.getVcodeDialogPageId();
        eventParams.put("page_id", vId);
        eventParams.put("btn", btnName);
        return trackEvent("A553|2|2|10", eventParams);
    }

    /**
     * An empty pageId makes reportBtnWithPage fall back to the stored page id.
     */
    public boolean reportBtnDetail(String btnName, String photoType, String popupType, String fileType, int fileNum, String shareApp, String subMode) {
        return reportBtnWithPage(btnName, photoType, popupType, fileType, fileNum, shareApp, subMode, "");
    }

    /**
     * Core of the generic click. It records btnName through setCausedButtonId, then adds each
     * optional field only when given. A string counts as given when it is non-empty, and fileNum
     * when it is zero or more, so callers pass "" and -1 to leave fields out. For example, fileNum
     * 0 sends file_num "0", while -1 sends nothing.
     */
    public boolean reportBtnWithPage(String btnName, String photoType, String popupType, String fileType, int fileNum, String shareApp, String subMode, String pageId) {
        //表示此关联事件为用户点击事件
        VcodePrefs.setCausedButtonId(btnName);
        // 通用按钮点击事件
        HashMap<String, String> eventParams = new HashMap<String, String>();
        // A pageId of "page_x" is sent as it is; "" or null falls back to the page id VcodePrefs
        // returns.
        String vId = TextUtils.isEmpty(pageId) ? VcodePrefs.getVcodeDialogPageId() : pageId;
        eventParams.put("page_id", vId);
        eventParams.put("btn", btnName);
        if (!TextUtils.isEmpty(photoType)) {
            eventParams.put("photo_type", photoType);//拍照处点击
        }
        if (!TextUtils.isEmpty(popupType)) {
            eventParams.put("popup_type", popupType);//拍照处点击
        }
        if (!TextUtils.isEmpty(fileType)) {
            eventParams.put("file_type", fileType);//拍照处点击
        }
        if (fileNum >= 0) {
            eventParams.put("file_num", String.valueOf(fileNum));//拍照处点击
        }
        if (!TextUtils.isEmpty(shareApp)) {
            eventParams.put("share_app", shareApp);//拍照处点击
        }
        if (!TextUtils.isEmpty(subMode)) {
            eventParams.put("sub_mode", subMode);//拍照处点击
        }
        return trackEvent("A553|2|2|10", eventParams);
    }


    /**
     * Follows the same optional-field rules as reportBtnWithPage, always with the stored page id,
     * and adds photo_num and album_num when they are non-empty. subType is sent as sub_mode.
     * extras go in last and replace any field with the same name; for example, an extras entry for
     * btn overrides btnName.
     */
    public boolean reportBtnFull(String btnName, String photoType, String popupType, String fileType, int fileNum, String shareApp, String subType, String photoNum, String albumNum, HashMap<String, String> extras) {
        //表示此关联事件为用户点击事件
        VcodePrefs.setCausedButtonId(btnName);
        // 通用按钮点击事件
        HashMap<String, String> eventParams = new HashMap<String, String>();
        String vId = VcodePrefs.getVcodeDialogPageId();
        eventParams.put("page_id", vId);
        eventParams.put("btn", btnName);
        if (!TextUtils.isEmpty(photoType)) {
            eventParams.put("photo_type", photoType);//拍照处点击
        }
        if (!TextUtils.isEmpty(popupType)) {
            eventParams.put("popup_type", popupType);//拍照处点击
        }
        if (!TextUtils.isEmpty(fileType)) {
            eventParams.put("file_type", fileType);//拍照处点击
        }
        if (fileNum >= 0) {
            eventParams.put("file_num", String.valueOf(fileNum));//拍照处点击
        }
        if (!TextUtils.isEmpty(shareApp)) {
            eventParams.put("share_app", shareApp);//拍照处点击
        }
        if (!TextUtils.isEmpty(subType)) {
            eventParams.put("sub_mode", subType);//拍照处点击
        }
        if (!TextUtils.isEmpty(photoNum)) {
            eventParams.put("photo_num", photoNum);//拍照处点击
        }
        if (!TextUtils.isEmpty(albumNum)) {
            eventParams.put("album_num", albumNum);//拍照处点击
        }
        if (extras != null && extras.size() > 0) {
            eventParams.putAll(extras);
        }
        return trackEvent("A553|2|2|10", eventParams);
    }

    /**
     * Same as reportBtnFull without album_num, except that the photoNum argument is sent as
     * photo_param, not photo_num.
     */
    public boolean reportBtnPhotoParam(String btnName, String photoType, String popupType, String fileType, int fileNum, String shareApp, String subType, String photoNum, HashMap<String, String> extras) {
        //表示此关联事件为用户点击事件
        VcodePrefs.setCausedButtonId(btnName);
        // 通用按钮点击事件
        HashMap<String, String> eventParams = new HashMap<String, String>();
        String vId = VcodePrefs.getVcodeDialogPageId();
        eventParams.put("page_id", vId);
        eventParams.put("btn", btnName);
        if (!TextUtils.isEmpty(photoType)) {
            eventParams.put("photo_type", photoType);//拍照处点击
        }
        if (!TextUtils.isEmpty(popupType)) {
            eventParams.put("popup_type", popupType);//拍照处点击
        }
        if (!TextUtils.isEmpty(fileType)) {
            eventParams.put("file_type", fileType);//拍照处点击
        }
        if (fileNum >= 0) {
            eventParams.put("file_num", String.valueOf(fileNum));//拍照处点击
        }
        if (!TextUtils.isEmpty(shareApp)) {
            eventParams.put("share_app", shareApp);//拍照处点击
        }
        if (!TextUtils.isEmpty(subType)) {
            eventParams.put("sub_mode", subType);//拍照处点击
        }
        if (!TextUtils.isEmpty(photoNum)) {
            eventParams.put("photo_param", photoNum);//拍照处点击
        }
        if (extras != null && extras.size() > 0) {
            eventParams.putAll(extras);
        }
        return trackEvent("A553|2|2|10", eventParams);
    }


    /**
     * When extras is non-empty, the caller's own map is filled in and sent. page_id and btn then
     * overwrite entries of the same name in it, and it also receives the shared fields trackEvent
     * adds. An empty map is swapped for a new one. extras must not be null, because isEmpty is
     * called on it.
     */
    public boolean reportBtnWithExtras(String btnName, HashMap<String, String> extras) {
        // 通用按钮点击事件
        HashMap<String, String> eventParams = extras;
        if (extras.isEmpty()) {
            eventParams = new HashMap<String, String>();
        }
        String vId = VcodePrefs.getVcodeDialogPageId();
        eventParams.put("page_id", vId);
        eventParams.put("btn", btnName);
        return trackEvent("A553|2|2|10", eventParams);
    }

    /**
     * Sent on every call; reportCardShowOnce is the variant that sends each card only once.
     */
    public boolean reportCardShow(String cardId) {
        /**
         * EventId: A553|1|3|10
         * 事件描述: 页面中卡片显示事件
         */
        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("card_id", cardId);
        return trackEvent("A553|1|3|10", eventParams);
    }

    /**
     * The first call for a card id records it and sends it; later calls for that id send nothing.
     */
    public boolean reportCardShowOnce(String cardId) {
        /**
         * EventId: A553|1|3|7
         * 事件描述: 页面中卡片首次显示事件，同一卡片只上报一次
         */
        if (null == cardIds) {
            cardIds = new HashMap<>();
        }
        // A repeat returns true without sending, so a caller cannot tell a skipped repeat from a
        // queued event.
        if (cardIds.containsKey(cardId)) {
            return true;
        }
        // The id is recorded before trackEvent runs. If that call then returns false, for example
        // during first entry, the card still counts as sent and is never retried. Trace for "c1":
        // the first call records and sends it; the second returns true and sends nothing.
        cardIds.put(cardId, cardId);
        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("card_id", cardId);
        return trackEvent("A553|1|3|7", eventParams);
    }

    /**
     * Sends only while the stored "_cold_start" flag is true and type is positive; otherwise it
     * returns false. It stores type in startType so later events carry it, sends type and duration
     * through trackEventAsync (which skips trackEvent's shared fields), and clears the flag once
     * the event is queued. Trace: flag true, type 2, duration 850 gives type "2" and duration
     * "850", startType 2 and the flag cleared, so a second call returns false.
     */
    public boolean reportColdStart(int type, long duration) {
        /**
         * EventId: A553|1|1|7
         * 事件描述: 冷启动时上报
         * duration  启动及页面展示耗费的时间
         */
        boolean isDebug = LogUtils.isDebugBuild;
        // flag in xml for only once every cold start, we want send cold start only once
        boolean flagInXmlForColdStart = KeyValueStore.instance.getBoolean("_cold_start", false);
        if (!flagInXmlForColdStart) {
            return false;
        }
        // A zero or negative type returns before startType changes, so later events keep sending
        // the previous type.
        if (type <= 0) {
            return false;
        }
        startType = type;
        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("type", "" + startType);
        eventParams.put("duration", "" + duration);
        boolean status = trackEventAsync("A553|1|1|7", eventParams);
        // If first entry makes trackEventAsync return false, the flag stays set and a later call
        // can still send.
        if (status) {
            //已经上报，清除冷启动标记
            KeyValueStore.instance.putBoolean("_cold_start", false);
        }
        return status;
    }

    /**
     * The popupType argument lands in reportBtnFull's subType position, so it is sent as sub_mode.
     */
    public boolean reportBtnPopup(String btn, String popupType, HashMap<String, String> map) {
        return reportBtnFull(btn, "", "", "", -1, "", popupType, "", "", map);
    }

    /**
     * Passes pageId to setVcodeDialogPageId, the setter paired with the getVcodeDialogPageId reads
     * in the click methods. An empty photoType or expType and a negative picNum are left out; for
     * example, picNum 0 still sends pic_num "0".
     */
    public boolean reportPageViewDetail(String pageId, String photoType, int picNum, String expType) {
        /**
         * vcode 页面显示
         */
        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("page_id", pageId);
        VcodePrefs.setVcodeDialogPageId(pageId);
        if (!TextUtils.isEmpty(photoType)) {
            eventParams.put("sub_mode", photoType);
        }
        if (!TextUtils.isEmpty(expType)) {
            eventParams.put("exp_type", expType);
        }
        if (picNum >= 0) {
            eventParams.put("pic_num", String.valueOf(picNum));
        }
        return trackEvent("A553|2|1|7", eventParams);
    }

    /**
     * vcode 页面显示，附带进入路径
     *
     * @param pathIdH5 进入页面的路径
     */
    public boolean reportPageViewPath(String pageId, String photoType, int picNum, String expType, String pathIdH5) {
        // Same as reportPageViewDetail, plus path_id_h5 when it is non-empty.
        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("page_id", pageId);
        VcodePrefs.setVcodeDialogPageId(pageId);
        if (!TextUtils.isEmpty(photoType)) {
            eventParams.put("sub_mode", photoType);
        }
        if (!TextUtils.isEmpty(expType)) {
            eventParams.put("exp_type", expType);
        }
        if (picNum >= 0) {
            eventParams.put("pic_num", String.valueOf(picNum));
        }
        if (!TextUtils.isEmpty(pathIdH5)) {
            eventParams.put("path_id_h5", pathIdH5);
        }
        return trackEvent("A553|2|1|7", eventParams);
    }

    /**
     * 事件描述: 每次弹窗
     *
     * @param popType 弹窗类型，记录后供后续按钮事件使用
     */
    public final boolean reportPopupEvent(String pageId, String popType, String renameType, String subMode) {
        /**
         * EventId: A553|3|1|7
         * 事件描述: vcode弹窗显示
         *   popup_type: 弹窗的类型，若无，则不上报此字段。
         *   share_popup_type: 分享弹窗类型，若无，则不上报此字段。
         */
        HashMap<String, String> eventParams = new HashMap<String, String>();
        // Every field is optional. An empty pageId leaves page_id out instead of falling back to
        // the stored page id.
        if (!TextUtils.isEmpty(pageId)) {
            eventParams.put("page_id", pageId);
        }
        if (!TextUtils.isEmpty(renameType)) {
            eventParams.put("rename_type", renameType);
        }
        if (!TextUtils.isEmpty(subMode)) {
            eventParams.put("sub_mode", subMode);
        }
        // popupType is assigned even when popType is empty, which clears the type that later popup
        // clicks send. For example, showing "rename" and then calling with "" leaves later clicks
        // without popup_type.
        popupType = popType;
        if (!TextUtils.isEmpty(popType)) {
            eventParams.put("popup_type", popType);
        }
        if (!TextUtils.isEmpty(sharePopupType)) {
            eventParams.put("share_popup_type", sharePopupType);
        }
        return trackEvent("A553|3|1|7", eventParams);
    }

    /**
     * Picks the flag by document mode: "recognize" reads single_photo_recognize_select, and any
     * other mode reads single_photo_select. Both default to true, so with nothing stored the
     * result is true.
     */
    public boolean isSinglePhotoMode() {
        boolean isSingle = true;
        String currentDocMode = KeyValueStore.instance.getString("currentDocMode", "");
        if (currentDocMode.equals("recognize")) {
            isSingle = KeyValueStore.instance.getBoolean("single_photo_recognize_select", true);
        } else {
            isSingle = KeyValueStore.instance.getBoolean("single_photo_select", true);
        }
        return isSingle;
    }

    /**
     * popup_type and exp_num come from the caller, and exit_type and duration are the caller's
     * strings, sent as given.
     */
    public boolean reportExitPopup(String popupType, String expNum, String exitType, String timeDes) {
        /*
        EventId: A553|22|1|14
        事件描述: 拍照退出弹窗事件
        duration：用户停留时长*/
        HashMap<String, String> eventParams = AppUtils.mapOfPairs("popup_type", popupType, "exp_num", expNum);
        eventParams.put("exit_type", exitType);
        eventParams.put("duration", timeDes);
        return trackEvent("A553|22|1|14", eventParams);

    }


    /**
     * Takes the stored source explicitly, so trackEvent does not fill in its own. folderId is
     * stored as the page id after the fields are built. The ints are sent as decimal strings; for
     * example, sortBy 2 becomes "2".
     */
    public boolean reportFileListView(String folderId, int fileNum, int dirNum, int viewBy, int sortBy) {
        /**
         * EventId: A553|2|1|7
         * 事件描述: 文件列表页显示
         */
        HashMap<String, String> map = AppUtils.singletonMap("page_id", folderId);
        String source = VcodePrefs.getVcodeSource();
        map.put("source", source);
        map.put("file_num", String.valueOf(fileNum));
        map.put("dir_num", String.valueOf(dirNum));
        map.put("view_by", String.valueOf(viewBy));
        map.put("sort_by", String.valueOf(sortBy));
        VcodePrefs.setVcodeDialogPageId(folderId);
        return trackEvent("A553|2|1|7", map);
    }


    /**
     * Passes -1 and empty strings, so reportPageViewDetail adds nothing beyond page_id.
     */
    public boolean reportPageViewSimple(String pageId) {
        return reportPageViewDetail(pageId, "", -1, "");
    }

    /**
     * map must not be null. Its entries go in after page_id, so a page_id key in map changes the
     * value sent but not the page id stored.
     */
    public boolean reportPageViewWithMap(String pageId, HashMap<String, String> map) {
        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("page_id", pageId);
        VcodePrefs.setVcodeDialogPageId(pageId);
        if (map.size() > 0) {
            eventParams.putAll(map);
        }
        return trackEvent("A553|2|1|7", eventParams);
    }

    /**
     * 识别结果事件
     *
     * @param result 识别结果
     */
    public boolean reportRecognizeResult(String result, String errorMsg, String subType, String scanNum, String sumTime, String requestNum, String imgId) {
        // Logs every argument before anything is sent.
        LogUtils.log("<recognizeResultSend> result = " + result + ", errorMsg = " + errorMsg + ", sub_mode = " + subType + ", photoNum = " + scanNum + ", requestTime = " + requestNum + ", sumTime = " + sumTime + " ,img_id=" + imgId);
        HashMap<String, String> eventParams = new HashMap<String, String>();
        String pageId = VcodePrefs.getVcodeDialogPageId();
        eventParams.put("page_id", pageId);
        eventParams.put("sub_mode", subType);
        eventParams.put("photo_num", scanNum);
        eventParams.put("sum_dur", sumTime);
        eventParams.put("dur", requestNum);
        // fail_res travels only with a non-empty result; when result is empty, both rec_result and
        // fail_res are left out.
        if (!TextUtils.isEmpty(result)) {
            eventParams.put("rec_result", result);
            eventParams.put("fail_res", errorMsg);
        }
        if (!TextUtils.isEmpty(imgId)) {
            eventParams.put("img_id", imgId);
        }
        String pathId = VcodePrefs.getVcodePathId();
        if (!TextUtils.isEmpty(pathId)) {
            eventParams.put("path_id", pathId);
        }
        return trackEvent("A553|5|1|10", eventParams);
    }

    /**
     * banner 点击事件
     *
     * @param bannerId bannerID
     */
    public boolean reportBannerClick(String bannerId, String destLink) {
        //表示此关联事件为用户点击事件
        VcodePrefs.setCausedButtonId(bannerId);
        // Records bannerId as the caused button id. destLink is sent under btn only when it is
        // non-empty.
        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("banner_id", bannerId);
        if (!TextUtils.isEmpty(destLink)) {
            eventParams.put("btn", destLink);
        }
        return trackEvent("A553|1|2|10", eventParams);
    }

    /**
     * Sends the same fields as reportRecognizeResult, but rec_result is derived from isSuccess:
     * "1" on success, or "0" together with fail_res carrying errorMsg on failure.
     */
    public boolean reportRecognizeResultSuccess(boolean isSuccess, String errorMsg, String subMode, String photoNum, String sumTime, String requestTime, String imgId) {
        LogUtils.log("<recognizeResultSend> isSuccess = " + isSuccess + ", errorMsg = " + errorMsg + ", sub_mode = " + subMode + ", photoNum = " + photoNum + ", requestTime = " + requestTime + ", sumTime = " + sumTime + " ,img_id=" + imgId);
        HashMap<String, String> eventParams = new HashMap<String, String>();
        String pageId = VcodePrefs.getVcodeDialogPageId();
        eventParams.put("page_id", pageId);
        eventParams.put("sub_mode", subMode);
        eventParams.put("photo_num", photoNum);
        eventParams.put("sum_dur", sumTime);
        eventParams.put("dur", requestTime);
        if (!TextUtils.isEmpty(imgId)) {
            eventParams.put("img_id", imgId);
        }
        if (isSuccess) {
            eventParams.put("rec_result", "1");
        } else {
            eventParams.put("rec_result", "0");
            eventParams.put("fail_res", errorMsg);
        }
        String pathId = VcodePrefs.getVcodePathId();
        if (!TextUtils.isEmpty(pathId)) {
            eventParams.put("path_id", pathId);
        }
        return trackEvent("A553|5|1|10", eventParams);
    }

    /**
     * Shared send path for most methods here. It returns false without sending during first entry
     * or for an empty event id. Otherwise it fills in shared fields on the calling thread, then
     * queues a background task that adds the device and session fields and passes a TraceEvent to
     * Tracker.onTraceEvent. It returns true as soon as the task is queued. The caller's map is the
     * one filled in, on both threads.
     */
    public boolean trackEvent(String eventId, HashMap<String, String> eventParams) {

        // Logged before any check, so events dropped below still appear in the log.
        LogUtils.log(" pageFileDetailShow =" + new Gson().toJson(eventParams) + ",event =" + eventId);
        if (isFirstEntry) {
            return false;
        }
        if (TextUtils.isEmpty(eventId)) {
            return false;
        }
        // A null map becomes an empty one, so an event id alone is enough to send.
        if (eventParams == null) {
            eventParams = new HashMap<String, String>();
        }
        // In "recognize" mode, shot_mode is overwritten from single_photo_recognize_select ("1"
        // for single, "2" for multiple). This replaces any shot_mode the caller set, such as the
        // one reportShareFull builds from single_photo_select. In other modes the caller's value
        // stays.
        String currentDocMode = KeyValueStore.instance.getString("currentDocMode", "");
        if (currentDocMode.equals("recognize")) {
            boolean isSingle = KeyValueStore.instance.getBoolean("single_photo_recognize_select", true);
            eventParams.put("shot_mode", isSingle ? "1" : "2");
        }

        // Callers that set source themselves (reportSourceBtn, reportFileListView,
        // reportCloudOpen, reportLoginEvent) keep their value; all others get the stored source.
        if (!eventParams.containsKey("source")) {
            String source = VcodePrefs.getVcodeSource();
            eventParams.put("source", source);
        }
        boolean isDebug = LogUtils.isDebugBuild;
        // A stored new_user_guide_type replaces the caller's user_type. A null stored value leaves
        // the caller's field alone.
        String startTypeForUserType = KeyValueStore.instance.getString("new_user_guide_type", null);
        if (startTypeForUserType != null) {
            eventParams.put("user_type", KeyValueStore.instance.getString("new_user_guide_type", null));
        }
        // A non-empty stored path id overrides any path_id the caller passed; an empty one leaves
        // it as it is.
        String pathId = VcodePrefs.getVcodePathId();
        if (!TextUtils.isEmpty(pathId)) {
            eventParams.put("path_id", pathId);
        }
        // The task captures this reference and the map is not copied, so the entries added below
        // also land in the caller's map.
        HashMap<String, String> params = eventParams;
        // 公共参数在后台线程补全并上报
        ThreadUtils.execute(new ThreadUtils.Task() {
            @Override
            public Object doInBackground() throws Throwable {

                // Everything from here runs later, on the ThreadUtils background thread, so the
                // scan file id and startType are read when the task runs.
                String fileId = VcodePrefs.getScanFileId();
                if (!TextUtils.isEmpty(fileId)) {
                    params.put("file_id", fileId);
                }
                // type is always overwritten with startType, so a type field from the caller never
                // survives trackEvent.
                params.put("type", String.valueOf(startType));
                // A new random UUID is generated for every event.
                params.put("uuid", UUID.randomUUID().toString());
                params.put("brand", Build.BRAND);
                // Uses the channel cached at construction, or looks it up again when that was
                // empty.
                params.put("channel", TextUtils.isEmpty(channelName) ? ChannelHelper.getChannel() : channelName);
                params.put("phone_id", DeviceIdManager.getPhoneId());
                params.put("device_id", DeviceIdManager.deviceId);
                // The module id comes from the module_id string resource, and the event is built
                // around the same map object.
                TraceEvent traceEvent = new TraceEvent(FileUtils.getString(R.string.module_id), eventId, params);
                Tracker.onTraceEvent(traceEvent);
                // The logged status is the constant true.
                LogUtils.log("baseTraceEvent: event =" + eventId + "  params =" +
                        new Gson().toJson(params) + "  status = " + true);
                return null;
            }

            @Override
            public void onSuccess(Object o) {
            }
        });

        // true here only means the task was queued.
        return true;
    }


    /**
     * sub_mode is the scan mode stored at call time, and btn is also recorded through
     * setCausedButtonId.
     */
    public boolean reportSubModeBtn(String btn) {
        //表示此关联事件为用户点击事件
        VcodePrefs.setCausedButtonId(btn);
        // 通用按钮点击事件
        HashMap<String, String> eventParams = new HashMap<String, String>();
        String vId = VcodePrefs.getVcodeDialogPageId();
        eventParams.put("page_id", vId);
        eventParams.put("sub_mode", VcodePrefs.getScanMode());
        eventParams.put("btn", btn);
        return trackEvent("A553|2|2|10", eventParams);
    }


    /**
     * Slimmer variant, used by reportColdStart. It makes the same first-entry and empty-id checks,
     * but adds only uuid, brand, channel, phone_id and device_id. shot_mode, source, user_type,
     * path_id, file_id and type are not filled in, so the type field stays as the caller set it.
     */
    public final boolean trackEventAsync(String eventId, HashMap<String, String> eventParams) {
        if (isFirstEntry) {
            return false;
        }
        if (TextUtils.isEmpty(eventId)) {
            return false;
        }
        if (eventParams == null) {
            eventParams = new HashMap<String, String>();
        }
        HashMap<String, String> params = eventParams;
        ThreadUtils.execute(new ThreadUtils.Task() {
            @Override
            public Object doInBackground() throws Throwable {

                params.put("uuid", UUID.randomUUID().toString());
                params.put("brand", Build.BRAND);
                params.put("channel", TextUtils.isEmpty(channelName) ? ChannelHelper.getChannel() : channelName);
                params.put("phone_id", DeviceIdManager.getPhoneId());
                params.put("device_id", DeviceIdManager.deviceId);
                TraceEvent traceEvent = new TraceEvent(FileUtils.getString(R.string.module_id), eventId, params);
                Tracker.onTraceEvent(traceEvent);
                LogUtils.log("baseTraceEvent: event =" + eventId + "  params =" +
                        new Gson().toJson(params) + "  status = " + true);
                return null;
            }

            @Override
            public void onSuccess(Object o) {
            }
        });

        return true;
    }

    /**
     * Both ints are sent as decimal strings, and setting source here keeps trackEvent from filling
     * in the stored source. The call is also printed to standard output, besides the LogUtils log.
     */
    public boolean reportCloudOpen(int type, int typeSource) {
        /**
         * 事件描述: 云同步开通点击事件
         * type: 同步类型
         * source: 来源
         */
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("source", String.valueOf(typeSource));
        eventParams.put("sync_type", String.valueOf(type));
        System.out.println("sendCloudOpen source= "+typeSource+" EVENT_ID="+"A553|23|2|3285");
        return trackEvent("A553|23|2|3285", eventParams);
    }

    /**
     * Equivalent to reportBtn: a click with only page_id and btn before the shared fields.
     */
    public boolean reportBtnSimple(String btn) {
        return reportBtnDetail(btn, "", "", "", -1, "", "");
    }

    /**
     * Adds sub_mode to the caller's map itself, overwriting any sub_mode already there; map must
     * not be null.
     */
    public boolean reportSubModeEvent(HashMap<String, String> map) {
        map.put("sub_mode", VcodePrefs.getScanMode());
        return trackEvent("A553|8|2|12", map);
    }

    /**
     * page_id is chosen by isPic instead of taken from the stored page id; sub_mode is added only
     * when photoType is non-empty.
     */
    public boolean reportFmDetailBtn(boolean isPic, String btn, String photoType) {
        /**
         * EventId: A553|2|2|10
         * 事件描述: 用户点击vcode 通用按钮
         * 1） page_fm_detail 收藏管理-文档列表页
         * 2） page_fm_detail_pic 收藏管理-图片列表页
         */
        HashMap<String, String> eventParams = new HashMap<String, String>();
        if (isPic) {
            eventParams.put("page_id", "page_fm_detail_pic");
        } else {
            eventParams.put("page_id", "page_fm_detail");
        }
        eventParams.put("btn", btn);
        if (!TextUtils.isEmpty(photoType)) {
            eventParams.put("sub_mode", photoType);//拍照处点击
        }
        return trackEvent("A553|2|2|10", eventParams);
    }

    /**
     * uid comes from DeviceIdManager.getUid. The ints and duration are sent as decimal strings,
     * and fail_res is added only when non-empty.
     */
    public boolean reportImageTrigger(String uid, int type, long duration, int transType, int deleteStat, String failRes) {
        HashMap<String, String> eventParams = AppUtils.singletonMap("image_id", uid);
        DeviceIdManager deviceIdManager = DeviceIdManager.INSTANCE;
        eventParams.put("uid", DeviceIdManager.getUid());
        eventParams.put("trigger_type", String.valueOf(type));
        eventParams.put("duration", String.valueOf(duration));
        eventParams.put("trans_type", String.valueOf(transType));
        eventParams.put("sync_res", String.valueOf(deleteStat));
        if (!TextUtils.isEmpty(failRes)) {
            eventParams.put("fail_res", failRes);
        }
        return trackEvent("A553|13|1|20", eventParams);
    }

    /**
     * page_id is chosen from the stored current_open_id: empty gives "page_fm", anything else
     * gives "page_fm_folder".
     */
    public boolean reportFmBtn(String btn) {
        /**
         * EventId: A553|2|2|10
         * 事件描述: 用户点击收藏页的按钮
         * 未打开文件夹时 page_id=page_fm，否则 page_id=page_fm_folder
         */
        HashMap<String, String> eventParams = new HashMap<String, String>();
        if (KeyValueStore.instance.getString("current_open_id", "").equals("")) {
            eventParams.put("page_id", "page_fm");
        } else {
            eventParams.put("page_id", "page_fm_folder");
        }
        eventParams.put("btn", btn);

        return trackEvent("A553|2|2|10", eventParams);
    }

    /**
     * Sends the same fields as reportImageTrigger under its own event id, plus is_exceed_space and
     * file_size when they are non-empty.
     */
    public boolean reportImageSync(String uid, int imgType, long duration, int transType, String isOverSpace, String fileSize, int syncRes, String failRes) {
        /**
         * EventId: A553|13|1|3407
         * 事件描述: 图片同步结果
         * is_exceed_space、file_size、fail_res 为空时不上报
         */

        HashMap<String, String> eventParams = AppUtils.singletonMap("image_id", uid);
        DeviceIdManager deviceIdManager = DeviceIdManager.INSTANCE;
        eventParams.put("uid", DeviceIdManager.getUid());
        eventParams.put("trigger_type", String.valueOf(imgType));
        eventParams.put("duration", String.valueOf(duration));
        eventParams.put("trans_type", String.valueOf(transType));
        if (!TextUtils.isEmpty(isOverSpace)) {
            eventParams.put("is_exceed_space", isOverSpace);
        }
        if (!TextUtils.isEmpty(fileSize)) {
            eventParams.put("file_size", fileSize);
        }
        eventParams.put("sync_res", String.valueOf(syncRes));
        if (!TextUtils.isEmpty(failRes)) {
            eventParams.put("fail_res", failRes);
        }
        return trackEvent("A553|13|1|3407", eventParams);
    }

    /** Sends eventId with params as given. */
    public boolean report(String eventId, HashMap<String, String> params) {
        return trackEvent(eventId, params);
    }

    /** The cold-start event (see reportColdStart). */
    public boolean reportLaunch(int type, long duration) {
        return reportColdStart(type, duration);
    }

    /**
     * One of several aliases (reportClick, reportButtonClick, reportSettingsEvent and the numbered
     * reportBtnSimple variants) that all end in reportBtnDetail with no optional fields.
     */
    public boolean reportClick(String btn) {
        return reportBtnSimple(btn);
    }

    public boolean reportButtonClick(String btn) {
        return reportBtnSimple(btn);
    }

    public boolean reportSettingsEvent(String btn) {
        return reportBtnSimple(btn);
    }

    /** A button of the person page ("me"), in the side panel or the mine tab. */
    public boolean reportSideMenuClick(String btn) {
        return reportMeBtn(btn);
    }

    public boolean reportMineEvent(String btn) {
        return reportMeBtn(btn);
    }

    public boolean reportPageExposure(String page) {
        // Sends a bare page view with page_id only, and stores the page id through
        // reportPageViewStat.
        return reportPageViewStat(page);
    }

    /** The popup popType was shown; it becomes the popup later button events name. The flag is not sent. */
    public boolean reportDialogExposure(String popType, boolean share) {
        // Passes an empty page id, rename type and sub mode, so only popup_type (when non-empty)
        // and share_popup_type can be sent.
        return reportPopupEvent("", popType, "", "");
    }

    /** The guide step (guid_func) reached through sign-in, with the user's guide type. */
    public boolean reportLoginGuide(String guideFunc, String guideType) {
        return reportGuideUser(guideFunc, guideType);
    }

    /** A sign-in that sent a verification code (see reportLoginEvent). */
    public boolean reportLoginVcode(String loginType, boolean isNewUser) {
        return reportLoginEvent(loginType, isNewUser);
    }

    /**
     * Same as reportGuideBtn, so userType can still be replaced in trackEvent by a stored guide
     * type.
     */
    public boolean reportGuideAction(String guideFunc, String btn, String userType) {
        return reportGuideBtn(guideFunc, btn, userType);
    }

    public boolean reportBtnSimpleTwo(String btn) {
        return reportBtnDetail(btn, "", "", "", -1, "", "");
    }

    /**
     * Sends only page_id, and stores page through setVcodeDialogPageId before sending.
     */
    public boolean reportPageViewStat(String page) {
        /**
         * vcode 页面进入统计
         */
        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("page_id", page);
        VcodePrefs.setVcodeDialogPageId(page);

        return trackEvent("A553|2|1|7", eventParams);
    }


    /**
     * trackEvent replaces user_type here whenever new_user_guide_type is stored.
     */
    public boolean reportGuideUser(String guideType, String guideUserType) {
        /**
         * VCode 引导事件
         *
         * @param guideType 引导类型
         * @param guideUserType 新老用户
         */
        return trackEvent("A553|21|1|7", AppUtils.mapOfPairs("guid_func", guideType, "user_type", guideUserType));
    }

    /**
     * sub_mode comes from the stored scan mode; duration and exit_type are the caller's strings,
     * unchanged.
     */
    public boolean reportPicEdit(String picNum, String timeDes, String exitType) {
        /**
         *  EventId: A553|7|1|14
         * 事件描述: 编辑页停留事件
         */
        HashMap<String, String> eventParams = AppUtils.mapOfPairs("sub_mode", VcodePrefs.getScanMode(), "pic_num", picNum);
        eventParams.put("duration", timeDes);
        eventParams.put("exit_type", exitType);
        return trackEvent("A553|7|1|14", eventParams);
    }

    public boolean reportBtnSimpleThree(String btn) {
        return reportBtnDetail(btn, "", "", "", -1, "", "");
    }

    /**
     * login_source "1" is added only while is_from_home_page_verify is true, which is also the
     * default. source comes from key_login_source, defaulting to "4", and because it is set here
     * trackEvent keeps it. duration is the time in milliseconds since the stored
     * key_login_duration value, and is left out when that value is 0 or missing. For example, a
     * stored 1000 and a current 4000 give "3000".
     */
    public boolean reportLoginEvent(String pageId, boolean isNewUser) {
        HashMap<String, String> eventParams = AppUtils.singletonMap("login_type", pageId);
        eventParams.put("is_new_number", isNewUser ? "1" : "0");
        boolean isHomePage = KeyValueStore.instance.getBoolean("is_from_home_page_verify", true);
        if (isHomePage) {
            eventParams.put("login_source", "1");
        }
        boolean isDebug = LogUtils.isDebugBuild;
        String loginSource = KeyValueStore.instance.getString("key_login_source", "4");
        if (!TextUtils.isEmpty(loginSource)) {
            eventParams.put("source", loginSource);
        }
        long loginTime = KeyValueStore.getLong("key_login_duration", new Long(0L));
        if (loginTime != 0) {
            long duration = System.currentTimeMillis() - loginTime;
            eventParams.put("duration", String.valueOf(duration));
        }
        return trackEvent("A553|12|1|3424", eventParams);
    }

    /**
     * Each parameter is put under its own fixed key, and every one is always sent except
     * sign_stat, which is added only when sealImg is non-null. A field's key is tied to the
     * parameter position, so callers must keep the argument order exactly. shot_mode comes from
     * single_photo_select, and trackEvent replaces it in recognize mode.
     */
    public boolean reportPicFinish(String picNum, String exitType, String isValidFile, String timeDes, String btn, String picResort, String picRotate, String repic, String colorPic, String watermark, String pdf, String photoType, String overWrite, String cropPic, String repicType, String photoApplyImg, String photoCutImg,
                                   String guide, String colorOriginal, String colorSoft, String colorHeighten, String colorLight, String colorGray, String directImg, String formImg,
                                   String startPhotoType, String straightenImg, String colorBlwt, String colorAi, String sealImg) {
        /**
         *  EventId: A553|8|1|14
         * 事件描述: 拍照编辑页结果事件
         */
        LogUtils.log("  color_original = " + colorOriginal + ", color_soft = " + colorSoft + ",color_heighten =" + colorHeighten + ",color_light=" + colorLight + ",color_gray =" + colorGray
                + ",colorBlackWhite=" + colorBlwt + ", color_ai=" + colorAi);
        HashMap<String, String> eventParams = AppUtils.mapOfPairs("pic_num", picNum, "sub_mode", VcodePrefs.getScanMode());
        eventParams.put("exit_type", exitType);
        eventParams.put("duration", timeDes);
        eventParams.put("is_valid_file", isValidFile);
        eventParams.put("recognize_stat", btn);
        eventParams.put("trim_stat", picResort);
        eventParams.put("color_stat", picRotate);
        eventParams.put("watermark_stat", repic);
        eventParams.put("rotat_stat", colorPic);
        eventParams.put("rephoto_stat", watermark);
        eventParams.put("delete_stat", pdf);
        eventParams.put("is_mixed", photoType);
        eventParams.put("rec_all_pic", overWrite);
        eventParams.put("color_apply_all", cropPic);
        eventParams.put("read_stat", repicType);
        eventParams.put("pic_type", photoApplyImg);
        eventParams.put("repair_shadow_stat", photoCutImg);
        eventParams.put("color_remove_moire", guide);
        eventParams.put("color_original", colorOriginal);
        eventParams.put("color_soft", colorSoft);
        eventParams.put("color_heighten", colorHeighten);
        eventParams.put("color_light", colorLight);
        eventParams.put("color_gray", colorGray);
        eventParams.put("textrec_stat", directImg);
        eventParams.put("tablerec_stat", formImg);
        eventParams.put("start_photo_type", startPhotoType);
        eventParams.put("crop_pic_t", straightenImg);
        // Read at call time, with true (single shot, "1") as the default.
        eventParams.put("shot_mode", KeyValueStore.instance.getBoolean("single_photo_select", true) ? "1" : "2");
        eventParams.put("color_blwt", colorBlwt);
        eventParams.put("color_ai", colorAi);
        if (sealImg != null) {
            eventParams.put("sign_stat", sealImg);
        }
        return trackEvent("A553|8|1|14", eventParams);
    }

    public boolean reportBtnSimpleFour(String btn) {
        return reportBtnDetail(btn, "", "", "", -1, "", "");
    }

    /**
     * Passes the vcode_page_me resource string as pageId, so this click is always sent with that
     * page id instead of the stored one.
     */
    public boolean reportMeBtn(String btn) {
        return reportBtnWithPage(btn, "", "", "", -1, "", "", FileUtils.getString(R.string.vcode_page_me));
    }

    /**
     * file_dir is "0" when no current_open_id is stored and "1" when one is, which is the same
     * test reportFmBtn makes.
     */
    public boolean reportFileCreate(String fileId, String scanNum, String timeDes, String exitType, String rename, String continueScan) {
        /**
         * EventId: A553|9|1|14
         * 事件描述: 文件创建事件
         */
        LogUtils.log("  vCodeScanFileCreateSend");
        HashMap<String, String> eventParams = AppUtils.mapOfPairs("file_id", fileId, "sub_mode", VcodePrefs.getScanMode());
        eventParams.put("duration", timeDes);
        eventParams.put("pic_num", scanNum);
        eventParams.put("exit_type", exitType);
        eventParams.put("rename_stat", rename);
        eventParams.put("keep_add_stat", continueScan);
        String openId = KeyValueStore.instance.getString("current_open_id", "");
        if (openId.equals("")) {
            eventParams.put("file_dir", "0");
        } else {
            eventParams.put("file_dir", "1");
        }
        return trackEvent("A553|9|1|14", eventParams);
    }

    /**
     * Sent under the same event id as reportPicFinish, but with fixed sub_mode "repic", read_stat
     * "2" and color_apply_all "0". start_photo_type is an int from VcodePrefs, sent as a decimal
     * string.
     */
    public boolean reportOldDataValid(String fileId, String stamp, String isNewRec, long countDownTime, String picType, String isRead, String recPicStatus) {
        LogUtils.log("btnOldDataValidVCodeSend " + "file_id =" + fileId + ",is_valid_file=" + isNewRec + ",pic_type=" + picType + ",color_pic_exp=" + isRead + ",color_pic_stat=" + recPicStatus);
        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("sub_mode", "repic");
        eventParams.put("file_id", fileId);
        eventParams.put("exit_type", stamp);
        eventParams.put("is_valid_file", isNewRec);
        eventParams.put("duration", String.valueOf(countDownTime));
        eventParams.put("pic_type", picType);
        eventParams.put("color_pic_exp", isRead);
        eventParams.put("color_pic_stat", recPicStatus);
        int startPhotoType = VcodePrefs.getStartPhotoType();
        eventParams.put("start_photo_type", String.valueOf(startPhotoType));
        eventParams.put("read_stat", "2");
        eventParams.put("color_apply_all", "0");
        return trackEvent("A553|8|1|14", eventParams);
    }

    /**
     * Goes through reportPopupBtnFull with isCommonParam false, so only page_id, btn and the
     * stored popupType are sent.
     */
    public boolean reportBtnDefault(String btn) {
        return reportPopupBtnFull(btn, "", false, "", "");
    }

    /**
     * Uses fixed page_id "page_recpro" and sub_mode "repic" instead of the stored values.
     */
    public boolean reportRepicBtn(String picType, String btn) {
        /**
         * VCode 点击事件
         */
        HashMap<String, String> eventParams = AppUtils.mapOfPairs("page_id", "page_recpro", "sub_mode", "repic");
        eventParams.put("pic_type", picType);
        eventParams.put("btn", btn);
        return trackEvent("A553|2|2|10", eventParams);
    }

    /**
     * Popup click. It sends the stored page_id and btn, sub_mode only when isCommonParam is set,
     * and popup_type from the type last stored by a popup-show method. is_rename, file_id (from
     * vid) and folder_name are added only when non-empty.
     */
    public boolean reportPopupBtnFull(String btn, String isName, boolean isCommonParam, String vid, String folderName) {
        HashMap<String, String> eventParams = new HashMap<String, String>();
        String vId = VcodePrefs.getVcodeDialogPageId();
        eventParams.put("page_id", vId);
        eventParams.put("btn", btn);
        if (isCommonParam) {
            eventParams.put("sub_mode", VcodePrefs.getScanMode());
        }
        if (!TextUtils.isEmpty(popupType)) {
            eventParams.put("popup_type", popupType);
        }
        if (!TextUtils.isEmpty(isName)) {
            eventParams.put("is_rename", isName);
        }
        if (!TextUtils.isEmpty(vid)) {
            eventParams.put("file_id", vid);
        }
        if (!TextUtils.isEmpty(folderName)) {
            eventParams.put("folder_name", folderName);
        }
        return trackEvent("A553|3|2|10", eventParams);
    }

    /**
     * sub_mode is the scan mode stored at call time.
     */
    public boolean reportBtnWithSubMode(String btnName) {
        return reportBtnDetail(btnName, "", "", "", -1, "", VcodePrefs.getScanMode());
    }

    /**
     * Like reportBtnWithExtras, but copies map into a new map (map must be non-null) and sends it
     * under the popup-click event id used by reportPopupBtnFull. Entries of map override page_id
     * and btn.
     */
    public boolean reportBtnWithMap(String btnName, HashMap<String, String> map) {
        HashMap<String, String> eventParams = new HashMap<String, String>();
        String vId = VcodePrefs.getVcodeDialogPageId();
        eventParams.put("page_id", vId);
        eventParams.put("btn", btnName);
        if (map.size() > 0) {
            eventParams.putAll(map);
        }
        return trackEvent("A553|3|2|10", eventParams);
    }

    /**
     * Generic click with the stored scan mode as sub_mode and map as extras.
     */
    public boolean reportBtnWithMapSubMode(String btnName, HashMap<String, String> map) {
        return reportBtnFull(btnName, "", "", "", -1, "", VcodePrefs.getScanMode(), "", "", map);
    }

    /**
     * Popup click without a rename flag, file id or folder name.
     */
    public boolean reportPopupBtnFlag(String btn, boolean isCommonParam) {
        return reportPopupBtnFull(btn, "", isCommonParam, "", "");
    }

    public boolean reportBtnOnly(String btn) {
        return reportBtnDetail(btn, "", "", "", -1, "", "");
    }

    /**
     * btn is passed as popType, so it becomes popup_type and also the stored popupType. type goes
     * out as rename_type, and the stored page id and scan mode fill page_id and sub_mode.
     */
    public boolean reportPopupBtnTitle(String btn, String type) {
        String scanMode = VcodePrefs.getScanMode();
        String pageId = VcodePrefs.getVcodeDialogPageId();
        return reportPopupEvent(pageId, btn, type, scanMode);
    }

    /**
     * Maps btn to the popup type in the same way, with sub_mode sent only when isCommonParam is
     * set.
     */
    public boolean reportPopupSubMode(String btn, boolean isCommonParam) {
        return reportPopupEvent(VcodePrefs.getVcodeDialogPageId(), btn, "", isCommonParam ? VcodePrefs.getScanMode() : "");
    }

    /**
     * fileSize becomes file_num when it is zero or more; a negative value leaves it out.
     */
    public boolean reportBtnCount(String btn, int fileSize) {
        return reportBtnDetail(btn, "", "", "", fileSize, "", "");
    }

    /**
     * The photoType argument is sent as btn, under a fixed page_recpro page id and photo_translate
     * sub mode.
     */
    public boolean reportTranslateBtn(String photoType) {
        HashMap<String, String> eventParams = AppUtils.mapOfPairs("page_id", "page_recpro", "sub_mode", "photo_translate");
        eventParams.put("btn", photoType);
        return trackEvent("A553|2|2|10", eventParams);
    }

    /**
     * Popup show with extra fields. sub_mode is added only when isCommonParam is set, and
     * popupType is stored even when empty. map entries go in after page_id, popup_type and
     * sub_mode, so they override those; share_popup_type comes last, so the field wins over the
     * map. map must not be null.
     */
    public boolean reportPopupWithMap(String popType, boolean isCommonParam, HashMap<String, String> map) {
        String subMode;
        if (isCommonParam) {
            subMode = VcodePrefs.getScanMode();
        } else {
            subMode = "";
        }
        popupType = popType;
        HashMap<String, String> eventParams = new HashMap<String, String>();
        String pageId = VcodePrefs.getVcodeDialogPageId();
        if (!TextUtils.isEmpty(pageId)) {
            eventParams.put("page_id", pageId);
        }
        if (!TextUtils.isEmpty(popType)) {
            eventParams.put("popup_type", popType);
        }
        if (!TextUtils.isEmpty(subMode)) {
            eventParams.put("sub_mode", subMode);
        }
        if (map.size() > 0) {
            eventParams.putAll(map);
        }
        if (!TextUtils.isEmpty(sharePopupType)) {
            eventParams.put("share_popup_type", sharePopupType);
        }
        return trackEvent("A553|3|1|7", eventParams);
    }

    /**
     * Click with the stored scan mode as sub_mode, like reportBtnWithSubMode.
     */
    public boolean reportBtnWithScanMode(String btnName) {
        return reportBtnDetail(btnName, "", "", "", -1, "", VcodePrefs.getScanMode());
    }

    /**
     * sub_mode comes from scheme_key, defaulting to "doc". contentSize is sent as a decimal string
     * under pic_num.
     */
    public boolean reportSchemeStat(int contentSize, String contentScheme) {
        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("sub_mode", KeyValueStore.instance.getString("scheme_key", "doc"));
        eventParams.put("pic_num", String.valueOf(contentSize));
        eventParams.put("file_type", contentScheme);
        return trackEvent("A553|4|2|130", eventParams);
    }

    /**
     * path_id is put here even when empty. trackEvent replaces it only when the stored path id is
     * non-empty.
     */
    public boolean reportPuzzleBtn(String btn, String splitType) {
        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("sub_mode", VcodePrefs.getScanMode());
        eventParams.put("btn", btn);
        eventParams.put("puzzle_param", splitType);
        String vId = VcodePrefs.getVcodeDialogPageId();
        eventParams.put("page_id", vId);
        String pathId = VcodePrefs.getVcodePathId();
        eventParams.put("path_id", pathId);
        return trackEvent("A553|2|2|10", eventParams);
    }

    /**
     * file_type is always "pdf"; file_num is added only when fileSizeNum is zero or more.
     */
    public boolean reportPdfImport(String type, int fileSizeNum, String scanNum) {
        HashMap<String, String> map = AppUtils.singletonMap("file_type", "pdf");
        if (fileSizeNum >= 0) {
            map.put("file_num", String.valueOf(fileSizeNum));
        }
        map.put("src_dir", String.valueOf(scanNum));
        map.put("imp_res", type);
        return trackEvent("A553|4|1|10", map);
    }

    /**
     * @param type btn
     * @param num  photo_num
     */
    public boolean reportRepairBtn(String type, String num, String exitType) {
        // type is recorded as the caused button id before the fields are built.
        HashMap<String, String> eventParams = new HashMap<String, String>();
        VcodePrefs.setCausedButtonId(type);
        eventParams.put("btn", type);
        eventParams.put("page_id", VcodePrefs.getVcodeDialogPageId());
        eventParams.put("sub_mode", VcodePrefs.getScanMode());
        eventParams.put("photo_num", num);
        eventParams.put("rec_all_pic", exitType);
        return trackEvent("A553|2|2|10", eventParams);
    }

    public boolean reportShareBtn(String btn, String format, String compressType, String photoType, String oldDataType, String imgId) {
        // Arguments are passed in order, so format fills isName (is_rename), compressType fills
        // fileFormat, photoType fills photo_num, oldDataType fills text_type and imgId fills
        // pic_id. The last three are left empty.
        return reportShareFull(btn, format, compressType, photoType, oldDataType, imgId, "", "", "");
    }

    public boolean reportBtnModeSub(String btn) {
        return reportBtnDetail(btn, "", "", "", -1, "", VcodePrefs.getScanMode());
    }

    /**
     * popup_type starts from the stored popupType and is replaced by popType when that is
     * non-empty; for example, stored "share" and popType "save" give "save". sub_mode, shot_mode,
     * photo_num, file_format and is_compress are always sent.
     */
    public boolean reportShareFull(String btn, String isName, String fileFormat, String photoNum, String textType, String picId, String subModeType, String fileNum, String popType) {
        /**
         * VCode 分享点击事件
         * @param fileFormat 文件格式
         */
        HashMap<String, String> eventParams = new HashMap<String, String>();
        String vId = VcodePrefs.getVcodeDialogPageId();
        eventParams.put("page_id", vId);
        eventParams.put("btn", btn);
        if (!TextUtils.isEmpty(isName)) {
            eventParams.put("is_rename", isName);
        }
        if (!TextUtils.isEmpty(popupType)) {
            eventParams.put("popup_type", popupType);
        }
        if (!TextUtils.isEmpty(textType)) {
            eventParams.put("text_type", textType);
        }
        if (!TextUtils.isEmpty(picId)) {
            eventParams.put("pic_id", picId);
        }
        if (!TextUtils.isEmpty(subModeType)) {
            eventParams.put("sub_mode_type", subModeType);
        }
        if (!TextUtils.isEmpty(popType)) {
            eventParams.put("popup_type", popType);
        }
        if (!TextUtils.isEmpty(sharePopupType)) {
            eventParams.put("share_popup_type", sharePopupType);
        }
        eventParams.put("sub_mode", VcodePrefs.getScanMode());
        // shot_mode comes from single_photo_select here; in recognize mode trackEvent overrides
        // it.
        boolean isSingle = KeyValueStore.instance.getBoolean("single_photo_select", true) ? true : false;
        eventParams.put("shot_mode", isSingle ? "1" : "2");
        eventParams.put("photo_num", photoNum);
        if (!TextUtils.isEmpty(fileNum)) {
            eventParams.put("file_num", fileNum);
        }
        eventParams.put("file_format", fileFormat);
        // is_compress is "1" when the stored flag is true or missing, and "0" only when it is
        // false.
        boolean isShareCompressChecked = KeyValueStore.instance.getBoolean("is_share_compress_checked", true);
        eventParams.put("is_compress", isShareCompressChecked ? "1" : "0");
        return trackEvent("A553|3|2|10", eventParams);
    }

    public boolean reportBtnWithMapShare(String btn, HashMap<String, String> map) {
        return reportBtnFull(btn, "", "", "", -1, "", VcodePrefs.getScanMode(), "", "", map);
    }

    /**
     * Like reportShareFull without the rename, text and picture fields; popup_type comes only from
     * the stored popupType.
     */
    public boolean reportShareDetail(String btn, boolean isCommonParam, String fileFormat, String photoNum, String subModeType) {
        /**
         * VCode 分享点击事件
         * @param fileFormat 文件格式
         */
        HashMap<String, String> eventParams = new HashMap<String, String>();
        String vId = VcodePrefs.getVcodeDialogPageId();
        eventParams.put("page_id", vId);
        eventParams.put("btn", btn);
        if (isCommonParam) {
            eventParams.put("sub_mode", VcodePrefs.getScanMode());
        }
        if (!TextUtils.isEmpty(popupType)) {
            eventParams.put("popup_type", popupType);
        }
        eventParams.put("photo_num", photoNum);
        eventParams.put("file_format", fileFormat);
        boolean isShareCompressChecked = KeyValueStore.instance.getBoolean("is_share_compress_checked", true);
        eventParams.put("is_compress", isShareCompressChecked ? "1" : "0");
        if (!TextUtils.isEmpty(subModeType)) {
            eventParams.put("sub_mode_type", subModeType);
        }
        if (!TextUtils.isEmpty(sharePopupType)) {
            eventParams.put("share_popup_type", sharePopupType);
        }
        return trackEvent("A553|3|2|10", eventParams);
    }


    /**
     * Records step as the caused button id. type is sent as repair_res, and pic_id is added only
     * when id is non-empty.
     */
    public boolean reportRepairResult(String step, String type, String id) {
        /* VCode后处理点击 */
        HashMap<String, String> eventParams = new HashMap<String, String>();
        VcodePrefs.setCausedButtonId(step);
        String mode = VcodePrefs.getScanMode();
        String pageId = VcodePrefs.getVcodeDialogPageId();
        eventParams.put("page_id", pageId);
        eventParams.put("btn", step);
        eventParams.put("repair_res", type);
        eventParams.put("sub_mode", mode);
        if (!TextUtils.isEmpty(id)) {
            eventParams.put("pic_id", id);
        }
        return trackEvent("A553|2|2|10", eventParams);
    }

    /**
     * 弹窗内按钮点击事件
     */
    public boolean reportPopupExpBtn(String pageId, String popupExpType) {
        // popup_exp_type is fixed at "1" here, while reportRepicPopup sends "2". popup_type comes
        // from the stored popupType.
        HashMap<String, String> eventParams = AppUtils.mapOfPairs("page_id", pageId, "btn", popupExpType);
        String expType = "1";
        eventParams.put("popup_exp_type", expType);
        if (!TextUtils.isEmpty(popupType)) {
            eventParams.put("popup_type", popupType);
        }
        return trackEvent("A553|3|2|10", eventParams);
    }

    public boolean reportRecycleBtn(String btn) {
        // Uses the fixed page id "page_recycle_bin" instead of the stored one.
        return trackEvent("A553|2|2|10", AppUtils.mapOfPairs("page_id", "page_recycle_bin", "btn", btn));
    }

    /**
     * 重拍弹窗内按钮点击事件
     */
    public boolean reportRepicPopup(String picType, String multiId, String photoNum, String btn) {
        // Fields follow argument position: picType goes out as file_id, multiId as pic_type,
        // photoNum as btn, and btn as popup_type when non-empty. The stored popupType is not
        // changed.
        LogUtils.log("  popup_type =" + btn);
        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("page_id", "page_recpro");
        eventParams.put("file_id", picType);
        eventParams.put("sub_mode", "repic");
        eventParams.put("pic_type", multiId);
        String expType = "2";
        eventParams.put("popup_exp_type", expType);
        if (!TextUtils.isEmpty(btn)) {
            eventParams.put("popup_type", btn);
        }
        eventParams.put("btn", photoNum);
        return trackEvent("A553|3|2|10", eventParams);
    }

    public boolean reportBtnWithMapSub(String btnName, HashMap<String, String> map) {
        // Generic click with the stored scan mode as sub_mode and map as extras, the same as
        // reportBtnWithMapSubMode.
        return reportBtnFull(btnName, "", "", "", -1, "", VcodePrefs.getScanMode(), "", "", map);
    }


}
