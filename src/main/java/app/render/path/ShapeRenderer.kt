/*
 * Contract for drawing a Path on a Canvas, with setters for a Style and a bounding Rect.
 */
package app.render.path

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import app.render.style.Style

interface ShapeRenderer {
    fun drawPath(canvas: Canvas, path: Path)
    fun setStyle(style: Style)
    fun setBounds(bounds: Rect)
}
