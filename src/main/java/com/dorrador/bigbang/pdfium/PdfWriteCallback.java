/*
 * Declares an empty callback type for PDF writing that has no methods.
 */
package com.dorrador.bigbang.pdfium;

public interface PdfWriteCallback {
}
