package com.dorrador.bigbang.ocr.file.views.graffiti;

/**
 * 可撤消对象
 *
 */
public interface Undoable {
}
