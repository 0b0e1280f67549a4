/*
 * Gson type token for a HashMap with Integer keys and String values.
 */
package com.dorrador.bigbang.ocr.file.ui.callback;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WordTransformListener$1 extends TypeToken<HashMap<Integer, String>> {}
