package app.file.share.task;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.CDataNode;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

import app.scan.file.business.ScanFileUtils;

/**
 * Appends the text under a node tree to builder, adding spaces and newlines between elements.
 */
public final class HtmlTextNodeVisitor implements NodeVisitor {

    public final StringBuilder builder;

    public HtmlTextNodeVisitor(StringBuilder sb) {
        this.builder = sb;
    }

    @Override
    public void head(Node node, int depth) {
        if (node instanceof TextNode) {
            TextNode textNode = (TextNode) node;

            StringBuilder builder = this.builder;
            String text = textNode.getWholeText();
            Node node2 = textNode.parentNode();

            boolean preserve = false;
            // Look at up to six ancestors for a tag that keeps its whitespace.
            if (node2 != null && (node2 instanceof Element)) {
                Element parent = (Element) node2;
                int i = 0;
                do {
                    if (parent.tag().preserveWhitespace()) {
                        preserve = true;
                        break;
                    }
                    parent = (Element) parent.parentNode();
                } while (++i < 6 && parent != null);
            }
            // Otherwise, unless the node is a CDataNode, the text goes through appendNormalisedWhitespace with
            // whether builder already ends in a space.
            if (!preserve && !(textNode instanceof CDataNode)) {
                StringUtil.appendNormalisedWhitespace(builder, text, ScanFileUtils.endsWithSpace(builder));
            } else {
                builder.append(text);
            }
        } else if (node instanceof Element) {
            Element element3 = (Element) node;
            // "br" gives a newline. Other block elements add one space, never at the start
            // or after a space.
            if (element3.tag().getName().equals("br")) {
                this.builder.append('\n');
            } else if (this.builder.length() > 0 && !ScanFileUtils.endsWithSpace(this.builder) && element3.tag().isBlock()) {
                this.builder.append(' ');
            }
        }
    }

    @Override
    public void tail(Node node, int depth) {
        // After a block element, a following TextNode sibling gets one separating space.
        if ((node instanceof Element) && ((Element) node).tag().isBlock()) {
            Node nextSibling = node.nextSibling();
            if ((nextSibling instanceof TextNode) && !ScanFileUtils.endsWithSpace(this.builder)) {
                this.builder.append(' ');
            }
        }
    }
}
