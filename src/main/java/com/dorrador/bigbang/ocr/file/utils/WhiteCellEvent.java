package com.dorrador.bigbang.ocr.file.utils;

import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.m2_2;
import com.lowagie.text.pdf.y1_2;

import java.awt.Color;

/**
 * Table cell event whose only working callback is j; every other callback does nothing. In j the
 * cell box target.u is painted white on the canvas from writer.p(), and the same white is then
 * applied to that rectangle before it is handed to the canvas from writer.o().
 */
public final class WhiteCellEvent implements y1_2 {
    @Override
    public final void a(m2_2 writer, com.lowagie.text.pdf.y0_2 target, float position) {
    }

    @Override
    public final void b(m2_2 writer, com.lowagie.text.pdf.y0_2 target, float position) {
    }

    @Override
    public final void c(m2_2 writer, com.lowagie.text.pdf.y0_2 target, float position, int depth, Paragraph paragraph) {
    }

    @Override
    public final void d(m2_2 writer, com.lowagie.text.pdf.y0_2 target, float position) {
    }

    @Override
    public final void e(m2_2 writer, com.lowagie.text.pdf.y0_2 target) {
    }

    @Override
    public final void f(m2_2 writer, com.lowagie.text.pdf.y0_2 target) {
    }

    @Override
    public final void g(m2_2 writer, com.lowagie.text.pdf.y0_2 target, com.lowagie.text.s_2 rectangle, String text) {
    }

    @Override
    public final void h(m2_2 writer, com.lowagie.text.pdf.y0_2 target) {
    }

    @Override
    public final void i(m2_2 writer, com.lowagie.text.pdf.y0_2 target, float position, Paragraph paragraph) {
    }

    @Override
    public final void j(m2_2 writer, com.lowagie.text.pdf.y0_2 target) {
        com.lowagie.text.pdf.q0_2 fillCanvas = writer.p();
        com.lowagie.text.s_2 rectangle = target.u;
        Color color = Color.WHITE;
        fillCanvas.F(color);
        fillCanvas.v(rectangle.r, rectangle.s, rectangle.e(), rectangle.b());
        fillCanvas.p();
        com.lowagie.text.pdf.q0_2 borderCanvas = writer.o();
        // Reads target.u again, so the calls below act on the cell rectangle used for the fill
        // above.
        com.lowagie.text.s_2 rectangle2 = target.u;
        rectangle2.i();
        rectangle2.k();
        rectangle2.j(color);
        rectangle2.l();
        borderCanvas.w(rectangle2);
    }

    @Override
    public final void k(m2_2 writer, com.lowagie.text.pdf.y0_2 target, float position) {
    }
}
