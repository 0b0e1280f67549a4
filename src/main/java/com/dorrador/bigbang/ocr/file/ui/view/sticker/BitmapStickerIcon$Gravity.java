/*
 * Source-retention marker annotation with no members, discarded after compilation.
 */
package com.dorrador.bigbang.ocr.file.ui.view.sticker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BitmapStickerIcon$Gravity {
}
