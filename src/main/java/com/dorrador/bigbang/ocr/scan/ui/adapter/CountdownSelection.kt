package com.dorrador.bigbang.ocr.scan.ui.adapter

import com.dorrador.bigbang.ocr.scan.ui.widget.ScanPopupState

/** The countdown list's click target: the popup it sits in and its adapter, read when a row is tapped. */
class CountdownSelection(@JvmField val target: ScanPopupState, @JvmField val payload: CameraCountdownAdapter)
