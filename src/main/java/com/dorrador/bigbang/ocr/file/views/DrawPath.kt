package com.dorrador.bigbang.ocr.file.views

import android.graphics.Paint
import android.graphics.Path

/** One stroke of a hand-written signature: its path and the paint it was drawn with. */
class DrawPath {
    var path: Path? = null
    var paint: Paint? = null
}
