package com.dorrador.bigbang.pdfium

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import java.io.Closeable

/**
 * One open page of a PdfDocument. Width and height are in points (1/72 inch).
 */
class PdfPage(private val page: PdfRenderer.Page) : Closeable {
    fun getWidth(): Int = page.width

    fun getHeight(): Int = page.height

    /**
     * Draws the whole page scaled to width x height at the bitmap's top left corner.
     */
    fun render(bitmap: Bitmap, width: Int, height: Int, renderFlag: Int) {
        val matrix = Matrix()
        matrix.setScale(width.toFloat() / page.width, height.toFloat() / page.height)
        page.render(bitmap, null, matrix, renderFlag)
    }

    override fun close() {
        page.close()
    }
}
