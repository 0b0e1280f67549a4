package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.google.gson.reflect.TypeToken
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean

/**
 * 响应json转为file对象用的
 */
class PdfTypeToken: TypeToken<List<FileInfoBean>>()
