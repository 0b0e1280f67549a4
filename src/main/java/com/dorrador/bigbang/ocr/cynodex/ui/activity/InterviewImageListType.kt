/*
 * Gson type token for deserializing a List of InterviewImage objects.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.file.bean.InterviewImage

class InterviewImageListType : TypeToken<List<InterviewImage>>()
