/*
 * Turns hooked UI events, identified by host, name and view strings plus a params array, into
 * analytics calls on the shared EventReporter instance. handleEvent switches on host first, then
 * on name, and then on either the first params element or the view string to choose a popup or
 * button name and its parameter map. Several branches read "current_open_id" from KeyValueStore: a
 * missing or empty value reports page_fm, and anything else reports page_fm_folder. Only
 * dialog_exposure and button_click lead to reports. Every path, including the early exits, returns
 * true.
 */
package app.vcode

import android.view.View
import app.report.EventReporter
import app.storage.KeyValueStore
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils

class VCodeEventTracker : BaseVCodeHandler() {

    /**
     * The Boolean result is always true, so it never tells the caller whether an event was
     * reported or skipped.
     */
    override fun handleEvent(
        host: String?,
        name: String?,
        view: String?,
        viewName: Any?,
        params: Array<out Any?>?
    ): Boolean {
        // Logging happens before any check, so events with a null host or an unmatched name still
        // show up in the log.
        LogUtils.b("onVcode $host $name")
        if (host == null) {
            return true
        }
        // only dialog exposures and home button clicks are reported
        when (host) {
            "dialog_exposure" -> {
                if (name != null) {
                    when (name) {
                        "share" -> {
                            if (params == null) {
                                return true
                            }
                            // A null first element becomes the empty string, which matches no case
                            // below, so nothing is reported.
                            val share = if (params[0] == null) "" else params[0]
                            // The subject is typed Any, and each string case matches by equality,
                            // so a first element that is not a String falls to the empty else.
                            when (share) {
                                "FolderClassifyFragment" -> {
                                    val params = java.util.HashMap<String, String>()
                                    // Missing keys read as the default "", so a store that has
                                    // never been written gives page_id page_fm. A value such as
                                    // "42" gives page_fm_folder.
                                    if (KeyValueStore.instance.store.getString("current_open_id", "").equals("")) {
                                        params["page_id"] = "page_fm"
                                    } else {
                                        params["page_id"] = "page_fm_folder"
                                    }
                                    EventReporter.instance.reportPopupWithMap("share", false, params)
                                }
                                "ScanFileListActivity" -> {
                                    val params = AppUtils.singletonMap("page_id", "page_fm_detail")
                                    // sharePopupType is set on the shared reporter just before the
                                    // popup report. No other branch in this method assigns it.
                                    EventReporter.instance.sharePopupType = "2"
                                    EventReporter.instance.reportPopupWithMap("share", true, params)
                                }
                                else -> {}
                            }
                        }
                        "showEvaluateDialog" -> {
                            EventReporter.instance.reportPopupSubMode("invite_comment", false)
                        }
                        "rename" -> {
                            // Unlike share, a null params array does not return early here. Both a
                            // null array and a null first element become "", which takes the else
                            // branch, reporting rename_type only and no page_id.
                            val rename = params?.get(0) ?: ""
                            when (rename) {
                                "ScanFileListActivity" -> {
                                    val params = AppUtils.mapOfPairs(
                                            "page_id", "page_fm_detail",
                                            "rename_type", "other"
                                    )
                                    EventReporter.instance.reportPopupWithMap("rename", true, params)
                                }
                                else -> {
                                    val params = AppUtils.singletonMap("rename_type", "other")
                                    EventReporter.instance.reportPopupWithMap("rename", true, params)
                                }
                            }
                        }
                        "ScanFileListActivity" -> {
                            // For this name, the action comes from the view argument rather than
                            // params, and only "delete" is reported.
                            when (view) {
                                "delete" -> {
                                    val params = AppUtils.singletonMap("page_id", "page_fm_detail")
                                    EventReporter.instance.reportPopupWithMap("delete", false, params)

                                }
                                else -> {}
                            }
                        }
                        "share_text" -> {
                            EventReporter.instance.reportPopupSubMode("share_text", false)
                        }
                        "home_fragment" -> {
                            if (params == null) {
                                return true
                            }
                            // The first params element selects the sub-mode: doc_scan reports
                            // docscan, recognize reports textrec, and any other value reports
                            // nothing.
                            val home_fragment = if (params[0] == null) "" else params[0]
                            when (home_fragment) {
                                "doc_scan" -> {
                                    EventReporter.instance.reportPopupSubMode("docscan", false)
                                }
                                "recognize" -> {
                                    EventReporter.instance.reportPopupSubMode("textrec", false)
                                }
                                else -> {}
                            }
                        }

                        "showThemeSettingDialog" -> {
                            EventReporter.instance.reportPopupSubMode("subj_color", false)
                        }
                        "showFirstUnlockSkinDialog" -> {
                            EventReporter.instance.reportPopupSubMode("unlocked", false)
                        }
                        "FolderClassifyFragment" -> {
                            // A null view exits before any store read. The five cases below all
                            // build page_id from current_open_id the same way. Only rename adds
                            // rename_type "other" and passes true to reportPopupWithMap.
                            if (view == null) {
                                return true
                            }
                            when (view) {
                                "rename" -> {
                                    val params = HashMap<String, String>()
                                    if (KeyValueStore.instance.store.getString("current_open_id", "").equals("")) {
                                        params["page_id"] = "page_fm"
                                    } else {
                                        params["page_id"] = "page_fm_folder"
                                    }
                                    params["rename_type"] = "other"
                                    EventReporter.instance.reportPopupWithMap("rename", true, params)
                                }
                                "copy" -> {
                                    val params = HashMap<String, String>()
                                    if (KeyValueStore.instance.store.getString("current_open_id", "").equals("")) {
                                        params["page_id"] = "page_fm"
                                    } else {
                                        params["page_id"] = "page_fm_folder"
                                    }
                                    EventReporter.instance.reportPopupWithMap("copy", false, params)
                                }
                                "move" -> {
                                    val params = HashMap<String, String>()
                                    if (KeyValueStore.instance.store.getString("current_open_id", "").equals("")) {
                                        params["page_id"] = "page_fm"
                                    } else {
                                        params["page_id"] = "page_fm_folder"
                                    }
                                    EventReporter.instance.reportPopupWithMap("move", false, params)
                                }
                                "mkdir" -> {
                                    val params = HashMap<String, String>()
                                    if (KeyValueStore.instance.store.getString("current_open_id", "").equals("")) {
                                        params["page_id"] = "page_fm"
                                    } else {
                                        params["page_id"] = "page_fm_folder"
                                    }
                                    EventReporter.instance.reportPopupWithMap("mkdir", false, params)
                                }
                                "delete" -> {
                                    val params = HashMap<String, String>()
                                    if (KeyValueStore.instance.store.getString("current_open_id", "").equals("")) {
                                        params["page_id"] = "page_fm"
                                    } else {
                                        params["page_id"] = "page_fm_folder"
                                    }
                                    EventReporter.instance.reportPopupWithMap("delete", false, params)
                                }
                                else -> {}
                            }
                        }
                        "showExportSelectDialog" -> {
                            EventReporter.instance.reportPopupSubMode("export_text_content", true)
                        }
                        "showOldPicDialog" -> {
                            EventReporter.instance.reportPopupSubMode("share", false)
                        }
                        "showShareAppDialog" -> {
                            EventReporter.instance.reportPopupSubMode("rec_friend", false)
                        }
                        "showTranslateSelectDialog" -> {
                            EventReporter.instance.reportPopupSubMode("translate_text_content", true)
                        }
                        "showCopySelectDialog" -> {
                            EventReporter.instance.reportPopupSubMode("copy_text_content", true)
                        }
                        "showCopyShareDialog" -> {
                            EventReporter.instance.reportPopupSubMode("share_text_content", false)
                        }
                        "showUnlockSkinDialog" -> {
                            EventReporter.instance.reportPopupSubMode("parti_activity", false)
                        }
                        else -> {}
                    }
                }
            }
            "dialog_click" -> {
            }
            "button_click" -> {
                // Only the fragment_home_click name is handled. A null params array, or a first
                // element that is not a View, reports nothing.
                if ("fragment_home_click" == name) {
                    // This local shadows the view String parameter, so the checks below look at
                    // the clicked View and not the handler's view argument.
                    var view: Any? = null
                    if (params != null) {
                        view = params[0]
                    }
                    if (view is View) {
                        // The View's tag picks the button name: fragment_home_share reports
                        // rec_to_friend, fragment_home_login_head reports home_head_icon, and any
                        // other tag is ignored.
                        if (view.tag == "fragment_home_share") {
                            EventReporter.instance.reportButtonClick("rec_to_friend")
                        } else if (view.tag == "fragment_home_login_head") {
                            EventReporter.instance.reportButtonClick("home_head_icon")
                        }
                    }
                }
            }
            "edit_page" -> {
            }
        }
        // Reached after every branch that did not return early, including unknown hosts and the
        // empty dialog_click and edit_page cases.
        return true
    }

}
