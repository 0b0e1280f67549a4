package com.dorrador.bigbang.ocr.common.ui.widget.slidinguppanel;

public interface SlidingPanelListener {
}
