package breakpoint;

import java.util.ArrayList;

/**
 * One size class of a grid rule: up to maxWidth dp wide it has columnCount columns with the given
 * margin, gutter and spacing (dp). rowCounts pairs entry by entry with the ascending heightLimits
 * (dp); the controller writes the chosen rowCount and heightLimit, and the rule's layoutType and
 * reference, back into the spec.
 */
public class GridSpec {
    public int type;
    public int maxWidth;
    public int columnCount;
    public int margin;
    public int gutter;
    public int spacing;
    public int rowCount;
    public int heightLimit;
    public ArrayList rowCounts;
    public ArrayList heightLimits;
    public String layoutType;
    public String reference;

    @Override
    public String toString() {
        return "GridSpec{type=" + type + ", maxWidth=" + maxWidth + ", columnCount=" + columnCount
                + ", margin=" + margin + ", gutter=" + gutter + ", spacing=" + spacing
                + ", rowCount=" + rowCount + ", heightLimit=" + heightLimit
                + ", layoutType=" + layoutType + ", reference=" + reference + '}';
    }
}
