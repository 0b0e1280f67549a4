/*
 * Captures ArrayList<DeviceItem> as a Gson TypeToken so that deserialized lists keep their element
 * type.
 */
package com.dorrador.bigbang.ocr.person

import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.person.bean.DeviceItem
import java.util.ArrayList

class DeviceItemListToken : TypeToken<ArrayList<DeviceItem>>()
