/*
 * Callback that receives the number of checked folders after each selection toggle in the
 * share-folder preview.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

public interface FolderSelectedCountListener {
   void updateItemSelectedCount(int count);
}
