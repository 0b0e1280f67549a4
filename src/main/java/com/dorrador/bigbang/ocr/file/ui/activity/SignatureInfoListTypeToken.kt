/*
 * Gives Gson the full generic type for an ArrayList of SignatureInfo.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

/**
 * Subclassing TypeToken keeps the list's element type, which erasure would drop.
 */
internal class SignatureInfoListTypeToken : com.google.gson.reflect.TypeToken<java.util.ArrayList<com.dorrador.bigbang.ocr.file.bean.SignatureInfo>>()
