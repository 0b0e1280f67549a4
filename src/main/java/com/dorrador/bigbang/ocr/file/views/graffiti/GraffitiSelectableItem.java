package com.dorrador.bigbang.ocr.file.views.graffiti;

/**
 * An item of a graffiti drawing that can be selected for editing (a filled rectangle); reported
 * through GraffitiListener.onSelectedItem.
 */
public interface GraffitiSelectableItem {
}
