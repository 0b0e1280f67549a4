/*
 * Reads the two settings switches from the MMKV store behind MultiTargetHandler when created. If
 * nothing is stored, Wi-Fi auto upload is false and cloud sync is true.
 */
package com.dorrador.bigbang.ocr.person.viewmodel

import androidx.lifecycle.MutableLiveData
import app.settings.MultiTargetHandler
import com.tencent.mmkv.MMKV
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * describe: 用户设置模块
 */
class UserSettingsViewModel : BaseViewModel() {

    val wifiAutoUpload = MutableLiveData<Boolean>()
    val cloudSync = MutableLiveData<Boolean>()

    init {
        wifiAutoUpload.value = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("settings_wifi_auto_upload", false)
        cloudSync.value = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("settings_cloud_sync", true)
    }
}
