/*
 * Host callbacks for erasing: start, finish with points and paths, undo, redo, and size changes.
 */
package com.dorrador.bigbang.ocr.file.ui.controller;

import java.util.ArrayList;

public interface PaperErasureController {
    void onEraseFinished(ArrayList points, ArrayList paths, int number);
    void onRedo();
    void onSizeChanged(int size);
    void onStartErase();
    void onUndo();
}
