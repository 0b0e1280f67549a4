package com.dorrador.bigbang.ocr.file.utils;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;

/**
 * Page event whose only working callback is onEndPage; every other callback does nothing. There the
 * page box is painted white on the canvas under the content, and the same white is then set as the
 * border of that rectangle before it is handed to the canvas over the content.
 */
public final class WhiteCellEvent extends PdfPageEventHelper {
    @Override
    public final void onEndPage(PdfWriter writer, Document target) {
        PdfContentByte fillCanvas = writer.getDirectContentUnder();
        Rectangle rectangle = target.getPageSize();
        Color color = Color.WHITE;
        fillCanvas.setColorFill(color);
        fillCanvas.rectangle(rectangle.getLeft(), rectangle.getBottom(), rectangle.getWidth(), rectangle.getHeight());
        fillCanvas.fill();
        PdfContentByte borderCanvas = writer.getDirectContent();
        Rectangle rectangle2 = new Rectangle(target.getPageSize());
        rectangle2.setBorder(Rectangle.BOX);
        rectangle2.setBorderWidth(1f);
        rectangle2.setBorderColor(color);
        borderCanvas.rectangle(rectangle2);
    }
}
