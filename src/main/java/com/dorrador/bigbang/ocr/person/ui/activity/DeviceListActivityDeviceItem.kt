/*
 * Gson type token that carries the nullable DeviceItem type for parsing.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.person.bean.DeviceItem

class DeviceListActivityDeviceItem : TypeToken<DeviceItem?>()
