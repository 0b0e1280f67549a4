/*
 * Gson type token that keeps the generic ArrayList<DeviceItem?> type for parsing lists.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.person.bean.DeviceItem

class DeviceListActivityDeviceItemList : TypeToken<ArrayList<DeviceItem?>?>()
