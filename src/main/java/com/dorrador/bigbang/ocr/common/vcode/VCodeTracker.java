/*
 * Builds analytics event payloads as string-keyed maps and hands each one to a TraceEventTask that
 * ThreadUtils.execute runs on a worker thread. Each report method fills a HashMap from its own
 * arguments, from values kept in VCodePrefs such as the dialog page id, scan mode and path id, and
 * from keys in the MMKV store behind MultiTargetHandler.sInstance. It then calls sendEvent or, for
 * the cold-start and cached events, sendEventDeferred. sendEvent adds shared fields: shot_mode,
 * user_type and path_id replace whatever the caller put, while source is added only when it is
 * missing. sendEventDeferred sends the map as given. Page-view methods store their page id through
 * VCodePrefs.setDialogPageId so that later button and popup reports use it as page_id, and the
 * popupType field carries state from popup-show and rename calls to the popup-button and share
 * reports that follow.
 */
package com.dorrador.bigbang.ocr.common.vcode;

import android.text.TextUtils;

import app.settings.MultiTargetHandler;
import app.util3.CommonUtils2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.R;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Methods that return boolean pass on sendEvent's result: false when the event was dropped because
 * firstEntry is set or the event name is empty, and true once it is queued; the void methods
 * discard that result.
 */
public final class VCodeTracker{
    public static final VCodeTracker INSTANCE;

    /**
     * Cold-start channel type; it starts at 1, and reportColdStart replaces it with any positive
     * channelType before building that event's type field from it.
     */
    public int type = 1;
    /**
     * Read once when the singleton is built, defaulting to true when the key is absent; nothing in
     * this class changes it afterwards, so while it is true every sendEvent and sendEventDeferred
     * call returns false and queues nothing.
     */
    public boolean firstEntry = ((MMKV)MultiTargetHandler.sInstance.target).decodeBool("is_first_entry_app", true);
    public String deviceId = AppUtils2.getChannel();
    /**
     * Card ids already sent by reportCardOnce, used as a set because key and value are the same
     * id; it is created lazily and kept only in memory, so it starts empty again in a new process.
     */
    public HashMap<String, Object> reportedCards;
    /**
     * Last popup type given to reportRename or reportPopupShow; the popup-button, popup-sub, share
     * and rec-popup reports add it as popup_type only when it is non-empty, so passing an empty
     * value earlier suppresses that key.
     */
    public String popupType = "";
    /**
     * Added as share_popup_type by the rename, popup-show and share reports when it is non-empty;
     * nothing in this class assigns it beyond its empty initial value.
     */
    public String sharePopupType = "";

    // Adds the shared parameters and queues the event on a worker thread.
    public final boolean sendEvent(final String eventName, HashMap<String, Object> eventValuesMap) {
        new Gson().toJson(eventValuesMap);
        // Checked before the event name, so a first-entry state drops every event, even one with a
        // valid name; the caller gets false in both cases.
        if (firstEntry) {
            return false;
        }

        if (TextUtils.isEmpty(eventName)) {
            return false;
        }

        // A null map is replaced so the shared fields can still be added; a non-null map is the
        // caller's own object and is changed in place.
        if (null == eventValuesMap) {
            eventValuesMap = new HashMap<>();
        }

        final MultiTargetHandler kv = MultiTargetHandler.sInstance;
        // shot_mode is set only in recognize mode, where a stored shot mode of "1" is refined by
        // the single-photo switch and any other stored value passes through unchanged: stored "1"
        // with single_photo_recognize_select false gives "2", and stored "2" stays "2". A
        // shot_mode put by the caller is replaced in this mode.
        if (((MMKV) kv.target).decodeString("currentDocMode", "").equals("recognize")) {
            boolean isSinglePhoto = ((MMKV) kv.target).decodeBool("single_photo_recognize_select", true);
            String shotMode = VCodePrefs.getShotMode().equals("1") ? (isSinglePhoto ? "1" : "2") : VCodePrefs.getShotMode();
            eventValuesMap.put("shot_mode", shotMode);
        }
        // A source chosen by the caller, as in reportPostBtn, reportFileListView and reportLogin,
        // is kept; otherwise the stored _vcode_source is used, or "1" when it is absent.
        if (!eventValuesMap.containsKey("source")) {
            boolean pending = VCodePrefs.pendingUpload;
            eventValuesMap.put("source", ((MMKV) kv.target).decodeString("_vcode_source", "1"));
        }
        boolean pendingUpload = VCodePrefs.pendingUpload;
        // When a guide type is stored it replaces any user_type the caller put, including the one
        // that reportGuidUserType and reportGuidFunc pass in.
        if (((MMKV) kv.target).decodeString("new_user_guide_type", null) != null) {
            eventValuesMap.put("user_type", ((MMKV) kv.target).decodeString("new_user_guide_type", null));
        }
        // path_id is overwritten only by a non-empty stored value, so a caller's own path_id
        // survives when VCodePrefs has none.
        if (!TextUtils.isEmpty(VCodePrefs.getVCodePathId())) {
            eventValuesMap.put("path_id", VCodePrefs.getVCodePathId());
        }

        HashMap<String, Object> payload = eventValuesMap;
        // All shared fields are in the map before it is handed over; the task receives mode 0
        // here, while sendEventDeferred passes 1.
        ThreadUtils.execute(new TraceEventTask(this, payload, eventName, 0));
        return true;
    }

    /**
     * Applies the same two guards as sendEvent but adds none of the shared fields, so the payload
     * holds only what the caller put in it.
     */
    public final boolean sendEventDeferred(final String eventName, final HashMap<String, Object> eventValuesMap) {
        
        if (firstEntry) {
            return false;
        }

        if (TextUtils.isEmpty(eventName)) {
            return false;
        }

        HashMap<String, Object> payload = (null == eventValuesMap) ? new HashMap<>() : eventValuesMap;

        ThreadUtils.execute(new TraceEventTask(this, payload, eventName, 1));
        return true;
    }

    public final void restoreCachedEvents() {
        
        boolean pendingUpload = VCodePrefs.pendingUpload;
        // The storage key is the same string as the event name used below; when nothing is stored,
        // decodeString returns the null default and Gson's fromJson returns null for null input,
        // so no event is sent.
        String jsonValue = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("A553|15|1|7", null);
        // The anonymous TypeToken subclass keeps the generic map type that erasure would otherwise
        // lose, so Gson builds a HashMap<String, Object> from the stored JSON.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> cached = JsonUtils.gson.fromJson(jsonValue, type);
        if (cached != null) {
            sendEventDeferred("A553|15|1|7", cached);
        }
    }

    /**
     * Sends only while the stored _cold_start flag is true and channelType is positive. For
     * example, channelType 2 with duration 1350 sends type "2" and duration "1350", and it also
     * leaves the type field at 2.
     */
    public final void reportColdStart(int channelType, long duration) {
        
        boolean pendingUpload = VCodePrefs.pendingUpload;
        if (!((MMKV) MultiTargetHandler.sInstance.target).decodeBool("_cold_start", false)) {
            return;
        }
        if (channelType <= 0) {
            return;
        }
        type = channelType;
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("type", "" + type);
        eventMap.put("duration", new StringBuilder().append(duration).append("").toString());
        boolean sent = sendEventDeferred("A553|1|1|7", eventMap);
        // The flag is cleared only when the event was queued, so a drop caused by firstEntry
        // leaves it set and a later call can still report the cold start.
        if (sent) {
            MultiTargetHandler.sInstance.putBoolean("_cold_start", false);
        }
    }

    /**
     * Shorter form of reportPageViewDetailed: it sends the same event name but never adds exp_type
     * or path_id_h5 to the map.
     */
    public final boolean reportPageView(int picNum, String id, String subModeType) {
        
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", id);
        // The page id is stored before sending, so later button and popup reports use it even when
        // this event is dropped.
        VCodePrefs.setDialogPageId(id);
        if (!TextUtils.isEmpty(subModeType)) {
            eventMap.put("sub_mode", subModeType);
        }
        String expType = "";
        if (!TextUtils.isEmpty(expType)) {
            eventMap.put("exp_type", expType);
        }
        // A negative picNum leaves pic_num out; reportPageEnter relies on this by passing -1.
        if (picNum >= 0) {
            eventMap.put("pic_num", String.valueOf(picNum));
        }
        return sendEvent("A553|2|1|7", eventMap);
    }

    /**
     * Records the page id for later reports as reportPageView does; each optional string is added
     * only when non-empty and pic_num only for picNum >= 0.
     */
    public final boolean reportPageViewDetailed(int picNum, String id, String subModeType, String expType, String pathIdH5) {
        
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", id);
        VCodePrefs.setDialogPageId(id);
        if (!TextUtils.isEmpty(subModeType)) {
            eventMap.put("sub_mode", subModeType);
        }
        if (!TextUtils.isEmpty(expType)) {
            eventMap.put("exp_type", expType);
        }
        if (picNum >= 0) {
            eventMap.put("pic_num", String.valueOf(picNum));
        }
        if (!TextUtils.isEmpty(pathIdH5)) {
            eventMap.put("path_id_h5", pathIdH5);
        }
        return sendEvent("A553|2|1|7", eventMap);
    }

    public final boolean reportRename(String id, String popupTypeAlt, String renameType, String subModeType) {
        
        HashMap<String, Object> eventMap = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            eventMap.put("page_id", id);
        }
        if (!TextUtils.isEmpty(renameType)) {
            eventMap.put("rename_type", renameType);
        }
        if (!TextUtils.isEmpty(subModeType)) {
            eventMap.put("sub_mode", subModeType);
        }
        // Stored even when empty, which clears the popup type that later popup-button and share
        // reports read.
        this.popupType = popupTypeAlt;
        if (!TextUtils.isEmpty(popupTypeAlt)) {
            eventMap.put("popup_type", popupTypeAlt);
        }
        if (!TextUtils.isEmpty(this.sharePopupType)) {
            eventMap.put("share_popup_type", this.sharePopupType);
        }
        return sendEvent("A553|3|1|7", eventMap);
    }

    /**
     * extraData must not be null, because size() is called on it. Its entries go in after page_id,
     * popup_type and sub_mode, so any of those keys in it win, while share_popup_type is written
     * last and wins over extraData.
     */
    public final void reportPopupShow(String popupTypeValue, HashMap extraData, boolean withSubMode) {
        String subMode;
        if (withSubMode) {
            subMode = VCodePrefs.getScanMode();
        } else {
            subMode = "";
        }
        this.popupType = popupTypeValue;
        HashMap<String, Object> eventMap = new HashMap<>();
        // page_id comes from the last page view stored in VCodePrefs, not from an argument, and is
        // left out when none is stored.
        String pageId = VCodePrefs.getDialogPageId();
        if (!TextUtils.isEmpty(pageId)) {
            eventMap.put("page_id", pageId);
        }
        if (!TextUtils.isEmpty(popupTypeValue)) {
            eventMap.put("popup_type", popupTypeValue);
        }
        if (!TextUtils.isEmpty(subMode)) {
            eventMap.put("sub_mode", subMode);
        }
        if (extraData.size() > 0) {
            eventMap.putAll(extraData);
        }
        if (!TextUtils.isEmpty(this.sharePopupType)) {
            eventMap.put("share_popup_type", this.sharePopupType);
        }
        sendEvent("A553|3|1|7", eventMap);
    }

    public final void reportPageEnter(String pageId) {
        
        reportPageView(-1, pageId, "");
    }

    public final void reportPageEnterSimple(String pageId) {
        
        // Unlike reportPageEnter, this sends only page_id plus the shared fields, without the
        // reportPageView logic.
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", pageId);
        VCodePrefs.setDialogPageId(pageId);
        sendEvent("A553|2|1|7", eventMap);
    }

    /**
     * extraData must not be null. A page_id inside it replaces the one in the payload, but the
     * stored dialog page id stays as pageId.
     */
    public final void reportPageEnterWithExtras(String pageId, HashMap extraData) {
        
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", pageId);
        VCodePrefs.setDialogPageId(pageId);
        if (extraData.size() > 0) {
            eventMap.putAll(extraData);
        }
        sendEvent("A553|2|1|7", eventMap);
    }

    public final void reportCardClick(String cardId) {
        
        reportCardEvent("A553|1|3|10", cardId);
    }

    /**
     * The id is marked before sending, so a send dropped because of firstEntry is not retried for
     * that card during the process lifetime.
     */
    public final void reportCardOnce(String cardId) {
        if (reportedCards == null) {
            reportedCards = new HashMap<>();
        }
        if (reportedCards.containsKey(cardId)) {
            return;
        }
        reportedCards.put(cardId, cardId);
        reportCardEvent("A553|1|3|7", cardId);
    }

    public final boolean reportCardEvent(String eventType, String cardId) {
        
        // Starts from a map holding only card_id; sendEvent later adds the same path_id again from
        // VCodePrefs.
        HashMap<String, Object> eventMap = TextResultUtils.createSingleEntryMap("card_id", cardId);
        if (!TextUtils.isEmpty(VCodePrefs.getVCodePathId())) {
            eventMap.put("path_id", VCodePrefs.getVCodePathId());
        }
        return sendEvent(eventType, eventMap);
    }

    public final void reportPageBtn(String buttonId) {
        
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", VCodePrefs.getDialogPageId());
        eventMap.put("btn", buttonId);
        sendEvent("A553|2|2|10", eventMap);
    }

    /**
     * source is given explicitly as an int, for example 3 becomes "3", and sendEvent keeps it
     * because the key is already present.
     */
    public final void reportPostBtn(int source, String pageId, String btn, String subMode, String postId) {
        HashMap<String, Object> eventMap = CommonUtils2.mapOfPairs("page_id", pageId, "sub_mode", subMode);
        eventMap.put("btn", btn);
        eventMap.put("source", String.valueOf(source));
        eventMap.put("post_id", postId);
        sendEvent("A553|2|2|10", eventMap);
    }

    public final void reportPageBtnWithExtras(String buttonId, HashMap data) {
        
        // data must not be null. A non-empty map is filled and sent as the caller's own object, so
        // the caller sees page_id, btn and the shared fields in it afterwards; its own page_id and
        // btn are overwritten, unlike in reportPageBtnMerged.
        HashMap<String, Object> params = data.isEmpty() ? new HashMap<>() : data;
        params.put("page_id", VCodePrefs.getDialogPageId());
        params.put("btn", buttonId);
        sendEvent("A553|2|2|10", params);
    }

    /**
     * Here the extra entries go in last, so a page_id or btn in data wins over the dialog page id
     * and buttonId. It uses a different event name from reportPageBtnWithExtras.
     */
    public final void reportPageBtnMerged(String buttonId, HashMap data) {
        
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_id", VCodePrefs.getDialogPageId());
        params.put("btn", buttonId);
        if (data.size() > 0) {
            params.putAll(data);
        }
        sendEvent("A553|3|2|10", params);
    }

    public final void reportTranslateBtn(String buttonId) {
        
        // Uses a fixed page id and sub mode instead of the stored dialog page id and scan mode.
        HashMap<String, Object> params = CommonUtils2.mapOfPairs("page_id", "page_recpro", "sub_mode", "photo_translate");
        params.put("btn", buttonId);
        sendEvent("A553|2|2|10", params);
    }

    public final void reportPaymentBtn(String buttonId) {
        sendEvent("A553|2|2|10", CommonUtils2.mapOfPairs("page_id", "page_payment", "btn", buttonId));
    }

    public final void reportPageBtnWithSubMode(final String buttonId) {
        
        // Records buttonId in VCodePrefs as the causing button before building the event; several
        // other button reports do the same.
        VCodePrefs.setCausedButtonId(buttonId);
        final HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", VCodePrefs.getDialogPageId());
        eventMap.put("sub_mode", VCodePrefs.getScanMode());
        eventMap.put("btn", buttonId);
        sendEvent("A553|2|2|10", eventMap);
    }

    /**
     * An empty pageId falls back to the stored dialog page id, and a negative fileNum leaves
     * file_num out; the many wrappers below pass -1 and empty strings to get a bare button event.
     */
    public final boolean reportFileAction(int fileNum, final String buttonId, final String subModeType, String pageId) {
        
        VCodePrefs.setCausedButtonId(buttonId);
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", TextUtils.isEmpty(pageId) ? VCodePrefs.getDialogPageId() : pageId);
        eventMap.put("btn", buttonId);
        if (!TextUtils.isEmpty("")) {
            eventMap.put("photo_type", "");
        }
        String popType = "";
        if (!TextUtils.isEmpty(popType)) {
            eventMap.put("popup_type", popType);
        }
        if (!TextUtils.isEmpty("")) {
            eventMap.put("file_type", "");
        }
        if (fileNum >= 0) {
            eventMap.put("file_num", String.valueOf(fileNum));
        }
        if (!TextUtils.isEmpty("")) {
            eventMap.put("share_app", "");
        }
        if (!TextUtils.isEmpty(subModeType)) {
            eventMap.put("sub_mode", subModeType);
        }
        return sendEvent("A553|2|2|10", eventMap);
    }

    public final void reportFileRename(String fileId, String picNum, String duration, String exitType, String renameStat, String keepAddStat) {
        final HashMap<String, Object> eventMap = CommonUtils2.mapOfPairs("file_id", fileId, "sub_mode", VCodePrefs.getScanMode());
        eventMap.put("duration", duration);
        eventMap.put("pic_num", picNum);
        eventMap.put("exit_type", exitType);
        eventMap.put("rename_stat", renameStat);
        eventMap.put("keep_add_stat", keepAddStat);
        // file_dir is "0" when no current_open_id is stored and "1" otherwise; reportFmFolderBtn
        // uses the same key to choose between page_fm and page_fm_folder.
        if (((MMKV) MultiTargetHandler.sInstance.target).decodeString("current_open_id", "").equals("")) {
            eventMap.put("file_dir", "0");
        } else {
            eventMap.put("file_dir", "1");
        }
        sendEvent("A553|9|1|14", eventMap);
    }

    /**
     * Makes the same call as reportFileWithExtras and reportWordEventWithSubMode: a word action
     * with the current scan mode as sub_mode and no photo or album counts.
     */
    public final void reportFileBatch(String buttonId, HashMap data) {
        
        reportWordAction(buttonId, VCodePrefs.getScanMode(), "", "", data);
    }

    public final void reportFileBtn(String buttonId) {
        
        reportFileAction(-1, buttonId, "", "");
    }

    public final void reportFileWithExtras(String buttonId, HashMap data) {
        
        reportWordAction(buttonId, VCodePrefs.getScanMode(), "", "", data);
    }

    public final void reportWordEventWithSubMode(String buttonId, HashMap data) {
        reportWordAction(buttonId, VCodePrefs.getScanMode(), "", "", data);
    }

    public final void reportFileBtnSub(String buttonId) {
        
        reportFileAction(-1, buttonId, VCodePrefs.getScanMode(), "");
    }

    public final void reportMeBtn(String buttonId) {
        
        // The page id comes from the vcode_page_me string resource instead of the stored dialog
        // page id.
        reportFileAction(-1, buttonId, "", AppUtils2.getStringRes(R.string.vcode_page_me));
    }

    public final void reportFileListView(String str, int fileListSize, int pageIndex, int filterType, int sortType) {
        
        // source is read here from the same key sendEvent would use, and the four int arguments
        // are sent as decimal strings; the page id is stored for later reports only after the map
        // is built.
        HashMap<String, Object> eventMap = TextResultUtils.createSingleEntryMap("page_id", str);
        boolean pending = VCodePrefs.pendingUpload;
        eventMap.put("source", ((MMKV) MultiTargetHandler.sInstance.target).decodeString("_vcode_source", "1"));
        eventMap.put("file_num", String.valueOf(fileListSize));
        eventMap.put("dir_num", String.valueOf(pageIndex));
        eventMap.put("view_by", String.valueOf(filterType));
        eventMap.put("sort_by", String.valueOf(sortType));
        VCodePrefs.setDialogPageId(str);
        sendEvent("A553|2|1|7", eventMap);
    }

    /**
     * Records buttonId as the causing button, adds word_task_id when a word task id is stored, and
     * adds the optional strings only when they are non-empty.
     */
    public final boolean reportWordAction(String buttonId, String subModeType, String photoNum, String albumNum, HashMap extraData) {
        
        VCodePrefs.setCausedButtonId(buttonId);
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", VCodePrefs.getDialogPageId());
        eventMap.put("btn", buttonId);
        if (!TextUtils.isEmpty(((MMKV) MultiTargetHandler.sInstance.target).decodeString("key_word_task_id", ""))) {
            eventMap.put("word_task_id", ((MMKV) MultiTargetHandler.sInstance.target).decodeString("key_word_task_id", ""));
        }
        if (!TextUtils.isEmpty("")) {
            eventMap.put("photo_type", "");
        }
        if (!TextUtils.isEmpty("")) {
            eventMap.put("popup_type", "");
        }
        if (!TextUtils.isEmpty("")) {
            eventMap.put("file_type", "");
        }
        if (!TextUtils.isEmpty("")) {
            eventMap.put("share_app", "");
        }
        if (!TextUtils.isEmpty(subModeType)) {
            eventMap.put("sub_mode", subModeType);
        }
        if (!TextUtils.isEmpty(photoNum)) {
            eventMap.put("photo_num", photoNum);
        }
        if (!TextUtils.isEmpty(albumNum)) {
            eventMap.put("album_num", albumNum);
        }
        // extraData may be null here. When present, its entries go in last and can replace
        // page_id, btn and sub_mode.
        if (null != extraData) {
            if (extraData.size() > 0) {
                eventMap.putAll(extraData);
            }
        }
        return sendEvent("A553|2|2|10", eventMap);
    }

    public final void reportWordEvent(String buttonId, String subModeType, HashMap extraData) {
        
        reportWordAction(buttonId, subModeType, "", "", extraData);
    }

    /**
     * Works like reportWordAction, but with photo_type and photo_param in place of the word task
     * id and counts; extra entries again go in last and win.
     */
    public final boolean reportPhotoAction(String buttonId, String photoTypeValue, String subModeType, String photoParam, HashMap extraData) {
        
        VCodePrefs.setCausedButtonId(buttonId);
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", VCodePrefs.getDialogPageId());
        eventMap.put("btn", buttonId);
        if (!TextUtils.isEmpty(photoTypeValue)) {
            eventMap.put("photo_type", photoTypeValue);
        }
        if (!TextUtils.isEmpty("")) {
            eventMap.put("popup_type", "");
        }
        if (!TextUtils.isEmpty("")) {
            eventMap.put("file_type", "");
        }
        if (!TextUtils.isEmpty("")) {
            eventMap.put("share_app", "");
        }
        if (!TextUtils.isEmpty(subModeType)) {
            eventMap.put("sub_mode", subModeType);
        }
        if (!TextUtils.isEmpty(photoParam)) {
            eventMap.put("photo_param", photoParam);
        }
        if (null != extraData) {
            if (extraData.size() > 0) {
                eventMap.putAll(extraData);
            }
        }
        return sendEvent("A553|2|2|10", eventMap);
    }

    public final void reportPhotoOptional(String str, HashMap data, boolean flag) {
        
        // With flag set, photo_type comes from isSinglePhotoMode ("1" single, "2" otherwise) and
        // sub_mode from the scan mode; without it both are empty and so left out. Both paths send
        // the scan settings JSON as photo_param.
        if (flag) {
            String subMode = VCodePrefs.getScanMode();
            reportPhotoAction(str, isSinglePhotoMode() ? "1" : "2", subMode, app.common2.AppUtils2.getScanSettingsJson(), data);
            return;
        }
        reportPhotoAction(str, "", "", app.common2.AppUtils2.getScanSettingsJson(), data);
    }

    public final void reportPhotoWithExtras(String btn, String photoParam, HashMap data) {
        
        String subMode = VCodePrefs.getScanMode();
        reportPhotoAction(btn, isSinglePhotoMode() ? "1" : "2", subMode, photoParam, data);
    }

    /**
     * Chooses which single-photo switch to read from the current doc mode; both default to true
     * when unset, so a fresh install counts as single-photo mode.
     */
    public static boolean isSinglePhotoMode() {
        MultiTargetHandler kv = MultiTargetHandler.sInstance;
        String docMode = ((MMKV) kv.target).decodeString("currentDocMode", "");
        boolean isRecognizeMode = "recognize".equals(docMode);
        if (isRecognizeMode) {
            return ((MMKV) kv.target).decodeBool("single_photo_recognize_select", true);
        } else {
            return ((MMKV) kv.target).decodeBool("single_photo_select", true);
        }
    }

    public final void reportPuzzle(String buttonId, String puzzleParam) {
        
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("sub_mode", VCodePrefs.getScanMode());
        eventMap.put("btn", buttonId);
        eventMap.put("puzzle_param", puzzleParam);
        eventMap.put("page_id", VCodePrefs.getDialogPageId());
        // path_id is put even when empty; sendEvent replaces it only with a non-empty value from
        // the same getter.
        eventMap.put("path_id", VCodePrefs.getVCodePathId());
        sendEvent("A553|2|2|10", eventMap);
    }

    /**
     * popup_type comes from the popupType field set by the last popup-show or rename report;
     * sub_mode is added only when withSubMode is true.
     */
    public final boolean reportPopupButton(String buttonId, String fileId, String folderName, boolean withSubMode) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", VCodePrefs.getDialogPageId());
        eventMap.put("btn", buttonId);
        if (withSubMode) {
            eventMap.put("sub_mode", VCodePrefs.getScanMode());
        }
        if (!TextUtils.isEmpty(this.popupType)) {
            eventMap.put("popup_type", this.popupType);
        }
        if (!TextUtils.isEmpty("")) {
            eventMap.put("is_rename", "");
        }
        if (!TextUtils.isEmpty(fileId)) {
            eventMap.put("file_id", fileId);
        }
        if (!TextUtils.isEmpty(folderName)) {
            eventMap.put("folder_name", folderName);
        }
        return sendEvent("A553|3|2|10", eventMap);
    }

    public final void reportPopupButtonSimple(String buttonId) {
        reportPopupButton(buttonId, "", "", false);
    }

    public final void reportPopupBtn(String buttonId) {
        
        reportFileAction(-1, buttonId, "", "");
    }

    public final void reportPopupBtnSub(String buttonId, String subMode) {
        
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", VCodePrefs.getDialogPageId());
        eventMap.put("btn", buttonId);
        // subMode is put as given, even when it is empty or null.
        eventMap.put("sub_mode", subMode);
        if (!TextUtils.isEmpty(this.popupType)) {
            eventMap.put("popup_type", this.popupType);
        }
        if (!TextUtils.isEmpty(null)) {
            eventMap.put("text_type", null);
        }
        sendEvent("A553|3|2|10", eventMap);
    }

    /**
     * Several keys can come from two places, and the last write wins: a non-empty popupTypeValue
     * replaces the stored popupType, and sendEvent may later replace shot_mode. photo_num and
     * file_format are put even when empty or null.
     */
    public final boolean reportShareWithOptions(String buttonId, String isRename, String fileFormat, String photoNum, String textType, String picId, String subModeType, String fileNum, String popupTypeValue) {
        
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", VCodePrefs.getDialogPageId());
        eventMap.put("btn", buttonId);
        if (!TextUtils.isEmpty(isRename)) {
            eventMap.put("is_rename", isRename);
        }
        if (!TextUtils.isEmpty(this.popupType)) {
            eventMap.put("popup_type", this.popupType);
        }
        if (!TextUtils.isEmpty(textType)) {
            eventMap.put("text_type", textType);
        }
        if (!TextUtils.isEmpty(picId)) {
            eventMap.put("pic_id", picId);
        }
        if (!TextUtils.isEmpty(subModeType)) {
            eventMap.put("sub_mode_type", subModeType);
        }
        if (!TextUtils.isEmpty(popupTypeValue)) {
            eventMap.put("popup_type", popupTypeValue);
        }
        if (!TextUtils.isEmpty(this.sharePopupType)) {
            eventMap.put("share_popup_type", this.sharePopupType);
        }
        // sub_mode is always the scan mode; the caller's subModeType goes to the separate
        // sub_mode_type key.
        eventMap.put("sub_mode", VCodePrefs.getScanMode());
        // shot_mode here reads only single_photo_select ("1" when true or unset); in recognize
        // mode sendEvent then replaces it with its own derived value.
        eventMap.put("shot_mode", ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("single_photo_select", true) ? "1" : "2");
        eventMap.put("photo_num", photoNum);
        if (!TextUtils.isEmpty(fileNum)) {
            eventMap.put("file_num", fileNum);
        }
        eventMap.put("file_format", fileFormat);
        // is_compress is "1" when the share-compress option is checked or has never been stored,
        // and "0" otherwise.
        eventMap.put("is_compress", ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_share_compress_checked", true) ? "1" : "0");
        return sendEvent("A553|3|2|10", eventMap);
    }

    public final void reportShareClick(String buttonId, String fileFormat, String photoNum, String subModeType) {
        
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", VCodePrefs.getDialogPageId());
        eventMap.put("btn", buttonId);
        eventMap.put("sub_mode", VCodePrefs.getScanMode());
        if (!TextUtils.isEmpty(this.popupType)) {
            eventMap.put("popup_type", this.popupType);
        }
        eventMap.put("photo_num", photoNum);
        eventMap.put("file_format", fileFormat);
        eventMap.put("is_compress", ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_share_compress_checked", true) ? "1" : "0");
        if (!TextUtils.isEmpty(subModeType)) {
            eventMap.put("sub_mode_type", subModeType);
        }
        if (!TextUtils.isEmpty(this.sharePopupType)) {
            eventMap.put("share_popup_type", this.sharePopupType);
        }
        sendEvent("A553|3|2|10", eventMap);
    }

    public final boolean reportRenamePopup(String popupTypeValue, boolean flag) {
        
        // When flag is set the scan mode becomes sub_mode; rename_type is always empty, so it is
        // left out.
        return reportRename(VCodePrefs.getDialogPageId(), popupTypeValue, "", flag ? VCodePrefs.getScanMode() : "");
    }

    public final void reportRenameSelf(String popupTypeValue, String renameType) {
        
        String subMode = VCodePrefs.getScanMode();
        reportRename(VCodePrefs.getDialogPageId(), popupTypeValue, renameType, subMode);
    }

    public final void reportPopupExit(String popupTypeValue, String expNum, String exitType, String duration) {
        
        // Starts from the popup_type and exp_num pair, then adds exit_type and duration as given,
        // under an event name separate from the popup button reports.
        final HashMap<String, Object> eventMap = CommonUtils2.mapOfPairs("popup_type", popupTypeValue, "exp_num", expNum);
        eventMap.put("exit_type", exitType);
        eventMap.put("duration", duration);
        sendEvent("A553|22|1|14", eventMap);
    }

    public final void reportPdfImport(int fileNum, String importResult, String srcDir) {
        
        final HashMap<String, Object> eventMap = TextResultUtils.createSingleEntryMap("file_type", "pdf");
        if (fileNum >= 0) {
            eventMap.put("file_num", String.valueOf(fileNum));
        }
        // String.valueOf turns a null srcDir into the text "null", so src_dir is always present;
        // file_num is left out for a negative fileNum.
        eventMap.put("src_dir", String.valueOf(srcDir));
        eventMap.put("imp_res", importResult);
        sendEvent("A553|4|1|10", eventMap);
    }

    public final void reportRecAllPics(String buttonId, String photoNum, String recAllPic) {
        
        HashMap<String, Object> eventMap = new HashMap<>();
        VCodePrefs.setCausedButtonId(buttonId);
        eventMap.put("btn", buttonId);
        eventMap.put("page_id", VCodePrefs.getDialogPageId());
        eventMap.put("sub_mode", VCodePrefs.getScanMode());
        eventMap.put("photo_num", photoNum);
        eventMap.put("rec_all_pic", recAllPic);
        sendEvent("A553|2|2|10", eventMap);
    }

    public final void reportRecPopup(String buttonId) {
        
        // popup_exp_type "1" marks this page_rec popup, and reportRecProPopup sends "2" for the
        // page_recpro one.
        HashMap<String, Object> eventMap = CommonUtils2.mapOfPairs("page_id", "page_rec", "btn", buttonId);
        eventMap.put("popup_exp_type", "1");
        if (!TextUtils.isEmpty(this.popupType)) {
            eventMap.put("popup_type", this.popupType);
        }
        sendEvent("A553|3|2|10", eventMap);
    }

    public final void reportRecPicType(String picType, final String buttonId) {
        
        final HashMap<String, Object> eventMap = CommonUtils2.mapOfPairs("page_id", "page_recpro", "sub_mode", "repic");
        eventMap.put("pic_type", picType);
        eventMap.put("btn", buttonId);
        sendEvent("A553|2|2|10", eventMap);
    }

    public final void reportRecProPopup(String fileId, String picType, String buttonId, String popupTypeValue) {
        final HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", "page_recpro");
        eventMap.put("file_id", fileId);
        eventMap.put("sub_mode", "repic");
        eventMap.put("pic_type", picType);
        eventMap.put("popup_exp_type", "2");
        if (!TextUtils.isEmpty(popupTypeValue)) {
            eventMap.put("popup_type", popupTypeValue);
        }
        eventMap.put("btn", buttonId);
        sendEvent("A553|3|2|10", eventMap);
    }

    /**
     * start_photo_type is the stored start photo type turned into a string; read_stat and
     * color_apply_all are fixed at "2" and "0" for this event.
     */
    public final void reportRepicResult(String fileId, String exitType, String picType, String colorPicExp, String colorPicStat, long duration) {
        final HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("sub_mode", "repic");
        eventMap.put("file_id", fileId);
        eventMap.put("exit_type", exitType);
        eventMap.put("is_valid_file", null);
        eventMap.put("duration", String.valueOf(duration));
        eventMap.put("pic_type", picType);
        eventMap.put("color_pic_exp", colorPicExp);
        eventMap.put("color_pic_stat", colorPicStat);
        eventMap.put("start_photo_type", String.valueOf(VCodePrefs.getStartPhotoType()));
        eventMap.put("read_stat", "2");
        eventMap.put("color_apply_all", "0");
        sendEvent("A553|8|1|14", eventMap);
    }

    public final void reportRephotoBack() {
        
        reportFileAction(-1, "rephoto_back", VCodePrefs.getScanMode(), "");
    }

    public final void reportRepairFinish(String repairRes, String pic_id) {
        
        HashMap<String, Object> eventMap = new HashMap<>();
        VCodePrefs.setCausedButtonId("repair_finish");
        String str = VCodePrefs.getScanMode();
        eventMap.put("page_id", VCodePrefs.getDialogPageId());
        eventMap.put("btn", "repair_finish");
        eventMap.put("repair_res", repairRes);
        eventMap.put("sub_mode", str);
        if (!TextUtils.isEmpty(pic_id)) {
            eventMap.put("pic_id", pic_id);
        }
        sendEvent("A553|2|2|10", eventMap);
    }

    /**
     * Sends the same event as reportRecognizeOutcome but always with rec_result "2" and an empty
     * fail_res, where that method sends "1" or "0".
     */
    public final void reportRecognizeResult(String subMode, String photoNum, String sumDur, String dur) {
        final HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", VCodePrefs.getDialogPageId());
        eventMap.put("sub_mode", subMode);
        eventMap.put("photo_num", photoNum);
        eventMap.put("sum_dur", sumDur);
        eventMap.put("dur", dur);
        if (!TextUtils.isEmpty("2")) {
            eventMap.put("rec_result", "2");
            eventMap.put("fail_res", "");
        }
        if (!TextUtils.isEmpty(null)) {
            eventMap.put("img_id", null);
        }
        if (!TextUtils.isEmpty(VCodePrefs.getVCodePathId())) {
            eventMap.put("path_id", VCodePrefs.getVCodePathId());
        }
        sendEvent("A553|5|1|10", eventMap);
    }

    public final void reportRecognizeOutcome(boolean success, String failReason, String subMode, String photoNum, String sumDur, String dur, String imgId) {
        final HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", VCodePrefs.getDialogPageId());
        eventMap.put("sub_mode", subMode);
        eventMap.put("photo_num", photoNum);
        eventMap.put("sum_dur", sumDur);
        eventMap.put("dur", dur);
        if (!TextUtils.isEmpty(imgId)) {
            eventMap.put("img_id", imgId);
        }
        // A success sends rec_result "1" without fail_res; a failure sends "0" together with
        // failReason.
        if (success) {
            eventMap.put("rec_result", "1");
        } else {
            eventMap.put("rec_result", "0");
            eventMap.put("fail_res", failReason);
        }
        if (!TextUtils.isEmpty(VCodePrefs.getVCodePathId())) {
            eventMap.put("path_id", VCodePrefs.getVCodePathId());
        }
        sendEvent("A553|5|1|10", eventMap);
    }

    public final void reportExitPicNum(String picNum, String duration) {
        
        // exit_type is fixed at "3" for this exit event; sub_mode comes from the stored scan mode.
        HashMap<String, Object> eventMap = CommonUtils2.mapOfPairs("sub_mode", VCodePrefs.getScanMode(), "pic_num", picNum);
        eventMap.put("duration", duration);
        eventMap.put("exit_type", "3");
        sendEvent("A553|7|1|14", eventMap);
    }

    /**
     * Every argument is put as given, even when it is null, except sign_stat, which is added only
     * when non-null; shot_mode is derived from single_photo_select as in reportShareWithOptions.
     */
    public final void reportScanSummary(String picNum, String exitType, String isValidFile, String duration, String recognizeStat, String trimStat, String colorStat, String watermarkStat, String rotatStat, String rephotoStat, String deleteStat, String isMixed, String recAllPic, String colorApplyAll, String read_stat, String pic_type, String repair_shadow_stat, String color_remove_moire, String color_original, String color_soft, String color_heighten, String color_light, String color_gray, String textrec_stat, String tablerec_stat, String start_photo_type, String crop_pic_t, String color_blwt, String color_ai,String sign_stat) {
        final HashMap<String, Object> eventMap = CommonUtils2.mapOfPairs("pic_num", picNum, "sub_mode", VCodePrefs.getScanMode());
        eventMap.put("exit_type", exitType);
        eventMap.put("duration", duration);
        eventMap.put("is_valid_file", isValidFile);
        eventMap.put("recognize_stat", recognizeStat);
        eventMap.put("trim_stat", trimStat);
        eventMap.put("color_stat", colorStat);
        eventMap.put("watermark_stat", watermarkStat);
        eventMap.put("rotat_stat", rotatStat);
        eventMap.put("rephoto_stat", rephotoStat);
        eventMap.put("delete_stat", deleteStat);
        eventMap.put("is_mixed", isMixed);
        eventMap.put("rec_all_pic", recAllPic);
        eventMap.put("color_apply_all", colorApplyAll);
        eventMap.put("read_stat", read_stat);
        eventMap.put("pic_type", pic_type);
        eventMap.put("repair_shadow_stat", repair_shadow_stat);
        eventMap.put("color_remove_moire", color_remove_moire);
        eventMap.put("color_original", color_original);
        eventMap.put("color_soft", color_soft);
        eventMap.put("color_heighten", color_heighten);
        eventMap.put("color_light", color_light);
        eventMap.put("color_gray", color_gray);
        eventMap.put("textrec_stat", textrec_stat);
        eventMap.put("tablerec_stat", tablerec_stat);
        eventMap.put("start_photo_type", start_photo_type);
        eventMap.put("crop_pic_t", crop_pic_t);
        eventMap.put("shot_mode", ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("single_photo_select", true) ? "1" : "2");
        eventMap.put("color_blwt", color_blwt);
        eventMap.put("color_ai", color_ai);
        if(sign_stat!=null){
            eventMap.put("sign_stat", sign_stat);
        }
        sendEvent("A553|8|1|14", eventMap);
    }

    public final void reportToolBtn(String str) {
        
        reportFileAction(-1, str, "", "");
    }

    public final void reportBtnWithSubMode(String str) {
        
        reportFileAction(-1, str, VCodePrefs.getScanMode(), "");
    }

    public final void reportLogin(String loginType, boolean isNewNumber) {
        
        HashMap<String, Object> eventMap = TextResultUtils.createSingleEntryMap("login_type", loginType);
        eventMap.put("is_new_number", isNewNumber ? "1" : "0");
        final MultiTargetHandler kv = MultiTargetHandler.sInstance;
        // login_source "1" is added when the home-page-verify flag is true or has never been
        // stored.
        if (((MMKV) kv.target).decodeBool("is_from_home_page_verify", true)) {
            eventMap.put("login_source", "1");
        }
        boolean pending = VCodePrefs.pendingUpload;
        // The stored login source defaults to "4" and is added only when non-empty; because source
        // is then present, sendEvent keeps it.
        String source = ((MMKV) kv.target).decodeString("key_login_source", "4");
        if (!TextUtils.isEmpty(source)) {
            eventMap.put("source", source);
        }
        MultiTargetHandler kv2 = MultiTargetHandler.sInstance;
        // The stored value is a start time in milliseconds, and 0 means none was recorded, so
        // duration is left out. For example, a stored 1000 with a current time of 4500 gives
        // duration "3500".
        long startTime = ((MMKV) kv2.target).decodeLong("key_login_duration", 0L);
        if (startTime != 0) {
            eventMap.put("duration", String.valueOf(System.currentTimeMillis() - startTime));
        }
        sendEvent("A553|12|1|3424", eventMap);
    }

    public final void reportGuidUserType(String funcType, String userType) {
        
        // A user_type passed here is replaced in sendEvent whenever a new-user guide type is
        // stored.
        sendEvent("A553|21|1|7", CommonUtils2.mapOfPairs("guid_func", funcType, "user_type", userType));
    }

    public final void reportGuidFunc(String guidFunc, String btn, String userType) {
        
        final HashMap<String, Object> eventMap = CommonUtils2.mapOfPairs("guid_func", guidFunc, "btn", btn);
        eventMap.put("user_type", userType);
        sendEvent("A553|21|2|10", eventMap);
    }

    public final void reportSchemeExport(int picNum, String fileType) {
        
        final HashMap<String, Object> eventMap = new HashMap<>();
        // sub_mode comes from the stored scheme_key, or "doc" when it is unset, instead of the
        // scan mode.
        eventMap.put("sub_mode", ((MMKV) MultiTargetHandler.sInstance.target).decodeString("scheme_key", "doc"));
        eventMap.put("pic_num", String.valueOf(picNum));
        eventMap.put("file_type", fileType);
        sendEvent("A553|4|2|130", eventMap);
    }

    public final void reportSync(int syncType, int source) {
        
        // Both int arguments are sent as decimal strings.
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("source", String.valueOf(source));
        eventMap.put("sync_type", String.valueOf(syncType));
        sendEvent("A553|23|2|3285", eventMap);
    }

    public final void reportWordTaskFail(String taskId, String data) {
        
        HashMap<String, Object> eventMap = new HashMap<>();
        String mode = VCodePrefs.getScanMode();
        eventMap.put("page_id", VCodePrefs.getDialogPageId());
        eventMap.put("sub_mode", mode);
        eventMap.put("word_task_id", taskId);
        eventMap.put("fail_reason", data);
        // path_id is added only when one is stored.
        if (!TextUtils.isEmpty(VCodePrefs.getVCodePathId())) {
            eventMap.put("path_id", VCodePrefs.getVCodePathId());
        }
        sendEvent("A553|29|1|39", eventMap);
    }

    public final void reportImageSync(int triggerType, long duration, String imageId, int transType, int syncResult, String errMsg) {
        
        // uid is read from DeviceIdManager when the event is built; fail_res is added only for a
        // non-empty errMsg.
        final HashMap<String, Object> eventMap = TextResultUtils.createSingleEntryMap("image_id", imageId);
        eventMap.put("uid", DeviceIdManager.uid);
        eventMap.put("trigger_type", String.valueOf(triggerType));
        eventMap.put("duration", String.valueOf(duration));
        eventMap.put("trans_type", String.valueOf(transType));
        eventMap.put("sync_res", String.valueOf(syncResult));
        if (!TextUtils.isEmpty(errMsg)) {
            eventMap.put("fail_res", errMsg);
        }
        sendEvent("A553|13|1|20", eventMap);
    }

    /**
     * Adds is_exceed_space and file_size to the image-sync fields, each only when non-empty, and
     * sends them under a different event name from reportImageSync.
     */
    public final void reportImageTransfer(String imageId, int triggerType, long duration, int transType, String isExceedSpace, String fileSize, int syncResult, String errMsg) {
        
        final HashMap<String, Object> eventMap = TextResultUtils.createSingleEntryMap("image_id", imageId);
        eventMap.put("uid", DeviceIdManager.uid);
        eventMap.put("trigger_type", String.valueOf(triggerType));
        eventMap.put("duration", String.valueOf(duration));
        eventMap.put("trans_type", String.valueOf(transType));
        if (!TextUtils.isEmpty(isExceedSpace)) {
            eventMap.put("is_exceed_space", isExceedSpace);
        }
        if (!TextUtils.isEmpty(fileSize)) {
            eventMap.put("file_size", fileSize);
        }
        eventMap.put("sync_res", String.valueOf(syncResult));
        if (!TextUtils.isEmpty(errMsg)) {
            eventMap.put("fail_res", errMsg);
        }
        sendEvent("A553|13|1|3407", eventMap);
    }

    public final void reportBanner(String bannerId, String btn) {
        
        // The banner id is recorded as the causing button, and btn is added only when non-empty.
        VCodePrefs.setCausedButtonId(bannerId);
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("banner_id", bannerId);
        if (!TextUtils.isEmpty(btn)) {
            eventMap.put("btn", btn);
        }
        sendEvent("A553|1|2|10", eventMap);
    }

    /**
     * The button is fixed to pic_view, photo_type comes from isSinglePhotoMode and sub_mode from
     * the scan mode; non-null extra entries go in last and can replace any of these.
     */
    public final void reportPicView(final String photoNum, final String albumNum, final String subModeType, HashMap extraData) {
        
        String scanMode = VCodePrefs.getScanMode();
        String photoType = isSinglePhotoMode() ? "1" : "2";
        final String popType = "";
        final String fileType = "";
        final String shareApp = "";
        final String buttonId = "pic_view";
        VCodePrefs.setCausedButtonId(buttonId);
        final HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("page_id", VCodePrefs.getDialogPageId());
        eventMap.put("btn", buttonId);
        if (!TextUtils.isEmpty(photoType)) {
            eventMap.put("photo_type", photoType);
        }
        if (!TextUtils.isEmpty(popType)) {
            eventMap.put("popup_type", popType);
        }
        if (!TextUtils.isEmpty(fileType)) {
            eventMap.put("file_type", fileType);
        }
        if (!TextUtils.isEmpty(shareApp)) {
            eventMap.put("share_app", shareApp);
        }
        if (!TextUtils.isEmpty(scanMode)) {
            eventMap.put("sub_mode", scanMode);
        }
        if (!TextUtils.isEmpty(photoNum)) {
            eventMap.put("photo_num", photoNum);
        }
        if (!TextUtils.isEmpty(albumNum)) {
            eventMap.put("album_num", albumNum);
        }
        if (!TextUtils.isEmpty(albumNum)) {
            eventMap.put("album_num", albumNum);
        }
        if (!TextUtils.isEmpty(subModeType)) {
            eventMap.put("sub_mode_type", subModeType);
        }
        if (null != extraData) {
            if (extraData.size() > 0) {
                eventMap.putAll(extraData);
            }
        }
        sendEvent("A553|2|2|10", eventMap);
    }

    public final void reportFmDetail(String btn, String subMode, boolean isPicture) {
        
        HashMap<String, Object> eventMap = new HashMap<>();
        // The page id is chosen by isPicture instead of being read from the stored dialog page id.
        if (isPicture) {
            eventMap.put("page_id", "page_fm_detail_pic");
        } else {
            eventMap.put("page_id", "page_fm_detail");
        }
        eventMap.put("btn", btn);
        if (!TextUtils.isEmpty(subMode)) {
            eventMap.put("sub_mode", subMode);
        }
        sendEvent("A553|2|2|10", eventMap);
    }

    public final void reportFmFolderBtn(String btn) {
        
        HashMap<String, Object> eventMap = new HashMap<>();
        // No stored current_open_id is taken as the top-level file list, giving page_fm; any
        // stored id gives page_fm_folder.
        boolean isHomePage = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("current_open_id", "").equals("");
        if (isHomePage) {
            eventMap.put("page_id", "page_fm");
        } else {
            eventMap.put("page_id", "page_fm_folder");
        }
        eventMap.put("btn", btn);
        // The raw stored shot mode is sent, which sendEvent refines from "1" to "1" or "2" in
        // recognize mode.
        eventMap.put("shot_mode", VCodePrefs.getShotMode());
        sendEvent("A553|2|2|10", eventMap);
    }

    static{
        // The JVM runs this block once during class initialization, before any other thread can
        // see the class, so INSTANCE is set before any caller reads it.
        VCodeTracker traceManager = new VCodeTracker();
        INSTANCE = traceManager;
    }

    /** INSTANCE under the name most callers use; declared after the block above that sets INSTANCE. */
    public static final VCodeTracker instance = INSTANCE;
}
