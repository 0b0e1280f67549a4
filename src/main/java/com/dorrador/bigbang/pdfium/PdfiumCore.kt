package com.dorrador.bigbang.pdfium

import android.content.Context
import android.os.ParcelFileDescriptor
import com.dorrador.bigbang.pdfium.util.Config
import java.io.IOException

/**
 * Opens PDF documents for page counting and rendering, on the platform's PdfRenderer.
 */
class PdfiumCore(context: Context?, val config: Config = Config()) {

    /**
     * Opens the document behind fd. The descriptor is duplicated, so the caller may close its own
     * descriptor independently of the document. Password-protected files cannot be opened.
     */
    @Throws(IOException::class)
    fun newDocument(fd: ParcelFileDescriptor, password: String?): PdfDocument {
        return PdfDocument(android.graphics.pdf.PdfRenderer(fd.dup()), config)
    }
}
