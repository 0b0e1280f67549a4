package app.file.share.task;

import org.jsoup.nodes.Element;

import app.scan.file.business.ScanFileUtils;

/**
 * Appends the text under a node tree to builder, adding spaces and newlines between elements.
 */
public final class HtmlTextNodeVisitor implements m.c.d.d_2 {

    public final StringBuilder builder;

    public HtmlTextNodeVisitor(StringBuilder sb) {
        this.builder = sb;
    }

    @Override
    public void a(m.c.b.k_2 node, int depth) {
        if (node instanceof m.c.b.m_2) {
            m.c.b.m_2 textNode = (m.c.b.m_2) node;

            StringBuilder builder = this.builder;
            String text = textNode.G();
            m.c.b.k_2 node2 = textNode.a_4;

            boolean preserve = false;
            // Look at up to six ancestors for a tag that keeps its whitespace.
            if (node2 != null && (node2 instanceof Element)) {
                Element parent = (Element) node2;
                int i = 0;
                do {
                    if (parent.c.g) {
                        preserve = true;
                        break;
                    }
                    parent = (Element) parent.a_4;
                } while (++i < 6 && parent != null);
            }
            // Otherwise, unless the node is an m.c.b.d_2, the text goes through m.c.a.a.a with
            // whether builder already ends in a space.
            if (!preserve && !(textNode instanceof m.c.b.d_2)) {
                m.c.a.a.a(builder, text, ScanFileUtils.endsWithSpace(builder));
            } else {
                builder.append(text);
            }
        } else if (node instanceof Element) {
            Element element3 = (Element) node;
            // "br" gives a newline. Other elements with c.b set add one space, never at the start
            // or after a space.
            if (element3.c.a_4.equals("br")) {
                this.builder.append('\n');
            } else if (this.builder.length() > 0 && !ScanFileUtils.endsWithSpace(this.builder) && element3.c.b) {
                this.builder.append(' ');
            }
        }
    }

    @Override
    public void b(m.c.b.k_2 node, int depth) {
        // After such an element, a following m_2 sibling gets one separating space.
        if ((node instanceof Element) && ((Element) node).c.b) {
            m.c.b.k_2 nextSibling = node.t();
            if ((nextSibling instanceof m.c.b.m_2) && !ScanFileUtils.endsWithSpace(this.builder)) {
                this.builder.append(' ');
            }
        }
    }
}
