package com.dorrador.bigbang.pdfium

import android.graphics.pdf.PdfRenderer
import com.dorrador.bigbang.pdfium.util.Config
import java.io.Closeable

/**
 * An open PDF document. Only one page may be open at a time; close each page before opening the
 * next.
 */
class PdfDocument(private val renderer: PdfRenderer, val config: Config) : Closeable {
    /**
     * Render mode passed to PdfPage.render: rendering for display.
     */
    @JvmField
    var renderFlag: Int = PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY

    private var closed = false

    fun getPageCount(): Int = renderer.pageCount

    fun openPage(pageIndex: Int): PdfPage = PdfPage(renderer.openPage(pageIndex))

    override fun close() {
        if (closed) {
            return
        }
        closed = true
        renderer.close()
    }
}
