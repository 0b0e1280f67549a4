/*
 * Passes every PDF page event it receives to each listener in its list, in list order, with the
 * arguments unchanged. Each of its eleven methods walks the list with an iterator. The list must
 * not be changed during a dispatch, because ArrayList's iterator then throws
 * ConcurrentModificationException.
 */
package app.pdf.events;

import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.m2_2;
import com.lowagie.text.pdf.y0_2;
import com.lowagie.text.pdf.y1_2;
import com.lowagie.text.s_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class PageEventGroup implements y1_2 {
    /**
     * Must be assigned before the first event, since nothing here fills it. Every element must
     * implement y1_2, or the cast during dispatch throws ClassCastException. A listener listed
     * twice receives each event twice.
     */
    public ArrayList listeners;

    @Override // com.lowagie.text.pdf.y1_2
    public final void k(m2_2 writer, y0_2 document, float paragraphPosition) {
        // If a listener throws, the exception leaves this method and later listeners miss the
        // event; the same holds for every method below.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((y1_2) it.next()).k(writer, document, paragraphPosition);
        }
    }

    @Override // com.lowagie.text.pdf.y1_2
    public final void f(m2_2 writer, y0_2 document) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((y1_2) it.next()).f(writer, document);
        }
    }

    @Override // com.lowagie.text.pdf.y1_2
    public final void b(m2_2 writer, y0_2 document, float paragraphPosition) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((y1_2) it.next()).b(writer, document, paragraphPosition);
        }
    }

    @Override // com.lowagie.text.pdf.y1_2
    public final void d(m2_2 writer, y0_2 document, float paragraphPosition) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((y1_2) it.next()).d(writer, document, paragraphPosition);
        }
    }

    @Override // com.lowagie.text.pdf.y1_2
    public final void e(m2_2 writer, y0_2 document) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((y1_2) it.next()).e(writer, document);
        }
    }

    @Override // com.lowagie.text.pdf.y1_2
    public final void g(m2_2 writer, y0_2 document, s_2 rect, String text) {
        // The same rect and text references go to every listener in turn.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((y1_2) it.next()).g(writer, document, rect, text);
        }
    }

    @Override // com.lowagie.text.pdf.y1_2
    public final void h(m2_2 writer, y0_2 document) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((y1_2) it.next()).h(writer, document);
        }
    }

    @Override // com.lowagie.text.pdf.y1_2
    public final void a(m2_2 writer, y0_2 document, float paragraphPosition) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((y1_2) it.next()).a(writer, document, paragraphPosition);
        }
    }

    @Override // com.lowagie.text.pdf.y1_2
    public final void c(m2_2 writer, y0_2 document, float paragraphPosition, int index, Paragraph phrase) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((y1_2) it.next()).c(writer, document, paragraphPosition, index, phrase);
        }
    }

    @Override // com.lowagie.text.pdf.y1_2
    public final void j(m2_2 writer, y0_2 document) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((y1_2) it.next()).j(writer, document);
        }
    }

    @Override // com.lowagie.text.pdf.y1_2
    public final void i(m2_2 writer, y0_2 document, float alignment, Paragraph columnText) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((y1_2) it.next()).i(writer, document, alignment, columnText);
        }
    }
}
