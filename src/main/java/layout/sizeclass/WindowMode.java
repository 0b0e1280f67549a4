/*
 * Fixed set of five window modes, each with an index, a primary flag and a resizable flag; VALUES
 * holds them in index order.
 */
package layout.sizeclass;

public final class WindowMode {
    public static final WindowMode DEFAULT;
    public static final WindowMode FLOATING;
    public static final WindowMode FULLSCREEN;
    public static final WindowMode EXPANDED;

    public static final WindowMode[] VALUES;
    public final int index;
    public final boolean primary;
    public final boolean resizable;

    static {
        DEFAULT = new WindowMode(0, true, false);
        // The only resizable mode, reachable only through VALUES; FLOATING is the only one that is
        // not primary.
        WindowMode split = new WindowMode(1, true, true);
        FLOATING = new WindowMode(2, false, false);
        FULLSCREEN = new WindowMode(3, true, false);
        EXPANDED = new WindowMode(4, true, false);
        VALUES = new WindowMode[]{DEFAULT, split, FLOATING, FULLSCREEN, EXPANDED};
    }

    public WindowMode(int index, boolean primary, boolean resizable) {
        this.index = index;
        this.primary = primary;
        this.resizable = resizable;
    }
}
